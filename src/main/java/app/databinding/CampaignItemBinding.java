/*
 * Abstract data-binding base for the campaign item layout. It holds the card, its constraint root
 * and the content row as public final views, and keeps the CampaignItemModel that a concrete
 * subclass binds through setModel. Callers get an instance through inflate, which inflates
 * LayoutIds.campaignItem and returns the binding the library creates for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvevex.eci.service.viewstatemodel.start.CampaignItemModel;

import resources.LayoutIds;

public abstract class CampaignItemBinding extends ViewDataBinding{
  public final ConstraintLayout root;

  public final CardView card;

  public final LinearLayout content;

  protected CampaignItemModel mModel;

  protected CampaignItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, CardView card, LinearLayout content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.card = card;
    this.content = content;
  }

  public abstract void setModel(CampaignItemModel model);

  /**
   * Uses the library's default binding component, so callers that never set one get the same
   * result as the four-argument overload with that component.
   */
  public static CampaignItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CampaignItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The library picks the concrete subclass registered for LayoutIds.campaignItem, and the
    // result is returned already typed as this base class.
    return ViewDataBinding.<CampaignItemBinding>inflateInternal(inflater, LayoutIds.campaignItem, root, attachToRoot, component);
  }
}
