/*
 * Shows a section title row: the constructor binds tvTitle through ButterKnife, and bindElement
 * copies a UiElement's title, optional padding and optional text colour onto it.
 */
package com.velvevex.eci.old.ui.recyclerview.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvevex.eci.model.UiElement;
import com.velvevex.eci.old.ui.views.NewsGothicTextView;

import de.cydavia.mobile.R;

public class UiElementSectionViewHolder extends BaseViewHolder {

    @BindView(R.id.tvTitle)
    public NewsGothicTextView tvTitle;

    public UiElementSectionViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    /**
     * A null element leaves the view untouched; padding is read as left, top, right, bottom from
     * the first four entries, so {16, 8, 16, 8} pads 16 on the sides and 8 above and below. When
     * padding or colour is absent, the values from an earlier bind remain.
     */
    public void bindElement(UiElement<Integer> element) {
        if (element != null) {
            tvTitle.setText(element.getTitle());

            int[] padding = element.getPadding();

            if (padding != null) {
                tvTitle.setPadding(padding[0], padding[1], padding[2], padding[3]);
            }

            if (element.getStoredObject() != null) {
                int textColor = element.getStoredObject();

                tvTitle.setTextColor(textColor);
            }
        }
    }
}
