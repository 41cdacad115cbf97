/*
 * Holds the rating model for the view_product_rating layout, whose only mapped view is its root.
 * Setting the model just stores it in the inherited field. invalidateAll requests a rebind, but
 * executeBindings writes nothing, so the stored model never reaches a view through this binding.
 */
package corebinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvevex.mobile.model.local.product.RatingModel;

import common.IncludedBinding;

/** Binding of view_product_rating: the root (0) only; the rating model is kept for its card. */
public class ViewProductRatingBinding extends IncludedBinding {

    public ViewProductRatingBinding(DataBindingComponent bindingComponent, View root) {
        // One slot is mapped, the root at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private ViewProductRatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setRatingModel(RatingModel ratingModel) {
        // No dirty flag is set and no rebind is requested, so assigning a model has no visible
        // effect here.
        this.mRatingModel = ratingModel;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        // The constructor calls this too, so a rebind is requested right away even though
        // executeBindings is empty.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Matching is by type only; the variable id is not checked.
        if (variable instanceof RatingModel) {
            setRatingModel((RatingModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
