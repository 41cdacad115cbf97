/*
 * Abstract binding that holds a title and a card and keeps the ToolbarFilter most recently passed
 * to setData for a subclass to render. It also offers static inflate helpers for its layout.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import filter.ToolbarFilter;

/**
 * Base binding for the item_filter_product_overview_button layout: a title inside a card, fed by one
 * ToolbarFilter.
 */
public abstract class CardTextBinding extends ViewDataBinding {
    public final TextView title;
    public final CardView card;

    protected ToolbarFilter data;

    protected CardTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, CardView card) {
        super(_bindingComponent, _root, _localFieldCount);        this.title = title;
        this.card = card;
    }

    public abstract void setData(ToolbarFilter data);

    /**
     * Uses the app-wide default binding component, which is null unless one has been set on
     * DataBindingUtil.
     */
    public static CardTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast assumes that the binding created for this layout extends CardTextBinding.
        return (CardTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_filter_product_overview_button, root, attachToRoot, component);
    }
}
