/*
 * Abstract binding for the large product overview item. It keeps the item's views, four
 * ComposeView hosts and four included-layout bindings, together with five bound variables:
 * product, availability, quantity, maximum quantity and badge flag. The variable setters are
 * abstract, so a subclass decides how each value reaches the views; the getters here only read
 * back the protected fields. The inflate methods build the binding from
 * LayoutIds.item_product_overview_product_big, and the three-argument form supplies the default
 * DataBindingComponent.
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

import com.google.android.material.card.MaterialCardView;
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewProductModel;

import common.IncludedBinding;
import app.resources.LayoutIds;
import app.ui.binding4.RibbonBinding;
import app.ui.binding4.ShimmerBinding;
import app.ui.binding4.SignetListBinding;

public abstract class ProductOverviewProductBinding extends ViewDataBinding
{

    /**
     * Boxed types let each variable stay null until its setter runs. The matching getter then
     * returns null, so callers that unbox must check first.
     */
    protected ProductOverviewProductModel product;
    protected Boolean isAvailable;
    protected Integer maxQuantity;
    protected Integer quantity;
    protected Boolean showBadge;
    public final Barrier barrier;
    public final Barrier secondaryBarrier;
    public final ConstraintLayout container;
    public final ComposeView titleCompose;
    public final ComposeView priceCompose;
    public final MaterialCardView cardView;
    public final ComposeView ratingCompose;
    public final CardView imageCard;
    /**
     * includedLayout, ribbonBinding, signetList and shimmer are bindings of included layouts, not views.
     */
    public final IncludedBinding includedLayout;
    public final AppCompatImageView imageView;
    public final AppCompatImageView secondImage;
    public final LinearLayout firstLinearLayout;
    public final LinearLayout secondLinearLayout;
    public final RibbonBinding ribbonBinding;
    public final View divider;
    public final SignetListBinding signetList;
    public final ShimmerBinding shimmer;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public final AppCompatTextView thirdText;
    public final ComposeView footerCompose;

    /**
     * Every argument is stored by position. Several slots share a type (four ComposeView, two
     * Barrier, two LinearLayout, three AppCompatTextView), so passing them in the wrong order
     * would wire fields to the wrong views without any type error.
     */
    protected ProductOverviewProductBinding(Object obj, View view, int i, Barrier barrier, Barrier barrier1, 
            ConstraintLayout constraintlayout, ComposeView composeview, ComposeView composeview1, 
            MaterialCardView materialcardview, ComposeView composeview2, CardView cardview, 
            IncludedBinding includedbinding, AppCompatImageView appcompatimageview, 
            AppCompatImageView appcompatimageview1, LinearLayout linearlayout, LinearLayout linearlayout1, 
            RibbonBinding ribbonbinding, View view1, SignetListBinding signetlistbinding, 
            ShimmerBinding shimmerbinding, AppCompatTextView appcompattextview, 
            AppCompatTextView appcompattextview1, AppCompatTextView appcompattextview2, ComposeView composeview3)
    {
        super(obj, view, i);
        this.barrier = barrier;
        secondaryBarrier = barrier1;
        container = constraintlayout;
        titleCompose = composeview;
        priceCompose = composeview1;
        cardView = materialcardview;
        ratingCompose = composeview2;
        imageCard = cardview;
        includedLayout = includedbinding;
        imageView = appcompatimageview;
        secondImage = appcompatimageview1;
        firstLinearLayout = linearlayout;
        secondLinearLayout = linearlayout1;
        ribbonBinding = ribbonbinding;
        divider = view1;
        signetList = signetlistbinding;
        shimmer = shimmerbinding;
        firstText = appcompattextview;
        secondText = appcompattextview1;
        thirdText = appcompattextview2;
        footerCompose = composeview3;
    }

    public static ProductOverviewProductBinding inflate(LayoutInflater layoutinflater, ViewGroup viewgroup, boolean flag)
    {
        return inflate(layoutinflater, viewgroup, flag, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProductOverviewProductBinding inflate(LayoutInflater layoutinflater, ViewGroup viewgroup, boolean flag, Object obj)
    {
        // flag decides whether the inflated view is attached to viewgroup. The cast holds only if
        // the binding created for this layout extends this class.
        return (ProductOverviewProductBinding)ViewDataBinding.inflateInternal(layoutinflater, LayoutIds.item_product_overview_product_big, viewgroup, flag, obj);
    }

    /**
     * Each setter is implemented by a subclass; this class never writes the protected fields
     * itself.
     */
    public abstract void setMaxQuantity(Integer integer);

    public abstract void setQuantity(Integer integer);

    public abstract void setProduct(ProductOverviewProductModel productoverviewproductmodel);

    public abstract void setIsAvailable(Boolean boolean1);

    public abstract void setShowBadge(Boolean boolean1);

    /**
     * Plain field reads: they neither trigger nor wait for a rebind, so they may return a value
     * that the views do not show yet.
     */
    public ProductOverviewProductModel getProduct() {
        return product;
    }

    public Boolean getIsAvailable() {
        return isAvailable;
    }

    public Integer getMaxQuantity() {
        return maxQuantity;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Boolean getShowBadge() {
        return showBadge;
    }
}
