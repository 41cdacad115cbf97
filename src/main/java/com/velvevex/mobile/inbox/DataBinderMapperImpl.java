/*
 * Maps layout ids to generated binding classes for one fragment layout and names this module's
 * bindable property ids. getDataBinder turns a global layout id into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag, and only then builds the binding.
 * getLayoutId goes the other way, from a tag string back to the global id. All tables are static
 * and are filled once, when their class loads.
 */
package com.velvevex.mobile.inbox;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import inboxlayouts.BindingLayoutIds;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because the lookup reports an unknown layout as 0, so 0 can never be a
   * real case.
   */
  private static final int LAYOUT_FRAGMENTINBOX = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(BindingLayoutIds.fragmentInbox, LAYOUT_FRAGMENTINBOX);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 11 equals the number of mappers added below, and every call creates new instances.
    // A caller that combines mappers can consult them for layouts not listed here.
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

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an absent key, so a layout from another module falls
    // straight through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTINBOX: {
          // Example: fragmentInbox maps to 1, and a root tagged layout/fragment_inbox_0 gives an
          // InboxFragmentBinding. Any other tag throws instead of returning null.
          if ("layout/fragment_inbox_0".equals(tag)) {
            return new databinding.InboxFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inbox is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    if(view == null || view.length == 0) {
      return null;
    }
    // Only the first view's tag is checked, and this overload returns null for every input.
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
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any index outside 0 to 23.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Indices 0 to 23 run without gaps, matching capacity 24. They are local to this module, so
     * model sits at 14 here.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(24);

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
      sKeys.put(19, "signetModel");
      sKeys.put(20, "signetModels");
      sKeys.put(21, "starTextLinkModel");
      sKeys.put(22, "textId");
      sKeys.put(23, "toolbar");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      // This key must equal the tag string that getDataBinder compares against, so that the two
      // lookups agree.
      sKeys.put("layout/fragment_inbox_0", BindingLayoutIds.fragmentInbox);
    }
  }
}
