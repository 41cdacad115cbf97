/*
 * Maps the flyer download screen's string names onto the app module's R.string ids, so callers
 * read them as plain int constants. Most names are the resource name without its flyer_ prefix,
 * turned into camel case. A few differ, so a new constant should be checked against the resource
 * it points to.
 */
package app.download;

/** String resources of R, under the names the flyer download code reads. */
public final class DownloadStatusStrings {
  /**
   * No instances are ever made: the class only holds constants.
   */
  private DownloadStatusStrings() {}

  public static final int count_label = com.velvevex.mobile.app.R.string.flyer_count_label;
  public static final int heading_label = com.velvevex.mobile.app.R.string.flyer_heading_label;
  public static final int allDownloaded = com.velvevex.mobile.app.R.string.flyer_all_downloaded;
  public static final int downloadAll = com.velvevex.mobile.app.R.string.flyer_download_all;
  public static final int downloadRunning = com.velvevex.mobile.app.R.string.flyer_download_running;
  /**
   * downloadText resolves to flyer_download, with no text suffix in the resource name.
   */
  public static final int downloadText = com.velvevex.mobile.app.R.string.flyer_download;
  public static final int downloaded = com.velvevex.mobile.app.R.string.flyer_downloaded;
  public static final int downloading = com.velvevex.mobile.app.R.string.flyer_downloading;
  public static final int emptyInfo = com.velvevex.mobile.app.R.string.flyer_empty_info;
  public static final int emptySubtitle = com.velvevex.mobile.app.R.string.flyer_empty_subtitle;
  public static final int emptyTitle = com.velvevex.mobile.app.R.string.flyer_empty_title;
  /**
   * fileSizeTemplate resolves to flyer_file_size, so a search for the resource name will not find
   * this constant.
   */
  public static final int fileSizeTemplate = com.velvevex.mobile.app.R.string.flyer_file_size;
  public static final int readyToDownload = com.velvevex.mobile.app.R.string.flyer_ready_to_download;
  public static final int regionalizationInfo = com.velvevex.mobile.app.R.string.flyer_regionalization_info;
  /**
   * searchQueryKey is an R.string id like the rest and resolves to flyer_search_query.
   */
  public static final int searchQueryKey = com.velvevex.mobile.app.R.string.flyer_search_query;
  public static final int staticPageDialogTitle = com.velvevex.mobile.app.R.string.flyer_static_page_dialog_title;
  public static final int upcomingFlyer = com.velvevex.mobile.app.R.string.flyer_upcoming;
}
