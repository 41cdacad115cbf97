/*
 * Abstract binding for a list screen made of a CoordinatorLayout, a RecyclerView and an included
 * toolbar binding. It has one bound variable, listModel, whose setter is left to a subclass. The
 * inflate methods build it from LayoutIds.recyclerList, and the three-argument form uses the
 * default DataBindingComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.melrinix.EvreToViewModel;
import app.resources.LayoutIds;
import app.ui.binding4.ToolbarScreenBinding;

public abstract class RecyclerListBinding2 extends ViewDataBinding
{

    /**
     * Nothing here assigns this field; only subclass code can write it.
     */
    protected EvreToViewModel listModel;
    public final CoordinatorLayout coordinatorLayout;
    public final RecyclerView recyclerView;
    /**
     * A binding of an included layout, not a view; its views are reached through that binding's
     * own fields.
     */
    public final ToolbarScreenBinding toolbar;

    protected RecyclerListBinding2(Object obj, View view, int i, CoordinatorLayout coordinatorlayout, RecyclerView recyclerview, ToolbarScreenBinding toolbarscreenbinding)
    {
        super(obj, view, i);
        coordinatorLayout = coordinatorlayout;
        recyclerView = recyclerview;
        toolbar = toolbarscreenbinding;
    }

    public static RecyclerListBinding2 inflate(LayoutInflater layoutinflater, ViewGroup viewgroup, boolean flag)
    {
        return inflate(layoutinflater, viewgroup, flag, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerListBinding2 inflate(LayoutInflater layoutinflater, ViewGroup viewgroup, boolean flag, Object obj)
    {
        // flag decides whether the inflated view is attached to viewgroup. The cast holds only if
        // the binding created for this layout extends this class.
        return (RecyclerListBinding2)ViewDataBinding.inflateInternal(layoutinflater, LayoutIds.recyclerList, viewgroup, flag, obj);
    }

    public abstract void setListModel(EvreToViewModel applinkingviewmodel);
}
