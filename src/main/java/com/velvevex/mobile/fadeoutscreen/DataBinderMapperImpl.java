/*
 * Maps the fade-out module's single layout, compose_fragment, to ComposeFragmentBindingImpl for
 * androidx data binding. A binding is built only when both the layout id and the root tag match.
 * getLayoutId resolves that tag back to the id, and other input gives null or 0.
 */
package com.velvevex.mobile.fadeoutscreen;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.compose.ComposeFragmentBindingImpl;
import com.velvevex.mobile.app.R;
import java.util.Collections;
import java.util.List;

/** The mapper of the fade-out screen module: its one layout, compose_fragment, a ComposeView host. */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base adapter mapper is listed as this mapper's only dependency.
    return Collections.singletonList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    if (layoutId == R.layout.compose_fragment) {
      if ("layout/compose_fragment_0".equals(view.getTag())) {
        return new ComposeFragmentBindingImpl(bindingComponent, view);
      }
      // A matching id with a different tag, or a null tag, is an error rather than a null result.
      throw new IllegalArgumentException("The tag for compose_fragment is invalid. Received: " + view.getTag());
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // The layout has a single root, so this returns null for every id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Any tag other than the exact literal, null included, gives 0.
    return "layout/compose_fragment_0".equals(tag) ? R.layout.compose_fragment : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }
}
