/*
 * Abstract data-binding holder for the small product overview item. It exposes the layout's
 * barriers, Compose hosts, cards, images, text views and four included child bindings, and it
 * keeps six binding variables. Each setter is abstract. In ProductOverviewBindingImpl3, a setter
 * stores its value in the matching protected field, marks a dirty bit and requests a rebind, and
 * the getters here return whatever was last stored. The constructor receives every view already
 * mapped from the inflated layout, so the public fields are fixed from then on.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import common.IncludedBinding;
import app.resources.LayoutIds;
import app.ui.binding4.RibbonBinding;
import app.ui.binding4.SignetListBinding;
import app.ui.binding4.SkeletonState;
import com.google.android.material.card.MaterialCardView;
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewProductModel;

public abstract class ProductOverviewBinding4 extends ViewDataBinding {

    public final Barrier topBarrier;

    public final Barrier middleBarrier;

    public final Barrier bottomBarrier;

    public final ConstraintLayout contentLayout;

    public final ComposeView badgeCompose;

    public final ComposeView priceCompose;

    public final MaterialCardView productCard;

    public final ComposeView ratingCompose;

    public final CardView imageCard;

    /**
     * skeletonBinding, ribbonBinding, ratingBinding and signetBinding are separate child bindings
     * whose roots sit inside this layout. The implementation sets values on them, checks their
     * pending work and runs their bindings inside its own pass.
     */
    public final IncludedBinding skeletonBinding;

    public final AppCompatImageView productImage;

    public final AppCompatImageView promoImage;

    public final LinearLayout signetsLayout;

    public final LinearLayout energyLabelsLayout;

    public final RibbonBinding ribbonBinding;

    public final View divider;

    public final SignetListBinding ratingBinding;

    public final SkeletonState signetBinding;

    public final AppCompatTextView titleText;

    public final AppCompatTextView brandText;

    public final AppCompatTextView priceText;

    public final ComposeView footerCompose;

    /**
     * The variables are boxed, so null is possible. The implementation reads null offsets as 0 and
     * a null hidden as false through safeUnbox, but passes showPromo on unconverted.
     */
    protected ProductOverviewProductModel productModel;

    /**
     * In the implementation, a value of 8 becomes a bottom margin of 8 on contentLayout and a top
     * margin of -8 on productCard.
     */
    protected Integer ratingOffset;

    protected Boolean hidden;

    /**
     * The implementation applies it as equal start and end margins on contentLayout, the ribbon
     * root and footerCompose.
     */
    protected Integer marginOffset;

    protected Boolean showNewBadge;

    protected Boolean showPromo;

    /**
     * Only stores the references. localFieldCount goes to ViewDataBinding; the implementation
     * passes 5, one for each observed object.
     */
    protected ProductOverviewBinding4(Object bindingComponent, View root, int localFieldCount, Barrier topBarrier, Barrier middleBarrier, Barrier bottomBarrier, ConstraintLayout contentLayout, ComposeView badgeCompose, ComposeView priceCompose, MaterialCardView productCard, ComposeView ratingCompose, CardView imageCard, IncludedBinding skeletonBinding, AppCompatImageView productImage, AppCompatImageView promoImage, LinearLayout signetsLayout, LinearLayout energyLabelsLayout, RibbonBinding ribbonBinding, View divider, SignetListBinding ratingBinding, SkeletonState signetBinding, AppCompatTextView titleText, AppCompatTextView brandText, AppCompatTextView priceText, ComposeView footerCompose)
    {
        super(bindingComponent, root, localFieldCount);

        this.topBarrier = topBarrier;
        this.middleBarrier = middleBarrier;
        this.bottomBarrier = bottomBarrier;
        this.contentLayout = contentLayout;
        this.badgeCompose = badgeCompose;
        this.priceCompose = priceCompose;
        this.productCard = productCard;
        this.ratingCompose = ratingCompose;
        this.imageCard = imageCard;
        this.skeletonBinding = skeletonBinding;
        this.productImage = productImage;
        this.promoImage = promoImage;
        this.signetsLayout = signetsLayout;
        this.energyLabelsLayout = energyLabelsLayout;
        this.ribbonBinding = ribbonBinding;
        this.divider = divider;
        this.ratingBinding = ratingBinding;
        this.signetBinding = signetBinding;
        this.titleText = titleText;
        this.brandText = brandText;
        this.priceText = priceText;
        this.footerCompose = footerCompose;
    }

    public abstract void setProductModel(ProductOverviewProductModel productModel);

    public abstract void setRatingOffset(Integer ratingOffset);

    public abstract void setHidden(Boolean hidden);

    public abstract void setMarginOffset(Integer marginOffset);

    public abstract void setShowNewBadge(Boolean showNewBadge);

    public abstract void setShowPromo(Boolean showPromo);

    /**
     * The getters return the last value stored by the setter, or null if it was never called.
     */
    public ProductOverviewProductModel getProductModel() {
        return productModel;
    }

    public Integer getRatingOffset() {
        return ratingOffset;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public Integer getMarginOffset() {
        return marginOffset;
    }

    public Boolean getShowNewBadge() {
        return showNewBadge;
    }

    public Boolean getShowPromo() {
        return showPromo;
    }

    /**
     * Delegates to the deprecated overload with DataBindingUtil's default component.
     */
    public static ProductOverviewBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates LayoutIds.item_product_overview_product_small; the cast throws ClassCastException if that layout
     * yields another binding class. When attachToRoot is true the layout is added to root.
     */
    @Deprecated
    public static ProductOverviewBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent)
    {
        return (ProductOverviewBinding4) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_product_overview_product_small, root, attachToRoot, bindingComponent);
    }
}
