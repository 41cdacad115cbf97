/*
 * Binds the list and container views of a BaseProductListFragment from an inflated view, and
 * clears them on unbind. The constructor throws if either id is missing or holds a view of the
 * wrong type.
 */
package com.velvevex.eci.old.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvevex.eci.old.ui.views.LidlRecyclerView;

import de.cydavia.mobile.R;

public class BaseProductListFragment_ViewBinding implements Unbinder {
    private BaseProductListFragment target;

    public BaseProductListFragment_ViewBinding(BaseProductListFragment target, View source) {
        this.target = target;

        target.rvProductsList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvProductsList'", LidlRecyclerView.class);
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rlContainer, "field 'rlContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BaseProductListFragment target = this.target;
        // Because target is cleared on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvProductsList = null;
        target.rlContainer = null;
    }
}
