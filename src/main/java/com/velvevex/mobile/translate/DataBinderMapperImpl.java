/*
 * Supplies a data-binding mapper that binds no layouts of its own and names only property id 0.
 * collectDependencies returns seven other mappers, including the tracking one, for the framework
 * to search. With empty tables, both getDataBinder overloads return null and getLayoutId returns
 * 0.
 */
package com.velvevex.mobile.translate;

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
    private static final SparseIntArray viewTagIds = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each call allocates a new list of exactly seven mappers, so no list is shared between
        // callers.
        List<DataBinderMapper> result = new ArrayList<>(7);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.data.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.extensions.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.model.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.rest.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.tracking.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.utils.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Since viewTagIds has no entries, the lookup is 0 and the condition is false, so null is
        // returned without calling getTag.
        if (viewTagIds.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array stops at the first two tests, before views[0] is read. Otherwise
        // the zero lookup ends the method with null.
        if (views == null || views.length == 0 || viewTagIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // HashMap.get gives null for any tag, because the table is empty, and that null becomes 0.
        Integer tmpVal = LayoutIds.ids.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns _all for id 0 and null for any other id.
        return BrNames.names.get(localId);
    }

    private static class BrNames {
        static final SparseArray<String> names = new SparseArray<>(1);

        static {
            names.put(0, "_all");
        }
    }

    private static class LayoutIds {
        static final HashMap<String, Integer> ids = new HashMap<>(0);
    }
}
