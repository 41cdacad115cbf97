package app.testing

/**
 * Firebase's session client, started by an activity's lifecycle, finds no session service under
 * Robolectric and fails on its own thread, where Crashlytics' handler would end the test JVM: those
 * failures are let go, every other one reaches the handler that was installed before.
 */
fun ignoreFirebaseSessionsFailures() {
    val crashHandler = Thread.getDefaultUncaughtExceptionHandler()
    Thread.setDefaultUncaughtExceptionHandler { thread, error ->
        if (error.stackTrace.none { it.className.startsWith("com.google.firebase.sessions.") }) {
            crashHandler?.uncaughtException(thread, error)
        }
    }
}
