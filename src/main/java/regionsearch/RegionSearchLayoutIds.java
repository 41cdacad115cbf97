package regionsearch;

/** Resource ids of R.layout, under the name this package reads. */
public class RegionSearchLayoutIds extends com.velvevex.mobile.app.R.layout {
}
