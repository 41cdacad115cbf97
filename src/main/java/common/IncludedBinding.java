package common;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velvevex.mobile.model.local.product.RatingModel;

/**
 * Base of the binding of view_product_rating, the product rating a product card includes: its one
 * variable is the rating model.
 */
public abstract class IncludedBinding extends ViewDataBinding {
    protected RatingModel mRatingModel;

    protected IncludedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setRatingModel(RatingModel ratingModel);
}
