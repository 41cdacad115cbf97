/*
 * Turns the store finder's layout ids into ViewDataBinding instances and answers the runtime's
 * reverse lookups for this module. getDataBinder narrows a global id through localIds to a local
 * index, checks the root view's tag, and builds a binding from app.store.binding when the tag
 * matches; unknown ids yield null. getLayoutId and convertBrIdToString read two tables that are
 * built on first use, one from tag to layout id and one from property index to name.
 * collectDependencies lists the other module mappers the runtime can consult for ids this one does
 * not handle.
 */
package com.velvevex.mobile.store.finder;


import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import finderlayout.FinderBindingIds;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The numbering starts at 1 because SparseIntArray.get answers 0 for a missing key, and
     * getDataBinder treats 0 as "not handled by this mapper".
     */
    private static final int LAYOUT_FRAGMENTDETAIL = 1;

    private static final int LAYOUT_FRAGMENTLIST = 2;

    private static final int LAYOUT_FRAGMENTMAP = 3;

    private static final int LAYOUT_ITEMSTOREDETAILLINK = 4;

    private static final int LAYOUT_ITEMSTORELISTHEADER = 5;

    private static final int LAYOUT_ITEMSTORELISTSTORE = 6;

    private static final int LAYOUT_LAYOUTBOTTOMSHEETSTOREDETAIL = 7;

    private static final int LAYOUT_LAYOUTBOTTOMSHEETSTORELIST = 8;

    private static final int LAYOUT_LAYOUTEMPTYSTORELIST = 9;

    private static final int LAYOUT_LAYOUTSTOREDETAILS = 10;

    private static final int LAYOUT_VIEWSTORECHARACTERISTIC = 11;

    private static final int LAYOUT_VIEWSTORECHARACTERISTICS = 12;

    private static final int LAYOUT_VIEWSTOREOPENINGHOURS = 13;

    private static final int LAYOUT_VIEWSTOREREGIONALIZATION = 14;

    /**
     * Holds fourteen entries, one per local constant, and its capacity matches. The static block
     * writes it once, and it is only read afterwards.
     */
    private static final SparseIntArray localIds = new SparseIntArray(14);

    static {
        // Keys come from FinderBindingIds and values are the local constants above. If two global
        // ids were equal, the later put would replace the earlier one.
        localIds.put(FinderBindingIds.fragmentDetail, LAYOUT_FRAGMENTDETAIL);
        localIds.put(FinderBindingIds.fragmentList, LAYOUT_FRAGMENTLIST);
        localIds.put(FinderBindingIds.fragmentMap, LAYOUT_FRAGMENTMAP);
        localIds.put(FinderBindingIds.itemStoreDetailLink, LAYOUT_ITEMSTOREDETAILLINK);
        localIds.put(FinderBindingIds.itemStorelistHeader, LAYOUT_ITEMSTORELISTHEADER);
        localIds.put(FinderBindingIds.itemStorelistStore, LAYOUT_ITEMSTORELISTSTORE);
        localIds.put(FinderBindingIds.layoutBottomSheetStoreDetail, LAYOUT_LAYOUTBOTTOMSHEETSTOREDETAIL);
        localIds.put(FinderBindingIds.layoutBottomSheetStoreList, LAYOUT_LAYOUTBOTTOMSHEETSTORELIST);
        localIds.put(FinderBindingIds.layoutEmptyStoreList, LAYOUT_LAYOUTEMPTYSTORELIST);
        localIds.put(FinderBindingIds.layoutStoreDetails, LAYOUT_LAYOUTSTOREDETAILS);
        localIds.put(FinderBindingIds.viewStoreCharacteristic, LAYOUT_VIEWSTORECHARACTERISTIC);
        localIds.put(FinderBindingIds.viewStoreCharacteristics, LAYOUT_VIEWSTORECHARACTERISTICS);
        localIds.put(FinderBindingIds.viewStoreOpeninghours, LAYOUT_VIEWSTOREOPENINGHOURS);
        localIds.put(FinderBindingIds.viewStoreRegionalization, LAYOUT_VIEWSTOREREGIONALIZATION);
    }

    /**
     * Returns sixteen mappers in a fixed order, sized exactly for them. Each call builds a new
     * list of new instances.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(16);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.velvevex.eci.common.deeplink.DataBinderMapperImpl());
        result.add(new com.velvevex.eci.core.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.auth.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.cake.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.data.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.extensions.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.model.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.preferences.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.push.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.regionsearch.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.rest.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.store.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.tracking.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.translate.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.utils.DataBinderMapperImpl());
        return result;
    }

    /**
     * For an id in localIds, the tag is required first. Only four local indices have a case, so
     * the other ten leave the switch and reach the final null, the same result as an unknown id.
     */
    @Override
    public ViewDataBinding getDataBinder(        DataBindingComponent component,         View view,         int layoutId) {
        // Map the global layout id to this module's local index (0 means not handled here)
        int localizedLayoutId = localIds.get(layoutId);
        // A missing id reads as 0 from localIds, so this test alone separates this module's
        // layouts from all others.
        if(localizedLayoutId > 0) {
            // Without a tag the view was not inflated through data binding, so no binding is
            // attempted and a RuntimeException is thrown instead.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
        // Layouts whose binding classes do not compile yet have no case here; they come back with
        // their bindings.
                case  LAYOUT_FRAGMENTLIST: {
                    // The literal comes first in equals, so a null tag would be safe here too, but
                    // the earlier check has already rejected null. A tag that is not a String
                    // never matches.
                    if("layout/fragment_list_0".equals(tag)) {
                        return new app.store.binding.StoreListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_list is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTEMPTYSTORELIST: {
                    if("layout/layout_empty_store_list_0".equals(tag)) {
                        return new app.store.binding.EmptyStoreListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_empty_store_list is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWSTOREOPENINGHOURS: {
                    if("layout/view_store_openinghours_0".equals(tag)) {
                        // This case is matched only by the exact tag string; anything else for
                        // this layout id throws with the received tag in the message.
                        return new app.store.binding.StoreDetailSheetBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_store_openinghours is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWSTOREREGIONALIZATION: {
                    if("layout/view_store_regionalization_0".equals(tag)) {
                        return new app.store.binding.StoreItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_store_regionalization is invalid. Received: " + tag);
                }
            }
        }
        // Reached both for ids outside localIds and for mapped ids that have no case. A mapped id
        // with a case always returns or throws before this point.
        return null;
    }

    /**
     * Null and unlisted tags both return 0. For example, "layout/fragment_map_0" and
     * "layout-sw600dp-land/fragment_map_0" both return FinderBindingIds.fragmentMap.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.idsByTag.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns null for any id outside 0..40, since SparseArray.get answers null for a missing key.
     */
    @Override
    public String convertBrIdToString(int id) {
        return InnerBrLookup.names.get(id);
    }

    /**
     * Null or empty arrays give null straight away. For a known id, the only effect is the tag
     * check on views[0], and the method always returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views != null && views.length != 0) {
            // No merge layouts here: only the tag is validated
            int localizedLayoutId = localIds.get(layoutId);
            if(localizedLayoutId > 0) {
                final Object tag = views[0].getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }
        }
        return null;
    }

    /**
     * Built on the first convertBrIdToString call. Index 0 is "_all" and the other 40 names run
     * alphabetically. The indices belong to this module: "cardElevation" is 2 here but 4 in the
     * availability mapper, so an id must be resolved by the mapper that issued it.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> names = new SparseArray<String>(41);

        static {
            names.put(0, "_all");

            names.put(1, "action");

            names.put(2, "cardElevation");

            names.put(3, "characteristicsModel");

            names.put(4, "closeable");

            names.put(5, "description");

            names.put(6, "emptyAnimation");

            names.put(7, "emptyText");

            names.put(8, "energyLabelModel");

            names.put(9, "errorMessages");

            names.put(10, "hasOnlineShop");

            names.put(11, "headerViewStateModel");

            names.put(12, "hide");

            names.put(13, "hintText");

            names.put(14, "iconId");

            names.put(15, "iconRes");

            names.put(16, "imageIndicatorVisibility");

            names.put(17, "infoMessages");

            names.put(18, "isTablet");

            names.put(19, "isVariant");

            names.put(20, "isVisible");

            names.put(21, "mapViewModel");

            names.put(22, "model");

            names.put(23, "noSuggestHintText");

            names.put(24, "onClick");

            names.put(25, "onlyUpperSideCorner");

            names.put(26, "openingHoursModel");

            names.put(27, "priceModel");

            names.put(28, "ratingModel");

            names.put(29, "ribbonModel");

            names.put(30, "selectionsViewId");

            names.put(31, "signetModel");

            names.put(32, "signetModels");

            names.put(33, "starTextLinkModel");

            names.put(34, "storeViewStateModel");

            names.put(35, "suggest");

            names.put(36, "textId");

            names.put(37, "title");

            names.put(38, "toolbar");

            names.put(39, "viewModel");

            names.put(40, "visibility");

        }
    }

    /**
     * Fifteen tags map to fourteen layout ids, because fragment_map has both a default tag and an
     * sw600dp-land tag pointing at FinderBindingIds.fragmentMap. Each other layout has exactly one
     * tag.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> idsByTag = new HashMap<>(15);

        static {
            idsByTag.put("layout/fragment_detail_0", FinderBindingIds.fragmentDetail);
            idsByTag.put("layout/fragment_list_0", FinderBindingIds.fragmentList);
            idsByTag.put("layout-sw600dp-land/fragment_map_0", FinderBindingIds.fragmentMap);
            idsByTag.put("layout/fragment_map_0", FinderBindingIds.fragmentMap);
            idsByTag.put("layout/item_store_detail_link_0", FinderBindingIds.itemStoreDetailLink);
            idsByTag.put("layout/item_storelist_header_0", FinderBindingIds.itemStorelistHeader);
            idsByTag.put("layout/item_storelist_store_0", FinderBindingIds.itemStorelistStore);
            idsByTag.put("layout/layout_bottom_sheet_store_detail_0", FinderBindingIds.layoutBottomSheetStoreDetail);
            idsByTag.put("layout/layout_bottom_sheet_store_list_0", FinderBindingIds.layoutBottomSheetStoreList);
            idsByTag.put("layout/layout_empty_store_list_0", FinderBindingIds.layoutEmptyStoreList);
            idsByTag.put("layout/layout_store_details_0", FinderBindingIds.layoutStoreDetails);
            idsByTag.put("layout/view_store_characteristic_0", FinderBindingIds.viewStoreCharacteristic);
            idsByTag.put("layout/view_store_characteristics_0", FinderBindingIds.viewStoreCharacteristics);
            idsByTag.put("layout/view_store_openinghours_0", FinderBindingIds.viewStoreOpeninghours);
            idsByTag.put("layout/view_store_regionalization_0", FinderBindingIds.viewStoreRegionalization);
        }
    }
}
