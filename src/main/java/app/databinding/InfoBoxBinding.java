/*
 * Abstract holder for the info box layout's views and its InfoBoxModel variable. The constructor
 * stores the root frame, the container, the three text views and the divider, and subclasses
 * implement setModel. getModel returns whatever was last stored in the protected model field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velvevex.eci.service.viewstatemodel.InfoBoxModel;

public abstract class InfoBoxBinding extends ViewDataBinding {

    public final FrameLayout root;

    public final View divider;
    public final LinearLayout container;
    public final AppCompatTextView buttonText;

    public abstract void setModel(InfoBoxModel Model);

    public InfoBoxModel getModel() {
        return model;
    }

    public final AppCompatTextView messageText;

    public final AppCompatTextView titleText;

    /**
     * Stays null until assigned, and getModel then returns null.
     */
    protected InfoBoxModel model;


    protected InfoBoxBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout root
        , LinearLayout container
        , AppCompatTextView titleText
        , AppCompatTextView messageText
        , AppCompatTextView buttonText
        , View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.container = container;
        this.titleText = titleText;
        this.messageText = messageText;
        this.buttonText = buttonText;
        this.divider = divider;
    }
}
