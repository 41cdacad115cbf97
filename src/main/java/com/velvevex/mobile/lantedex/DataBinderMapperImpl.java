/*
 * Resolves Android data binding for the one layout this module registers. A global layout id is
 * first narrowed to a local index through layoutIdByKey. The root view's tag is then checked
 * against the expected tag string, and only on a match is the binding object created. getLayoutId
 * runs the reverse lookup from tag to layout id through LayoutIds, and convertBrIdToString turns a
 * binding-property id into its name through BrIdNames. All tables are static, filled once in
 * static initializers and only read afterwards.
 */
package com.velvevex.mobile.lantedex;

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
   * Maps a layout resource id to a local index starting at 1. SparseIntArray.get yields 0 for an
   * absent key, so 0 can never be a valid index and stands for a layout this mapper does not
   * handle.
   */
  private static final SparseIntArray layoutIdByKey = new SparseIntArray(1);

  static {
    layoutIdByKey.put(productrecalllayout.LanteDexLayoutIds.fragment_product_recall, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 11 equals the number of mappers added below, and each call builds fresh instances.
    ArrayList<DataBinderMapper> dependencies = new ArrayList<DataBinderMapper>(11);
    dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    dependencies.add(new com.velvevex.eci.common.deeplink.DataBinderMapperImpl());
    dependencies.add(new com.velvevex.eci.core.DataBinderMapperImpl());
    dependencies.add(new com.velvevex.mobile.cake.DataBinderMapperImpl());
    dependencies.add(new com.velvevex.mobile.data.DataBinderMapperImpl());
    dependencies.add(new com.velvevex.mobile.extensions.DataBinderMapperImpl());
    dependencies.add(new com.velvevex.mobile.model.DataBinderMapperImpl());
    dependencies.add(new com.velvevex.mobile.rest.DataBinderMapperImpl());
    dependencies.add(new com.velvevex.mobile.tracking.DataBinderMapperImpl());
    dependencies.add(new com.velvevex.mobile.translate.DataBinderMapperImpl());
    dependencies.add(new com.velvevex.mobile.utils.DataBinderMapperImpl());
    return dependencies;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 23, while 14, for example, yields
    // "model". The same number names a different property in the other mappers shown: 19 is
    // "signetModel" here but "selectionsViewId" in the push mapper.
    return BrIdNames.brIdNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIdByKey.get(layoutId);
    // A layout id missing from layoutIdByKey gives 0, so the method returns null without ever
    // reading the view.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case  1: {
          // Only the exact tag, "_0" suffix included, is accepted; any other non-null tag throws
          // below rather than falling through to null.
          if ("layout/fragment_product_recall_0".equals(tag)) {
            return new productrecallbinding.LanteDexFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_recall is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIdsByTag.get(tag);
    // A null tag and an unknown tag both give 0, so a caller cannot tell them apart.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // The array is checked before views[0] is read, so a null or empty array returns null instead
    // of failing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdByKey.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch holds no case, so for a known layout a tagged first view still ends in a null
      // result.
      switch (localizedLayoutId) {
      }
    }
    return null;
  }

  private static class LayoutIds {
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(1);
    static {
      layoutIdsByTag.put("layout/fragment_product_recall_0", productrecalllayout.LanteDexLayoutIds.fragment_product_recall);
    }
  }

  private static class BrIdNames {
    static final SparseArray<String> brIdNames = new SparseArray<String>(24);
    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "cardElevation");
      brIdNames.put(2, "closeable");
      brIdNames.put(3, "emptyAnimation");
      brIdNames.put(4, "emptyText");
      brIdNames.put(5, "energyLabelModel");
      brIdNames.put(6, "errorMessages");
      brIdNames.put(7, "hasOnlineShop");
      brIdNames.put(8, "hide");
      brIdNames.put(9, "iconId");
      brIdNames.put(10, "imageIndicatorVisibility");
      brIdNames.put(11, "infoMessages");
      brIdNames.put(12, "isVariant");
      brIdNames.put(13, "isVisible");
      brIdNames.put(14, "model");
      brIdNames.put(15, "onlyUpperSideCorner");
      brIdNames.put(16, "priceModel");
      brIdNames.put(17, "ratingModel");
      brIdNames.put(18, "ribbonModel");
      brIdNames.put(19, "signetModel");
      brIdNames.put(20, "signetModels");
      brIdNames.put(21, "starTextLinkModel");
      brIdNames.put(22, "textId");
      brIdNames.put(23, "toolbar");
    }
  }
}
