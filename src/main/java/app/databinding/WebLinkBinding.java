/*
 * Abstract binding base for the web link card: a card with an icon, an arrow image, a title and a
 * subtitle exposed as public final fields, plus the WebLinkModel that a subclass assigns in
 * setModel. Callers create it with inflate, which loads LayoutIds.item_web_link using either the
 * library's default component or the one passed in.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvevex.eci.service.viewstatemodel.WebLinkModel;

import resources.LayoutIds;

public abstract class WebLinkBinding extends ViewDataBinding{
  public final CardView card;

  public final AppCompatImageView icon;

  public final AppCompatImageView arrow;

  public final AppCompatTextView title;

  public final AppCompatTextView subtitle;

  protected WebLinkModel mModel;

  /**
   * Views are assigned in parameter order, so each argument must be the view meant for that field.
   */
  protected WebLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, AppCompatImageView icon, AppCompatImageView arrow, AppCompatTextView title,
      AppCompatTextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.icon = icon;
    this.arrow = arrow;
    this.title = title;
    this.subtitle = subtitle;
  }

  public abstract void setModel(WebLinkModel model);

  public static WebLinkBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with the library's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebLinkBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<WebLinkBinding>inflateInternal(inflater, LayoutIds.item_web_link, root, attachToRoot, component);
  }
}
