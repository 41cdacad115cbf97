package app.salesforce

/**
 * Supplies the Marketing Cloud contact key that identifies the user in Salesforce events.
 */
interface ContactKeyProvider {
    val contactKey: String
}
