package res;

/** Resource ids of R.id, under the name this package reads. */
public class PhaseIds extends com.velvevex.mobile.app.R.id {
}
