/*
 * Abstract view binding that keeps a reference to a submit button and a protected BlueButtonModel
 * view state; subclasses decide how setting that state updates the views.
 */
package app.ui.binding4;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import app.button.BlueButtonModel;

public abstract class ContainerItemBinding extends ViewDataBinding {
    protected BlueButtonModel mViewState;
    public final AppCompatButton mSubmitButton;

    protected ContainerItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton submitButton) {
        super(bindingComponent, root, localFieldCount);
        mSubmitButton = submitButton;
    }

    public abstract void setViewState(BlueButtonModel viewState);
}
