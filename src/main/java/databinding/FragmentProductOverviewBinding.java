/*
 * Binds fragment_product_overview without tags or a mapping pass: inflate inflates the layout, and
 * the constructor finds the three views by id. The view model is a plain stored value with a
 * getter and a setter. Since no view reads it, hasPendingBindings reports nothing pending,
 * executeBindings does nothing and setVariable accepts no variable.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvevex.eci.ui.product.overview.viewmodel.ProductOverviewViewModel;

import res.R;

/**
 * Binding of the product overview page's layout fragment_product_overview, written plainly in the
 * shape the overview fragment reads it: the product list, the anchor bar and the filter container
 * by id, and the overview's view model as its variable.
 */
public class FragmentProductOverviewBinding extends ViewDataBinding {

  @NonNull public final RecyclerView productsRecyclerView;
  @NonNull public final ComposeView composeAnchorView;
  @NonNull public final View filterContainer;

  @Nullable private ProductOverviewViewModel viewModel;

  protected FragmentProductOverviewBinding(@NonNull View root) {
    // Passes no binding component and no observed fields, since nothing is bound.
    super(null, root, 0);
    // The fields are @NonNull, but findViewById returns null when an id is absent, so the layout
    // must contain all three ids.
    productsRecyclerView = root.findViewById(R.id.productsRecyclerView);
    composeAnchorView = root.findViewById(R.id.compose_anchor_view);
    filterContainer = root.findViewById(R.id.filterContainer);
  }

  @NonNull
  public static FragmentProductOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflated view goes straight to the constructor. With attachToRoot true and a parent
    // given, inflate returns the parent instead, and the lookups then search that parent.
    return new FragmentProductOverviewBinding(inflater.inflate(R.layout.fragment_product_overview, root, attachToRoot));
  }

  @Nullable public ProductOverviewViewModel getViewModel() {
    return viewModel;
  }

  public void setViewModel(@Nullable ProductOverviewViewModel viewModel) {
    // Storing the model requests no rebind.
    this.viewModel = viewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
