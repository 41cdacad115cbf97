/*
 * Abstract binding for a layout with one bound text view, titleView, and a StarTextTeaserModel
 * variable that a subclass sets through setTeaserModel. The inflate methods build it from
 * Layouts.starTextTeaserLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.Layouts;
import com.velvevex.eci.service.viewstatemodel.productoverview.StarTextTeaserModel;

public abstract class StarTextTeaserBinding
  extends ViewDataBinding
{
  public final AppCompatTextView titleView;
  protected StarTextTeaserModel teaserModel;
  
  protected StarTextTeaserBinding(Object paramObject, View paramView, int paramInt, AppCompatTextView paramAppCompatTextView)
  {
    super(paramObject, paramView, paramInt);
    this.titleView = paramAppCompatTextView;
  }
  
  public static StarTextTeaserBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean)
  {
    // The three-argument form passes DataBindingUtil's default component, so both overloads
    // inflate the same layout.
    return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static StarTextTeaserBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject)
  {
    // When the boolean is true the inflated views are attached to the given parent, and the cast
    // throws ClassCastException if the layout's binding does not extend this class.
    return (StarTextTeaserBinding)ViewDataBinding.inflateInternal(paramLayoutInflater, Layouts.starTextTeaserLayout, paramViewGroup, paramBoolean, paramObject);
  }
  
  public abstract void setTeaserModel(StarTextTeaserModel paramStarTextTeaserModel);
}
