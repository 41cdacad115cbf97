package consent.check;

/** Resource ids of R.layout, under the name this package reads. */
public class PrivacyLayoutIds extends com.velvevex.mobile.app.R.layout {
}
