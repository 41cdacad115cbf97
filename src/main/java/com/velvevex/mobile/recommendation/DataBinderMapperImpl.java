/*
 * Finds the generated data binding class for the recommendation module's two layouts. A layout
 * resource id is first turned into a local constant through brIdToLayoutId, and the root view's
 * tag then picks the binding class. getLayoutId maps tag strings back to layout ids, and
 * convertBrIdToString names numeric binding variable ids. Both static tables and both holder
 * classes are filled once during class initialisation and only read afterwards, so instances hold
 * no state of their own.
 */
package com.velvevex.mobile.recommendation;

import app.productbundle.RecommendationLayoutIds;
import ui.binding.ProductRecommendationBindingImpl;
import ui.binding.ProgressStatusBinding;


import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * only mean the layout is not handled here.
   */
  private static final int LAYOUT_FRAGMENTRECOMMENDATION = 1;

  private static final int LAYOUT_ITEMRECOMMENDATION = 2;

  /**
   * Keys are layout resource ids from RecommendationLayoutIds and values are the local constants
   * above; it is sized for the two entries put in the static block.
   */
  private static final SparseIntArray brIdToLayoutId = new SparseIntArray(2);

  static {
    brIdToLayoutId.put(RecommendationLayoutIds.fragment_recommendation, LAYOUT_FRAGMENTRECOMMENDATION);
    brIdToLayoutId.put(RecommendationLayoutIds.item_recommendation, LAYOUT_ITEMRECOMMENDATION);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds new mapper instances on every call; the capacity of 18 matches the 18 entries added,
    // so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(18);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.velvevex.eci.common.deeplink.DataBinderMapperImpl());
    result.add(new com.velvevex.eci.core.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.auth.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.cake.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.coupon.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.data.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.extensions.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.model.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.preferences.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.product.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.push.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.rest.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.shopping.cart.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.tracking.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.translate.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.utils.DataBinderMapperImpl());
    result.add(new com.velvevex.web.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: RecommendationLayoutIds.item_recommendation gives 2, and a tag of
    // "layout/item_recommendation_0" then yields a ProductRecommendationBindingImpl; any id not in
    // the table gives 0 and goes straight to the null return.
    int localizedLayoutId = brIdToLayoutId.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag is rejected before the switch, so it gets a different exception from a tag
      // that is present but does not match.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case returns or throws, and the table holds only 1 and 2, so no lookup that reaches
      // the switch leaves it.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTRECOMMENDATION: {
          // The check is exact equality on the tag object, so a tag that is not a String, or that
          // differs in any character, ends in the IllegalArgumentException below.
          if ("layout/fragment_recommendation_0".equals(tag)) {
            return new ProgressStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recommendation is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECOMMENDATION: {
          if ("layout/item_recommendation_0".equals(tag)) {
            return new ProductRecommendationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recommendation is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in brIdToLayoutId.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = brIdToLayoutId.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; for a known layout a null tag throws, and every other
      // path returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = RecommendationLayoutTags.tagToLayoutId.get(tag);
    // The null check stops an absent entry from being unboxed into a NullPointerException; unknown
    // tags return 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 49; the numbering belongs to this table
    // alone, so "model" is 24 here but 13 in the region search table.
    String tmpVal = RecommendationBrIdNames.brIdNames.get(localId);
    return tmpVal;
  }

  /**
   * Holder class: its map is built by ordinary class initialisation the first time getLayoutId
   * reads it.
   */
  private static class RecommendationLayoutTags {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(2);

    static {
      tagToLayoutId.put("layout/fragment_recommendation_0", RecommendationLayoutIds.fragment_recommendation);
      tagToLayoutId.put("layout/item_recommendation_0", RecommendationLayoutIds.item_recommendation);
    }
  }

  private static class RecommendationBrIdNames {
    /**
     * Id 0 is "_all" and the other 49 names follow in alphabetical order with consecutive ids, so
     * the capacity of 50 fits every entry.
     */
    static final SparseArray<String> brIdNames = new SparseArray<String>(50);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "action");
      brIdNames.put(2, "availability");
      brIdNames.put(3, "bottomSheetTitle");
      brIdNames.put(4, "brandLinkModel");
      brIdNames.put(5, "cardElevation");
      brIdNames.put(6, "choiceTitle");
      brIdNames.put(7, "closeable");
      brIdNames.put(8, "ctaButton");
      brIdNames.put(9, "emptyAnimation");
      brIdNames.put(10, "emptyText");
      brIdNames.put(11, "enabled");
      brIdNames.put(12, "energyLabelModel");
      brIdNames.put(13, "energyLabels");
      brIdNames.put(14, "errorMessages");
      brIdNames.put(15, "hasOnlineShop");
      brIdNames.put(16, "hide");
      brIdNames.put(17, "hintText");
      brIdNames.put(18, "iconId");
      brIdNames.put(19, "imageIndicatorVisibility");
      brIdNames.put(20, "infoMessages");
      brIdNames.put(21, "isVariant");
      brIdNames.put(22, "isVisible");
      brIdNames.put(23, "listener");
      brIdNames.put(24, "model");
      brIdNames.put(25, "noSuggestHintText");
      brIdNames.put(26, "onlyAvailableStoresSwitch");
      brIdNames.put(27, "onlyUpperSideCorner");
      brIdNames.put(28, "priceModel");
      brIdNames.put(29, "ratingModel");
      brIdNames.put(30, "recommendation");
      brIdNames.put(31, "ribbonModel");
      brIdNames.put(32, "selected");
      brIdNames.put(33, "selectionsViewId");
      brIdNames.put(34, "showStoreLocationButton");
      brIdNames.put(35, "signet");
      brIdNames.put(36, "signetModel");
      brIdNames.put(37, "signetModels");
      brIdNames.put(38, "starTextLinkModel");
      brIdNames.put(39, "store");
      brIdNames.put(40, "suggest");
      brIdNames.put(41, "switchViewState");
      brIdNames.put(42, "text");
      brIdNames.put(43, "textId");
      brIdNames.put(44, "title");
      brIdNames.put(45, "toolbar");
      brIdNames.put(46, "userStoreSwitch");
      brIdNames.put(47, "viewModel");
      brIdNames.put(48, "viewState");
      brIdNames.put(49, "voucher");
    }
  }
}
