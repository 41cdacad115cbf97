/*
 * Resolves data-binding objects for the two checkout layouts from CheckoutResourceIds in the same
 * steps as the other mappers. getDataBinder translates the layout id to a local constant through
 * layoutIds, requires the root view's tag and then builds the binding, while getLayoutId and
 * convertBrIdToString read static tables that are filled once. Its dependency list includes the
 * core mapper, so that mapper's layouts are reachable from here as well.
 */
package com.velvevex.mobile.abtest;

import checkoutresources.CheckoutResourceIds;

import checkoutbinding.ItemGoToCheckoutProductBinding;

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
   * Constants start at 1 so that the 0 SparseIntArray.get returns for a missing key never collides
   * with a registered layout.
   */
  private static final int LAYOUT_DIALOGGOTOCHECKOUT = 1;

  private static final int LAYOUT_ITEMGOTOCHECKOUTPRODUCT = 2;

  /**
   * Capacity 2 matches the two layouts put in the static block below.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(CheckoutResourceIds.dialog_go_to_checkout, LAYOUT_DIALOGGOTOCHECKOUT);
    layoutIds.put(CheckoutResourceIds.item_go_to_checkout_product, LAYOUT_ITEMGOTOCHECKOUTPRODUCT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call constructs new instances; the capacity of 17 equals the number added, and the list
    // includes both the core and web mappers.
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
    // For example, CheckoutResourceIds.item_go_to_checkout_product maps to 2 and reaches its case,
    // while an unregistered id maps to 0 and falls through to null.
    int id = layoutIds.get(layoutId);
    if(id > 0) {
      final Object tag = view.getTag();
      // A missing tag fails here, before any tag comparison.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(id) {
        // Layouts whose binding classes do not compile yet have no case here; they come back with
        // their bindings.
        case  LAYOUT_ITEMGOTOCHECKOUTPRODUCT: {
          // Only the exact tag "layout/item_go_to_checkout_product_0" builds the binding; any
          // other tag throws IllegalArgumentException with the received value.
          if ("layout/item_go_to_checkout_product_0".equals(tag)) {
            return new ItemGoToCheckoutProductBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_go_to_checkout_product is invalid. Received: " + tag);
        }
      }
    }
    // Also reached for dialog_go_to_checkout, which is registered in layoutIds but has no case in
    // the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int id = layoutIds.get(layoutId);
    if(id > 0) {
      // If the first view has a tag, the method falls through to null for every layout id.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both null and unknown tags give 0, the not-found value the other lookups also use.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = AbTestLayoutTags.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for ids outside 0 to 26. Ids are local: 19 names
    // "selectionsViewId" here, but "signetModel" in the core mapper.
    return AbTestBrIdNames.idToBrName.get(localId);
  }

  /**
   * Built on first access of this holder class, not when the mapper itself loads.
   */
  private static class AbTestLayoutTags {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(2);

    static {
      tagToLayoutId.put("layout/dialog_go_to_checkout_0", CheckoutResourceIds.dialog_go_to_checkout);
      tagToLayoutId.put("layout/item_go_to_checkout_product_0", CheckoutResourceIds.item_go_to_checkout_product);
    }
  }

  private static class AbTestBrIdNames {
    /**
     * Capacity 27 matches ids 0 to 26. Ids 0 to 18 name the same variables as in the core table,
     * while inserting "selectionsViewId" at 19 shifts the later names by one, so "signetModel"
     * moves from 19 to 20.
     */
    static final SparseArray<String> idToBrName = new SparseArray<String>(27);

    static {
      idToBrName.put(0, "_all");
      idToBrName.put(1, "cardElevation");
      idToBrName.put(2, "closeable");
      idToBrName.put(3, "emptyAnimation");
      idToBrName.put(4, "emptyText");
      idToBrName.put(5, "energyLabelModel");
      idToBrName.put(6, "errorMessages");
      idToBrName.put(7, "hasOnlineShop");
      idToBrName.put(8, "hide");
      idToBrName.put(9, "iconId");
      idToBrName.put(10, "imageIndicatorVisibility");
      idToBrName.put(11, "infoMessages");
      idToBrName.put(12, "isVariant");
      idToBrName.put(13, "isVisible");
      idToBrName.put(14, "model");
      idToBrName.put(15, "onlyUpperSideCorner");
      idToBrName.put(16, "priceModel");
      idToBrName.put(17, "ratingModel");
      idToBrName.put(18, "ribbonModel");
      idToBrName.put(19, "selectionsViewId");
      idToBrName.put(20, "signetModel");
      idToBrName.put(21, "signetModels");
      idToBrName.put(22, "starTextLinkModel");
      idToBrName.put(23, "textId");
      idToBrName.put(24, "toolbar");
      idToBrName.put(25, "viewModel");
      idToBrName.put(26, "voucher");
    }
  }
}
