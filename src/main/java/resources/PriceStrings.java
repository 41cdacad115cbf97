package resources;

/** Resource ids of R.string, under the name this package reads. */
public class PriceStrings extends com.velvevex.mobile.app.R.string {
  public static final int pdfAppMissing = com.velvevex.mobile.app.R.string.pdf_app_missing;
}
