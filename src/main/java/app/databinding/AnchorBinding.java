/*
 * Abstract data-binding holder for the product-overview anchor item layout. The static inflate
 * methods inflate that layout through the data-binding runtime and cast the result to this type,
 * and subclasses keep the bound anchor model in the protected field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIdsFirst;

import com.velvevex.eci.service.viewstatemodel.productoverview.AnchorModel;

public abstract class AnchorBinding extends ViewDataBinding {
    protected AnchorModel anchor;

    protected AnchorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static AnchorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the app-wide default binding component, so
        // callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AnchorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only if the runtime maps this layout id to a subclass of this binding.
        return (AnchorBinding) ViewDataBinding.inflateInternal(inflater, app.resources.LayoutIds.item_product_overview_anchor, root, attachToRoot, component);
    }
}
