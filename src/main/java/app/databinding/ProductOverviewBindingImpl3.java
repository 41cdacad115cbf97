/*
 * Binds a ProductOverviewProductModel and five presentation variables to the small product
 * overview item and its four included child bindings. Each setter stores its value, ORs one bit
 * into dirtyFlags and requests a rebind. Observed objects report through onFieldChange and mark
 * bits 0x1 to 0x10, and invalidateAll sets 0x800, which every branch mask in executeBindings
 * contains. executeBindings snapshots the flags, derives texts, visibilities, margins and
 * drawables only for the dirty parts, writes them to views and child bindings, and finally runs
 * the children's bindings.
 */
package app.databinding;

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

import images.ImageBindingAdapters;
import common.IncludedBinding;
import app.rating.resources.RatingLayoutIds;
import app.resources.BR;
import app.resources.ColorResources;
import app.resources.DrawableRes;
import app.resources.ViewIds;
import app.ui.binding4.RibbonBinding;
import app.ui.binding4.SignetListBinding;
import app.ui.binding4.SkeletonState;
import app.ui.binding4.TextViewBindings;
import app.ui.binding4.ViewAdapters;
import app.ui.resources.SharedLayoutIds;
import app.ui.view.ViewUtils;
import com.google.android.material.card.MaterialCardView;
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewProductModel;
import com.velvevex.mobile.model.local.SlimProduct;
import com.velvevex.mobile.model.local.SlimProductKt;
import com.velvevex.mobile.model.local.product.EnergyLabelModel;
import com.velvevex.mobile.model.local.product.RatingModel;
import com.velvevex.mobile.model.local.product.SignetListModel;
import com.velvevex.mobile.model.remote.Ribbon;

import java.util.List;

public class ProductOverviewBindingImpl3 extends ProductOverviewBinding4 {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    private static final SparseIntArray viewsWithIds;

    /**
     * These four views are bound here only and are not exposed by the base class; they come from
     * slots 0, 1, 10 and 5 of the binding array.
     */
    private final LinearLayout signetsContainer;

    private final ConstraintLayout ratingContainer;

    private final Group ratingGroup;

    private final ConstraintLayout skeletonContainer;

    /**
     * Bits: 0x1 ribbon, 0x2 signetBinding, 0x4 ratingBinding, 0x8 skeletonBinding, 0x10 the
     * isOnShoppingList observable, 0x20 productModel, 0x40 ratingOffset, 0x80 hidden, 0x100
     * marginOffset, 0x200 showNewBadge, 0x400 showPromo, 0x800 full invalidate. Higher bits are
     * set only on the local copy inside executeBindings.
     */
    private long dirtyFlags;

    static
    {
        // 26 slots in all. Each setIncludes call gives the parent view's slot, the include names,
        // the slots their bindings take and their layout ids. Slot 0 gets the skeleton product
        // include at 17, slot 1 the ribbon at 14, and slot 5 the rating view and signet list at 15
        // and 16.
        includedLayouts = new ViewDataBinding.IncludedLayouts(0x1a);
        includedLayouts.setIncludes(0, new String[]{"layout_product_overview_skeleton_small_product"}, new int[]{0x11}, new int[]{SharedLayoutIds.layout_product_overview_skeleton_small_product});
        includedLayouts.setIncludes(1, new String[]{"item_ribbon"}, new int[]{0xe}, new int[]{SharedLayoutIds.item_ribbon});
        includedLayouts.setIncludes(5, new String[]{"view_product_rating", "layout_signet_list"}, new int[]{0xf, 0x10}, new int[]{RatingLayoutIds.view_product_rating, SharedLayoutIds.layout_signet_list});
        // Views found by ID take slots 18 to 25; mapBindings fills the lower slots from the layout
        // and its includes.
        SparseIntArray noViewsWithIds = new SparseIntArray();

        // @formatter:off
        noViewsWithIds.put(ViewIds.badgeCompose, 0x12);
        noViewsWithIds.put(ViewIds.topBarrier, 0x13);
        noViewsWithIds.put(ViewIds.divider, 0x14);
        noViewsWithIds.put(ViewIds.middleBarrier, 0x15);
        noViewsWithIds.put(ViewIds.titleText, 0x16);
        noViewsWithIds.put(ViewIds.ratingCompose, 0x17);
        noViewsWithIds.put(ViewIds.priceCompose, 0x18);
        noViewsWithIds.put(ViewIds.bottomBarrier, 0x19);
        // @formatter:on

        viewsWithIds = noViewsWithIds;
    }

    public ProductOverviewBindingImpl3(DataBindingComponent bindingComponent, View root)
    {
        // mapBindings walks the inflated tree once and returns the 26-element array that the
        // private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 0x1a, includedLayouts, viewsWithIds));
    }

    /**
     * Each of these handlers reacts only to BR._all, a whole-object change, and marks that
     * object's bit; returning true lets the base class schedule a rebind. Bits 0x1 to 0x8 appear
     * in no mask in executeBindings, so their only effect is the pass that ends in
     * executeBindingsOn for the children.
     */
    private boolean onSkeletonChanged(IncludedBinding updatedBinding, int localFieldId)
    {
        if(localFieldId == BR._all)
        {
            synchronized(this)
            {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x10 falls inside the 0x830 mask, so the favourite drawable is recomputed from the
     * observable's new value.
     */
    private boolean onCampaignChanged(ObservableBoolean updatedBinding, int localFieldId)
    {
        if(localFieldId == BR._all)
        {
            synchronized(this)
            {
                dirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    private boolean onRibbonChanged(RibbonBinding updatedBinding, int localFieldId)
    {
        if(localFieldId == BR._all)
        {
            synchronized(this)
            {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onRatingChanged(SignetListBinding updatedBinding, int localFieldId)
    {
        if(localFieldId == BR._all)
        {
            synchronized(this)
            {
                dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    private boolean onSignetChanged(SkeletonState updatedBinding, int localFieldId)
    {
        if(localFieldId == BR._all)
        {
            synchronized(this)
            {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings()
    {
        // This binding's own bits are checked first; otherwise pending work in any child also
        // makes this binding pending.
        synchronized(this)
        {
            if(this.dirtyFlags != 0)
            {
                return true;
            }
        }

        if(this.ribbonBinding.hasPendingBindings()) return true;
        if(this.skeletonBinding.hasPendingBindings()) return true;
        if(this.ratingBinding.hasPendingBindings()) return true;
        if(this.signetBinding.hasPendingBindings()) return true;

        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
            // Assignment is enough because every mask tested in executeBindings includes 0x800, so
            // this one bit reruns each branch. The children are invalidated as well so that their
            // own views are rebound.
            this.dirtyFlags = 0x800;
        }

        this.ribbonBinding.invalidateAll();
        this.skeletonBinding.invalidateAll();
        this.ratingBinding.invalidateAll();
        this.signetBinding.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by BR id to the typed setters. A value of the wrong type throws
        // ClassCastException, and an unknown id returns false without side effects.
        if (BR.showPromo == variableId) {
            setShowPromo((Boolean) variable);
        }
        else if (BR.marginOffset == variableId) {
            setMarginOffset((Integer) variable);
        }
        else if (BR.ratingOffset == variableId) {
            setRatingOffset((Integer) variable);
        }
        else if (BR.productModel == variableId) {
            setProductModel((ProductOverviewProductModel) variable);
        }
        else if (BR.hidden == variableId) {
            setHidden((Boolean) variable);
        }
        else if (BR.showNewBadge == variableId) {
            setShowNewBadge((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // Ids 0 to 4 match the five observed objects declared to the superclass; any other id
        // returns false.
        switch(localFieldId)
        {
            case 0 -> { return onRibbonChanged((RibbonBinding) object, fieldId); }
            case 1 -> { return onSignetChanged((SkeletonState) object, fieldId); }
            case 2 -> { return onRatingChanged((SignetListBinding) object, fieldId); }
            case 3 -> { return onSkeletonChanged((IncludedBinding) object, fieldId); }
            case 4 -> { return onCampaignChanged((ObservableBoolean) object, fieldId); }
        }

        return false;
    }

    @Override
    public void setShowPromo(Boolean newShowPromo)
    {
        // Every setter follows this order: store the value, mark its bit under the lock, notify
        // observers of the property, then request a rebind. Bits build up until executeBindings
        // clears them, so one pass handles every variable set before it runs.
        this.showPromo = newShowPromo;

        synchronized(this)
        {
            this.dirtyFlags |= 0x400;
        }

        notifyPropertyChanged(BR.showPromo);
        super.requestRebind();
    }

    @Override
    public void setMarginOffset(Integer newMarginOffset)
    {
        this.marginOffset = newMarginOffset;

        synchronized(this)
        {
            this.dirtyFlags |= 0x100;
        }

        notifyPropertyChanged(BR.marginOffset);
        super.requestRebind();
    }

    @Override
    public void setRatingOffset(Integer newRatingOffset)
    {
        this.ratingOffset = newRatingOffset;

        synchronized(this)
        {
            this.dirtyFlags |= 0x40;
        }

        notifyPropertyChanged(BR.ratingOffset);
        super.requestRebind();
    }

    @Override
    public void setProductModel(ProductOverviewProductModel newProductModel)
    {
        this.productModel = newProductModel;

        synchronized(this)
        {
            this.dirtyFlags |= 0x20;
        }

        notifyPropertyChanged(BR.productModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        synchronized(this)
        {
            // Take and clear the flags under the lock; changes made while this pass runs set fresh
            // bits and lead to another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Drawable animationDrawable = null;

        boolean ratingsNotEmpty = false;
        String brandText = null;
        boolean productIsEmpty = false;
        boolean adultsOnlyVisibility = false;
        RatingModel rating = null;
        String productImageUrl = null;
        int energyLabelsVisibility = 0;
        int maxLines = 0;
        SignetListModel signetList = null;
        String productTitle = null;
        Ribbon ribbon = null;
        boolean showMainRibbon = false;
        List<EnergyLabelModel> energyLabels = null;
        int skeletonVisibility = 0;
        boolean hasSignets = false;
        int ratingGroupVisibility = 0;

        int yOffset = 0;
        int maxRatingOffset = 0;
        int marginOffset = 0;
        boolean ribbonNewVisibility = false;
        boolean skeletonVisibilityCondition = false;

        // 0x8b0 covers the model, hidden, the observable and a full invalidate, the only inputs of
        // the model-derived block below.
        long actualFlags = dirtyFlags & 0x8b0;

        if(actualFlags != 0)
        {
            long productModelDirty = dirtyFlags & 0x820;
            if(productModelDirty != 0)
            {
                SlimProduct product = null;
                boolean hasEnergyLabels = false;

                // With a null model, the texts, lists, ribbon and rating stay null and the flags
                // stay false, so the energy labels, the rating group and the skeleton root all end
                // up GONE.
                if(this.productModel != null)
                {
                    brandText = this.productModel.getSubTitle();
                    rating = this.productModel.getRatingModel();
                    product = this.productModel.getSlimProduct();
                    productImageUrl = this.productModel.getImageUrl();

                    hasEnergyLabels = this.productModel.getHasEnergyLabels();
                    maxLines = this.productModel.getTitleMaxLines();
                    signetList = this.productModel.getSignetModels();
                    productTitle = this.productModel.getTitle();
                    ribbon = this.productModel.getMainRibbon();
                    showMainRibbon = this.productModel.getShowMainRibbon();
                    energyLabels = this.productModel.getEnergyLabels();
                }

                // Bits from 0x1000 upward are set only on this local copy and record which way a
                // condition went; they never reach the field.
                if(productModelDirty != 0) dirtyFlags |= (hasEnergyLabels) ? 0x80000 : 0x40000;

                ratingsNotEmpty = SlimProductKt.isNotEmpty(product);
                productIsEmpty = SlimProductKt.isEmpty(product);

                // The skeleton root starts as GONE (8) and becomes VISIBLE only for a non-zero
                // rating count. For example, 12 ratings show it, while 0 or a missing rating model
                // leave it hidden.
                skeletonVisibility = 8;
                if(hasEnergyLabels) energyLabelsVisibility = 0;
                else energyLabelsVisibility = 8;

                int ratingCount = 0;
                if(rating != null) ratingCount = rating.getRatingCount();

                if(signetList != null) hasSignets = signetList.getHasSignets();
                if((dirtyFlags & 0x820) != 0) dirtyFlags |= (hasSignets) ? 0x200000 : 0x100000;

                boolean ratingIsZero = ratingCount == 0;
                // The rating group is visible exactly when the signet list reports signets; the
                // same flag later sets the visibility of ratingBinding's root.
                if(hasSignets) ratingGroupVisibility = 0;
                else ratingGroupVisibility = 8;

                if((dirtyFlags & 0x820) != 0) dirtyFlags |= (ratingIsZero) ? 0x20000 : 0x10000;
                if(!ratingIsZero) skeletonVisibility = 0;
            }

            long adultsOnlyDirty = dirtyFlags & 0x8a0;
            if(adultsOnlyDirty != 0)
            {
                // The 0x2000 bit this sets on the local copy is what later allows hidden to be
                // read. Because 0x80 is in this mask, changing hidden alone reruns the
                // isPurchasable check.
                if(this.productModel != null) adultsOnlyVisibility = this.productModel.isPurchasable();
                if(adultsOnlyDirty != 0) dirtyFlags |= (adultsOnlyVisibility) ? 0x2000 : 0x1000;

            }

            long favouriteDirty = dirtyFlags & 0x830;
            if(favouriteDirty != 0)
            {
                ObservableBoolean favourite = null;
                if(this.productModel != null) favourite = this.productModel.isOnShoppingList();

                // Registering the observable as local field 4 sends its later changes to
                // onCampaignChanged, which sets bit 0x10.
                updateRegistration(4, favourite);

                boolean isFavourite = false;
                if(favourite != null) isFavourite = favourite.get();
                if(favouriteDirty != 0) dirtyFlags |= (isFavourite) ? 0x8000 : 0x4000;

                // Picks the selected or unselected drawable from the observable's current value; a
                // null observable counts as unselected.
                int ratingOffsetRef = DrawableRes.favouriteSelected;
                if(!isFavourite) ratingOffsetRef = DrawableRes.favouriteUnselected;
                animationDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.productImage.getContext(), ratingOffsetRef);
            }
        }

        long offsetDirty = dirtyFlags & 0x840;
        if(offsetDirty != 0)
        {
            // safeUnbox turns a null ratingOffset into 0, which leaves both margins below at 0.
            maxRatingOffset = ViewDataBinding.safeUnbox(this.ratingOffset);
            yOffset = ViewDataBinding.safeUnbox(-maxRatingOffset);
        }

        long marginDirty = dirtyFlags & 0x900;
        // A null marginOffset becomes 0, which removes the start and end margins applied below.
        if(marginDirty != 0) marginOffset = ViewDataBinding.safeUnbox(this.marginOffset);

        long ribbonNewDirty = dirtyFlags & 0xa00;
        if(ribbonNewDirty != 0) ribbonNewVisibility = ViewDataBinding.safeUnbox(this.showNewBadge);

        long skeletonCondition = dirtyFlags & 0xc00;

        // the content layout is shown only when the model allows it and the item is not hidden
        if((dirtyFlags & 0x2000) != 0)
        {
            skeletonVisibilityCondition = !ViewDataBinding.safeUnbox(this.hidden);
        }

        // Clears the condition unless the purchasable block ran and returned true. For example,
        // purchasable true with hidden null gives true, so contentLayout shows; purchasable false
        // gives false whatever hidden is.
        if((dirtyFlags & 0x8a0) == 0 || !adultsOnlyVisibility) skeletonVisibilityCondition = false;

        if(marginDirty != 0)
        {
            // The same width goes to both sides of contentLayout, the ribbon root and
            // footerCompose.
            float width = marginOffset;
            ViewAdapters.applyStartMargin(this.contentLayout, width);
            ViewAdapters.applyEndMargin(this.contentLayout, width);
            ViewAdapters.applyStartMargin(this.ribbonBinding.getRoot(), width);
            ViewAdapters.applyEndMargin(this.ribbonBinding.getRoot(), width);
            ViewAdapters.applyStartMargin(this.footerCompose, width);
            ViewAdapters.applyEndMargin(this.footerCompose, width);
        }

        if((dirtyFlags & 0x840) != 0)
        {
            ViewAdapters.applyBottomMargin(this.contentLayout, maxRatingOffset);
            ViewAdapters.applyTopMargin(this.productCard, yOffset);
        }

        // Runs only on a full invalidate, so the background colour and the enlarged touch area of
        // productImage are set once and left alone by later variable changes.
        if((dirtyFlags & 0x800) != 0)
        {
            int backgroundId = ViewDataBinding.getColorFromResource(this.contentLayout, ColorResources.contentBackground);

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.contentLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundId));
            ViewUtils.expandTouchArea(this.productImage, 15.0F);
        }

        if((dirtyFlags & 0x8a0) != 0)
        {
            ViewAdapters.applyVisibilityCondition(this.contentLayout, skeletonVisibilityCondition, null);
        }

        // All model-derived views are written together whenever the model or a full invalidate is
        // dirty. The subtitle goes to brandText, and the title, limited to the model's line count,
        // goes to priceText.
        if((dirtyFlags & 0x820) != 0)
        {
            ViewUtils.bindRibbon(this.imageCard, ribbon, this.titleText);
            ViewAdapters.applyVisibilityCondition(this.imageCard, showMainRibbon, null);

            this.skeletonBinding.getRoot().setVisibility(skeletonVisibility);
            this.skeletonBinding.setRatingModel(rating);

            // The placeholder drawable is resolved from promoImage's context every time this block
            // runs.
            ImageBindingAdapters.loadImage(
                    this.promoImage,
                    productImageUrl,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(this.promoImage.getContext(), DrawableRes.productPlaceholder),
                    null
            );

            ViewUtils.addEnergyLabels(this.signetsLayout, energyLabels, null, 0);
            this.energyLabelsLayout.setVisibility(energyLabelsVisibility);
            ViewAdapters.applyVisibilityCondition(this.ratingContainer, ratingsNotEmpty, null);
            this.ratingGroup.setVisibility(ratingGroupVisibility);
            // ratingBinding's root follows hasSignets, like ratingGroup above.
            ViewAdapters.applyVisibility(this.ratingBinding.getRoot(), hasSignets);

            this.ratingBinding.setSignetList(signetList);
            this.signetBinding.setIsEmpty(productIsEmpty);
            TextViewBindings.setLinkText(this.brandText, brandText, null, false);

            this.priceText.setMaxLines(maxLines);
            TextViewBindings.setLinkText(this.priceText, productTitle, null, false);
        }

        if((dirtyFlags & 0x830) != 0)
        {
            // Written under the same 0x830 mask that computed the drawable, so the image always
            // matches the latest observable value.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.productImage, animationDrawable);
        }

        if(ribbonNewDirty != 0)
        {
            ViewAdapters.applyVisibility(this.ribbonBinding.getRoot(), ribbonNewVisibility);
        }

        if(skeletonCondition != 0)
        {
            // showPromo is passed on unconverted, so a null value reaches setIsPromoted as null.
            this.signetBinding.setIsPromoted(this.showPromo);
        }

        // The children run last, after this pass has given them their new values through the
        // setters above.
        ViewDataBinding.executeBindingsOn(this.ribbonBinding);
        ViewDataBinding.executeBindingsOn(this.skeletonBinding);
        ViewDataBinding.executeBindingsOn(this.ratingBinding);
        ViewDataBinding.executeBindingsOn(this.signetBinding);
    }

    @Override
    public void setHidden(Boolean newHidden)
    {
        this.hidden = newHidden;

        synchronized(this)
        {
            // 0x80 lies in both 0x8a0 and 0x8b0, so changing hidden reruns the purchasable check
            // and the contentLayout visibility.
            this.dirtyFlags |= 0x80;
        }

        notifyPropertyChanged(BR.hidden);
        super.requestRebind();
    }

    @Override
    public void setShowNewBadge(Boolean newShowNewBadge)
    {
        this.showNewBadge = newShowNewBadge;

        synchronized(this)
        {
            // 0x200 appears only in the 0xa00 mask, so this reruns just the ribbon root's
            // visibility.
            this.dirtyFlags |= 0x200;
        }

        notifyPropertyChanged(BR.showNewBadge);
        super.requestRebind();
    }

    private ProductOverviewBindingImpl3(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Unpacks the 26 slots: base-class views and child bindings here, and the four private
        // views below. A localFieldCount of 5 matches the ids handled in onFieldChange.
        super(
                bindingComponent,
                root,
                5,
                (Barrier) bindings[0x13],
                (Barrier) bindings[0x15],
                (Barrier) bindings[0x19],
                (ConstraintLayout) bindings[2],
                (ComposeView) bindings[0x12],
                (ComposeView) bindings[0x18],
                (MaterialCardView) bindings[4],
                (ComposeView) bindings[0x17],
                (CardView) bindings[11],
                (IncludedBinding) bindings[0xf],
                (AppCompatImageView) bindings[9],
                (AppCompatImageView) bindings[6],
                (LinearLayout) bindings[0xd],
                (LinearLayout) bindings[0xc],
                (RibbonBinding) bindings[0xe],
                (View) bindings[0x14],
                (SignetListBinding) bindings[0x10],
                (SkeletonState) bindings[0x11],
                (AppCompatTextView) bindings[0x16],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[7],
                (ComposeView) bindings[3]
        );

        // -1 marks everything dirty until invalidateAll below replaces it with 0x800.
        this.dirtyFlags = -1;
        this.contentLayout.setTag(null);
        this.productCard.setTag(null);
        this.imageCard.setTag(null);
        // Registers each included binding as contained in this one, so the child's rebind requests
        // go through this binding.
        setContainedBinding(this.skeletonBinding);
        this.productImage.setTag(null);
        this.promoImage.setTag(null);
        this.signetsLayout.setTag(null);
        this.energyLabelsLayout.setTag(null);
        this.signetsContainer = (LinearLayout) bindings[0];
        this.signetsContainer.setTag(null);
        this.ratingContainer = (ConstraintLayout) bindings[1];
        this.ratingContainer.setTag(null);
        this.ratingGroup = (Group) bindings[0xa];
        this.ratingGroup.setTag(null);
        this.skeletonContainer = (ConstraintLayout) bindings[5];
        this.skeletonContainer.setTag(null);
        setContainedBinding(this.ribbonBinding);
        setContainedBinding(this.ratingBinding);
        setContainedBinding(this.signetBinding);
        this.brandText.setTag(null);
        this.priceText.setTag(null);
        this.footerCompose.setTag(null);

        // Ties the root view to this binding and schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }
}
