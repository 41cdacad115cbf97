package design;

/** Resource ids of R.id, under the name this package reads. */
public class Ids extends com.velvevex.mobile.app.R.id {
}
