/*
 * Binds a product overview card, where the product model, favorite flag, quantity and limit feed
 * text, images, ribbon, energy labels and four included sub-bindings. Setters store a value, set
 * its dirty bit, notify and request a rebind, while the shopping-list ObservableBoolean and
 * included layouts report changes through onFieldChange, which sets their bits. executeBindings
 * snapshots and clears the bits, derives only values whose source bits are set, writes only the
 * affected views, and then runs the included bindings. hasPendingBindings and invalidateAll both
 * reach into the included bindings, so their pending work counts as this binding's.
 */
package app.ui.binding3;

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

import com.velvevex.mobile.model.local.SlimProduct;
import com.velvevex.mobile.model.local.SlimProductKt;
import com.velvevex.mobile.model.local.product.EnergyLabelModel;
import com.velvevex.mobile.model.local.product.ProductOverviewModel;
import com.velvevex.mobile.model.local.product.RatingModel;
import com.velvevex.mobile.model.local.product.SignetListModel;
import com.velvevex.mobile.model.remote.Ribbon;

import java.util.List;

import app.ui.binding4.RibbonBinding;
import app.ui.binding4.SignetListBinding;
import app.ui.binding4.SkeletonState;
import app.ui.binding4.TextViewBindings;
import app.ui.binding4.ViewAdapters;
import app.ui.view.ViewUtils;
import images.ImageBindingAdapters;
import overview.BR;
import overview.DimenIds;
import overview.DrawableIds;
import overview.ViewIds;
import common.IncludedBinding;
import ratingview.RatingLayoutIds;
import shared.SharedLayoutIds;

public class ProductOverviewBinding2 extends ProductOverviewBinding {

    /**
     * Holds 23 slots, matching the count passed to mapBindings; each setIncludes call names the
     * parent slot, the layout name, the slot receiving the included binding and its layout id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(23);

    /**
     * Views that have ids but no binding expressions, placed in slots 16 to 22; the private
     * constructor passes them to the superclass as barriers, the divider, the ribbon text and two
     * ComposeViews.
     */
    private static final SparseIntArray sViewsWithIds;

    // Dirty bits: 1 skeleton, 2 ribbon, 4 signet list, 8 rating, 0x10 shopping list state,
    // 0x20 product, 0x40 limit, 0x80 quantity, 0x100 favorite, 0x200 invalidate all
    private long dirtyFlags;

    private final LinearLayout rootLayout;

    /**
     * Passed to applyVisibilityCondition with the slim product's isNotEmpty result whenever
     * product data is rebound.
     */
    private final LinearLayout headerLayout;

    /**
     * Its visibility follows getHasSignets on the product's signet list: 0 (VISIBLE) when true, 8
     * (GONE) when false or when the list is null.
     */
    private final Group signetGroup;

    static {
        // Slot 0 includes the skeleton layout into slot 15, slot 1 includes the ribbon into slot
        // 12, and slot 3 includes the rating view and signet list into slots 13 and 14; the
        // private constructor casts these same slots.
        sIncludes.setIncludes(0, new String[]{"layout_product_overview_skeleton_small_product"}, new int[]{15},
                new int[]{SharedLayoutIds.layout_product_overview_skeleton_small_product});
        sIncludes.setIncludes(1, new String[]{"item_ribbon"}, new int[]{12}, new int[]{SharedLayoutIds.item_ribbon});
        sIncludes.setIncludes(3, new String[]{"view_product_rating", "layout_signet_list"}, new int[]{13, 14},
                new int[]{RatingLayoutIds.view_product_rating, SharedLayoutIds.layout_signet_list});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.barrier_start, 16);
        sViewsWithIds.put(ViewIds.divider, 17);
        sViewsWithIds.put(ViewIds.barrier_center, 18);
        sViewsWithIds.put(ViewIds.ribbon_text, 19);
        sViewsWithIds.put(ViewIds.compose_view_end, 20);
        sViewsWithIds.put(ViewIds.compose_view_start, 21);
        sViewsWithIds.put(ViewIds.barrier_end, 22);
    }

    public ProductOverviewBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 23, sIncludes, sViewsWithIds));
    }

    /**
     * Each onChange helper reacts only to BR.all notifications from its source, sets that source's
     * bit under the lock and returns true so a rebind is scheduled; any other field id is ignored
     * and returns false.
     */
    private boolean onChangeRibbon(RibbonBinding ribbonBinding, int fieldId) {
        if (fieldId != BR.all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeSignetList(SignetListBinding signetListBinding, int fieldId) {
        if (fieldId != BR.all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeSkeleton(SkeletonState skeletonState, int fieldId) {
        if (fieldId != BR.all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeRatingView(final IncludedBinding includedBinding, int fieldId) {
        if (fieldId != BR.all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Registered at local slot 4 in executeBindings; a change sets 0x10, which makes the next pass
     * re-read the flag and swap the shopping-list icon.
     */
    private boolean onChangeOnShoppingList(ObservableBoolean onShoppingList, int fieldId) {
        if (fieldId != BR.all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if this binding or any of the four included bindings has dirty
        // bits, so a caller flushing pending bindings also flushes the nested layouts.
        return this.ribbon.hasPendingBindings() || this.actionButton.hasPendingBindings() || this.stockView.hasPendingBindings() || this.tagView.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x200, which every mask in executeBindings includes, so one
            // pass rewrites every view; the corner radius is set only under this bit.
            this.dirtyFlags = 512L;
        }
        this.ribbon.invalidateAll();
        this.actionButton.invalidateAll();
        this.stockView.invalidateAll();
        this.tagView.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; slots 0 to 4 match the
        // localFieldCount of 5 passed to the superclass, and any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeSkeleton((SkeletonState) object, fieldId);
            case 1:
                return onChangeRibbon((RibbonBinding) object, fieldId);
            case 2:
                return onChangeSignetList((SignetListBinding) object, fieldId);
            case 3:
                return onChangeRatingView((IncludedBinding) object, fieldId);
            case 4:
                return onChangeOnShoppingList((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    @Override // app.ui.binding3.ProductOverviewBinding
    public void setLimit(Integer num) {
        // Each setter stores the value before setting its bit under the lock, so the pass that
        // requestRebind schedules sees both the bit and the new value; notifyPropertyChanged
        // informs observers of this binding.
        this.limit = num;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(BR.limit);
        super.requestRebind();
    }

    @Override // app.ui.binding3.ProductOverviewBinding
    public void setQuantity(Integer num) {
        this.quantity = num;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(BR.quantity);
        super.requestRebind();
    }

    @Override // app.ui.binding3.ProductOverviewBinding
    public void setProduct(ProductOverviewModel productOverviewModel) {
        this.product = productOverviewModel;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }

    @Override // app.ui.binding3.ProductOverviewBinding
    public void setFavorite(Boolean bool) {
        this.favorite = bool;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(BR.favorite);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The variables are read after the bits are cleared, so a setter racing with this pass
        // sets new bits and causes another pass, and a newer value is not skipped.
        ProductOverviewModel productOverviewModel = this.product;
        Integer limit = this.limit;
        Integer quantity = this.quantity;
        Boolean favorite = this.favorite;
        int ratingVisibility;
        boolean empty;
        Drawable shoppingListDrawable;
        String title;
        SignetListModel signetModels;
        Ribbon mainRibbon;
        String subTitle;
        int energyLabelVisibility;
        boolean notEmpty;
        List<EnergyLabelModel> energyLabels;
        RatingModel ratingModel;
        String imageUrl;
        boolean showMainRibbon;
        int signetVisibility;
        int titleMaxLines;
        // 0x230 covers product, shopping-list state and full invalidation, the sources of the
        // shopping-list drawable; product fields themselves are read only under the narrower
        // 0x220.
        if ((dirtyFlags & 0x230L) != 0L) {
            long productDirty = dirtyFlags & 0x220L;
            if (productDirty != 0L) {
                boolean hasEnergyLabels;
                SlimProduct slimProduct;
                if (productOverviewModel != null) {
                    title = productOverviewModel.getTitle();
                    signetModels = productOverviewModel.getSignetModels();
                    mainRibbon = productOverviewModel.getMainRibbon();
                    subTitle = productOverviewModel.getSubTitle();
                    hasEnergyLabels = productOverviewModel.getHasEnergyLabels();
                    slimProduct = productOverviewModel.getSlimProduct();
                    energyLabels = productOverviewModel.getEnergyLabels();
                    ratingModel = productOverviewModel.getRatingModel();
                    imageUrl = productOverviewModel.getImageUrl();
                    showMainRibbon = productOverviewModel.getShowMainRibbon();
                } else {
                    title = null;
                    signetModels = null;
                    mainRibbon = null;
                    subTitle = null;
                    hasEnergyLabels = false;
                    slimProduct = null;
                    energyLabels = null;
                    ratingModel = null;
                    imageUrl = null;
                    showMainRibbon = false;
                }
                if (productDirty != 0L) {
                    dirtyFlags |= hasEnergyLabels ? 2097152L : 1048576L;
                }
                // 8 and 0 are View.GONE and View.VISIBLE; the rating view starts hidden and is
                // shown only when at least one rating exists.
                ratingVisibility = 8;
                energyLabelVisibility = hasEnergyLabels ? 0 : 8;
                empty = SlimProductKt.isEmpty(slimProduct);
                notEmpty = SlimProductKt.isNotEmpty(slimProduct);
                boolean hasSignets;
                if (signetModels != null) {
                    hasSignets = signetModels.getHasSignets();
                } else {
                    hasSignets = false;
                }
                if ((dirtyFlags & 0x220L) != 0L) {
                    dirtyFlags |= hasSignets ? 32768L : 16384L;
                }
                // Example: a null ratingModel or a ratingCount of 0 makes noRatings true, so the
                // rating view stays GONE and the title gets 2 lines, while a ratingCount of 7
                // makes it VISIBLE and keeps the title at 1 line.
                int ratingCount = ratingModel != null ? ratingModel.getRatingCount() : 0;
                signetVisibility = hasSignets ? 0 : 8;
                titleMaxLines = 1;
                boolean noRatings = ratingCount == 0;
                if ((dirtyFlags & 0x220L) != 0L) {
                    dirtyFlags |= noRatings ? 10240L : 5120L;
                }
                // Without ratings the title may use the freed second line
                if (noRatings) {
                    titleMaxLines = 2;
                }
                if (!noRatings) {
                    ratingVisibility = 0;
                }
            } else {
                // Reached when only the shopping-list bit 0x10 is set; these placeholders are
                // never written to views, because every block that uses them requires 0x220.
                ratingVisibility = 0;
                title = null;
                signetModels = null;
                mainRibbon = null;
                subTitle = null;
                energyLabelVisibility = 0;
                notEmpty = false;
                energyLabels = null;
                ratingModel = null;
                imageUrl = null;
                showMainRibbon = false;
                empty = false;
                signetVisibility = 0;
                titleMaxLines = 0;
            }
            // Re-registered at slot 4 on every pass that reaches here, so after the product is
            // replaced the listener follows the new product's ObservableBoolean; a null product or
            // null field yields false.
            ObservableBoolean onShoppingList = productOverviewModel != null ? productOverviewModel.isOnShoppingList() : null;
            updateRegistration(4, onShoppingList);
            boolean isOnShoppingList = onShoppingList != null ? onShoppingList.get() : false;
            if ((dirtyFlags & 0x230L) != 0L) {
                dirtyFlags |= isOnShoppingList ? 131072L : 65536L;
            }
            Context context;
            int drawableId;
            // Chooses the added icon when the product is on the shopping list and the plain icon
            // otherwise, both resolved through imageFirst's context.
            if (isOnShoppingList) {
                context = this.imageFirst.getContext();
                drawableId = DrawableIds.add_to_shopping_list_icon_added;
            } else {
                context = this.imageFirst.getContext();
                drawableId = DrawableIds.add_to_shopping_list_icon;
            }
            shoppingListDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, drawableId);
        } else {
            // Nothing in 0x230 is dirty, so these defaults are not applied; each block that would
            // use them needs a bit from 0x230.
            shoppingListDrawable = null;
            signetModels = null;
            mainRibbon = null;
            ratingVisibility = 0;
            title = null;
            empty = false;
            subTitle = null;
            energyLabelVisibility = 0;
            notEmpty = false;
            energyLabels = null;
            ratingModel = null;
            imageUrl = null;
            showMainRibbon = false;
            signetVisibility = 0;
            titleMaxLines = 0;
        }
        // Read only when limit or full invalidation is dirty; a null limit unboxes to 0.
        int limitValue = (dirtyFlags & 0x240L) != 0L ? ViewDataBinding.safeUnbox(limit) : 0;
        // 0x380 covers quantity, favorite and full invalidation. A null favorite unboxes to false
        // and counts as not favorite. The branch taken is recorded in the local copy as 0x80000
        // for not favorite or 0x40000 for favorite, and the margin below reads it.
        long favoriteDirty = dirtyFlags & 0x380L;
        boolean isFavorite;
        boolean notFavorite;
        if (favoriteDirty != 0L) {
            isFavorite = ViewDataBinding.safeUnbox(favorite);
            notFavorite = !isFavorite;
            if (favoriteDirty != 0L) {
                if (notFavorite) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        } else {
            isFavorite = false;
            notFavorite = false;
        }
        // Quantity matters only when favorite is true, when it becomes a negative top margin;
        // favorite TRUE with quantity 3 gives -3.0F.
        int negativeQuantity = (dirtyFlags & 0x40000L) != 0L ? -ViewDataBinding.safeUnbox(quantity) : 0;
        long marginDirty = dirtyFlags & 0x380L;
        // When not favorite, the margin is the card_top_margin dimension in pixels from
        // cardContainer's resources; when nothing in 0x380 is dirty it stays 0 and is not applied.
        float topMargin = marginDirty != 0L ? notFavorite ? this.cardContainer.getResources().getDimension(DimenIds.card_top_margin) : negativeQuantity : 0.0F;
        if (marginDirty != 0L) {
            ViewAdapters.applyTopMargin(this.cardContainer, topMargin);
        }
        // Every product-derived view write sits under 0x220, so a change to favorite, quantity or
        // limit alone leaves the texts, images and labels untouched.
        if ((0x220L & dirtyFlags) != 0L) {
            ViewUtils.bindRibbon(this.imageCard, mainRibbon, this.titleText);
            ViewAdapters.applyVisibilityCondition(this.imageCard, showMainRibbon, null);
            this.actionButton.getRoot().setVisibility(ratingVisibility);
            this.actionButton.setRatingModel(ratingModel);
            AppCompatImageView imageView = this.imageSecond;
            // Loads the product image URL into imageSecond and passes the
            // product_image_placeholder drawable alongside; a null product passes a null URL.
            ImageBindingAdapters.loadImage(imageView, imageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView.getContext(), DrawableIds.product_image_placeholder), null);
            ViewUtils.addEnergyLabels(this.topRow, energyLabels, null, 0);
            this.bottomRow.setVisibility(energyLabelVisibility);
            ViewAdapters.applyVisibilityCondition(this.headerLayout, notEmpty, null);
            this.signetGroup.setVisibility(signetVisibility);
            this.stockView.setSignetList(signetModels);
            this.tagView.setIsEmpty(empty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subTitle);
            this.infoText.setMaxLines(titleMaxLines);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText, title);
        }
        if ((0x230L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageFirst, shoppingListDrawable);
        }
        // Runs only on full invalidation, because no setter or change handler sets 0x200.
        if ((0x200L & dirtyFlags) != 0L) {
            ViewUtils.setCornerRadius(this.imageFirst, 15.0F);
        }
        if ((dirtyFlags & 0x240L) != 0L) {
            View ribbonRoot = this.ribbon.getRoot();
            // The same limit becomes both the start and end margin of the ribbon root; a limit of
            // 12 gives 12.0F on each side.
            float limitOffset = limitValue;
            ViewAdapters.applyStartMargin(ribbonRoot, limitOffset);
            ViewAdapters.applyEndMargin(this.ribbon.getRoot(), limitOffset);
        }
        // 0x300 is favorite or full invalidation, so quantity changes alone do not touch the
        // selected state.
        if ((dirtyFlags & 0x300L) != 0L) {
            ViewAdapters.applySelected(this.ribbon.getRoot(), isFavorite);
        }
        // Included bindings run after this binding's own writes, so they see the rating model,
        // signet list and empty flag just passed to them.
        executeBindingsOn(this.ribbon);
        executeBindingsOn(this.actionButton);
        executeBindingsOn(this.stockView);
        executeBindingsOn(this.tagView);
    }

    private ProductOverviewBinding2(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Casts the mapBindings slots: 12 to 15 hold the included bindings, 16 to 22 the id-only
        // views, and the rest are tagged views; 5 is the number of observable slots that
        // onFieldChange handles.
        super(bindingComponent, view, 5, (Barrier) objArr[16], (Barrier) objArr[18], (Barrier) objArr[22], (CardView) objArr[2], (ConstraintLayout) objArr[3], (ComposeView) objArr[21], (ComposeView) objArr[20], (CardView) objArr[9], (IncludedBinding) objArr[13], (AppCompatImageView) objArr[7], (AppCompatImageView) objArr[4], (LinearLayout) objArr[11], (LinearLayout) objArr[10], (RibbonBinding) objArr[12], (View) objArr[17], (SignetListBinding) objArr[14], (SkeletonState) objArr[15], (AppCompatTextView) objArr[19], (AppCompatTextView) objArr[6], (AppCompatTextView) objArr[5]);
        // The -1 is overwritten by invalidateAll at the end of the constructor, which leaves 0x200
        // for the first pass.
        this.dirtyFlags = -1L;
        this.cardContainer.setTag(null);
        super.rootLayout.setTag(null);
        this.imageCard.setTag(null);
        // Marks the rating binding as contained in this one; the ribbon, stock and tag bindings
        // follow below, and all four are executed from executeBindings.
        setContainedBinding(this.actionButton);
        this.imageFirst.setTag(null);
        this.imageSecond.setTag(null);
        this.topRow.setTag(null);
        this.bottomRow.setTag(null);
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        LinearLayout linearLayout2 = (LinearLayout) objArr[1];
        this.headerLayout = linearLayout2;
        linearLayout2.setTag(null);
        Group group = (Group) objArr[8];
        this.signetGroup = group;
        group.setTag(null);
        setContainedBinding(this.ribbon);
        setContainedBinding(this.stockView);
        setContainedBinding(this.tagView);
        this.subtitleText.setTag(null);
        this.infoText.setTag(null);
        setRootTag(view);
        // Runs last, after every view and included binding is assigned, because it calls
        // invalidateAll on the included bindings and requests a rebind.
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Dispatches a variable by its BR id to the matching setter; unknown ids return false and
        // change nothing, and a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.limit == variableId) {
            setLimit((Integer) variable);
        }
        else if (BR.quantity == variableId) {
            setQuantity((Integer) variable);
        }
        else if (BR.product == variableId) {
            setProduct((ProductOverviewModel) variable);
        }
        else if (BR.favorite == variableId) {
            setFavorite((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
