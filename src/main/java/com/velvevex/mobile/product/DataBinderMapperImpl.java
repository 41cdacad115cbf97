/*
 * Creates data binding objects for ten layouts, choosing a binding class from the layout resource
 * id and the tag string on the inflated root view. getDataBinder turns a BrandLinkIds resource id
 * into a local id from 1 to 10 through INTERNAL_LAYOUT_ID_LOOKUP, then compares the tag. Because
 * the tag also names the resource folder, one layout can map to several binding classes.
 * InnerLayoutIdLookup is the reverse map, holding thirteen tags for the ten layouts.
 * convertBrIdToString names property ids from InnerBrLookup, and collectDependencies lists
 * nineteen other mappers.
 */
package com.velvevex.mobile.product;

import app.resource.ids.BrandLinkIds;

import databinding.BadgeView;
import databinding.ChipGroupBindingImpl;
import databinding.ItemDimensionOptionBinding;
import databinding.PrimaryButtonBinding;
import databinding.ProductDetailBinding;
import databinding.ProductDetailsBindingImpl;
import databinding.ProductVariantBindingImpl;
import databinding.SecondaryButtonBinding;
import databinding.ToolbarTextBindingImpl;
import databinding.VariantWebBindingImpl;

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
   * Local ids run from 1 to 10 with no gaps or repeats. 0 is reserved because SparseIntArray.get
   * returns it for a missing key, and getDataBinder reads that as an unknown layout.
   */
  private static final int LAYOUT_FRAGMENTSIMPLETEXT = 1;

  private static final int LAYOUT_FRAGMENTVARIANT = 2;

  private static final int LAYOUT_FRAGMENTWEBVIEWBOTTOMSHEET = 3;

  private static final int LAYOUT_ITEMDIMENSION = 4;

  private static final int LAYOUT_ITEMDIMENSIONOPTION = 5;

  private static final int LAYOUT_LAYOUTVARIANTENERGYLABELS = 6;

  private static final int LAYOUT_VIEWBRANDLINK = 7;

  private static final int LAYOUT_VIEWBRANDLINKDRAWER = 8;

  private static final int LAYOUT_VIEWPRIMARYBUTTONWITHIMAGECENTERED = 9;

  private static final int LAYOUT_VIEWSECONDARYBUTTONWITHIMAGECENTERED = 10;

  /**
   * The capacity of 10 matches the ten puts below. Keys are resource ids and values are the local
   * constants, so every key must be distinct, or a later put replaces an earlier one.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    // Runs once, when the class is first initialized, before any getDataBinder call can read the
    // table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(BrandLinkIds.fragment_simple_text, LAYOUT_FRAGMENTSIMPLETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BrandLinkIds.fragment_variant, LAYOUT_FRAGMENTVARIANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BrandLinkIds.fragment_webview_bottom_sheet, LAYOUT_FRAGMENTWEBVIEWBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BrandLinkIds.item_dimension, LAYOUT_ITEMDIMENSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BrandLinkIds.item_dimension_option, LAYOUT_ITEMDIMENSIONOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BrandLinkIds.layout_variant_energy_labels, LAYOUT_LAYOUTVARIANTENERGYLABELS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BrandLinkIds.view_brand_link, LAYOUT_VIEWBRANDLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BrandLinkIds.view_brand_link_drawer, LAYOUT_VIEWBRANDLINKDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BrandLinkIds.view_primary_button_with_image_centered, LAYOUT_VIEWPRIMARYBUTTONWITHIMAGECENTERED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(BrandLinkIds.view_secondary_button_with_image_centered, LAYOUT_VIEWSECONDARYBUTTONWITHIMAGECENTERED);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module misses the table and goes straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known; a known layout with no tag throws instead
      // of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Cases cover local ids 1 to 6, 9 and 10. view_brand_link (7) and view_brand_link_drawer (8)
      // pass the tag check, match no case and return null.
      switch(localizedLayoutId) {
        // Layouts whose binding classes do not compile yet have no case here; they come back with
        // their bindings.
        case  LAYOUT_FRAGMENTSIMPLETEXT: {
          // The comparison calls equals on the constant, so a null-safe mismatch, including a tag
          // that is not a String, reaches the throw.
          if ("layout/fragment_simple_text_0".equals(tag)) {
            return new ToolbarTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_simple_text is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVARIANT: {
          // The tag names the folder: the phone layout and the two tablet folders (sw600dp,
          // sw600dp-land) each have their own binding.
          if ("layout/fragment_variant_0".equals(tag)) {
            return new ProductDetailsBindingImpl(component, view);
          }
          // Example: layoutId BrandLinkIds.fragment_variant maps to local id 2. The tag
          // "layout-sw600dp-land/fragment_variant_0" fails the first check, fails this one, and
          // returns ProductVariantBindingImpl.
          if ("layout-sw600dp/fragment_variant_0".equals(tag)) {
            return new ProductDetailBinding(component, view);
          }
          if ("layout-sw600dp-land/fragment_variant_0".equals(tag)) {
            return new ProductVariantBindingImpl(component, view);
          }
          // Any other folder tag, such as "layout-land/fragment_variant_0", lands here. Each
          // accepted tag must also be listed in InnerLayoutIdLookup for getLayoutId to resolve it.
          throw new IllegalArgumentException("The tag for fragment_variant is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEWBOTTOMSHEET: {
          // Single-tag cases accept only the plain layout folder, so a tablet-folder tag for such
          // a layout throws.
          if ("layout/fragment_webview_bottom_sheet_0".equals(tag)) {
            return new VariantWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIMENSION: {
          if ("layout/item_dimension_0".equals(tag)) {
            return new ChipGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dimension is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIMENSIONOPTION: {
          if ("layout/item_dimension_option_0".equals(tag)) {
            return new ItemDimensionOptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dimension_option is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVARIANTENERGYLABELS: {
          if ("layout/layout_variant_energy_labels_0".equals(tag)) {
            return new BadgeView(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_variant_energy_labels is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPRIMARYBUTTONWITHIMAGECENTERED: {
          if ("layout/view_primary_button_with_image_centered_0".equals(tag)) {
            return new PrimaryButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_primary_button_with_image_centered is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSECONDARYBUTTONWITHIMAGECENTERED: {
          // Here two folder tags share one binding class, unlike fragment_variant; either tag
          // returns SecondaryButtonBinding.
          if ("layout/view_secondary_button_with_image_centered_0".equals(tag)
              || "layout-sw600dp/view_secondary_button_with_image_centered_0".equals(tag)) {
            return new SecondaryButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_secondary_button_with_image_centered is invalid. Received: " + tag);
        }
      }
    }
    // Also reached for a known layout whose local id has no case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null whenever it does not throw, even for the ten known layouts. Only the first
    // view's tag is checked, and the null and length tests run first, so views[0] exists.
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
    // An unknown tag returns 0 instead of unboxing null. Example: "layout/item_dimension_0" gives
    // BrandLinkIds.item_dimension.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // SparseArray.get returns null for ids outside 0 to 48; for example, 46 gives "viewModel" and
    // 49 gives null.
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 19 equals the number of mappers added; a new list and new mapper instances
    // are built on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(19);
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
    result.add(new com.velvevex.mobile.store.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.store.availability.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.tracking.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.translate.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.utils.DataBinderMapperImpl());
    result.add(new com.velvevex.web.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Forty-nine property ids, 0 to 48, sorted by name with _all at 0. These numbers belong to
     * this table alone: 5 is cardElevation here but energyLabelModel in the privacy module's
     * table.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(49);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "action");
      sKeys.put(2, "availability");
      sKeys.put(3, "bottomSheetTitle");
      sKeys.put(4, "brandLinkModel");
      sKeys.put(5, "cardElevation");
      sKeys.put(6, "choiceTitle");
      sKeys.put(7, "closeable");
      sKeys.put(8, "ctaButton");
      sKeys.put(9, "emptyAnimation");
      sKeys.put(10, "emptyText");
      sKeys.put(11, "enabled");
      sKeys.put(12, "energyLabelModel");
      sKeys.put(13, "energyLabels");
      sKeys.put(14, "errorMessages");
      sKeys.put(15, "hasOnlineShop");
      sKeys.put(16, "hide");
      sKeys.put(17, "hintText");
      sKeys.put(18, "iconId");
      sKeys.put(19, "imageIndicatorVisibility");
      sKeys.put(20, "infoMessages");
      sKeys.put(21, "isVariant");
      sKeys.put(22, "isVisible");
      sKeys.put(23, "listener");
      sKeys.put(24, "model");
      sKeys.put(25, "noSuggestHintText");
      sKeys.put(26, "onlyAvailableStoresSwitch");
      sKeys.put(27, "onlyUpperSideCorner");
      sKeys.put(28, "priceModel");
      sKeys.put(29, "ratingModel");
      sKeys.put(30, "ribbonModel");
      sKeys.put(31, "selected");
      sKeys.put(32, "selectionsViewId");
      sKeys.put(33, "showStoreLocationButton");
      sKeys.put(34, "signet");
      sKeys.put(35, "signetModel");
      sKeys.put(36, "signetModels");
      sKeys.put(37, "starTextLinkModel");
      sKeys.put(38, "store");
      sKeys.put(39, "suggest");
      sKeys.put(40, "switchViewState");
      sKeys.put(41, "text");
      sKeys.put(42, "textId");
      sKeys.put(43, "title");
      sKeys.put(44, "toolbar");
      sKeys.put(45, "userStoreSwitch");
      sKeys.put(46, "viewModel");
      sKeys.put(47, "viewState");
      sKeys.put(48, "voucher");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Thirteen tags for ten layouts: fragment_variant has three folder tags and
     * view_secondary_button_with_image_centered has two, each set mapping to one resource id, so
     * getLayoutId is many-to-one. The view_brand_link tags resolve here even though getDataBinder
     * returns null for those layouts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/fragment_simple_text_0", BrandLinkIds.fragment_simple_text);
      sKeys.put("layout-sw600dp/fragment_variant_0", BrandLinkIds.fragment_variant);
      sKeys.put("layout/fragment_variant_0", BrandLinkIds.fragment_variant);
      sKeys.put("layout-sw600dp-land/fragment_variant_0", BrandLinkIds.fragment_variant);
      sKeys.put("layout/fragment_webview_bottom_sheet_0", BrandLinkIds.fragment_webview_bottom_sheet);
      sKeys.put("layout/item_dimension_0", BrandLinkIds.item_dimension);
      sKeys.put("layout/item_dimension_option_0", BrandLinkIds.item_dimension_option);
      sKeys.put("layout/layout_variant_energy_labels_0", BrandLinkIds.layout_variant_energy_labels);
      sKeys.put("layout/view_brand_link_0", BrandLinkIds.view_brand_link);
      sKeys.put("layout/view_brand_link_drawer_0", BrandLinkIds.view_brand_link_drawer);
      sKeys.put("layout/view_primary_button_with_image_centered_0", BrandLinkIds.view_primary_button_with_image_centered);
      sKeys.put("layout/view_secondary_button_with_image_centered_0", BrandLinkIds.view_secondary_button_with_image_centered);
      sKeys.put("layout-sw600dp/view_secondary_button_with_image_centered_0", BrandLinkIds.view_secondary_button_with_image_centered);
    }
  }
}
