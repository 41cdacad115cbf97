/*
 * Binds a product detail view tree to a ProductVariantViewModel by observing the model's LiveData
 * values and pushing them into views and six included child bindings. Changes arrive through
 * onFieldChange, which routes each local field id to a handler that sets one bit in mDirtyFlags.
 * setViewModel and invalidateAll set bits 13 and 14, which every update mask includes.
 * executeBindings takes and clears the flags under the instance lock, re-reads only the LiveData
 * whose bits are set, re-registers observers and applies the values, then runs pending bindings on
 * the included layouts. Lifecycle owner, invalidation and pending-state checks are forwarded to
 * those same children.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.brand.ProductVariantViewModel;
import core.CommonLayoutIds;
import app.price.PriceLabelBinding2;
import app.productbutton.ProductButton;
import resource.BR;
import app.resource.ids.BrandLinkIds;
import app.resource.ids.ChildViewIds;
import app.ui.binding4.ImageGalleryBindings;
import app.ui.binding4.ListItemBinding;
import app.ui.binding4.ProgressBinding;
import app.ui.binding4.ViewAdapters;

import com.velvevex.mobile.cake.imagegallery.ImageGallery;
import com.velvevex.mobile.model.local.product.EnergyLabelModel;
import com.velvevex.mobile.model.local.product.PriceModel;
import com.velvevex.mobile.model.local.product.gallery.ProductGalleryModel;

import java.util.List;

/**
 * Adds view lookup and binding logic on top of ProductDetailsBinding, whose fields such as
 * layoutBottom, imageGallery and priceLabel are filled by the super constructor from the mapped
 * view slots.
 */
public class ProductDetailBinding extends ProductDetailsBinding {

    /**
     * Tells mapBindings which layouts are included under which parent slot so it can create their
     * child bindings; read only by the constructor.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps plain view ids to slot indexes for views that have an id but no binding expression.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Included progress layout from slot 11; it receives the loading value and is invalidated,
     * re-bound and given the lifecycle owner along with the other included bindings.
     */
    @Nullable
    private final ProgressBinding progressLayout;
    /**
     * Layout in slot 2 that hosts the price label and energy label includes; held so its tag can
     * be cleared.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    // Bits 0-12 mark changed observed fields, 0x2000 the view model and 0x4000 a full rebind.
    private long mDirtyFlags = -1L;

    static {
        // 19 slots in all: 0 to 11 for tagged views and includes, 12 to 18 for the id-only views
        // registered below.
        INCLUDES = new ViewDataBinding.IncludedLayouts(19);
        // Each call gives the parent slot, the included layout names, the slots their bindings
        // take and their layout resources; for example slot 5 hosts the secondary and primary
        // buttons in slots 10 and 9.
        INCLUDES.setIncludes(0, new String[]{"layout_progress_databinding"}, new int[]{11}, new int[]{CommonLayoutIds.layoutProgressDatabinding});
        INCLUDES.setIncludes(1, new String[]{"view_error_message_container"}, new int[]{8}, new int[]{BrandLinkIds.view_error_message_container});
        INCLUDES.setIncludes(2, new String[]{"view_price_label_pvp", "layout_variant_energy_labels"}, new int[]{6, 7}, new int[]{BrandLinkIds.view_price_label_pvp, BrandLinkIds.layout_variant_energy_labels});
        INCLUDES.setIncludes(5, new String[]{"view_secondary_button_with_image_centered", "view_primary_button_with_image_centered"}, new int[]{10, 9}, new int[]{BrandLinkIds.view_secondary_button_with_image_centered, BrandLinkIds.view_primary_button_with_image_centered});
        // Lets mapBindings place the scroll view, recycler view, four compose views and divider
        // into slots 12 to 18 by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ChildViewIds.scroll_view, 12);
        sViewsWithIds.put(ChildViewIds.recycler_view, 13);
        sViewsWithIds.put(ChildViewIds.compose_top, 14);
        sViewsWithIds.put(ChildViewIds.compose_middle, 15);
        sViewsWithIds.put(ChildViewIds.compose_lower, 16);
        sViewsWithIds.put(ChildViewIds.compose_bottom, 17);
        sViewsWithIds.put(ChildViewIds.divider, 18);
    }

    /**
     * Walks the root view once to fill the 19-slot array, then hands it to the private
     * constructor.
     */
    public ProductDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, INCLUDES, sViewsWithIds));
    }

    private ProductDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 passed up matches the local field ids 0 to 12 that onFieldChange dispatches on.
        super(bindingComponent, root, 13, (ConstraintLayout) bindings[0], null, (ConstraintLayout) bindings[1], (ComposeView) bindings[16], (ComposeView) bindings[14], (ComposeView) bindings[17], (ComposeView) bindings[15], (SecondaryButtonBinding) bindings[10], (PrimaryButtonBinding) bindings[9], (ImageGallery) bindings[3], (BadgeView) bindings[7], (LinearLayout) bindings[5], (PriceLabelBinding2) bindings[6], (RecyclerView) bindings[13], (NestedScrollView) bindings[12], (AppCompatTextView) bindings[4], (ListItemBinding) bindings[8], (View) bindings[18]);
        // The tags only served mapBindings to find these views, so they are cleared once the slots
        // are filled.
        this.layoutTop.setTag(null);
        this.layoutBottom.setTag(null);
        setContainedBinding(this.buttonSecondary);
        setContainedBinding(this.buttonPrimary);
        this.imageGallery.setTag(null);
        setContainedBinding(this.energyLabels);
        this.containerLinear.setTag(null);
        setContainedBinding(this.priceLabel);
        // Read from slot 11 after the super call because this field belongs to this class rather
        // than the superclass.
        this.progressLayout = (ProgressBinding) bindings[11];
        setContainedBinding(progressLayout);
        this.rootLayout = (ConstraintLayout) bindings[2];
        this.rootLayout.setTag(null);
        this.minOrderText.setTag(null);
        setContainedBinding(this.infoView);
        // Ties this binding to the root view; invalidateAll then sets the full-rebind bit so the
        // first executeBindings fills every view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Local field 0, the loading LiveData. Only a whole-value change, reported as BR._all, counts;
     * any other id returns false so no rebind is requested, while true sets bit 0 and tells the
     * base class a rebind is needed.
     */
    private boolean onChangeLoadingState(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Field 4 sets bit 4; no mask in executeBindings tests it, so a change here only causes a pass
     * that ends by running the included bindings.
     */
    private boolean onChangeSecondaryButton(SecondaryButtonBinding secondaryButton, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        return true;
    }

    /**
     * Field 3 sets bit 8, which likewise only leads to the trailing child binding pass.
     */
    private boolean onChangePrimaryButton(PrimaryButtonBinding primaryButton, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        return true;
    }

    /**
     * Field 12 sets bit 4096, which no value mask tests.
     */
    private boolean onChangeBadgeView(BadgeView badgeView, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4096L;
        }
        return true;
    }

    /**
     * Field 10 sets bit 1024, which no value mask tests.
     */
    private boolean onChangePriceLabel(PriceLabelBinding2 priceLabel, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1024L;
        }
        return true;
    }

    /**
     * Field 6 sets bit 64, which no value mask tests.
     */
    private boolean onChangeErrorMessage(ListItemBinding errorMessage, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        return true;
    }

    /**
     * Field 8, bit 256; the 24832 mask then re-reads the energy label list.
     */
    private boolean onChangeEnergyLabels(LiveData<List<EnergyLabelModel>> liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 256L;
        }
        return true;
    }

    /**
     * Field 7, bit 128: the LiveData registered there is the error message list from
     * getErrorMessagesLiveData, which drives infoView.
     */
    private boolean onChangeHints(LiveData<List<String>> liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 128L;
        }
        return true;
    }

    /**
     * Field 2, bit 4: the gallery model applied to imageGallery.
     */
    private boolean onChangeGalleryData(LiveData<ProductGalleryModel> liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Field 11, bit 2048: the price model, which drives priceLabel and the minimum order text.
     */
    private boolean onChangePriceData(LiveData<PriceModel> liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2048L;
        }
        return true;
    }

    /**
     * Field 5, bit 32: the LiveData from getButtonLiveData, whose value goes to buttonSecondary.
     */
    private boolean onChangeVariantInfo(LiveData<ProductButton> liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 32L;
        }
        return true;
    }

    /**
     * Field 9, bit 512: the LiveData from getQuickBuyButtonLiveData, whose value goes to
     * buttonPrimary.
     */
    private boolean onChangeSecondaryVariantInfo(LiveData<ProductButton> liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 512L;
        }
        return true;
    }

    /**
     * Field 1, bit 2: the LiveData from getAllVariantsAvailableLiveData, fed to
     * priceLabel.setAllVariantsAvailable.
     */
    private boolean onChangeErrorVisibility(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.priceLabel.hasPendingBindings() || this.energyLabels.hasPendingBindings() || this.infoView.hasPendingBindings() || this.buttonPrimary.hasPendingBindings() || this.buttonSecondary.hasPendingBindings() || this.progressLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs: bit 14 is part of every update mask, so it alone makes
            // executeBindings recompute and apply every value.
            mDirtyFlags = 16384L;
        }
        // Children are invalidated too so their own views are fully rebound when executeBindingsOn
        // runs them.
        this.priceLabel.invalidateAll();
        this.energyLabels.invalidateAll();
        this.infoView.invalidateAll();
        this.buttonPrimary.invalidateAll();
        this.buttonSecondary.invalidateAll();
        this.progressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ProductVariantViewModel) variable);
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
                return onChangeLoadingState((LiveData) object, fieldId);
            case 1:
                return onChangeErrorVisibility((LiveData) object, fieldId);
            case 2:
                return onChangeGalleryData((LiveData) object, fieldId);
            case 3:
                return onChangePrimaryButton((PrimaryButtonBinding) object, fieldId);
            case 4:
                return onChangeSecondaryButton((SecondaryButtonBinding) object, fieldId);
            case 5:
                return onChangeVariantInfo((LiveData) object, fieldId);
            case 6:
                return onChangeErrorMessage((ListItemBinding) object, fieldId);
            case 7:
                return onChangeHints((LiveData) object, fieldId);
            case 8:
                return onChangeEnergyLabels((LiveData) object, fieldId);
            case 9:
                return onChangeSecondaryVariantInfo((LiveData) object, fieldId);
            case 10:
                return onChangePriceLabel((PriceLabelBinding2) object, fieldId);
            case 11:
                return onChangePriceData((LiveData) object, fieldId);
            case 12:
                return onChangeBadgeView((BadgeView) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each include gets the same owner as the parent so their LiveData bindings follow the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.priceLabel.setLifecycleOwner(lifecycleOwner);
        this.energyLabels.setLifecycleOwner(lifecycleOwner);
        this.infoView.setLifecycleOwner(lifecycleOwner);
        this.buttonPrimary.setLifecycleOwner(lifecycleOwner);
        this.buttonSecondary.setLifecycleOwner(lifecycleOwner);
        this.progressLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable ProductVariantViewModel viewModel) {
        // Assigned before the bit is set so the next executeBindings reads the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 13 is in every mask, so all eight LiveData sources are fetched again from the
            // new model and their registrations moved over; a null model unregisters them and
            // leaves null or false values.
            mDirtyFlags |= 8192L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change arriving mid-pass sets
            // fresh bits for the next pass instead of being lost.
            localDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ProductVariantViewModel viewModel2 = this.viewModel;

        Boolean loading;
        ProductGalleryModel productGalleryModel;
        PriceModel priceModel;
        boolean errorVisibility;
        String minOrderQuantityHint;
        List<String> errorMessages;
        ProductButton primaryButtonData;
        List<EnergyLabelModel> energyLabelModels;
        ProductButton secondaryButtonData;
        boolean allVariantsAvailable;
        boolean loadingFinished;
        boolean hasMinOrderQuantityHint;
        // 27559 is the union of every per-value mask below (bits 0, 1, 2, 5, 7, 8, 9, 11, 13, 14);
        // if none is set, all values take the else-branch defaults and no setter runs.
        if ((27559 & localDirtyFlags) != 0) {

            // Each block tests its own bit plus 24576, bits 13 and 14. Example: the loading
            // LiveData holds true, safeUnbox gives true, so loadingFinished is false when passed
            // to applyVisibilityCondition for layoutBottom; a null value unboxes to false and
            // gives true.
            if ((localDirtyFlags & 24577) != 0) {
                LiveData<Boolean> loadingLiveData = null;
                if (viewModel2 != null) {
                    loadingLiveData = viewModel2.getLoadingLiveData();
                }
                // Moves the observer on field 0 to the current LiveData, or drops it when null, so
                // a replaced view model's LiveData stops being watched.
                updateLiveDataRegistration(0, loadingLiveData);
                if (loadingLiveData != null) {
                    loading = loadingLiveData.getValue();
                } else {
                    loading = null;
                }
                loadingFinished = !ViewDataBinding.safeUnbox(loading);
            } else {
                loadingFinished = false;
                loading = null;
            }

            if ((localDirtyFlags & 24578) != 0) {
                LiveData<Boolean> allVariantsAvailableLiveData = null;
                if (viewModel2 != null) {
                    allVariantsAvailableLiveData = viewModel2.getAllVariantsAvailableLiveData();
                }
                updateLiveDataRegistration(1, allVariantsAvailableLiveData);
                // safeUnbox turns a null Boolean, from a missing LiveData or an unset value, into
                // false.
                allVariantsAvailable = ViewDataBinding.safeUnbox(allVariantsAvailableLiveData != null ? allVariantsAvailableLiveData.getValue() : null);
            } else {
                allVariantsAvailable = false;
            }

            if ((localDirtyFlags & 24580) != 0) {
                LiveData<ProductGalleryModel> productGalleryLiveData = null;
                if (viewModel2 != null) {
                    productGalleryLiveData = viewModel2.getProductGallery();
                }
                updateLiveDataRegistration(2, productGalleryLiveData);
                if (productGalleryLiveData != null) {
                    productGalleryModel = productGalleryLiveData.getValue();
                } else {
                    productGalleryModel = null;
                }
            } else {
                productGalleryModel = null;
            }

            if ((localDirtyFlags & 24608) != 0) {
                LiveData<ProductButton> secondaryButtonLiveData = null;
                if (viewModel2 != null) {
                    secondaryButtonLiveData = viewModel2.getButtonLiveData();
                }
                // This value is registered at field 5 and later applied to buttonSecondary.
                updateLiveDataRegistration(5, secondaryButtonLiveData);
                if (secondaryButtonLiveData != null) {
                    secondaryButtonData = secondaryButtonLiveData.getValue();
                } else {
                    secondaryButtonData = null;
                }
            } else {
                secondaryButtonData = null;
            }

            if ((localDirtyFlags & 24704) != 0) {
                LiveData<List<String>> errorMessagesLiveData = null;
                if (viewModel2 != null) {
                    errorMessagesLiveData = viewModel2.getErrorMessagesLiveData();
                }
                updateLiveDataRegistration(7, errorMessagesLiveData);
                if (errorMessagesLiveData != null) {
                    errorMessages = errorMessagesLiveData.getValue();
                } else {
                    errorMessages = null;
                }
                // The info view counts as visible only for a non-null, non-empty list: null or []
                // give false, ["x"] gives true.
                errorVisibility = errorMessages != null && errorMessages.size() > 0;
            } else {
                errorMessages = null;
                errorVisibility = false;
            }

            if ((localDirtyFlags & 24832) != 0) {
                LiveData<List<EnergyLabelModel>> energyLabelsLiveData = null;
                if (viewModel2 != null) {
                    energyLabelsLiveData = viewModel2.getEnergyLabelsLiveData();
                }
                updateLiveDataRegistration(8, energyLabelsLiveData);
                if (energyLabelsLiveData != null) {
                    energyLabelModels = energyLabelsLiveData.getValue();
                } else {
                    energyLabelModels = null;
                }
            } else {
                energyLabelModels = null;
            }

            if ((localDirtyFlags & 25088) != 0) {
                LiveData<ProductButton> primaryButtonLiveData = null;
                if (viewModel2 != null) {
                    // Quick-buy button data, registered at field 9, goes to buttonPrimary.
                    primaryButtonLiveData = viewModel2.getQuickBuyButtonLiveData();
                }
                updateLiveDataRegistration(9, primaryButtonLiveData);
                if (primaryButtonLiveData != null) {
                    primaryButtonData = primaryButtonLiveData.getValue();
                } else {
                    primaryButtonData = null;
                }
            } else {
                primaryButtonData = null;
            }

            if ((localDirtyFlags & 26624) != 0) {
                LiveData<PriceModel> priceLiveData = null;
                if (viewModel2 != null) {
                    priceLiveData = viewModel2.getPriceLiveData();
                }
                updateLiveDataRegistration(11, priceLiveData);
                if (priceLiveData != null) {
                    priceModel = priceLiveData.getValue();
                } else {
                    priceModel = null;
                }
                // The hint comes from the price model, so it is recomputed only with bit 11; an
                // empty string counts as no hint, the same as null.
                if (priceModel != null) {
                    minOrderQuantityHint = priceModel.getMinOrderQuantityHint();
                } else {
                    minOrderQuantityHint = null;
                }
                hasMinOrderQuantityHint = minOrderQuantityHint != null && minOrderQuantityHint.length() > 0;
            } else {
                priceModel = null;
                minOrderQuantityHint = null;
                hasMinOrderQuantityHint = false;
            }
        } else {
            // These defaults never reach views, because each setter below uses the same mask as
            // the block that computes its value.
            priceModel = null;
            loading = null;
            productGalleryModel = null;
            loadingFinished = false;
            allVariantsAvailable = false;
            hasMinOrderQuantityHint = false;
            secondaryButtonData = null;
            energyLabelModels = null;
            primaryButtonData = null;
            minOrderQuantityHint = null;
            errorMessages = null;
            errorVisibility = false;
        }
        // Each apply step repeats its computation mask. Example: a price change alone gives flags
        // 2048, so only the price block and its 26624 setters run.
        if ((localDirtyFlags & 24577) != 0) {
            ViewAdapters.applyVisibilityCondition(this.layoutBottom, loadingFinished, null);
            this.progressLayout.setLoading(loading);
        }
        if ((localDirtyFlags & 24608) != 0) {
            this.buttonSecondary.setButton(secondaryButtonData);
        }
        if ((localDirtyFlags & 25088) != 0) {
            this.buttonPrimary.setButton(primaryButtonData);
        }
        if ((localDirtyFlags & 24580) != 0) {
            ImageGalleryBindings.setGalleryModel(this.imageGallery, productGalleryModel, true);
        }
        if ((localDirtyFlags & 24832) != 0) {
            this.energyLabels.setEnergyLabels(energyLabelModels);
        }
        if ((localDirtyFlags & 24578) != 0) {
            // priceLabel receives two separately tracked inputs: availability on bit 1 and the
            // price model on bit 11.
            this.priceLabel.setAllVariantsAvailable(allVariantsAvailable);
        }
        if ((localDirtyFlags & 26624) != 0) {
            this.priceLabel.setPriceModel(priceModel);
            TextViewBindingAdapter.setText(this.minOrderText, minOrderQuantityHint);
            ViewAdapters.applyVisibilityCondition(this.minOrderText, hasMinOrderQuantityHint, null);
        }
        if ((localDirtyFlags & 24704) != 0) {
            // infoView gets both the list and its root's visibility from the same bit 7 read.
            this.infoView.setItems(errorMessages);
            ViewAdapters.applyVisibility(this.infoView.getRoot(), errorVisibility);
        }
        // Runs the children's pending bindings after the parent has set their inputs, so values
        // pushed here show in this pass; this also serves passes caused only by child bits such as
        // 8 or 16.
        ViewDataBinding.executeBindingsOn(this.priceLabel);
        ViewDataBinding.executeBindingsOn(this.energyLabels);
        ViewDataBinding.executeBindingsOn(this.infoView);
        ViewDataBinding.executeBindingsOn(this.buttonPrimary);
        ViewDataBinding.executeBindingsOn(this.buttonSecondary);
        ViewDataBinding.executeBindingsOn(this.progressLayout);
    }
}
