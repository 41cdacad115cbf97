package mapstyle;

/** Map style resources of R.raw, under the names this package reads. */
public class MapStyleResources {
  public static final int darkStyle = com.velvevex.mobile.app.R.raw.map_style_dark;
}
