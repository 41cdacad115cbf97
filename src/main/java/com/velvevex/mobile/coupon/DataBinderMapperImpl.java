/*
 * Maps the voucher module's two layouts to their binding classes for androidx data binding.
 * getDataBinder matches the layout id first and then the root view's tag, so a view inflated from
 * another layout is rejected. getLayoutId maps the other way, from tag to id. The results null and
 * 0 mean the layout is not one of this module's.
 */
package com.velvevex.mobile.coupon;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.voucher.ui.VoucherItemBinding;
import com.velvevex.mobile.app.R;
import databinding.FragmentVoucherListBinding;
import java.util.Collections;
import java.util.List;

/** The mapper of the voucher module: the voucher list screen and its voucher row. */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The library's base adapter mapper is declared as a dependency, so it is collected alongside
    // this one.
    return Collections.singletonList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    if (layoutId == R.layout.fragment_voucher_list) {
      // The tag must match exactly; for example, a view whose tag is null throws.
      if ("layout/fragment_voucher_list_0".equals(view.getTag())) {
        return new FragmentVoucherListBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for fragment_voucher_list is invalid. Received: " + view.getTag());
    }
    if (layoutId == R.layout.item_voucher) {
      if ("layout/item_voucher_0".equals(view.getTag())) {
        return new VoucherItemBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for item_voucher is invalid. Received: " + view.getTag());
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // No layout here has several roots, so this returns null for every id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/fragment_voucher_list_0".equals(tag)) {
      return R.layout.fragment_voucher_list;
    }
    // For example, "layout/item_voucher_0" gives R.layout.item_voucher, and any other tag, null
    // included, gives 0. Calling equals on the literal keeps a null tag safe.
    return "layout/item_voucher_0".equals(tag) ? R.layout.item_voucher : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only local id 0 has a name, "_all"; every other id gives null.
    return localId == 0 ? "_all" : null;
  }
}
