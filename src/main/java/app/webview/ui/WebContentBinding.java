/*
 * Holds the views of a web content screen: an empty-state view, an included toolbar binding and a
 * WebView, set once in the constructor, plus a CheckoutViewModel that subclasses read when
 * binding.
 */
package app.webview.ui;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import app.checkout4.CheckoutViewModel;
import app.ui.binding4.ToolbarScreenBinding;

public abstract class WebContentBinding extends ViewDataBinding {
    public final View emptyState;
    public final ToolbarScreenBinding toolbar;
    public final WebView webView;
    protected CheckoutViewModel viewModel;

    protected WebContentBinding(Object _bindingComponent, View _root, int _localFieldCount, View Empty_State, ToolbarScreenBinding toolbar, WebView Web_View) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyState = Empty_State;
        this.toolbar = toolbar;
        this.webView = Web_View;
    }
}
