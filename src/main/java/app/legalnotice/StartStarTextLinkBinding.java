/*
 * Abstract data-binding class for the legal notice row. A concrete subclass supplies the bindings,
 * and inflate() is the call that returns one with legalNoticeText wired.
 */
package app.legalnotice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.PriceLayoutIds;

/**
 * Base binding of item_star_text_link: the legal notice row with its star text link.
 */
public abstract class StartStarTextLinkBinding extends ViewDataBinding {

    public final AppCompatTextView legalNoticeText;

    /**
     * localFieldCount is handed on to ViewDataBinding as the number of observed fields.
     */
    protected StartStarTextLinkBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView legalNoticeText) {
        super(bindingComponent, root, localFieldCount);
        this.legalNoticeText = legalNoticeText;
    }

    public static StartStarTextLinkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast holds only if PriceLayoutIds.item_star_text_link names a data-binding layout
        // whose binding extends this class.
        return (StartStarTextLinkBinding) ViewDataBinding.inflateInternal(inflater, PriceLayoutIds.item_star_text_link, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
