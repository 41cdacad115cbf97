/*
 * Holds the feedback form's views as final fields, set once through the constructor, plus the view
 * model field that setViewModel serves. The static inflate goes through DataBindingUtil's default
 * component, so the object it returns is the concrete binding that the data binding library maps
 * to fragment_feedback. Callers use the fields to reach views directly and the view model setter
 * to drive the bound expressions.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.feedback2.BaseFeedbackViewModel;
import app.ui.binding4.ToolbarScreenBinding;

/**
 * Abstract base for fragment_feedback, the rating and message form of the app and shipment
 * feedback screens; MessageComposerBinding binds it.
 */
public abstract class ChatScreenBase extends ViewDataBinding {
    public final AppCompatTextView sendButton;
    public final CardView inputCard;
    public final CardView attachCard;
    public final CardView cameraCard;
    public final CardView emojiCard;
    public final AppCompatEditText messageInput;
    public final AppCompatImageView attachContainer;
    public final AppCompatImageView cameraContainer;
    public final AppCompatImageView emojiContainer;
    public final LinearLayout inputLayout;
    public final View sendingOverlay;
    public final NestedScrollView scrollView;
    public final RelativeLayout contentLayout;
    public final RelativeLayout rootLayout;
    /**
     * receiverLabel is the nested binding of an included toolbar layout, not a plain view, so the
     * toolbar's own views are reached through it.
     */
    public final ToolbarScreenBinding receiverLabel;
    public final AppCompatTextView footerText;
    public final AppCompatTextView headerText;
    /**
     * This field stays null until a subclass sets it, which is what setViewModel is for.
     */
    protected BaseFeedbackViewModel viewModel;

    /**
     * The underscore parameters go straight to ViewDataBinding, and the rest fill the view fields
     * one to one.
     */
    protected ChatScreenBase(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView sendButton, CardView inputCard, CardView attachCard,
            CardView cameraCard, CardView emojiCard, AppCompatEditText messageInput,
            AppCompatImageView attachContainer, AppCompatImageView cameraContainer,
            AppCompatImageView emojiContainer, LinearLayout inputLayout, View sendingOverlay,
            NestedScrollView scrollView, RelativeLayout contentLayout, RelativeLayout rootLayout,
            ToolbarScreenBinding receiverLabel, AppCompatTextView footerText,
            AppCompatTextView headerText) {
        // ViewDataBinding has to be built first; _localFieldCount tells it how many observable
        // fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.sendButton = sendButton;
        this.inputCard = inputCard;
        this.attachCard = attachCard;
        this.cameraCard = cameraCard;
        this.emojiCard = emojiCard;
        this.messageInput = messageInput;
        this.attachContainer = attachContainer;
        this.cameraContainer = cameraContainer;
        this.emojiContainer = emojiContainer;
        this.inputLayout = inputLayout;
        this.sendingOverlay = sendingOverlay;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.receiverLabel = receiverLabel;
        this.footerText = footerText;
        this.headerText = headerText;
    }

    public abstract void setViewModel(BaseFeedbackViewModel viewModel);

    public static ChatScreenBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows the usual LayoutInflater rule: true adds the inflated root to the
        // given parent at once, and false only uses the parent for layout parameters.
        return ViewDataBinding.<ChatScreenBase>inflateInternal(inflater, app.ui.R.layout.fragment_feedback, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
