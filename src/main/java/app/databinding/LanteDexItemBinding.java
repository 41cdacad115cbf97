/*
 * Declares the views of an item layout (a frame, two image views and a text view) and the slot for
 * a LanteDexStartItemModel, and inflates LayoutIds.lanteDexItem into a binding of this type.
 * Callers inflate through a static method and then call setItem. How the item reaches the views is
 * left to the subclass that implements setItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvevex.eci.service.viewstatemodel.start.LanteDexStartItemModel;

import resources.LayoutIds;

public abstract class LanteDexItemBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final AppCompatImageView thumbnail;
    @NonNull
    public final AppCompatImageView badge;
    @NonNull
    public final AppCompatTextView titleText;
    /**
     * Written by the subclass's setItem. It is null until an item is given.
     */
    protected LanteDexStartItemModel mItem;

    /**
     * thumbnail and badge share a type, so swapping them in a subclass's super call still compiles
     * but attaches each field to the other view.
     */
    protected LanteDexItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout root, AppCompatImageView thumbnail, AppCompatImageView badge,
            AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.thumbnail = thumbnail;
        this.badge = badge;
        this.titleText = titleText;
    }

    @NonNull
    public static LanteDexItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component. attachToRoot has LayoutInflater's
        // usual meaning.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LanteDexItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while LayoutIds.lanteDexItem inflates to this binding class.
        return (LanteDexItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.lanteDexItem, root, attachToRoot, component);
    }

    /**
     * Accepts null.
     */
    public abstract void setItem(@Nullable LanteDexStartItemModel item);
}
