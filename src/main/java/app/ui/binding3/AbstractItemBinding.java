/*
 * Base binding for the item_header_overview layout. It exposes the root LinearLayout and the
 * HeaderItem being shown. A concrete subclass implements setItem and the binding logic, and
 * inflate builds that subclass from the layout.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.preview.FlyerListItem;
import com.velvevex.mobile.app.R.layout;

public abstract class AbstractItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout root;

    /**
     * ItemTextBinding.setItem writes this field and getItem returns it; it stays null until an
     * item is set.
     */
    protected FlyerListItem.HeaderItem item;


    protected AbstractItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout linearLayout) {
        super(bindingComponent, root, localFieldCount);
        this.root = linearLayout;
    }

    public abstract void setItem(@Nullable FlyerListItem.HeaderItem headerItem);

    @Nullable
    public FlyerListItem.HeaderItem getItem() {
        return item;
    }

    @NonNull
    public static AbstractItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil. The view is attached to root
        // only when attachToRoot is true.
        return inflateWith(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AbstractItemBinding inflateWith(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only when the binding inflated for item_header_overview extends this
        // class.
        return (AbstractItemBinding) ViewDataBinding.inflateInternal(inflater, layout.item_header_overview, root, attachToRoot, component);
    }
}
