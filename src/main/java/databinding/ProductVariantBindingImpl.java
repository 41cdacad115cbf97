/*
 * Binds a ProductVariantViewModel to a product screen made of nested layouts plus six included
 * child bindings: price label, two buttons, energy labels, info list and progress. Thirteen
 * observed slots (eight view-model LiveData, five child bindings), a new view model and
 * invalidateAll each own one bit in mDirtyFlags. Change handlers and setViewModel only set bits
 * and request a rebind. executeBindings then snapshots the bits and re-reads and re-registers each
 * affected LiveData. It pushes the values to views and children, then flushes every child's own
 * pending work.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.brand.ProductVariantViewModel;
import app.productbutton.ProductButton;
import app.resource.ids.BindingVariableIds;
import app.resource.ids.BrandLinkIds;
import app.resource.ids.ChildViewIds;
import core.CommonLayoutIds;
import app.ui.binding4.ImageGalleryBindings;
import app.ui.binding4.ListItemBinding;
import app.ui.binding4.ProgressBinding;
import app.ui.binding4.ViewAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.price.PriceLabelBinding2;

import com.velvevex.mobile.cake.imagegallery.ImageGallery;
import com.velvevex.mobile.model.local.product.EnergyLabelModel;
import com.velvevex.mobile.model.local.product.PriceModel;
import com.velvevex.mobile.model.local.product.gallery.ProductGalleryModel;

import java.util.List;

public class ProductVariantBindingImpl extends ProductDetailsBinding {
    /**
     * Twenty views are mapped in all. Indices 0-12 come from binding tags and includes, and 13-19
     * from the view ids registered below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(20);
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each call gives the parent view index, the included layout's tag name, the index its
        // child binding takes in the bindings array, and its layout id. For example, the progress
        // layout inside the root lands at index 12.
        sIncludes.setIncludes(0, new String[]{"layout_progress_databinding"}, new int[]{12},
                new int[]{CommonLayoutIds.layoutProgressDatabinding});
        sIncludes.setIncludes(1, new String[]{"view_error_message_container"}, new int[]{11},
                new int[]{BrandLinkIds.viewErrorMessageContainer});
        sIncludes.setIncludes(2, new String[]{"view_price_label_pvp"}, new int[]{7},
                new int[]{BrandLinkIds.viewPriceLabelPvp});
        // Both buttons are included inside view 5, the LinearLayout passed on as containerLinear;
        // the secondary button takes index 8 and the primary 9.
        sIncludes.setIncludes(5, new String[]{"view_secondary_button_with_image_centered", "view_primary_button_with_image_centered"},
                new int[]{8, 9},
                new int[]{BrandLinkIds.viewSecondaryButtonWithImageCentered, BrandLinkIds.viewPrimaryButtonWithImageCentered});
        sIncludes.setIncludes(6, new String[]{"layout_variant_energy_labels"}, new int[]{10},
                new int[]{BrandLinkIds.layoutVariantEnergyLabels});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ChildViewIds.scrollView, 13);
        sViewsWithIds.put(ChildViewIds.recyclerView, 14);
        sViewsWithIds.put(ChildViewIds.firstComposeView, 15);
        sViewsWithIds.put(ChildViewIds.secondComposeView, 16);
        sViewsWithIds.put(ChildViewIds.thirdComposeView, 17);
        sViewsWithIds.put(ChildViewIds.fourthComposeView, 18);
        sViewsWithIds.put(ChildViewIds.view, 19);
    }

    /**
     * Bits 0x1 through 0x1000 match local field slots 0 through 12 as dispatched in onFieldChange.
     * 0x2000 marks a new view model and 0x4000 marks invalidateAll.
     */
    private long mDirtyFlags;

    /**
     * Kept here and not in the base class; it is the child binding at index 12.
     */
    private final ProgressBinding progressBinding;
    /**
     * The layout at index 6 that hosts the included energy labels; it is held only so its tag can
     * be cleared.
     */
    private final ConstraintLayout energyLabelsLayout;

    public ProductVariantBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 20-slot array using the includes and id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ProductVariantBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares thirteen local field slots. The bindings array is cast by index, so each
        // position must match the tables above: ImageGallery at 3, the minimum-order text at 4,
        // the RecyclerView at 14.
        super(bindingComponent, root, 13, (ConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[1], (ComposeView) bindings[17]
                , (ComposeView) bindings[15], (ComposeView) bindings[18], (ComposeView) bindings[16]
                , (SecondaryButtonBinding) bindings[8], (PrimaryButtonBinding) bindings[9], (ImageGallery) bindings[3]
                , (BadgeView) bindings[10], (LinearLayout) bindings[5], (PriceLabelBinding2) bindings[7], (RecyclerView) bindings[14]
                , (NestedScrollView) bindings[13], (AppCompatTextView) bindings[4], (ListItemBinding) bindings[11]
                , (View) bindings[19]);
        // Starts with all bits set; invalidateAll at the end narrows this to 0x4000.
        this.mDirtyFlags = -1L;
        this.layoutTop.setTag(null);
        this.layoutMiddle.setTag(null);
        this.layoutBottom.setTag(null);
        // Registers each included binding as a child of this one.
        setContainedBinding(this.buttonSecondary);
        setContainedBinding(this.buttonPrimary);
        this.imageGallery.setTag(null);
        setContainedBinding(this.energyLabels);
        this.containerLinear.setTag(null);
        setContainedBinding(this.priceLabel);
        this.progressBinding = (ProgressBinding) bindings[12];
        setContainedBinding(this.progressBinding);
        this.energyLabelsLayout = (ConstraintLayout) bindings[6];
        this.energyLabelsLayout.setTag(null);
        this.minOrderText.setTag(null);
        setContainedBinding(this.infoView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x4000 is enough here, because every block in executeBindings tests a
            // mask that includes it. The children keep their own flags, so each is invalidated
            // separately.
            this.mDirtyFlags = 0x4000L;
        }
        this.priceLabel.invalidateAll();
        this.buttonPrimary.invalidateAll();
        this.buttonSecondary.invalidateAll();
        this.energyLabels.invalidateAll();
        this.infoView.invalidateAll();
        this.progressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child also counts, because executeBindings flushes the children too.
        if (this.priceLabel.hasPendingBindings()) {
            return true;
        }
        if (this.buttonPrimary.hasPendingBindings()) {
            return true;
        }
        if (this.buttonSecondary.hasPendingBindings()) {
            return true;
        }
        if (this.energyLabels.hasPendingBindings()) {
            return true;
        }
        if (this.infoView.hasPendingBindings()) {
            return true;
        }
        if (this.progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id is reported with false; a value of another type for viewModel
        // fails the cast.
        if (com.velvevex.mobile.model.BR.viewModel == variableId) {
            setViewModel((ProductVariantViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1, 2, 5, 7, 8, 9 and 11 hold view-model LiveData registered in executeBindings.
        // Slots 3, 4, 6, 10 and 12 receive child binding types. Each handler sets bit 1 << slot.
        switch (localFieldId) {
            case 0:
                return this.onChangeLoadingState((LiveData<Boolean>) object, fieldId);
            case 1:
                return this.onChangeEnabledState((LiveData<Boolean>) object, fieldId);
            case 2:
                return this.onChangeGallery((LiveData<ProductGalleryModel>) object, fieldId);
            case 3:
                return this.onChangeActionsState((PrimaryButtonBinding) object, fieldId);
            case 4:
                return this.onChangeErrorState((SecondaryButtonBinding) object, fieldId);
            case 5:
                return this.onChangeSecondaryPrice((LiveData<ProductButton>) object, fieldId);
            case 6:
                return this.onChangeChipsState((ListItemBinding) object, fieldId);
            case 7:
                return this.onChangeHints((LiveData<List<String>>) object, fieldId);
            case 8:
                return this.onChangeEnergyLabels((LiveData<List<EnergyLabelModel>>) object, fieldId);
            case 9:
                return this.onChangePrimaryPrice((LiveData<ProductButton>) object, fieldId);
            case 10:
                return this.onChangeSelectorState((PriceLabelBinding2) object, fieldId);
            case 11:
                return this.onChangePrice((LiveData<PriceModel>) object, fieldId);
            case 12:
                return this.onChangeVariantState((BadgeView) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadingState(LiveData<Boolean> liveData, int fieldId) {
        // Every handler below follows this rule: only a BindingVariableIds.all notification sets
        // the slot's bit, and any other field id returns false.
        if (fieldId != BindingVariableIds.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeEnabledState(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != BindingVariableIds.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeGallery(LiveData<ProductGalleryModel> liveData, int fieldId) {
        if (fieldId != BindingVariableIds.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Bit 0x8 lies outside the 0x6ba7 mask. It triggers a rebind pass in which only the trailing
     * child flushes act, and the same holds for 0x10, 0x40, 0x400 and 0x1000.
     */
    private boolean onChangeActionsState(PrimaryButtonBinding actionsState, int fieldId) {
        if (fieldId != BindingVariableIds.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    private boolean onChangeErrorState(SecondaryButtonBinding errorState, int fieldId) {
        if (fieldId != BindingVariableIds.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        return true;
    }

    private boolean onChangeSecondaryPrice(LiveData<ProductButton> liveData, int fieldId) {
        if (fieldId != BindingVariableIds.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        return true;
    }

    private boolean onChangeChipsState(ListItemBinding chipsState, int fieldId) {
        if (fieldId != BindingVariableIds.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        return true;
    }

    private boolean onChangeHints(LiveData<List<String>> liveData, int fieldId) {
        if (fieldId != BindingVariableIds.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        return true;
    }

    private boolean onChangeEnergyLabels(LiveData<List<EnergyLabelModel>> liveData, int fieldId) {
        if (fieldId != BindingVariableIds.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
        }
        return true;
    }

    private boolean onChangePrimaryPrice(LiveData<ProductButton> liveData, int fieldId) {
        if (fieldId != BindingVariableIds.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x200L;
        }
        return true;
    }

    private boolean onChangeSelectorState(PriceLabelBinding2 selectorState, int fieldId) {
        if (fieldId != BindingVariableIds.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x400L;
        }
        return true;
    }

    private boolean onChangePrice(LiveData<PriceModel> liveData, int fieldId) {
        if (fieldId != BindingVariableIds.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x800L;
        }
        return true;
    }

    private boolean onChangeVariantState(BadgeView variantState, int fieldId) {
        if (fieldId != BindingVariableIds.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1000L;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded to every child, so their registrations use the same lifecycle owner as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.priceLabel.setLifecycleOwner(lifecycleOwner);
        this.buttonPrimary.setLifecycleOwner(lifecycleOwner);
        this.buttonSecondary.setLifecycleOwner(lifecycleOwner);
        this.energyLabels.setLifecycleOwner(lifecycleOwner);
        this.infoView.setLifecycleOwner(lifecycleOwner);
        this.progressBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(ProductVariantViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2000L;
        }
        // Views update only when the requested rebind runs executeBindings.
        notifyPropertyChanged(BindingVariableIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Snapshot and reset under the lock, so changes arriving mid-pass set fresh bits for a
        // later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LiveData<List<String>> hintsLiveData = null;
        List<String> hints = null;
        boolean hintsBoolean = false;
        Boolean loading = null;
        LiveData<Boolean> loadingBoolean = null;
        boolean loadingBoolean2 = false;
        LiveData<Boolean> enabled = null;
        boolean enabled2 = false;
        LiveData<ProductGalleryModel> gallery = null;
        ProductGalleryModel galleryModel = null;
        LiveData<ProductButton> secondaryButton = null;
        ProductButton secondaryButtonModel = null;
        LiveData<List<EnergyLabelModel>> energyLabelsLiveData = null;
        List<EnergyLabelModel> energyLabelsModel = null;
        LiveData<ProductButton> primaryButton = null;
        ProductButton primaryButtonModel = null;
        LiveData<PriceModel> price = null;
        PriceModel priceModel2 = null;
        String minOrder = null;
        boolean minOrderBoolean = false;
        ProductVariantViewModel viewModel = this.viewModel;
        // Each dirty bit stands for one observed field; 0x2000 marks a new view model.
        if ((dirtyFlags & 0x6ba7L) != 0) {
            // Each block runs on its own slot bit or on 0x6000 (new view model or invalidateAll).
            // Example: a price emission sets only 0x800, so only the 0x6800 block re-reads the
            // price and the minimum-order hint.
            if ((dirtyFlags & 0x6001L) != 0) {
                if (viewModel != null) {
                    loadingBoolean = viewModel.getLoadingLiveData();
                } else {
                    loadingBoolean = null;
                }
                // Moves slot 0's observer to the current LiveData and drops the one from a
                // replaced view model; null leaves the slot unobserved.
                updateLiveDataRegistration(0, loadingBoolean);
                if (loadingBoolean != null) {
                    loading = loadingBoolean.getValue();
                } else {
                    loading = null;
                }
                // safeUnbox maps a null Boolean to false, so loadingBoolean2 is true when loading
                // is null or false, and false only while loading is true.
                loadingBoolean2 = ViewDataBinding.safeUnbox(loading) ^ true;
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                if (viewModel != null) {
                    enabled = viewModel.getAllVariantsAvailableLiveData();
                } else {
                    enabled = null;
                }
                updateLiveDataRegistration(1, enabled);
                // A null LiveData or a null value both give false.
                enabled2 = ViewDataBinding.safeUnbox(enabled != null ? enabled.getValue() : null);
            }
            if ((dirtyFlags & 0x6004L) != 0) {
                if (viewModel != null) {
                    gallery = viewModel.getProductGallery();
                } else {
                    gallery = null;
                }
                // Each LiveData slot is re-registered this way whenever its block runs, so a new
                // view model's LiveData replaces the old observer in the same slot.
                updateLiveDataRegistration(2, gallery);
                if (gallery != null) {
                    galleryModel = gallery.getValue();
                } else {
                    galleryModel = null;
                }
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                if (viewModel != null) {
                    secondaryButton = viewModel.getButtonLiveData();
                } else {
                    secondaryButton = null;
                }
                updateLiveDataRegistration(5, secondaryButton);
                if (secondaryButton != null) {
                    secondaryButtonModel = secondaryButton.getValue();
                } else {
                    secondaryButtonModel = null;
                }
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                if (viewModel != null) {
                    hintsLiveData = viewModel.getErrorMessagesLiveData();
                } else {
                    hintsLiveData = null;
                }
                updateLiveDataRegistration(7, hintsLiveData);
                if (hintsLiveData != null) {
                    hints = hintsLiveData.getValue();
                }
                // True only for a non-null, non-empty list. hints stays null when the LiveData is
                // null.
                hintsBoolean = hints != null && hints.size() > 0;
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                if (viewModel != null) {
                    energyLabelsLiveData = viewModel.getEnergyLabelsLiveData();
                } else {
                    energyLabelsLiveData = null;
                }
                updateLiveDataRegistration(8, energyLabelsLiveData);
                if (energyLabelsLiveData != null) {
                    energyLabelsModel = energyLabelsLiveData.getValue();
                } else {
                    energyLabelsModel = null;
                }
            }
            if ((dirtyFlags & 0x6200L) != 0) {
                if (viewModel != null) {
                    primaryButton = viewModel.getQuickBuyButtonLiveData();
                } else {
                    primaryButton = null;
                }
                updateLiveDataRegistration(9, primaryButton);
                if (primaryButton != null) {
                    primaryButtonModel = primaryButton.getValue();
                } else {
                    primaryButtonModel = null;
                }
            }
            if ((dirtyFlags & 0x6800L) != 0) {
                if (viewModel != null) {
                    price = viewModel.getPriceLiveData();
                } else {
                    price = null;
                }
                updateLiveDataRegistration(11, price);
                if (price != null) {
                    priceModel2 = price.getValue();
                } else {
                    priceModel2 = null;
                }
                if (priceModel2 != null) {
                    // A null PriceModel leaves minOrder null, which clears the text and makes the
                    // condition false below.
                    minOrder = priceModel2.getMinOrderQuantityHint();
                }
                // Example: a null or empty hint gives false, and any hint with at least one
                // character gives true.
                minOrderBoolean = minOrder != null && minOrder.length() > 0;
            }
        }
        // Writes use the same masks as the reads, so a view is touched only when its value was
        // recomputed in this pass.
        if ((dirtyFlags & 0x6001L) != 0) {
            ViewAdapters.applyVisibilityCondition(this.layoutBottom, loadingBoolean2, null);
            this.progressBinding.setLoading(loading);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            this.buttonSecondary.setButton(secondaryButtonModel);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            this.buttonPrimary.setButton(primaryButtonModel);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            ImageGalleryBindings.setGalleryModel(this.imageGallery, galleryModel, true);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            this.energyLabels.setEnergyLabels(energyLabelsModel);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            // The availability flag (0x6002) and the price model (0x6800) reach priceLabel through
            // separate blocks, so each updates without the other.
            this.priceLabel.setAllVariantsAvailable(enabled2);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            this.priceLabel.setPriceModel(priceModel2);
            TextViewBindingAdapter.setText(this.minOrderText, minOrder);
            // minOrderText gets the hint text plus a visibility condition that is false when the
            // hint is null or empty.
            ViewAdapters.applyVisibilityCondition(this.minOrderText, minOrderBoolean, null);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            this.infoView.setItems(hints);
            // The info list's root visibility follows hintsBoolean, computed in the same block as
            // the items.
            ViewAdapters.applyVisibility(this.infoView.getRoot(), hintsBoolean);
        }
        // Runs each child's pending bindings now, after the setters above have marked them, so the
        // whole screen updates in one pass.
        ViewDataBinding.executeBindingsOn(this.priceLabel);
        ViewDataBinding.executeBindingsOn(this.buttonPrimary);
        ViewDataBinding.executeBindingsOn(this.buttonSecondary);
        ViewDataBinding.executeBindingsOn(this.energyLabels);
        ViewDataBinding.executeBindingsOn(this.infoView);
        ViewDataBinding.executeBindingsOn(this.progressBinding);
    }
}
