package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIdsFirst;

import com.velvevex.eci.service.viewstatemodel.EvreToModel;

/**
 * Base binding for the app-linking layout. The public fields hold the views found at inflation.
 * The generated subclass implements setModel to push an EvreToModel into them.
 */
public abstract class EvreToBaseBinding extends ViewDataBinding {
  public final CardView card;

  public final AppCompatImageView leftImage;

  public final AppCompatImageView rightImage;

  public final RelativeLayout container;

  protected EvreToModel model;

  protected EvreToBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, AppCompatImageView leftImage, AppCompatImageView rightImage,
      RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.container = container;
  }

  public abstract void setModel(EvreToModel model);

  public static EvreToBaseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component. The overload below takes an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EvreToBaseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast assumes the binding created for ResourceIdsFirst.item_app_linking extends this
    // class.
    return (EvreToBaseBinding) ViewDataBinding.inflateInternal(inflater,
        ResourceIdsFirst.item_app_linking, root, attachToRoot, component);
  }
}
