/*
 * Acts as a data-binding mapper that binds no layouts itself. Its layout and tag tables are empty,
 * so both binder lookups return null and getLayoutId returns 0. collectDependencies hands the
 * framework 19 other mappers to consult, and convertBrIdToString answers from a fixed table of 27
 * property names. The tables are static, so every instance answers the same way.
 */
package com.velvevex.mobile.sync;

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
     * Maps a layout id to a positive code for layouts that need a tag check. It has no entries,
     * and SparseIntArray.get yields 0 for a missing key, so every lookup below sees 0.
     */
    private static final SparseIntArray viewTagIds = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list is built on each call, sized to the 19 mappers added, and it reports them in
        // the order they are added.
        List<DataBinderMapper> result = new ArrayList<>(19);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.velvevex.eci.common.deeplink.DataBinderMapperImpl());
        result.add(new com.velvevex.eci.core.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.auth.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.cake.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.coupon.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.data.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.extensions.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.model.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.navigation.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.preferences.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.push.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.rest.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.shopping.cart.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.shortcuts.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.tracking.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.translate.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.utils.DataBinderMapperImpl());
        result.add(new com.velvevex.web.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // With viewTagIds empty, the first test is false for every layoutId. getTag is therefore
        // not reached, nothing is thrown and null is returned, even for a null view.
        if (viewTagIds.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The tests run left to right, so a null or empty array returns before views[0] is read.
        // For any other array, viewTagIds.get is 0, so the third test ends the method with null.
        if (views == null || views.length == 0 || viewTagIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and any tag missing from the empty LayoutIds table both give 0, so no tag
        // resolves to a layout here.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIds.ids.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids 0 to 26 return their names. Any other id, such as 27 or -1, returns null because
        // SparseArray.get gives null for a missing key.
        return BrNames.names.get(localId);
    }

    /**
     * The nested class builds the table on its first use by convertBrIdToString. Here id 19 is
     * selectionsViewId and id 26 is voucher.
     */
    private static class BrNames {
        static final SparseArray<String> names = new SparseArray<>(27);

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
            names.put(19, "selectionsViewId");
            names.put(20, "signetModel");
            names.put(21, "signetModels");
            names.put(22, "starTextLinkModel");
            names.put(23, "textId");
            names.put(24, "toolbar");
            names.put(25, "viewModel");
            names.put(26, "voucher");
        }
    }

    private static class LayoutIds {
        static final HashMap<String, Integer> ids = new HashMap<>(0);
    }
}
