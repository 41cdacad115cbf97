package strings;

/** String resource ids of the fingerprint confirmation sheet, under the name this package reads. */
public class FingerprintStrings extends com.velvevex.mobile.app.R.string {
}
