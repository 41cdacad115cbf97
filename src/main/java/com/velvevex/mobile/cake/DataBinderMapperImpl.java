/*
 * Resolves data binding lookups for the eighteen layouts of this module. getDataBinder turns a
 * layout resource id into a local LAYOUT_ number and then checks the root view's tag against the
 * exact tag string expected for that layout. Only a matching tag picks the binding class to
 * construct, and a mismatch throws. getLayoutId does the reverse walk from tag string to resource
 * id. convertBrIdToString names the module-local variable numbers, and collectDependencies lists
 * the eight mappers of the modules this one relies on.
 */
package com.velvevex.mobile.cake;

import com.velvevex.mobile.app.R;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import app.ui.binding4.SignetItemBinding;
import app.ui.binding4.LayoutProductOverviewSkeletonSmallProductBinding;
import app.ui.binding4.LayoutProductOverviewSkeletonBigProductBinding;
import app.ui.binding4.SignetAltItemBinding;
import app.ui.binding4.RibbonBindingImpl;
import app.ui.binding4.ZoomPagerBindingImpl;
import app.ui.binding4.ImageTextBindingImpl;
import app.ui.binding4.ContainerItemBindingImpl;
import app.ui.binding4.ButtonBindingImpl;
import app.ui.binding4.SignetListBindingImpl;
import app.ui.binding4.ListItemBindingImpl;
import app.ui.binding4.CheckBoxItemBinding2;
import app.ui.binding4.CardTextBindingImpl;
import app.ui.binding4.CardCountBindingImpl;
import app.ui.binding4.CardContentBindingImpl;
import app.ui.binding4.BadgeBindingImpl;

import app.ui.binding4.LayoutProgressDatabindingBinding;
import app.ui.binding4.TextVisibilityBindingImpl;
import app.ui.binding4.LottieBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the layouts of this module to their generated bindings and resolves binding variable names.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local numbers run from 1 to 18. Zero is kept free because SparseIntArray.get returns 0 for
   * an unregistered layout, and getDataBinder treats 0 as "not ours".
   */
  private static final int LAYOUT_ITEMBLUEBUTTON = 1;

  private static final int LAYOUT_ITEMFILTERPRODUCTOVERVIEWBUTTON = 2;

  private static final int LAYOUT_ITEMFLOATYBUTTON = 3;

  private static final int LAYOUT_ITEMRIBBON = 4;

  private static final int LAYOUT_LAYOUTCHECKMARKTEXT = 5;

  private static final int LAYOUT_LAYOUTIMAGEGALLERY = 6;

  private static final int LAYOUT_LAYOUTPRODUCTOVERVIEWSKELETONBIGPRODUCT = 7;

  private static final int LAYOUT_LAYOUTPRODUCTOVERVIEWSKELETONSMALLPRODUCT = 8;

  private static final int LAYOUT_LAYOUTPROGRESSDATABINDING = 9;

  private static final int LAYOUT_LAYOUTSIGNET = 10;

  private static final int LAYOUT_LAYOUTSIGNETLIST = 11;

  private static final int LAYOUT_VIEWCARDCHECKBOX = 12;

  private static final int LAYOUT_VIEWEMPTY = 13;

  private static final int LAYOUT_VIEWERRORMESSAGECONTAINER = 14;

  private static final int LAYOUT_VIEWINFOMESSAGECONTAINER = 15;

  private static final int LAYOUT_VIEWLIDLSNACKBARMESSAGE = 16;

  private static final int LAYOUT_VIEWNONFLASHINGPROGRESS = 17;

  private static final int LAYOUT_VIEWTOOLBAR = 18;

  /**
   * Built with capacity 18 to match the eighteen puts below. Each resource id maps to exactly one
   * local number, even for layout_signet, which has two tagged variants.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_blue_button, LAYOUT_ITEMBLUEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_product_overview_button, LAYOUT_ITEMFILTERPRODUCTOVERVIEWBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_floaty_button, LAYOUT_ITEMFLOATYBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ribbon, LAYOUT_ITEMRIBBON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_checkmark_text, LAYOUT_LAYOUTCHECKMARKTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_image_gallery, LAYOUT_LAYOUTIMAGEGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_product_overview_skeleton_big_product, LAYOUT_LAYOUTPRODUCTOVERVIEWSKELETONBIGPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_product_overview_skeleton_small_product, LAYOUT_LAYOUTPRODUCTOVERVIEWSKELETONSMALLPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_progress_databinding, LAYOUT_LAYOUTPROGRESSDATABINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_signet, LAYOUT_LAYOUTSIGNET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_signet_list, LAYOUT_LAYOUTSIGNETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_card_checkbox, LAYOUT_VIEWCARDCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_empty, LAYOUT_VIEWEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_error_message_container, LAYOUT_VIEWERRORMESSAGECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_info_message_container, LAYOUT_VIEWINFOMESSAGECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_lidl_snackbar_message, LAYOUT_VIEWLIDLSNACKBARMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_non_flashing_progress, LAYOUT_VIEWNONFLASHINGPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_toolbar, LAYOUT_VIEWTOOLBAR);
  }

  /**
   * The variable numbers are only meaningful for this module. Index 0 holds the library's "_all"
   * entry, and the rest are sorted by name, so 11 is "model" and 17 is "toolbar". Adding a name in
   * the middle shifts every number after it.
   */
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

  public DataBinderMapperImpl() {
  }

  /**
   * Returns a new list on each call, holding fresh mapper instances for the base adapters library
   * and seven modules. This is a smaller set than the auth module declares.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.data.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.extensions.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.model.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.rest.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.tracking.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.translate.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.utils.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a registered layout into its binding. For example, R.layout.item_ribbon looks up 4, and
   * the case for LAYOUT_ITEMRIBBON then requires the tag "layout/item_ribbon_0" and returns a
   * RibbonBindingImpl. An unregistered layout id looks up 0 and skips straight to the final null.
   * A registered layout whose root view has no tag throws a RuntimeException before any case runs.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts only its own "layout/..._0" tag. It compares with equals on the string
        // literal, so a non-String tag simply fails the match instead of throwing a
        // ClassCastException.
        case  LAYOUT_LAYOUTPRODUCTOVERVIEWSKELETONBIGPRODUCT: {
          if ("layout/layout_product_overview_skeleton_big_product_0".equals(tag)) {
            return new LayoutProductOverviewSkeletonBigProductBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_product_overview_skeleton_big_product is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPRODUCTOVERVIEWSKELETONSMALLPRODUCT: {
          if ("layout/layout_product_overview_skeleton_small_product_0".equals(tag)) {
            return new LayoutProductOverviewSkeletonSmallProductBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_product_overview_skeleton_small_product is invalid. Received: " + tag);
        }
        // The binding classes do not follow the layout names, so the class for each layout must be
        // read from its case.
        case  LAYOUT_ITEMBLUEBUTTON: {
          if ("layout/item_blue_button_0".equals(tag)) {
            return new ButtonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_blue_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILTERPRODUCTOVERVIEWBUTTON: {
          if ("layout/item_filter_product_overview_button_0".equals(tag)) {
            return new CardTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_filter_product_overview_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFLOATYBUTTON: {
          if ("layout/item_floaty_button_0".equals(tag)) {
            return new CardCountBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_floaty_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRIBBON: {
          if ("layout/item_ribbon_0".equals(tag)) {
            return new RibbonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_ribbon is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHECKMARKTEXT: {
          if ("layout/layout_checkmark_text_0".equals(tag)) {
            return new BadgeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_checkmark_text is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIMAGEGALLERY: {
          if ("layout/layout_image_gallery_0".equals(tag)) {
            return new ZoomPagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_image_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROGRESSDATABINDING: {
          if ("layout/layout_progress_databinding_0".equals(tag)) {
            return new LayoutProgressDatabindingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_progress_databinding is invalid. Received: " + tag);
        }
        // This layout has two tagged variants. The sw600dp tag builds a SignetItemBinding, while
        // the default "layout/layout_signet_0" tag builds a SignetAltItemBinding. Both share the
        // local number 10.
        case  LAYOUT_LAYOUTSIGNET: {
          if ("layout-sw600dp/layout_signet_0".equals(tag)) {
            return new SignetItemBinding(bindingComponent, view);
          }
          if ("layout/layout_signet_0".equals(tag)) {
            return new SignetAltItemBinding(bindingComponent, view);
          }
          // Reached when the tag names neither variant, for example "layout-land/layout_signet_0".
          // The message includes the received tag to show which root was inflated.
          throw new IllegalArgumentException("The tag for layout_signet is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSIGNETLIST: {
          if ("layout/layout_signet_list_0".equals(tag)) {
            return new SignetListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_signet_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCARDCHECKBOX: {
          if ("layout/view_card_checkbox_0".equals(tag)) {
            return new CheckBoxItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_card_checkbox is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEMPTY: {
          if ("layout/view_empty_0".equals(tag)) {
            return new TextVisibilityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWERRORMESSAGECONTAINER: {
          if ("layout/view_error_message_container_0".equals(tag)) {
            return new ListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_error_message_container is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWINFOMESSAGECONTAINER: {
          if ("layout/view_info_message_container_0".equals(tag)) {
            return new CardContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_info_message_container is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLIDLSNACKBARMESSAGE: {
          if ("layout/view_lidl_snackbar_message_0".equals(tag)) {
            return new ImageTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_lidl_snackbar_message is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNONFLASHINGPROGRESS: {
          if ("layout/view_non_flashing_progress_0".equals(tag)) {
            return new LottieBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_non_flashing_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTOOLBAR: {
          if ("layout/view_toolbar_0".equals(tag)) {
            return new ContainerItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP. Every registered local
    // number has a case that returns or throws.
    return null;
  }

  /**
   * Returns null for a null or empty array before any lookup. Otherwise only views[0] must carry a
   * tag, and the method returns null whatever the layout id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root tag to its resource id. Both "layout/layout_signet_0" and
   * "layout-sw600dp/layout_signet_0" give R.layout.layout_signet, while a null or unknown tag
   * gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns null when localId is outside 0 to 17, because the SparseArray holds no entry there.
   * For example, 13 gives "ribbonModel".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds nineteen tags for eighteen layouts, because layout_signet contributes one tag per
   * variant. It is built on first use by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      sKeys.put("layout/item_blue_button_0", R.layout.item_blue_button);
      sKeys.put("layout/item_filter_product_overview_button_0", R.layout.item_filter_product_overview_button);
      sKeys.put("layout/item_floaty_button_0", R.layout.item_floaty_button);
      sKeys.put("layout/item_ribbon_0", R.layout.item_ribbon);
      sKeys.put("layout/layout_checkmark_text_0", R.layout.layout_checkmark_text);
      sKeys.put("layout/layout_image_gallery_0", R.layout.layout_image_gallery);
      sKeys.put("layout/layout_product_overview_skeleton_big_product_0", R.layout.layout_product_overview_skeleton_big_product);
      sKeys.put("layout/layout_product_overview_skeleton_small_product_0", R.layout.layout_product_overview_skeleton_small_product);
      sKeys.put("layout/layout_progress_databinding_0", R.layout.layout_progress_databinding);
      // Both signet tags point at the same resource id. Only the tag test in getDataBinder picks
      // which binding class to build.
      sKeys.put("layout-sw600dp/layout_signet_0", R.layout.layout_signet);
      sKeys.put("layout/layout_signet_0", R.layout.layout_signet);
      sKeys.put("layout/layout_signet_list_0", R.layout.layout_signet_list);
      sKeys.put("layout/view_card_checkbox_0", R.layout.view_card_checkbox);
      sKeys.put("layout/view_empty_0", R.layout.view_empty);
      sKeys.put("layout/view_error_message_container_0", R.layout.view_error_message_container);
      sKeys.put("layout/view_info_message_container_0", R.layout.view_info_message_container);
      sKeys.put("layout/view_lidl_snackbar_message_0", R.layout.view_lidl_snackbar_message);
      sKeys.put("layout/view_non_flashing_progress_0", R.layout.view_non_flashing_progress);
      sKeys.put("layout/view_toolbar_0", R.layout.view_toolbar);
    }
  }
}
