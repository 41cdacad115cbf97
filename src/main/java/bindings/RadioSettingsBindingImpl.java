/*
 * Wires a customer card edit form to CardFormViewModel through data binding. The static tables
 * tell mapBindings which of 20 slots hold the toolbar include, the message and input-field
 * includes, and the views that have ids. The constructor hands those slots to the superclass,
 * registers the includes as contained bindings and installs a radio listener that writes the
 * chosen type back. Setting the view model, or a change in any observed LiveData, marks a rebind
 * pending. executeBindings then re-registers the three LiveData, pushes their values and the seven
 * form fields into the views, and runs each include's bindings.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.shoppingcard.qrcode.CardFormViewModel;
import app.ui.binding4.CardContentBinding;
import app.ui.binding4.ListItemBinding;
import app.ui.binding4.ToolbarScreenBinding;
import com.velvevex.mobile.app.R;
import res.BR;

/**
 * Binding of fragment_customer_shopping_card_qr_code_edit: the customer type radio buttons follow
 * and set the view model's isDefaultCard (private customer), the error and hint boxes show its
 * messages, and the seven input rows get its form fields in order (name, tax number, zip, town,
 * street, street type, street number).
 */
public class RadioSettingsBindingImpl extends RadioSettingsBinding {

    /**
     * sIncludes says, for each parent slot, which include layouts sit in it and which slots they
     * land in; sViewsWithIds maps plain view ids to slots. Every instance shares both tables.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private boolean mRebindPending;

    static {
        // The 20 must match the slot count given to mapBindings. Slot 0, the root, holds the
        // toolbar at slot 10; slot 1 holds the error box, the hint box and the seven input rows at
        // slots 11-19, in the order listed.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, new String[] {"view_toolbar"}, new int[] {10}, new int[] {R.layout.view_toolbar});
        sIncludes.setIncludes(1, new String[] {"view_error_message_container", "view_info_message_container",
                "view_text_input_field", "view_text_input_field", "view_text_input_field", "view_text_input_field",
                "view_text_input_field", "view_text_input_field", "view_text_input_field"},
            new int[] {11, 12, 13, 14, 15, 16, 17, 18, 19},
            new int[] {R.layout.view_error_message_container, R.layout.view_info_message_container,
                R.layout.view_text_input_field, R.layout.view_text_input_field, R.layout.view_text_input_field,
                R.layout.view_text_input_field, R.layout.view_text_input_field, R.layout.view_text_input_field,
                R.layout.view_text_input_field});
        // The views with ids get slots 2-8. The constructor casts slot 3 to the RadioGroup, slots
        // 4 and 5 to the two radio buttons, and the rest to the labels.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.qrCodeEditTypeLabel, 2);
        sViewsWithIds.put(R.id.qrCodeEditType, 3);
        sViewsWithIds.put(R.id.qrCodeEditPrivate, 4);
        sViewsWithIds.put(R.id.qrCodeEditCompany, 5);
        sViewsWithIds.put(R.id.qrCodeEditCustomerLabel, 6);
        sViewsWithIds.put(R.id.qrCodeEditAddressLabel, 7);
        sViewsWithIds.put(R.id.qrCodeEditFooter, 8);
    }

    public RadioSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and fills a 20-slot array using the two tables; the
        // private constructor then casts each slot to its field.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private RadioSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 reserves the observable slots that executeBindings registers:
        // 0 isDefaultCard, 1 errorMessages, 2 hintMessages.
        super(bindingComponent, root, 3, (ConstraintLayout) bindings[0], (LinearLayout) bindings[1],
            (AppCompatRadioButton) bindings[4], (AppCompatRadioButton) bindings[5], (RadioGroup) bindings[3],
            (ToolbarScreenBinding) bindings[10], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[6],
            (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[8], (ListItemBinding) bindings[11],
            (CardContentBinding) bindings[12], (FormFieldBinding) bindings[13], (FormFieldBinding) bindings[14],
            (FormFieldBinding) bindings[15], (FormFieldBinding) bindings[16], (FormFieldBinding) bindings[17],
            (FormFieldBinding) bindings[18], (FormFieldBinding) bindings[19]);
        // mapBindings found the root and the linear layout by their binding tags; now that the
        // fields hold these views, the tags are cleared.
        rootLayout.setTag(null);
        linearLayout.setTag(null);
        // Marks this binding as the container of each include, so rebind requests from an include
        // are routed through this binding.
        for (ViewDataBinding included : included()) {
            setContainedBinding(included);
        }
        // Choosing a type tells the view model whether the card is a private customer's.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            CardFormViewModel viewModel = mViewModel;
            // NO_ID arrives when the group is cleared; it is ignored so the view model keeps its
            // last value. The equality test stops a loop: executeBindings calls check(), which
            // fires this listener again, and with the same value (for example true and true)
            // nothing is set.
            if (viewModel != null && checkedId != View.NO_ID) {
                Boolean isPrivate = checkedId == firstRadioButton.getId();
                if (!isPrivate.equals(viewModel.isDefaultCard().getValue())) {
                    viewModel.isDefaultCard().setValue(isPrivate);
                }
            }
        });
        // setRootTag ties the root view to this binding; invalidateAll then schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Builds a fresh array of all ten includes: the toolbar, the two message boxes and the seven
     * rows. Invalidation, the pending check and execution all use it to reach every child.
     */
    private ViewDataBinding[] included() {
        return new ViewDataBinding[] {includedItem, firstSection, secondSection, firstRow, secondRow, thirdRow,
            fourthRow, fifthRow, sixthRow, seventhRow};
    }

    /**
     * Lists the seven input rows in layout order. executeBindings pairs rows[i] with the i-th form
     * field, so this order and the field array must line up.
     */
    private FormFieldBinding[] rows() {
        return new FormFieldBinding[] {firstRow, secondRow, thirdRow, fourthRow, fifthRow, sixthRow, seventhRow};
    }

    @Override
    public void setViewModel(@Nullable CardFormViewModel viewModel) {
        // The view model is stored without notifying observers; invalidateAll marks this binding
        // and every include dirty, so the next rebind applies everything.
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel variable is known here; any other id returns false, so the caller can
        // tell nothing was applied.
        if (BR.viewModel == variableId) {
            setViewModel((CardFormViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Children are invalidated too, so executeBindingsOn at the end of executeBindings pushes
        // their values again as well.
        for (ViewDataBinding included : included()) {
            included.invalidateAll();
        }
        mRebindPending = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A rebind is pending if this binding or any include still has changes it has not applied.
        if (mRebindPending) return true;
        for (ViewDataBinding included : included()) {
            if (included.hasPendingBindings()) return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0-2: isDefaultCard, errorMessages, hintMessages; any change rebinds.
        mRebindPending = true;
        // Returning true makes the base class request a rebind for the change.
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        // The flag is cleared first, so a change that arrives during binding sets it again and is
        // not lost.
        mRebindPending = false;
        CardFormViewModel viewModel = mViewModel;
        if (viewModel != null) {
            // updateLiveDataRegistration points slots 0-2 at the current view model's LiveData, so
            // a swapped-in view model is observed and the old one no longer triggers rebinds.
            updateLiveDataRegistration(0, viewModel.isDefaultCard());
            updateLiveDataRegistration(1, viewModel.getErrorMessages());
            updateLiveDataRegistration(2, viewModel.getHintMessages());
            Boolean isPrivate = viewModel.isDefaultCard().getValue();
            // A null value leaves the radio group as it is; true checks the first button and false
            // the second.
            if (isPrivate != null) {
                radioGroup.check(isPrivate ? firstRadioButton.getId() : secondRadioButton.getId());
            }
            firstSection.setItems(viewModel.getErrorMessages().getValue());
            secondSection.setItems(viewModel.getHintMessages().getValue());
            // Only the hint box is made visible here.
            secondSection.setVisible(true);
            // The field order is name, phone, postal code, address, city, region code, country
            // code; rows[i] gets fields[i], so the fourth row shows the address field.
            Object[] fields = {viewModel.getNameField(), viewModel.getPhoneField(), viewModel.getPostalCodeField(),
                viewModel.getAddressField(), viewModel.getCityField(), viewModel.getRegionCodeField(),
                viewModel.getCountryCodeField()};
            FormFieldBinding[] rows = rows();
            for (int i = 0; i < rows.length; i++) {
                // Each field's current InputFieldModel is read once with get() and passed to its
                // row; the fields themselves are not among the observed slots.
                rows[i].setViewModel(((androidx.databinding.ObservableField<inputfield.InputFieldModel>) fields[i]).get());
            }
        }
        // This runs even when the view model is null, so the includes still apply their own
        // pending bindings.
        for (ViewDataBinding included : included()) {
            executeBindingsOn(included);
        }
    }
}
