/*
 * Binds one last-seen product card layout to a product view model and to margin, compact and
 * expanded flags, and passes parts of it on to four included child bindings: ribbon, rating,
 * signet list and skeleton. Setters and observable callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock, derives
 * display values only for the groups whose bits are set, writes them to the views, and then runs
 * the child bindings. invalidateAll sets the bit that every group tests, and the constructor calls
 * it, so the first pass binds everything.
 */
package ui.productcard;

import resources.PriceLayoutIds;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

import app.lastseen2.LastSeenModel;
import app.ui.adapters.DrawableBindingAdapters;
import app.ui.binding4.RibbonBinding;
import app.ui.binding4.SignetListBinding;
import app.ui.binding4.SkeletonState;
import app.ui.binding4.TextViewBindings;
import app.ui.binding4.ViewAdapters;
import app.ui.image.ImageBindings;
import app.ui.view.ViewUtils;

import com.velvevex.mobile.model.local.SlimProduct;
import com.velvevex.mobile.model.local.SlimProductKt;
import com.velvevex.mobile.model.local.product.EnergyLabelModel;
import com.velvevex.mobile.model.local.product.RatingModel;
import com.velvevex.mobile.model.local.product.SignetListModel;
import com.velvevex.mobile.model.remote.Ribbon;

import java.util.List;

import lastseen.BR;
import lastseen.R;

import rating.IncludedBinding;

/**
 * Views come from a 25-slot array filled by mapBindings; most slots go to the GeneratedBindingBase
 * constructor, and four are kept here.
 */
public class ItemLastSeenProductOverviewProductBinding extends GeneratedBindingBase {

    /**
     * Says which slots hold child bindings inflated from other layouts (13 to 16); it is filled in
     * the static block.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expression to slots 17 to 24, so mapBindings
     * still places them in the array.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Unnamed views at slots 0, 1, 4 and 9; of these, executeBindings only writes mboundView1
     * (shown for a non-empty product) and mboundView9 (follows hasSignets).
     */
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final ConstraintLayout mboundView4;
    private final Group mboundView9;
    // One bit per variable, observable or expression that still has to be bound
    private long mDirtyFlags;
    
    /**
     * mapBindings walks the inflated tree and returns an array indexed by the slot numbers used in
     * the casts of the private constructor.
     */
    public ItemLastSeenProductOverviewProductBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 25, ItemLastSeenProductOverviewProductBinding.sIncludes, ItemLastSeenProductOverviewProductBinding.sViewsWithIds));
    }
    
    private ItemLastSeenProductOverviewProductBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The 6 is the number of observable slots (0 to 5) that onFieldChange dispatches on.
        super(bindingComponent, view, 6, (Barrier)array[18], (Barrier)array[20], (Barrier)array[24], (ComposeView)array[23], (CardView)array[3], (ComposeView)array[22], (CardView)array[10], (IncludedBinding)array[14], (AppCompatImageView)array[8], (AppCompatImageView)array[2], (AppCompatImageView)array[5], (LinearLayout)array[12], (LinearLayout)array[11], (RibbonBinding)array[13], (RelativeLayout)array[17], (View)array[19], (SignetListBinding)array[15], (SkeletonState)array[16], (AppCompatTextView)array[21], (AppCompatTextView)array[7], (AppCompatTextView)array[6]);
        this.mDirtyFlags = -1L;
        // Clears the layout tags that mapBindings matched on, now that the views are held in
        // fields.
        this.productCard.setTag((Object)null);
        this.mainRibbonCard.setTag((Object)null);
        // Registers each included binding as a child of this binding.
        this.setContainedBinding(this.ratingBinding);
        this.actionIcon.setTag((Object)null);
        this.clickArea.setTag((Object)null);
        this.productImage.setTag((Object)null);
        this.energyLabelsContainer.setTag((Object)null);
        this.energyLabelsLayout.setTag((Object)null);
        (this.mboundView0 = (LinearLayout)array[0]).setTag((Object)null);
        (this.mboundView1 = (LinearLayout)array[1]).setTag((Object)null);
        (this.mboundView4 = (ConstraintLayout)array[4]).setTag((Object)null);
        (this.mboundView9 = (Group)array[9]).setTag((Object)null);
        this.setContainedBinding(this.ribbonBinding);
        this.setContainedBinding(this.signetListBinding);
        this.setContainedBinding(this.skeletonBinding);
        this.subTitleView.setTag((Object)null);
        this.titleView.setTag((Object)null);
        this.setRootTag(view);
        // mDirtyFlags was set to -1 above, but invalidateAll overwrites it with 0x800 and
        // schedules the first bind.
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x800 is the full-invalidation bit, and every mask in executeBindings includes it.
            // The children keep their own flags, so they are invalidated separately.
            this.mDirtyFlags = 2048L;
        }
        this.ribbonBinding.invalidateAll();
        this.ratingBinding.invalidateAll();
        this.signetListBinding.invalidateAll();
        this.skeletonBinding.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.ribbonBinding.hasPendingBindings()) {
            return true;
        }
        if (this.ratingBinding.hasPendingBindings()) {
            return true;
        }
        if (this.signetListBinding.hasPendingBindings()) {
            return true;
        }
        if (this.skeletonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((LastSeenModel.ProductDetailModel) variable);
        }
        else if (BR.topMargin == variableId) {
            setTopMargin((Integer) variable);
        }
        else if (BR.bottomMargin == variableId) {
            setBottomMargin((Integer) variable);
        }
        else if (BR.isCompact == variableId) {
            setIsCompact((Boolean) variable);
        }
        else if (BR.isExpanded == variableId) {
            setIsExpanded((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 5: {
                return this.onChangeRibbonBinding((RibbonBinding)object, fieldId);
            }
            case 4: {
                return this.onChangeRatingBinding((IncludedBinding)object, fieldId);
            }
            case 3: {
                return this.onChangeSignetListBinding((SignetListBinding)object, fieldId);
            }
            case 2: {
                return this.onChangeViewModelEditModeState((ObservableBoolean)object, fieldId);
            }
            case 1: {
                return this.onChangeViewModelSelectedState((ObservableBoolean)object, fieldId);
            }
            case 0: {
                return this.onChangeSkeletonBinding((SkeletonState)object, fieldId);
            }
        }
    }
    
    /**
     * Each handler reacts only to BR._all, a whole-object change, and sets its own bit: 0x1 here,
     * 0x2 selected, 0x4 edit mode, 0x8 signet list, 0x10 rating, 0x20 ribbon. Any other field id
     * returns false and schedules nothing.
     */
    private boolean onChangeSkeletonBinding(final SkeletonState skeletonState, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeViewModelSelectedState(final ObservableBoolean selectedState, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeViewModelEditModeState(final ObservableBoolean editModeState, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeRatingBinding(final IncludedBinding includedBinding, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeSignetListBinding(final SignetListBinding signetListBinding, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeRibbonBinding(final RibbonBinding ribbonBinding, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public void setViewModel(final LastSeenModel.ProductDetailModel viewModel) {
        super.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    
    @Override
    public void setTopMargin(final Integer topMargin) {
        super.topMargin = topMargin;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(BR.topMargin);
        super.requestRebind();
    }
    
    @Override
    public void setBottomMargin(final Integer bottomMargin) {
        super.bottomMargin = bottomMargin;
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
        }
        this.notifyPropertyChanged(BR.bottomMargin);
        super.requestRebind();
    }
    
    @Override
    public void setIsCompact(final Boolean isCompact) {
        super.isCompact = isCompact;
        synchronized (this) {
            this.mDirtyFlags |= 0x200L;
        }
        this.notifyPropertyChanged(BR.isCompact);
        super.requestRebind();
    }
    
    @Override
    public void setIsExpanded(final Boolean isExpanded) {
        super.isExpanded = isExpanded;
        synchronized (this) {
            this.mDirtyFlags |= 0x400L;
        }
        this.notifyPropertyChanged(BR.isExpanded);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final LastSeenModel.ProductDetailModel viewModel = super.viewModel;
        final Integer topMargin = super.topMargin;
        final Integer bottomMargin = super.bottomMargin;
        final Boolean isCompact = super.isCompact;
        final Boolean isExpanded = super.isExpanded;
        int energyLabelVisibility;
        boolean isEmpty;
        Drawable actionBackground;
        float editModeTranslation;
        int clickAreaVisibility;
        String imageUrl;
        boolean showMainRibbon;
        boolean isNotEmpty;
        RatingModel ratingModel;
        int titleMaxLines;
        Ribbon mainRibbon;
        List<EnergyLabelModel> energyLabels;
        String title;
        SignetListModel signetModels;
        String subTitle;
        int ratingVisibility;
        boolean hasSignets;
        int signetVisibility;
        boolean isEditMode;
        // 0x846 covers viewModel (0x40), selectedState (0x2), editModeState (0x4) and full
        // invalidation. If none is set, the defaults below are never written, because every view
        // write that uses them checks a subset of this mask.
        if ((0x846L & dirtyFlags) != 0x0L) {
            final long modelFlags = dirtyFlags & 0x840L;
            final int gone = 8;
            // 0x840 means the view model itself changed or all was invalidated, so every value
            // derived from it is read again. A null model yields nulls, false and 0.
            if (modelFlags != 0L) {
                boolean hasEnergyLabels;
                SlimProduct slimProduct;
                if (viewModel != null) {
                    imageUrl = viewModel.getImageUrl();
                    showMainRibbon = viewModel.showMainRibbon();
                    hasEnergyLabels = viewModel.hasEnergyLabels();
                    ratingModel = viewModel.getRatingModel();
                    titleMaxLines = viewModel.getTitleMaxLines();
                    mainRibbon = viewModel.getMainRibbon();
                    energyLabels = viewModel.getEnergyLabels();
                    title = viewModel.getTitle();
                    signetModels = viewModel.getSignetModels();
                    slimProduct = viewModel.getSlimProduct();
                    subTitle = viewModel.getSubTitle();
                }
                else {
                    imageUrl = null;
                    showMainRibbon = false;
                    hasEnergyLabels = false;
                    ratingModel = null;
                    titleMaxLines = 0;
                    mainRibbon = null;
                    energyLabels = null;
                    title = null;
                    signetModels = null;
                    slimProduct = null;
                    subTitle = null;
                }
                if (modelFlags != 0L) {
                    dirtyFlags |= hasEnergyLabels ? 33554432L : 16777216L;
                }
                // 8 is View.GONE and 0 is View.VISIBLE.
                energyLabelVisibility = hasEnergyLabels ? 0 : 8;
                isNotEmpty = SlimProductKt.isNotEmpty(slimProduct);
                isEmpty = SlimProductKt.isEmpty(slimProduct);
                // Example: no rating model, or a count of 0, gives noRatings 1 and a GONE rating
                // view; a count of 5 gives VISIBLE.
                final int ratingCount = ratingModel != null ? ratingModel.getRatingCount() : 0;
                if (signetModels != null) {
                    hasSignets = signetModels.getHasSignets();
                }
                else {
                    hasSignets = false;
                }
                if ((dirtyFlags & 0x840L) != 0x0L) {
                    dirtyFlags |= hasSignets ? 524288L : 262144L;
                }
                int noRatings;
                if (ratingCount == 0) {
                    noRatings = 1;
                }
                else {
                    noRatings = 0;
                }
                if (hasSignets) {
                    signetVisibility = 0;
                }
                else {
                    signetVisibility = 8;
                }
                if ((dirtyFlags & 0x840L) != 0x0L) {
                    dirtyFlags |= noRatings != 0 ? 131072L : 65536L;
                }
                if (noRatings != 0) {
                    ratingVisibility = 8;
                }
                else {
                    ratingVisibility = 0;
                }
            }
            else {
                // Reached when only selectedState or editModeState changed. These defaults are not
                // applied, because the 0x840 write block below is skipped.
                energyLabelVisibility = 0;
                imageUrl = null;
                showMainRibbon = false;
                isNotEmpty = false;
                ratingModel = null;
                titleMaxLines = 0;
                mainRibbon = null;
                energyLabels = null;
                title = null;
                signetModels = null;
                isEmpty = false;
                subTitle = null;
                ratingVisibility = 0;
                hasSignets = false;
                signetVisibility = 0;
            }
            // 0x842: the selected state is re-read on a model change, a selectedState change or
            // full invalidation.
            final long selectedFlags = dirtyFlags & 0x842L;
            if (selectedFlags != 0L) {
                ObservableBoolean selectedState;
                if (viewModel != null) {
                    selectedState = viewModel.getSelectedState();
                }
                else {
                    selectedState = null;
                }
                // Listens on slot 1 to the current ObservableBoolean, replacing any earlier one,
                // so a later toggle comes back through onChangeViewModelSelectedState as bit 0x2.
                this.updateRegistration(1, selectedState);
                boolean isSelected;
                if (selectedState != null) {
                    isSelected = selectedState.get();
                }
                else {
                    isSelected = false;
                }
                if (selectedFlags != 0L) {
                    dirtyFlags |= isSelected ? 2097152L : 1048576L;
                }
                Context context;
                int backgroundRes;
                if (isSelected) {
                    context = this.actionIcon.getContext();
                    backgroundRes = R.drawable.bg_action_selected;
                }
                else {
                    context = this.actionIcon.getContext();
                    backgroundRes = R.drawable.bg_action_default;
                }
                // Resolved from the actionIcon's own context: a selected item gets
                // bg_action_selected, any other gets bg_action_default.
                actionBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, backgroundRes);
            }
            else {
                actionBackground = null;
            }
            final long editModeFlags = dirtyFlags & 0x844L;
            if (editModeFlags != 0L) {
                ObservableBoolean editModeState;
                if (viewModel != null) {
                    editModeState = viewModel.getEditModeState();
                }
                else {
                    editModeState = null;
                }
                // Same pattern as the selected state, on slot 2, feeding bit 0x4.
                this.updateRegistration(2, editModeState);
                if (editModeState != null) {
                    isEditMode = editModeState.get();
                }
                else {
                    isEditMode = false;
                }
                final boolean editMode = ViewDataBinding.safeUnbox(isEditMode);
                if (editModeFlags != 0L) {
                    dirtyFlags |= editMode ? 8421376L : 4210688L;
                }
                // In edit mode the card moves up by the product_card_edit_offset dimension; for
                // example, if it resolves to 24px, translationY becomes -24. The click area is
                // visible only in edit mode and GONE otherwise.
                editModeTranslation = editMode ? -this.productCard.getResources().getDimension(R.dimen.product_card_edit_offset) : 0.0f;
                clickAreaVisibility = editMode ? 0 : gone;
            }
            else {
                editModeTranslation = 0.0f;
                clickAreaVisibility = 0;
                isEditMode = false;
            }
        }
        else {
            mainRibbon = null;
            energyLabelVisibility = 0;
            editModeTranslation = 0.0f;
            ratingModel = null;
            actionBackground = null;
            imageUrl = null;
            energyLabels = null;
            isEmpty = false;
            clickAreaVisibility = 0;
            isEditMode = false;
            showMainRibbon = false;
            ratingVisibility = 0;
            isNotEmpty = false;
            titleMaxLines = 0;
            title = null;
            signetModels = null;
            subTitle = null;
            hasSignets = false;
            signetVisibility = 0;
        }
        // 0x880 means the top margin changed or all was invalidated; a null Integer unboxes to 0.
        final int topMarginValue = (dirtyFlags & 0x880L) != 0x0L ? ViewDataBinding.safeUnbox(topMargin) : 0;
        // 0xB00 covers bottomMargin, isCompact and full invalidation, since all three feed the
        // card's bottom margin. Bit 0x1000 records compact and 0x2000 not compact.
        final long compactFlags = dirtyFlags & 0xB00L;
        boolean compact;
        boolean notCompact;
        if (compactFlags != 0L) {
            compact = ViewDataBinding.safeUnbox(isCompact);
            notCompact = !compact;
            if (compactFlags != 0L) {
                if (notCompact) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
        }
        else {
            compact = false;
            notCompact = false;
        }
        final long expandedFlags = dirtyFlags & 0xC00L;
        // Read only when compact (bit 0x1000). For example, isCompact true with bottomMargin 12
        // gives -12, and a null bottomMargin gives 0.
        final int negativeBottomMargin = (dirtyFlags & 0x1000L) != 0x0L ? -ViewDataBinding.safeUnbox(bottomMargin) : 0;
        final long cardMarginFlags = dirtyFlags & 0xB00L;
        // When not compact the product_card_margin dimension is used; when compact the negated
        // bottom margin is used, widened to float.
        final float cardMargin = cardMarginFlags != 0L ? notCompact ? this.productCard.getResources().getDimension(R.dimen.product_card_margin) : negativeBottomMargin : 0.0f;
        if (cardMarginFlags != 0L) {
            ViewAdapters.setMarginBottom(this.productCard, cardMargin);
        }
        // In edit mode the click area becomes clickable and focusable; outside it the area is
        // neither, and it is GONE.
        if ((0x844L & dirtyFlags) != 0x0L) {
            ViewAdapters.setTranslationY(this.productCard, editModeTranslation);
            this.clickArea.setClickable(isEditMode);
            this.clickArea.setFocusable(isEditMode);
            this.clickArea.setFocusableInTouchMode(isEditMode);
            this.clickArea.setVisibility(clickAreaVisibility);
        }
        if ((dirtyFlags & 0x840L) != 0x0L) {
            // Ribbon content goes to mainRibbonCard and mainRibbonText, and the card's visibility
            // follows showMainRibbon.
            ViewUtils.bindRibbon(this.mainRibbonCard, mainRibbon, this.mainRibbonText);
            ViewAdapters.applyVisibilityCondition(this.mainRibbonCard, showMainRibbon, null);
            this.ratingBinding.getRoot().setVisibility(ratingVisibility);
            this.ratingBinding.setRatingModel(ratingModel);
            final AppCompatImageView imageView = this.productImage;
            // Passes the ic_image_placeholder drawable along with imageUrl, resolving it from the
            // image view's context on each bind.
            ImageBindings.loadImage(imageView, imageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView.getContext(), R.drawable.ic_image_placeholder), null);
            ViewUtils.bindEnergyLabels(this.energyLabelsContainer, energyLabels, null, 0);
            this.energyLabelsLayout.setVisibility(energyLabelVisibility);
            // The slot-1 container follows isNotEmpty, while isEmpty goes to the skeleton child a
            // few lines below.
            ViewAdapters.applyVisibilityCondition(this.mboundView1, isNotEmpty, null);
            // Both the signet group and the signet list root follow hasSignets.
            this.mboundView9.setVisibility(signetVisibility);
            ViewAdapters.applyVisibility(this.signetListBinding.getRoot(), hasSignets);
            this.signetListBinding.setSignetListModel(signetModels);
            this.skeletonBinding.setIsEmpty(isEmpty);
            TextViewBindings.setText(this.subTitleView, subTitle, null, false);
            this.titleView.setMaxLines(titleMaxLines);
            TextViewBindings.setText(this.titleView, title, null, false);
        }
        if ((0x842L & dirtyFlags) != 0x0L) {
            DrawableBindingAdapters.setBackground(this.actionIcon, actionBackground);
        }
        // Runs only on full invalidation, so the radius of 15 is set on the first bind and after
        // each invalidateAll, not on ordinary updates.
        if ((0x800L & dirtyFlags) != 0x0L) {
            ViewUtils.setCornerRadius(this.actionIcon, 15.0f);
        }
        if ((dirtyFlags & 0x880L) != 0x0L) {
            // The same top margin value is applied to the ribbon root both as its top margin and
            // as its top padding.
            final View ribbonRoot = this.ribbonBinding.getRoot();
            final float margin = (float)topMarginValue;
            ViewAdapters.setMarginTop(ribbonRoot, margin);
            ViewAdapters.setPaddingTop(this.ribbonBinding.getRoot(), margin);
        }
        if ((dirtyFlags & 0xA00L) != 0x0L) {
            // 0xA00: the ribbon root's visibility follows isCompact, with null counting as false.
            ViewAdapters.applyVisibility(this.ribbonBinding.getRoot(), compact);
        }
        if (expandedFlags != 0L) {
            // Sent as a nullable Boolean, and re-sent only when the isExpanded bit or full
            // invalidation is set.
            this.skeletonBinding.setIsExpanded(isExpanded);
        }
        // The children run after this binding has set their variables, so they see the new values
        // in the same pass.
        ViewDataBinding.executeBindingsOn((ViewDataBinding)this.ribbonBinding);
        ViewDataBinding.executeBindingsOn((ViewDataBinding)this.ratingBinding);
        ViewDataBinding.executeBindingsOn((ViewDataBinding)this.signetListBinding);
        ViewDataBinding.executeBindingsOn((ViewDataBinding)this.skeletonBinding);
    }
    
    static {
        // Has 25 slots. Each setIncludes call names, for the parent view at slot 0, 1 or 4, the
        // included layout, the slot it fills and its layout id.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        ItemLastSeenProductOverviewProductBinding.sIncludes.setIncludes(0, new String[] { "layout_product_overview_skeleton_small_product" }, new int[] { 16 }, new int[] { productoverview.R.layout.layout_product_overview_skeleton_small_product });
        ItemLastSeenProductOverviewProductBinding.sIncludes.setIncludes(1, new String[] { "item_ribbon" }, new int[] { 13 }, new int[] { productoverview.R.layout.item_ribbon });
        ItemLastSeenProductOverviewProductBinding.sIncludes.setIncludes(4, new String[] { "view_product_rating", "layout_signet_list" }, new int[] { 14, 15 }, new int[] { PriceLayoutIds.view_product_rating, productoverview.R.layout.layout_signet_list });
        // Ids of views with no binding expression, mapped to slots 17 to 24 so that they reach the
        // base constructor.
        sViewsWithIds = new SparseIntArray();
        ItemLastSeenProductOverviewProductBinding.sViewsWithIds.put(R.id.containerDietInfoAnchor, 17);
        ItemLastSeenProductOverviewProductBinding.sViewsWithIds.put(R.id.containerDietInfoBarrier, 18);
        ItemLastSeenProductOverviewProductBinding.sViewsWithIds.put(R.id.containerInfoAnchor, 19);
        ItemLastSeenProductOverviewProductBinding.sViewsWithIds.put(R.id.containerInfoBarrier, 20);
        ItemLastSeenProductOverviewProductBinding.sViewsWithIds.put(R.id.mainRibbonText, 21);
        ItemLastSeenProductOverviewProductBinding.sViewsWithIds.put(R.id.ctaButton, 22);
        ItemLastSeenProductOverviewProductBinding.sViewsWithIds.put(R.id.ctaIcon, 23);
        ItemLastSeenProductOverviewProductBinding.sViewsWithIds.put(R.id.ctaContainerBarrier, 24);
    }
}
