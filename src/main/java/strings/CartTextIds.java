package strings;

/** Resource ids of R.string, under the name this package reads. */
public class CartTextIds extends com.velvevex.mobile.app.R.string {
}
