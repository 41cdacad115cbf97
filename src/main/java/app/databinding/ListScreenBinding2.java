/*
 * Holds typed references to a root frame, an included progress binding and a RecyclerView. Its
 * static inflate methods create a binding of this type from the
 * view_product_detail_recommendations layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;
import app.ui.binding4.ProgressBinding;

public abstract class ListScreenBinding2 extends ViewDataBinding {
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final ProgressBinding loadingInclude;
    @NonNull
    public final RecyclerView itemList;

    /**
     * A subclass maps the layout and passes the three views in; this class only stores them.
     */
    protected ListScreenBinding2(Object bindingComponent, View root, int localFieldCount, FrameLayout rootFrame, ProgressBinding loadingInclude, RecyclerView itemList) {
        super(bindingComponent, root, localFieldCount);
        this.rootFrame = rootFrame;
        this.loadingInclude = loadingInclude;
        this.itemList = itemList;
    }

    @NonNull
    public static ListScreenBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is null unless the app has set
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListScreenBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // view_product_detail_recommendations must be a data binding layout whose binding has this
        // type, or the cast fails.
        return ViewDataBinding.<ListScreenBinding2>inflateInternal(inflater, ResourceIds.ResourceIdsFirst.view_product_detail_recommendations, root, attachToRoot, component);
    }

}
