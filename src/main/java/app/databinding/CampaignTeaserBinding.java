/*
 * Declares the views and bindable model of the campaign teaser item layout, plus the factory
 * methods that inflate it. A concrete subclass supplies setModel and the binding logic.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.R;

import com.velvevex.eci.service.viewstatemodel.productoverview.CampaignTeaserModel;

public abstract class CampaignTeaserBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Model the subclass renders; it is changed through setModel, which a subclass implements.
   */
  @Bindable
  protected CampaignTeaserModel model;

  protected CampaignTeaserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout root, AppCompatImageView image, AppCompatTextView titleText,
      AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setModel(@Nullable CampaignTeaserModel model);

  /**
   * Uses the library's default binding component, so callers without a custom component can use
   * this overload.
   */
  @NonNull
  public static CampaignTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates item_product_overview_campaign_teaser and lets the library create the matching
   * binding. With attachToRoot true, the view is added to root.
   */
  @NonNull
  @Deprecated
  public static CampaignTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CampaignTeaserBinding>inflateInternal(inflater, R.layout.item_product_overview_campaign_teaser, root, attachToRoot, component);
  }
}
