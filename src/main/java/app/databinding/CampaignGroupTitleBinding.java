/*
 * Abstract binding for the campaign group title item, holding one CampaignGroupTitleItemModel
 * variable that a concrete subclass binds into the views. The static inflate methods create it
 * from the item_campaign_group_title layout, the first one by supplying the default component to
 * the second.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.R;

import com.velvevex.eci.service.viewstatemodel.start.CampaignGroupTitleItemModel;

public abstract class CampaignGroupTitleBinding extends ViewDataBinding {

  protected CampaignGroupTitleItemModel mCampaignGroupTitle;

  protected CampaignGroupTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setCampaignGroupTitle(@Nullable CampaignGroupTitleItemModel campaignGroupTitle);

  @NonNull
  public static CampaignGroupTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Uses the application-wide default binding component, so callers need not supply one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CampaignGroupTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object dataBindingComponent) {
    // The cast holds only because item_campaign_group_title inflates to a
    // CampaignGroupTitleBinding.
    return (CampaignGroupTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_campaign_group_title, parent, attachToParent, dataBindingComponent);
  }
}
