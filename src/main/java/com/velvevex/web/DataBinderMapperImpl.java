/*
 * Binds one layout and lists twelve other mappers for the framework to consult. getLayoutId turns
 * the layout tag string into GeneratedBindingBase.fragmentWebViewBase, viewTagIds turns that id
 * into the code 1, and getDataBinder checks the view's tag against the same string before it
 * constructs WebContentLayoutBinding. Both static tables must agree on that id and tag, or a
 * tagged view is rejected or not found.
 */
package com.velvevex.web;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import weblayouts.GeneratedBindingBase;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout id to a local code. A missing id reads as 0, and getDataBinder then returns
     * null.
     */
    private static final SparseIntArray viewTagIds = new SparseIntArray(1);

    static {
        // This is the only entry, so any other layout id yields null from both getDataBinder
        // overloads.
        viewTagIds.put(GeneratedBindingBase.fragmentWebViewBase, 1);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(12);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.velvevex.eci.common.deeplink.DataBinderMapperImpl());
        result.add(new com.velvevex.eci.core.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.auth.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.cake.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.data.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.model.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.preferences.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.rest.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.tracking.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.translate.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.utils.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: GeneratedBindingBase.fragmentWebViewBase gives 1, so the view's tag is checked.
        // Any other id gives 0 and the method falls through to return null.
        int localizedLayoutId = viewTagIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else if (localizedLayoutId != 1) {
                return null;
            } else {
                // The tag must equal the string registered in LayoutIds exactly. A non-null tag
                // that differs throws instead of returning null.
                if ("layout/fragment_web_view_base_0".equals(tag)) {
                    return new app.webview.ui.WebContentLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_web_view_base is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // For the registered id, a first view with a null tag passes every test and reaches the
        // throw. A tagged first view or an unregistered id returns null, so no binding is built
        // from an array.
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
        // Example: the tag layout/fragment_web_view_base_0 yields
        // GeneratedBindingBase.fragmentWebViewBase, which viewTagIds maps to 1. Any other non-null
        // tag yields 0.
        Integer tmpVal = LayoutIds.ids.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BrNames.names.get(localId);
    }

    /**
     * Holds names for ids 0 to 24. This table has no selectionsViewId and no voucher, so the sync
     * mapper's table gives id 19 a different name: signetModel here, selectionsViewId there.
     */
    private static class BrNames {
        static final SparseArray<String> names = new SparseArray<>(25);

        static {
            names.put(0, "_all");
            names.put(1, "cardElevation");
            names.put(2, "closeable");
            names.put(3, "emptyAnimation");
            names.put(4, "emptyText");
            names.put(5, "energyLabelModel");
            names.put(6, "errorMessages");
            names.put(7, "hasOnlineShop");
            names.put(8, "hide");
            names.put(9, "iconId");
            names.put(10, "imageIndicatorVisibility");
            names.put(11, "infoMessages");
            names.put(12, "isVariant");
            names.put(13, "isVisible");
            names.put(14, "model");
            names.put(15, "onlyUpperSideCorner");
            names.put(16, "priceModel");
            names.put(17, "ratingModel");
            names.put(18, "ribbonModel");
            names.put(19, "signetModel");
            names.put(20, "signetModels");
            names.put(21, "starTextLinkModel");
            names.put(22, "textId");
            names.put(23, "toolbar");
            names.put(24, "viewModel");
        }
    }

    private static class LayoutIds {
        static final HashMap<String, Integer> ids = new HashMap<>(1);

        static {
            ids.put("layout/fragment_web_view_base_0", Integer.valueOf(GeneratedBindingBase.fragmentWebViewBase));
        }
    }
}
