/*
 * Binds a ProductRecommendation, an on-shopping-list flag and a rating value onto a card layout
 * that also contains included rating and signet bindings. Each setter raises its own bit in
 * mDirtyFlags: 0x8 recommendation, 0x10 onShoppingList, 0x20 rating, with 0x40 for invalidateAll.
 * Observed local fields raise 0x1 (rating binding), 0x2 (the recommendation's shopping-list
 * observable) and 0x4 (signet binding). executeBindings recomputes only the groups whose mask is
 * hit: content, shopping-list icon, sizing and margin. It then runs the nested bindings, so their
 * state is applied in the same pass as the parent's.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;
import app.ui.binding4.DataBindingBase;
import app.ui.binding4.ViewAdapters;
import bindingadapters.DrawableBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import images.ImageBindingAdapters;
import common.IncludedBinding;

import com.velvevex.mobile.model.local.ProductRecommendation;
import com.velvevex.mobile.model.local.product.EnergyLabelModel;
import com.velvevex.mobile.model.local.product.RatingModel;
import com.velvevex.mobile.model.local.product.SignetListModel;
import com.velvevex.mobile.model.local.product.SignetModel;

import java.util.List;

public class ProductRecommendationBindingImpl extends ProductRecommendationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starting at -1 keeps the binding pending until the first executeBindings; the constructor
     * then narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;
    /**
     * The two frame layouts are not exposed by the base class and are held only here.
     * energyLabelsContainer is resized along with the other views.
     */
    private final FrameLayout energyLabelsLayout;
    private final FrameLayout energyLabelsContainer;

    public ProductRecommendationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either included binding also counts, so a caller waiting for a settled
        // layout includes the children.
        if (ratingBinding.hasPendingBindings()) {
            return true;
        }
        if (signetBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask checked in executeBindings (0x4a, 0x48, 0x50, 0x60), so
            // one full pass recomputes everything.
            mDirtyFlags = 0x40;
        }
        ratingBinding.invalidateAll();
        signetBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.velvevex.mobile.model.BR.rating == variableId) {
            setRating((Float) variable);
        }
        else if (com.velvevex.mobile.model.BR.onShoppingList == variableId) {
            setOnShoppingList((Boolean) variable);
        }
        else if (com.velvevex.mobile.model.BR.recommendation == variableId) {
            setRecommendation((ProductRecommendation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the order used at registration: 0 rating binding, 1
        // shopping-list observable, 2 signet binding. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeRatingViewModel((IncludedBinding) object, fieldId);
            case 1:
                return onChangeShoppingListObservable((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeSignetViewModel((DataBindingBase) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRatingViewModel(IncludedBinding ratingBinding, int fieldId) {
        // Only a change reported for all properties dirties the view. A change to one specific
        // field id is ignored and returns false.
        if (fieldId == ResourceIds.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShoppingListObservable(ObservableBoolean shoppingListObservable, int fieldId) {
        if (fieldId == ResourceIds.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSignetViewModel(DataBindingBase signetBinding, int fieldId) {
        if (fieldId == ResourceIds.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setRating(@Nullable Float rating) {
        this.rating = rating;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(ResourceIds.BR.rating);
        super.requestRebind();
    }

    public void setOnShoppingList(@Nullable Boolean onShoppingList) {
        this.onShoppingList = onShoppingList;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(ResourceIds.BR.onShoppingList);
        super.requestRebind();
    }

    public void setRecommendation(@Nullable ProductRecommendation recommendation) {
        this.recommendation = recommendation;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(ResourceIds.BR.recommendation);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ProductRecommendation recommendation = this.recommendation;
        List<EnergyLabelModel> energyLabels = null;
        SignetListModel signetListModel = null;
        RatingModel ratingModel = null;
        boolean hasEnergyLabels = false;
        String imageUrl = null;
        String title = null;
        SignetModel signet = null;
        Boolean onShoppingList = this.onShoppingList;
        ObservableBoolean shoppingListObservable = null;
        boolean onShoppingListBool = false;
        Float rating = this.rating;
        int ratingVisibility = 0;
        Drawable shoppingListDrawable = null;

        // 0x4a fires when the binding is invalidated, the recommendation changes or its
        // shopping-list observable changes. 0x48 excludes the observable bit, so content is
        // re-read only for a new recommendation or a full invalidation.
        if ((dirtyFlags & 0x4aL) != 0L) {
            if ((dirtyFlags & 0x48L) != 0L) {
                if (recommendation != null) {
                    energyLabels = recommendation.getEnergyLabels();
                    hasEnergyLabels = recommendation.getHasEnergyLabels();
                    ratingModel = recommendation.getRatingModel();
                    imageUrl = recommendation.getImageUrl();
                    signetListModel = recommendation.getSignetListModel();
                    title = recommendation.getTitle();
                }
                // A missing rating model counts as zero ratings. For example, a recommendation
                // whose rating model has a count of 0 yields ratingVisibility 4.
                int ratingCount = ratingModel != null ? ratingModel.getRatingCount() : 0;
                signet = signetListModel != null ? signetListModel.getFirstSignet() : null;
                boolean ratingEmpty = ratingCount == 0;
                if ((dirtyFlags & 0x48L) != 0L) {
                    dirtyFlags |= ratingEmpty ? 0x4000L : 0x2000L;
                }
                // the rating row is kept in the layout but made invisible when there are no ratings
                ratingVisibility = ratingEmpty ? 4 : 0;
            }
            // The observable is re-registered on every pass so local field 1 follows the current
            // recommendation. A later change to it raises 0x2 through
            // onChangeShoppingListObservable.
            shoppingListObservable = recommendation != null ? recommendation.isOnShoppingList() : null;
            updateRegistration(1, shoppingListObservable);
            // Without an observable the flag keeps its default false, which selects the
            // not-on-shopping-list icon.
            onShoppingListBool = shoppingListObservable != null ? shoppingListObservable.get() : onShoppingListBool;
            if ((dirtyFlags & 0x4aL) != 0L) {
                dirtyFlags |= onShoppingListBool ? 4096L : 2048L;
            }
            shoppingListDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView.getContext(),
                    onShoppingListBool ? ResourceIds.DrawableRes.iconOnShoppingList : ResourceIds.DrawableRes.iconNotOnShoppingList);
        }

        int constraintSetHeight = 0;
        int viewtopMargin = 0;
        float energyLabelsContainerverticalBias = 0.0f;

        if ((dirtyFlags & 0x50L) != 0L) {
            // safeUnbox turns a null Boolean into false, so an unset onShoppingList takes the same
            // branch as false.
            final boolean rootSafeUnbox = ViewDataBinding.safeUnbox(onShoppingList);
            if ((dirtyFlags & 0x50L) != 0L) {
                dirtyFlags |= rootSafeUnbox ? 0x10500L : 0x8280L;
            }
            // Traced values: true gives height -2, minimum height 84 and vertical bias 0.0; false
            // or null give height -1, minimum height -1 and bias 1.0.
            constraintSetHeight = rootSafeUnbox ? -2 : -1;
            viewtopMargin = rootSafeUnbox ? 84 : -1;
            energyLabelsContainerverticalBias = rootSafeUnbox ? 0.0f : 1.0f;
        }
        // The rating is unboxed only when it or the whole binding is dirty; a null Float becomes
        // 0.0.
        final float ratingValue = (dirtyFlags & 0x60L) != 0L ? ViewDataBinding.safeUnbox(rating) : 0.0f;

        if ((dirtyFlags & 0x50L) != 0L) {
            // The same height value is applied to the root, the card and the energy label
            // container, so the three stay in step.
            ViewAdapters.applySize(rootLayout, constraintSetHeight, null);
            ViewAdapters.applyMinHeight(composeView, viewtopMargin);
            ViewAdapters.applyVerticalBias(composeView, energyLabelsContainerverticalBias);
            ViewAdapters.applySize(cardView, constraintSetHeight, null);
            ViewAdapters.applySize(energyLabelsContainer, constraintSetHeight, null);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            // The rating value drives the card's bottom margin rather than any text.
            ViewAdapters.applyBottomMargin(cardView, ratingValue);
        }

        if ((dirtyFlags & 0x4aL) != 0L) {
            // The icon is applied as the image view's background and follows the recommendation's
            // observable, not the separate onShoppingList variable.
            DrawableBindingAdapters.setBackground(imageView, shoppingListDrawable);
        }

        if ((dirtyFlags & 0x48L) != 0L) {
            AppCompatImageView detailImage = this.detailImageView;
            // A placeholder drawable from the detail image's own context is passed while the URL
            // is loaded.
            ImageBindingAdapters.loadImage(detailImage, imageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(detailImage.getContext(), ResourceIds.DrawableRes.placeholderImage), null);
            this.signetBinding.setModel(signet);
            ViewAdapters.applyVisibilityCondition(this.energyLabelsView, hasEnergyLabels, null);
            // Visibility is set on the included rating layout's root, and its model is pushed in
            // the same step so both stay consistent.
            this.ratingBinding.getRoot().setVisibility(ratingVisibility);
            this.ratingBinding.setRatingModel(ratingModel);
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        // Runs the children after their variables were set above, so the new signet and rating
        // model show in this pass.
        executeBindingsOn(ratingBinding);
        executeBindingsOn(signetBinding);
    }

    private ProductRecommendationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are reserved for the observables handled in onFieldChange. Slots 9
        // and 10 hold the included bindings named in sIncludes.
        super(bindingComponent, root, 3 , (ConstraintLayout) bindings[3], (ComposeView) bindings[7], (CardView) bindings[2], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[4], (DataBindingBase) bindings[10], (LinearLayout) bindings[8], (IncludedBinding) bindings[9], (AppCompatTextView) bindings[6]);
        this.rootLayout.setTag(null);
        this.composeView.setTag(null);
        this.cardView.setTag(null);
        this.imageView.setTag(null);
        this.detailImageView.setTag(null);
        // Registers the included bindings as children of this binding so they share its lifecycle
        // and rebind scheduling.
        setContainedBinding(this.signetBinding);
        this.energyLabelsView.setTag(null);
        this.energyLabelsLayout = (FrameLayout) bindings[0];
        this.energyLabelsLayout.setTag(null);
        this.energyLabelsContainer = (FrameLayout) bindings[1];
        this.energyLabelsContainer.setTag(null);
        this.setContainedBinding(this.ratingBinding);
        this.titleView.setTag(null);
        setRootTag(root);
        // Starts with a full invalidation so the first pass binds every view.
        invalidateAll();
    }

    static {
        // Eleven binding slots; the two included layouts sit inside the view in slot 3 and fill
        // slots 9 and 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(3, new String[]{"view_product_rating", "layout_signet"}, new int[]{9, 10}, new int[]{resources.PriceLayoutIds.viewProductRating, signet.LayoutIds.layoutSignet});
        // No view is looked up by id; every slot is resolved by tag or through an include.
        sViewsWithIds = null;
    }
}
