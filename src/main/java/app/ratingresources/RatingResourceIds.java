package app.ratingresources;

/** Resource ids of R, under the names this package reads. */
public final class RatingResourceIds {
  private RatingResourceIds() {}

  public static class LayoutIds extends com.velvevex.mobile.app.R.layout {}
}
