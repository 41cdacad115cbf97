package app.search;

/** Resource ids of R.string, under the name the location search history reads. */
public class SearchSource extends com.velvevex.mobile.app.R.string {
}
