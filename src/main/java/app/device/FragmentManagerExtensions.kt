/*
 * Shortcuts for running and committing fragment transactions built in a lambda.
 */
package app.device

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * The transaction the block returns is the one committed.
 */
fun FragmentManager.commit(func: FragmentTransaction.() -> (FragmentTransaction)) {
    this.beginTransaction().func().commit()
}

fun FragmentManager.replaceFragment(@IdRes containerViewId: Int, fragment: Fragment) {
    // Replace removes every fragment already in the container. A plain commit runs the change
    // later, not immediately.
    commit { replace(containerViewId, fragment) }
}
