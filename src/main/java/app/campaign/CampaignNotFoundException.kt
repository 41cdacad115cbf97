/*
 * Signals that no campaign matched the given id, and puts that id into the message.
 */
package app.campaign

class CampaignNotFoundException(
    campaignId: String,
) : Exception("Campaign $campaignId could not be found.")
