/*
 * Supplies the data-binding mapper for three product-card item layouts and names this module's
 * bindable property ids. Each global layout id is translated to a local constant from 1 to 3, and
 * the root view's tag is checked before the switch; a matching tag yields a binding. getLayoutId
 * resolves all three tag strings back to their global ids. collectDependencies exposes seventeen
 * further mappers, and the same static tables back every call.
 */
package com.velvevex.mobile.last_seen;

import lastseenlayouts.LastSeenLayoutIds;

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
   * The three local ids are 1, 2 and 3. None is 0, since 0 is what the lookup returns for a layout
   * it does not hold.
   */
  private static final int LAYOUT_ITEMLASTSEENPRODUCT = 1;

  private static final int LAYOUT_ITEMLASTSEENPRODUCTOVERVIEWPRODUCT = 2;

  private static final int LAYOUT_ITEMLASTSEENPRODUCTOVERVIEWSTARTEXTTEASER = 3;

  /**
   * Capacity 3 matches the three puts in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LastSeenLayoutIds.itemLastSeenProduct, LAYOUT_ITEMLASTSEENPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LastSeenLayoutIds.itemLastSeenProductOverviewProduct, LAYOUT_ITEMLASTSEENPRODUCTOVERVIEWPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LastSeenLayoutIds.itemLastSeenProductOverviewStarTextTeaser, LAYOUT_ITEMLASTSEENPRODUCTOVERVIEWSTARTEXTTEASER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 17 equals the number of entries added, and every call creates new mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(17);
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
    // An id from another module gives 0 and skips straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag check comes before the switch, so every id held in the lookup demands a tagged
      // root view.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Layouts whose binding classes do not compile yet have no case here; they come back with
        // their bindings.
        case  LAYOUT_ITEMLASTSEENPRODUCTOVERVIEWSTARTEXTTEASER: {
          // Example: itemLastSeenProductOverviewStarTextTeaser maps to 3. A root tagged
          // layout/item_last_seen_product_overview_star_text_teaser_0 yields the binding, and any
          // other tag throws with the received value in the message.
          if("layout/item_last_seen_product_overview_star_text_teaser_0".equals(tag)) {
            return new ui.productcard.ItemLastSeenProductOverviewStarTextTeaserBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_last_seen_product_overview_star_text_teaser is invalid. Received: " + tag);
        }
      }
    }
    // Reached for ids absent from the lookup and for local ids that have no case in the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    // A null or empty array returns null before view[0] is read.
    if(view == null || view.length == 0) {
      return null;
    }
    // Only the first view's tag is checked, and the method returns null whenever that check
    // passes.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    // Each of the three tags listed in InnerLayoutIdLookup maps to its global id. An unknown tag
    // gives 0, the same as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Indices outside 0 to 32 return null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Indices 0 to 32 run without gaps, matching capacity 33. model sits at 17 here but at 14 in
     * the inbox mapper, so an id only has meaning within its own table.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(33);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "cardElevation");
      sKeys.put(2, "closeable");
      sKeys.put(3, "emptyAnimation");
      sKeys.put(4, "emptyText");
      sKeys.put(5, "energyLabelModel");
      sKeys.put(6, "errorMessages");
      sKeys.put(7, "hasOnlineShop");
      sKeys.put(8, "hide");
      sKeys.put(9, "iconId");
      sKeys.put(10, "imageIndicatorVisibility");
      sKeys.put(11, "infoMessages");
      sKeys.put(12, "isVariant");
      sKeys.put(13, "isVisible");
      sKeys.put(14, "item");
      sKeys.put(15, "marginSide");
      sKeys.put(16, "marginTop");
      sKeys.put(17, "model");
      sKeys.put(18, "onlyUpperSideCorner");
      sKeys.put(19, "priceModel");
      sKeys.put(20, "product");
      sKeys.put(21, "ratingModel");
      sKeys.put(22, "ribbonModel");
      sKeys.put(23, "selectionsViewId");
      sKeys.put(24, "signetModel");
      sKeys.put(25, "signetModels");
      sKeys.put(26, "starTextLinkModel");
      sKeys.put(27, "starTextTeaserModel");
      sKeys.put(28, "textId");
      sKeys.put(29, "toolbar");
      sKeys.put(30, "topRibbonVisible");
      sKeys.put(31, "viewModel");
      sKeys.put(32, "voucher");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      // These keys must equal the tags compared in getDataBinder, so that both directions of the
      // lookup agree.
      sKeys.put("layout/item_last_seen_product_0", lastseenlayouts.LastSeenLayoutIds.itemLastSeenProduct);
      sKeys.put("layout/item_last_seen_product_overview_product_0", lastseenlayouts.LastSeenLayoutIds.itemLastSeenProductOverviewProduct);
      sKeys.put("layout/item_last_seen_product_overview_star_text_teaser_0", lastseenlayouts.LastSeenLayoutIds.itemLastSeenProductOverviewStarTextTeaser);
    }
  }
}
