/*
 * Holds typed references to the views and nested bindings of the radio-settings layout together
 * with a CardFormViewModel, and provides static inflate entry points. Both inflate overloads end
 * in ViewDataBinding.inflateInternal with Layouts.radioSettings. The concrete subclass produced
 * for that layout fills every final field once, through the protected constructor. includedItem,
 * firstSection, secondSection and the seven FormFieldBinding rows are bindings of included layouts
 * rather than views, so their contents are reached through them. The view model enters only
 * through the abstract setViewModel.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.Layouts;
import app.shoppingcard.qrcode.CardFormViewModel;
import app.ui.binding4.CardContentBinding;
import app.ui.binding4.ListItemBinding;
import app.ui.binding4.ToolbarScreenBinding;

public abstract class RadioSettingsBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final LinearLayout linearLayout;

  public final AppCompatRadioButton firstRadioButton;

  public final AppCompatRadioButton secondRadioButton;

  public final RadioGroup radioGroup;

  public final ToolbarScreenBinding includedItem;

  public final AppCompatTextView firstLabel;

  public final AppCompatTextView secondLabel;

  public final AppCompatTextView thirdLabel;

  public final AppCompatTextView fourthLabel;

  public final ListItemBinding firstSection;

  public final CardContentBinding secondSection;

  public final FormFieldBinding firstRow;

  public final FormFieldBinding secondRow;

  public final FormFieldBinding thirdRow;

  public final FormFieldBinding fourthRow;

  public final FormFieldBinding fifthRow;

  public final FormFieldBinding sixthRow;

  public final FormFieldBinding seventhRow;

  /**
   * Set only by a subclass's setViewModel, so getViewModel returns null until then.
   */
  protected CardFormViewModel mViewModel;

  /**
   * The parameter order mirrors the field order. A subclass must pass the nested bindings in
   * matching positions, because the types alone cannot tell the seven FormFieldBinding rows apart.
   */
  protected RadioSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, LinearLayout linearLayout,
      AppCompatRadioButton firstRadioButton, AppCompatRadioButton secondRadioButton,
      RadioGroup radioGroup, ToolbarScreenBinding includedItem, AppCompatTextView firstLabel,
      AppCompatTextView secondLabel, AppCompatTextView thirdLabel, AppCompatTextView fourthLabel,
      ListItemBinding firstSection, CardContentBinding secondSection, FormFieldBinding firstRow,
      FormFieldBinding secondRow, FormFieldBinding thirdRow, FormFieldBinding fourthRow,
      FormFieldBinding fifthRow, FormFieldBinding sixthRow, FormFieldBinding seventhRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.linearLayout = linearLayout;
    this.firstRadioButton = firstRadioButton;
    this.secondRadioButton = secondRadioButton;
    this.radioGroup = radioGroup;
    this.includedItem = includedItem;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
    this.sixthRow = sixthRow;
    this.seventhRow = seventhRow;
  }

  public abstract void setViewModel(CardFormViewModel viewModel);

  public CardFormViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Convenience overload that supplies DataBindingUtil's default component.
   */
  public static RadioSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RadioSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // Returns the concrete binding that data binding maps to Layouts.radioSettings, typed as this
    // class.
    return ViewDataBinding.<RadioSettingsBinding>inflateInternal(inflater, Layouts.radioSettings, parent, attachToParent, component);
  }
}
