/*
 * Binds one ProductRecommendation into the card views and its two included bindings. A long
 * bitmask tracks pending work: bits 1 and 2 come from whole-object changes on local fields 0 and
 * 1, bit 4 from setting a recommendation, and bit 8 from invalidateAll. executeBindings snapshots
 * and clears the mask. It rewrites the image, title, max lines, rating visibility and included
 * models only when bit 4 or 8 is set, and always lets the included bindings execute their own
 * pending work.
 */
package ui.binding;

import app.productbundle.BR;
import app.productbundle.DrawableIds;
import app.productbundle.ViewIds;

import resources.PriceLayoutIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding4.DataBindingBase;

import com.velvevex.mobile.model.local.ProductRecommendation;
import com.velvevex.mobile.model.local.product.RatingModel;
import com.velvevex.mobile.model.local.product.SignetListModel;
import com.velvevex.mobile.model.local.product.SignetModel;

import images.ImageBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import common.IncludedBinding;
import uicommon.CommonLayouts;

public class ProductRecommendationBindingImpl extends ProductRecommendationBinding {

    /**
     * Seven binding slots: the card, content layout, image and title views, two included layouts,
     * and the ComposeView found by id.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(7);

    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Inside the view at slot 1 the two included layouts are placed in slots 4 and 5, each
        // paired with its layout resource.
        INCLUDES.setIncludes(1, new String[] {"view_product_rating", "layout_signet"}, new int[] {4, 5}, new int[] {PriceLayoutIds.viewProductRating, CommonLayouts.layoutSignet});
        VIEW_IDS.put(ViewIds.composeView, 6);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 8 before any
     * binding runs.
     */
    private long dirtyFlags = -1;

    public ProductRecommendationBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, INCLUDES, VIEW_IDS));
    }

    private ProductRecommendationBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 5 is cast to DataBindingBase and slot 4 to IncludedBinding. These must match INCLUDES.
        super(component, root, 2, (ConstraintLayout) bindings[1], (ComposeView) bindings[6], (CardView) bindings[0], (AppCompatImageView) bindings[2], (DataBindingBase) bindings[5], (AppCompatTextView) bindings[3], (IncludedBinding) bindings[4]);

        // Clearing these tags removes the markers mapBindings used to find the views, and
        // setContainedBinding links each included binding to this one.
        contentLayout.setTag(null);
        cardView.setTag(null);
        productImage.setTag(null);
        setContainedBinding(priceBinding);
        titleView.setTag(null);
        setContainedBinding(ratingBinding);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Sets bit 1 only for a BR._all notification, meaning the whole observed object changed; any
     * narrower field id returns false, reporting the change as unhandled.
     */
    private boolean onLoadingChanged(DataBindingBase observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onMessageChanged(IncludedBinding observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Reports pending work when any bit is set here or when either included binding still has its
     * own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (ratingBinding.hasPendingBindings()) {
            return true;
        }
        if (priceBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 8 rather than OR-ing it, replacing any earlier bits; 8 falls within the 0xc
            // test in executeBindings, so the next pass rewrites every bound view.
            dirtyFlags = 8;
        }
        ratingBinding.invalidateAll();
        priceBinding.invalidateAll();
        this.requestRebind();
    }

    /**
     * Only BR.recommendation is accepted; any other id returns false so callers know the variable
     * does not belong to this layout, and a value of another type throws ClassCastException on the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.recommendation == variableId) {
            setRecommendation((ProductRecommendation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLoadingChanged((DataBindingBase) object, fieldId);
            case 1:
                return onMessageChanged((IncludedBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setRecommendation(ProductRecommendation recommendation) {
        this.recommendation = recommendation;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.recommendation);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock, so a change made while bindings run sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProductRecommendation recommendation = this.recommendation;

        String recommendationImageUrl = null;
        RatingModel recommendationRatingModel = null;
        SignetModel recommendationSignetListModelFirstSignet = null;
        int intNumberOfMaxLines = 0;
        int ratingVisibility = 0;
        boolean isProductRatingModelNull = false;

        String recommendationTitle = null;
        // 0xc is bits 4 and 8: the recommendation was replaced or everything was invalidated.
        if ((dirtyFlags & 0xcL) != 0) {
            SignetListModel recommendationSignetListModel = null;

            if (recommendation != null) {
                // read recommendation.imageUrl
                recommendationImageUrl = recommendation.getImageUrl();
                // read recommendation.signetListModel
                recommendationSignetListModel = recommendation.getSignetListModel();
                // read recommendation.title
                recommendationTitle = recommendation.getTitle();
                // read recommendation.ratingModel
                recommendationRatingModel = recommendation.getRatingModel();
            }

            // read recommendation.signetListModel.firstSignet
            recommendationSignetListModelFirstSignet = recommendationSignetListModel != null ? recommendationSignetListModel.getFirstSignet() : null;

            // true when there is no rating model or it has no ratings
            if (recommendationRatingModel == null || recommendationRatingModel.getRatingCount() == 0) {
                isProductRatingModelNull = true;
            }
            else {
                isProductRatingModelNull = false;
            }

            if ((dirtyFlags & 0xcL) != 0) {
                if (isProductRatingModelNull) {
                    dirtyFlags |= 0xa0L;
                }
                else {
                    dirtyFlags |= 0x50L;
                }
            }

            // A rating model with a rating count of 12 gives 2 title lines and visibility 0
            // (VISIBLE); a null model or a count of 0 gives 3 lines and 8 (GONE).
            intNumberOfMaxLines = isProductRatingModelNull ? 3 : 2;
            ratingVisibility = isProductRatingModelNull ? 8 : 0;
        }

        if ((dirtyFlags & 0xcL) != 0) {
            ImageBindingAdapters.loadImage(productImage, recommendationImageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(productImage.getContext(), DrawableIds.imagePlaceholder), null);
            // Receives null when there is no recommendation, no signet list, or no first signet.
            priceBinding.setModel(recommendationSignetListModelFirstSignet);
            titleView.setMaxLines(intNumberOfMaxLines);
            TextViewBindingAdapter.setText(titleView, recommendationTitle);
            ratingBinding.getRoot().setVisibility(ratingVisibility);
            ratingBinding.setRatingModel(recommendationRatingModel);
        }

        // These run every pass, even when this pass changed none of the card's own views, so
        // pending work inside the included layouts is flushed too.
        ViewDataBinding.executeBindingsOn(ratingBinding);
        ViewDataBinding.executeBindingsOn(priceBinding);
    }
}
