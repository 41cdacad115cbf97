/*
 * Abstract binding for the country-selection header layout. It holds final references to the
 * header's views, one of which is a nested CountryItemBinding rather than a plain view, and
 * declares one countryModel variable through an abstract setter and a protected field. Its two
 * static inflate methods inflate R.layout.item_country_selection_header and return the result cast
 * to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;

import com.velvevex.eci.service.viewstatemodel.CountryModel;

public abstract class CountryHeaderBinding extends ViewDataBinding {
    /**
     * A nested binding, so the item's own views and variables are reached through this reference
     * instead of through this class.
     */
    public final CountryItemBinding itemBinding;

    public final LinearLayout container;

    public final AppCompatTextView nameText;

    public final AppCompatTextView languageText;

    public final AppCompatTextView windowTitle;

    /**
     * Stores the five references unchanged; the local field count goes straight to
     * ViewDataBinding.
     */
    protected CountryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CountryItemBinding itemBinding
        , LinearLayout container
        , AppCompatTextView nameText
        , AppCompatTextView languageText
        , AppCompatTextView windowTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemBinding = itemBinding;
        this.container = container;
        this.nameText = nameText;
        this.languageText = languageText;
        this.windowTitle = windowTitle;
    }
    public abstract void setCountryModel(CountryModel countryModel);
    /**
     * Starts null until a model is assigned.
     */
    protected CountryModel mCountryModel;
    /**
     * Uses the default component. The cast requires R.layout.item_country_selection_header to be bound to this
     * class.
     */
    public static CountryHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CountryHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // A non-null root with attachToRoot false only supplies layout params, so the caller must
        // add the returned root view to a parent itself.
        return ((CountryHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_country_selection_header, root, attachToRoot, component));
    }
}
