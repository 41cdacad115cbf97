/*
 * Declares the bound views and the bindable filter model of the filter layout, and leaves the
 * model setter to a generated subclass. The static inflate methods inflate that layout through the
 * data binding runtime, which creates the concrete binding and hands its constructor the root,
 * close button, list and title views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvevex.eci.service.viewstatemodel.FilterModel;

import app.resources.LayoutIds;

public abstract class FilterBinding extends ViewDataBinding {

    @Bindable
    protected FilterModel mFilter;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final RecyclerView filterList;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The base class uses localFieldCount to size the tracking for the observable fields the
     * subclass watches.
     */
    protected FilterBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout rootLayout, AppCompatImageView closeButton
            , RecyclerView filterList
            , AppCompatTextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.root = rootLayout;
        this.closeButton = closeButton;
        this.filterList = filterList;
        this.titleText = titleText;
    }

    @NonNull
    public static FilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, so callers without a custom component can use
        // this short overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id selects which generated binding the runtime builds; with attachToRoot
        // false the inflated view is not added to root.
        return inflateInternal(inflater, LayoutIds.filter, root, attachToRoot, component);
    }

    /**
     * The nullable annotation allows clearing the model by passing null.
     */
    public abstract void setFilter(@Nullable FilterModel filter);
}
