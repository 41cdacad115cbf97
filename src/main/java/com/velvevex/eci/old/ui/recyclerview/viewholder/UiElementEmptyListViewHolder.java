/*
 * Holds a TextView field for the view with id tvEmptyText in de.cydavia.mobile.R;
 * UiElementEmptyListViewHolder_ViewBinding assigns it.
 */
package com.velvevex.eci.old.ui.recyclerview.viewholder;

import android.widget.TextView;

import butterknife.BindView;

import de.cydavia.mobile.R;

public class UiElementEmptyListViewHolder extends BaseViewHolder {

    @BindView(R.id.tvEmptyText)
    public TextView tvEmptyText;

    protected UiElementEmptyListViewHolder() {
        super(null);
    }
}
