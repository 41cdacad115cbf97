/*
 * Lists the four consent kinds that a SelectionModel can carry as its type.
 */
package app.selection

enum class ConsentType {
    APP_OPTIMIZATION,
    EVALUATION_AND_USAGE,
    PERSONALIZED_PUSHS,
    TRANSFER_COOKIE_CONSENT,
}
