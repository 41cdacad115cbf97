package app.base

/**
 * Common supertype of the app's repositories and use cases.
 */
abstract class BaseRepository
