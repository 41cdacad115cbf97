/*
 * Declares a voucher row's views as final fields, set once through the constructor, holds the
 * bound VoucherModel, and inflates the row layout. Subclasses supply setModel, and getModel only
 * reads the field. inflate builds the item_voucher binding and casts it to this type.
 */
package app.voucher.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvevex.mobile.app.R;
import com.velvevex.mobile.model.local.VoucherModel;

/**
 * Base binding of item_voucher, one voucher row: the card with its texts and icons and, beside it,
 * the arrow that removes the voucher while editing.
 */
public abstract class InfoBinding extends ViewDataBinding {

    /**
     * A ConstraintLayout Barrier is a layout helper that lines views up against the edge of a
     * group; it draws nothing.
     */
    public final Barrier barrier;
    public final CardView cardView;
    public final AppCompatImageView imageStatus;
    public final AppCompatImageView imageIcon;
    public final AppCompatImageView imageArrow;
    public final RelativeLayout infoLayout;
    public final RelativeLayout badgeLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView codeText;
    public final AppCompatTextView starText;
    public final AppCompatTextView expirationText;
    public final AppCompatTextView valueText;
    public final AppCompatTextView valueLabel;
    public final View divider;

    /**
     * Starts null and is assigned outside this class, so getModel can return null before a model
     * is set.
     */
    protected VoucherModel mModel;

    protected InfoBinding(Object bindingComponent, View root, int localFieldCount, Barrier barrier, CardView cardView,
            AppCompatImageView imageStatus, AppCompatImageView imageIcon, AppCompatImageView imageArrow,
            RelativeLayout infoLayout, RelativeLayout badgeLayout, AppCompatTextView titleText,
            AppCompatTextView codeText, AppCompatTextView starText, AppCompatTextView expirationText,
            AppCompatTextView valueText, AppCompatTextView valueLabel, View divider) {
        // localFieldCount tells ViewDataBinding how many observable fields of the bound data it
        // watches for changes.
        super(bindingComponent, root, localFieldCount);
        this.barrier = barrier;
        this.cardView = cardView;
        this.imageStatus = imageStatus;
        this.imageIcon = imageIcon;
        this.imageArrow = imageArrow;
        this.infoLayout = infoLayout;
        this.badgeLayout = badgeLayout;
        this.titleText = titleText;
        this.codeText = codeText;
        this.starText = starText;
        this.expirationText = expirationText;
        this.valueText = valueText;
        this.valueLabel = valueLabel;
        this.divider = divider;
    }

    public abstract void setModel(VoucherModel model);

    public VoucherModel getModel() {
        return mModel;
    }

    public static InfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast holds only if the binding built for item_voucher extends this class; otherwise
        // it throws ClassCastException. The default binding component comes from DataBindingUtil.
        return (InfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_voucher, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
