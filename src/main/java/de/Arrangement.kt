package de

/**
 * What the main activity takes from Koin under this name, and the app-update receiver hands the
 * app update to; nothing in the built app calls a member of it yet.
 */
class Arrangement
