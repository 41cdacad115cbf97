package theme;

/** Resource ids of R.color, under the name this package reads. */
public class ResourceIds extends com.velvevex.mobile.app.R.color {
}
