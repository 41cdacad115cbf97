/*
 * Declares the typed view references and the view model variable of the search results layout. A
 * generated subclass implements setViewModel and fills the fields, and the static inflate method
 * creates that subclass from the layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvevex.mobile.app.R;

import app.ui.binding4.ToolbarScreenBinding;
import search2.SearchResultsViewModel;

/**
 * Binding of fragment_search_product_overview, the search results screen: the included toolbar and
 * the result list, with the results view model as its variable.
 */
public abstract class ResultsLayoutBinding extends ViewDataBinding {
    public final RecyclerView resultList;
    public final ToolbarScreenBinding toolbarBinding;
    /**
     * Written only through the subclass's setViewModel; getViewModel returns it, and it stays null
     * until a model is set.
     */
    protected SearchResultsViewModel mViewModel;

    protected ResultsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView resultList, ToolbarScreenBinding toolbarBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.resultList = resultList;
        this.toolbarBinding = toolbarBinding;
    }

    public abstract void setViewModel(SearchResultsViewModel viewModel);

    public SearchResultsViewModel getViewModel() {
        return mViewModel;
    }

    public static ResultsLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The explicit type argument gives the result its type, so no cast is written, but a
        // layout bound to another class still fails at run time.
        return ViewDataBinding.<ResultsLayoutBinding>inflateInternal(inflater, R.layout.fragment_search_product_overview,
            root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
