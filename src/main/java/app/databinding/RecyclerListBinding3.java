/*
 * Abstract binding for a screen made of a constraint layout, a RecyclerView and an included
 * toolbar screen binding, with a protected product detail view model slot. Both inflate()
 * overloads go through ViewDataBinding.inflateInternal() with the recycler list layout id; the
 * three-argument overload passes DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.product2.ProductDetailViewModel;
import app.resources.ResourceIdsFirst;
import app.ui.binding4.ToolbarScreenBinding;

public abstract class RecyclerListBinding3 extends ViewDataBinding {
    public static RecyclerListBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RecyclerListBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast assumes the layout's generated binding is a RecyclerListBinding3 subclass.
        return (RecyclerListBinding3)ViewDataBinding.inflateInternal(inflater, ResourceIdsFirst.recyclerListLayout,
                root, attachToRoot, component);
    }

    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
    /**
     * This is the nested binding of an included layout, not a plain view.
     */
    public final ToolbarScreenBinding listBinding;
    /**
     * Declares no setter, so a subclass decides how this gets assigned.
     */
    protected ProductDetailViewModel viewModel;
    protected RecyclerListBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , RecyclerView recyclerView
        , ToolbarScreenBinding listBinding
        ) {
        super( _bindingComponent, _root, _localFieldCount
            );
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.listBinding = listBinding;
    }

}
