/*
 * Turns a layout resource id and an inflated root view into the matching ViewDataBinding for this
 * module's layouts. getDataBinder first translates the id through the static layoutIds table into
 * a dense number from 1 to 114. It then reads the root view's tag and passes both to one of three
 * factory methods, chosen by blocks of fifty, and that method compares the tag with the layout's
 * known folder paths to construct the right class. getLayoutId goes the other way, from tag to
 * layout id, through LayoutTagIds, and convertBrIdToString names binding variable ids through
 * BrIdNames. All tables are static, filled once and only read afterwards.
 */
package com.velvevex.eci;

import app.databinding.ActionButtonBinding;
import app.databinding.ActionButtonBindingImpl;
import app.databinding.EvreToItemBinding;
import app.databinding.BooleanTextItemBinding;
import app.databinding.CampaignGroupTitleBinding2;
import app.databinding.CampaignItemBindingImpl;
import app.databinding.CampaignItemCardBinding;
import app.databinding.CampaignOverviewBinding3;
import app.databinding.CampaignOverviewBindingImpl;
import app.databinding.CampaignSectionBinding;
import app.databinding.CampaignTeaserBinding2;
import app.databinding.CheckmarkTextBindingImpl;
import app.databinding.ComposeHostBinding;
import app.databinding.ComposeTeaserBinding;
import app.databinding.ComposeViewBindingImpl;
import app.databinding.ConnectivityErrorBinding2;
import app.databinding.ConnectivityErrorBindingImpl;
import app.databinding.ContentLinkItemBindingImpl;
import app.databinding.CountryItemBinding2;
import app.databinding.CountrySelectionBinding;
import app.databinding.CountrySelectionBindingImpl;
import app.databinding.CouponBinding2;
import app.databinding.CouponBinding3;
import app.databinding.CouponDetailBinding;
import app.databinding.CouponItemBinding;
import app.databinding.EmotionalTeaserBinding;
import app.databinding.EnergyLabelBindingImpl;
import app.databinding.ErrorScreenBinding;
import app.databinding.CardItemBindingImpl;
import app.databinding.FilterBindingImpl;
import app.databinding.FilterItemBinding;
import app.databinding.FilterItemBinding3;
import app.databinding.FilterOptionBindingImpl;
import app.databinding.FilterOptionChipBindingImpl;
import app.databinding.RecyclerListBinding3Impl;
import app.databinding.GalleryMediaItemBinding;
import app.databinding.GridTeaserBindingImpl;
import app.databinding.HeaderTeaserBindingImpl;
import app.databinding.IndicatorBinding;
import app.databinding.InfoBoxBinding2;
import app.databinding.ClickableCardBinding;
import app.databinding.SectionTitleBinding2Impl;
import app.databinding.LastSeenProductOverviewBindingImpl;
import app.databinding.LastSeenSliderBindingImpl;
import app.databinding.ListScreenBinding3;
import app.databinding.ListScreenBindingImpl;
import app.databinding.LoadingShimmerBinding;
import app.databinding.LottieIconBinding;
import app.databinding.LottieListBinding;
import app.databinding.PlainTextBinding;
import app.databinding.ProductActionsBinding;
import app.databinding.ProductContentBinding2;
import app.databinding.ProductContentBinding3;
import app.databinding.ProductDetailButtonsBinding;
import app.databinding.ProductDetailButtonsBinding2;
import app.databinding.ProductDetailLoadingBinding;
import app.databinding.ProductGalleryBinding2;
import app.databinding.ProductInfoBindingImpl;
import app.databinding.ProductOffersBinding;
import app.databinding.ProductOverviewBinding3;
import app.databinding.ProductOverviewBindingImpl3;
import app.databinding.AnchorBindingImpl;
import app.databinding.LanteDexStartItemBindingImpl;
import app.databinding.ProductRecommendationBindingImpl;
import app.databinding.ProductRecommendationBindingImpl2;
import app.databinding.ProductRecommendationsBinding3;
import app.databinding.ProductReminderBindingImpl;
import app.databinding.ProductReminderItemBinding;
import app.databinding.ProductReminderListBinding;
import app.databinding.ProductTileBinding;
import app.databinding.ProgressItemBinding;
import app.databinding.ProgressListBinding;
import app.databinding.ProgressWebBinding;
import app.databinding.QuickAccessButtonBinding2;
import app.databinding.RatingSortFilterBindingImpl;
import app.databinding.RecipeBinding;
import app.databinding.RecipesSliderBindingImpl;
import app.databinding.RecyclerBindingImpl;
import app.databinding.ResultsLayoutBindingImpl;
import app.databinding.SearchProductItemBinding;
import app.databinding.SearchResultsBinding;
import app.databinding.SearchSuggestionItemBinding;
import app.databinding.SearchSuggestionTitleItemBindingImpl;
import app.databinding.SectionHeaderBindingImpl;
import app.databinding.ShoppingListItemBinding3;
import app.databinding.ShoppingListItemBindingImpl;
import app.databinding.SingleViewBinding;
import app.databinding.SizeFitBinding3;
import app.databinding.SizeFitBindingImpl;
import app.databinding.StarTextTeaserBinding2;
import app.databinding.SwipeListBinding;
import app.databinding.ThreeSixtyGalleryBindingImpl;
import app.databinding.TitleTextBinding;
import app.databinding.ToolbarBinding;
import app.databinding.ToolbarContainerBinding;
import app.databinding.ToolbarContainerBinding2;
import app.databinding.ToolbarContainerBinding3;
import app.databinding.ToolbarListBinding;
import app.databinding.ToolbarWebViewBinding;
import app.databinding.WebLinkBindingImpl;
import app.databinding.WebViewBindingImpl;
import resources.LayoutIds;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, because every lookup goes through static tables, so instances behave
 * alike and the methods can be called in any order. An id absent from layoutIds yields null from
 * getDataBinder, and an unknown tag yields 0 from getLayoutId, rather than an error. That is how a
 * layout belonging to one of the collectDependencies mappers passes through here untouched.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal numbers start at 1 and run without gaps up to 114, in the alphabetical order of the
   * layout names. Zero is never used, because SparseIntArray.get answers 0 for an absent key and
   * getDataBinder takes 0 to mean the layout is not one of these. A new constant must keep the
   * sequence dense, since the block of fifty a layout lands in is computed from its number.
   */
  private static final int LAYOUT_ACTIVITYOFFLINE = 1;

  private static final int LAYOUT_DIALOGABANDONER = 2;

  private static final int LAYOUT_DIALOGLOGIN = 3;

  private static final int LAYOUT_FRAGMENTBESTSELLEROVERVIEW = 4;

  private static final int LAYOUT_FRAGMENTCAMPAIGNOVERVIEW = 5;

  /**
   * fragment_connectivity_error gets one internal number, although two tag variants (the default
   * folder and sw600dp) share it. The variant is told apart later, from the root view's tag.
   */
  private static final int LAYOUT_FRAGMENTCONNECTIVITYERROR = 6;

  private static final int LAYOUT_FRAGMENTCOUNTRYSELECTION = 7;

  private static final int LAYOUT_FRAGMENTDELIVERYRESTRICTION = 8;

  private static final int LAYOUT_FRAGMENTLASTSEENPRODUCTS = 9;

  private static final int LAYOUT_FRAGMENTMGMCHECKOUT = 10;

  private static final int LAYOUT_FRAGMENTMOREAPPLINKING = 11;

  private static final int LAYOUT_FRAGMENTOFFERSANDSHOP = 12;

  private static final int LAYOUT_FRAGMENTPRODUCTCONTENT = 13;

  private static final int LAYOUT_FRAGMENTPRODUCTDETAIL = 14;

  private static final int LAYOUT_FRAGMENTPRODUCTDETAILGALLERY = 15;

  private static final int LAYOUT_FRAGMENTPRODUCTOVERVIEW = 16;

  private static final int LAYOUT_FRAGMENTPRODUCTREMINDER = 17;

  private static final int LAYOUT_FRAGMENTSEARCH = 18;

  private static final int LAYOUT_FRAGMENTSEARCHHISTORYANDTRENDS = 19;

  private static final int LAYOUT_FRAGMENTSEARCHPRODUCTOVERVIEW = 20;

  private static final int LAYOUT_FRAGMENTSEARCHPROPERTYFILTER = 21;

  private static final int LAYOUT_FRAGMENTSEARCHSORTANDFILTER = 22;

  private static final int LAYOUT_FRAGMENTSEARCHSUGGESTIONS = 23;

  private static final int LAYOUT_FRAGMENTSEARCHTABLET = 24;

  private static final int LAYOUT_FRAGMENTSHOPPINGCART = 25;

  private static final int LAYOUT_FRAGMENTSHOPPINGLIST = 26;

  private static final int LAYOUT_FRAGMENTSIZEFIT = 27;

  private static final int LAYOUT_FRAGMENTSTART = 28;

  private static final int LAYOUT_FRAGMENTTUTORIAL = 29;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 30;

  private static final int LAYOUT_ITEMAPPLINKING = 31;

  private static final int LAYOUT_ITEMCAMPAIGNGRID = 32;

  private static final int LAYOUT_ITEMCAMPAIGNGRIDCONTAINER = 33;

  private static final int LAYOUT_ITEMCAMPAIGNGROUPTITLE = 34;

  private static final int LAYOUT_ITEMCAMPAIGNLIST = 35;

  private static final int LAYOUT_ITEMCAMPAIGNOVERVIEWHEADERSMALL = 36;

  private static final int LAYOUT_ITEMCAMPAIGNOVERVIEWITEM = 37;

  private static final int LAYOUT_ITEMCAMPAIGNOVERVIEWNAVIGATION = 38;

  private static final int LAYOUT_ITEMCONTENTLINKGRID = 39;

  private static final int LAYOUT_ITEMCOUNTRYSELECTION = 40;

  private static final int LAYOUT_ITEMCOUNTRYSELECTIONHEADER = 41;

  private static final int LAYOUT_ITEMFILTERCHIP = 42;

  private static final int LAYOUT_ITEMFILTERHEADER = 43;

  private static final int LAYOUT_ITEMFILTERPROPERTY = 44;

  private static final int LAYOUT_ITEMFILTERSLIDER = 45;

  private static final int LAYOUT_ITEMGALLERYPREVIEWIMAGE = 46;

  private static final int LAYOUT_ITEMHEROTEASER = 47;

  private static final int LAYOUT_ITEMLISTLOADING = 48;

  private static final int LAYOUT_ITEMPRODUCTCONTENT = 49;

  /**
   * Last number of the first block: (50 - 1) / 50 = 0, so getDataBinder sends it to
   * createBindingGroupOne.
   */
  private static final int LAYOUT_ITEMPRODUCTCONTENTWEB = 50;

  /**
   * First number of the second block: (51 - 1) / 50 = 1 routes it to createBindingGroupTwo.
   * Renumbering a layout across this boundary means moving its case into the other factory method
   * as well.
   */
  private static final int LAYOUT_ITEMPRODUCTOVERVIEWANCHOR = 51;

  private static final int LAYOUT_ITEMPRODUCTOVERVIEWANCHORLINK = 52;

  private static final int LAYOUT_ITEMPRODUCTOVERVIEWCAMPAIGNTEASER = 53;

  /**
   * item_product_overview_coupon has four tag variants under this single number, and
   * createBindingGroupTwo tells them apart by tag.
   */
  private static final int LAYOUT_ITEMPRODUCTOVERVIEWCOUPON = 54;

  private static final int LAYOUT_ITEMPRODUCTOVERVIEWDISCLAIMER = 55;

  private static final int LAYOUT_ITEMPRODUCTOVERVIEWEMOTIONALTEASER = 56;

  private static final int LAYOUT_ITEMPRODUCTOVERVIEWGRIDTEASER = 57;

  private static final int LAYOUT_ITEMPRODUCTOVERVIEWHEADERTEASER = 58;

  private static final int LAYOUT_ITEMPRODUCTOVERVIEWPRODUCTBIG = 59;

  private static final int LAYOUT_ITEMPRODUCTOVERVIEWPRODUCTSMALL = 60;

  private static final int LAYOUT_ITEMPRODUCTOVERVIEWSECTIONTITLE = 61;

  private static final int LAYOUT_ITEMPRODUCTOVERVIEWSPONSOREDCAMPAIGNBANNER = 62;

  private static final int LAYOUT_ITEMPRODUCTRECALL = 63;

  private static final int LAYOUT_ITEMPRODUCTRECOMMENDATIONV1 = 64;

  private static final int LAYOUT_ITEMPRODUCTRECOMMENDATIONV2 = 65;

  private static final int LAYOUT_ITEMPRODUCTREMINDERALARM = 66;

  private static final int LAYOUT_ITEMPRODUCTREMINDERNOTIFICATION = 67;

  private static final int LAYOUT_ITEMPRODUCTSHOPPINGLIST = 68;

  private static final int LAYOUT_ITEMPRODUCTVARIANTOPTION = 69;

  private static final int LAYOUT_ITEMPRODUCTVARIANTOPTIONTITLE = 70;

  private static final int LAYOUT_ITEMPROPERTIESFILTER = 71;

  private static final int LAYOUT_ITEMSEARCHADBANNER = 72;

  private static final int LAYOUT_ITEMSEARCHHISTORYTRENDSUGGESTION = 73;

  private static final int LAYOUT_ITEMSEARCHRESULTOVERVIEW = 74;

  private static final int LAYOUT_ITEMSEARCHRESULTPRODUCT = 75;

  private static final int LAYOUT_ITEMSEARCHSUGGESTION = 76;

  private static final int LAYOUT_ITEMSEARCHSUGGESTIONTITLE = 77;

  private static final int LAYOUT_ITEMSIZEFIT = 78;

  private static final int LAYOUT_ITEMSIZESINGLEFIT = 79;

  private static final int LAYOUT_ITEMSTAGGERINGLEGALNOTE = 80;

  private static final int LAYOUT_ITEMSTARTEXTTEASER = 81;

  private static final int LAYOUT_ITEMSTARTRECIPE = 82;

  private static final int LAYOUT_ITEMWEBLINK = 83;

  private static final int LAYOUT_LAYOUTENERGYLABELS = 84;

  private static final int LAYOUT_LAYOUTINSTANTFINANCING = 85;

  private static final int LAYOUT_LAYOUTPRODUCTCONTENTSKELETON = 86;

  private static final int LAYOUT_LAYOUTSEARCHRESULTINFOPILL = 87;

  private static final int LAYOUT_LAYOUTSHOPPINGLISTADDENTRY = 88;

  private static final int LAYOUT_LAYOUTSTOREAVAILABILITY = 89;

  private static final int LAYOUT_LAYOUTTHREESIXTYGALLERY = 90;

  private static final int LAYOUT_VIEWEMPTYFILTER = 91;

  private static final int LAYOUT_VIEWFILTERCHIP = 92;

  private static final int LAYOUT_VIEWFILTERSLIDER = 93;

  private static final int LAYOUT_VIEWINFOBOX = 94;

  private static final int LAYOUT_VIEWLASTSEENPRODUCTS = 95;

  private static final int LAYOUT_VIEWLOTTIANIMATIONDIALOG = 96;

  private static final int LAYOUT_VIEWPRICELABELSHOPPINGCART = 97;

  private static final int LAYOUT_VIEWPRODUCTDETAILBOTTOMAREA = 98;

  private static final int LAYOUT_VIEWPRODUCTDETAILBOTTOMAREADRAWER = 99;

  /**
   * Last number of the second block: (100 - 1) / 50 = 1, so it still belongs to
   * createBindingGroupTwo even though it is a round hundred.
   */
  private static final int LAYOUT_VIEWPRODUCTDETAILCALLTOACTIONAREA = 100;

  /**
   * Starts the third block: (101 - 1) / 50 = 2 selects createBindingGroupThree, which handles
   * numbers 101 to 114.
   */
  private static final int LAYOUT_VIEWPRODUCTDETAILCALLTOACTIONAREADRAWER = 101;

  private static final int LAYOUT_VIEWPRODUCTDETAILCENTERAREA = 102;

  private static final int LAYOUT_VIEWPRODUCTDETAILPRIMARYBUTTON = 103;

  private static final int LAYOUT_VIEWPRODUCTDETAILRECOMMENDATIONS = 104;

  private static final int LAYOUT_VIEWPRODUCTDETAILRETAILAVAILABILITYANDPRICE = 105;

  private static final int LAYOUT_VIEWPRODUCTDETAILSECONDARYBUTTON = 106;

  private static final int LAYOUT_VIEWPRODUCTRECOMMENDATIONS = 107;

  private static final int LAYOUT_VIEWPRODUCTRECOMMENDATIONSDRAWER = 108;

  private static final int LAYOUT_VIEWPRODUCTREMINDERNOTIFICATIONPERMISSION = 109;

  private static final int LAYOUT_VIEWPROMOTION = 110;

  private static final int LAYOUT_VIEWQUICKACCESSBUTTON = 111;

  private static final int LAYOUT_VIEWSEARCHVIEW = 112;

  private static final int LAYOUT_VIEWSTARTLASTSEENPRODUCTS = 113;

  /**
   * Highest number in use. It equals both the entry count of layoutIds and the capacity passed to
   * that table. A new layout would take 115, which still falls in the third block since (115 - 1)
   * / 50 = 2.
   */
  private static final int LAYOUT_VIEWSTARTRECIPES = 114;

  /**
   * Maps each LayoutIds resource value to its internal number. Keys are the resource ids callers
   * pass to getDataBinder, and values are the LAYOUT_ constants. The initial capacity of 114
   * matches the entries made below, so the table does not grow while being filled. A lookup of a
   * key never put here returns 0, which is the signal for a foreign layout.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(114);

  static {
    // Runs once when the class is initialized, before any method can read the table. Each layout
    // gets one entry however many resource folders provide it, so qualifier variants share a key
    // and are separated only by their tag.
    layoutIds.put(LayoutIds.activity_offline, LAYOUT_ACTIVITYOFFLINE);
    layoutIds.put(LayoutIds.dialog_abandoner, LAYOUT_DIALOGABANDONER);
    layoutIds.put(LayoutIds.dialog_login, LAYOUT_DIALOGLOGIN);
    layoutIds.put(LayoutIds.fragment_bestseller_overview, LAYOUT_FRAGMENTBESTSELLEROVERVIEW);
    layoutIds.put(LayoutIds.fragment_campaign_overview, LAYOUT_FRAGMENTCAMPAIGNOVERVIEW);
    // fragment_connectivity_error exists in the default and sw600dp folders. Both inflate under
    // this same resource id, so this single entry covers both.
    layoutIds.put(LayoutIds.fragment_connectivity_error, LAYOUT_FRAGMENTCONNECTIVITYERROR);
    layoutIds.put(LayoutIds.fragment_country_selection, LAYOUT_FRAGMENTCOUNTRYSELECTION);
    layoutIds.put(LayoutIds.fragment_delivery_restriction, LAYOUT_FRAGMENTDELIVERYRESTRICTION);
    layoutIds.put(LayoutIds.fragment_last_seen_products, LAYOUT_FRAGMENTLASTSEENPRODUCTS);
    layoutIds.put(LayoutIds.fragment_mgm_checkout, LAYOUT_FRAGMENTMGMCHECKOUT);
    layoutIds.put(LayoutIds.fragment_more_app_linking, LAYOUT_FRAGMENTMOREAPPLINKING);
    layoutIds.put(LayoutIds.fragment_offers_and_shop, LAYOUT_FRAGMENTOFFERSANDSHOP);
    layoutIds.put(LayoutIds.fragment_product_content, LAYOUT_FRAGMENTPRODUCTCONTENT);
    layoutIds.put(LayoutIds.fragment_product_detail, LAYOUT_FRAGMENTPRODUCTDETAIL);
    layoutIds.put(LayoutIds.fragment_product_detail_gallery, LAYOUT_FRAGMENTPRODUCTDETAILGALLERY);
    layoutIds.put(LayoutIds.fragment_product_overview, LAYOUT_FRAGMENTPRODUCTOVERVIEW);
    layoutIds.put(LayoutIds.fragment_product_reminder, LAYOUT_FRAGMENTPRODUCTREMINDER);
    layoutIds.put(LayoutIds.fragment_search, LAYOUT_FRAGMENTSEARCH);
    layoutIds.put(LayoutIds.fragment_search_history_and_trends, LAYOUT_FRAGMENTSEARCHHISTORYANDTRENDS);
    layoutIds.put(LayoutIds.fragment_search_product_overview, LAYOUT_FRAGMENTSEARCHPRODUCTOVERVIEW);
    layoutIds.put(LayoutIds.fragment_search_property_filter, LAYOUT_FRAGMENTSEARCHPROPERTYFILTER);
    layoutIds.put(LayoutIds.fragment_search_sort_and_filter, LAYOUT_FRAGMENTSEARCHSORTANDFILTER);
    layoutIds.put(LayoutIds.fragment_search_suggestions, LAYOUT_FRAGMENTSEARCHSUGGESTIONS);
    // fragment_search_tablet is a layout of its own with its own resource name, not a qualifier
    // variant of fragment_search, so it needs a separate entry and number.
    layoutIds.put(LayoutIds.fragment_search_tablet, LAYOUT_FRAGMENTSEARCHTABLET);
    layoutIds.put(LayoutIds.fragment_shopping_cart, LAYOUT_FRAGMENTSHOPPINGCART);
    layoutIds.put(LayoutIds.fragment_shopping_list, LAYOUT_FRAGMENTSHOPPINGLIST);
    layoutIds.put(LayoutIds.fragment_size_fit, LAYOUT_FRAGMENTSIZEFIT);
    layoutIds.put(LayoutIds.fragment_start, LAYOUT_FRAGMENTSTART);
    layoutIds.put(LayoutIds.fragment_tutorial, LAYOUT_FRAGMENTTUTORIAL);
    layoutIds.put(LayoutIds.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    layoutIds.put(LayoutIds.item_app_linking, LAYOUT_ITEMAPPLINKING);
    layoutIds.put(LayoutIds.item_campaign_grid, LAYOUT_ITEMCAMPAIGNGRID);
    layoutIds.put(LayoutIds.item_campaign_grid_container, LAYOUT_ITEMCAMPAIGNGRIDCONTAINER);
    layoutIds.put(LayoutIds.item_campaign_group_title, LAYOUT_ITEMCAMPAIGNGROUPTITLE);
    layoutIds.put(LayoutIds.item_campaign_list, LAYOUT_ITEMCAMPAIGNLIST);
    layoutIds.put(LayoutIds.item_campaign_overview_header_small, LAYOUT_ITEMCAMPAIGNOVERVIEWHEADERSMALL);
    layoutIds.put(LayoutIds.item_campaign_overview_item, LAYOUT_ITEMCAMPAIGNOVERVIEWITEM);
    layoutIds.put(LayoutIds.item_campaign_overview_navigation, LAYOUT_ITEMCAMPAIGNOVERVIEWNAVIGATION);
    layoutIds.put(LayoutIds.item_content_link_grid, LAYOUT_ITEMCONTENTLINKGRID);
    layoutIds.put(LayoutIds.item_country_selection, LAYOUT_ITEMCOUNTRYSELECTION);
    layoutIds.put(LayoutIds.item_country_selection_header, LAYOUT_ITEMCOUNTRYSELECTIONHEADER);
    layoutIds.put(LayoutIds.item_filter_chip, LAYOUT_ITEMFILTERCHIP);
    layoutIds.put(LayoutIds.item_filter_header, LAYOUT_ITEMFILTERHEADER);
    layoutIds.put(LayoutIds.item_filter_property, LAYOUT_ITEMFILTERPROPERTY);
    layoutIds.put(LayoutIds.item_filter_slider, LAYOUT_ITEMFILTERSLIDER);
    layoutIds.put(LayoutIds.item_gallery_preview_image, LAYOUT_ITEMGALLERYPREVIEWIMAGE);
    layoutIds.put(LayoutIds.item_hero_teaser, LAYOUT_ITEMHEROTEASER);
    layoutIds.put(LayoutIds.item_list_loading, LAYOUT_ITEMLISTLOADING);
    layoutIds.put(LayoutIds.item_product_content, LAYOUT_ITEMPRODUCTCONTENT);
    layoutIds.put(LayoutIds.item_product_content_web, LAYOUT_ITEMPRODUCTCONTENTWEB);
    layoutIds.put(LayoutIds.item_product_overview_anchor, LAYOUT_ITEMPRODUCTOVERVIEWANCHOR);
    layoutIds.put(LayoutIds.item_product_overview_anchor_link, LAYOUT_ITEMPRODUCTOVERVIEWANCHORLINK);
    layoutIds.put(LayoutIds.item_product_overview_campaign_teaser, LAYOUT_ITEMPRODUCTOVERVIEWCAMPAIGNTEASER);
    // One key serves all four coupon folder variants; the second factory separates them.
    layoutIds.put(LayoutIds.item_product_overview_coupon, LAYOUT_ITEMPRODUCTOVERVIEWCOUPON);
    layoutIds.put(LayoutIds.item_product_overview_disclaimer, LAYOUT_ITEMPRODUCTOVERVIEWDISCLAIMER);
    layoutIds.put(LayoutIds.item_product_overview_emotional_teaser, LAYOUT_ITEMPRODUCTOVERVIEWEMOTIONALTEASER);
    layoutIds.put(LayoutIds.item_product_overview_grid_teaser, LAYOUT_ITEMPRODUCTOVERVIEWGRIDTEASER);
    layoutIds.put(LayoutIds.item_product_overview_header_teaser, LAYOUT_ITEMPRODUCTOVERVIEWHEADERTEASER);
    layoutIds.put(LayoutIds.item_product_overview_product_big, LAYOUT_ITEMPRODUCTOVERVIEWPRODUCTBIG);
    layoutIds.put(LayoutIds.item_product_overview_product_small, LAYOUT_ITEMPRODUCTOVERVIEWPRODUCTSMALL);
    layoutIds.put(LayoutIds.item_product_overview_section_title, LAYOUT_ITEMPRODUCTOVERVIEWSECTIONTITLE);
    layoutIds.put(LayoutIds.item_product_overview_sponsored_campaign_banner, LAYOUT_ITEMPRODUCTOVERVIEWSPONSOREDCAMPAIGNBANNER);
    layoutIds.put(LayoutIds.item_product_recall, LAYOUT_ITEMPRODUCTRECALL);
    layoutIds.put(LayoutIds.item_product_recommendation_v1, LAYOUT_ITEMPRODUCTRECOMMENDATIONV1);
    layoutIds.put(LayoutIds.item_product_recommendation_v2, LAYOUT_ITEMPRODUCTRECOMMENDATIONV2);
    layoutIds.put(LayoutIds.item_product_reminder_alarm, LAYOUT_ITEMPRODUCTREMINDERALARM);
    layoutIds.put(LayoutIds.item_product_reminder_notification, LAYOUT_ITEMPRODUCTREMINDERNOTIFICATION);
    layoutIds.put(LayoutIds.item_product_shopping_list, LAYOUT_ITEMPRODUCTSHOPPINGLIST);
    layoutIds.put(LayoutIds.item_product_variant_option, LAYOUT_ITEMPRODUCTVARIANTOPTION);
    layoutIds.put(LayoutIds.item_product_variant_option_title, LAYOUT_ITEMPRODUCTVARIANTOPTIONTITLE);
    layoutIds.put(LayoutIds.item_properties_filter, LAYOUT_ITEMPROPERTIESFILTER);
    layoutIds.put(LayoutIds.item_search_ad_banner, LAYOUT_ITEMSEARCHADBANNER);
    layoutIds.put(LayoutIds.item_search_history_trend_suggestion, LAYOUT_ITEMSEARCHHISTORYTRENDSUGGESTION);
    layoutIds.put(LayoutIds.item_search_result_overview, LAYOUT_ITEMSEARCHRESULTOVERVIEW);
    layoutIds.put(LayoutIds.item_search_result_product, LAYOUT_ITEMSEARCHRESULTPRODUCT);
    layoutIds.put(LayoutIds.item_search_suggestion, LAYOUT_ITEMSEARCHSUGGESTION);
    layoutIds.put(LayoutIds.item_search_suggestion_title, LAYOUT_ITEMSEARCHSUGGESTIONTITLE);
    layoutIds.put(LayoutIds.item_size_fit, LAYOUT_ITEMSIZEFIT);
    layoutIds.put(LayoutIds.item_size_single_fit, LAYOUT_ITEMSIZESINGLEFIT);
    layoutIds.put(LayoutIds.item_staggering_legal_note, LAYOUT_ITEMSTAGGERINGLEGALNOTE);
    layoutIds.put(LayoutIds.item_star_text_teaser, LAYOUT_ITEMSTARTEXTTEASER);
    layoutIds.put(LayoutIds.item_start_recipe, LAYOUT_ITEMSTARTRECIPE);
    layoutIds.put(LayoutIds.item_web_link, LAYOUT_ITEMWEBLINK);
    layoutIds.put(LayoutIds.layout_energy_labels, LAYOUT_LAYOUTENERGYLABELS);
    layoutIds.put(LayoutIds.layout_instant_financing, LAYOUT_LAYOUTINSTANTFINANCING);
    layoutIds.put(LayoutIds.layout_product_content_skeleton, LAYOUT_LAYOUTPRODUCTCONTENTSKELETON);
    layoutIds.put(LayoutIds.layout_search_result_info_pill, LAYOUT_LAYOUTSEARCHRESULTINFOPILL);
    layoutIds.put(LayoutIds.layout_shopping_list_add_entry, LAYOUT_LAYOUTSHOPPINGLISTADDENTRY);
    layoutIds.put(LayoutIds.layout_store_availability, LAYOUT_LAYOUTSTOREAVAILABILITY);
    layoutIds.put(LayoutIds.layout_three_sixty_gallery, LAYOUT_LAYOUTTHREESIXTYGALLERY);
    layoutIds.put(LayoutIds.view_empty_filter, LAYOUT_VIEWEMPTYFILTER);
    layoutIds.put(LayoutIds.view_filter_chip, LAYOUT_VIEWFILTERCHIP);
    layoutIds.put(LayoutIds.view_filter_slider, LAYOUT_VIEWFILTERSLIDER);
    layoutIds.put(LayoutIds.view_info_box, LAYOUT_VIEWINFOBOX);
    layoutIds.put(LayoutIds.view_last_seen_products, LAYOUT_VIEWLASTSEENPRODUCTS);
    layoutIds.put(LayoutIds.view_lotti_animation_dialog, LAYOUT_VIEWLOTTIANIMATIONDIALOG);
    layoutIds.put(LayoutIds.view_price_label_shopping_cart, LAYOUT_VIEWPRICELABELSHOPPINGCART);
    layoutIds.put(LayoutIds.view_product_detail_bottom_area, LAYOUT_VIEWPRODUCTDETAILBOTTOMAREA);
    layoutIds.put(LayoutIds.view_product_detail_bottom_area_drawer, LAYOUT_VIEWPRODUCTDETAILBOTTOMAREADRAWER);
    layoutIds.put(LayoutIds.view_product_detail_call_to_action_area, LAYOUT_VIEWPRODUCTDETAILCALLTOACTIONAREA);
    layoutIds.put(LayoutIds.view_product_detail_call_to_action_area_drawer, LAYOUT_VIEWPRODUCTDETAILCALLTOACTIONAREADRAWER);
    layoutIds.put(LayoutIds.view_product_detail_center_area, LAYOUT_VIEWPRODUCTDETAILCENTERAREA);
    layoutIds.put(LayoutIds.view_product_detail_primary_button, LAYOUT_VIEWPRODUCTDETAILPRIMARYBUTTON);
    layoutIds.put(LayoutIds.view_product_detail_recommendations, LAYOUT_VIEWPRODUCTDETAILRECOMMENDATIONS);
    layoutIds.put(LayoutIds.view_product_detail_retail_availability_and_price, LAYOUT_VIEWPRODUCTDETAILRETAILAVAILABILITYANDPRICE);
    layoutIds.put(LayoutIds.view_product_detail_secondary_button, LAYOUT_VIEWPRODUCTDETAILSECONDARYBUTTON);
    layoutIds.put(LayoutIds.view_product_recommendations, LAYOUT_VIEWPRODUCTRECOMMENDATIONS);
    layoutIds.put(LayoutIds.view_product_recommendations_drawer, LAYOUT_VIEWPRODUCTRECOMMENDATIONSDRAWER);
    layoutIds.put(LayoutIds.view_product_reminder_notification_permission, LAYOUT_VIEWPRODUCTREMINDERNOTIFICATIONPERMISSION);
    layoutIds.put(LayoutIds.view_promotion, LAYOUT_VIEWPROMOTION);
    layoutIds.put(LayoutIds.view_quick_access_button, LAYOUT_VIEWQUICKACCESSBUTTON);
    layoutIds.put(LayoutIds.view_search_view, LAYOUT_VIEWSEARCHVIEW);
    layoutIds.put(LayoutIds.view_start_last_seen_products, LAYOUT_VIEWSTARTLASTSEENPRODUCTS);
    // Last of the 114 entries. A layout added to this module needs four matching edits: a LAYOUT_
    // constant, an entry here, a case in the factory for its block, and one LayoutTagIds entry per
    // tag variant. Without the case, getDataBinder returns null for it; without the tag entry,
    // getLayoutId returns 0.
    layoutIds.put(LayoutIds.view_start_recipes, LAYOUT_VIEWSTARTRECIPES);
  }

  /**
   * Builds the binding for internal numbers 1 to 50. Each case compares the tag with the literal
   * strings of that layout's variants, calling equals on the literal, so a null or non-String tag
   * simply fails to match. A match constructs the binding class from the component and the root
   * view. No match throws IllegalArgumentException naming the layout and the received tag.
   */
  private final ViewDataBinding createBindingGroupOne(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Internal number 1. The accepted tag is the resource folder and layout name, exactly as
      // read from the root view. Any other text, including the tag of a different layout, falls
      // through to the exception below.
      case  LAYOUT_ACTIVITYOFFLINE: {
        if ("layout/activity_offline_0".equals(tag)) {
          // activity_offline is bound by SingleViewBinding. Class names here do not follow layout
          // names, so this switch is where to look up which binding a layout receives.
          return new SingleViewBinding(component, view);
        }
        // Reached when the view carries a tag that is not this layout's, for instance a view
        // inflated from another layout but passed with the activity_offline id. The message
        // includes the received tag so the mismatch is visible.
        throw new IllegalArgumentException("The tag for activity_offline is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGABANDONER: {
        if ("layout/dialog_abandoner_0".equals(tag)) {
          // No class of the tree is ProgressOverlayBinding and no binding base inflates dialog_abandoner:
          // the abandoner dialog inflates the layout plainly.
          // return new ProgressOverlayBinding(component, view);
          return null;
        }
        throw new IllegalArgumentException("The tag for dialog_abandoner is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOGIN: {
        if ("layout/dialog_login_0".equals(tag)) {
          // dialog_login is bound by CheckmarkTextBindingImpl. A constructor change on that class
          // must keep the (DataBindingComponent, View) form every case here relies on.
          return new CheckmarkTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBESTSELLEROVERVIEW: {
        if ("layout/fragment_bestseller_overview_0".equals(tag)) {
          // fragment_bestseller_overview takes ToolbarBinding. Several screens in this method use
          // toolbar or list bindings with similar names, so each layout's class is fixed only by
          // its own case.
          return new ToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bestseller_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCAMPAIGNOVERVIEW: {
        if ("layout/fragment_campaign_overview_0".equals(tag)) {
          // fragment_campaign_overview is bound by ErrorScreenBinding. When tracing that screen's
          // fields, start from this class rather than from a campaign-named one.
          return new ErrorScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_campaign_overview is invalid. Received: " + tag);
      }
      // Two tag variants are accepted here. The tag names the folder the inflated file came from,
      // so a device using the sw600dp layout gets a different binding class from one using the
      // default layout.
      case  LAYOUT_FRAGMENTCONNECTIVITYERROR: {
        if ("layout/fragment_connectivity_error_0".equals(tag)) {
          // The default-folder tag builds ConnectivityErrorBindingImpl.
          return new ConnectivityErrorBindingImpl(component, view);
        }
        // The sw600dp folder is the one Android picks for screens at least 600dp wide in their
        // smaller dimension, and its tag builds ConnectivityErrorBinding2. The order of the two
        // tests does not matter, because each tag equals at most one literal.
        if ("layout-sw600dp/fragment_connectivity_error_0".equals(tag)) {
          return new ConnectivityErrorBinding2(component, view);
        }
        // A tag such as layout-land/fragment_connectivity_error_0 matches neither literal and ends
        // here, even though it names the right layout.
        throw new IllegalArgumentException("The tag for fragment_connectivity_error is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOUNTRYSELECTION: {
        if ("layout/fragment_country_selection_0".equals(tag)) {
          // fragment_country_selection uses CountrySelectionBinding, while
          // item_country_selection_header further down uses CountrySelectionBindingImpl. These are
          // separate classes for separate layouts despite the similar names.
          return new CountrySelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_country_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDELIVERYRESTRICTION: {
        if ("layout/fragment_delivery_restriction_0".equals(tag)) {
          // fragment_delivery_restriction, fragment_search_tablet and fragment_shopping_cart each
          // take a different one of the three toolbar-container classes: ToolbarContainerBinding3,
          // ToolbarContainerBinding and ToolbarContainerBinding2. Keep the pairing when renaming,
          // as the classes are not interchangeable.
          return new ToolbarContainerBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_delivery_restriction is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLASTSEENPRODUCTS: {
        if ("layout/fragment_last_seen_products_0".equals(tag)) {
          // fragment_last_seen_products uses LastSeenProductOverviewBindingImpl. The two other
          // last-seen layouts use different classes: view_last_seen_products takes
          // LottieListBinding, and view_start_last_seen_products takes LastSeenSliderBindingImpl.
          return new LastSeenProductOverviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_last_seen_products is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMGMCHECKOUT: {
        if ("layout/fragment_mgm_checkout_0".equals(tag)) {
          // fragment_mgm_checkout and fragment_webview take different web-page bindings:
          // ProgressWebBinding here and ToolbarWebViewBinding for fragment_webview.
          return new ProgressWebBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mgm_checkout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOREAPPLINKING: {
        if ("layout/fragment_more_app_linking_0".equals(tag)) {
          // fragment_more_app_linking uses ListScreenBinding3, and fragment_search_property_filter
          // uses ListScreenBindingImpl. They are distinct classes, so one cannot stand in for the
          // other.
          return new ListScreenBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_more_app_linking is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOFFERSANDSHOP: {
        if ("layout/fragment_offers_and_shop_0".equals(tag)) {
          return new SwipeListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_offers_and_shop is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTCONTENT: {
        if ("layout/fragment_product_content_0".equals(tag)) {
          // fragment_product_content takes RecyclerListBinding3Impl. The item layouts
          // item_product_content and item_product_content_web take ProductContentBinding2 and
          // ProductContentBinding3.
          return new RecyclerListBinding3Impl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_content is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTDETAIL: {
        if ("layout-sw600dp-land/fragment_product_detail_0".equals(tag)) {
          // The older product page's bindings (ProductDetailBinding2/3/4 on the left-out ProductDetailBinding)
          // stay out; the page binds this layout through eci.databinding.FragmentProductDetailBinding.
          // return new ProductDetailBinding4(component, view);
          return null;
        }
        if ("layout-sw600dp/fragment_product_detail_0".equals(tag)) {
          // See above.
          // return new ProductDetailBinding3(component, view);
          return null;
        }
        if ("layout/fragment_product_detail_0".equals(tag)) {
          // See above.
          // return new ProductDetailBinding2(component, view);
          return null;
        }
        throw new IllegalArgumentException("The tag for fragment_product_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTDETAILGALLERY: {
        if ("layout/fragment_product_detail_gallery_0".equals(tag)) {
          // fragment_product_detail_gallery uses ProductGalleryBinding2. The layout
          // item_gallery_preview_image uses GalleryMediaItemBinding, and
          // layout_three_sixty_gallery uses ThreeSixtyGalleryBindingImpl.
          return new ProductGalleryBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_detail_gallery is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTOVERVIEW: {
        if ("layout-sw600dp/fragment_product_overview_0".equals(tag)) {
          // Both implement the left-out ProductOverviewBinding, another fragment_product_overview version;
          // the overview page binds this layout through databinding.FragmentProductOverviewBinding.
          // return new ProductOverviewBindingImpl2(component, view);
          return null;
        }
        if ("layout/fragment_product_overview_0".equals(tag)) {
          // See above.
          // return new ProductOverviewBindingImpl(component, view);
          return null;
        }
        throw new IllegalArgumentException("The tag for fragment_product_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTREMINDER: {
        if ("layout/fragment_product_reminder_0".equals(tag)) {
          return new ProductReminderListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_reminder is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCH: {
        if ("layout/fragment_search_0".equals(tag)) {
          // fragment_search is bound by CampaignSectionBinding. The class name says nothing of
          // search, so trace the screen by its layout case, not by class name.
          return new CampaignSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHHISTORYANDTRENDS: {
        if ("layout/fragment_search_history_and_trends_0".equals(tag)) {
          // (the first commit's ExpandableCardBinding binds another view model version, with text,
          // expanded state and card flags that the screen's ExpandableItemViewModel lacks)
          return new CardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_history_and_trends is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHPRODUCTOVERVIEW: {
        if ("layout/fragment_search_product_overview_0".equals(tag)) {
          // fragment_search_product_overview takes ResultsLayoutBindingImpl, while the rows
          // item_search_result_overview and item_search_result_product are bound in the second
          // factory.
          return new ResultsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_product_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHPROPERTYFILTER: {
        if ("layout/fragment_search_property_filter_0".equals(tag)) {
          // fragment_search_property_filter and fragment_search_sort_and_filter, the two filter
          // screens, take ListScreenBindingImpl and ToolbarListBinding respectively.
          return new ListScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_property_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHSORTANDFILTER: {
        if ("layout/fragment_search_sort_and_filter_0".equals(tag)) {
          return new ToolbarListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_sort_and_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHSUGGESTIONS: {
        if ("layout/fragment_search_suggestions_0".equals(tag)) {
          // fragment_search_suggestions uses ProductOffersBinding. The layouts
          // item_search_history_trend_suggestion and item_search_suggestion_title use
          // SearchSuggestionItemBinding and SearchSuggestionTitleItemBindingImpl.
          return new ProductOffersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_suggestions is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHTABLET: {
        if ("layout/fragment_search_tablet_0".equals(tag)) {
          return new ToolbarContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_tablet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOPPINGCART: {
        if ("layout/fragment_shopping_cart_0".equals(tag)) {
          return new ToolbarContainerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shopping_cart is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOPPINGLIST: {
        if ("layout/fragment_shopping_list_0".equals(tag)) {
          // fragment_shopping_list takes SearchResultsBinding. The shopping-list layouts
          // item_product_shopping_list and layout_shopping_list_add_entry use
          // ShoppingListItemBinding3 and ShoppingListItemBindingImpl.
          return new SearchResultsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shopping_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIZEFIT: {
        if ("layout/fragment_size_fit_0".equals(tag)) {
          // fragment_size_fit uses SizeFitBindingImpl and item_size_fit uses SizeFitBinding3,
          // while item_size_single_fit takes ProgressItemBinding instead.
          return new SizeFitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_size_fit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTART: {
        if ("layout-sw600dp/fragment_start_0".equals(tag)) {
          // Both bind another StartViewModel version than the built one; the start page binds home_screen
          // through HomeScreenBindingImpl.
          // return new StartPageBinding(component, view);
          return null;
        }
        if ("layout/fragment_start_0".equals(tag)) {
          // See above.
          // return new QuickAccessToolbarBinding(component, view);
          return null;
        }
        throw new IllegalArgumentException("The tag for fragment_start is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTUTORIAL: {
        if ("layout/fragment_tutorial_0".equals(tag)) {
          // fragment_tutorial is bound by IndicatorBinding; it has a single default-folder tag and
          // no tablet variant.
          return new IndicatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tutorial is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEBVIEW: {
        if ("layout/fragment_webview_0".equals(tag)) {
          return new ToolbarWebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAPPLINKING: {
        if ("layout/item_app_linking_0".equals(tag)) {
          return new EvreToItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_app_linking is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCAMPAIGNGRID: {
        if ("layout/item_campaign_grid_0".equals(tag)) {
          return new CampaignItemCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_campaign_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCAMPAIGNGRIDCONTAINER: {
        if ("layout/item_campaign_grid_container_0".equals(tag)) {
          // item_campaign_grid_container takes RecyclerBindingImpl, while the item_campaign_grid
          // layout takes CampaignItemCardBinding. A change to one does not reach the other.
          return new RecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_campaign_grid_container is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCAMPAIGNGROUPTITLE: {
        if ("layout/item_campaign_group_title_0".equals(tag)) {
          return new CampaignGroupTitleBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_campaign_group_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCAMPAIGNLIST: {
        if ("layout/item_campaign_list_0".equals(tag)) {
          // item_campaign_list uses CampaignItemBindingImpl and item_campaign_group_title uses
          // CampaignGroupTitleBinding2. Note the Impl suffix on one and the numeral on the other
          // when searching for them.
          return new CampaignItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_campaign_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCAMPAIGNOVERVIEWHEADERSMALL: {
        if ("layout/item_campaign_overview_header_small_0".equals(tag)) {
          // Three campaign overview layouts use related names: item_campaign_overview_header_small
          // gets CampaignOverviewBinding3, item_campaign_overview_navigation gets
          // CampaignOverviewBindingImpl, and item_campaign_overview_item gets
          // ClickableCardBinding.
          return new CampaignOverviewBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_campaign_overview_header_small is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCAMPAIGNOVERVIEWITEM: {
        if ("layout/item_campaign_overview_item_0".equals(tag)) {
          return new ClickableCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_campaign_overview_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCAMPAIGNOVERVIEWNAVIGATION: {
        if ("layout/item_campaign_overview_navigation_0".equals(tag)) {
          return new CampaignOverviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_campaign_overview_navigation is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTENTLINKGRID: {
        if ("layout/item_content_link_grid_0".equals(tag)) {
          // item_content_link_grid is bound by ContentLinkItemBindingImpl.
          return new ContentLinkItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_content_link_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOUNTRYSELECTION: {
        if ("layout/item_country_selection_0".equals(tag)) {
          return new CountryItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_country_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOUNTRYSELECTIONHEADER: {
        if ("layout/item_country_selection_header_0".equals(tag)) {
          return new CountrySelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_country_selection_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILTERCHIP: {
        if ("layout/item_filter_chip_0".equals(tag)) {
          // The filter layouts are spread over five classes: item_filter_chip takes
          // FilterOptionChipBindingImpl, item_filter_property takes FilterItemBinding3, and
          // item_filter_slider takes FilterOptionBindingImpl. In the second factory,
          // view_filter_chip takes FilterBindingImpl and view_filter_slider takes
          // FilterItemBinding. item_ and view_ layouts of the same kind do not share a class.
          return new FilterOptionChipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_chip is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILTERHEADER: {
        if ("layout/item_filter_header_0".equals(tag)) {
          // item_filter_header takes TitleTextBinding, a plain title binding with no filter state
          // in its name.
          return new TitleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILTERPROPERTY: {
        if ("layout/item_filter_property_0".equals(tag)) {
          return new FilterItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_property is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILTERSLIDER: {
        if ("layout/item_filter_slider_0".equals(tag)) {
          return new FilterOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_slider is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGALLERYPREVIEWIMAGE: {
        if ("layout/item_gallery_preview_image_0".equals(tag)) {
          return new GalleryMediaItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gallery_preview_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHEROTEASER: {
        if ("layout/item_hero_teaser_0".equals(tag)) {
          // item_hero_teaser is bound by WebViewBindingImpl, and item_web_link by
          // WebLinkBindingImpl in the second factory. The two web-named classes serve different
          // layouts.
          return new WebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hero_teaser is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTLOADING: {
        if ("layout/item_list_loading_0".equals(tag)) {
          // item_list_loading uses LottieIconBinding, while layout_product_content_skeleton in the
          // second factory uses LoadingShimmerBinding.
          return new LottieIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTCONTENT: {
        if ("layout/item_product_content_0".equals(tag)) {
          return new ProductContentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTCONTENTWEB: {
        if ("layout/item_product_content_web_0".equals(tag)) {
          // Number 50, the last case of this factory. The next internal number is handled by
          // createBindingGroupTwo.
          return new ProductContentBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_content_web is invalid. Received: " + tag);
      }
    }
    // Fallback for a number without a case. getDataBinder sends only 1 to 50 here, and each of
    // those has a case above that returns or throws.
    return null;
  }

  /**
   * Builds bindings for internal numbers 51 to 100 with the same tag comparison as
   * createBindingGroupOne. A matching tag returns a new binding on the given component and view,
   * and a tag outside the layout's variants throws IllegalArgumentException. Its switch covers all
   * fifty numbers, so the closing return null serves only numbers outside this range.
   */
  private final ViewDataBinding createBindingGroupTwo(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_ITEMPRODUCTOVERVIEWANCHOR: {
        if ("layout/item_product_overview_anchor_0".equals(tag)) {
          // item_product_overview_anchor, number 51, opens this block and is bound by
          // AnchorBindingImpl.
          return new AnchorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_overview_anchor is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTOVERVIEWANCHORLINK: {
        if ("layout/item_product_overview_anchor_link_0".equals(tag)) {
          // Its base AnchorLinkBinding is missing and nothing inflates item_product_overview_anchor_link.
          // return new AnchorLinkBindingImpl(component, view);
          return null;
        }
        throw new IllegalArgumentException("The tag for item_product_overview_anchor_link is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTOVERVIEWCAMPAIGNTEASER: {
        if ("layout/item_product_overview_campaign_teaser_0".equals(tag)) {
          // item_product_overview_campaign_teaser uses CampaignTeaserBinding2.
          return new CampaignTeaserBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_overview_campaign_teaser is invalid. Received: " + tag);
      }
      // Four tag variants share this layout, one per folder: sw720dp, sw600dp, the default folder
      // and sw600dp-land, and each gets its own binding class. The tags are compared literally, so
      // the sw600dp and sw600dp-land strings never match each other even though one begins like
      // the other.
      case  LAYOUT_ITEMPRODUCTOVERVIEWCOUPON: {
        if ("layout-sw720dp/item_product_overview_coupon_0".equals(tag)) {
          // The sw720dp folder's tag builds CouponBinding3.
          return new CouponBinding3(component, view);
        }
        if ("layout-sw600dp/item_product_overview_coupon_0".equals(tag)) {
          // The sw600dp folder's tag, with no orientation qualifier, builds CouponDetailBinding.
          return new CouponDetailBinding(component, view);
        }
        if ("layout/item_product_overview_coupon_0".equals(tag)) {
          // The default folder's tag builds CouponItemBinding. This is the variant inflated on
          // screens narrower than 600dp, where neither smallest-width folder applies.
          return new CouponItemBinding(component, view);
        }
        if ("layout-sw600dp-land/item_product_overview_coupon_0".equals(tag)) {
          // The sw600dp-land folder's tag builds CouponBinding2. It is tested last, but the order
          // of these checks changes nothing.
          return new CouponBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_overview_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTOVERVIEWDISCLAIMER: {
        if ("layout/item_product_overview_disclaimer_0".equals(tag)) {
          // item_product_overview_disclaimer is bound by ComposeTeaserBinding.
          // item_product_overview_sponsored_campaign_banner and item_search_ad_banner take the
          // other compose-named classes, ComposeViewBindingImpl and ComposeHostBinding.
          return new ComposeTeaserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_overview_disclaimer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTOVERVIEWEMOTIONALTEASER: {
        if ("layout/item_product_overview_emotional_teaser_0".equals(tag)) {
          // item_product_overview_emotional_teaser uses EmotionalTeaserBinding, and the grid and
          // header teasers next to it use GridTeaserBindingImpl and HeaderTeaserBindingImpl.
          return new EmotionalTeaserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_overview_emotional_teaser is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTOVERVIEWGRIDTEASER: {
        if ("layout/item_product_overview_grid_teaser_0".equals(tag)) {
          return new GridTeaserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_overview_grid_teaser is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTOVERVIEWHEADERTEASER: {
        if ("layout/item_product_overview_header_teaser_0".equals(tag)) {
          return new HeaderTeaserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_overview_header_teaser is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTOVERVIEWPRODUCTBIG: {
        if ("layout/item_product_overview_product_big_0".equals(tag)) {
          // The big and small product layouts have separate classes: ProductOverviewBinding3 here,
          // and ProductOverviewBindingImpl3 for item_product_overview_product_small.
          return new ProductOverviewBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_overview_product_big is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTOVERVIEWPRODUCTSMALL: {
        if ("layout/item_product_overview_product_small_0".equals(tag)) {
          return new ProductOverviewBindingImpl3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_overview_product_small is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTOVERVIEWSECTIONTITLE: {
        if ("layout/item_product_overview_section_title_0".equals(tag)) {
          // item_product_overview_section_title takes SectionTitleBinding2Impl, whose name carries
          // both a numeral and the Impl suffix.
          return new SectionTitleBinding2Impl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_overview_section_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTOVERVIEWSPONSOREDCAMPAIGNBANNER: {
        if ("layout/item_product_overview_sponsored_campaign_banner_0".equals(tag)) {
          return new ComposeViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_overview_sponsored_campaign_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTRECALL: {
        if ("layout/item_product_recall_0".equals(tag)) {
          return new LanteDexStartItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_recall is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTRECOMMENDATIONV1: {
        if ("layout/item_product_recommendation_v1_0".equals(tag)) {
          // The two recommendation item layouts, v1 and v2, keep separate classes:
          // ProductRecommendationBindingImpl and ProductRecommendationBindingImpl2.
          return new ProductRecommendationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_recommendation_v1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTRECOMMENDATIONV2: {
        if ("layout/item_product_recommendation_v2_0".equals(tag)) {
          return new ProductRecommendationBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_recommendation_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTREMINDERALARM: {
        if ("layout/item_product_reminder_alarm_0".equals(tag)) {
          // item_product_reminder_alarm uses ProductReminderBindingImpl, and
          // item_product_reminder_notification uses ProductReminderItemBinding. The screen layout
          // fragment_product_reminder uses ProductReminderListBinding in the first factory.
          return new ProductReminderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_reminder_alarm is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTREMINDERNOTIFICATION: {
        if ("layout/item_product_reminder_notification_0".equals(tag)) {
          return new ProductReminderItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_reminder_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTSHOPPINGLIST: {
        if ("layout/item_product_shopping_list_0".equals(tag)) {
          return new ShoppingListItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_shopping_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTVARIANTOPTION: {
        if ("layout/item_product_variant_option_0".equals(tag)) {
          // item_product_variant_option is bound by BooleanTextItemBinding.
          return new BooleanTextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_variant_option is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTVARIANTOPTIONTITLE: {
        if ("layout/item_product_variant_option_title_0".equals(tag)) {
          // No class of the tree is TextStateBindingImpl, no binding base inflates
          // item_product_variant_option_title and nothing inflates it.
          // return new TextStateBindingImpl(component, view);
          return null;
        }
        throw new IllegalArgumentException("The tag for item_product_variant_option_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROPERTIESFILTER: {
        if ("layout/item_properties_filter_0".equals(tag)) {
          // item_properties_filter takes RatingSortFilterBindingImpl, not one of the filter-named
          // classes used for the chip, property and slider layouts.
          return new RatingSortFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_properties_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHADBANNER: {
        if ("layout/item_search_ad_banner_0".equals(tag)) {
          return new ComposeHostBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_ad_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHHISTORYTRENDSUGGESTION: {
        if ("layout/item_search_history_trend_suggestion_0".equals(tag)) {
          return new SearchSuggestionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_history_trend_suggestion is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHRESULTOVERVIEW: {
        if ("layout/item_search_result_overview_0".equals(tag)) {
          // item_search_result_overview takes ProductDetailLoadingBinding, and
          // item_search_result_product takes SearchProductItemBinding. The names do not mirror the
          // layouts, so rely on these cases when tracing a search result row.
          return new ProductDetailLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_result_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHRESULTPRODUCT: {
        if ("layout/item_search_result_product_0".equals(tag)) {
          return new SearchProductItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_result_product is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHSUGGESTION: {
        if ("layout/item_search_suggestion_0".equals(tag)) {
          // No class of the tree is SearchSuggestionTextBinding, no binding base inflates
          // item_search_suggestion and nothing inflates it.
          // return new SearchSuggestionTextBinding(component, view);
          return null;
        }
        throw new IllegalArgumentException("The tag for item_search_suggestion is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHSUGGESTIONTITLE: {
        if ("layout/item_search_suggestion_title_0".equals(tag)) {
          return new SearchSuggestionTitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_suggestion_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSIZEFIT: {
        if ("layout/item_size_fit_0".equals(tag)) {
          // item_size_fit takes SizeFitBinding3, while item_size_single_fit below takes
          // ProgressItemBinding.
          return new SizeFitBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_size_fit is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSIZESINGLEFIT: {
        if ("layout/item_size_single_fit_0".equals(tag)) {
          return new ProgressItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_size_single_fit is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTAGGERINGLEGALNOTE: {
        if ("layout/item_staggering_legal_note_0".equals(tag)) {
          // item_staggering_legal_note is bound by PlainTextBinding.
          return new PlainTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_staggering_legal_note is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTARTEXTTEASER: {
        if ("layout/item_star_text_teaser_0".equals(tag)) {
          // item_star_text_teaser takes StarTextTeaserBinding2.
          return new StarTextTeaserBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_star_text_teaser is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTARTRECIPE: {
        if ("layout/item_start_recipe_0".equals(tag)) {
          // item_start_recipe is bound by RecipeBinding, and view_start_recipes by
          // RecipesSliderBindingImpl in the third factory.
          return new RecipeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_start_recipe is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWEBLINK: {
        if ("layout/item_web_link_0".equals(tag)) {
          return new WebLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_web_link is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTENERGYLABELS: {
        if ("layout/layout_energy_labels_0".equals(tag)) {
          // layout_energy_labels takes EnergyLabelBindingImpl.
          return new EnergyLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_energy_labels is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINSTANTFINANCING: {
        if ("layout/layout_instant_financing_0".equals(tag)) {
          // Its base ProductNameBaseBinding is missing and nothing inflates layout_instant_financing through it.
          // return new ProductNameBinding(component, view);
          return null;
        }
        throw new IllegalArgumentException("The tag for layout_instant_financing is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPRODUCTCONTENTSKELETON: {
        if ("layout/layout_product_content_skeleton_0".equals(tag)) {
          return new LoadingShimmerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_product_content_skeleton is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSEARCHRESULTINFOPILL: {
        if ("layout/layout_search_result_info_pill_0".equals(tag)) {
          // No class of the tree is LayoutSearchResultInfoPillBinding, no binding base inflates
          // layout_search_result_info_pill and nothing inflates it.
          // return new LayoutSearchResultInfoPillBinding(component, view);
          return null;
        }
        throw new IllegalArgumentException("The tag for layout_search_result_info_pill is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSHOPPINGLISTADDENTRY: {
        if ("layout/layout_shopping_list_add_entry_0".equals(tag)) {
          // layout_shopping_list_add_entry takes ShoppingListItemBindingImpl, a sibling of the
          // ShoppingListItemBinding3 used for item_product_shopping_list.
          return new ShoppingListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_shopping_list_add_entry is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSTOREAVAILABILITY: {
        if ("layout/layout_store_availability_0".equals(tag)) {
          // layout_store_availability is included only by the left-out center area (ProductDetailBinding7),
          // and its binding reads members the built ProductInfoBinding and model lack.
          // return new ProductDetailBindingImpl(component, view);
          return null;
        }
        throw new IllegalArgumentException("The tag for layout_store_availability is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTHREESIXTYGALLERY: {
        if ("layout/layout_three_sixty_gallery_0".equals(tag)) {
          return new ThreeSixtyGalleryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_three_sixty_gallery is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEMPTYFILTER: {
        if ("layout/view_empty_filter_0".equals(tag)) {
          // view_empty_filter is bound by SectionHeaderBindingImpl.
          return new SectionHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_empty_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFILTERCHIP: {
        if ("layout/view_filter_chip_0".equals(tag)) {
          return new FilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_filter_chip is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFILTERSLIDER: {
        if ("layout/view_filter_slider_0".equals(tag)) {
          return new FilterItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_filter_slider is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINFOBOX: {
        if ("layout/view_info_box_0".equals(tag)) {
          // view_info_box takes InfoBoxBinding2.
          return new InfoBoxBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_info_box is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLASTSEENPRODUCTS: {
        if ("layout/view_last_seen_products_0".equals(tag)) {
          return new LottieListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_last_seen_products is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOTTIANIMATIONDIALOG: {
        if ("layout/view_lotti_animation_dialog_0".equals(tag)) {
          // No class of the tree is LottieBindingImpl, no binding base inflates
          // view_lotti_animation_dialog and nothing inflates it.
          // return new LottieBindingImpl(component, view);
          return null;
        }
        throw new IllegalArgumentException("The tag for view_lotti_animation_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRICELABELSHOPPINGCART: {
        if ("layout/view_price_label_shopping_cart_0".equals(tag)) {
          // view_price_label_shopping_cart is bound by ProductInfoBindingImpl.
          return new ProductInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_price_label_shopping_cart is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTDETAILBOTTOMAREA: {
        if ("layout/view_product_detail_bottom_area_0".equals(tag)) {
          // Included only by the left-out ProductDetailBinding variants; its base WebPageBinding is left out.
          // return new BrandLinkWebBinding(component, view);
          return null;
        }
        throw new IllegalArgumentException("The tag for view_product_detail_bottom_area is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTDETAILBOTTOMAREADRAWER: {
        if ("layout/view_product_detail_bottom_area_drawer_0".equals(tag)) {
          // view_product_detail_bottom_area_drawer is included by no built layout, and its binding reads
          // the missing product.ProductDetailViewModel and brandlink.BrandLinkDrawerBinding.
          // return new ProductRecommendationsBinding(component, view);
          return null;
        }
        throw new IllegalArgumentException("The tag for view_product_detail_bottom_area_drawer is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTDETAILCALLTOACTIONAREA: {
        // Three tag variants, one per folder (default, sw600dp-land and sw600dp), each with its
        // own class. As with the coupon layout, equality is exact, so the -land tag never falls
        // into the sw600dp branch.
        if ("layout/view_product_detail_call_to_action_area_0".equals(tag)) {
          // The default folder's tag builds ProductActionsBinding.
          return new ProductActionsBinding(component, view);
        }
        if ("layout-sw600dp-land/view_product_detail_call_to_action_area_0".equals(tag)) {
          // The sw600dp-land folder's tag builds ProductDetailButtonsBinding2.
          return new ProductDetailButtonsBinding2(component, view);
        }
        if ("layout-sw600dp/view_product_detail_call_to_action_area_0".equals(tag)) {
          // The sw600dp folder's tag, with no orientation qualifier, builds
          // ProductDetailButtonsBinding.
          return new ProductDetailButtonsBinding(component, view);
        }
        // Number 100 ends this block. Its drawer counterpart, number 101, is handled in
        // createBindingGroupThree.
        throw new IllegalArgumentException("The tag for view_product_detail_call_to_action_area is invalid. Received: " + tag);
      }
    }
    // Fallback for a number outside 51 to 100, which getDataBinder does not send here.
    return null;
  }

  /**
   * Covers internal numbers 101 to 114, the remainder after two full blocks of fifty, with the
   * same tag check and exception as the other two factories. There is room for 36 more numbers
   * (115 to 150) before (id - 1) / 50 reaches 3, a value getDataBinder has no case for.
   */
  private final ViewDataBinding createBindingGroupThree(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_VIEWPRODUCTDETAILCALLTOACTIONAREADRAWER: {
        if ("layout/view_product_detail_call_to_action_area_drawer_0".equals(tag)) {
          // No class of the tree is ProductDetailButtonBarBinding, no binding base inflates
          // view_product_detail_call_to_action_area_drawer and nothing inflates it.
          // return new ProductDetailButtonBarBinding(component, view);
          return null;
        }
        throw new IllegalArgumentException("The tag for view_product_detail_call_to_action_area_drawer is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTDETAILCENTERAREA: {
        if ("layout/view_product_detail_center_area_0".equals(tag)) {
          // Reads page model members that neither the page model nor its view model has.
          // return new ProductDetailBinding7(component, view);
          return null;
        }
        throw new IllegalArgumentException("The tag for view_product_detail_center_area is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTDETAILPRIMARYBUTTON: {
        if ("layout/view_product_detail_primary_button_0".equals(tag)) {
          // view_product_detail_primary_button uses ActionButtonBinding, and
          // view_product_reminder_notification_permission uses ActionButtonBindingImpl. They are
          // different classes for different layouts.
          return new ActionButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_detail_primary_button is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTDETAILRECOMMENDATIONS: {
        if ("layout/view_product_detail_recommendations_0".equals(tag)) {
          // view_product_detail_recommendations is bound by ProgressListBinding, and
          // view_product_recommendations by ProductRecommendationsBinding3.
          return new ProgressListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_detail_recommendations is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTDETAILRETAILAVAILABILITYANDPRICE: {
        if ("layout/view_product_detail_retail_availability_and_price_0".equals(tag)) {
          // A product detail binding on the left-out StatusBinding that nothing inflates; both read
          // PriceLabelBinding types the tree lacks.
          // return new PriceSignetBinding(component, view);
          return null;
        }
        throw new IllegalArgumentException("The tag for view_product_detail_retail_availability_and_price is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTDETAILSECONDARYBUTTON: {
        if ("layout/view_product_detail_secondary_button_0".equals(tag)) {
          // view_product_detail_secondary_button is bound by ProductTileBinding, a different class
          // from the primary button's ActionButtonBinding.
          return new ProductTileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_detail_secondary_button is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTRECOMMENDATIONS: {
        if ("layout/view_product_recommendations_0".equals(tag)) {
          return new ProductRecommendationsBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_recommendations is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTRECOMMENDATIONSDRAWER: {
        if ("layout/view_product_recommendations_drawer_0".equals(tag)) {
          // No class of the tree is ProductRecommendationsBinding4; the drawer's recommendations are
          // ProductRecommendationsBinding's.
          // return new ProductRecommendationsBinding4(component, view);
          return null;
        }
        throw new IllegalArgumentException("The tag for view_product_recommendations_drawer is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTREMINDERNOTIFICATIONPERMISSION: {
        if ("layout/view_product_reminder_notification_permission_0".equals(tag)) {
          return new ActionButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_reminder_notification_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPROMOTION: {
        if ("layout/view_promotion_0".equals(tag)) {
          // Its base LoadingOverlayBaseBinding is missing and nothing inflates view_promotion.
          // return new LoadingOverlayBinding(component, view);
          return null;
        }
        throw new IllegalArgumentException("The tag for view_promotion is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWQUICKACCESSBUTTON: {
        if ("layout/view_quick_access_button_0".equals(tag)) {
          // view_quick_access_button takes QuickAccessButtonBinding2.
          return new QuickAccessButtonBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_quick_access_button is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSEARCHVIEW: {
        if ("layout/view_search_view_0".equals(tag)) {
          // No class of the tree is ViewSearchViewBinding, no binding base inflates view_search_view
          // and nothing inflates it.
          // return new ViewSearchViewBinding(component, view);
          return null;
        }
        throw new IllegalArgumentException("The tag for view_search_view is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSTARTLASTSEENPRODUCTS: {
        if ("layout/view_start_last_seen_products_0".equals(tag)) {
          return new LastSeenSliderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_start_last_seen_products is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSTARTRECIPES: {
        if ("layout/view_start_recipes_0".equals(tag)) {
          // Number 114, the highest internal number and the last case of the last factory.
          return new RecipesSliderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_start_recipes is invalid. Received: " + tag);
      }
    }
    // Fallback for a number outside 101 to 114.
    return null;
  }

  /**
   * Lists the mappers of the packages this module depends on, thirty in all. The data binding
   * library merges them with this mapper, so a layout unknown here can be resolved by one of them.
   * Each call builds a fresh ArrayList holding fresh mapper instances, sized 30 to match the
   * entries.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(30);
    // The library's base adapters mapper comes first. The other entries follow in order of their
    // package names.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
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
    result.add(new com.velvevex.mobile.privacy.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.product.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.push.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.recommendation.DataBinderMapperImpl());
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

  /**
   * Turns a binding variable id into its name through BrIdNames. Ids 0 to 143 have names. Any
   * other id, such as 144 or -1, gives null, because SparseArray.get returns null for a missing
   * key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first access here initializes BrIdNames, so the name table is built only when a name is
    // first requested.
    String tmpVal = BrIdNames.brIdNames.get(localId);
    return tmpVal;
  }

  /**
   * Creates the binding for a single root view. The resource id is first converted to an internal
   * number, and only a known layout goes further; its root view must then carry a tag, which picks
   * the variant. Example: item_product_overview_coupon maps to 54, (54 - 1) / 50 = 1 sends it to
   * createBindingGroupTwo, and a tag of layout-sw600dp/item_product_overview_coupon_0 yields
   * CouponDetailBinding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not listed in layoutIds comes back as 0, the default of SparseIntArray.get.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Zero means the layout belongs elsewhere. The method then skips the tag check and returns
    // null, so untagged views from other modules never reach the exception.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view passed in. It names both the layout and the folder the
      // inflated file came from, and the factories compare it as text.
      final Object tag = view.getTag();
      if(tag == null) {
        // A mapped layout whose root has no tag cannot be matched to a variant, so the call fails
        // with a RuntimeException instead of picking a binding class.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 per factory method
      switch((localizedLayoutId - 1) / 50) {
        // Numbers 1 to 50. For example, fragment_start is number 28, and (28 - 1) / 50 = 0.
        case 0: {
          return createBindingGroupOne(component, view, localizedLayoutId, tag);
        }
        // Numbers 51 to 100. For example, item_web_link is number 83, and (83 - 1) / 50 = 1.
        case 1: {
          return createBindingGroupTwo(component, view, localizedLayoutId, tag);
        }
        // Numbers 101 to 114. For example, view_quick_access_button is number 111, and (111 - 1) /
        // 50 = 2.
        case 2: {
          return createBindingGroupThree(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for any layout id absent from layoutIds. A quotient above 2 cannot occur while
    // internal numbers stop at 114.
    return null;
  }

  /**
   * Maps a root-view tag back to its layout resource id through LayoutTagIds. Every variant tag of
   * a layout resolves to the same id; both layout/fragment_start_0 and
   * layout-sw600dp/fragment_start_0 give LayoutIds.fragment_start. A null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched, so such a call does not initialize
    // LayoutTagIds.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a tag that is not listed, such as one with an unknown folder or
    // one from another module's layout.
    Integer tmpVal = LayoutTagIds.layoutTagIds.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so the null case is turned into 0
    // first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Takes several root views for one layout and checks the tag of the first one only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any table lookup, so views[0] below is never read
    // out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view method: an unmapped id gives 0 and skips the tag check.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A mapped layout whose first root has no tag throws, as in the single-view path.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Tag-to-layout-id table read by getLayoutId. As a nested class, it is filled by its static
   * block on the first read of layoutTagIds, not when the outer class loads. It holds 124 entries
   * for 114 layouts, because ten tags are extra folder variants: one for
   * fragment_connectivity_error, two for fragment_product_detail, one for
   * fragment_product_overview, one for fragment_start, three for item_product_overview_coupon and
   * two for view_product_detail_call_to_action_area.
   */
  private static class LayoutTagIds {
    /**
     * The capacity of 124 matches the number of puts below. Several keys share one value, so an id
     * cannot be turned back into a unique tag with this map.
     */
    static final HashMap<String, Integer> layoutTagIds = new HashMap<String, Integer>(124);

    static {
      // Each key is the exact tag string the factory methods accept. A tag spelled differently
      // here and there would resolve to a layout id, yet fail with IllegalArgumentException in
      // getDataBinder.
      layoutTagIds.put("layout/activity_offline_0", LayoutIds.activity_offline);
      layoutTagIds.put("layout/dialog_abandoner_0", LayoutIds.dialog_abandoner);
      layoutTagIds.put("layout/dialog_login_0", LayoutIds.dialog_login);
      layoutTagIds.put("layout/fragment_bestseller_overview_0", LayoutIds.fragment_bestseller_overview);
      layoutTagIds.put("layout/fragment_campaign_overview_0", LayoutIds.fragment_campaign_overview);
      layoutTagIds.put("layout/fragment_connectivity_error_0", LayoutIds.fragment_connectivity_error);
      // Second key for the same id as the entry before: both connectivity variants report
      // LayoutIds.fragment_connectivity_error.
      layoutTagIds.put("layout-sw600dp/fragment_connectivity_error_0", LayoutIds.fragment_connectivity_error);
      layoutTagIds.put("layout/fragment_country_selection_0", LayoutIds.fragment_country_selection);
      layoutTagIds.put("layout/fragment_delivery_restriction_0", LayoutIds.fragment_delivery_restriction);
      layoutTagIds.put("layout/fragment_last_seen_products_0", LayoutIds.fragment_last_seen_products);
      layoutTagIds.put("layout/fragment_mgm_checkout_0", LayoutIds.fragment_mgm_checkout);
      layoutTagIds.put("layout/fragment_more_app_linking_0", LayoutIds.fragment_more_app_linking);
      layoutTagIds.put("layout/fragment_offers_and_shop_0", LayoutIds.fragment_offers_and_shop);
      layoutTagIds.put("layout/fragment_product_content_0", LayoutIds.fragment_product_content);
      // Three keys, one per folder, all give LayoutIds.fragment_product_detail.
      layoutTagIds.put("layout-sw600dp-land/fragment_product_detail_0", LayoutIds.fragment_product_detail);
      layoutTagIds.put("layout-sw600dp/fragment_product_detail_0", LayoutIds.fragment_product_detail);
      layoutTagIds.put("layout/fragment_product_detail_0", LayoutIds.fragment_product_detail);
      layoutTagIds.put("layout/fragment_product_detail_gallery_0", LayoutIds.fragment_product_detail_gallery);
      layoutTagIds.put("layout-sw600dp/fragment_product_overview_0", LayoutIds.fragment_product_overview);
      layoutTagIds.put("layout/fragment_product_overview_0", LayoutIds.fragment_product_overview);
      layoutTagIds.put("layout/fragment_product_reminder_0", LayoutIds.fragment_product_reminder);
      layoutTagIds.put("layout/fragment_search_0", LayoutIds.fragment_search);
      layoutTagIds.put("layout/fragment_search_history_and_trends_0", LayoutIds.fragment_search_history_and_trends);
      layoutTagIds.put("layout/fragment_search_product_overview_0", LayoutIds.fragment_search_product_overview);
      layoutTagIds.put("layout/fragment_search_property_filter_0", LayoutIds.fragment_search_property_filter);
      layoutTagIds.put("layout/fragment_search_sort_and_filter_0", LayoutIds.fragment_search_sort_and_filter);
      layoutTagIds.put("layout/fragment_search_suggestions_0", LayoutIds.fragment_search_suggestions);
      layoutTagIds.put("layout/fragment_search_tablet_0", LayoutIds.fragment_search_tablet);
      layoutTagIds.put("layout/fragment_shopping_cart_0", LayoutIds.fragment_shopping_cart);
      layoutTagIds.put("layout/fragment_shopping_list_0", LayoutIds.fragment_shopping_list);
      layoutTagIds.put("layout/fragment_size_fit_0", LayoutIds.fragment_size_fit);
      // Both start-screen tags, sw600dp and default, resolve to LayoutIds.fragment_start.
      layoutTagIds.put("layout-sw600dp/fragment_start_0", LayoutIds.fragment_start);
      layoutTagIds.put("layout/fragment_start_0", LayoutIds.fragment_start);
      layoutTagIds.put("layout/fragment_tutorial_0", LayoutIds.fragment_tutorial);
      layoutTagIds.put("layout/fragment_webview_0", LayoutIds.fragment_webview);
      layoutTagIds.put("layout/item_app_linking_0", LayoutIds.item_app_linking);
      layoutTagIds.put("layout/item_campaign_grid_0", LayoutIds.item_campaign_grid);
      layoutTagIds.put("layout/item_campaign_grid_container_0", LayoutIds.item_campaign_grid_container);
      layoutTagIds.put("layout/item_campaign_group_title_0", LayoutIds.item_campaign_group_title);
      layoutTagIds.put("layout/item_campaign_list_0", LayoutIds.item_campaign_list);
      layoutTagIds.put("layout/item_campaign_overview_header_small_0", LayoutIds.item_campaign_overview_header_small);
      layoutTagIds.put("layout/item_campaign_overview_item_0", LayoutIds.item_campaign_overview_item);
      layoutTagIds.put("layout/item_campaign_overview_navigation_0", LayoutIds.item_campaign_overview_navigation);
      layoutTagIds.put("layout/item_content_link_grid_0", LayoutIds.item_content_link_grid);
      layoutTagIds.put("layout/item_country_selection_0", LayoutIds.item_country_selection);
      layoutTagIds.put("layout/item_country_selection_header_0", LayoutIds.item_country_selection_header);
      layoutTagIds.put("layout/item_filter_chip_0", LayoutIds.item_filter_chip);
      layoutTagIds.put("layout/item_filter_header_0", LayoutIds.item_filter_header);
      layoutTagIds.put("layout/item_filter_property_0", LayoutIds.item_filter_property);
      layoutTagIds.put("layout/item_filter_slider_0", LayoutIds.item_filter_slider);
      layoutTagIds.put("layout/item_gallery_preview_image_0", LayoutIds.item_gallery_preview_image);
      layoutTagIds.put("layout/item_hero_teaser_0", LayoutIds.item_hero_teaser);
      layoutTagIds.put("layout/item_list_loading_0", LayoutIds.item_list_loading);
      layoutTagIds.put("layout/item_product_content_0", LayoutIds.item_product_content);
      layoutTagIds.put("layout/item_product_content_web_0", LayoutIds.item_product_content_web);
      layoutTagIds.put("layout/item_product_overview_anchor_0", LayoutIds.item_product_overview_anchor);
      layoutTagIds.put("layout/item_product_overview_anchor_link_0", LayoutIds.item_product_overview_anchor_link);
      layoutTagIds.put("layout/item_product_overview_campaign_teaser_0", LayoutIds.item_product_overview_campaign_teaser);
      // Four coupon tags share LayoutIds.item_product_overview_coupon, matching the folder set the
      // second factory tests.
      layoutTagIds.put("layout-sw720dp/item_product_overview_coupon_0", LayoutIds.item_product_overview_coupon);
      layoutTagIds.put("layout-sw600dp/item_product_overview_coupon_0", LayoutIds.item_product_overview_coupon);
      layoutTagIds.put("layout/item_product_overview_coupon_0", LayoutIds.item_product_overview_coupon);
      layoutTagIds.put("layout-sw600dp-land/item_product_overview_coupon_0", LayoutIds.item_product_overview_coupon);
      layoutTagIds.put("layout/item_product_overview_disclaimer_0", LayoutIds.item_product_overview_disclaimer);
      layoutTagIds.put("layout/item_product_overview_emotional_teaser_0", LayoutIds.item_product_overview_emotional_teaser);
      layoutTagIds.put("layout/item_product_overview_grid_teaser_0", LayoutIds.item_product_overview_grid_teaser);
      layoutTagIds.put("layout/item_product_overview_header_teaser_0", LayoutIds.item_product_overview_header_teaser);
      layoutTagIds.put("layout/item_product_overview_product_big_0", LayoutIds.item_product_overview_product_big);
      layoutTagIds.put("layout/item_product_overview_product_small_0", LayoutIds.item_product_overview_product_small);
      layoutTagIds.put("layout/item_product_overview_section_title_0", LayoutIds.item_product_overview_section_title);
      layoutTagIds.put("layout/item_product_overview_sponsored_campaign_banner_0", LayoutIds.item_product_overview_sponsored_campaign_banner);
      layoutTagIds.put("layout/item_product_recall_0", LayoutIds.item_product_recall);
      layoutTagIds.put("layout/item_product_recommendation_v1_0", LayoutIds.item_product_recommendation_v1);
      layoutTagIds.put("layout/item_product_recommendation_v2_0", LayoutIds.item_product_recommendation_v2);
      layoutTagIds.put("layout/item_product_reminder_alarm_0", LayoutIds.item_product_reminder_alarm);
      layoutTagIds.put("layout/item_product_reminder_notification_0", LayoutIds.item_product_reminder_notification);
      layoutTagIds.put("layout/item_product_shopping_list_0", LayoutIds.item_product_shopping_list);
      layoutTagIds.put("layout/item_product_variant_option_0", LayoutIds.item_product_variant_option);
      layoutTagIds.put("layout/item_product_variant_option_title_0", LayoutIds.item_product_variant_option_title);
      layoutTagIds.put("layout/item_properties_filter_0", LayoutIds.item_properties_filter);
      layoutTagIds.put("layout/item_search_ad_banner_0", LayoutIds.item_search_ad_banner);
      layoutTagIds.put("layout/item_search_history_trend_suggestion_0", LayoutIds.item_search_history_trend_suggestion);
      layoutTagIds.put("layout/item_search_result_overview_0", LayoutIds.item_search_result_overview);
      layoutTagIds.put("layout/item_search_result_product_0", LayoutIds.item_search_result_product);
      layoutTagIds.put("layout/item_search_suggestion_0", LayoutIds.item_search_suggestion);
      layoutTagIds.put("layout/item_search_suggestion_title_0", LayoutIds.item_search_suggestion_title);
      layoutTagIds.put("layout/item_size_fit_0", LayoutIds.item_size_fit);
      layoutTagIds.put("layout/item_size_single_fit_0", LayoutIds.item_size_single_fit);
      layoutTagIds.put("layout/item_staggering_legal_note_0", LayoutIds.item_staggering_legal_note);
      layoutTagIds.put("layout/item_star_text_teaser_0", LayoutIds.item_star_text_teaser);
      layoutTagIds.put("layout/item_start_recipe_0", LayoutIds.item_start_recipe);
      layoutTagIds.put("layout/item_web_link_0", LayoutIds.item_web_link);
      layoutTagIds.put("layout/layout_energy_labels_0", LayoutIds.layout_energy_labels);
      layoutTagIds.put("layout/layout_instant_financing_0", LayoutIds.layout_instant_financing);
      layoutTagIds.put("layout/layout_product_content_skeleton_0", LayoutIds.layout_product_content_skeleton);
      layoutTagIds.put("layout/layout_search_result_info_pill_0", LayoutIds.layout_search_result_info_pill);
      layoutTagIds.put("layout/layout_shopping_list_add_entry_0", LayoutIds.layout_shopping_list_add_entry);
      layoutTagIds.put("layout/layout_store_availability_0", LayoutIds.layout_store_availability);
      layoutTagIds.put("layout/layout_three_sixty_gallery_0", LayoutIds.layout_three_sixty_gallery);
      layoutTagIds.put("layout/view_empty_filter_0", LayoutIds.view_empty_filter);
      layoutTagIds.put("layout/view_filter_chip_0", LayoutIds.view_filter_chip);
      layoutTagIds.put("layout/view_filter_slider_0", LayoutIds.view_filter_slider);
      layoutTagIds.put("layout/view_info_box_0", LayoutIds.view_info_box);
      layoutTagIds.put("layout/view_last_seen_products_0", LayoutIds.view_last_seen_products);
      layoutTagIds.put("layout/view_lotti_animation_dialog_0", LayoutIds.view_lotti_animation_dialog);
      layoutTagIds.put("layout/view_price_label_shopping_cart_0", LayoutIds.view_price_label_shopping_cart);
      layoutTagIds.put("layout/view_product_detail_bottom_area_0", LayoutIds.view_product_detail_bottom_area);
      layoutTagIds.put("layout/view_product_detail_bottom_area_drawer_0", LayoutIds.view_product_detail_bottom_area_drawer);
      layoutTagIds.put("layout/view_product_detail_call_to_action_area_0", LayoutIds.view_product_detail_call_to_action_area);
      // Two extra folder tags for the call-to-action area, sharing the id of the default tag
      // above.
      layoutTagIds.put("layout-sw600dp-land/view_product_detail_call_to_action_area_0", LayoutIds.view_product_detail_call_to_action_area);
      layoutTagIds.put("layout-sw600dp/view_product_detail_call_to_action_area_0", LayoutIds.view_product_detail_call_to_action_area);
      layoutTagIds.put("layout/view_product_detail_call_to_action_area_drawer_0", LayoutIds.view_product_detail_call_to_action_area_drawer);
      layoutTagIds.put("layout/view_product_detail_center_area_0", LayoutIds.view_product_detail_center_area);
      layoutTagIds.put("layout/view_product_detail_primary_button_0", LayoutIds.view_product_detail_primary_button);
      layoutTagIds.put("layout/view_product_detail_recommendations_0", LayoutIds.view_product_detail_recommendations);
      layoutTagIds.put("layout/view_product_detail_retail_availability_and_price_0", LayoutIds.view_product_detail_retail_availability_and_price);
      layoutTagIds.put("layout/view_product_detail_secondary_button_0", LayoutIds.view_product_detail_secondary_button);
      layoutTagIds.put("layout/view_product_recommendations_0", LayoutIds.view_product_recommendations);
      layoutTagIds.put("layout/view_product_recommendations_drawer_0", LayoutIds.view_product_recommendations_drawer);
      layoutTagIds.put("layout/view_product_reminder_notification_permission_0", LayoutIds.view_product_reminder_notification_permission);
      layoutTagIds.put("layout/view_promotion_0", LayoutIds.view_promotion);
      layoutTagIds.put("layout/view_quick_access_button_0", LayoutIds.view_quick_access_button);
      layoutTagIds.put("layout/view_search_view_0", LayoutIds.view_search_view);
      layoutTagIds.put("layout/view_start_last_seen_products_0", LayoutIds.view_start_last_seen_products);
      // A layout added to layoutIds needs its tags here too, or getLayoutId returns 0 for it.
      layoutTagIds.put("layout/view_start_recipes_0", LayoutIds.view_start_recipes);
    }
  }

  /**
   * Name table for binding variable ids, read by convertBrIdToString and built on the first access
   * of brIdNames. Keys run from 0 to 143 without gaps, 144 entries matching the capacity. A name
   * can be looked up only by its number; nothing here searches by name.
   */
  private static class BrIdNames {
    static final SparseArray<String> brIdNames = new SparseArray<String>(144);

    static {
      // Id 0 is named _all, the data binding library's id for a change to every property at once.
      brIdNames.put(0, "_all");
      // Each number must pair with the same variable name that the binding classes use that number
      // for; otherwise convertBrIdToString reports a wrong name.
      brIdNames.put(1, "action");
      brIdNames.put(2, "anchorLinkModel");
      brIdNames.put(3, "anchorModel");
      brIdNames.put(4, "evreToModel");
      brIdNames.put(5, "availability");
      brIdNames.put(6, "bottomSheetTitle");
      brIdNames.put(7, "brandLinkModel");
      brIdNames.put(8, "brandLinkViewModel");
      brIdNames.put(9, "campaign");
      brIdNames.put(10, "campaignOverviewModel");
      brIdNames.put(11, "campaignTeaserModel");
      brIdNames.put(12, "cardElevation");
      brIdNames.put(13, "cardMarginBottom");
      brIdNames.put(14, "characteristicsModel");
      brIdNames.put(15, "choiceTitle");
      brIdNames.put(16, "closeable");
      brIdNames.put(17, "connectivityErrorViewModel");
      brIdNames.put(18, "contentLink");
      brIdNames.put(19, "countryModel");
      brIdNames.put(20, "ctaButton");
      brIdNames.put(21, "description");
      brIdNames.put(22, "emotionalTeaserModel");
      brIdNames.put(23, "emptyAnimation");
      brIdNames.put(24, "emptyText");
      brIdNames.put(25, "enableNotificationsButtonListener");
      brIdNames.put(26, "enableNotificationsButtonText");
      brIdNames.put(27, "enabled");
      brIdNames.put(28, "energyLabelModel");
      brIdNames.put(29, "energyLabels");
      brIdNames.put(30, "errorMessages");
      brIdNames.put(31, "expandedHeight");
      brIdNames.put(32, "flyer");
      brIdNames.put(33, "gridTeaserModel");
      brIdNames.put(34, "groupTitleItemModel");
      brIdNames.put(35, "hasLiveStock");
      brIdNames.put(36, "hasOnlineShop");
      brIdNames.put(37, "hasVariants");
      brIdNames.put(38, "header");
      brIdNames.put(39, "headerMarginStart");
      brIdNames.put(40, "headerTeaserModel");
      brIdNames.put(41, "headerViewStateModel");
      brIdNames.put(42, "hide");
      brIdNames.put(43, "hintText");
      brIdNames.put(44, "iconId");
      brIdNames.put(45, "iconRes");
      brIdNames.put(46, "imageIndicatorVisibility");
      brIdNames.put(47, "imageUrl");
      brIdNames.put(48, "infoBoxModel");
      brIdNames.put(49, "infoMessages");
      brIdNames.put(50, "instantFinancingInfoText");
      brIdNames.put(51, "isEnabled");
      brIdNames.put(52, "isFocused");
      brIdNames.put(53, "isInFullscreen");
      brIdNames.put(54, "isLoaded");
      brIdNames.put(55, "isLoading");
      brIdNames.put(56, "isOrientationLandscape");
      brIdNames.put(57, "isSelected");
      brIdNames.put(58, "isTablet");
      brIdNames.put(59, "isVariant");
      brIdNames.put(60, "isVisible");
      brIdNames.put(61, "item");
      brIdNames.put(62, "lastSeenSliderModel");
      brIdNames.put(63, "listener");
      brIdNames.put(64, "mapViewModel");
      brIdNames.put(65, "marginHorizontal");
      brIdNames.put(66, "marginSide");
      brIdNames.put(67, "marginTop");
      brIdNames.put(68, "marginVertical");
      brIdNames.put(69, "mediaItem");
      brIdNames.put(70, "model");
      brIdNames.put(71, "modelFlyer");
      brIdNames.put(72, "modelPreview");
      brIdNames.put(73, "moreMenuModel");
      brIdNames.put(74, "name");
      brIdNames.put(75, "noSuggestHintText");
      brIdNames.put(76, "notificationPermissionMessage");
      brIdNames.put(77, "notificationPermissionTitle");
      brIdNames.put(78, "okHttpBuilderSvg");
      brIdNames.put(79, "onClick");
      brIdNames.put(80, "onSizeFitClickListener");
      brIdNames.put(81, "onlyAvailableStoresSwitch");
      brIdNames.put(82, "onlyUpperSideCorner");
      brIdNames.put(83, "openingHoursModel");
      brIdNames.put(84, "priceAndCtaTopBottomSpace");
      brIdNames.put(85, "priceModel");
      brIdNames.put(86, "primaryCtaButton");
      brIdNames.put(87, "product");
      brIdNames.put(88, "productContentModel");
      brIdNames.put(89, "productDetailModel");
      brIdNames.put(90, "productOverviewProductModel");
      brIdNames.put(91, "lanteDex");
      brIdNames.put(92, "productRecommendationsViewModel");
      brIdNames.put(93, "productReminder");
      brIdNames.put(94, "productResultModel");
      brIdNames.put(95, "promotionModel");
      brIdNames.put(96, "rating");
      brIdNames.put(97, "ratingModel");
      brIdNames.put(98, "ratings");
      brIdNames.put(99, "recipe");
      brIdNames.put(100, "recommendation");
      brIdNames.put(101, "recommendations");
      brIdNames.put(102, "recommendationsTitle");
      brIdNames.put(103, "ribbonModel");
      brIdNames.put(104, "ribbonModelDealOfTheDay");
      brIdNames.put(105, "searchViewModel");
      brIdNames.put(106, "secondaryCtaButton");
      brIdNames.put(107, "sectionTitleModel");
      brIdNames.put(108, "selected");
      brIdNames.put(109, "selectionsViewId");
      brIdNames.put(110, "showLastSeenProducts");
      brIdNames.put(111, "showProductStrap");
      brIdNames.put(112, "showRatingFilter");
      brIdNames.put(113, "showStoreLocationButton");
      brIdNames.put(114, "signet");
      brIdNames.put(115, "signetModel");
      brIdNames.put(116, "signetModels");
      brIdNames.put(117, "sizeFitModel");
      brIdNames.put(118, "sizeTextId");
      brIdNames.put(119, "soldOut");
      brIdNames.put(120, "starTextLinkModel");
      brIdNames.put(121, "starTextTeaserModel");
      brIdNames.put(122, "store");
      brIdNames.put(123, "storeResources");
      brIdNames.put(124, "storeViewStateModel");
      brIdNames.put(125, "suggest");
      brIdNames.put(126, "sumOfRatings");
      brIdNames.put(127, "switchViewState");
      brIdNames.put(128, "text");
      brIdNames.put(129, "textId");
      brIdNames.put(130, "title");
      brIdNames.put(131, "toolbar");
      brIdNames.put(132, "topRibbonVisible");
      brIdNames.put(133, "userStoreSwitch");
      brIdNames.put(134, "variantOptionText");
      brIdNames.put(135, "viewHolder");
      brIdNames.put(136, "viewModel");
      brIdNames.put(137, "viewState");
      brIdNames.put(138, "visibility");
      brIdNames.put(139, "visible");
      brIdNames.put(140, "vm");
      brIdNames.put(141, "vmFlyer");
      brIdNames.put(142, "voucher");
      // Highest id, 143. Anything above it has no name here and gives null.
      brIdNames.put(143, "webLinkModel");
    }
  }
}
