// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud:marketingcloudsdk),
// which no registry serves. A marketing/push service is not rebuilt: the inbox is held in memory
// and no message arrives from the cloud.
package com.salesforce.marketingcloud;

import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager;

public class MarketingCloudSdk {
    private static MarketingCloudSdk instance;

    private final InboxMessageManager inboxMessageManager = new InboxMessageManager();

    private MarketingCloudSdk() {
    }

    public static synchronized MarketingCloudSdk getInstance() {
        if (instance == null) {
            instance = new MarketingCloudSdk();
        }
        return instance;
    }

    public InboxMessageManager getInboxMessageManager() {
        return inboxMessageManager;
    }
}
