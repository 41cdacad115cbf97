package app.errors

/**
 * A failed backend call, reported to Crashlytics; the message carries the call's details.
 */
class ApiErrorException(message: String) : Exception(message)
