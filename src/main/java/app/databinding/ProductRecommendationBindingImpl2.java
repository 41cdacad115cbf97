/*
 * Binds a product recommendation, a rating float and a ratio float into a card layout with two
 * images, a title and subtitle, an energy label container, a rating include and two signet
 * includes. Each setter marks one dirty bit and requests a rebind. executeBindings takes a
 * snapshot of the flags, clears them, and uses bit masks to decide which derived values to compute
 * and which views to update. The recommendation's shopping-list flag is an ObservableBoolean
 * registered as local field 3, so toggling it only swaps the left image's drawable. Rating and
 * ratio drive bottom margins and vertical bias, and the three included bindings are executed at
 * the end of each pass.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.velvevex.mobile.model.local.ProductRecommendation;
import com.velvevex.mobile.model.local.product.EnergyLabelModel;
import com.velvevex.mobile.model.local.product.RatingModel;
import com.velvevex.mobile.model.local.product.SignetListModel;
import com.velvevex.mobile.model.local.product.SignetModel;

import java.util.List;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common.CommonLayoutIds;
import images.ImageBindingAdapters;
import common.IncludedBinding;
import app.resources.BR;
import app.resources.DimenIds;
import app.resources.DrawableIds;
import app.resources.ViewIds;
import app.ui.binding4.DataBindingBase;
import app.ui.binding4.ViewAdapters;
import app.ui.view.ViewUtils;
import resources.PriceLayoutIds;

public class ProductRecommendationBindingImpl2 extends ProductRecommendationBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;

    static {
        // Eighteen slots: 0 is the outer FrameLayout, 1 to 10 are views tagged for binding, 11 to
        // 13 are the includes under slot 2, and 14 to 17 are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The same signet layout is included twice, at slots 12 and 13, and the superclass
        // receives both as separate DataBindingBase children.
        sIncludes.setIncludes(2, new String[]{"view_product_rating", "layout_signet", "layout_signet"}, new int[]{11, 12, 13}, new int[]{PriceLayoutIds.viewProductRating, CommonLayoutIds.layoutSignet, CommonLayoutIds.layoutSignet});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.barrier, 14);
        sViewsWithIds.put(ViewIds.flow, 15);
        sViewsWithIds.put(ViewIds.topDivider, 16);
        sViewsWithIds.put(ViewIds.composeBottom, 17);
    }
    private long mDirtyFlags;

    public ProductRecommendationBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ProductRecommendationBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields match the ids in onFieldChange: three included bindings and the
        // shopping-list ObservableBoolean.
        super(bindingComponent, root, 4
                , (Barrier) bindings[14]
                , (ConstraintLayout) bindings[2]
                , (ComposeView) bindings[17]
                , (ComposeView) bindings[8]
                , (CardView) bindings[1]
                , (View) bindings[16]
                , (View) bindings[9]
                , (Flow) bindings[15]
                , (AppCompatImageView) bindings[6]
                , (AppCompatImageView) bindings[3]
                , (DataBindingBase) bindings[12]
                , (DataBindingBase) bindings[13]
                , (LinearLayout) bindings[10]
                , (LinearLayoutCompat) bindings[7]
                , (IncludedBinding) bindings[11]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[4]
        );
        this.mDirtyFlags = -1L;
        this.constraintLayout.setTag((Object) null);
        this.composeTop.setTag((Object) null);
        this.cardView.setTag((Object) null);
        this.energyLabelDivider.setTag((Object) null);
        this.imageLeft.setTag((Object) null);
        this.imageRight.setTag((Object) null);
        setContainedBinding(this.primaryPriceBinding);
        setContainedBinding(this.secondaryPriceBinding);
        this.container.setTag((Object) null);
        this.infoLayout.setTag((Object) null);
        // The superclass does not expose the outer FrameLayout, so this class keeps it itself to
        // clear its tag.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        setContainedBinding(this.includedBinding);
        this.titleText.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Each onChange handler reacts only to BR._all: 0x1 for the rating include, 0x2 and 0x4 for
     * the two signets, and 0x8 for the shopping-list flag.
     */
    private boolean onChangeFirstSignet(DataBindingBase object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondSignet(DataBindingBase object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x8 falls inside the 0x98 mask but not inside 0x90, so a toggle re-reads only the flag and
     * the drawable, while text, images and labels stay as they are.
     */
    private boolean onChangeShoppingList(ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRatingModel(IncludedBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedBinding.hasPendingBindings()) {
            return true;
        }
        if (this.primaryPriceBinding.hasPendingBindings()) {
            return true;
        }
        if (this.secondaryPriceBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask in executeBindings, so a full invalidation recomputes and
            // applies everything, including the touch-area expansion.
            this.mDirtyFlags = 0x80;
        }
        this.includedBinding.invalidateAll();
        this.primaryPriceBinding.invalidateAll();
        this.secondaryPriceBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.rating == variableId) {
            setRating((Float) variable);
        }
        else if (BR.productRecommendation == variableId) {
            setProductRecommendation((ProductRecommendation) variable);
        }
        else if (BR.ratio == variableId) {
            // The value arrives boxed as Object and is unboxed by the cast.
            setRatio((float) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int eventId) {
        switch (fieldId) {
            case 0:
                return onChangeRatingModel((IncludedBinding) object, eventId);
            case 1:
                return onChangeFirstSignet((DataBindingBase) object, eventId);
            case 2:
                return onChangeSecondSignet((DataBindingBase) object, eventId);
            case 3:
                return onChangeShoppingList((ObservableBoolean) object, eventId);
        }
        return false;
    }

    @Override
    public void setRating(@Nullable Float rating) {
        this.rating = rating;
        synchronized (this) {
            // Bit 0x20 falls only inside mask 0xa0, so a new rating changes just the card's bottom
            // margin.
            this.mDirtyFlags |= 0x20;
        }
        notifyPropertyChanged(BR.rating);
        super.requestRebind();
    }

    @Override
    public void setProductRecommendation(@Nullable ProductRecommendation productRecommendation) {
        this.productRecommendation = productRecommendation;
        synchronized (this) {
            // Bit 0x10 falls inside 0x98 and 0x90, so a new recommendation recomputes every
            // derived value and the drawable.
            this.mDirtyFlags |= 0x10;
        }
        notifyPropertyChanged(BR.productRecommendation);
        super.requestRebind();
    }

    @Override
    public void setRatio(float ratio) {
        this.ratio = ratio;
        synchronized (this) {
            // Bit 0x40 falls only inside mask 0xc0, which updates the info layout's margin and
            // vertical bias.
            this.mDirtyFlags |= 0x40;
        }
        notifyPropertyChanged(BR.ratio);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProductRecommendation productRecommendation = this.productRecommendation;
        Float rating = this.rating;
        float ratio = this.ratio;
        int energyLabelVisibility;
        Drawable shoppingListDrawable;
        List<EnergyLabelModel> energyLabels;
        boolean hasEnergyLabels;
        RatingModel ratingModel;
        String imageUrl;
        SignetModel secondSignet;
        String title;
        String subtitle;
        int ratingVisibility;
        SignetModel firstSignet;
        boolean addToCartSupport;
        // 0x98 is 0x80 | 0x10 | 0x8: entered when the recommendation, the shopping-list flag or
        // everything changed.
        if ((dirtyFlags & 0x98) != 0) {
            // Fields are read only when the recommendation itself changed (0x90); a toggle alone
            // takes the else branch, whose defaults are never applied because the view updates use
            // the same mask.
            long recommendationChanged = dirtyFlags & 0x90;
            if (recommendationChanged != 0) {
                SignetListModel signetListModel;
                if (productRecommendation != null) {
                    energyLabels = productRecommendation.getEnergyLabels();
                    hasEnergyLabels = productRecommendation.getHasEnergyLabels();
                    ratingModel = productRecommendation.getRatingModel();
                    imageUrl = productRecommendation.getImageUrl();
                    signetListModel = productRecommendation.getSignetListModel();
                    title = productRecommendation.getTitle();
                    subtitle = productRecommendation.getSubtitle();
                    addToCartSupport = productRecommendation.getAddToCartSupport();
                } else {
                    energyLabels = null;
                    ratingModel = null;
                    imageUrl = null;
                    signetListModel = null;
                    title = null;
                    subtitle = null;
                    hasEnergyLabels = false;
                    addToCartSupport = false;
                }
                if (recommendationChanged != 0) {
                    dirtyFlags |= hasEnergyLabels ? 0x800 : 0x400;
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so the energy label container collapses
                // when the recommendation has no labels.
                energyLabelVisibility = hasEnergyLabels ? 0 : 8;
                // A missing rating model counts as zero ratings.
                int ratingCount = ratingModel != null ? ratingModel.getRatingCount() : 0;
                if (signetListModel != null) {
                    firstSignet = signetListModel.getFirstSignet();
                    secondSignet = signetListModel.getSecondSignet();
                } else {
                    secondSignet = null;
                    firstSignet = null;
                }
                boolean ratingCountZero = ratingCount == 0;
                if ((dirtyFlags & 0x90) != 0) {
                    dirtyFlags |= ratingCountZero ? 0x2000 : 0x1000;
                }
                // 4 is View.INVISIBLE, so an unrated product keeps the rating row's space but
                // hides the row. Example: a count of 0 gives 4, and a count of 12 gives 0.
                if (ratingCountZero) {
                    ratingVisibility = 4;
                } else {
                    ratingVisibility = 0;
                }
            } else {
                energyLabels = null;
                ratingModel = null;
                imageUrl = null;
                secondSignet = null;
                title = null;
                subtitle = null;
                firstSignet = null;
                energyLabelVisibility = 0;
                hasEnergyLabels = false;
                addToCartSupport = false;
                ratingVisibility = 0;
            }
            ObservableBoolean onShoppingList;
            if (productRecommendation != null) {
                onShoppingList = productRecommendation.isOnShoppingList();
            } else {
                onShoppingList = null;
            }
            // Registering on every pass moves the observer to the current recommendation's flag;
            // with no recommendation, null is registered.
            updateRegistration(3, onShoppingList);
            boolean isOnShoppingList = false;
            if (onShoppingList != null) {
                isOnShoppingList = onShoppingList.get();
            }
            if ((dirtyFlags & 0x98) != 0) {
                if (isOnShoppingList) {
                    dirtyFlags |= 0x200;
                } else {
                    dirtyFlags |= 0x100;
                }
            }
            // Resolved with the left image's context; the inactive icon is also used when the flag
            // or the recommendation is missing.
            shoppingListDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageLeft.getContext(),
                    isOnShoppingList ? DrawableIds.shoppingListActive : DrawableIds.shoppingListInactive);
        } else {
            shoppingListDrawable = null;
            ratingModel = null;
            imageUrl = null;
            energyLabels = null;
            secondSignet = null;
            title = null;
            subtitle = null;
            firstSignet = null;
            addToCartSupport = false;
            hasEnergyLabels = false;
            energyLabelVisibility = 0;
            ratingVisibility = 0;
        }
        long recommendationFlags = dirtyFlags & 0x90;
        int energyLabelSize = recommendationFlags != 0 ? DimenIds.energyLabelSize : 0;
        long ratingFlags = dirtyFlags & 0xa0;
        // safeUnbox turns a null rating into 0.0f, so a missing rating still yields a margin
        // value.
        float ratingValue = ratingFlags != 0 ? ViewDataBinding.safeUnbox(rating) : 0.0f;
        long ratioFlags = dirtyFlags & 0xc0;
        if (recommendationFlags != 0) {
            // The top compose view follows the add-to-cart flag, and the divider follows whether
            // energy labels exist.
            ViewAdapters.applyVisibilityCondition(this.composeTop, addToCartSupport, null);
            ViewAdapters.applyVisibilityCondition(this.energyLabelDivider, hasEnergyLabels, null);
            // The placeholder drawable is resolved on every recommendation change and passed along
            // with the URL, which may be null.
            ImageBindingAdapters.loadImage(this.imageRight, imageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageRight.getContext(), DrawableIds.imagePlaceholder), null);
            // Each signet include gets its own model; both get null when the recommendation has no
            // signet list.
            this.primaryPriceBinding.setModel(firstSignet);
            this.secondaryPriceBinding.setModel(secondSignet);
            this.container.setVisibility(energyLabelVisibility);
            // (the label size stood where addEnergyLabels takes the labels' colour resource, which
            // no colour resource is: the labels keep their own colour)
            ViewUtils.addEnergyLabels(this.container, energyLabels, null, 8);
            // Visibility is set on the include's root view, and the rating model is passed to the
            // include itself.
            this.includedBinding.getRoot().setVisibility(ratingVisibility);
            this.includedBinding.setRatingModel(ratingModel);
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if (ratingFlags != 0) {
            ViewAdapters.applyBottomMargin(this.cardView, ratingValue);
        }
        if ((dirtyFlags & 0x98) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageLeft, shoppingListDrawable);
        }
        // Bit 0x80 is set only by invalidateAll, so the touch area is enlarged once per full
        // invalidation and not on every data change.
        if ((dirtyFlags & 0x80) != 0) {
            ViewUtils.expandTouchArea(this.imageLeft, 15f);
        }
        if (ratioFlags != 0) {
            // The same ratio feeds both the bottom margin and the vertical bias of the info
            // layout.
            ViewAdapters.applyBottomMargin(this.infoLayout, ratio);
            ViewAdapters.applyVerticalBias(this.infoLayout, ratio);
        }
        // The children run last, after their models were set in this pass.
        executeBindingsOn(this.includedBinding);
        executeBindingsOn(this.primaryPriceBinding);
        executeBindingsOn(this.secondaryPriceBinding);
    }
}
