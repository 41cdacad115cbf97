/*
 * Abstract binding for a screen with a toolbar include, a header include, a title, a recycler
 * view, two dividers and a row of buttons, bound to a CountrySelectionViewModel. The static
 * inflate methods create it from Layouts.productLayout. A concrete subclass fills the fields and
 * implements setProductViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.Layouts;
import app.ui.binding4.ProgressBinding;
import app.ui.binding4.ToolbarScreenBinding;
import countryselection.CountrySelectionViewModel;

public abstract class ProductBinding
  extends ViewDataBinding
{
  public final LinearLayoutCompat buttons;
  /**
   * header and toolbar are bindings of included layouts rather than views, so their own views are
   * reached through them.
   */
  public final ProgressBinding header;
  public final ConstraintLayout container;
  public final View firstDivider;
  public final RecyclerView recyclerView;
  public final View secondDivider;
  public final ToolbarScreenBinding toolbar;
  public final AppCompatTextView title;
  protected CountrySelectionViewModel productViewModel;
  
  /**
   * The views arrive in the order title, container, buttons, header, first divider, second
   * divider, recycler view, toolbar, which differs from the field declaration order, so a subclass
   * must pass them in this order.
   */
  protected ProductBinding(Object paramObject, View paramView, int paramInt, AppCompatTextView paramAppCompatTextView, ConstraintLayout paramConstraintLayout, LinearLayoutCompat paramLinearLayoutCompat, ProgressBinding paramProgressBinding, View paramView1, View paramView2, RecyclerView paramRecyclerView, ToolbarScreenBinding paramToolbarScreenBinding)
  {
    super(paramObject, paramView, paramInt);
    this.title = paramAppCompatTextView;
    this.container = paramConstraintLayout;
    this.buttons = paramLinearLayoutCompat;
    this.header = paramProgressBinding;
    this.firstDivider = paramView1;
    this.secondDivider = paramView2;
    this.recyclerView = paramRecyclerView;
    this.toolbar = paramToolbarScreenBinding;
  }
  
  public static ProductBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean)
  {
    // Delegates with DataBindingUtil's default component.
    return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ProductBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject)
  {
    // The cast throws ClassCastException if the inflated layout is bound to a class that does not
    // extend this one.
    return (ProductBinding)ViewDataBinding.inflateInternal(paramLayoutInflater, Layouts.productLayout, paramViewGroup, paramBoolean, paramObject);
  }
  
  public abstract void setProductViewModel(CountrySelectionViewModel paramCountrySelectionViewModel);
}
