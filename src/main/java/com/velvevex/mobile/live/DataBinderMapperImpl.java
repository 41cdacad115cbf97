/*
 * Acts as a data-binding mapper that binds no layouts of its own; it gathers twenty-eight other
 * mappers and names property ids. INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup are both
 * empty, so getDataBinder answers null and getLayoutId answers 0 for every input. Any binding must
 * therefore come from a mapper returned by collectDependencies. convertBrIdToString is the only
 * method with data behind it: it reads a 144-entry table of property names indexed from 0.
 */
package com.velvevex.mobile.live;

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
   * Created with capacity 0 and never filled, so get returns 0 for every layout id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 28 equals the number of mappers added, and each call builds fresh instances. The
    // list includes the last_seen mapper, so its three item layouts are covered for a caller that
    // consults this list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(28);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.velvevex.eci.DataBinderMapperImpl());
    result.add(new com.velvevex.eci.common.deeplink.DataBinderMapperImpl());
    result.add(new com.velvevex.eci.core.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.auth.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.cake.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.coupon.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.data.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.extensions.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.flyer.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.last_seen.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.model.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.more.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.navigation.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.preferences.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.product.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.push.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.recommendation.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.rest.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.shopping.cart.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.sponsored.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.store.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.store.availability.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.store.finder.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.tracking.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.translate.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.utils.DataBinderMapperImpl());
    result.add(new com.velvevex.web.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Always 0 here, since the lookup holds no keys.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The enclosing if is never true with the empty lookup, so control always reaches return
      // null below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    // A null or empty array returns null before view[0] is read.
    if(view == null || view.length == 0) {
      return null;
    }
    // This is never true with the empty lookup, so the overload returns null without reading any
    // tag.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null is handled before the map lookup and gets the same 0 as an unknown tag.
    if(tag == null) {
      return 0;
    }
    // The map is empty, so every non-null tag also yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any index outside 0 to 143.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Indices 0 to 143 run without gaps, matching capacity 144, and they belong to this table
     * alone. model is 70 here, 17 in the last_seen mapper and 14 in the inbox mapper.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(144);

    static {
      // Index 0 names _all in all three mappers, which makes it the one index whose meaning does
      // not change between tables.
      sKeys.put(0, "_all");
      sKeys.put(1, "action");
      sKeys.put(2, "anchorLinkModel");
      sKeys.put(3, "anchorModel");
      sKeys.put(4, "evreToModel");
      sKeys.put(5, "availability");
      sKeys.put(6, "bottomSheetTitle");
      sKeys.put(7, "brandLinkModel");
      sKeys.put(8, "brandLinkViewModel");
      sKeys.put(9, "campaign");
      sKeys.put(10, "campaignOverviewModel");
      sKeys.put(11, "campaignTeaserModel");
      sKeys.put(12, "cardElevation");
      sKeys.put(13, "cardMarginBottom");
      sKeys.put(14, "characteristicsModel");
      sKeys.put(15, "choiceTitle");
      sKeys.put(16, "closeable");
      sKeys.put(17, "connectivityErrorViewModel");
      sKeys.put(18, "contentLink");
      sKeys.put(19, "countryModel");
      sKeys.put(20, "ctaButton");
      sKeys.put(21, "description");
      sKeys.put(22, "emotionalTeaserModel");
      sKeys.put(23, "emptyAnimation");
      sKeys.put(24, "emptyText");
      sKeys.put(25, "enableNotificationsButtonListener");
      sKeys.put(26, "enableNotificationsButtonText");
      sKeys.put(27, "enabled");
      sKeys.put(28, "energyLabelModel");
      sKeys.put(29, "energyLabels");
      sKeys.put(30, "errorMessages");
      // Index 31 here is expandedHeight, while 31 in the last_seen table is viewModel. Reading an
      // index against the wrong table silently names a different property.
      sKeys.put(31, "expandedHeight");
      sKeys.put(32, "flyer");
      sKeys.put(33, "gridTeaserModel");
      sKeys.put(34, "groupTitleItemModel");
      sKeys.put(35, "hasLiveStock");
      sKeys.put(36, "hasOnlineShop");
      sKeys.put(37, "hasVariants");
      sKeys.put(38, "header");
      sKeys.put(39, "headerMarginStart");
      // Shared names do not keep their positions: hide is 42 here but 8 in both the inbox and
      // last_seen tables.
      sKeys.put(40, "headerTeaserModel");
      sKeys.put(41, "headerViewStateModel");
      sKeys.put(42, "hide");
      sKeys.put(43, "hintText");
      sKeys.put(44, "iconId");
      sKeys.put(45, "iconRes");
      sKeys.put(46, "imageIndicatorVisibility");
      sKeys.put(47, "imageUrl");
      sKeys.put(48, "infoBoxModel");
      sKeys.put(49, "infoMessages");
      sKeys.put(50, "instantFinancingInfoText");
      sKeys.put(51, "isEnabled");
      sKeys.put(52, "isFocused");
      sKeys.put(53, "isInFullscreen");
      sKeys.put(54, "isLoaded");
      sKeys.put(55, "isLoading");
      sKeys.put(56, "isOrientationLandscape");
      sKeys.put(57, "isSelected");
      sKeys.put(58, "isTablet");
      sKeys.put(59, "isVariant");
      sKeys.put(60, "isVisible");
      sKeys.put(61, "item");
      sKeys.put(62, "lastSeenSliderModel");
      sKeys.put(63, "listener");
      sKeys.put(64, "mapViewModel");
      sKeys.put(65, "marginHorizontal");
      sKeys.put(66, "marginSide");
      sKeys.put(67, "marginTop");
      sKeys.put(68, "marginVertical");
      sKeys.put(69, "mediaItem");
      sKeys.put(70, "model");
      sKeys.put(71, "modelFlyer");
      sKeys.put(72, "modelPreview");
      sKeys.put(73, "moreMenuModel");
      sKeys.put(74, "name");
      sKeys.put(75, "noSuggestHintText");
      sKeys.put(76, "notificationPermissionMessage");
      sKeys.put(77, "notificationPermissionTitle");
      sKeys.put(78, "okHttpBuilderSvg");
      sKeys.put(79, "onClick");
      sKeys.put(80, "onSizeFitClickListener");
      sKeys.put(81, "onlyAvailableStoresSwitch");
      sKeys.put(82, "onlyUpperSideCorner");
      sKeys.put(83, "openingHoursModel");
      sKeys.put(84, "priceAndCtaTopBottomSpace");
      sKeys.put(85, "priceModel");
      sKeys.put(86, "primaryCtaButton");
      sKeys.put(87, "product");
      sKeys.put(88, "productContentModel");
      sKeys.put(89, "productDetailModel");
      sKeys.put(90, "productOverviewProductModel");
      sKeys.put(91, "lanteDex");
      sKeys.put(92, "productRecommendationsViewModel");
      sKeys.put(93, "productReminder");
      sKeys.put(94, "productResultModel");
      sKeys.put(95, "promotionModel");
      sKeys.put(96, "rating");
      sKeys.put(97, "ratingModel");
      sKeys.put(98, "ratings");
      sKeys.put(99, "recipe");
      sKeys.put(100, "recommendation");
      sKeys.put(101, "recommendations");
      sKeys.put(102, "recommendationsTitle");
      sKeys.put(103, "ribbonModel");
      sKeys.put(104, "ribbonModelDealOfTheDay");
      sKeys.put(105, "searchViewModel");
      sKeys.put(106, "secondaryCtaButton");
      sKeys.put(107, "sectionTitleModel");
      sKeys.put(108, "selected");
      sKeys.put(109, "selectionsViewId");
      sKeys.put(110, "showLastSeenProducts");
      sKeys.put(111, "showProductStrap");
      sKeys.put(112, "showRatingFilter");
      sKeys.put(113, "showStoreLocationButton");
      sKeys.put(114, "signet");
      sKeys.put(115, "signetModel");
      sKeys.put(116, "signetModels");
      sKeys.put(117, "sizeFitModel");
      sKeys.put(118, "sizeTextId");
      sKeys.put(119, "soldOut");
      sKeys.put(120, "starTextLinkModel");
      sKeys.put(121, "starTextTeaserModel");
      sKeys.put(122, "store");
      sKeys.put(123, "storeResources");
      sKeys.put(124, "storeViewStateModel");
      sKeys.put(125, "suggest");
      sKeys.put(126, "sumOfRatings");
      sKeys.put(127, "switchViewState");
      sKeys.put(128, "text");
      sKeys.put(129, "textId");
      sKeys.put(130, "title");
      sKeys.put(131, "toolbar");
      sKeys.put(132, "topRibbonVisible");
      sKeys.put(133, "userStoreSwitch");
      sKeys.put(134, "variantOptionText");
      sKeys.put(135, "viewHolder");
      // viewModel moves from 31 in the last_seen table to 136 here.
      sKeys.put(136, "viewModel");
      sKeys.put(137, "viewState");
      sKeys.put(138, "visibility");
      sKeys.put(139, "visible");
      sKeys.put(140, "vm");
      sKeys.put(141, "vmFlyer");
      sKeys.put(142, "voucher");
      // 143 is the last index, so convertBrIdToString(144) returns null.
      sKeys.put(143, "webLinkModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Created empty and left empty by the static block below, which is why getLayoutId returns 0
     * for any tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

    static {
    }
  }
}
