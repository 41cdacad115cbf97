/*
 * Abstract binding for a layout with a ComposeView, a RelativeLayout root and an included toolbar
 * binding. The static inflate methods create the concrete subclass for layout resource
 * fragment_bestseller_overview through the data binding runtime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;
import app.ui.binding4.ToolbarScreenBinding;

public abstract class ComposeToolbarBinding extends ViewDataBinding {
    public final ComposeView composeView;
    public final RelativeLayout rootLayout;
    public final ToolbarScreenBinding toolbar;

    protected ComposeToolbarBinding(Object bindingComponent, View root, int localFieldCount, ComposeView mapView, RelativeLayout rootLayout, ToolbarScreenBinding toolbar) {
        super(bindingComponent, root, localFieldCount);
        // The constructor parameter mapView is stored as composeView.
        this.composeView = mapView;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    public static ComposeToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set on DataBindingUtil, which may be null if none
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ComposeToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast requires the binding generated for this layout resource to extend this class.
        return (ComposeToolbarBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.LayoutRes.fragment_bestseller_overview, root, attachToRoot, bindingComponent);
    }
}
