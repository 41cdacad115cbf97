package com.velvevex.eci.old.ui.layout;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.velvevex.eci.R;
import com.velvevex.eci.intent.CollectionUtils;
import com.velvevex.eci.intent.DisplayUtils;
import com.velvevex.eci.intent.ResourceHelper;
import com.velvevex.eci.intent.TouchDelegateGroup;
import com.velvevex.eci.model.Product;
import com.velvevex.eci.old.eventbus.BusProvider;
import com.velvevex.eci.old.events.product.quantity.ProductQuantityEvent;
import com.velvevex.eci.old.ui.views.NewsGothicTextView;
import com.velvevex.eci.service.local.CountryManager;
import com.velvevex.eci.service.local.database.repository.CartRepository;
import com.velvevex.eci.service.remote.model.SalesStaggering;
import com.velvevex.eci.ui.common.tooltip.TooltipHelper;
import app.translation.TranslationFormatter;

import java.util.ArrayList;

import kotlin.Lazy;

/**
 * Product Count Stepper
 * <p/>
 * Layout for setting and representing selected amount of a product for purchase. Contains 2-arrowbuttons for select the
 * next lower or higher product amount for purchasing and a selectable number field.
 * <p/>
 * [ - ] [       x       ] [ + ]
 */
public class ProductCountStepper extends FrameLayout implements View.OnClickListener {
    //<editor-fold desc="=== Members ===">

    /** Translation Provider */
    private Lazy<TranslationFormatter> resourceProvider = org.koin.d.a_2.a(TranslationFormatter.class);

    /** Local settings holding the tap hint flag */
    private Lazy<CountryManager> preferences = org.koin.d.a_2.a(CountryManager.class);

    /** The product whose amount is selected */
    private Product product;

    /**
     * If true, stepping below the first option selects index -1, which removes the product
     */
    private boolean removable;

    /** Anchor view required for setting the touch delegates */
    private View anchorView;

    /** Lowest selectable index */
    private int minCount = 0;

    /** Current selected index */
    private int selectedIndex = 0;

    /** Maximum count of options */
    private int optionCount = Integer.MAX_VALUE;

    /** String list of option for picker or dialog, displayed amount value as string */
    private ArrayList<String> staggeringLabels;

    /** Actual amount values for the corresponding labels */
    private ArrayList<Integer> staggeringAmounts;

    //</editor-fold>

    //<editor-fold desc="=== Components ===">

    @BindView
    NewsGothicTextView tvCurrentValue;

    /** Decrement Button */
    @BindView
    ImageView ivMinus;

    /** Increment Button */
    @BindView
    ImageView ivPlus;

    /** Dialog for showing a picker */
    private AlertDialog quantityDialog;

    /** Number Picker of Dialog */
    private NumberPicker quantityPicker;

    /**
     * Notified after the stepper has handled each click; it is set through setOnClickListener.
     */
    private View.OnClickListener clickListener;

    //</editor-fold>

    //<editor-fold desc="=== Constructors ===">

    public ProductCountStepper(Context context) {
        super(context);
        init();
    }

    public ProductCountStepper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProductCountStepper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ProductCountStepper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    //</editor-fold>

    //<editor-fold desc="=== Private Methods ===">

    /**
     * Common constructor init phase
     */
    private void init() {
        // In the layout preview nothing is inflated, bound or created, so the views and the dialog
        // stay null.
        if (isInEditMode()) {
            return;
        }

        inflate(getContext(), R.layout.layout_add_product_count_stepper, this);
        ButterKnife.bind(this);
        // The dialog is created once per stepper and reused; showQuantityPicker refills it with
        // the current options.
        createQuantityDialog();
    }

    /** Creates Number picker and dialog. */
    private void createQuantityDialog() {
        // The root of this layout must be a NumberPicker because it is cast directly.
        quantityPicker = (NumberPicker) View.inflate(getContext(), R.layout.dialog_product_count_stepper, null);
        AlertDialog.Builder quantityAlert = new AlertDialog.Builder(getContext());
        quantityAlert.setTitle(resourceProvider.getValue().getTranslatedString(R.string.alert_dialog_title_select_amount));
        quantityAlert.setView(quantityPicker);
        quantityAlert.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The picker value is an option index, not an amount; getSelectedAmount maps it to
                // the amount.
                selectedIndex = quantityPicker.getValue();
                applyChange();
                dialog.dismiss();
            }
        });
        quantityAlert.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        quantityDialog = quantityAlert.create();
    }

    /**
     * The listener is only stored, so the inner views keep their own click handlers and onClick
     * forwards each handled click.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // we will handle our own click events and just notify parent of action
        clickListener = listener;
    }

    //</editor-fold>

    //<editor-fold desc="=== Public Methods ===">

    /** Binds the product, computes the selectable amounts and updates the controls */
    public void setProduct(Product product, boolean enabled, boolean selectProduct, boolean newOrOld) {
        this.product = product;
        // Must run before updateControls, which reads the labels, selectedIndex and optionCount
        // built here.
        computeOptions(selectProduct, newOrOld);
        updateControls(enabled);
        // disable the buttons if there are no options
        setButtonsEnabled(optionCount > 0);
    }

    /**
     * Rebuilds labels and amounts and resets selectedIndex. Without stock data the stock counts as
     * 1, and without a max order quantity the cap is min(stock, 10). Example: stock 4 and no max
     * gives a cap of 4.
     */
    private void computeOptions(boolean selectProduct, boolean newOrOld) {
        staggeringLabels = new ArrayList<>();
        staggeringAmounts = new ArrayList<>();
        Integer stock = product.getStock() == null ? 1 : product.getStock().getStockValue();
        Integer maxOrderCount = product.getMaxOrderQuantity() == null ?
                Math.min(stock, 10) :
                product.getMaxOrderQuantity();

        int max;
        // When selecting, the cap ignores stock, and so does a stock of exactly 1. Example: stock
        // 3 with max 5 gives 3 options, while stock 1 with max 5 gives 5.
        if (selectProduct) {
            max = maxOrderCount;
        } else {
            if (stock == 1) {
                max = maxOrderCount;
            } else {
                max = Math.min(maxOrderCount, stock);
            }
        }
        // match index '0' with current amount
        int amount;
        // amount is the value to preselect: 0 for this case, otherwise the cart quantity when
        // selecting, or else 1.
        if (newOrOld && max >= 0) {
            amount = 0;
        } else {
            CartRepository cartRepository = org.koin.d.a_2.b(CartRepository.class);
            amount = selectProduct ? cartRepository.getCartQuantity(product.getErpNumber()) : 1;
        }
        selectedIndex = 0;
        // Staggerings replace the 1..max range and keep their own order. No match leaves index 0,
        // and duplicate matches select the last one.
        if (product.isHasSalesStaggerings() && CollectionUtils.isNotEmpty(product.getSalesStaggerings())) {
            int index = 0;
            for (SalesStaggering staggering : product.getSalesStaggerings()) {
                int label = staggering.getStaggeringAmount();
                if (label == amount) {
                    selectedIndex = index;
                }
                staggeringAmounts.add(label);
                staggeringLabels.add(Integer.toString(label));
                index++;
            }
        } else {
            int index = 0;
            // Options are 1..max at indices 0..max-1, and amount n selects index n-1. Example: max
            // 3 and amount 2 gives [1, 2, 3] with index 1. max <= 0 gives no options.
            while (index < max) {
                if (index == (amount - 1)) {
                    selectedIndex = index;
                }
                int label = ++index;
                staggeringAmounts.add(index);
                staggeringLabels.add(Integer.toString(label));
            }
        }
        // A count of 0 makes setProduct disable the buttons.
        optionCount = staggeringLabels.size();
    }

    /**
     * Fills the number picker with the options and shows the dialog
     */
    private void showQuantityPicker() {
        // Refilled on every show so the picker matches the latest setProduct; wrapping is off so
        // the wheel stops at the first and last option.
        if (optionCount <= 0) {
            return;
        }
        quantityPicker.setDisplayedValues(null);
        quantityPicker.setMinValue(0);
        quantityPicker.setMaxValue(optionCount - 1);
        quantityPicker.setDisplayedValues(staggeringLabels.toArray(new String[staggeringLabels.size()]));
        quantityPicker.setValue(selectedIndex);
        quantityPicker.setWrapSelectorWheel(false);
        quantityDialog.show();
    }

    private void updateControls(boolean state) {
        // update the displayed value
        String currentValue = "0";
        final ImageView rightButton = ivMinus;
        // "0" is shown after removal (index -1) or while disabled; without labels the index itself
        // is shown.
        if (selectedIndex > -1 && state) {
            currentValue = CollectionUtils.isNotEmpty(staggeringLabels) ?
                    staggeringLabels.get(selectedIndex) :
                    String.valueOf(selectedIndex);
        }
        int imageId = R.drawable.ic_minus_gray;
        int cdId = R.string.cd_decrease_quantity;
        // At the first option a removable stepper shows the trash bin and the delete description;
        // otherwise the minus icon stays.
        if (state) {
            if (selectedIndex == 0) {
                imageId = removable ? R.drawable.ic_trashbin : imageId;
                cdId = removable ? R.string.cd_delete : cdId;
            } else {
                imageId = R.drawable.ic_minus_inactive;
            }
        }
        rightButton.setImageResource(imageId);
        rightButton.setContentDescription(resourceProvider.getValue().getTranslatedString(cdId));
        // change style depending on valid value
        int color = state ? R.color.brand_primary : R.color.gray_light;
        tvCurrentValue.setText(currentValue);
        tvCurrentValue.setTextColor(ResourceHelper.getInstance(getContext()).getColor(color));
        // update background
        tvCurrentValue.setBackgroundResource(state ? R.color.white : R.color.gray_lighter);
        // Plus looks inactive at the last option and whenever the stepper is disabled.
        if (selectedIndex == optionCount - 1 || !state) {
            ivPlus.setBackgroundResource(R.color.gray_lighter);
            ivPlus.setImageResource(R.drawable.ic_plus_gray);
        } else {
            ivPlus.setBackgroundResource(R.drawable.gradient_lidl_primary);
            ivPlus.setImageResource(R.drawable.ic_plus_active);
        }
        ivPlus.setContentDescription(resourceProvider.getValue().getTranslatedString(R.string.cd_increase_quantity));
        // Keeps onClick and onLongClick in sync with the styling, so disabled controls ignore
        // input.
        enabledState = state;
        setClickable(state);
    }

    @OnLongClick
    public boolean onLongClick(View v) {
        // While enabled, a long click opens the picker and is reported as consumed.
        if (!(v == ivPlus && selectedIndex >= optionCount) && enabledState) {
            showQuantityPicker();
            return true;
        }
        return false;
    }

    private boolean enabledState = true;

    @Override
    @OnClick
    public void onClick(View v) {
        // While disabled, every click is dropped, including the notification of clickListener.
        if (!enabledState || v == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.ivPlus:
                changeCount(true);
                break;
            case R.id.ivMinus:
                changeCount(false);
                break;
            case R.id.tvCurrentValue:
                showQuantityPicker();
                break;
            default:
                break;
        }
        // The listener is notified after the count has changed and the event has been posted.
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    /** Enables the buttons after a short delay or disables them immediately */
    private void setButtonsEnabled(boolean enable) {
        // enable delayed, disable immediately
        if (enable) {
            // Enabling waits 100 ms and then applies the touch delegates; disabling takes effect
            // at once.
            final Runnable r = new Runnable() {
                @Override
                public void run() {
                    ivMinus.setEnabled(true);
                    ivPlus.setEnabled(true);
                    setTouchDelegates(anchorView);
                }
            };
            postDelayed(r, 100);
        } else {
            ivMinus.setEnabled(false);
            ivPlus.setEnabled(false);
        }
    }

    /** Steps to the next or previous option */
    private void changeCount(boolean next) {
        int nextIndex;
        if (next) {
            nextIndex = selectedIndex + 1;
        } else {
            nextIndex = selectedIndex - 1;
        }
        // take the next value or remove product in case we can remove and it is possible
        if ((nextIndex >= minCount || (nextIndex == -1 && removable)) && (nextIndex < optionCount)) {
            // A step outside the range leaves selectedIndex unchanged but still applies it, so the
            // same amount is posted again. Example: at index 0, minus moves to -1 only when
            // removable.
            selectedIndex = removable && nextIndex == -1 ? -1 : nextIndex;
        }
        applyChange();
    }

    /** Applies the changed amount: counts the taps, updates the controls and posts the quantity event */
    private void applyChange() {
        // Every change counts a tap, restyles the controls as enabled and posts the amount.
        countTapsAndShowHint();
        updateControls(true);
        postQuantityEvent();
    }

    /** Count the user action taps and show tooltip */
    private void countTapsAndShowHint() {
        // Three changes, each within 500 ms of the previous one, show the long-click tooltip once
        // and then turn the hint off. A longer pause resets the count to 0.
        if (preferences.getValue().shouldShowTapHint()) {
            tapCount++;
            if (tapCount < 3) {
                // restart the reset delay
                handler.removeCallbacks(resetTapCountTask);
                handler.postDelayed(resetTapCountTask, 500);
            } else {
                String text = resourceProvider.getValue().getTranslatedString(R.string.tooltip_long_click_to_select_amount);
                TooltipHelper.showTooltip(tvCurrentValue, text, it.sephiroth.android.library.tooltip.Tooltip.Gravity.TOP, false, false, null);
                preferences.getValue().setTapHintEnabled(false);
            }
        }
    }

    /*** Handler and runnable for reseting the user tap counter */
    private int tapCount = 0;
    /**
     * Bound to the looper of the thread that creates the view, so the reset task runs there.
     */
    private Handler handler = new Handler();
    private Runnable resetTapCountTask = new Runnable() {
        @Override
        public void run() {
            tapCount = 0;
        }
    };

    private void postQuantityEvent() {
        // Posts the selected amount, which is 0 after removal.
        BusProvider.getInstance().post(new ProductQuantityEvent(product, getSelectedAmount()));
    }

    /**
     * Extends the touch areas of the plus and minus buttons with a touch delegate set on the given view.
     * Does nothing when no view is given; the view is kept as the anchor for later calls.
     */
    public void setTouchDelegates(View cached) {
        if (cached == null) {
            return;
        }
        anchorView = cached;
        // Each array leaves a different side at 0 for plus and minus; the other three sides grow
        // by 10 dp.
        final int plusTouchHintPadding = DisplayUtils.dpToPx(this.getContext(), 10);
        TouchDelegateGroup group = new TouchDelegateGroup(cached);
        group.addDelegate(cached, ivPlus,
                new int[]{
                        0,
                        plusTouchHintPadding,
                        plusTouchHintPadding,
                        plusTouchHintPadding
                });
        group.addDelegate(cached, ivMinus,
                new int[]{
                        plusTouchHintPadding,
                        plusTouchHintPadding,
                        0,
                        plusTouchHintPadding
                });
        // Replaces any touch delegate already set on cached.
        cached.setTouchDelegate(group);
    }

    public int getSelectedAmount() {
        // Index -1 maps to amount 0 only when removable; every other index is looked up in
        // staggeringAmounts.
        return removable && selectedIndex == -1 ? 0 : staggeringAmounts.get(selectedIndex);
    }

    // enable and disable the product count stepper as well as the inner control
    @Override
    public void setEnabled(boolean enabled) {
        // The view's own enabled flag is left as it is; enabledState and the control styling carry
        // the state.
        this.enabledState = enabled;
        updateControls(enabled);
    }

    //</editor-fold>
}
