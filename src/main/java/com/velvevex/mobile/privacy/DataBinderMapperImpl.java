/*
 * Lets data binding create bindings for two layouts, fragment_privacy and item_tracking_selection.
 * INTERNAL_LAYOUT_ID_LOOKUP turns resource ids from PrivacyLayoutIds into small local ids, and
 * getDataBinder then checks the root view's tag string to pick a binding class.
 * InnerLayoutIdLookup holds the reverse map from tag to resource id. convertBrIdToString names
 * property ids through InnerBrLookup, and collectDependencies returns eleven other mappers,
 * created anew on each call.
 */
package com.velvevex.mobile.privacy;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import consent.check.PrivacyLayoutIds;



public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * treats 0 as an unknown layout.
   */
  private static final int LAYOUT_FRAGMENTPRIVACY = 1;

  private static final int LAYOUT_ITEMTRACKINGSELECTION = 2;

  /**
   * Filled once in the static block below. Adding a layout needs a new local constant, an entry
   * here, a switch case, and its tag in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(PrivacyLayoutIds.fragment_privacy, LAYOUT_FRAGMENTPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(PrivacyLayoutIds.item_tracking_selection, LAYOUT_ITEMTRACKINGSELECTION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout must carry its tag; throwing here stops a tagless view from quietly getting
      // null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: layoutId PrivacyLayoutIds.fragment_privacy gives local id 1, and the tag
      // "layout/fragment_privacy_0" returns FragmentConsentBinding. Local id 2 matches no case and
      // falls through to return null.
      switch(localizedLayoutId) {
        // Layouts whose binding classes do not compile yet have no case here; they come back with
        // their bindings.
        case  LAYOUT_FRAGMENTPRIVACY: {
          if ("layout/fragment_privacy_0".equals(tag)) {
            return new com.velvevex.mobile.privacy.databinding.FragmentConsentBinding(component, view);
          }
          // Reached when the layout is known but the tag names another folder, for instance
          // "layout-sw600dp/fragment_privacy_0".
          throw new IllegalArgumentException("The tag for fragment_privacy is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null whenever it does not throw, whether the layout is known or not; the array is
    // checked for null and emptiness before views[0] is read.
    if(views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Inverse of the tag checks: "layout/item_tracking_selection_0" gives
    // PrivacyLayoutIds.item_tracking_selection, and an unknown tag gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.velvevex.eci.common.deeplink.DataBinderMapperImpl());
    result.add(new com.velvevex.eci.core.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.cake.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.data.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.extensions.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.model.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.rest.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.tracking.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.translate.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.utils.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Property ids 0 to 25, sorted by name with _all first; convertBrIdToString returns null for
     * any id outside that range.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(26);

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
      sKeys.put(14, "model");
      sKeys.put(15, "onlyUpperSideCorner");
      sKeys.put(16, "priceModel");
      sKeys.put(17, "ratingModel");
      sKeys.put(18, "ribbonModel");
      sKeys.put(19, "selectionsViewId");
      sKeys.put(20, "signetModel");
      sKeys.put(21, "signetModels");
      sKeys.put(22, "starTextLinkModel");
      sKeys.put(23, "textId");
      sKeys.put(24, "toolbar");
      sKeys.put(25, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fragment_privacy_0", PrivacyLayoutIds.fragment_privacy);
      sKeys.put("layout/item_tracking_selection_0", PrivacyLayoutIds.item_tracking_selection);
    }
  }
}
