/*
 * Holds typed references to the views of one inflated layout so callers reach them as fields
 * instead of looking them up by id. A generated subclass supplies the views through the protected
 * constructor, and the static inflate method is the entry point that creates that subclass from
 * the layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import app.ui.binding4.BadgeBinding;

/**
 * Binding of dialog_login, the login layer of the start page (CheckmarkTextBindingImpl binds it):
 * its texts, the login and register buttons, the never-show-again box, the continue button and
 * three checkmark rows.
 */
public abstract class ProductItemBinding extends ViewDataBinding {
    public final AppCompatTextView infoText;
    public final AppCompatTextView detailText;
    public final AppCompatCheckBox selectCheckBox;
    public final ConstraintLayout contentLayout;
    public final AppCompatImageView thumbnailImage;
    public final AppCompatImageView trailingImage;
    /**
     * These three fields are nested bindings rather than views, so their own views are reached
     * through each of them.
     */
    public final BadgeBinding priceSection;
    public final BadgeBinding quantitySection;
    public final BadgeBinding actionSection;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    /**
     * localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it;
     * each view argument is stored exactly as passed.
     */
    protected ProductItemBinding(Object component, View root, int localFieldCount, AppCompatTextView infoText, AppCompatTextView detailText, AppCompatCheckBox selectCheckBox, ConstraintLayout contentLayout, AppCompatImageView thumbnailImage, AppCompatImageView trailingImage, BadgeBinding priceSection, BadgeBinding quantitySection, BadgeBinding actionSection, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(component, root, localFieldCount);
        this.infoText = infoText;
        this.detailText = detailText;
        this.selectCheckBox = selectCheckBox;
        this.contentLayout = contentLayout;
        this.thumbnailImage = thumbnailImage;
        this.trailingImage = trailingImage;
        this.priceSection = priceSection;
        this.quantitySection = quantitySection;
        this.actionSection = actionSection;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * inflateInternal inflates the layout, picks the binding class registered for that layout and
     * returns it; the cast fails at run time if the layout maps to a different binding type.
     */
    public static ProductItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ProductItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.dialog_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
