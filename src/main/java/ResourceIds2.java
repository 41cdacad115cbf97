/** Resource ids of R, under the names the dialog and toolbar code reads. */
public final class ResourceIds2 {
  private ResourceIds2() {}

  public static class AppResources extends com.velvevex.mobile.app.R.color {}
  public static class Defaults extends com.velvevex.mobile.app.R.drawable {}
  public static class DimensionRes extends com.velvevex.mobile.app.R.dimen {}
  public static class DialogResources extends com.velvevex.mobile.app.R.string {}
  public static class Id extends com.velvevex.mobile.app.R.id {}
  public static class LayoutIds extends com.velvevex.mobile.app.R.layout {}
  public static class Styles extends com.velvevex.mobile.app.R.style {}
}
