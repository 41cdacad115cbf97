/*
 * Wraps a failed campaign request by appending the caught exception's text to the message; the
 * exception is not passed on as the cause.
 */
package app.campaign

class CampaignRequestException(
    exception: Exception,
) : Exception("Campaign Request failed. $exception")
