/*
 * Declares the views of a product info layout and five variables. The views are header and detail
 * layouts, a Flexbox of tags, share and favourite icons, a nested availability binding and ten
 * text views. The variables are three nullable Boolean flags, a FenteRoModel and a Resources. The
 * class has no inflate or bind method of its own, so an instance comes from DataBindingUtil's
 * general inflate or bind methods. Values reach the views only through a subclass's implementation
 * of the abstract setters.
 */
package app.databinding;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import app.product.model2.FenteRoModel;
import app.ui.binding2.AvailabilitySignetBinding;

public abstract class ProductInfoBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout detailsLayout;
    @NonNull
    public final FlexboxLayout tagsLayout;
    @NonNull
    public final AppCompatImageView shareIcon;
    @NonNull
    public final AppCompatImageView favoriteIcon;
    /**
     * ratingView is a binding object, not a View.
     */
    @NonNull
    public final AvailabilitySignetBinding ratingView;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView brandText;
    @NonNull
    public final AppCompatTextView priceText;
    @NonNull
    public final AppCompatTextView unitText;
    @NonNull
    public final AppCompatTextView stockText;
    @NonNull
    public final AppCompatTextView deliveryText;
    @NonNull
    public final AppCompatTextView codeText;
    @NonNull
    public final AppCompatTextView descriptionText;
    @NonNull
    public final AppCompatTextView reviewText;
    @NonNull
    public final AppCompatTextView tagText;
    /**
     * The flags are boxed Boolean rather than boolean, so null can be passed as a third value
     * besides true and false. How null is shown is left to the subclass.
     */
    protected Boolean mShowBadge;
    protected Boolean mShowPrice;
    protected Boolean mShowStock;
    protected FenteRoModel mInfo;
    protected Resources mResources;

    /**
     * Stores each argument unchanged. The ten AppCompatTextView arguments share a type, so the
     * compiler does not check their order in a subclass's super call. The same holds for the two
     * icons and the two constraint layouts.
     */
    protected ProductInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout headerLayout, ConstraintLayout detailsLayout,
            FlexboxLayout tagsLayout, AppCompatImageView shareIcon, AppCompatImageView favoriteIcon,
            AvailabilitySignetBinding ratingView, AppCompatTextView nameText,
            AppCompatTextView brandText, AppCompatTextView priceText, AppCompatTextView unitText,
            AppCompatTextView stockText, AppCompatTextView deliveryText, AppCompatTextView codeText,
            AppCompatTextView descriptionText, AppCompatTextView reviewText,
            AppCompatTextView tagText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.detailsLayout = detailsLayout;
        this.tagsLayout = tagsLayout;
        this.shareIcon = shareIcon;
        this.favoriteIcon = favoriteIcon;
        this.ratingView = ratingView;
        this.nameText = nameText;
        this.brandText = brandText;
        this.priceText = priceText;
        this.unitText = unitText;
        this.stockText = stockText;
        this.deliveryText = deliveryText;
        this.codeText = codeText;
        this.descriptionText = descriptionText;
        this.reviewText = reviewText;
        this.tagText = tagText;
    }

    /**
     * Accepts null. Like every setter here it is abstract, so what each flag hides or shows is
     * decided by the subclass.
     */
    public abstract void setShowBadge(@Nullable Boolean showBadge);

    public abstract void setShowPrice(@Nullable Boolean showPrice);

    public abstract void setShowStock(@Nullable Boolean showStock);

    public abstract void setInfo(@Nullable FenteRoModel info);

    public abstract void setResources(@Nullable Resources resources);
}
