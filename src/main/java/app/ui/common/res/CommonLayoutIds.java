package app.ui.common.res;

/** Resource ids of R, under the names this package reads. */
public final class CommonLayoutIds {
  private CommonLayoutIds() {}

  public static final int itemRibbon = com.velvevex.mobile.app.R.layout.item_ribbon;
  public static final int layoutProductOverviewSkeletonSmallProduct = com.velvevex.mobile.app.R.layout.layout_product_overview_skeleton_small_product;
  public static final int layoutSignetList = com.velvevex.mobile.app.R.layout.layout_signet_list;
}
