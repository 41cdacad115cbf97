/*
 * Holds a NewsGothicTextView field named tvTitle but bound to the id tvText in
 * de.cydavia.mobile.R; its binding class assigns it.
 */
package com.velvevex.eci.old.ui.recyclerview.viewholder;

import butterknife.BindView;

import com.velvevex.eci.old.ui.views.NewsGothicTextView;

import de.cydavia.mobile.R;

public class UiElementTeaserListViewHolder extends BaseItemViewHolder {

    @BindView(R.id.tvText)
    public NewsGothicTextView tvTitle;

    protected UiElementTeaserListViewHolder() {
        super(null);
    }
}
