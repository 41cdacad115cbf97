/*
 * Holds the four mapped views and the item variable for a store list item. The concrete binding
 * fills them through the constructor and implements setStoreItem, which marks the item dirty for
 * its executeBindings.
 */
package app.store.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import store.availability.map.CountryBoundsViewModel;

public abstract class StoreItemBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ConstraintLayout container;

    /**
     * The toggle is exposed to callers, and no binding expression writes to it.
     */
    @NonNull
    public final SwitchCompat favoriteToggle;

    @NonNull
    public final AppCompatTextView titleText;

    // variables
    @Nullable
    protected CountryBoundsViewModel mStoreItem;

    /**
     * The fields are final and set once here, so the view references cannot change after the
     * binding is created.
     */
    protected StoreItemBindingBase(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , AppCompatImageView icon
        , ConstraintLayout container
        , SwitchCompat favoriteToggle
        , AppCompatTextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.container = container;
        this.favoriteToggle = favoriteToggle;
        this.titleText = titleText;
    }

    /**
     * The implementation stores the item in mStoreItem, sets bit 0x1 and requests a rebind.
     */
    public abstract void setStoreItem(@Nullable CountryBoundsViewModel storeItem);
}
