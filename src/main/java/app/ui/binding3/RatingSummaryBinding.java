/*
 * Declares the views of a rating summary panel, which has texts, an icon, a container and a store
 * button, together with the summary model bound to it. A subclass implements setSummary, and
 * getSummary returns whatever the field currently holds.
 */
package app.ui.binding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.preview.EmptyModel;

public abstract class RatingSummaryBinding extends ViewDataBinding {

    public final AppCompatTextView ratingText;

    public final ConstraintLayout ratingContainer;

    public final AppCompatImageView ratingIcon;

    public final AppCompatTextView ratingCountText;

    public final AppCompatTextView ratingLabel;

    public final AppCompatButton btStore;

    /**
     * Holds the model that setSummary is given; getSummary returns it as it is, without a copy.
     */
    protected EmptyModel summary;

    protected RatingSummaryBinding(Object obj, View view, int localFieldCount, AppCompatTextView appCompatTextView, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatButton btStore) {
        super(obj, view, localFieldCount);
        this.ratingText = appCompatTextView;
        this.ratingContainer = constraintLayout;
        this.ratingIcon = appCompatImageView;
        this.ratingCountText = appCompatTextView2;
        this.ratingLabel = appCompatTextView3;
        this.btStore = btStore;
    }

    /**
     * Abstract, so the concrete binding decides how a new summary is stored and applied.
     */
    public abstract void setSummary(EmptyModel emptyModel);

    public EmptyModel getSummary() {
        return summary;
    }
}
