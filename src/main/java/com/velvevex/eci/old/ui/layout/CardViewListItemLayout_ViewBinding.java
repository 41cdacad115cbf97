/*
 * Fills the four view fields of CardViewListItemLayout from the inflated layout and clears them
 * again on unbind. Each lookup is required, so a missing view or a view of the wrong type fails at
 * bind time, with the field name in the message.
 */
package com.velvevex.eci.old.ui.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvevex.eci.old.ui.views.NewsGothicTextView;

import de.cydavia.mobile.R;

/**
 * @see CardViewListItemLayout
 */
public class CardViewListItemLayout_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind; a second unbind call is detected through it.
   */
  private CardViewListItemLayout target;

  public CardViewListItemLayout_ViewBinding(CardViewListItemLayout target, View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", NewsGothicTextView.class);
    target.tvSubText = Utils.findRequiredViewAsType(source, com.velvevex.eci.R.id.tvSubText, "field 'tvSubText'", NewsGothicTextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, com.velvevex.eci.R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.tvBadgeCount = Utils.findRequiredViewAsType(source, com.velvevex.eci.R.id.tvBadgeCount, "field 'tvBadgeCount'", TextView.class);
  }

  @Override
  public void unbind() {
    CardViewListItemLayout target = this.target;
    // A second unbind call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.tvSubText = null;
    target.ivArrow = null;
    target.tvBadgeCount = null;
  }
}
