/*
 * Abstract data-binding base for a content-link grid item. It holds final references to a root
 * ConstraintLayout, a CardView and a LinearLayout container, keeps the bound ContentLinkItemModel
 * in mModel, and inflates its layout through ViewDataBinding; a concrete subclass supplies
 * setModel and the code that writes the model into the views.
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

import app.resources.R;

import com.velvevex.eci.service.viewstatemodel.start.ContentLinkItemModel;

public abstract class ContentLinkItemBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final CardView cardView;

  public final LinearLayout container;

  protected ContentLinkItemModel mModel;

  /**
   * Subclasses pass in the views they have already located; _localFieldCount is the number of
   * observable fields the subclass tracks.
   */
  protected ContentLinkItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CardView cardView, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.container = container;
  }

  public abstract void setModel(ContentLinkItemModel model);

  /**
   * Takes the default binding component from DataBindingUtil and delegates to the four-argument
   * overload.
   */
  public static ContentLinkItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentLinkItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates item_content_link_grid. The result is attached to root only if
    // attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_content_link_grid, root, attachToRoot, component);
  }
}
