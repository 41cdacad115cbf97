/*
 * Abstract data-binding base for the connectivity error layout. It holds final references to the
 * layout's two linear layouts, the relative root and seven text views, plus a view model that a
 * concrete subclass binds into them. The static inflate methods inflate
 * LayoutRes.connectivityError through ViewDataBinding.inflateInternal and cast the result, so
 * callers get whichever concrete binding the data-binding machinery creates for that layout.
 * Subclasses must implement setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutRes;

import com.velvevex.eci.ui.connectivity.viewmodel.ConnectivityErrorViewModel;

public abstract class ConnectivityErrorBinding extends ViewDataBinding {

    public final LinearLayout container;

    public final LinearLayout contentLayout;

    public final RelativeLayout errorLayout;

    public final AppCompatTextView descriptionText;

    public final AppCompatTextView headerText;

    public final AppCompatTextView cancelText;

    public final AppCompatTextView helpText;

    public final AppCompatTextView closeText;

    public final AppCompatTextView settingsText;

    public final AppCompatTextView retryText;

    /**
     * Assigned only through the subclass's setViewModel and may be null; the shown implementation
     * then binds null texts and false flags.
     */
    protected ConnectivityErrorViewModel viewModel;

    /**
     * localFieldCount tells ViewDataBinding how many observable slots to reserve; the shown
     * implementation passes 3, one per LiveData it watches.
     */
    protected ConnectivityErrorBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, LinearLayout contentLayout, RelativeLayout errorLayout, AppCompatTextView descriptionText, AppCompatTextView headerText, AppCompatTextView cancelText, AppCompatTextView helpText, AppCompatTextView closeText, AppCompatTextView settingsText, AppCompatTextView retryText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.contentLayout = contentLayout;
        this.errorLayout = errorLayout;
        this.descriptionText = descriptionText;
        this.headerText = headerText;
        this.cancelText = cancelText;
        this.helpText = helpText;
        this.closeText = closeText;
        this.settingsText = settingsText;
        this.retryText = retryText;
    }

    public static ConnectivityErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the globally configured default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConnectivityErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ConnectivityErrorBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.connectivityError, root, attachToRoot, component);
    }

    public abstract void setViewModel(ConnectivityErrorViewModel viewModel);
}
