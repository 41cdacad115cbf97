package app.testing

import android.app.Activity
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import com.velvevex.mobile.app.R

/**
 * The program's navigation graph on the activity's content view, with its screens recorded
 * instead of opened, so a test can match a deep link and see where a click navigates.
 */
fun recordingNavController(activity: Activity): NavHostController =
    NavHostController(activity).apply {
        navigatorProvider.addNavigator("fragment", recorder("fragment"))
        navigatorProvider.addNavigator("dialog", recorder("dialog"))
        setGraph(R.navigation.main_nav_graph)
        Navigation.setViewNavController(activity.findViewById(android.R.id.content), this)
    }

private fun recorder(name: String) = object : Navigator<NavDestination>() {
    override fun createDestination() = NavDestination(name)
}
