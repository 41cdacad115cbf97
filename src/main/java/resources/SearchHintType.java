package resources;

/** Resource ids of R.id, under the name the region search reads its toolbar's id from. */
public class SearchHintType extends com.velvevex.mobile.app.R.id {}
