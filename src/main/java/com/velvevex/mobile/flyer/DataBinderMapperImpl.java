/*
 * Resolves data-binding objects for this package's layouts in two steps. getLayoutId turns a view
 * tag string into a layout resource id through LayoutIdLookup. getDataBinder maps that id to a
 * small local index through layoutIndices, then checks the view's tag against the exact tag
 * strings for that layout and constructs the matching binding class. convertBrIdToString turns a
 * numeric binding property id into its name through BrIdLookup, and collectDependencies returns
 * mappers from other packages so lookups this class cannot answer can be tried there. All tables
 * are static, filled once in static initializers, and only read afterwards, so every instance
 * shares them.
 */
package com.velvevex.mobile.flyer;

import layouts.LayoutIds;

import app.ui.binding3.CheckableItemBindingImpl;
import app.ui.binding3.DownloadProgressItemBinding;
import app.ui.binding3.FlyerDetailBinding2;
import app.ui.binding3.FlyerPanelBinding;
import app.ui.binding3.ImageItemBindingImpl;
import app.ui.binding3.ItemTextBinding;
import app.ui.binding3.LayoutEmptyFlyerViewBinding;
import app.ui.binding3.LayoutFlyerLoadingBinding;
import app.ui.binding3.LayoutToolbarDownloadAllFlyerBinding;
import app.ui.binding3.LayoutToolbarRegionalizationHintBinding;
import app.ui.binding3.LoadingListBindingImpl;
import app.ui.binding3.ProductOverviewBinding2;
import app.ui.binding3.RecyclerBindingImpl;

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
     * Local indices start at 1 because SparseIntArray.get returns 0 for an absent key, and
     * getDataBinder treats 0 as a layout that is not its own. None of these constants may be 0,
     * and each must be distinct so the switch can tell layouts apart.
     */
    private static final int L_FRAGMENTFLYERDETAIL = 1;

    private static final int L_FRAGMENTFLYEROVERVIEW = 2;

    private static final int L_FRAGMENTFLYERPREVIEW = 3;

    private static final int L_FRAGMENTFLYERPRODUCTOVERVIEW = 4;

    private static final int L_ITEMFLYERDETAILPREVIEW = 5;

    private static final int L_ITEMFLYEROVERVIEW = 6;

    private static final int L_ITEMHEADEROVERVIEW = 7;

    private static final int L_ITEMPRODUCTFLYEROVERVIEW = 8;

    private static final int L_LAYOUTBOTTOMSHEETFLYERDETAIL = 9;

    private static final int L_LAYOUTDOWNLOADSTATUSDETAIL = 10;

    private static final int L_LAYOUTEMPTYFLYERVIEW = 11;

    private static final int L_LAYOUTFLYERLOADING = 12;

    /**
     * This index is registered in layoutIndices but has no switch case, so a correctly tagged view
     * of this layout falls through getDataBinder to return null.
     */
    private static final int L_LAYOUTMENUITEMDOWNLOAD = 13;

    private static final int L_LAYOUTTOOLBARDOWNLOADALLFLYER = 14;

    private static final int L_LAYOUTTOOLBARREGIONALIZATIONHINT = 15;

    // Maps layout resource ids to the local indices used in getDataBinder.
    private static final SparseIntArray layoutIndices = new SparseIntArray(15);

    static {
        // Keys are LayoutIds resource ids and values are the local constants above. The 15 puts
        // match the initial capacity of 15, and a layout not put here maps to 0, so getDataBinder
        // returns null for it without reading the tag.
        layoutIndices.put(LayoutIds.fragmentFlyerDetail, L_FRAGMENTFLYERDETAIL);
        layoutIndices.put(LayoutIds.fragmentFlyerOverview, L_FRAGMENTFLYEROVERVIEW);
        layoutIndices.put(LayoutIds.fragmentFlyerPreview, L_FRAGMENTFLYERPREVIEW);
        layoutIndices.put(LayoutIds.fragmentFlyerProductOverview, L_FRAGMENTFLYERPRODUCTOVERVIEW);
        layoutIndices.put(LayoutIds.itemFlyerDetailPreview, L_ITEMFLYERDETAILPREVIEW);
        layoutIndices.put(LayoutIds.itemFlyerOverview, L_ITEMFLYEROVERVIEW);
        layoutIndices.put(LayoutIds.itemHeaderOverview, L_ITEMHEADEROVERVIEW);
        layoutIndices.put(LayoutIds.itemProductFlyerOverview, L_ITEMPRODUCTFLYEROVERVIEW);
        layoutIndices.put(LayoutIds.layoutBottomSheetFlyerDetail, L_LAYOUTBOTTOMSHEETFLYERDETAIL);
        layoutIndices.put(LayoutIds.layoutDownloadStatusDetail, L_LAYOUTDOWNLOADSTATUSDETAIL);
        layoutIndices.put(LayoutIds.layoutEmptyFlyerView, L_LAYOUTEMPTYFLYERVIEW);
        layoutIndices.put(LayoutIds.layoutFlyerLoading, L_LAYOUTFLYERLOADING);
        layoutIndices.put(LayoutIds.layoutMenuItemDownload, L_LAYOUTMENUITEMDOWNLOAD);
        layoutIndices.put(LayoutIds.layoutToolbarDownloadAllFlyer, L_LAYOUTTOOLBARDOWNLOADALLFLYER);
        layoutIndices.put(LayoutIds.layoutToolbarRegionalizationHint, L_LAYOUTTOOLBARREGIONALIZATIONHINT);
    }
    /**
     * Builds a new list on each call holding one new mapper per dependency package, including the
     * androidx base adapters mapper. The 18 adds match the initial capacity, so the list does not
     * grow, and the list keeps the order of the adds.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(18);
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
        result.add(new com.velvevex.mobile.product.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.push.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.rest.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.shopping.cart.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.tracking.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.translate.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.utils.DataBinderMapperImpl());
        result.add(new com.velvevex.web.DataBinderMapperImpl());
        return result;
    }
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get yields null for an id not in the table, for example 63 or any negative
        // id, and that null is returned unchanged.
        String localizedName = BrIdLookup.brIdNames.get(localId);
        return localizedName;
    }
    /**
     * Trace: layoutId LayoutIds.fragmentFlyerDetail maps to local index 1, the tag
     * "layout/fragment_flyer_detail_0" matches, and a FlyerDetailBinding2 is built over the view.
     * A layout id from another package maps to 0 and returns null before the tag is touched. A
     * known layout with a wrong tag throws IllegalArgumentException naming the layout and the tag
     * that was received.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIndices.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only for known layouts, and it must be non-null because every case
            // picks its binding by comparing the tag to string literals.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
        // Layouts whose binding classes do not compile yet have no case here; they come back with
        // their bindings.
                case  L_FRAGMENTFLYERDETAIL: {
                    // The default and the sw600dp-land layout (a tablet in landscape) have the
                    // same slots, so both bind through FlyerDetailBinding2.
                    if ("layout/fragment_flyer_detail_0".equals(tag)
                            || "layout-sw600dp-land/fragment_flyer_detail_0".equals(tag)) {
                        return new FlyerDetailBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_flyer_detail is invalid. Received: " + tag);
                }
                case  L_FRAGMENTFLYEROVERVIEW: {
                    // The literal is the receiver of equals, so a tag of any type is compared
                    // without a cast or a null dereference, and a non-matching value reaches the
                    // throw below.
                    if ("layout/fragment_flyer_overview_0".equals(tag)) {
                        return new FlyerPanelBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_flyer_overview is invalid. Received: " + tag);
                }
                // Cases are not in index order, but the switch matches by value, so reordering
                // them does not change which binding is built.
                case  L_ITEMFLYEROVERVIEW: {
                    if ("layout/item_flyer_overview_0".equals(tag)) {
                        return new DownloadProgressItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_flyer_overview is invalid. Received: " + tag);
                }
                case  L_FRAGMENTFLYERPREVIEW: {
                    if ("layout/fragment_flyer_preview_0".equals(tag)) {
                        return new LoadingListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_flyer_preview is invalid. Received: " + tag);
                }
                case  L_ITEMFLYERDETAILPREVIEW: {
                    if ("layout/item_flyer_detail_preview_0".equals(tag)) {
                        return new ImageItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_flyer_detail_preview is invalid. Received: " + tag);
                }
                case  L_FRAGMENTFLYERPRODUCTOVERVIEW: {
                    if ("layout/fragment_flyer_product_overview_0".equals(tag)) {
                        return new RecyclerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_flyer_product_overview is invalid. Received: " + tag);
                }
                case  L_ITEMPRODUCTFLYEROVERVIEW: {
                    if ("layout/item_product_flyer_overview_0".equals(tag)) {
                        return new ProductOverviewBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_product_flyer_overview is invalid. Received: " + tag);
                }
                case  L_ITEMHEADEROVERVIEW: {
                    if ("layout/item_header_overview_0".equals(tag)) {
                        return new ItemTextBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_header_overview is invalid. Received: " + tag);
                }
                case  L_LAYOUTBOTTOMSHEETFLYERDETAIL: {
                    if ("layout/layout_bottom_sheet_flyer_detail_0".equals(tag)) {
                        return new CheckableItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_bottom_sheet_flyer_detail is invalid. Received: " + tag);
                }
                case  L_LAYOUTDOWNLOADSTATUSDETAIL: {
                    if ("layout/layout_download_status_detail_0".equals(tag)) {
                        return new app.ui.binding3.ProgressTileBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_download_status_detail is invalid. Received: " + tag);
                }
                case  L_LAYOUTEMPTYFLYERVIEW: {
                    if ("layout/layout_empty_flyer_view_0".equals(tag)) {
                        return new LayoutEmptyFlyerViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_empty_flyer_view is invalid. Received: " + tag);
                }
                case  L_LAYOUTFLYERLOADING: {
                    if ("layout/layout_flyer_loading_0".equals(tag)) {
                        return new LayoutFlyerLoadingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_flyer_loading is invalid. Received: " + tag);
                }
                case  L_LAYOUTTOOLBARDOWNLOADALLFLYER: {
                    if ("layout/layout_toolbar_download_all_flyer_0".equals(tag)) {
                        return new LayoutToolbarDownloadAllFlyerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_toolbar_download_all_flyer is invalid. Received: " + tag);
                }
                case  L_LAYOUTTOOLBARREGIONALIZATIONHINT: {
                    if ("layout/layout_toolbar_regionalization_hint_0".equals(tag)) {
                        return new LayoutToolbarRegionalizationHintBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_toolbar_regionalization_hint is invalid. Received: " + tag);
                }
            }
        }
        // Reached for ids whose local index is 0, and for an index that has no case, such as
        // L_LAYOUTMENUITEMDOWNLOAD.
        return null;
    }

    /**
     * Returns 0 both for a null tag and for a tag missing from LayoutIdLookup, so callers cannot
     * tell those two cases apart by the result.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, which keeps views[0] below from
        // failing on an empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        // Only the first view's tag is checked. Because this switch has no cases, a known layout
        // whose first view is tagged still returns null, while one whose first view has a null tag
        // throws.
        int localizedLayoutId = layoutIndices.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    /**
     * Keeping the map in a nested class means it is built when getLayoutId first reads it, not
     * when the outer class loads.
     */
    private static class LayoutIdLookup {

        static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(16);

        static {
            // The default tag and the sw600dp-land tag both map to LayoutIds.fragmentFlyerDetail,
            // which gives 16 entries for 15 layouts.
            layoutIds.put("layout/fragment_flyer_detail_0", LayoutIds.fragmentFlyerDetail);
            layoutIds.put("layout-sw600dp-land/fragment_flyer_detail_0", LayoutIds.fragmentFlyerDetail);
            layoutIds.put("layout/fragment_flyer_overview_0", LayoutIds.fragmentFlyerOverview);
            layoutIds.put("layout/fragment_flyer_preview_0", LayoutIds.fragmentFlyerPreview);
            layoutIds.put("layout/fragment_flyer_product_overview_0", LayoutIds.fragmentFlyerProductOverview);
            layoutIds.put("layout/item_flyer_detail_preview_0", LayoutIds.itemFlyerDetailPreview);
            layoutIds.put("layout/item_flyer_overview_0", LayoutIds.itemFlyerOverview);
            layoutIds.put("layout/item_header_overview_0", LayoutIds.itemHeaderOverview);
            layoutIds.put("layout/item_product_flyer_overview_0", LayoutIds.itemProductFlyerOverview);
            layoutIds.put("layout/layout_bottom_sheet_flyer_detail_0", LayoutIds.layoutBottomSheetFlyerDetail);
            layoutIds.put("layout/layout_download_status_detail_0", LayoutIds.layoutDownloadStatusDetail);
            layoutIds.put("layout/layout_empty_flyer_view_0", LayoutIds.layoutEmptyFlyerView);
            layoutIds.put("layout/layout_flyer_loading_0", LayoutIds.layoutFlyerLoading);
            // This tag resolves to a layout id here even though getDataBinder has no case for that
            // layout and returns null for it.
            layoutIds.put("layout/layout_menu_item_download_0", LayoutIds.layoutMenuItemDownload);
            layoutIds.put("layout/layout_toolbar_download_all_flyer_0", LayoutIds.layoutToolbarDownloadAllFlyer);
            layoutIds.put("layout/layout_toolbar_regionalization_hint_0", LayoutIds.layoutToolbarRegionalizationHint);
        }
    }
    /**
     * Maps binding property ids to names for ids 0 through 62 with no gaps, 63 entries matching
     * the initial capacity. It is built the first time convertBrIdToString reads it.
     */
    private static class BrIdLookup {

        static final SparseArray<String> brIdNames = new SparseArray<String>(63);

        static {
            // Id 0 is "_all", and the remaining ids follow the alphabetical order of their names,
            // so a name's id depends on its position in that order.
            brIdNames.put(0, "_all");
            brIdNames.put(1, "action");
            brIdNames.put(2, "availability");
            brIdNames.put(3, "bottomSheetTitle");
            brIdNames.put(4, "brandLinkModel");
            brIdNames.put(5, "cardElevation");
            brIdNames.put(6, "choiceTitle");
            brIdNames.put(7, "closeable");
            brIdNames.put(8, "ctaButton");
            brIdNames.put(9, "emptyAnimation");
            brIdNames.put(10, "emptyText");
            brIdNames.put(11, "enabled");
            brIdNames.put(12, "energyLabelModel");
            brIdNames.put(13, "energyLabels");
            brIdNames.put(14, "errorMessages");
            brIdNames.put(15, "flyer");
            brIdNames.put(16, "hasOnlineShop");
            brIdNames.put(17, "header");
            brIdNames.put(18, "hide");
            brIdNames.put(19, "hintText");
            brIdNames.put(20, "iconId");
            brIdNames.put(21, "imageIndicatorVisibility");
            brIdNames.put(22, "infoMessages");
            brIdNames.put(23, "isInFullscreen");
            brIdNames.put(24, "isLoading");
            brIdNames.put(25, "isOrientationLandscape");
            brIdNames.put(26, "isVariant");
            brIdNames.put(27, "isVisible");
            brIdNames.put(28, "item");
            brIdNames.put(29, "listener");
            brIdNames.put(30, "marginSide");
            brIdNames.put(31, "marginTop");
            brIdNames.put(32, "model");
            brIdNames.put(33, "modelFlyer");
            brIdNames.put(34, "modelPreview");
            brIdNames.put(35, "noSuggestHintText");
            brIdNames.put(36, "onlyAvailableStoresSwitch");
            brIdNames.put(37, "onlyUpperSideCorner");
            brIdNames.put(38, "priceModel");
            brIdNames.put(39, "product");
            brIdNames.put(40, "ratingModel");
            brIdNames.put(41, "ribbonModel");
            brIdNames.put(42, "selected");
            brIdNames.put(43, "selectionsViewId");
            brIdNames.put(44, "showProductStrap");
            brIdNames.put(45, "showStoreLocationButton");
            brIdNames.put(46, "signet");
            brIdNames.put(47, "signetModel");
            brIdNames.put(48, "signetModels");
            brIdNames.put(49, "starTextLinkModel");
            brIdNames.put(50, "store");
            brIdNames.put(51, "suggest");
            brIdNames.put(52, "switchViewState");
            brIdNames.put(53, "text");
            brIdNames.put(54, "textId");
            brIdNames.put(55, "title");
            brIdNames.put(56, "toolbar");
            brIdNames.put(57, "topRibbonVisible");
            brIdNames.put(58, "userStoreSwitch");
            brIdNames.put(59, "viewModel");
            brIdNames.put(60, "viewState");
            brIdNames.put(61, "vmFlyer");
            brIdNames.put(62, "voucher");
        }
    }
}
