/*
 * Declares the signet-list layout's views: a root ConstraintLayout, a Flow and two included signet
 * bindings, plus the list model slot. Binding logic is left to subclasses. The static inflate
 * methods create the concrete binding from layout_signet_list; the shorter form passes the default
 * binding component.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvevex.mobile.model.local.product.SignetListModel;

import resources.LayoutIds;

public abstract class SignetListBinding extends ViewDataBinding {
    public final DataBindingBase firstSignetLayout;
    public final Flow signetFlow;
    public final DataBindingBase secondSignetLayout;
    public final ConstraintLayout rootLayout;
    // variables
    protected SignetListModel signetList;

    protected SignetListBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout,
            DataBindingBase firstSignetLayout, Flow signetFlow, DataBindingBase secondSignetLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.firstSignetLayout = firstSignetLayout;
        this.signetFlow = signetFlow;
        this.secondSignetLayout = secondSignetLayout;
    }

    public static SignetListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SignetListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the layout into root only when attachToRoot is true, and
        // returns the layout's binding, which is cast to this type.
        return (SignetListBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_signet_list, root, attachToRoot, bindingComponent);
    }

    /**
     * In the implementation shown, this stores the list and schedules a rebind; views change only
     * when bindings execute.
     */
    public abstract void setSignetList(SignetListModel signetList);
}
