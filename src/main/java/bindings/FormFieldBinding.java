/*
 * Abstract base for a form input binding. It exposes the container, the edit text and the clear
 * button views, and holds the maxLength and viewModel variables that each subclass must apply in
 * its setters.
 */
package bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import inputfield.InputFieldModel;

public abstract class FormFieldBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final AppCompatImageView clearButton;
    public final AppCompatEditText inputField;
    protected Integer maxLength;
    protected InputFieldModel viewModel;

    public abstract void setMaxLength(Integer maxLength);

    public abstract void setViewModel(InputFieldModel viewModel);

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots the subclass may register.
     */
    protected FormFieldBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, AppCompatEditText inputField, AppCompatImageView clearButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.inputField = inputField;
        this.clearButton = clearButton;
    }
}
