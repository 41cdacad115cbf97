/*
 * Caches a fragment's data binding, which comes from one of two places: the factory run on the
 * fragment's existing view, or a layout-id inflater handed to the rebind callback at construction.
 * Both paths write the same cached field, and getValue returns it while it is set. Lifecycle
 * observers clear the cache when a view lifecycle is destroyed, so the next read binds the newer
 * view.
 */
package com.velvevex.eci.core.ui.viewbinding

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class ViewBindingProperty<T: ViewDataBinding> (
    rebindCallback: ((Int) -> T) -> Unit,
    private val fragment: Fragment,
    private val factory: (View) -> T,
): ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    private fun setBinding(b: T?) {
        this.binding = b
    }

    init {
        // The callback receives the inflater during construction, before any view exists, so it
        // must not call it there.
        rebindCallback(createInflater())

      fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Each non-null view lifecycle owner gets an observer that clears the cached binding
            // when that view is destroyed.
            private val viewLifecycleOwnerLiveDataObserver = Observer<LifecycleOwner?> { viewLifecycleOwner ->
                viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        setBinding(null)
                    }
                })
            }

            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observeForever(viewLifecycleOwnerLiveDataObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.removeObserver(viewLifecycleOwnerLiveDataObserver)
            }
        })
    }

    fun createInflater(): (Int) -> T {
        return {
            // Inflates the layout id, attaching it to fragment.view, which must be a non-null
            // ViewGroup, and caches the result.
            DataBindingUtil.inflate<T>(fragment.layoutInflater, it, fragment.view as ViewGroup, true).also { binding -> setBinding(binding) }
        }
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        if (binding != null) return binding!!

        val view = fragment.requireView()
        return factory(view).also {
            if (fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                this.binding = it
            }
        }
    }


}
