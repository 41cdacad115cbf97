/*
 * Resolves data-binding objects for five price and rating layouts from PriceLayoutIds and answers
 * the framework's reverse lookups. getDataBinder turns a layout resource id into a small local
 * constant through layoutIds, checks the root view's tag and then constructs the matching binding.
 * getLayoutId goes the other way, from a tag string to a resource id, and convertBrIdToString
 * turns a binding variable id into its name. All tables are static and filled once, so every
 * instance shares them, and collectDependencies hands the framework the other mappers this module
 * can reach.
 */
package com.velvevex.eci.core;

import app.price.PriceLabelBinding2;
import corebinding.ItemEnergyLabelBinding;
import corebinding.ItemStarTextLinkBinding;
import corebinding.ViewProductRatingBinding;
import resources.PriceLayoutIds;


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
   * Local layout constants start at 1 because SparseIntArray.get returns 0 for an unregistered
   * key, so 0 can only mean the layout is not one of this module's.
   */
  private static final int LAYOUT_ITEMENERGYLABEL = 1;

  private static final int LAYOUT_ITEMSTARTEXTLINK = 2;

  private static final int LAYOUT_VIEWPRICELABELPDP = 3;

  private static final int LAYOUT_VIEWPRICELABELPVP = 4;

  private static final int LAYOUT_VIEWPRODUCTRATING = 5;

  /**
   * Keyed by layout resource id and valued by the LAYOUT_ constants; the initial capacity of 5
   * matches the five entries put below.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(5);

  static {
    layoutIds.put(PriceLayoutIds.item_energy_label, LAYOUT_ITEMENERGYLABEL);
    layoutIds.put(PriceLayoutIds.item_star_text_link, LAYOUT_ITEMSTARTEXTLINK);
    layoutIds.put(PriceLayoutIds.view_price_label_pdp, LAYOUT_VIEWPRICELABELPDP);
    layoutIds.put(PriceLayoutIds.view_price_label_pvp, LAYOUT_VIEWPRICELABELPVP);
    layoutIds.put(PriceLayoutIds.view_product_rating, LAYOUT_VIEWPRODUCTRATING);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list of fresh mapper instances; the capacity of 10 equals the number
    // of mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.velvevex.eci.common.deeplink.DataBinderMapperImpl());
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
    // For example, PriceLayoutIds.item_energy_label yields 1 and enters the switch, while a
    // resource id from another module yields 0, skips the switch and ends in null.
    int id = layoutIds.get(layoutId);
    if(id > 0) {
      final Object tag = view.getTag();
      // A view with no tag fails here with a RuntimeException before any layout-specific check
      // runs.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(id) {
        // Layouts whose binding classes do not compile yet have no case here; they come back with
        // their bindings.
        case  LAYOUT_ITEMENERGYLABEL: {
          // The tag must match exactly, including the trailing _0; any other tag for this layout
          // throws IllegalArgumentException carrying the received value.
          if ("layout/item_energy_label_0".equals(tag)) {
            return new ItemEnergyLabelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_energy_label is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPRICELABELPVP: {
          if ("layout/view_price_label_pvp_0".equals(tag)) {
            return new PriceLabelBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for view_price_label_pvp is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPRODUCTRATING: {
          if ("layout/view_product_rating_0".equals(tag)) {
            return new ViewProductRatingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_product_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTARTEXTLINK: {
          if ("layout/item_star_text_link_0".equals(tag)) {
            return new ItemStarTextLinkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_star_text_link is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids missing from layoutIds and for registered ids that have no case in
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
      // Only the first view's tag is checked; when it is present, the method goes on to return
      // null for every layout id.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the same value layoutIds uses for not found.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = CoreLayoutTags.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 23. Ids are local to this table:
    // "toolbar" is 23 here but 24 in the abtest mapper and 133 in the app mapper.
    return CoreBrIdNames.idToBrName.get(localId);
  }

  /**
   * As a nested holder class, this map is built on first access, that is, the first time
   * getLayoutId gets a non-null tag.
   */
  private static class CoreLayoutTags {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(5);

    static {
      tagToLayoutId.put("layout/item_energy_label_0", PriceLayoutIds.item_energy_label);
      tagToLayoutId.put("layout/item_star_text_link_0", PriceLayoutIds.item_star_text_link);
      tagToLayoutId.put("layout/view_price_label_pdp_0", PriceLayoutIds.view_price_label_pdp);
      tagToLayoutId.put("layout/view_price_label_pvp_0", PriceLayoutIds.view_price_label_pvp);
      tagToLayoutId.put("layout/view_product_rating_0", PriceLayoutIds.view_product_rating);
    }
  }

  private static class CoreBrIdNames {
    /**
     * Capacity 24 matches the contiguous ids 0 through 23 put below, with 0 holding "_all".
     */
    static final SparseArray<String> idToBrName = new SparseArray<String>(24);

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
      idToBrName.put(19, "signetModel");
      idToBrName.put(20, "signetModels");
      idToBrName.put(21, "starTextLinkModel");
      idToBrName.put(22, "textId");
      idToBrName.put(23, "toolbar");
    }
  }
}
