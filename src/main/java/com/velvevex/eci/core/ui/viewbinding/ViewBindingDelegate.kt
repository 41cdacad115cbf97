/*
 * Builds a read-only Fragment property backed by ViewBindingProperty, passing this fragment along
 * with the rebind callback and the view-to-binding factory.
 */
package com.velvevex.eci.core.ui.viewbinding

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/**
 * Fragment 에서 View Binding 을 사용하기 위한 Delegate
 */
fun <T : ViewDataBinding> Fragment.viewDataBinding(
  rebindCallback: ((Int) -> T) -> Unit,
  factory: (View) -> T
): ReadOnlyProperty<Fragment, T> {
    return ViewBindingProperty(
        rebindCallback,
        this,
        factory
    )
}
