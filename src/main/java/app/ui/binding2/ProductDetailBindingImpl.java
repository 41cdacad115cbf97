/*
 * Binds a store detail screen from a toolbar model, a store model and an action handler, and turns
 * taps on three labels into handler calls. Each setter stores its model, sets a dirty bit and
 * requests a rebind. executeBindings snapshots and clears the bits, then writes only the view
 * groups whose masks match: the toolbar data, the store data, or the static texts and click
 * listeners on a full rebind. The included signet binding gets its model from the toolbar model
 * and is executed last in each pass. Clicks read mProductModel and mSignetModel at the moment of
 * the tap, not values captured during binding.
 */
package app.ui.binding2;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import actions.ItemActions;
import app.ui.binding4.TextViewBindings;
import app.ui.binding4.ViewAdapters;
import app.BR;
import app.R;
import app.listeners.PositionClickListener;
import images.ImageBindingAdapters;
import kotlin.Pair;
import app.product.model2.FenteRoModel;
import app.product.model2.FenteRoSignet;
import app.store.DistanceStoreToUser;
import app.store.StoreDetailCharacteristics;
import app.store.StoreInfo;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds the store detail screen from three models. dirtyFlags bits: 1 is the included signet
 * binding, 2 the signet model, 4 the toolbar model, 8 the product model and 0x10 a full rebind.
 * Bits 0x20 and 0x40 are set only inside executeBindings(), to record whether a product model was present.
 * Example: setProductModel leaves 8, so 8 & 0x18 runs the product block while 8 & 0x14 skips the
 * toolbar block.
 */
public class ProductDetailBindingImpl extends VariantAvailabilityBinding implements PositionClickListener.ItemClickHandler {
    
    /**
     * Describes the one included layout (the signet badge) and the views looked up by id; both are
     * filled in the static block below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Its visibility follows whether the store has an operator URL; it comes from slot 28 and is
     * written only in the store block.
     */
    private final Group group;
    /**
     * The three listeners are created once in the constructor and attached to their labels again
     * on every full rebind; their ids route the tap in onItemClick.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    /**
     * Guarded by this instance's monitor: setters OR bits into it, and executeBindings swaps it
     * for 0 before reading any model.
     */
    private long dirtyFlags;

    public ProductDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills the 36-slot array that the private constructor unpacks into fields and
        // the included binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36, ProductDetailBindingImpl.sIncludes, ProductDetailBindingImpl.sViewsWithIds));
    }

    /**
     * Only a BR._all change of the included binding is recorded. No mask in executeBindings() contains bit 1, so
     * the bit only makes hasPendingBindings() report pending work.
     */
    private boolean onChangeSignet(AvailabilitySignetBinding sourceBinding, int size) {
        if (size == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work inside the included signet binding counts as well, because this binding's
        // executeBindings is what runs it.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Overwrites rather than ORs, so setter bits still pending are dropped. Every view-writing
     * block in executeBindings() tests a mask containing 0x10, so nothing is lost. The included binding is
     * invalidated too, because executeBindings() hands it only signet info.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int sourceId, Object obj, int size) {
        // Only source id 0 is handled, the slot reserved for the included signet binding by the
        // local field count of 1 passed in the constructor; any other id returns false.
        if (sourceId != 0) {
            return false;
        }
        return onChangeSignet((AvailabilitySignetBinding) obj, size);
    }

    /**
     * Ids match the PositionClickListeners made in the constructor: 1 opens details (labelElevenText), 2
     * navigates (labelSevenText) and 3 opens the operator URL (labelTwoText). A click while a
     * needed model is null does nothing.
     */
    @Override
    public final void onItemClick(int view, View value) {
        if (view != 1) {
            if (view != 2) {
                if (view == 3) {
                    // The handler and the store must both be set; the URL is forwarded exactly as
                    // the store returns it, with no check for empty.
                    final StoreInfo availabilityFeedItemModel = this.mProductModel;
                    final ItemActions availabilitySignetModelStoreItem = this.mSignetModel;
                    if (availabilitySignetModelStoreItem != null) {
                        if (availabilityFeedItemModel != null) {
                            availabilitySignetModelStoreItem.onStoreOperatorUrlClicked(availabilityFeedItemModel.getStoreOperatorUrl());
                        }
                    }
                }
            } else {
                // Navigation hands over the coordinates and both address lines of the current
                // store in a single call.
                final StoreInfo availabilityFeedItemModel2 = this.mProductModel;
                final ItemActions availabilitySignetModelStoreItem2 = this.mSignetModel;
                if (availabilitySignetModelStoreItem2 != null) {
                    if (availabilityFeedItemModel2 != null) {
                        availabilitySignetModelStoreItem2.onNavigate(availabilityFeedItemModel2.getLatitude(), availabilityFeedItemModel2.getLongitude(), availabilityFeedItemModel2.getStreetAndHouseNumber(), availabilityFeedItemModel2.getZipCodeCityAndDistrict());
                    }
                }
            }
        } else {
            final ItemActions availabilitySignetModelStoreItem3 = this.mSignetModel;
            if (availabilitySignetModelStoreItem3 != null) {
                availabilitySignetModelStoreItem3.onDetailsClicked();
            }
        }
    }

    @Override
    public void setToolbarModel(FenteRoModel toolbarModel) {
        this.mToolbarModel = toolbarModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        // notifyPropertyChanged informs observers of this binding, and requestRebind schedules
        // executeBindings instead of running it at once.
        notifyPropertyChanged(BR.toolbarModel);
        super.requestRebind();
    }

    /**
     * No block in executeBindings() tests bit 2. mSignetModel matters only when a click arrives.
     */
    @Override
    public void setSignetModel(ItemActions itemActions) {
        mSignetModel = itemActions;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.signetModel);
        super.requestRebind();
    }

    @Override
    public void setProductModel(StoreInfo storeInfo) {
        mProductModel = storeInfo;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.productModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Not final, because bits 0x20 and 0x40 are later ORed into this local copy only; they
        // never reach the field.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final FenteRoModel toolbarModel = this.mToolbarModel;
        final StoreInfo productModel = this.mProductModel;
        int storeDetailHeaderTitleRes;
        int storeDetailMhdLabelRes;
        int storeDetailNonFoodDeliveryInOnHoursLabelRes;
        int storeDetailAdditionalInformationLabelRes;
        int clickAndCollect2Res;
        int storeDetailNonFoodLabelRes;
        int storeDetailMhdInfoRes;
        int storeDetailNonFoodDeliveryInDaysLabelRes;
        int storeDetailNonFoodDeliveryInOnHoursInfoRes;
        int clickAndCollectDesc3Res;
        int storeDetailParkingLabelRes;
        int storeDetailNonFoodInfoRes;
        int storeDetailShoppingLabelRes;
        int storeDetailHeaderSubtitleRes;
        int storeDetailNonFoodDeliveryInDaysInfoRes;
        int storeDetailAdditionalInformationCollapsedToRes;
        int storeDetailLoadingSpaceLabelRes;
        int storeDetailMhdValueRes;
        int clickAndCollectValue3Res;
        // The static texts are only bound on a full invalidation
        if ((dirtyFlags & 0x10L) != 0x0L) {
            storeDetailHeaderTitleRes = R.string.store_detail_header_title;
            storeDetailMhdLabelRes = R.string.store_detail_mhd_label;
            storeDetailNonFoodDeliveryInOnHoursLabelRes = R.string.store_detail_non_food_delivery_in_on_hours_label;
            storeDetailAdditionalInformationLabelRes = R.string.store_detail_additional_information_label;
            clickAndCollect2Res = R.string.click_and_collect_2;
            storeDetailNonFoodLabelRes = R.string.store_detail_non_food_label;
            storeDetailMhdInfoRes = R.string.store_detail_mhd_info;
            storeDetailNonFoodDeliveryInDaysLabelRes = R.string.store_detail_non_food_delivery_in_days_label;
            storeDetailNonFoodDeliveryInOnHoursInfoRes = R.string.store_detail_non_food_delivery_in_on_hours_info;
            clickAndCollectDesc3Res = R.string.click_and_collect_desc_3;
            storeDetailParkingLabelRes = R.string.store_detail_parking_label;
            storeDetailNonFoodInfoRes = R.string.store_detail_non_food_info;
            storeDetailShoppingLabelRes = R.string.store_detail_shopping_label;
            storeDetailHeaderSubtitleRes = R.string.store_detail_header_subtitle;
            storeDetailNonFoodDeliveryInDaysInfoRes = R.string.store_detail_non_food_delivery_in_days_info;
            storeDetailAdditionalInformationCollapsedToRes = R.string.store_detail_additional_information_collapsed_to;
            storeDetailLoadingSpaceLabelRes = R.string.store_detail_loading_space_label;
            storeDetailMhdValueRes = R.string.store_detail_mhd_value;
            clickAndCollectValue3Res = R.string.click_and_collect_value_3;
        } else {
            // Outside a full rebind these ids stay 0 and are never read, because the only block
            // that uses them tests 0x10 again.
            storeDetailHeaderTitleRes = 0;
            storeDetailMhdInfoRes = 0;
            storeDetailMhdLabelRes = 0;
            storeDetailNonFoodDeliveryInOnHoursLabelRes = 0;
            storeDetailAdditionalInformationLabelRes = 0;
            clickAndCollect2Res = 0;
            storeDetailNonFoodLabelRes = 0;
            storeDetailNonFoodDeliveryInDaysLabelRes = 0;
            storeDetailNonFoodDeliveryInOnHoursInfoRes = 0;
            clickAndCollectDesc3Res = 0;
            storeDetailParkingLabelRes = 0;
            storeDetailNonFoodInfoRes = 0;
            storeDetailShoppingLabelRes = 0;
            storeDetailHeaderSubtitleRes = 0;
            storeDetailNonFoodDeliveryInDaysInfoRes = 0;
            storeDetailAdditionalInformationCollapsedToRes = 0;
            storeDetailLoadingSpaceLabelRes = 0;
            storeDetailMhdValueRes = 0;
            clickAndCollectValue3Res = 0;
        }
        boolean variant;
        String variantChoiceFirst;
        FenteRoSignet signetModel;
        String variantImageUrl;
        String variantChoiceSecond;
        // Mask 0x14 covers a new toolbar model or a full rebind. With a null toolbar model, false
        // goes to the signetLayout visibility and null to the image, the signet binding and both
        // variant labels.
        if ((dirtyFlags & 0x14L) != 0x0L) {
            Pair<String, String> variantProductChoices;
            if (toolbarModel != null) {
                variant = toolbarModel.isVariant();
                signetModel = toolbarModel.getSignetModel();
                variantImageUrl = toolbarModel.getVariantImageUrl();
                variantProductChoices = toolbarModel.getVariantProductChoices();
            } else {
                variantProductChoices = null;
                variant = false;
                signetModel = null;
                variantImageUrl = null;
            }
            // The choices are optional even when a toolbar model exists; a null pair leaves both
            // variant labels null.
            if (variantProductChoices != null) {
                variantChoiceSecond = variantProductChoices.getSecond();
                variantChoiceFirst = variantProductChoices.getFirst();
            } else {
                variantChoiceFirst = null;
                variantChoiceSecond = null;
            }
        } else {
            variantChoiceFirst = null;
            variant = false;
            signetModel = null;
            variantImageUrl = null;
            variantChoiceSecond = null;
        }
        // Mask 0x18 covers a new store model or a full rebind. Example: after setToolbarModel
        // alone the flags are 4, 4 & 0x18 is 0, and the store views keep their last values.
        long productFlags = dirtyFlags & 0x18L;
        boolean hasOrangeJuice;
        String streetAndHouseNumber;
        boolean hasECharger;
        boolean hasRoastedChicken;
        boolean hasNonFood;
        boolean hasPackingStation;
        boolean distanceVisible;
        boolean hasProductModel;
        String distanceText;
        boolean hasHotDrinks;
        boolean taxFreeShoppingIsPossible;
        boolean hasParking;
        boolean hasBakeShop;
        boolean hasDisabledParking;
        boolean hasHotToGo;
        boolean hasLoyaltyProgram;
        boolean storeOperatorUrlVisible;
        boolean hasShopAndGo;
        String zipCodeCityAndDistrict;
        boolean hasClickAndCollect;
        if (productFlags != 0L) {
            hasProductModel = productModel != null;
            if (productFlags != 0L) {
                // Remember whether the opening hours have to be read from the product model
                if (hasProductModel) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            StoreDetailCharacteristics characteristics;
            DistanceStoreToUser distanceStoreToUser;
            String storeOperatorUrl;
            if (productModel != null) {
                zipCodeCityAndDistrict = productModel.getZipCodeCityAndDistrict();
                characteristics = productModel.getCharacteristics();
                streetAndHouseNumber = productModel.getStreetAndHouseNumber();
                distanceStoreToUser = productModel.getDistanceStoreToUser();
                storeOperatorUrl = productModel.getStoreOperatorUrl();
            } else {
                zipCodeCityAndDistrict = null;
                characteristics = null;
                streetAndHouseNumber = null;
                distanceStoreToUser = null;
                storeOperatorUrl = null;
            }
            // A store without characteristics reports every feature as false, so every feature
            // view gets false.
            if (characteristics != null) {
                hasShopAndGo = characteristics.getHasShopAndGo();
                hasBakeShop = characteristics.getHasBakeShop();
                hasHotDrinks = characteristics.getHasHotDrinks();
                hasDisabledParking = characteristics.getHasDisabledParking();
                taxFreeShoppingIsPossible = characteristics.getTaxFreeShoppingIsPossible();
                hasHotToGo = characteristics.getHasHotToGo();
                hasParking = characteristics.getHasParking();
                hasECharger = characteristics.getHasECharger();
                hasLoyaltyProgram = characteristics.getHasLoyaltyProgram();
                hasRoastedChicken = characteristics.getHasRoastedChicken();
                hasClickAndCollect = characteristics.getHasClickAndCollect();
                hasNonFood = characteristics.getHasNonFood();
                hasPackingStation = characteristics.getHasPackingStation();
                hasOrangeJuice = characteristics.getHasOrangeJuice();
            } else {
                hasOrangeJuice = false;
                hasShopAndGo = false;
                hasBakeShop = false;
                hasHotDrinks = false;
                hasDisabledParking = false;
                taxFreeShoppingIsPossible = false;
                hasHotToGo = false;
                hasParking = false;
                hasECharger = false;
                hasLoyaltyProgram = false;
                hasRoastedChicken = false;
                hasClickAndCollect = false;
                hasNonFood = false;
                hasPackingStation = false;
            }
            if (distanceStoreToUser != null) {
                distanceText = distanceStoreToUser.getText();
            } else {
                distanceText = null;
            }
            // An empty URL counts as absent, like null. Example: "" has length 0, so the group is
            // given false.
            boolean hasStoreOperatorUrl = storeOperatorUrl != null && storeOperatorUrl.length() > 0;
            // Distance visibility uses the text length: null and "" both give 0, so the distance
            // view is given false.
            int distanceTextLength = distanceText != null ? distanceText.length() : 0;
            storeOperatorUrlVisible = ViewDataBinding.safeUnbox(hasStoreOperatorUrl);
            distanceVisible = ViewDataBinding.safeUnbox(distanceTextLength > 0);
        } else {
            // These defaults are never written to views, because the store block below tests the
            // same 0x18 mask.
            hasECharger = false;
            hasClickAndCollect = false;
            hasDisabledParking = false;
            distanceVisible = false;
            zipCodeCityAndDistrict = null;
            distanceText = null;
            hasBakeShop = false;
            storeOperatorUrlVisible = false;
            hasProductModel = false;
            taxFreeShoppingIsPossible = false;
            hasShopAndGo = false;
            hasParking = false;
            hasLoyaltyProgram = false;
            hasHotToGo = false;
            hasHotDrinks = false;
            hasRoastedChicken = false;
            hasNonFood = false;
            hasPackingStation = false;
            hasOrangeJuice = false;
            streetAndHouseNumber = null;
        }
        // Bit 0x40 was set above only when the store block ran with a model, so the opening hours
        // are read in that case alone.
        String openingHours = (dirtyFlags & 0x40L) != 0L && productModel != null ? productModel.getOpeningHours() : null;
        long productBindFlags = dirtyFlags & 0x18L;
        // Without a store model the HTML source is the empty string; outside the store block the
        // Spanned stays null and is not used.
        Spanned openingHoursText = productBindFlags != 0L ? Html.fromHtml(!hasProductModel ? "" : openingHours) : null;
        // The signet model is only handed over here; the included binding writes it to its own
        // views when executeBindingsOn runs at the end of this method.
        if ((dirtyFlags & 0x14L) != 0x0L) {
            ViewAdapters.applyVisibilityCondition(signetLayout, variant, null);
            ImageBindingAdapters.loadImage(imageBadge, variantImageUrl, null, null);
            toolbarInclude.setSignetInfo(signetModel);
            TextViewBindingAdapter.setText(labelTwelveText, variantChoiceFirst);
            TextViewBindingAdapter.setText(labelThirteenText, variantChoiceSecond);
        }

        // Each characteristic decides the visibility of one view, while the texts of those views
        // are set only in the 0x10 block, so a store change alone never rewrites them.
        if (productBindFlags != 0L) {
            ViewAdapters.applyVisibilityCondition(group, storeOperatorUrlVisible, null);
            ViewAdapters.applyVisibilityCondition(titleText, hasBakeShop, null);
            TextViewBindingAdapter.setText(priceText, zipCodeCityAndDistrict);
            ViewAdapters.applyVisibilityCondition(detailText, hasClickAndCollect, null);
            ViewAdapters.applyVisibilityCondition(unitText, hasDisabledParking, null);
            TextViewBindingAdapter.setText(stockText, distanceText);
            ViewAdapters.applyVisibilityCondition(stockText, distanceVisible, null);
            ViewAdapters.applyVisibilityCondition(deliveryText, hasECharger, null);
            ViewAdapters.applyVisibilityCondition(pickupText, hasHotDrinks, null);
            ViewAdapters.applyVisibilityCondition(statusText, hasHotToGo, null);
            ViewAdapters.applyVisibilityCondition(infoText, hasLoyaltyProgram, null);
            ViewAdapters.applyVisibilityCondition(hintText, hasNonFood, null);
            // Gets the Spanned parsed by Html.fromHtml, so HTML markup in the opening hours is
            // shown as styled text rather than raw tags.
            TextViewBindingAdapter.setText(footnoteText, openingHoursText);
            ViewAdapters.applyVisibilityCondition(labelThreeText, hasOrangeJuice, null);
            ViewAdapters.applyVisibilityCondition(labelFourText, hasPackingStation, null);
            ViewAdapters.applyVisibilityCondition(labelFiveText, hasParking, null);
            ViewAdapters.applyVisibilityCondition(labelSixText, hasRoastedChicken, null);
            ViewAdapters.applyVisibilityCondition(labelEightText, hasShopAndGo, null);
            TextViewBindingAdapter.setText(labelNineText, streetAndHouseNumber);
            ViewAdapters.applyVisibilityCondition(labelTenText, taxFreeShoppingIsPossible, null);
        }

        // Full-rebind block: it applies the string resources and wires the three clickable labels,
        // each marked with setUnderline(true) next to its listener.
        if ((dirtyFlags & 0x10L) != 0x0L) {
            TextViewBindings.setFormattedText(titleText, storeDetailHeaderSubtitleRes, null, null, null);
            TextViewBindings.setFormattedText(subtitleText, storeDetailShoppingLabelRes, null, null, null);
            TextViewBindings.setFormattedText(detailText, storeDetailAdditionalInformationCollapsedToRes, null, null, null);
            TextViewBindings.setFormattedText(unitText, storeDetailNonFoodInfoRes, null, null, null);
            TextViewBindings.setFormattedText(deliveryText, storeDetailNonFoodDeliveryInOnHoursInfoRes, null, null, null);
            TextViewBindings.setFormattedText(pickupText, storeDetailNonFoodDeliveryInDaysInfoRes, null, null, null);
            TextViewBindings.setFormattedText(statusText, storeDetailNonFoodLabelRes, null, null, null);
            TextViewBindings.setFormattedText(infoText, storeDetailNonFoodDeliveryInOnHoursLabelRes, null, null, null);
            TextViewBindings.setFormattedText(hintText, storeDetailHeaderTitleRes, null, null, null);
            TextViewBindings.setFormattedText(labelOneText, clickAndCollectDesc3Res, null, null, null);

            labelTwoText.setOnClickListener(mCallback3);
            TextViewBindings.setUnderline(labelTwoText, true);
            TextViewBindings.setFormattedText(labelTwoText, storeDetailLoadingSpaceLabelRes, null, null, null);
            TextViewBindings.setFormattedText(labelThreeText, clickAndCollectValue3Res, null, null, null);
            TextViewBindings.setFormattedText(labelFourText, storeDetailMhdInfoRes, null, null, null);
            TextViewBindings.setFormattedText(labelFiveText, storeDetailMhdValueRes, null, null, null);
            TextViewBindings.setFormattedText(labelSixText, storeDetailAdditionalInformationLabelRes, null, null, null);
            labelSevenText.setOnClickListener(mCallback2);
            TextViewBindings.setUnderline(labelSevenText, true);
            TextViewBindings.setFormattedText(labelSevenText, storeDetailNonFoodDeliveryInDaysLabelRes, null, null, null);
            TextViewBindings.setFormattedText(labelEightText, storeDetailMhdLabelRes, null, null, null);
            TextViewBindings.setFormattedText(labelTenText, clickAndCollect2Res, null, null, null);

            labelElevenText.setOnClickListener(mCallback1);
            TextViewBindings.setUnderline(labelElevenText, true);
            TextViewBindings.setFormattedText(labelElevenText, storeDetailParkingLabelRes, null, null, null);
        }

        // Runs the included binding after setSignetInfo above, so the signet it just received is
        // drawn in this same pass.
        ViewDataBinding.executeBindingsOn(toolbarInclude);
    }

    private ProductDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] array) {
        // Local field count 1 reserves observer slot 0 for the included signet binding that
        // onFieldChange handles.
        super(bindingComponent, root, 1, (Barrier)array[32], (ConstraintLayout)array[1], (ConstraintLayout)array[7], (Guideline)array[34], (AppCompatImageView)array[35], (AppCompatImageView)array[33], (AppCompatImageView)array[8], (AvailabilitySignetBinding)array[30], (LinearLayoutCompat)array[0], (ScrollView)array[31], (AppCompatTextView)array[13], (AppCompatTextView)array[12], (AppCompatTextView)array[4], (AppCompatTextView)array[22], (AppCompatTextView)array[17], (AppCompatTextView)array[3], (AppCompatTextView)array[21], (AppCompatTextView)array[14], (AppCompatTextView)array[23], (AppCompatTextView)array[16], (AppCompatTextView)array[15], (AppCompatTextView)array[6], (AppCompatTextView)array[5], (AppCompatTextView)array[29], (AppCompatTextView)array[26], (AppCompatTextView)array[18], (AppCompatTextView)array[19], (AppCompatTextView)array[25], (AppCompatTextView)array[27], (AppCompatTextView)array[24], (AppCompatTextView)array[2], (AppCompatTextView)array[20], (AppCompatTextView)array[11], (AppCompatTextView)array[9], (AppCompatTextView)array[10]);
        // -1 marks everything dirty only until invalidateAll() below replaces it with 0x10.
        this.dirtyFlags = -1L;
        // Clears the binding tags that mapBindings used to find these views.
        this.contentLayout.setTag(null);
        this.signetLayout.setTag(null);
        this.imageBadge.setTag(null);
        // Makes this binding the container of toolbarInclude, so rebind requests from the included
        // binding are forwarded here.
        this.setContainedBinding(this.toolbarInclude);
        this.linearContainer.setTag(null);
        (this.group = (Group)array[28]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.detailText.setTag(null);

        this.unitText.setTag(null);
        this.stockText.setTag(null);
        this.deliveryText.setTag(null);
        this.pickupText.setTag(null);
        this.statusText.setTag(null);
        this.infoText.setTag(null);
        this.hintText.setTag(null);
        this.footnoteText.setTag(null);
        this.labelOneText.setTag(null);
        this.labelTwoText.setTag(null);

        this.labelThreeText.setTag(null);
        this.labelFourText.setTag(null);
        this.labelFiveText.setTag(null);
        this.labelSixText.setTag(null);
        this.labelSevenText.setTag(null);
        this.labelEightText.setTag(null);
        this.labelNineText.setTag(null);
        this.labelTenText.setTag(null);
        this.labelElevenText.setTag(null);
        this.labelTwelveText.setTag(null);
        this.labelThirteenText.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can find it
        // later.
        this.setRootTag(root);
        // The listeners must exist before invalidateAll(), since every pass under 0x10 attaches them to three
        // labels. The numbers are the ids onClick switches on.
        this.mCallback2 = new PositionClickListener(this, 2);
        this.mCallback1 = new PositionClickListener(this, 1);
        this.mCallback3 = new PositionClickListener(this, 3);
        this.invalidateAll();
    }

    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(36)).setIncludes(1, new String[]{"layout_availability_signet"}, new int[]{30}, new int[]{R.layout.layout_availability_signet});
        (sViewsWithIds = new SparseIntArray()).put(R.id.image_container, 31);
        // Slot 30 is filled from layout_availability_signet, included under the view at slot 1.
        // Slots 31 to 35 are looked up by id only, and executeBindings() writes none of them.
        ProductDetailBindingImpl.sViewsWithIds.put(R.id.address_text, 32);
        ProductDetailBindingImpl.sViewsWithIds.put(R.id.top_guideline, 33);
        ProductDetailBindingImpl.sViewsWithIds.put(R.id.center_guideline, 34);
        ProductDetailBindingImpl.sViewsWithIds.put(R.id.image_main_layout, 35);
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Routes by BR id to the typed setter; a value of the wrong type for a known id fails the
        // cast with ClassCastException, while null passes through.
        if (BR.toolbarModel == variableId) {
            setToolbarModel((FenteRoModel) variable);
        }
        else if (BR.signetModel == variableId) {
            setSignetModel((ItemActions) variable);
        }
        else if (BR.productModel == variableId) {
            setProductModel((StoreInfo) variable);
        }
        else {
            // Unknown ids return false and leave flags and models unchanged.
            variableSet = false;
        }
            return variableSet;
    }
}
