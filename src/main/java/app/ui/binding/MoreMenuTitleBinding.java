/*
 * Holds the title text view of the info layout and its model, with static inflate helpers that
 * return the concrete subclass for that layout. Subclasses implement setModel to store the model
 * and schedule a rebind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvevex.mobile.more.more.repository.mapping.viewstatemodel.MoreMenuModel;

public abstract class MoreMenuTitleBinding extends ViewDataBinding {

    public final AppCompatTextView title;

    /**
     * Written by the subclass's setModel; null until a model is set.
     */
    protected MoreMenuModel model;

    protected MoreMenuTitleBinding(final Object bindingComponent, final View view, final int fieldCount, final AppCompatTextView title) {
        super(bindingComponent, view, fieldCount);
        this.title = title;
    }

    public static MoreMenuTitleBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        // Falls back to the default binding component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MoreMenuTitleBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, Bindings.LayoutIds.item_more_menu_info, root, attachToRoot, bindingComponent);
    }

    public abstract void setModel(final MoreMenuModel model);
}
