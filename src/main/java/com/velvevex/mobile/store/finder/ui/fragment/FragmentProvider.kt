/*
 * Returns the same wrapped fragment on every invocation.
 */
package com.velvevex.mobile.store.finder.ui.fragment

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment): () -> Fragment {

    override fun invoke(): Fragment = fragment
}
