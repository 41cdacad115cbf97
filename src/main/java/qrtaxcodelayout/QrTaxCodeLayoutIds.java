package qrtaxcodelayout;

/** Resource ids of R.layout, under the name this package reads. */
public class QrTaxCodeLayoutIds extends com.velvevex.mobile.app.R.layout {
}
