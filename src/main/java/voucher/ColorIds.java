package voucher;

/** Resource ids of R.color, under the name this package reads. */
public class ColorIds extends com.velvevex.mobile.app.R.color {
}
