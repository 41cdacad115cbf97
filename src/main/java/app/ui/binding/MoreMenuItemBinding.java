/*
 * Holds typed references to the views of the menu-entry layout and to the model they display, and
 * offers static inflate helpers that return the concrete subclass for that layout. The constructor
 * receives every view already located. Subclasses implement setModel to store the model and
 * schedule a rebind that pushes its values into these views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvevex.mobile.more.more.repository.mapping.viewstatemodel.MoreMenuModel;

public abstract class MoreMenuItemBinding extends ViewDataBinding {

    /**
     * Each view is assigned once in the constructor and, being final, can be kept by callers for
     * the whole life of the binding.
     */
    public final Barrier barrier;
    public final ConstraintLayout layout;
    public final CardView card;
    public final AppCompatImageView secondaryIcon;
    public final AppCompatImageView icon;
    public final AppCompatTextView badge;
    public final AppCompatTextView subTitle;
    public final AppCompatTextView title;

    /**
     * Written by the subclass's setModel and read when bindings run; null until a model is set.
     */
    protected MoreMenuModel model;

    protected MoreMenuItemBinding(final Object bindingComponent, final View view, final int fieldCount, final Barrier barrier, final ConstraintLayout layout, final CardView card, final AppCompatImageView secondaryIcon, final AppCompatImageView icon, final AppCompatTextView badge, final AppCompatTextView subTitle, final AppCompatTextView title) {
        super(bindingComponent, view, fieldCount);
        this.barrier = barrier;
        this.layout = layout;
        this.card = card;
        this.secondaryIcon = secondaryIcon;
        this.icon = icon;
        this.badge = badge;
        this.subTitle = subTitle;
        this.title = title;
    }

    /**
     * Uses the process-wide default binding component, so callers need not pass one.
     */
    public static MoreMenuItemBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MoreMenuItemBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, Bindings.LayoutIds.item_more_menu_entry, root, attachToRoot, bindingComponent);
    }

    public abstract void setModel(final MoreMenuModel model);

}
