/*
 * Step-by-step variant picker: each product choice becomes a ProductChoiceLayout row, only the
 * next unfilled row is enabled, and tapping a row opens a dialog of that choice's options. Picking
 * an option checks the row and records it in selectedOptions under the row's id. It also clears
 * and disables every later row, enables and auto-opens the next one, and tells the callback
 * whether all rows are checked. availableCombinations, built from in-stock variants, goes to the
 * option adapter and turns the chosen option ids back into an ERP number. setProduct must be
 * called first; it resets state, rebuilds the rows and replays any preselected variant.
 */
package de.cydavia.mobile.customlayout;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customview.LidlTextView;
import de.cydavia.mobile.model.Product;
import de.cydavia.mobile.model.ProductChoice;
import de.cydavia.mobile.model.ProductChoiceLanguageSet;
import de.cydavia.mobile.model.ProductOption;
import de.cydavia.mobile.model.ProductVariant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ListUtils;
import unnamed.ProductOptionAdapter;
import unnamed.ProductSelectionCallback;
import unnamed.ProductUtils;
import unnamed.StringUtils;

public class ProductVariantLayout extends LinearLayout implements View.OnClickListener {

    private Product product;
    private String selectedErp;
    private ProductSelectionCallback callback;
    /**
     * ERP number of each in-stock variant, mapped to the option ids it is made of.
     */
    private final Map<String, List<Long>> availableCombinations = new HashMap<>();
    /**
     * Row id, which is the choice id, mapped to the chosen option id; keys are Long, so int view
     * ids must be cast to long before lookups.
     */
    private final Map<Long, Long> selectedOptions = new HashMap<>();

    /**
     * Index of the next row to fill, which is the position of the last selected row plus one; it
     * equals the row count once the last row is chosen.
     */
    private int activeStep = 1;

    List<ProductOption> currentOptions = new ArrayList<>();

    public ProductVariantLayout(Context context) {
        super(context);
    }

    public ProductVariantLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rebuilt on each setProduct. When the product has no variants, it stays empty.
     */
    private void getAvailableCombinations() {
        if (product != null) {
            List<ProductVariant> productVariants = product.getProductVariants();
            availableCombinations.clear();
            if (ListUtils.isNotEmpty(productVariants)) {
                for (ProductVariant variant : productVariants) {
                    // Variants with no stock object, with stock of 0 or below, or with no options
                    // are left out, so getSelectedErp can never match their ERP numbers.
                    if (variant.getStock() != null && variant.getStock().getStockValue() > 0) {
                        if (ListUtils.isNotEmpty(variant.getProductOptions())) {
                            List<Long> options = new ArrayList<>();
                            for (ProductOption option : variant.getProductOptions()) {
                                options.add(option.getOptionId());
                            }
                            availableCombinations.put(variant.getErpNumber(), options);
                        }
                    }
                }
            }
        }
    }

    public boolean isFirstChoiceChecked() {
        View view = getChildAt(0);
        if (view instanceof ProductChoiceLayout) {
            ProductChoiceLayout productChoiceLayout = (ProductChoiceLayout) view;
            return productChoiceLayout.isChecked();
        }
        return false;
    }

    public void resetFrom(final int index) {
        // Nothing happens once the last row has been filled.
        if (activeStep == getChildCount()) {
            return;
        }
        int position = activeStep - 1;
        // Trace: with rows 0 to 2 and only row 0 chosen, activeStep is 1. Cancelling row 0's
        // reopened dialog unselects row 0. Cancelling the auto-opened dialog of row 1 (index 1)
        // reopens row 0's dialog instead.
        if (position == index) {
            unselectChoice(getChildAt(position));
        } else if (position != getChildCount()) {
            showOptionDialog(getChildAt(position));
        }
        // Every row after the cancelled one is disabled; unselecting does not change activeStep.
        for (int i = index + 1; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(false);
        }
    }

    public String getSelectedErp() {
        List<Long> choosenOptions = new ArrayList<>();
        // Only the option ids are kept; which choice each id belongs to is dropped.
        for (Map.Entry<Long, Long> selectedOption : selectedOptions.entrySet()) {
            choosenOptions.add(selectedOption.getValue());
        }
        for (Map.Entry<String, List<Long>> entry : availableCombinations.entrySet()) {
            List<Long> value = entry.getValue();
            // The first variant whose options include all chosen ids wins. HashMap order is
            // unspecified, so with a partial selection several variants can match and which one is
            // returned is not fixed. With no selection, every entry matches. If none matches, the
            // previously stored selectedErp is returned.
            if (value.containsAll(choosenOptions)) {
                selectedErp = entry.getKey();
                break;
            }
        }
        return selectedErp;
    }

    private void applySelectedVariant() {
        if (product != null && StringUtils.isNotEmpty(selectedErp)) {
            ProductVariant selectedVariant = ProductUtils.findVariant(product, selectedErp);
            if (selectedVariant != null && selectedVariant.getStock() != null && selectedVariant.getStock().getStockValue() > 0) {
                List<ProductOption> choosenOptions = selectedVariant.getProductOptions();
                if (ListUtils.isNotEmpty(choosenOptions)) {
                    // Each option of the variant is matched by equals against every choice's
                    // options and selected, without dialogs, on the row whose id is that choice
                    // id. Because selectOption clears every later row, all of them stay checked
                    // only if the variant lists its options in row order.
                    selectedOptions.clear();
                    for (ProductOption selectedOption : choosenOptions) {
                        List<ProductChoice> productChoices = product.getProductChoices();
                        if (ListUtils.isNotEmpty(productChoices)) {
                            for (ProductChoice choice : productChoices) {
                                List<ProductOption> options = choice.getProductOptions();
                                if (ListUtils.isNotEmpty(options)) {
                                    for (ProductOption option : options) {
                                        if (option.equals(selectedOption)) {
                                            ProductChoiceLayout radio = (ProductChoiceLayout) findViewById((int) choice.getChoiceId());
                                            selectOption(radio, selectedOption, false);
                                            break;
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            } else {
                // An unknown or out-of-stock preselected ERP clears both the ERP and the
                // selection.
                selectedOptions.clear();
                selectedErp = null;
            }
        }
    }

    public void setProduct(final Product product, final String selectedErp, final ProductSelectionCallback productSelectionCallback) {
        this.product = product;
        this.selectedErp = selectedErp;
        this.callback = productSelectionCallback;
        // Resetting here keeps a previous product's progress and selections from carrying over.
        // The calls below must run in this order, since applying the variant looks up rows that
        // buildChoices creates.
        this.activeStep = 1;
        this.selectedOptions.clear();
        getAvailableCombinations();
        buildChoices();
        applySelectedVariant();
    }

    private void buildChoices() {
        removeAllViews();
        List<ProductChoice> choices = product.getProductChoices();
        if (ListUtils.isNotEmpty(choices)) {
            int size = choices.size();
            int index = 0;
            for (ProductChoice choice : choices) {
                ProductChoiceLanguageSet languageSet = choice.getProductChoiceLanguageSet();
                String title = null;
                if (languageSet != null) {
                    title = languageSet.getText();
                }
                ProductChoiceLayout layout = new ProductChoiceLayout(getContext());
                layout.setProductOptions(choice.getProductOptions());
                layout.setTitle(title);
                layout.setPosition(index);
                if (index == 0) {
                    layout.setEnabled(true);
                } else {
                    layout.setEnabled(false);
                }

                // A row's background depends on its place: a single row gets the section selector,
                // the first of several gets a rounded top, the last gets a rounded bottom and the
                // others plain white. Only the last row hides its separator.
                if (index == size - 1) {
                    if (index == 0) {
                        layout.setBackgroundResource(R.drawable.section_background_selector);
                    } else {
                        layout.setBackgroundResource(R.drawable.rounded_corner_bottom_background);
                    }
                    layout.setSeparatorVisibility(View.GONE);
                } else {
                    if (index == 0) {
                        layout.setBackgroundResource(R.drawable.rounded_corner_top_background);
                    } else {
                        layout.setBackgroundResource(android.R.color.white);
                    }
                    layout.setSeparatorVisibility(View.VISIBLE);
                }
                layout.setOnClickListener(this);
                // The choice id, cast to int, becomes the view id; it is the key in
                // selectedOptions and the lookup used by findViewById in applySelectedVariant.
                layout.setId((int) choice.getChoiceId());
                addView(layout);
                index++;
            }
        }
    }

    private boolean allChoicesChecked() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof ProductChoiceLayout) {
                ProductChoiceLayout productChoiceLayout = (ProductChoiceLayout) view;
                if (!productChoiceLayout.isChecked()) {
                    return false;
                }
            }
        }
        // Also true when there are no rows.
        return true;
    }

    private void unselectChoice(final View view) {
        if (view instanceof ProductChoiceLayout) {
            ProductChoiceLayout layout = (ProductChoiceLayout) view;
            // The cast makes the key a Long; an Integer key would never match, and nothing would
            // be removed.
            selectedOptions.remove((long) layout.getId());
            layout.setChecked(false);
            layout.hideDescription();
        }
    }

    final void selectOption(final ProductChoiceLayout layout, final ProductOption option, final boolean showDialog) {
        layout.setChecked(true);
        // Expects an option whose language set is non-null.
        layout.setDescription(option.getProductOptionLanguageSet().getText());
        selectedOptions.put((long) layout.getId(), option.getOptionId());
        // Example: choosing on row 0 of three sets activeStep to 1, clears rows 1 and 2, enables
        // row 1 and disables row 2. When showDialog is true, it also opens row 1's dialog.
        activeStep = layout.getPosition() + 1;
        for (int i = activeStep; i < getChildCount(); i++) {
            ProductChoiceLayout nextLayout = (ProductChoiceLayout) getChildAt(i);
            unselectChoice(nextLayout);
            if (i == activeStep) {
                nextLayout.setEnabled(true);
                if (showDialog) {
                    showOptionDialog(nextLayout);
                }
            } else {
                nextLayout.setEnabled(false);
            }
        }
        // The callback must have been set by setProduct before any option is chosen.
        callback.onChoiceStateChanged(allChoicesChecked());
    }

    @Override
    public void onClick(final View v) {
        showOptionDialog(v);
    }

    private void showOptionDialog(final View view) {
        if (view instanceof ProductChoiceLayout) {
            final ProductChoiceLayout layout = (ProductChoiceLayout) view;
            currentOptions = layout.getProductOptions();
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            // selections made up to and including this choice
            final Map<Long, Long> selected = new HashMap<>();
            if (selectedOptions != null) {
                for (int i = 0; i <= layout.getPosition(); i++) {
                    // Stored as long so that containsKey boxes it to Long and matches the keys
                    // written by selectOption.
                    long key = getChildAt(i).getId();
                    if (selectedOptions.containsKey(key)) {
                        selected.put(key, selectedOptions.get(key));
                    }
                }
            }
            ProductOptionAdapter adapter = new ProductOptionAdapter(view.getContext(), currentOptions, availableCombinations, selected);
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    dialog.dismiss();
                    // Reads the currentOptions field at click time, so it indexes the list stored
                    // by the latest showOptionDialog call.
                    selectOption(layout, currentOptions.get(which), true);
                }
            };
            builder.setAdapter(adapter, listener);
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(final DialogInterface dialog) {
                    dialog.dismiss();
                    // Cancelling before the first row is chosen does nothing; otherwise resetFrom
                    // decides between unselecting this row and reopening the previous row.
                    if (isFirstChoiceChecked()) {
                        resetFrom(layout.getPosition());
                    }
                }
            });

            View titleLayout = View.inflate(view.getContext(), R.layout.product_dialog_title, null);
            LidlTextView lidlTextView = (LidlTextView) titleLayout.findViewById(R.id.dialog_title);
            lidlTextView.setText(layout.getTitle());
            lidlTextView.setTextColor(getContext().getResources().getColor(getDialogTitleColor()));
            lidlTextView.setFontClass(2);
            builder.setCustomTitle(titleLayout);
            builder.show();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private int getDialogTitleColor() {
        // Gold title text from API 11 on, white before that.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? R.color.lidlGold : android.R.color.white;
    }
}
