/*
 * Turns the availability screens' layout ids into ViewDataBinding instances, and answers the
 * reverse lookups the data-binding runtime makes of each module mapper. getDataBinder first
 * narrows a global layout id through localIds to a small local index. It then reads the tag
 * written on the inflated root view, and that tag picks the binding class, so one layout id can
 * yield either a phone or a tablet-landscape binding. getLayoutId maps a tag back to its layout id
 * through InnerLayoutIdLookup, and convertBrIdToString maps a bindable-property index to its name
 * through InnerBrLookup. collectDependencies hands the runtime the other module mappers, which it
 * can ask about ids this one answers with null or 0.
 */
package com.velvevex.mobile.store.availability;

import availabilitylayout.AvailabilityBindingIds;

import app.ui.binding2.AvailabilitySignetBindingImpl;
import app.ui.binding2.ChipGroupBindingImpl;
import app.ui.binding2.ChipItemBindingImpl;
import app.ui.binding2.FragmentStockMapBinding;
import app.ui.binding2.ProductDetailBindingImpl;
import app.ui.binding2.ProductItemBindingImpl;
import app.ui.binding2.ProgressListBindingImpl;
import app.ui.binding2.StockMapLayoutBindingImpl;
import app.ui.binding2.StockSwitchItemBindingImpl;
import app.ui.binding2.VariantAvailabilityBindingImpl;
import app.ui.binding2.VariantAvailabilityTabletBindingImpl;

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
     * Local indices start at 1 because SparseIntArray.get returns 0 for a key it lacks, and
     * getDataBinder reads 0 as "not this module". For example, a layout id owned by another module
     * looks up to 0 and never reaches the switch.
     */
    private static final int LAYOUT_FRAGMENTSTOCKMAP = 1;

    private static final int LAYOUT_FRAGMENTSTOCKVARIANT = 2;

    private static final int LAYOUT_FRAGMENTSTOREDETAIL = 3;

    private static final int LAYOUT_FRAGMENTSTORELIST = 4;

    private static final int LAYOUT_ITEMSTORE = 5;

    private static final int LAYOUT_LAYOUTAVAILABILITYSIGNET = 6;

    private static final int LAYOUT_LAYOUTSTOCKMAPBOTTOMSHEET = 7;

    private static final int LAYOUT_LAYOUTSTOCKMAPSWITCH = 8;

    private static final int LAYOUT_STOCKOPTIONVIEWHOLDER = 9;

    private static final int LAYOUT_STOCKVARIANTVIEWHOLDER = 10;

    /**
     * Keyed by the global ids from AvailabilityBindingIds and valued by the local constants above.
     * It is filled once in the static block and only read after that; its initial capacity of ten
     * matches its ten entries.
     */
    private static final SparseIntArray localIds = new SparseIntArray(10);

    static {
        // Each put gives one global id its own local index. If two ids in AvailabilityBindingIds
        // were equal, the later put would overwrite the earlier one and the first layout would
        // resolve to the second's case.
        localIds.put(AvailabilityBindingIds.stockMap, LAYOUT_FRAGMENTSTOCKMAP);
        localIds.put(AvailabilityBindingIds.stockVariant, LAYOUT_FRAGMENTSTOCKVARIANT);
        localIds.put(AvailabilityBindingIds.storeDetail, LAYOUT_FRAGMENTSTOREDETAIL);
        localIds.put(AvailabilityBindingIds.storeList, LAYOUT_FRAGMENTSTORELIST);
        localIds.put(AvailabilityBindingIds.itemStore, LAYOUT_ITEMSTORE);
        localIds.put(AvailabilityBindingIds.availabilitySignet, LAYOUT_LAYOUTAVAILABILITYSIGNET);
        localIds.put(AvailabilityBindingIds.stockMapBottomSheet, LAYOUT_LAYOUTSTOCKMAPBOTTOMSHEET);
        localIds.put(AvailabilityBindingIds.stockMapSwitch, LAYOUT_LAYOUTSTOCKMAPSWITCH);
        localIds.put(AvailabilityBindingIds.stockOptionViewHolder, LAYOUT_STOCKOPTIONVIEWHOLDER);
        localIds.put(AvailabilityBindingIds.stockVariantViewHolder, LAYOUT_STOCKVARIANTVIEWHOLDER);
    }

    /**
     * Adds thirteen mappers in a fixed order, which is also the list's initial capacity. Every
     * call creates fresh mapper instances and a fresh list rather than reusing any.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.velvevex.eci.common.deeplink.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.cake.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.data.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.extensions.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.model.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.preferences.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.regionsearch.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.rest.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.store.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.tracking.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.translate.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.utils.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a single-root layout. It returns null when the id is not in localIds,
     * a binding when the root's tag matches its case, and throws when the tag is missing or does
     * not belong to that layout.
     */
    @Override
    public ViewDataBinding getDataBinder(        DataBindingComponent component,         View view,         int layoutId) {
        // Map the global layout id to this module's local index (0 means not handled here)
        int localizedLayoutId = localIds.get(layoutId);
        // An unknown id yields 0 here, so the method returns null without reading the tag or
        // touching the view.
        if(localizedLayoutId > 0) {
            // The tag is checked before the switch. A view inflated without data-binding tags has
            // none, and the RuntimeException stops a binding from being built over the wrong view
            // tree.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
        // Layouts whose binding classes do not compile yet have no case here; they come back with
        // their bindings.
                case  LAYOUT_FRAGMENTSTOCKMAP: {
                    // The comparison is String.equals on the literal, so a tag that is not a
                    // String never matches and ends in the IllegalArgumentException.
                    if("layout/fragment_stock_map_0".equals(tag)) {
                        return new FragmentStockMapBinding(component, view);
                    }
                    // Putting the received tag in the message shows which resource was actually
                    // inflated for this layout id.
                    throw new IllegalArgumentException("The tag for fragment_stock_map is invalid. Received: " + tag);
                }
                // fragment_stock_variant accepts two tags. The default-folder tag builds
                // VariantAvailabilityBindingImpl, and the sw600dp-land tag, inflated on a wide
                // screen in landscape, builds VariantAvailabilityTabletBindingImpl. Any third tag
                // throws.
                case  LAYOUT_FRAGMENTSTOCKVARIANT: {
                    if("layout/fragment_stock_variant_0".equals(tag)) {
                        return new VariantAvailabilityBindingImpl(component, view);
                    }
                    if("layout-sw600dp-land/fragment_stock_variant_0".equals(tag)) {
                        return new VariantAvailabilityTabletBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_stock_variant is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSTOREDETAIL: {
                    if("layout/fragment_store_detail_0".equals(tag)) {
                        return new ProductDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_store_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSTORELIST: {
                    if("layout/fragment_store_list_0".equals(tag)) {
                        return new ProgressListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_store_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSTORE: {
                    if("layout/item_store_0".equals(tag)) {
                        return new ProductItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_store is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTAVAILABILITYSIGNET: {
                    if("layout/layout_availability_signet_0".equals(tag)) {
                        return new AvailabilitySignetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_availability_signet is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSTOCKMAPBOTTOMSHEET: {
                    if("layout/layout_stock_map_bottom_sheet_0".equals(tag)) {
                        return new StockMapLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_stock_map_bottom_sheet is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSTOCKMAPSWITCH: {
                    if("layout/layout_stock_map_switch_0".equals(tag)) {
                        return new StockSwitchItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_stock_map_switch is invalid. Received: " + tag);
                }
                case  LAYOUT_STOCKOPTIONVIEWHOLDER: {
                    if("layout/stock_option_view_holder_0".equals(tag)) {
                        return new ChipItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for stock_option_view_holder is invalid. Received: " + tag);
                }
                case  LAYOUT_STOCKVARIANTVIEWHOLDER: {
                    if("layout/stock_variant_view_holder_0".equals(tag)) {
                        return new ChipGroupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for stock_variant_view_holder is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the id is not in localIds. Each of the ten local indices has a case
        // here, and every case either returns or throws.
        return null;
    }

    /**
     * A null tag gives 0, the same result as a tag missing from the table, so callers see a single
     * not-found value.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The null check before unboxing keeps a missing key from throwing. For example,
        // "layout/item_store_0" gives AvailabilityBindingIds.itemStore, and any unlisted string
        // gives 0.
        Integer tmpVal = InnerLayoutIdLookup.idsByTag.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int id) {
        return InnerBrLookup.names.get(id);
    }

    /**
     * Null or empty arrays return null at once. For a known layout id, a missing tag on views[0]
     * throws; in every other case the result is still null.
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
     * Index-to-name table for bindable properties, built on the first convertBrIdToString call
     * because a nested class initialises on first use. Index 0 is "_all" and the other names
     * follow in alphabetical order up to 37, giving 38 entries to match the initial capacity.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> names = new SparseArray<String>(38);

        static {
            names.put(0, "_all");

            names.put(1, "action");

            names.put(2, "availability");

            names.put(3, "bottomSheetTitle");

            names.put(4, "cardElevation");

            names.put(5, "choiceTitle");

            names.put(6, "closeable");

            names.put(7, "emptyAnimation");

            names.put(8, "emptyText");

            names.put(9, "enabled");

            names.put(10, "errorMessages");

            names.put(11, "hasOnlineShop");

            names.put(12, "hintText");

            names.put(13, "iconId");

            names.put(14, "imageIndicatorVisibility");

            names.put(15, "infoMessages");

            names.put(16, "isVisible");

            names.put(17, "listener");

            names.put(18, "model");

            names.put(19, "noSuggestHintText");

            names.put(20, "onlyAvailableStoresSwitch");

            names.put(21, "onlyUpperSideCorner");

            names.put(22, "ribbonModel");

            names.put(23, "selected");

            names.put(24, "showStoreLocationButton");

            names.put(25, "signet");

            names.put(26, "signetModel");

            names.put(27, "signetModels");

            names.put(28, "store");

            names.put(29, "suggest");

            names.put(30, "switchViewState");

            names.put(31, "text");

            names.put(32, "textId");

            names.put(33, "title");

            names.put(34, "toolbar");

            names.put(35, "userStoreSwitch");

            names.put(36, "viewModel");

            names.put(37, "viewState");

        }
    }

    /**
     * Tag-to-layout-id table, built on the first getLayoutId call. fragment_stock_map and
     * fragment_stock_variant each have a default tag and an sw600dp-land tag mapped to the same
     * id, so this lookup cannot tell which qualified resource was inflated. The other eight
     * layouts have one tag each, for twelve entries.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> idsByTag = new HashMap<>(12);

        static {
            idsByTag.put("layout-sw600dp-land/fragment_stock_map_0", AvailabilityBindingIds.stockMap);
            idsByTag.put("layout/fragment_stock_map_0", AvailabilityBindingIds.stockMap);
            idsByTag.put("layout/fragment_stock_variant_0", AvailabilityBindingIds.stockVariant);
            idsByTag.put("layout-sw600dp-land/fragment_stock_variant_0", AvailabilityBindingIds.stockVariant);
            idsByTag.put("layout/fragment_store_detail_0", AvailabilityBindingIds.storeDetail);
            idsByTag.put("layout/fragment_store_list_0", AvailabilityBindingIds.storeList);
            idsByTag.put("layout/item_store_0", AvailabilityBindingIds.itemStore);
            idsByTag.put("layout/layout_availability_signet_0", AvailabilityBindingIds.availabilitySignet);
            idsByTag.put("layout/layout_stock_map_bottom_sheet_0", AvailabilityBindingIds.stockMapBottomSheet);
            idsByTag.put("layout/layout_stock_map_switch_0", AvailabilityBindingIds.stockMapSwitch);
            idsByTag.put("layout/stock_option_view_holder_0", AvailabilityBindingIds.stockOptionViewHolder);
            idsByTag.put("layout/stock_variant_view_holder_0", AvailabilityBindingIds.stockVariantViewHolder);
        }
    }
}
