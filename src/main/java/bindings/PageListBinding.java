/*
 * Holds typed references to the views and nested bindings of the QR tax-code layout, plus the
 * ShoppingCardQrCodeViewModel, and offers static inflate entry points. Both inflate overloads end
 * in ViewDataBinding.inflateInternal with the fragment_customer_shopping_card_qr_code layout id.
 * The concrete subclass that data binding creates for that layout fills every final field once,
 * through the protected constructor. The view model enters only through the abstract setViewModel,
 * so getViewModel returns null until a subclass stores one.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import qrtaxcodelayout.QrTaxCodeLayoutIds;
import app.shoppingcard.qrcode.ShoppingCardQrCodeViewModel;
import app.ui.binding4.ContainerItemBinding;
import app.ui.binding4.ToolbarScreenBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Typed view references for the QrTaxCodeLayoutIds.fragment_customer_shopping_card_qr_code layout, plus the screen's view model. A concrete
 * subclass supplies the views and implements setViewModel. blueButton and toolbar are nested
 * bindings of included layouts, not views, so their own views are reached through them.
 */
public abstract class PageListBinding extends ViewDataBinding {
  public final Barrier barrier;

  public final ContainerItemBinding blueButton;

  public final ConstraintLayout headerLayout;

  public final ConstraintLayout footerLayout;

  public final FloatingActionButton fab;

  public final AppCompatImageView firstIcon;

  public final AppCompatImageView secondIcon;

  public final RelativeLayout contentContainer;

  public final SwitchCompat toggleSwitch;

  public final ToolbarScreenBinding toolbar;

  public final AppCompatTextView firstLabel;

  public final AppCompatTextView secondLabel;

  public final AppCompatTextView thirdLabel;

  public final AppCompatTextView fourthLabel;

  public final View divider;

  public final ViewPager2 pager;

  /**
   * Written only by a subclass's setViewModel. getViewModel reads it, and so does the subclass
   * when it rebinds.
   */
  protected ShoppingCardQrCodeViewModel mViewModel;

  /**
   * Each final field is assigned exactly once here. _localFieldCount tells the base class how many
   * observable slots the subclass will register; PageListBindingImpl passes 8.
   */
  protected PageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ContainerItemBinding blueButton, ConstraintLayout headerLayout,
      ConstraintLayout footerLayout, FloatingActionButton fab, AppCompatImageView firstIcon,
      AppCompatImageView secondIcon, RelativeLayout contentContainer, SwitchCompat toggleSwitch,
      ToolbarScreenBinding toolbar, AppCompatTextView firstLabel, AppCompatTextView secondLabel,
      AppCompatTextView thirdLabel, AppCompatTextView fourthLabel, View divider,
      ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.blueButton = blueButton;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.fab = fab;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.contentContainer = contentContainer;
    this.toggleSwitch = toggleSwitch;
    this.toolbar = toolbar;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.divider = divider;
    this.pager = pager;
  }

  /**
   * PageListBindingImpl stores the model, marks it dirty and requests a rebind, so the views pick
   * it up on the next binding pass.
   */
  public abstract void setViewModel(ShoppingCardQrCodeViewModel viewModel);

  public ShoppingCardQrCodeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component, so callers
   * need not supply one.
   */
  public static PageListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // inflateInternal inflates the layout and returns the binding that data binding creates for
    // its root, typed as this class.
    return ViewDataBinding.<PageListBinding>inflateInternal(inflater, QrTaxCodeLayoutIds.fragment_customer_shopping_card_qr_code, parent, attachToParent, component);
  }
}
