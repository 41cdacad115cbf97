package bubbleres;

/** Resource ids of R.id, under the name this package reads. */
public class BubbleIds extends com.velvevex.mobile.app.R.id {
}
