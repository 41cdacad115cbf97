/*
 * Holds a NewsGothicTextView field for the view with id tvTitle in de.cydavia.mobile.R, which
 * UiElementLinkViewHolder_ViewBinding assigns.
 */
package com.velvevex.eci.old.ui.recyclerview.viewholder;

import butterknife.BindView;

import com.velvevex.eci.old.ui.views.NewsGothicTextView;

import de.cydavia.mobile.R;

public class UiElementLinkViewHolder extends BaseItemViewHolder {

    @BindView(R.id.tvTitle)
    public NewsGothicTextView tvTitle;

    protected UiElementLinkViewHolder() {
        super(null);
    }
}
