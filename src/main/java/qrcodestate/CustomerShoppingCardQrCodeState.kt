package qrcodestate

/**
 * What the customer card QR code screen shows: the introduction before a card exists, the card
 * opened from the start page's quick access, or the cards with their edit actions.
 */
enum class CustomerShoppingCardQrCodeState {
    ONBOARDING,
    QUICK_ACCESS,
    DEFAULT,
}
