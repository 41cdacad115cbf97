package logging

/** The app's log under its other package name; the class is [app.logging.Logger]. */
typealias Logger = app.logging.Logger
