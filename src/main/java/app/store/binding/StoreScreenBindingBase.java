/*
 * Defines the view references and the two variables shared by both store screen bindings, plus
 * static helpers that inflate FinderBindingIds.store_screen. The subclasses hand in the mapped
 * views and includes through the constructor. They implement the two setters, which store the
 * value in the protected fields, mark it dirty and request a rebind.
 */
package app.store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.binding4.ToolbarScreenBinding;
import res.FinderBindingIds;
import store.availability.map.CountryBoundsViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class StoreScreenBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final StoreDetailLayout toolbarInclude;

    @NonNull
    public final StoreListLayout bottomSheetListInclude;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final FloatingActionButton addFab;

    @NonNull
    public final FloatingActionButton editFab;

    /**
     * This field is nullable because the compact binding passes null for it. Only the full screen
     * binding supplies a view.
     */
    @Nullable
    public final FrameLayout sheetContainer;

    @NonNull
    public final FrameLayout sheetDetailContainer;

    @NonNull
    public final ToolbarScreenBinding bottomSheetDetailInclude;

    // variables
    @Nullable
    protected Boolean loading;

    /**
     * The selected store item, which the subclasses pass to the includes on their next
     * executeBindings.
     */
    @Nullable
    protected CountryBoundsViewModel storeItem;

    /**
     * Both subclasses pass a localFieldCount of 3, one observer slot per include.
     */
    protected StoreScreenBindingBase(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , StoreDetailLayout toolbarInclude
        , StoreListLayout bottomSheetListInclude
        , ConstraintLayout rootLayout
        , CoordinatorLayout coordinator
        , FloatingActionButton addFab
        , FloatingActionButton editFab
        , FrameLayout sheetContainer
        , FrameLayout sheetDetailContainer
        , ToolbarScreenBinding bottomSheetDetailInclude
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarInclude = toolbarInclude;
        this.bottomSheetListInclude = bottomSheetListInclude;
        this.rootLayout = rootLayout;
        this.coordinator = coordinator;
        this.addFab = addFab;
        this.editFab = editFab;
        this.sheetContainer = sheetContainer;
        this.sheetDetailContainer = sheetDetailContainer;
        this.bottomSheetDetailInclude = bottomSheetDetailInclude;
    }

    @NonNull
    public static StoreScreenBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the overload below, using the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static StoreScreenBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The result is cast to this base type, which both StoreScreenBinding and
        // StoreScreenCompactBinding extend.
        return (StoreScreenBindingBase)ViewDataBinding.inflateInternal(inflater, FinderBindingIds.store_screen, root, attachToRoot, bindingComponent);
    }
    /**
     * The subclasses set bit 0x8 for loading and bit 0x10 for storeItem.
     */
    public abstract void setLoading(@Nullable Boolean loading);
    public abstract void setStoreItem(@Nullable CountryBoundsViewModel storeItem);
}
