/*
 * Holds the user-account screen's overlay view, toolbar binding and WebView together with a
 * WebViewController, and inflates fragment_user_account through the data binding library. A
 * subclass supplies the view references and implements setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import webview.auth.WebViewController;

public abstract class WebPageBinding extends ViewDataBinding {
    public final View overlayView;
    public final app.ui.binding4.ToolbarScreenBinding toolbar;
    public final WebView webView;
    protected WebViewController viewModel;

    protected WebPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View overlayView, app.ui.binding4.ToolbarScreenBinding toolbar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.overlayView = overlayView;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    public abstract void setViewModel(WebViewController viewModel);

    /**
     * Returns the field directly. This class never assigns it, so it holds whatever a subclass's
     * setViewModel stored, or null.
     */
    public WebViewController getViewModel() {
        return viewModel;
    }

    public static WebPageBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WebPageBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal returns the binding for fragment_user_account, using the given component
        // for binding adapters.
        return ViewDataBinding.<WebPageBinding>inflateInternal(inflater, app.ui.R.layout.fragment_user_account, root, attachToRoot, component);
    }
}
