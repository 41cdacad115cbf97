/*
 * Keeps the three views of the opening hours layout as final fields set once in the constructor,
 * plus the model field that a subclass fills through setStoreInfo.
 */
package app.store.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.model.store.StoreOpeningHoursModel;

/**
 * Base of the binding of view_store_openinghours, a store's opening hours: the layout, the hours
 * text and their title, bound from the store's StoreOpeningHoursModel.
 */
public abstract class DataBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout openingHoursLayout;

    @NonNull
    public final AppCompatTextView openingHoursText;

    @NonNull
    public final AppCompatTextView openingHoursTitle;

    /**
     * This field stays null until a subclass sets it, and it is null again whenever a null model
     * is passed.
     */
    @Nullable
    protected StoreOpeningHoursModel mStoreInfo;

    protected DataBindingBase(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
            LinearLayout openingHoursLayout, AppCompatTextView openingHoursText, AppCompatTextView openingHoursTitle) {
        // localFieldCount is the number of observable fields the subclass tracks. It is passed
        // straight to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.openingHoursLayout = openingHoursLayout;
        this.openingHoursText = openingHoursText;
        this.openingHoursTitle = openingHoursTitle;
    }

    public abstract void setStoreInfo(@Nullable StoreOpeningHoursModel storeInfo);
}
