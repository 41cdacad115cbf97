package appsupport

/**
 * The app's support service that the main activity takes from Koin (app.di12.AppModule registers
 * it); nothing in the app calls a member of it yet.
 */
class AppSupportService
