/*
 * Enumerates four start destinations: landing page, login, register and logout.
 */
package app.navigation

enum class StartDestination {
    LandingPage,
    Login,
    Register,
    Logout
}
