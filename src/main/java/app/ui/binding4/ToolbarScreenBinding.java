/*
 * Gives typed access to the twenty views of a toolbar screen layout and holds the toolbar model
 * bound to it. The views arrive through the constructor and stay final. The model is set through
 * the abstract setViewModel and read back through getViewModel. The static bind methods wrap an
 * already inflated view rather than inflating one. The one-argument form supplies the default
 * binding component and delegates to the deprecated two-argument form.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.ui.R;

/**
 * The abstract base class for the data binding generated version of this UI component.
 */
public abstract class ToolbarScreenBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Every view field is public, final and marked non-null, set once in the constructor and never
     * reassigned.
     */
    @NonNull public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull public final android.view.View bottomDivider;
    @NonNull public final androidx.appcompat.widget.AppCompatTextView countText;
    @NonNull public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    @NonNull public final android.widget.FrameLayout container;
    @NonNull public final androidx.appcompat.widget.AppCompatImageView imageBack;
    @NonNull public final androidx.appcompat.widget.AppCompatImageView imageClose;
    @NonNull public final androidx.appcompat.widget.AppCompatImageView imageFilter;
    @NonNull public final androidx.appcompat.widget.AppCompatImageView imageMore;
    @NonNull public final androidx.appcompat.widget.AppCompatImageView imageSearch;
    @NonNull public final androidx.appcompat.widget.AppCompatImageView imageShare;
    @NonNull public final android.view.View divider;
    @NonNull public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull public final androidx.appcompat.widget.AppCompatEditText searchEdit;
    @NonNull public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    @NonNull public final android.widget.LinearLayout toolbarActions;
    @NonNull public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull public final androidx.appcompat.widget.AppCompatTextView titleText;
    
    /**
     * Protected so subclasses can write it; outside code reads it through getViewModel.
     */
    protected @Nullable app.toolbar.ToolbarModel viewModel;

    /**
     * The parameter order differs from the field declaration order; each parameter is assigned to
     * the field of the same name, so subclasses must pass the views in this parameter order.
     */
    protected ToolbarScreenBinding(Object bindingComponent, View root, int localFieldCount
        ,  com.google.android.material.appbar.AppBarLayout appBar
        ,  androidx.constraintlayout.widget.ConstraintLayout contentLayout
        ,  androidx.constraintlayout.widget.ConstraintLayout headerLayout
        ,  com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
        ,  androidx.appcompat.widget.AppCompatEditText searchEdit
        ,  android.widget.FrameLayout container
        ,  androidx.appcompat.widget.AppCompatImageView imageBack
        ,  androidx.appcompat.widget.AppCompatImageView imageClose
        ,  androidx.appcompat.widget.AppCompatImageView imageFilter
        ,  androidx.appcompat.widget.AppCompatImageView imageMore
        ,  androidx.appcompat.widget.AppCompatImageView imageSearch
        ,  androidx.appcompat.widget.AppCompatImageView imageShare
        ,  android.widget.LinearLayout toolbarActions
        ,  androidx.recyclerview.widget.RecyclerView recyclerView
        ,  android.view.View divider
        ,  androidx.appcompat.widget.Toolbar toolbar
        ,  androidx.appcompat.widget.AppCompatTextView countText
        ,  androidx.appcompat.widget.AppCompatTextView subtitleText
        ,  androidx.appcompat.widget.AppCompatTextView titleText
        ,  android.view.View bottomDivider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.searchEdit = searchEdit;
        this.container = container;
        this.imageBack = imageBack;
        this.imageClose = imageClose;
        this.imageFilter = imageFilter;
        this.imageMore = imageMore;
        this.imageSearch = imageSearch;
        this.imageShare = imageShare;
        this.toolbarActions = toolbarActions;
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.toolbar = toolbar;
        this.countText = countText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.bottomDivider = bottomDivider;
    }

    /**
     * getViewModel returns the protected field, so it reflects a new model only once an
     * implementation of this setter has written that field, and it returns null before then.
     */
    public abstract void setViewModel(@Nullable app.toolbar.ToolbarModel viewModel);
    @Nullable
    public app.toolbar.ToolbarModel getViewModel() {
        return viewModel;
    }

    /**
     * Binds an existing view using the default component. The view must be the root of a
     * view_toolbar layout.
     */
    @NonNull
    public static ToolbarScreenBinding bind(@NonNull View view) {
        // Uses whatever default component DataBindingUtil holds, which is null unless the app has
        // set one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ToolbarScreenBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to create for the view; the result is cast
        // to this type.
        return (ToolbarScreenBinding)bind(component, view, R.layout.view_toolbar);
    }
}
