// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud:marketingcloudsdk),
// which no registry serves. A marketing/push service is not rebuilt: the inbox is held in memory
// and no message arrives from the cloud.
package com.salesforce.marketingcloud.messages.inbox;

import java.util.Date;
import java.util.Map;

public class InboxMessage {
    private final String id;
    private final String subject;
    private final String title;
    private final String alert;
    private final Date startDateUtc;
    private final Date endDateUtc;
    private final Map<String, String> customKeys;
    boolean read;
    boolean deleted;

    public InboxMessage(String id, String subject, String title, String alert, Date startDateUtc,
            Date endDateUtc, Map<String, String> customKeys) {
        this.id = id;
        this.subject = subject;
        this.title = title;
        this.alert = alert;
        this.startDateUtc = startDateUtc;
        this.endDateUtc = endDateUtc;
        this.customKeys = customKeys;
    }

    public String id() {
        return id;
    }

    public String subject() {
        return subject;
    }

    public String title() {
        return title;
    }

    public String alert() {
        return alert;
    }

    public Date startDateUtc() {
        return startDateUtc;
    }

    public Date endDateUtc() {
        return endDateUtc;
    }

    public Map<String, String> customKeys() {
        return customKeys;
    }

    public boolean read() {
        return read;
    }

    public boolean deleted() {
        return deleted;
    }
}
