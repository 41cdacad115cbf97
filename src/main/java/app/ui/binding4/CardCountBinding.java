/*
 * Abstract binding for a card that holds a left and a right Integer value, which subclasses store
 * in mLeftValue and mRightValue and render when the setters run.
 */
package app.ui.binding4;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardCountBinding extends ViewDataBinding {
    public final CardView card;

    protected Integer mRightValue;
    protected Integer mLeftValue;

    protected CardCountBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView card) {
        super(_bindingComponent, _root, _localFieldCount);        this.card = card;
    }

    public abstract void setRightValue(Integer rightValue);

    public abstract void setLeftValue(Integer leftValue);
}
