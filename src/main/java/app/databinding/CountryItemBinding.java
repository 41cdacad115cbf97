/*
 * Abstract base binding for the item_country_selection layout. It holds final references to a
 * checkbox, a flag image, name and code texts, a card and the root layout, together with the
 * CountryModel variable that a concrete subclass binds through setCountryModel. Callers obtain
 * instances from the inflate methods, which hand the layout resource to
 * ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

import com.velvevex.eci.service.viewstatemodel.CountryModel;

public abstract class CountryItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final AppCompatImageView flagImageView;
    @NonNull
    public final AppCompatTextView nameView;
    @NonNull
    public final AppCompatTextView codeView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final LinearLayout rootLayout;
    @Bindable
    protected CountryModel countryModel;

    /**
     * View references arrive already resolved from the subclass. _localFieldCount tells the base
     * class how many observables the subclass may register.
     */
    protected CountryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatCheckBox checkBox, AppCompatImageView flagImageView,
            AppCompatTextView nameView, AppCompatTextView codeView, CardView cardView,
            LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.flagImageView = flagImageView;
        this.nameView = nameView;
        this.codeView = codeView;
        this.cardView = cardView;
        this.rootLayout = rootLayout;
    }

    /**
     * Null is accepted by the contract, so implementations must handle an unbound row.
     */
    public abstract void setCountryModel(@Nullable CountryModel countryModel);

    public static CountryItemBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Uses the default binding component registered with DataBindingUtil, so callers need not
        // supply one.
        return inflate(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CountryItemBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup viewGroup, boolean attachToParent,
                                             @Nullable Object bindingComponent) {
        // attachToParent decides whether the inflated root is added to viewGroup. The result is
        // cast to this binding type.
        return ViewDataBinding.<CountryItemBinding>inflateInternal(inflater, ResourceIds.LayoutRes.item_country_selection, viewGroup, attachToParent, bindingComponent);
    }
}
