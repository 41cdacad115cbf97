/*
 * Abstract base for the star text teaser binding: it holds the model field and the description
 * text view. It inflates item_last_seen_product_overview_star_text_teaser through
 * ViewDataBinding.inflateInternal and casts the result to this type. A subclass supplies setModel
 * and the binding logic.
 */
package ui.productcard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.lastseen2.LastSeenModel;

import lastseen.R;

public abstract class StarTextTeaserBinding extends ViewDataBinding
{
    protected LastSeenModel.StarTextTeaserModel2 model;
    public final AppCompatTextView description;
    
    protected StarTextTeaserBinding(final Object bindingComponent, final View view, final int localFieldCount, final AppCompatTextView description) {
        super(bindingComponent, view, localFieldCount);
        this.description = description;
    }
    
    /**
     * Uses the default DataBindingComponent from DataBindingUtil.
     */
    public static StarTextTeaserBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static StarTextTeaserBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent, final Object bindingComponent) {
        return (StarTextTeaserBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_last_seen_product_overview_star_text_teaser, viewGroup, attachToParent, bindingComponent);
    }
    
    /**
     * ItemLastSeenProductOverviewStarTextTeaserBinding implements this by storing the model and
     * scheduling a rebind.
     */
    public abstract void setModel(final LastSeenModel.StarTextTeaserModel2 p0);
}
