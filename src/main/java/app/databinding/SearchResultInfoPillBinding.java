/*
 * Abstract binding for a search result info pill: a constraint layout root with four text views
 * exposed as public final fields, and a protected model slot. The constructor only stores the
 * views; setModel() is left to the concrete subclass, which decides how the model fills the four
 * texts.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velvevex.eci.service.viewstatemodel.search.SearchResultInfoPillModel;

public abstract class SearchResultInfoPillBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView firstTextView;
    public final AppCompatTextView secondTextView;
    public final AppCompatTextView thirdTextView;
    public final AppCompatTextView fourthTextView;
    /**
     * Stays null until setModel() assigns it in a subclass.
     */
    protected SearchResultInfoPillModel model;
    protected SearchResultInfoPillBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , AppCompatTextView firstTextView
        , AppCompatTextView secondTextView
        , AppCompatTextView thirdTextView
        , AppCompatTextView fourthTextView
        ) {
        super( _bindingComponent, _root, _localFieldCount
            );
        this.rootLayout = rootLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
    }
    /**
     * A subclass implementation is expected to store the model and schedule the rebind that writes
     * it into the views.
     */
    public abstract void setModel(SearchResultInfoPillModel model);

}
