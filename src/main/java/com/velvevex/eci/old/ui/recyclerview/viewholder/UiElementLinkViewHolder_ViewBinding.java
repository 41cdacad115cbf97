/*
 * Assigns UiElementLinkViewHolder's tvTitle from the view with id tvTitle in source, failing if
 * that view is missing or is not a NewsGothicTextView. unbind nulls the field and the target
 * reference, and a second unbind throws IllegalStateException.
 */
package com.velvevex.eci.old.ui.recyclerview.viewholder;

import android.view.View;

import butterknife.Unbinder;

import com.velvevex.eci.old.ui.views.NewsGothicTextView;

import de.cydavia.mobile.R;

public class UiElementLinkViewHolder_ViewBinding implements Unbinder {
    private UiElementLinkViewHolder target;

    public UiElementLinkViewHolder_ViewBinding(UiElementLinkViewHolder target, View source) {
        this.target = target;

        target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", NewsGothicTextView.class);
    }

    @Override
    public void unbind() {
        UiElementLinkViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
    }
}
