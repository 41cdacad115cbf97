package resources;

/** Resource ids of R, under the names this package reads. */
public final class Layouts {
  private Layouts() {}

  public static final int campaignGroupTitle = com.velvevex.mobile.app.R.layout.item_campaign_group_title;
  public static final int composeViewLayout = com.velvevex.mobile.app.R.layout.compose_view_layout;
  public static final int fragmentFeedbackApp = com.velvevex.mobile.app.R.layout.fragment_feedback_app;
  public static final int headerTeaser = com.velvevex.mobile.app.R.layout.header_teaser;
  public static final int layoutCompose = com.velvevex.mobile.app.R.layout.layout_compose;
  public static final int layoutListScreen = com.velvevex.mobile.app.R.layout.layout_list_screen;
  public static final int layoutRatingSortFilter = com.velvevex.mobile.app.R.layout.layout_rating_sort_filter;
  public static final int layoutWebView = com.velvevex.mobile.app.R.layout.layout_web_view;
  public static final int pageList = com.velvevex.mobile.app.R.layout.page_list;
  public static final int productLayout = com.velvevex.mobile.app.R.layout.product_layout;
  public static final int radioSettings = com.velvevex.mobile.app.R.layout.radio_settings;
  public static final int starTextTeaserLayout = com.velvevex.mobile.app.R.layout.star_text_teaser_layout;
  public static final int webView = com.velvevex.mobile.app.R.layout.web_view;
  public static final int webViewLayout = com.velvevex.mobile.app.R.layout.web_view_layout;
}
