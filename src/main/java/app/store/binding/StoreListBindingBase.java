/*
 * Holds the mapped views of the store list layout and offers static inflate helpers. Both helpers
 * inflate FinderBindingIds.store_list through ViewDataBinding.inflateInternal and cast the result
 * to this base type. The concrete binding supplies the views through the constructor.
 */
package app.store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import res.FinderBindingIds;

public abstract class StoreListBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final EmptyStoreListBinding emptyStateInclude;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout container;

    protected StoreListBindingBase(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , EmptyStoreListBinding emptyStateInclude
        , RecyclerView recyclerView
        , FrameLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.emptyStateInclude = emptyStateInclude;
        this.recyclerView = recyclerView;
        this.container = container;
    }

    @NonNull
    public static StoreListBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the overload below, using the default binding component from
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static StoreListBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast succeeds only if the binding created for store_list extends this class. root
        // and attachToRoot are handled as in LayoutInflater.
        return (StoreListBindingBase)ViewDataBinding.inflateInternal(inflater, FinderBindingIds.store_list, root, attachToRoot, bindingComponent);
    }
}
