/*
 * Declares the bound views of the product reminder layout (a card with three images, a container,
 * left and right panels, a title and a subtitle) and the bindable reminder model that a generated
 * subclass applies to them. The inflate methods build the binding from LayoutIds.productReminder
 * through the data binding runtime, which passes the views found in the inflated layout to the
 * constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvevex.eci.service.viewstatemodel.ProductReminderModel;

import app.resources.LayoutIds;

public abstract class ProductReminderBinding extends ViewDataBinding {

    @Bindable
    protected ProductReminderModel mReminder;
    @NonNull
    public final CardView card;
    @NonNull
    public final AppCompatImageView mainImage;
    @NonNull
    public final AppCompatImageView secondaryImage;
    @NonNull
    public final AppCompatImageView tertiaryImage;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RelativeLayout leftPanel;
    @NonNull
    public final RelativeLayout rightPanel;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Views are stored exactly as the subclass passes them in, and localFieldCount goes to the
     * base class, which sizes its observed-field tracking with it.
     */
    protected ProductReminderBinding(Object bindingComponent, View root, int localFieldCount
            , CardView card, AppCompatImageView mainImage
            , AppCompatImageView secondaryImage, AppCompatImageView tertiaryImage
            , LinearLayout container
            , RelativeLayout leftPanel, RelativeLayout rightPanel
            , AppCompatTextView titleText, AppCompatTextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.mainImage = mainImage;
        this.secondaryImage = secondaryImage;
        this.tertiaryImage = tertiaryImage;
        this.container = container;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static ProductReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, so callers without a custom component can use
        // this short overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProductReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the inflated view is not added to root; root may be null.
        return inflateInternal(inflater, LayoutIds.productReminder, root, attachToRoot, component);
    }

    /**
     * The nullable annotation allows clearing the reminder by passing null.
     */
    public abstract void setReminder(@Nullable ProductReminderModel reminder);
}
