/*
 * One selectable row of a product choice: a title, a description of the chosen option with an
 * extra label, a checkbox and a separator line. It also stores plain data for its owner, namely
 * the choice's option list and its row position. Title, description and enabled changes only alter
 * text, visibility and title colour.
 */
package de.cydavia.mobile.customlayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customview.LidlCheckBox;
import de.cydavia.mobile.customview.LidlTextView;
import de.cydavia.mobile.model.ProductOption;

import java.util.List;

public class ProductChoiceLayout extends LinearLayout {

    /**
     * Held by reference, not copied; the variant layout reads it back to fill the option dialog.
     */
    private List<ProductOption> productOptions;
    private LidlCheckBox checkBox;
    private LidlTextView titleView;
    private LidlTextView descriptionView;
    private LidlTextView extraView;
    private View separator;
    private String title;

    private ColorStateList enabledColor;
    private ColorStateList disabledColor;

    private int position;
    private int productChoiceId;


    public ProductChoiceLayout(Context context) {
        super(context);
        init();
    }

    public ProductChoiceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setChecked(final boolean checked) {
        checkBox.setChecked(checked);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.product_choice_single, this, true);

        setOrientation(LinearLayout.VERTICAL);
        descriptionView = (LidlTextView) findViewById(R.id.description);
        titleView = (LidlTextView) findViewById(R.id.title);
        extraView = (LidlTextView) findViewById(R.id.product_extra_title);
        checkBox = (LidlCheckBox) findViewById(R.id.checkbox);
        separator = findViewById(R.id.product_choice_separator);

        enabledColor = getResources().getColorStateList(R.color.option_enabled_item);
        disabledColor = getResources().getColorStateList(R.color.option_disabled_item);

        // INVISIBLE rather than GONE keeps the row the same height whether or not an option has
        // been chosen.
        extraView.setVisibility(View.INVISIBLE);
        titleView.setTextColor(enabledColor);
    }

    public void setSeparatorVisibility(final int visibility) {
        separator.setVisibility(visibility);
    }

    public List<ProductOption> getProductOptions() {
        return productOptions;
    }

    public void setProductOptions(final List<ProductOption> productOptions) {
        this.productOptions = productOptions;
    }

    @Override
    public void setEnabled(final boolean enabled) {
        // Enabling restores only the title colour; the extra label and description stay as they
        // were until setDescription runs again.
        if (enabled) {
            titleView.setTextColor(enabledColor);
        } else {
            extraView.setVisibility(View.INVISIBLE);
            titleView.setTextColor(disabledColor);
        }
        super.setEnabled(enabled);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        titleView.setText(title);
        this.title = title;
        // Because this hides the description, setTitle must be called before setDescription, or a
        // description set earlier disappears.
        descriptionView.setVisibility(View.INVISIBLE);
    }

    public void setDescription(final String description) {
        descriptionView.setText(description);
        extraView.setVisibility(View.VISIBLE);
        descriptionView.setVisibility(View.VISIBLE);
    }

    /**
     * Changes visibility only; the old description text stays in the view and the checkbox is not
     * touched.
     */
    public void hideDescription() {
        descriptionView.setVisibility(View.INVISIBLE);
        extraView.setVisibility(View.INVISIBLE);
    }

    public int getPosition() {
        return this.position;
    }

    /**
     * Zero-based index among the owner's rows; the owner uses position + 1 as the next row to
     * enable.
     */
    public void setPosition(final int position) {
        this.position = position;
    }

    public int getProductChoiceId() {
        return this.productChoiceId;
    }

    public void setProductChoiceId(final int productChoiceId) {
        this.productChoiceId = productChoiceId;
    }
}
