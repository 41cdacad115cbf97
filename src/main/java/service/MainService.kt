package service

/**
 * The main activity's service that it takes from Koin; nothing in the app calls a member of it yet.
 */
class MainService
