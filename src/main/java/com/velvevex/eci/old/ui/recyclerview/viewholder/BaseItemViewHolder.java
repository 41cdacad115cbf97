package com.velvevex.eci.old.ui.recyclerview.viewholder;

import android.view.View;

/**
 * Base of the V2 holders of single list items (links, teasers, pending rows).
 */
public class BaseItemViewHolder extends BaseViewHolder {

    public BaseItemViewHolder(View itemView) {
        super(itemView);
    }
}
