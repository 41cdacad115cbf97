package fonts;

/** Resource ids of R.font, under the name this package reads. */
public class FontResourceIds extends com.velvevex.mobile.app.R.font {
}
