/*
 * Declares an editable text field, a container and a text view for a shopping list row, and
 * inflates LayoutIds.shoppingListItem into a binding of this type. It has two variables, a
 * ShoppingListModel.Item and a separate String. After inflating, callers call setItem and setText,
 * two independent setters, so setting one does not change the other.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvevex.mobile.model.local.ShoppingListModel;

import resources.LayoutIds;

public abstract class ShoppingListItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText editText;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final AppCompatTextView titleView;
    protected ShoppingListModel.Item mItem;
    /**
     * Kept apart from mItem, so setText changes this value without touching the item.
     */
    protected String mText;

    /**
     * editText, container and titleView have distinct types, so the compiler checks the order in
     * the subclass's super call.
     */
    protected ShoppingListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatEditText editText, LinearLayout container, AppCompatTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.container = container;
        this.titleView = titleView;
    }

    @NonNull
    public static ShoppingListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShoppingListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while LayoutIds.shoppingListItem inflates to a subclass of this
        // type.
        return (ShoppingListItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.shoppingListItem, root, attachToRoot, component);
    }

    public abstract void setItem(@Nullable ShoppingListModel.Item item);

    public abstract void setText(@Nullable String text);
}
