/*
 * Answers data binding lookups for a module that registers no bound layouts. The layout table is
 * empty, so both getDataBinder overloads return null for every id, and getLayoutId returns 0 for
 * every tag. What the module does supply is the property-name table behind convertBrIdToString
 * and, through collectDependencies, eight other mappers that can handle layouts this one does not
 * know.
 */
package com.velvevex.mobile.navigation;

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
   * Empty, so get returns the SparseIntArray default of 0 for any key, and no layout counts as
   * known here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The test is > 0 because 0 is the missing-key default; with the empty table this branch is
    // never entered.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // All four conditions must hold to throw; the null and length tests come first, so views[0] is
    // read only from a non-empty array.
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
    // A tag absent from the empty map yields null, which becomes 0 here instead of being unboxed,
    // since unboxing null would throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 17, so 11 gives "model" and 18 gives
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh list is built on each call; the capacity of 8 equals the number of mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.cake.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.data.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.model.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.rest.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.tracking.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.translate.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.utils.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "cardElevation");
      sKeys.put(2, "closeable");
      sKeys.put(3, "emptyAnimation");
      sKeys.put(4, "emptyText");
      sKeys.put(5, "errorMessages");
      sKeys.put(6, "hasOnlineShop");
      sKeys.put(7, "iconId");
      sKeys.put(8, "imageIndicatorVisibility");
      sKeys.put(9, "infoMessages");
      sKeys.put(10, "isVisible");
      sKeys.put(11, "model");
      sKeys.put(12, "onlyUpperSideCorner");
      sKeys.put(13, "ribbonModel");
      sKeys.put(14, "signetModel");
      sKeys.put(15, "signetModels");
      sKeys.put(16, "textId");
      sKeys.put(17, "toolbar");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
