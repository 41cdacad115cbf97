/*
 * Abstract binding for a layout whose only bound view is a ComposeView. The static inflate methods
 * inflate Layouts.composeViewLayout and return the concrete binding cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.Layouts;

public abstract class ComposeViewBinding2
  extends ViewDataBinding
{
  public final ComposeView composeView;
  
  protected ComposeViewBinding2(Object paramObject, View paramView, int paramInt, ComposeView paramComposeView)
  {
    super(paramObject, paramView, paramInt);
    this.composeView = paramComposeView;
  }
  
  public static ComposeViewBinding2 inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean)
  {
    // The three-argument form passes DataBindingUtil's default component, so both overloads
    // inflate the same layout the same way.
    return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ComposeViewBinding2 inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject)
  {
    // The inflated views are attached to the given parent only when the boolean is true, and the
    // cast throws ClassCastException if the layout is bound to a class that does not extend this
    // one.
    return (ComposeViewBinding2)ViewDataBinding.inflateInternal(paramLayoutInflater, Layouts.composeViewLayout, paramViewGroup, paramBoolean, paramObject);
  }
}
