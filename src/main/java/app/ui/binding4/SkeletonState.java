package app.ui.binding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings of a product card's loading skeleton: shown while the card's product is
 * empty; the promoted flag is the card's.
 */
public abstract class SkeletonState extends ViewDataBinding {
    protected Boolean mIsEmpty;
    protected Boolean mIsPromoted;

    protected SkeletonState(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setIsEmpty(Boolean isEmpty);

    public abstract void setIsPromoted(Boolean isPromoted);
}
