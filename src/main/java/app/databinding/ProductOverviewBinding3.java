/*
 * Binds a product overview card from a ProductOverviewProductModel and four scalar variables:
 * quantity, availability, max quantity and badge. The card shows images, a ribbon, a rating, a
 * signet list, energy labels, a shimmer placeholder and title text. Each setter sets one dirty bit
 * from 32 to 512, and invalidateAll sets 1024. Local fields 0 to 4 add bits 1 to 16 when an
 * included binding or the product's shopping-list observable signals a change. executeBindings
 * computes each value only when a mask containing its inputs is dirty, records derived branch
 * results in bits 0x800 and higher, writes the views, and finally runs the four included bindings.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewProductModel;
import com.velvevex.mobile.model.local.SlimProduct;
import com.velvevex.mobile.model.local.SlimProductKt;
import com.velvevex.mobile.model.local.product.EnergyLabelModel;
import com.velvevex.mobile.model.local.product.RatingModel;
import com.velvevex.mobile.model.local.product.SignetListModel;
import com.velvevex.mobile.model.remote.Ribbon;

import images.ImageBindingAdapters;
import app.rating.RatingLayoutIds;
import common.IncludedBinding;
import app.resources.BR;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.DrawableRes;
import app.resources.ViewIds;
import app.shared.SharedLayoutIds;
import app.ui.binding4.RibbonBinding;
import app.ui.binding4.ShimmerBinding;
import app.ui.binding4.SignetListBinding;
import app.ui.binding4.TextViewBindings;
import app.ui.binding4.ViewAdapters;
import app.ui.view.ViewUtils;

import java.util.List;

public class ProductOverviewBinding3 extends ProductOverviewProductBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Input bits: 1 to 16 for local fields 0 to 4, 32 for product, 64 for quantity, 128 for
     * isAvailable, 256 for maxQuantity, 512 for showBadge and 1024 for a full refresh.
     */
    private long dirtyFlags;
    /**
     * Only the tag of this layout is cleared. No binding below writes to it.
     */
    private final ConstraintLayout contentLayout;
    private final ConstraintLayout ribbonLayout;
    private final Group signetGroup;
    private final LinearLayout skeletonContainer;

    public ProductOverviewBinding3(DataBindingComponent component, View view) {
        // Twenty-five slots, 0 to 24, filled from the include table and the id table in the static
        // block.
        this(component, view, ViewDataBinding.mapBindings(component, view, 25, INCLUDES, VIEWS_WITH_IDS));
    }

    private ProductOverviewBinding3(DataBindingComponent component, View view, Object[] bindings) {
        // 5 is the number of observed local fields, matching ids 0 to 4 in onFieldChange.
        super(component, view, 5, (Barrier) bindings[20], (Barrier) bindings[23], (ConstraintLayout) bindings[2], (ComposeView) bindings[18], (ComposeView) bindings[22], (MaterialCardView) bindings[4], (ComposeView) bindings[21], (CardView) bindings[13], (IncludedBinding) bindings[15], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[6], (LinearLayout) bindings[12], (LinearLayout) bindings[11], (RibbonBinding) bindings[14], (View) bindings[19], (SignetListBinding) bindings[16], (ShimmerBinding) bindings[17], (AppCompatTextView) bindings[24], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[7], (ComposeView) bindings[3]);
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        this.cardView.setTag(null);
        this.imageCard.setTag(null);
        setContainedBinding(this.includedLayout);
        this.imageView.setTag(null);
        this.secondImage.setTag(null);
        this.firstLinearLayout.setTag(null);
        this.secondLinearLayout.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.skeletonContainer = linearLayout;
        linearLayout.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        this.ribbonLayout = constraintLayout;
        constraintLayout.setTag(null);
        Group group = (Group) bindings[10];
        this.signetGroup = group;
        group.setTag(null);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[5];
        this.contentLayout = constraintLayout2;
        constraintLayout2.setTag(null);
        setContainedBinding(this.ribbonBinding);
        setContainedBinding(this.signetList);
        setContainedBinding(this.shimmer);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.footerCompose.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1024 (0x400) is part of every mask that tests an input bit in executeBindings, so a
            // full refresh recomputes every view.
            this.dirtyFlags = 1024L;
        }
        this.ribbonBinding.invalidateAll();
        this.includedLayout.invalidateAll();
        this.signetList.invalidateAll();
        this.shimmer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The included bindings are checked in the same order in which executeBindings runs them
        // at the end.
        if (this.ribbonBinding.hasPendingBindings()) {
            return true;
        }
        if (this.includedLayout.hasPendingBindings()) {
            return true;
        }
        if (this.signetList.hasPendingBindings()) {
            return true;
        }
        if (this.shimmer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Each id maps to exactly one setter. A value of the wrong type fails the cast, and an
        // unknown id returns false.
        if (BR.product == variableId) {
            setProduct((ProductOverviewProductModel) variable);
        }
        else if (BR.quantity == variableId) {
            setQuantity((Integer) variable);
        }
        else if (BR.isAvailable == variableId) {
            setIsAvailable((Boolean) variable);
        }
        else if (BR.maxQuantity == variableId) {
            setMaxQuantity((Integer) variable);
        }
        else if (BR.showBadge == variableId) {
            setShowBadge((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Ids 0 to 3 are routed by cast type to the shimmer, signet list, rating and ribbon
        // bindings. Id 4 is the shopping-list observable registered in executeBindings.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            return false;
                        }
                        return onChangeSignetsState((ObservableBoolean) obj, fieldId);
                    }
                    return onChangeStockState((RibbonBinding) obj, fieldId);
                }
                return onChangeRatingState((IncludedBinding) obj, fieldId);
            }
            return onChangeRibbonState((SignetListBinding) obj, fieldId);
        }
        return onChangeProductState((ShimmerBinding) obj, fieldId);
    }

    private boolean onChangeProductState(ShimmerBinding incLoaderShimmer, int fieldId) {
        // This handler and the four below react only to BR._all, each setting its own bit from 1
        // to 16 and returning true.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRibbonState(SignetListBinding incProductOverviewRibbon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRatingState(IncludedBinding incRating, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStockState(RibbonBinding priceSection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSignetsState(ObservableBoolean hasSignets, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 16 is in 0x4b0 and 0x430 but not in 0x420, so a shopping-list toggle swaps
                // the cart icon without re-reading the product fields.
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setProduct(ProductOverviewProductModel productOverviewProductModel) {
        this.product = productOverviewProductModel;
        synchronized (this) {
            // Bit 32 is in nearly every mask, so a new product re-derives text, images, ribbon,
            // rating, signets, card visibility and margins.
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }

    @Override
    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(BR.quantity);
        super.requestRebind();
    }

    @Override
    public void setIsAvailable(Boolean isAvailable) {
        this.isAvailable = isAvailable;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(BR.isAvailable);
        super.requestRebind();
    }

    @Override
    public void setMaxQuantity(Integer maxQuantity) {
        this.maxQuantity = maxQuantity;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(BR.maxQuantity);
        super.requestRebind();
    }

    @Override
    public void setShowBadge(Boolean showBadge) {
        this.showBadge = showBadge;
        synchronized (this) {
            // Bit 512 feeds only masks 0x660 and 0x600, which cover the ribbon visibility and the
            // image card's top margin.
            this.dirtyFlags |= 512;
        }
        notifyPropertyChanged(BR.showBadge);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProductOverviewProductModel product2 = this.product;
        Integer quantity2 = this.quantity;
        Boolean isAvailable2 = this.isAvailable;
        Integer maxQuantity2 = this.maxQuantity;
        Boolean showBadge2 = this.showBadge;
        int backgroundColor;
        boolean isProductNotEmpty;
        boolean isProductEmpty;
        Drawable cartDrawable;
        String priceText2;
        RatingModel ratingModel;
        String imageUrl;
        int actionVisibility;
        int titleMaxLines;
        SignetListModel signetList;
        String title;
        Ribbon ribbon;
        boolean isShowRibbon;
        List<EnergyLabelModel> energyLabels;
        int ratingVisibility;
        boolean hasSignets;
        int signetVisibility;
        boolean isDealOfTheDay;
        // 0x4b0 = 1024 | 128 | 32 | 16: a full refresh, availability, product or shopping-list
        // change. Each block inside narrows this further.
        if ((dirtyFlags2 & 0x4b0L) != 0) {
            // 0x420 = 1024 | 32, so product fields are re-read only when the product was replaced
            // or on a full refresh.
            long productDirty = dirtyFlags2 & 0x420L;
            if (productDirty != 0) {
                SlimProduct slimProduct;
                boolean isActionVisible;
                // A null product gives null, 0 or false for each field. As a result, the rating,
                // the action row and the signets all end up GONE.
                if (product2 != null) {
                    priceText2 = product2.getSubTitle();
                    ratingModel = product2.getRatingModel();
                    slimProduct = product2.getSlimProduct();
                    imageUrl = product2.getImageUrl();
                    backgroundColor = product2.getBackgroundColor();
                    isActionVisible = product2.getHasEnergyLabels();
                    titleMaxLines = product2.getTitleMaxLines();
                    signetList = product2.getSignetModels();
                    title = product2.getTitle();
                    ribbon = product2.getMainRibbon();
                    isShowRibbon = product2.getShowMainRibbon();
                    energyLabels = product2.getEnergyLabels();
                } else {
                    priceText2 = null;
                    ratingModel = null;
                    slimProduct = null;
                    imageUrl = null;
                    backgroundColor = 0;
                    isActionVisible = false;
                    titleMaxLines = 0;
                    signetList = null;
                    title = null;
                    ribbon = null;
                    isShowRibbon = false;
                    energyLabels = null;
                }
                if (productDirty != 0) {
                    // Bits 0x80000 and higher set in this pass record branch outcomes. Later steps
                    // read only 0x1000, 0x4000 and 0x800000 of these.
                    dirtyFlags2 |= isActionVisible ? 1048576L : 524288L;
                }
                isProductNotEmpty = SlimProductKt.isNotEmpty(slimProduct);
                isProductEmpty = SlimProductKt.isEmpty(slimProduct);
                // Rating starts GONE and becomes VISIBLE only when the rating count is non-zero. A
                // null rating model counts as 0.
                ratingVisibility = 8;
                actionVisibility = isActionVisible ? 0 : 8;
                int ratingCount = ratingModel != null ? ratingModel.getRatingCount() : 0;
                // A null signet model counts as having no signets, which hides both the group and
                // the signet list root.
                hasSignets = signetList != null ? signetList.getHasSignets() : false;
                if ((dirtyFlags2 & 0x420L) != 0) {
                    dirtyFlags2 |= hasSignets ? 4194304L : 2097152L;
                }
                boolean hasNoRatings = ratingCount == 0;
                signetVisibility = hasSignets ? 0 : 8;
                if ((dirtyFlags2 & 0x420L) != 0) {
                    dirtyFlags2 |= hasNoRatings ? 262144L : 131072L;
                }
                if (!hasNoRatings) {
                    ratingVisibility = 0;
                }
            } else {
                isProductNotEmpty = false;
                priceText2 = null;
                ratingModel = null;
                isProductEmpty = false;
                imageUrl = null;
                backgroundColor = 0;
                actionVisibility = 0;
                titleMaxLines = 0;
                signetList = null;
                title = null;
                ribbon = null;
                isShowRibbon = false;
                energyLabels = null;
                ratingVisibility = 0;
                hasSignets = false;
                signetVisibility = 0;
            }
            // 0x4a0 = 1024 | 128 | 32, which are the inputs of the card's visibility rule.
            long dealDirty = dirtyFlags2 & 0x4a0L;
            if (dealDirty != 0) {
                isDealOfTheDay = product2 != null ? product2.isDealOfTheDay() : false;
                if (dealDirty != 0) {
                    // Bit 0x4000 marks deal of the day. Only with that bit set is availability
                    // read for the card visibility below.
                    dirtyFlags2 |= isDealOfTheDay ? 0x4000L : 0x2000L;
                }
            } else {
                isDealOfTheDay = false;
            }
            // 0x430 = 1024 | 32 | 16: a new product, a full refresh or a toggle of the
            // shopping-list observable.
            long shoppingListDirty = dirtyFlags2 & 0x430L;
            if (shoppingListDirty != 0) {
                ObservableBoolean isOnShoppingList = product2 != null ? product2.isOnShoppingList() : null;
                // Registers the current product's observable as local field 4, so its toggles
                // return through onFieldChange as bit 16.
                updateRegistration(4, isOnShoppingList);
                boolean isOnShoppingList2 = isOnShoppingList != null ? isOnShoppingList.get() : false;
                if (shoppingListDirty != 0) {
                    dirtyFlags2 |= isOnShoppingList2 ? 65536L : 32768L;
                }
                Context context;
                int drawableRes;
                // On the list, the drawable is iconOnList. Otherwise, or when the observable or
                // the product is null, it is iconAddToList.
                if (isOnShoppingList2) {
                    context = this.imageView.getContext();
                    drawableRes = DrawableRes.iconOnList;
                } else {
                    context = this.imageView.getContext();
                    drawableRes = DrawableRes.iconAddToList;
                }
                cartDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, drawableRes);
            } else {
                cartDrawable = null;
            }
        } else {
            isProductNotEmpty = false;
            cartDrawable = null;
            priceText2 = null;
            isProductEmpty = false;
            backgroundColor = 0;
            isDealOfTheDay = false;
            ratingModel = null;
            imageUrl = null;
            actionVisibility = 0;
            titleMaxLines = 0;
            signetList = null;
            title = null;
            ribbon = null;
            isShowRibbon = false;
            energyLabels = null;
            ratingVisibility = 0;
            hasSignets = false;
            signetVisibility = 0;
        }
        // 0x440 = 1024 | 64. safeUnbox turns a null quantity into 0.
        int quantityValue = (dirtyFlags2 & 0x440L) != 0 ? ViewDataBinding.safeUnbox(quantity2) : 0;
        // 0x500 = 1024 | 256. A null max quantity unboxes to 0, which gives zero horizontal
        // margins.
        int maxQuantityValue = (dirtyFlags2 & 0x500L) != 0 ? ViewDataBinding.safeUnbox(maxQuantity2) : 0;
        // 0x660 = 1024 | 512 | 64 | 32: badge, quantity and product, which are the inputs of the
        // image card's top margin.
        long badgeDirty = dirtyFlags2 & 0x660L;
        boolean showBadge3;
        boolean hideBadge;
        if (badgeDirty != 0) {
            showBadge3 = ViewDataBinding.safeUnbox(showBadge2);
            hideBadge = !showBadge3;
            if (badgeDirty != 0) {
                // 0x1000 marks a hidden badge. Only then does the deal-of-the-day check below
                // matter.
                dirtyFlags2 |= hideBadge ? 0x1000L : 0x800L;
            }
        } else {
            showBadge3 = false;
            hideBadge = false;
        }
        boolean useCardTopMargin;
        if ((dirtyFlags2 & 0x1000L) != 0) {
            if (product2 != null) {
                // This reads the flag again because the earlier read ran only under 0x4a0, while a
                // change to the badge or the quantity alone also reaches this point.
                isDealOfTheDay = product2.isDealOfTheDay();
            }
            if ((dirtyFlags2 & 0x4a0L) != 0) {
                dirtyFlags2 |= isDealOfTheDay ? 0x4000L : 0x2000L;
            }
            useCardTopMargin = !isDealOfTheDay;
        } else {
            useCardTopMargin = false;
        }
        long marginDirty = dirtyFlags2 & 0x660L;
        if (marginDirty != 0) {
            // Combined with the step above, useCardTopMargin is true only when the badge is hidden
            // and the product is not deal of the day.
            if (!hideBadge) {
                useCardTopMargin = false;
            }
            if (marginDirty != 0) {
                // 0x800000 marks the false case, which needs the negated quantity below.
                dirtyFlags2 |= useCardTopMargin ? 0x1000000L : 0x800000L;
            }
        } else {
            useCardTopMargin = false;
        }
        int negativeQuantity;
        // For example, showBadge true with quantity 12 gives a top margin of -12. showBadge false
        // on a product that is not a deal uses the DimenRes.imageCardTopMargin dimension instead.
        if ((dirtyFlags2 & 0x800000L) != 0) {
            quantityValue = ViewDataBinding.safeUnbox(quantity2);
            negativeQuantity = -quantityValue;
        } else {
            negativeQuantity = 0;
        }
        // With 0x4000 set, a null or false isAvailable unboxes to false and makes this true.
        boolean isCardVisible = (dirtyFlags2 & 0x4000L) != 0 ? !ViewDataBinding.safeUnbox(isAvailable2) : false;
        long cardVisibilityDirty = dirtyFlags2 & 0x4a0L;
        // So the condition is true only for a deal-of-the-day product that is not available. For
        // example, a deal with isAvailable true gives false.
        if (cardVisibilityDirty == 0 || !isDealOfTheDay) {
            isCardVisible = false;
        }
        long topMarginDirty = dirtyFlags2 & 0x660L;
        float imageCardTopMargin = topMarginDirty != 0 ? (useCardTopMargin ? this.cardView.getResources().getDimension(DimenRes.imageCardTopMargin) : negativeQuantity) : 0.0f;
        // maxQuantity is applied as both the start and the end margin of the card, the ribbon root
        // and the footer.
        if ((dirtyFlags2 & 0x500L) != 0) {
            // The Integer value is widened to float for the margin adapters.
            ConstraintLayout layout = this.container;
            float horizontalMargin = maxQuantityValue;
            ViewAdapters.applyStartMargin(layout, horizontalMargin);
            ViewAdapters.applyEndMargin(this.container, horizontalMargin);
            ViewAdapters.applyStartMargin(this.ribbonBinding.getRoot(), horizontalMargin);
            ViewAdapters.applyEndMargin(this.ribbonBinding.getRoot(), horizontalMargin);
            ViewAdapters.applyStartMargin(this.footerCompose, horizontalMargin);
            ViewAdapters.applyEndMargin(this.footerCompose, horizontalMargin);
        }
        if ((dirtyFlags2 & 0x440L) != 0) {
            // The quantity value also becomes the container's bottom margin. A null quantity gives
            // 0.
            ViewAdapters.applyBottomMargin(this.container, quantityValue);
        }
        // These do not depend on any variable, so they run only on a full refresh: the container
        // background comes from the cardBackground color, and 15.0f is passed to expandTouchArea
        // for the cart image.
        if ((dirtyFlags2 & 0x400L) != 0) {
            ConstraintLayout layout = this.container;
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(layout, androidx.databinding.adapters.Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(layout, ColorRes.cardBackground)));
            ViewUtils.expandTouchArea(this.imageView, 15.0f);
        }
        if (cardVisibilityDirty != 0) {
            ViewAdapters.applyVisibilityCondition(this.container, isCardVisible, null);
        }
        if (topMarginDirty != 0) {
            ViewAdapters.applyTopMargin(this.cardView, imageCardTopMargin);
        }
        if ((dirtyFlags2 & 0x420L) != 0) {
            // Everything in this block depends only on the product, so it runs under 0x420 with
            // the values read from the model or their null defaults.
            ViewUtils.bindRibbon(this.imageCard, ribbon, this.firstText);
            ViewAdapters.applyVisibilityCondition(this.imageCard, isShowRibbon, null);
            this.includedLayout.getRoot().setVisibility(ratingVisibility);
            this.includedLayout.setRatingModel(ratingModel);
            AppCompatImageView appCompatImageView = this.secondImage;
            // The placeholder drawable is resolved from the image view's own context on each
            // product change.
            ImageBindingAdapters.loadImage(appCompatImageView, imageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(appCompatImageView.getContext(), DrawableRes.placeholder), null);
            ViewUtils.addEnergyLabels(this.firstLinearLayout, energyLabels, null, 0);
            this.secondLinearLayout.setVisibility(actionVisibility);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ribbonLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
            ViewAdapters.applyVisibilityCondition(this.ribbonLayout, isProductNotEmpty, null);
            this.signetGroup.setVisibility(signetVisibility);
            ViewAdapters.applyVisibility(this.signetList.getRoot(), hasSignets);
            this.signetList.setSignetList(signetList);
            // The shimmer is told it is loading while the slim product reports empty.
            this.shimmer.setLoading(isProductEmpty);
            TextViewBindings.setLinkText(this.secondText, priceText2, null, false);
            this.thirdText.setMaxLines(titleMaxLines);
            TextViewBindings.setLinkText(this.thirdText, title, null, false);
            // The footer's visibility condition follows the same deal-of-the-day flag that gates
            // the card visibility.
            ViewAdapters.applyVisibilityCondition(this.footerCompose, isDealOfTheDay, null);
        }
        if ((dirtyFlags2 & 0x430L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, cartDrawable);
        }
        if ((dirtyFlags2 & 0x600L) != 0) {
            // 0x600 = 1024 | 512, so the ribbon include's visibility follows showBadge, and a null
            // badge value unboxes to false.
            ViewAdapters.applyVisibility(this.ribbonBinding.getRoot(), showBadge3);
        }
        // Included bindings run last so they bind values such as the rating model and the signet
        // list that were set on them above.
        ViewDataBinding.executeBindingsOn(this.ribbonBinding);
        ViewDataBinding.executeBindingsOn(this.includedLayout);
        ViewDataBinding.executeBindingsOn(this.signetList);
        ViewDataBinding.executeBindingsOn(this.shimmer);
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(25);
        INCLUDES = includedLayouts;
        // The skeleton root (slot 0) holds the shimmer include at slot 17, slot 1 holds the ribbon
        // at 14, and slot 5 holds the rating and signet includes at 15 and 16.
        includedLayouts.setIncludes(0, new String[]{"layout_product_overview_skeleton_big_product"}, new int[]{17}, new int[]{SharedLayoutIds.layout_product_overview_skeleton_big_product});
        INCLUDES.setIncludes(1, new String[]{"item_ribbon"}, new int[]{14}, new int[]{SharedLayoutIds.item_ribbon});
        INCLUDES.setIncludes(5, new String[]{"view_product_rating", "layout_signet_list"}, new int[]{15, 16}, new int[]{RatingLayoutIds.view_product_rating, SharedLayoutIds.layout_signet_list});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // Views without binding expressions are mapped to slots 18 to 24 by id, so mapBindings can
        // pass them to the superclass.
        sparseIntArray.put(ViewIds.headerCompose, 18);
        VIEWS_WITH_IDS.put(ViewIds.spacerView, 19);
        VIEWS_WITH_IDS.put(ViewIds.topBarrier, 20);
        VIEWS_WITH_IDS.put(ViewIds.middleCompose, 21);
        VIEWS_WITH_IDS.put(ViewIds.infoCompose, 22);
        VIEWS_WITH_IDS.put(ViewIds.bottomBarrier, 23);
        VIEWS_WITH_IDS.put(ViewIds.nameText, 24);
    }
}
