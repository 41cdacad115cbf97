/*
 * Returns the fragment's host activity on each call; requireActivity throws when the fragment is
 * not attached.
 */
package com.velvevex.mobile.store.finder.ui.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class RequireActivityProvider(private val fragment: Fragment): () -> FragmentActivity {

    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
