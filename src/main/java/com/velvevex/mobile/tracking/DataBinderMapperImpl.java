/*
 * Supplies a data-binding mapper that registers no layouts and knows one property name, and points
 * the framework to four further mappers through collectDependencies. Both binder lookups return
 * null and getLayoutId returns 0 because the layout tables are empty.
 */
package com.velvevex.mobile.tracking;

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
     * Empty, so viewTagIds.get returns 0 for every layout id and neither getDataBinder overload
     * can throw.
     */
    private static final SparseIntArray viewTagIds = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Builds a fresh list of four mappers on each call, in the order they are added.
        List<DataBinderMapper> result = new ArrayList<>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.data.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.model.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.utils.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (viewTagIds.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0 || viewTagIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both map to 0, the value that means no layout.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIds.ids.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0, named _all, is present, and every other id returns null.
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
