package voucher;

/** Resource ids of R.style, under the name this package reads. */
public class ThemeIds extends com.velvevex.mobile.app.R.style {
}
