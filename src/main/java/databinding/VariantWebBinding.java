/*
 * Holds the views of a web-content screen: a root ConstraintLayout, an included toolbar binding
 * and an ObservableWebView. It declares no variables, and the static inflate methods build the
 * concrete binding from the layout resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resource.ids.BrandLinkIds;
import app.ui.binding4.ToolbarScreenBinding;

import com.velvevex.mobile.product.ui.variant.fragment.webview.ObservableWebView;

public abstract class VariantWebBinding extends ViewDataBinding {
    public final ConstraintLayout layout;
    public final ToolbarScreenBinding toolbar;
    public final ObservableWebView webView;

    protected VariantWebBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout layout, ToolbarScreenBinding toolbar, ObservableWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    public static VariantWebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes the library's default binding component from DataBindingUtil, so callers need not
        // supply one.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VariantWebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // The cast holds only if the layout behind BrandLinkIds.variantWeb is bound to a
        // VariantWebBinding subclass; otherwise it throws ClassCastException.
        return (VariantWebBinding) ViewDataBinding.inflateInternal(inflater, BrandLinkIds.variantWeb, parent, attachToParent, bindingComponent);
    }
}
