package app.strings;

/** Resource ids of R.string, under the name this package reads. */
public class StringIds extends com.velvevex.mobile.app.R.string {
}
