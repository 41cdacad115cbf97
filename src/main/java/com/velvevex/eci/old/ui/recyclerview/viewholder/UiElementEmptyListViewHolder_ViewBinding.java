/*
 * Assigns UiElementEmptyListViewHolder's tvEmptyText from the view with id tvEmptyText in source,
 * failing if that view is missing or is not a TextView. unbind nulls the field and the target
 * reference, and a second unbind throws IllegalStateException.
 */
package com.velvevex.eci.old.ui.recyclerview.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import de.cydavia.mobile.R;

public class UiElementEmptyListViewHolder_ViewBinding implements Unbinder {
    private UiElementEmptyListViewHolder target;

    public UiElementEmptyListViewHolder_ViewBinding(UiElementEmptyListViewHolder target, View source) {
        this.target = target;

        target.tvEmptyText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvEmptyText, "field 'tvEmptyText'", TextView.class);
    }

    @Override
    public void unbind() {
        UiElementEmptyListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvEmptyText = null;
    }
}
