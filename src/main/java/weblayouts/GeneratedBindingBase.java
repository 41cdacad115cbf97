package weblayouts;

/** Resource ids of R.layout, under the names the web module's mapper reads. */
public class GeneratedBindingBase extends com.velvevex.mobile.app.R.layout {
  public static final int fragmentWebViewBase = com.velvevex.mobile.app.R.layout.fragment_web_view_base;
}
