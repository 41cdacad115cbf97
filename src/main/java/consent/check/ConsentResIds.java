package consent.check;

/** Resource ids of R.string, under the name this package reads. */
public class ConsentResIds extends com.velvevex.mobile.app.R.string {
}
