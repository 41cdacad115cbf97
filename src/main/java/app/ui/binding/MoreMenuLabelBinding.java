/*
 * Holds the single text view of the separator layout and the model it shows, with static inflate
 * helpers that return the concrete subclass for that layout. Subclasses implement setModel to
 * store the model and schedule a rebind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvevex.mobile.more.more.repository.mapping.viewstatemodel.MoreMenuModel;

public abstract class MoreMenuLabelBinding extends ViewDataBinding {

    public final AppCompatTextView label;

    /**
     * Written by the subclass's setModel; null until a model is set.
     */
    protected MoreMenuModel model;

    protected MoreMenuLabelBinding(final Object bindingComponent, final View view, final int fieldCount, final AppCompatTextView label) {
        super(bindingComponent, view, fieldCount);
        this.label = label;
    }

    public static MoreMenuLabelBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        // Falls back to the default binding component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MoreMenuLabelBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, Bindings.LayoutIds.item_more_menu_separator, root, attachToRoot, bindingComponent);
    }

    public abstract void setModel(final MoreMenuModel model);
}
