/*
 * Abstract binding for a product reminder item. It exposes a barrier, a card, three image views, a
 * container, four text views and a divider, and holds the reminder model. The inflate methods
 * build the binding for the reminder item layout, and setReminder is left to subclasses.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

import com.velvevex.eci.service.viewstatemodel.ProductReminderModel;

public abstract class ProductReminderBinding2 extends ViewDataBinding {

    /**
     * Slot for the bound reminder, kept for subclasses; nothing in this class reads it.
     */
    protected ProductReminderModel reminder;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final CardView cardRoot;

    @NonNull
    public final AppCompatImageView productImage;

    @NonNull
    public final AppCompatImageView productSavedTag;

    @NonNull
    public final AppCompatImageView productSavedTagHeader;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView dateText;

    @NonNull
    public final AppCompatTextView infoText;

    @NonNull
    public final View divider;

    /**
     * Each view reference is stored once here and is final.
     */
    protected ProductReminderBinding2(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier, CardView cardRoot, AppCompatImageView productImage, AppCompatImageView productSavedTag, AppCompatImageView productSavedTagHeader, RelativeLayout container, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView dateText, AppCompatTextView infoText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.cardRoot = cardRoot;
        this.productImage = productImage;
        this.productSavedTag = productSavedTag;
        this.productSavedTagHeader = productSavedTagHeader;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.infoText = infoText;
        this.divider = divider;
    }

    public static ProductReminderBinding2 inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
     */
    @Deprecated
    public static ProductReminderBinding2 inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only when the inflated layout's binding class extends this one.
        return (ProductReminderBinding2) ViewDataBinding.inflateInternal(inflater, ResourceIds.ResourceIdsFirst.productReminderItem, root, attachToRoot, component);
    }

    /**
     * Implementations store the reminder and schedule a rebind.
     */
    public abstract void setReminder(ProductReminderModel reminder);
}
