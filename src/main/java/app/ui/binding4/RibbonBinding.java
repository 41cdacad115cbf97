/*
 * Abstract binding for a ribbon item that exposes an outer card, an inner constraint layout, an
 * icon and a title, and keeps a ribbon model, a highlighted flag and a count. The setters are left
 * to a subclass, which renders the values. The getters return whatever was last set, or null
 * before any call. Static inflate helpers create the binding for the item_ribbon layout.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import com.velvevex.mobile.model.local.product.RibbonModel;

public abstract class RibbonBinding extends ViewDataBinding {
    public final ConstraintLayout root;
    public final CardView card;
    public final AppCompatImageView icon;
    public final TextView title;

    protected RibbonModel ribbon;
    protected Boolean highlighted;
    protected Integer count;

    protected RibbonBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root, CardView card, AppCompatImageView icon, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);        this.root = root;
        this.card = card;
        this.icon = icon;
        this.title = title;
    }

    public abstract void setRibbon(RibbonModel ribbon);

    public abstract void setHighlighted(Boolean highlighted);

    public abstract void setCount(Integer count);

    public RibbonModel getRibbon() {
        return ribbon;
    }

    public Boolean getHighlighted() {
        return highlighted;
    }

    public Integer getCount() {
        return count;
    }

    /**
     * Falls back to the default binding component set on DataBindingUtil.
     */
    public static RibbonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RibbonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast assumes that the binding created for item_ribbon extends RibbonBinding.
        return (RibbonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_ribbon, root, attachToRoot, component);
    }
}
