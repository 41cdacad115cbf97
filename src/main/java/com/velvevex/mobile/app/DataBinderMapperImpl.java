/*
 * Resolves the app module's two layouts, activity_main and home_screen, and lists every other
 * mapper the app includes. getDataBinder maps an R.layout id to a local constant through
 * layoutIds, requires the root view's tag to equal that layout's expected tag and then builds
 * HomeBindingImpl or HomeScreenBindingImpl. getLayoutId and convertBrIdToString read static tables
 * filled once in holder classes, and the variable-name table here holds 146 entries, ids 0 to 145.
 */
package com.velvevex.mobile.app;

import app.databinding.HomeScreenBindingImpl;
import app.home.HomeBindingImpl;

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
   * Starting at 1 keeps every registered layout distinct from the 0 that SparseIntArray.get
   * returns for unknown keys.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_HOMESCREEN = 2;

  /**
   * Capacity 2 for the two R.layout ids registered in the static block below.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.home_screen, LAYOUT_HOMESCREEN);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 39 equals the number of mappers added, and each call creates new instances.
    // The list holds both the core and abtest mappers, and abtest's own list also contains core,
    // so the core mapper appears on more than one path.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(39);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.velvevex.eci.DataBinderMapperImpl());
    result.add(new com.velvevex.eci.common.deeplink.DataBinderMapperImpl());
    result.add(new com.velvevex.eci.core.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.abtest.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.auth.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.cake.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.coupon.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.data.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.extensions.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.fadeoutscreen.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.flyer.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.inappupdate.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.inbox.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.last_seen.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.live.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.model.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.more.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.navigation.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.preferences.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.privacy.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.product.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.lantedex.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.push.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.qrtaxcode.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.recommendation.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.regionsearch.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.rest.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.shopping.cart.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.shortcuts.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.sponsored.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.store.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.store.availability.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.store.finder.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.sync.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.tracking.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.translate.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.utils.DataBinderMapperImpl());
    result.add(new com.velvevex.web.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.home_screen maps to 2 and selects the home_screen case, while any id
    // not registered above maps to 0 and returns null.
    int id = layoutIds.get(layoutId);
    if(id > 0) {
      final Object tag = view.getTag();
      // An untagged root view is rejected with a RuntimeException before either layout case is
      // tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(id) {
        case  LAYOUT_ACTIVITYMAIN: {
          // The binding class for activity_main is HomeBindingImpl; its name does not match the
          // layout's, and only this tag comparison selects it.
          if ("layout/activity_main_0".equals(tag)) {
            return new HomeBindingImpl(component, view);
          }
          // The message names the layout and the tag received, so a view inflated from a different
          // layout is reported instead of being bound.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMESCREEN: {
          // The tag must be exactly "layout/home_screen_0", including the _0 suffix.
          if ("layout/home_screen_0".equals(tag)) {
            return new HomeScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_screen is invalid. Received: " + tag);
        }
      }
    }
    // Both registered constants have a case that either returns a binding or throws, so null here
    // only comes from a layout id that is not in layoutIds.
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
      // Only the first view's tag is checked; when one is present, the method still returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is consulted.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/home_screen_0" gives R.layout.home_screen, while "layout/home_screen"
    // without the suffix is not a key and gives 0.
    Integer tmpVal = AppLayoutTags.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // For example, 133 gives "toolbar", while 146 or a negative id gives null from
    // SparseArray.get.
    return AppBrIdNames.idToBrName.get(localId);
  }

  /**
   * The map is filled the first time this holder class is accessed, which happens on the first
   * non-null getLayoutId call.
   */
  private static class AppLayoutTags {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(2);

    static {
      tagToLayoutId.put("layout/activity_main_0", R.layout.activity_main);
      tagToLayoutId.put("layout/home_screen_0", R.layout.home_screen);
    }
  }

  private static class AppBrIdNames {
    /**
     * Capacity 146 matches ids 0 to 145, each put exactly once with no gaps. These ids apply only
     * to this table, so the same name has a different id in the core and abtest tables.
     */
    static final SparseArray<String> idToBrName = new SparseArray<String>(146);

    static {
      // Id 0 holds "_all" in all three tables, the only id whose name matches across every mapper
      // here.
      idToBrName.put(0, "_all");
      idToBrName.put(1, "action");
      idToBrName.put(2, "anchorLinkModel");
      idToBrName.put(3, "anchorModel");
      idToBrName.put(4, "evreToModel");
      idToBrName.put(5, "availability");
      idToBrName.put(6, "bottomSheetTitle");
      idToBrName.put(7, "brandLinkModel");
      idToBrName.put(8, "brandLinkViewModel");
      idToBrName.put(9, "campaign");
      idToBrName.put(10, "campaignOverviewModel");
      idToBrName.put(11, "campaignTeaserModel");
      idToBrName.put(12, "cardElevation");
      idToBrName.put(13, "cardMarginBottom");
      idToBrName.put(14, "characteristicsModel");
      idToBrName.put(15, "choiceTitle");
      idToBrName.put(16, "closeable");
      idToBrName.put(17, "connectivityErrorViewModel");
      idToBrName.put(18, "contentLink");
      idToBrName.put(19, "countryModel");
      idToBrName.put(20, "ctaButton");
      idToBrName.put(21, "description");
      idToBrName.put(22, "emotionalTeaserModel");
      idToBrName.put(23, "emptyAnimation");
      idToBrName.put(24, "emptyText");
      idToBrName.put(25, "enableNotificationsButtonListener");
      idToBrName.put(26, "enableNotificationsButtonText");
      idToBrName.put(27, "enabled");
      idToBrName.put(28, "energyLabelModel");
      idToBrName.put(29, "energyLabels");
      idToBrName.put(30, "errorMessages");
      idToBrName.put(31, "expandedHeight");
      idToBrName.put(32, "flyer");
      idToBrName.put(33, "gridTeaserModel");
      idToBrName.put(34, "groupTitleItemModel");
      idToBrName.put(35, "hasLiveStock");
      idToBrName.put(36, "hasOnlineShop");
      idToBrName.put(37, "hasVariants");
      idToBrName.put(38, "header");
      idToBrName.put(39, "headerMarginStart");
      idToBrName.put(40, "headerTeaserModel");
      idToBrName.put(41, "headerViewStateModel");
      idToBrName.put(42, "hide");
      idToBrName.put(43, "hintText");
      idToBrName.put(44, "iconId");
      idToBrName.put(45, "iconRes");
      idToBrName.put(46, "imageIndicatorVisibility");
      idToBrName.put(47, "imageUrl");
      idToBrName.put(48, "infoBoxModel");
      idToBrName.put(49, "infoMessages");
      idToBrName.put(50, "instantFinancingInfoText");
      idToBrName.put(51, "isEnabled");
      idToBrName.put(52, "isFocused");
      idToBrName.put(53, "isInFullscreen");
      idToBrName.put(54, "isLoaded");
      idToBrName.put(55, "isLoading");
      idToBrName.put(56, "isOrientationLandscape");
      idToBrName.put(57, "isSelected");
      idToBrName.put(58, "isTablet");
      idToBrName.put(59, "isVariant");
      idToBrName.put(60, "isVisible");
      idToBrName.put(61, "item");
      idToBrName.put(62, "lastSeenSliderModel");
      idToBrName.put(63, "listener");
      idToBrName.put(64, "mapViewModel");
      idToBrName.put(65, "marginHorizontal");
      idToBrName.put(66, "marginSide");
      idToBrName.put(67, "marginTop");
      idToBrName.put(68, "marginVertical");
      idToBrName.put(69, "mediaItem");
      idToBrName.put(70, "model");
      idToBrName.put(71, "modelFlyer");
      idToBrName.put(72, "modelPreview");
      idToBrName.put(73, "moreMenuModel");
      idToBrName.put(74, "name");
      idToBrName.put(75, "nextFocus");
      idToBrName.put(76, "noSuggestHintText");
      idToBrName.put(77, "notificationPermissionMessage");
      idToBrName.put(78, "notificationPermissionTitle");
      idToBrName.put(79, "okHttpBuilderSvg");
      idToBrName.put(80, "onClick");
      idToBrName.put(81, "onSizeFitClickListener");
      idToBrName.put(82, "onlyAvailableStoresSwitch");
      idToBrName.put(83, "onlyUpperSideCorner");
      idToBrName.put(84, "openingHoursModel");
      idToBrName.put(85, "priceAndCtaTopBottomSpace");
      idToBrName.put(86, "priceModel");
      idToBrName.put(87, "primaryCtaButton");
      idToBrName.put(88, "product");
      idToBrName.put(89, "productContentModel");
      idToBrName.put(90, "productDetailModel");
      idToBrName.put(91, "productOverviewProductModel");
      idToBrName.put(92, "lanteDex");
      idToBrName.put(93, "productRecommendationsViewModel");
      idToBrName.put(94, "productReminder");
      idToBrName.put(95, "productResultModel");
      idToBrName.put(96, "promotionModel");
      idToBrName.put(97, "quickAccessMode");
      idToBrName.put(98, "rating");
      idToBrName.put(99, "ratingModel");
      idToBrName.put(100, "ratings");
      idToBrName.put(101, "recipe");
      idToBrName.put(102, "recommendation");
      idToBrName.put(103, "recommendations");
      idToBrName.put(104, "recommendationsTitle");
      idToBrName.put(105, "ribbonModel");
      idToBrName.put(106, "ribbonModelDealOfTheDay");
      idToBrName.put(107, "searchViewModel");
      idToBrName.put(108, "secondaryCtaButton");
      idToBrName.put(109, "sectionTitleModel");
      idToBrName.put(110, "selected");
      idToBrName.put(111, "selectionsViewId");
      idToBrName.put(112, "showLastSeenProducts");
      idToBrName.put(113, "showProductStrap");
      idToBrName.put(114, "showRatingFilter");
      idToBrName.put(115, "showStoreLocationButton");
      idToBrName.put(116, "signet");
      idToBrName.put(117, "signetModel");
      idToBrName.put(118, "signetModels");
      idToBrName.put(119, "sizeFitModel");
      idToBrName.put(120, "sizeTextId");
      idToBrName.put(121, "soldOut");
      idToBrName.put(122, "starTextLinkModel");
      idToBrName.put(123, "starTextTeaserModel");
      idToBrName.put(124, "store");
      idToBrName.put(125, "storeResources");
      idToBrName.put(126, "storeViewStateModel");
      idToBrName.put(127, "suggest");
      idToBrName.put(128, "sumOfRatings");
      idToBrName.put(129, "switchViewState");
      idToBrName.put(130, "text");
      idToBrName.put(131, "textId");
      idToBrName.put(132, "title");
      idToBrName.put(133, "toolbar");
      idToBrName.put(134, "topRibbonVisible");
      idToBrName.put(135, "userStoreSwitch");
      idToBrName.put(136, "variantOptionText");
      idToBrName.put(137, "viewHolder");
      idToBrName.put(138, "viewModel");
      idToBrName.put(139, "viewState");
      idToBrName.put(140, "visibility");
      idToBrName.put(141, "visible");
      idToBrName.put(142, "vm");
      idToBrName.put(143, "vmFlyer");
      idToBrName.put(144, "voucher");
      idToBrName.put(145, "webLinkModel");
    }
  }
}
