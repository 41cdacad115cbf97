/*
 * Abstract binding for an energy label block with a root layout, a container for label entries and
 * a title text view, bound from a ProductDetailModel variable. EnergyLabelBindingImpl fills these
 * views from the model's list of energy label models.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.productdetail.ProductDetailModel;

public abstract class EnergyLabelBinding extends ViewDataBinding {

  protected ProductDetailModel mEnergyLabel;

  @NonNull
  public final ConstraintLayout energyRoot;
  @NonNull
  public final LinearLayout energyLabelContainer;
  @NonNull
  public final AppCompatTextView energyLabelText;

  /**
   * Views arrive already located; the base class receives only the component, root and field
   * count.
   */
  protected EnergyLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout energyRoot, LinearLayout energyLabelContainer,
      AppCompatTextView energyLabelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.energyRoot = energyRoot;
    this.energyLabelContainer = energyLabelContainer;
    this.energyLabelText = energyLabelText;
  }

  public abstract void setEnergyLabel(@Nullable ProductDetailModel energyLabel);

}
