/*
 * Supplies this package's data-binding lookups, but it resolves no layouts of its own. Its layout
 * index and tag tables are empty, so getLayoutId returns 0 for every tag, and both getDataBinder
 * overloads return null for every layout id without reading a tag. Its only filled table,
 * BrIdLookup, names 18 binding property ids, and collectDependencies lists the mappers of eight
 * other packages so lookups can be tried there.
 */
package com.velvevex.mobile.inappupdate;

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

    private static final SparseIntArray bindingIndices = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Builds a new list on each call. Its eight adds match the initial capacity.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.cake.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.data.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.model.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.rest.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.tracking.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.translate.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.utils.DataBinderMapperImpl());
        return result;
    }
    @Override
    public String convertBrIdToString(int localId) {
        String localizedName = BrIdLookup.brIdNames.get(localId);
        return localizedName;
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // bindingIndices holds no entries, so get returns 0 for any id, the check below fails, and
        // null is returned.
        int localizedLayoutId = bindingIndices.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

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
        // A null or empty array returns null at once; any other array gets the same 0 index and
        // also returns null.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = bindingIndices.get(layoutId);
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

    private static class LayoutIdLookup {

        /**
         * The map is empty, so a non-null tag also falls through to 0, the same result as a null
         * tag.
         */
        static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
    }
    private static class BrIdLookup {

        static final SparseArray<String> brIdNames = new SparseArray<String>(18);

        static {
            // The same names carry different ids than in the flyer package's table, for example
            // cardElevation is 1 here and 5 there, so ids from one mapper's table cannot be read
            // with the other's.
            brIdNames.put(0, "_all");
            brIdNames.put(1, "cardElevation");
            brIdNames.put(2, "closeable");
            brIdNames.put(3, "emptyAnimation");
            brIdNames.put(4, "emptyText");
            brIdNames.put(5, "errorMessages");
            brIdNames.put(6, "hasOnlineShop");
            brIdNames.put(7, "iconId");
            brIdNames.put(8, "imageIndicatorVisibility");
            brIdNames.put(9, "infoMessages");
            brIdNames.put(10, "isVisible");
            brIdNames.put(11, "model");
            brIdNames.put(12, "onlyUpperSideCorner");
            brIdNames.put(13, "ribbonModel");
            brIdNames.put(14, "signetModel");
            brIdNames.put(15, "signetModels");
            brIdNames.put(16, "textId");
            brIdNames.put(17, "toolbar");
        }
    }
}
