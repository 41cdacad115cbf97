package resources;

/** Resource ids of R.string, under the name the region search reads its search hint from. */
public class SearchSource extends com.velvevex.mobile.app.R.string {}
