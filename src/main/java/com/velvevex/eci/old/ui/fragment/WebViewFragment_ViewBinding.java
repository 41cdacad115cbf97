/*
 * Binds a WebViewFragment's web view, progress layout, status bar holder, back and forward buttons
 * and empty layout from an inflated view, and wires both buttons to the fragment's click handlers.
 * The two button views are also kept here so unbind can detach their listeners; unbind then nulls
 * every bound field and may run only once.
 */
package com.velvevex.eci.old.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvevex.eci.old.ui.views.ObservableWebView;

import de.cydavia.mobile.R;

public class WebViewFragment_ViewBinding implements Unbinder {
    private WebViewFragment target;

    /**
     * Held only so unbind can remove the click listeners set in the constructor.
     */
    private View viewIvBack;
    private View viewIvForward;

    public WebViewFragment_ViewBinding(final WebViewFragment target, View source) {
        this.target = target;

        View view;
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ObservableWebView.class);
        target.llProgressLayout = Utils.findRequiredViewAsType(source, R.id.llProgressLayout, "field 'llProgressLayout'", LinearLayout.class);
        target.rlStatusBarHolder = Utils.findRequiredViewAsType(source, com.velvevex.eci.R.id.rlStatusBarHolder, "field 'rlStatusBarHolder'", RelativeLayout.class);
        // One lookup serves both the field, through castView, and the click listener set on the
        // raw view.
        view = Utils.findRequiredView(source, com.velvevex.eci.R.id.ivBack, "field 'ivBack' and method 'onIvBackClick'");
        target.ivBack = Utils.castView(view, com.velvevex.eci.R.id.ivBack, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // DebouncingOnClickListener ignores repeat clicks in quick succession, so rapid taps reach
        // onIvBackClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onIvBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivForward, "field 'ivForward' and method 'onIvForwardClick'");
        target.ivForward = Utils.castView(view, R.id.ivForward, "field 'ivForward'", ImageView.class);
        viewIvForward = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onIvForwardClick();
            }
        });
        target.llEmptyLayout = Utils.findRequiredViewAsType(source, com.velvevex.eci.R.id.llEmptyLayout, "field 'llEmptyLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WebViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.llProgressLayout = null;
        target.rlStatusBarHolder = null;
        target.ivBack = null;
        target.ivForward = null;
        target.llEmptyLayout = null;

        // Listeners are removed before the references are dropped, so a click after unbind cannot
        // call into the fragment.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvForward.setOnClickListener(null);
        viewIvForward = null;
    }
}
