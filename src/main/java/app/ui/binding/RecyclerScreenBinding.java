/*
 * Holds the views of the more-menu layout and its MoreViewModel, and creates bindings by inflating
 * fragment_more_menu through the data binding library. The constructor only stores view references
 * that a subclass has located. The view model reaches the views only through the abstract
 * setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerScreenBinding extends ViewDataBinding {
    public final FrameLayout frameContainer;
    public final RelativeLayout emptyContainer;
    public final RecyclerView recyclerView;
    public final app.ui.binding4.ToolbarScreenBinding toolbar;
    /**
     * Written by setViewModel implementations and read by their executeBindings; null means no
     * model is bound.
     */
    protected app.more.viewmodel.MoreViewModel viewModel;

    protected RecyclerScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout frameContainer, RelativeLayout emptyContainer, RecyclerView recyclerView,
        app.ui.binding4.ToolbarScreenBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.emptyContainer = emptyContainer;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(app.more.viewmodel.MoreViewModel viewModel);

    public static RecyclerScreenBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form, passing the default binding component from
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RecyclerScreenBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal returns the binding for fragment_more_menu; with attachToRoot false, the
        // root only supplies layout parameters.
        return ViewDataBinding.<RecyclerScreenBinding>inflateInternal(inflater, app.ui.R.layout.fragment_more_menu, root, attachToRoot, component);
    }
}
