/*
 * Maps the cart module's one layout, fragment_checkout, to CheckoutFragmentBinding for androidx
 * data binding. A binding is returned only when both the layout id and the root tag match.
 * getLayoutId maps the tag back to the id, and null or 0 signals a layout from another module.
 */
package com.velvevex.mobile.shopping.cart;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.velvevex.mobile.app.R;
import databinding.CheckoutFragmentBinding;
import java.util.Collections;
import java.util.List;

/** The mapper of the shopping cart module: its checkout screen, fragment_checkout. */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base adapter mapper is this module's only declared dependency.
    return Collections.singletonList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    if (layoutId == R.layout.fragment_checkout) {
      if ("layout/fragment_checkout_0".equals(view.getTag())) {
        return new CheckoutFragmentBinding(bindingComponent, view);
      }
      // A matching id with a mismatched or null tag throws instead of returning null.
      throw new IllegalArgumentException("The tag for fragment_checkout is invalid. Received: " + view.getTag());
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // There is no multi-root layout, so this returns null for every id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Any tag other than this exact literal, null included, gives 0.
    return "layout/fragment_checkout_0".equals(tag) ? R.layout.fragment_checkout : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }
}
