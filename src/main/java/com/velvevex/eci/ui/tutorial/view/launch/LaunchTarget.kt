package com.velvevex.eci.ui.tutorial.view.launch

/**
 * Why the onboarding opens: [APP] is the first start of the app, which begins with the country
 * selection.
 */
enum class LaunchTarget {
    APP
}
