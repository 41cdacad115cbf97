/*
 * Carries one push message, its text, the date it should fire and its target country, through
 * plain getters and setters with no validation.
 */
package de.cydavia.mobile.model;

import java.util.Date;

public class PushMessage
{

    private long pushMessageId;
    private String message;
    private Date fireDate;
    private Country country;


    public Country getCountry() {
        return country;
    }


    public void setCountry(final Country country) {
        this.country = country;
    }


    public long getPushMessageId() {
        return pushMessageId;
    }


    public void setPushMessageId(final long pushMessageId) {
        this.pushMessageId = pushMessageId;
    }


    public String getMessage() {
        return message;
    }


    public void setMessage(final String message) {
        this.message = message;
    }


    public Date getFireDate() {
        return fireDate;
    }


    /**
     * The Date is stored as given, not copied, so later changes to the caller's Date object also
     * change this message's fire date.
     */
    public void setFireDate(final Date fireDate) {
        this.fireDate = fireDate;
    }
}
