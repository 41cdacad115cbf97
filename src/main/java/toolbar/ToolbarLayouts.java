package toolbar;

/** Resource ids of R.layout, under the name this package reads. */
public class ToolbarLayouts extends com.velvevex.mobile.app.R.layout {
}
