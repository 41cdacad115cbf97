/*
 * Declares the toolbar-with-title binding. It exposes the included toolbar binding and the title
 * TextView, and its static inflate helpers build the concrete binding for the toolbar-text layout
 * id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resource.ids.BrandLinkIds;
import app.ui.binding4.ToolbarScreenBinding;

public abstract class ToolbarTextBinding extends ViewDataBinding {

    public final ToolbarScreenBinding toolbar;
    public final TextView title;

    protected ToolbarTextBinding(Object bindingComponent, View root, int localFieldCount, ToolbarScreenBinding toolbar, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.title = title;
    }

    public static ToolbarTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    
    @Deprecated
    public static ToolbarTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ToolbarTextBinding)ViewDataBinding.inflateInternal(inflater, BrandLinkIds.LAYOUT_TOOLBAR_TEXT, root, attachToRoot, component);
    }
}
