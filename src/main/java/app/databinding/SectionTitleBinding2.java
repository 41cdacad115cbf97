/*
 * Abstract binding for a product overview section title layout. It holds no view fields, only a
 * protected model with a public getter and an abstract setter. The inflate() overloads inflate the
 * section title layout through ViewDataBinding.inflateInternal(), and the shorter one uses
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.velvevex.eci.service.viewstatemodel.productoverview.SectionTitleModel;

import app.resources.ResourceIdsFirst;

public abstract class SectionTitleBinding2 extends ViewDataBinding {
    protected SectionTitleModel model;
    public static SectionTitleBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SectionTitleBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast expects the section title layout to produce a SectionTitleBinding2 subclass.
        return (SectionTitleBinding2)ViewDataBinding.inflateInternal(inflater, app.resources.LayoutIds.item_product_overview_section_title,
                root, attachToRoot, component);
    }
    /**
     * Passes no views, only the local field count, since the layout exposes none.
     */
    protected SectionTitleBinding2(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super( _bindingComponent, _root, _localFieldCount
            );
    }
    public abstract void setModel(SectionTitleModel model);
    /**
     * Returns whatever the last setModel() stored, or null before any call.
     */
    public SectionTitleModel getModel() {
        return model;
    }

}
