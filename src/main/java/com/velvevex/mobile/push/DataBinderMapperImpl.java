/*
 * Answers data binding lookups for a module that registers no layouts of its own. Both
 * layoutIdByKey and LayoutIds are empty, so every getDataBinder call returns null and getLayoutId
 * returns 0 for any tag. What it does supply is the set of binding-property names in
 * convertBrIdToString and, in collectDependencies, the mappers of the modules it depends on.
 */
package com.velvevex.mobile.push;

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
   * Empty, so get yields 0 for every layout id and the localizedLayoutId guards below never pass.
   */
  private static final SparseIntArray layoutIdByKey = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 14 equals the mappers added below; unlike the other two mappers shown, this list
    // also includes the auth, preferences and privacy mappers.
    ArrayList<DataBinderMapper> dependencies = new ArrayList<DataBinderMapper>(14);
    dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    dependencies.add(new com.velvevex.eci.common.deeplink.DataBinderMapperImpl());
    dependencies.add(new com.velvevex.eci.core.DataBinderMapperImpl());
    dependencies.add(new com.velvevex.mobile.auth.DataBinderMapperImpl());
    dependencies.add(new com.velvevex.mobile.cake.DataBinderMapperImpl());
    dependencies.add(new com.velvevex.mobile.data.DataBinderMapperImpl());
    dependencies.add(new com.velvevex.mobile.extensions.DataBinderMapperImpl());
    dependencies.add(new com.velvevex.mobile.model.DataBinderMapperImpl());
    dependencies.add(new com.velvevex.mobile.preferences.DataBinderMapperImpl());
    dependencies.add(new com.velvevex.mobile.privacy.DataBinderMapperImpl());
    dependencies.add(new com.velvevex.mobile.rest.DataBinderMapperImpl());
    dependencies.add(new com.velvevex.mobile.tracking.DataBinderMapperImpl());
    dependencies.add(new com.velvevex.mobile.translate.DataBinderMapperImpl());
    dependencies.add(new com.velvevex.mobile.utils.DataBinderMapperImpl());
    return dependencies;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 25 map to names and any other id returns null. Because "selectionsViewId" occupies
    // 19, later names sit one place higher than in the lantedex table, so "signetModel" is 20 here
    // but 19 there.
    return BrIdNames.brIdNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // With the table empty this is always 0, so the view is never read and even a null view causes
    // no error.
    int localizedLayoutId = layoutIdByKey.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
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
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A non-empty array still ends in null, since no layout id maps above 0 and the tag check is
    // never reached.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdByKey.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
      }
    }
    return null;
  }

  private static class LayoutIds {
    /**
     * Holds no entries, so getLayoutId maps every non-null tag to 0.
     */
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(0);
  }

  private static class BrIdNames {
    static final SparseArray<String> brIdNames = new SparseArray<String>(26);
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
      brIdNames.put(19, "selectionsViewId");
      brIdNames.put(20, "signetModel");
      brIdNames.put(21, "signetModels");
      brIdNames.put(22, "starTextLinkModel");
      brIdNames.put(23, "textId");
      brIdNames.put(24, "toolbar");
      brIdNames.put(25, "viewModel");
    }
  }
}
