/*
 * Holds only static layout ids, and the private constructor blocks instances.
 */
package app.productbundle;

/** Resource ids of R, under the names this package reads. */
public final class RecommendationLayoutIds {
  private RecommendationLayoutIds() {}

  public static final int fragment_recommendation = com.velvevex.mobile.app.R.layout.fragment_recommendation;
  public static final int item_recommendation = com.velvevex.mobile.app.R.layout.item_recommendation;
  /**
   * Same id as item_recommendation, just as recommendationList repeats fragment_recommendation.
   */
  public static final int productRecommendation = com.velvevex.mobile.app.R.layout.item_recommendation;
  public static final int recommendationList = com.velvevex.mobile.app.R.layout.fragment_recommendation;
}
