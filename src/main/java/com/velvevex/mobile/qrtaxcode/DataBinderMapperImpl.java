/*
 * Resolves data binding for the four layouts of this module. A global layout id is narrowed to a
 * local index from 1 to 4 through layoutIdByKey. getDataBinder then requires the root view's tag
 * to match that layout's expected tag exactly and constructs the binding class chosen for that
 * index. LayoutIds holds the same four layouts keyed by tag for getLayoutId, so the two tables
 * must be kept in step when a layout is added or removed. BrIdNames turns property ids into names,
 * and collectDependencies lists the mappers of the modules this one depends on.
 */
package com.velvevex.mobile.qrtaxcode;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import qrtaxcodelayout.QrTaxCodeLayoutIds;


public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, and an index
   * of 0 would look the same as an unhandled layout.
   */
  private static final SparseIntArray layoutIdByKey = new SparseIntArray(4);

  static {
    layoutIdByKey.put(QrTaxCodeLayoutIds.fragment_customer_shopping_card_qr_code, 1);
    layoutIdByKey.put(QrTaxCodeLayoutIds.fragment_customer_shopping_card_qr_code_edit, 2);
    layoutIdByKey.put(QrTaxCodeLayoutIds.item_customer_shopping_card, 3);
    layoutIdByKey.put(QrTaxCodeLayoutIds.view_text_input_field, 4);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 11 matches the mappers added below, and each call creates new instances.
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
    // Ids 0 to 26 map to names, so 18, for example, gives "quickAccessMode"; any other id returns
    // null.
    return BrIdNames.brIdNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIdByKey.get(layoutId);
    // Layout ids that are not in layoutIdByKey give 0 here and fall through to the null return at
    // the end.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A tagged root is required before any case is chosen, so a view without a tag fails here
      // even when its layout is known.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        // Layouts whose binding classes do not compile yet have no case here; they come back with
        // their bindings.
        case 1: {
          // The tag must match exactly, "_0" suffix included; a different non-null tag throws
          // instead of returning null.
          if ("layout/fragment_customer_shopping_card_qr_code_0".equals(tag)) {
            return new bindings.PageListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_customer_shopping_card_qr_code is invalid. Received: " + tag);
        }
        case 2: {
          // Each case accepts only its own tag: a view that maps to index 2 but carries the index
          // 1 tag fails this test and throws.
          if ("layout/fragment_customer_shopping_card_qr_code_edit_0".equals(tag)) {
            return new bindings.RadioSettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_customer_shopping_card_qr_code_edit is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/item_customer_shopping_card_0".equals(tag)) {
            return new bindings.DetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_customer_shopping_card is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/view_text_input_field_0".equals(tag)) {
            return new bindings.PasswordFieldBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_text_input_field is invalid. Received: " + tag);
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
    // Both a null tag and an unregistered tag come back as 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdByKey.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is checked, and since the switch below has no case, a known
      // layout still ends in null here.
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
     * Each tag here must equal the string tested in the matching getDataBinder case, or
     * getLayoutId and getDataBinder would disagree about that layout.
     */
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(4);
    static {
      layoutIdsByTag.put("layout/fragment_customer_shopping_card_qr_code_0", QrTaxCodeLayoutIds.fragment_customer_shopping_card_qr_code);
      layoutIdsByTag.put("layout/fragment_customer_shopping_card_qr_code_edit_0", QrTaxCodeLayoutIds.fragment_customer_shopping_card_qr_code_edit);
      layoutIdsByTag.put("layout/item_customer_shopping_card_0", QrTaxCodeLayoutIds.item_customer_shopping_card);
      layoutIdsByTag.put("layout/view_text_input_field_0", QrTaxCodeLayoutIds.view_text_input_field);
    }
  }

  private static class BrIdNames {
    static final SparseArray<String> brIdNames = new SparseArray<String>(27);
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
      brIdNames.put(15, "nextFocus");
      brIdNames.put(16, "onlyUpperSideCorner");
      brIdNames.put(17, "priceModel");
      brIdNames.put(18, "quickAccessMode");
      brIdNames.put(19, "ratingModel");
      brIdNames.put(20, "ribbonModel");
      brIdNames.put(21, "signetModel");
      brIdNames.put(22, "signetModels");
      brIdNames.put(23, "starTextLinkModel");
      brIdNames.put(24, "textId");
      brIdNames.put(25, "toolbar");
      brIdNames.put(26, "viewModel");
    }
  }
}
