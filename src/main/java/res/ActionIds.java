package res;

/** Resource ids of R.id, under the name this package reads. */
public class ActionIds extends com.velvevex.mobile.app.R.id {
}
