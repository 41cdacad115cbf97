/*
 * Resolves data binding lookups for a module with one registered layout. A layout resource id is
 * turned into a local number by INTERNAL_LAYOUT_ID_LOOKUP. A root tag string is turned back into a
 * resource id by InnerLayoutIdLookup, and local variable numbers are turned into names by
 * InnerBrLookup. collectDependencies supplies the mappers of twelve other modules, which the data
 * binding framework consults alongside this one.
 */
package com.velvevex.mobile.auth;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import authids.LayoutIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the layouts of this module to their generated bindings and resolves binding variable names.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can
     * mean "not a layout of this module" in both getDataBinder methods.
     */
    private static final int LAYOUT_ACTIVITYSSO = 1;

    /**
     * Keyed by layout resource id and valued by a LAYOUT_ constant. It is filled once, in the
     * static block, when the class initializes.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_sso, LAYOUT_ACTIVITYSSO);
    }

    /**
     * Kept in a nested class so the table is only built when convertBrIdToString first reads it.
     * The numbers are local to this module: here errorMessages is 6, while the cake module's table
     * gives it 5.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(24);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "cardElevation");
            sKeys.put(2, "closeable");
            sKeys.put(3, "emptyAnimation");
            sKeys.put(4, "emptyText");
            sKeys.put(5, "energyLabelModel");
            sKeys.put(6, "errorMessages");
            sKeys.put(7, "hasOnlineShop");
            sKeys.put(8, "hide");
            sKeys.put(9, "iconId");
            sKeys.put(10, "imageIndicatorVisibility");
            sKeys.put(11, "infoMessages");
            sKeys.put(12, "isVariant");
            sKeys.put(13, "isVisible");
            sKeys.put(14, "model");
            sKeys.put(15, "onlyUpperSideCorner");
            sKeys.put(16, "priceModel");
            sKeys.put(17, "ratingModel");
            sKeys.put(18, "ribbonModel");
            sKeys.put(19, "signetModel");
            sKeys.put(20, "signetModels");
            sKeys.put(21, "starTextLinkModel");
            sKeys.put(22, "textId");
            sKeys.put(23, "toolbar");
        }
    }

    public DataBinderMapperImpl() {
    }

    /**
     * Builds a new list on every call, with a fresh mapper instance for each module, the library's
     * base adapters mapper first.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.velvevex.eci.common.deeplink.DataBinderMapperImpl());
        result.add(new com.velvevex.eci.core.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.cake.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.data.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.extensions.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.model.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.preferences.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.rest.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.tracking.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.translate.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.utils.DataBinderMapperImpl());
        return result;
    }

    /**
     * For LayoutIds.activity_sso the lookup yields 1, so the root view must carry a tag, and an
     * untagged view throws a RuntimeException. Any other id yields 0, so the method returns null
     * without reading the tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
        // Layouts whose binding classes do not compile yet have no case here; they come back with
        // their bindings.
            }
        }
        return null;
    }

    /**
     * A null or empty array returns null before any lookup. Only views[0] has its tag checked, and
     * every layout id ends in a null result.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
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
     * Turns the root tag "layout/activity_sso_0" into LayoutIds.activity_sso. A null or
     * unrecognised tag gives 0.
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
     * SparseArray.get returns null for a number not in the table. For example, 14 gives "model"
     * and 24 gives null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Loaded lazily, on the first getLayoutId call with a non-null tag, in the same way as
     * InnerBrLookup.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            sKeys.put("layout/activity_sso_0", LayoutIds.activity_sso);
        }
    }
}
