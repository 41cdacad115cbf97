// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud:marketingcloudsdk),
// which no registry serves. A marketing/push service is not rebuilt: the inbox is held in memory
// and no message arrives from the cloud; messages come only from addMessage (a test's own call).
package com.salesforce.marketingcloud.messages.inbox;

import java.util.ArrayList;
import java.util.List;

public class InboxMessageManager {
    private final List<InboxMessage> messages = new ArrayList<>();

    /** A message arriving from the cloud; here a test's own call delivers it. */
    public synchronized void addMessage(InboxMessage message) {
        messages.add(message);
    }

    /** The messages not deleted, in arrival order. */
    public synchronized List<InboxMessage> getMessages() {
        List<InboxMessage> list = new ArrayList<>();
        for (InboxMessage message : messages) {
            if (!message.deleted) list.add(message);
        }
        return list;
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (InboxMessage message : messages) {
            if (!message.deleted && !message.read) count++;
        }
        return count;
    }

    public synchronized void setMessageRead(String id) {
        for (InboxMessage message : messages) {
            if (message.id().equals(id)) message.read = true;
        }
    }

    public synchronized void deleteMessage(String id) {
        for (InboxMessage message : messages) {
            if (message.id().equals(id)) message.deleted = true;
        }
    }

    public synchronized void markAllMessagesDeleted() {
        for (InboxMessage message : messages) {
            message.deleted = true;
        }
    }
}
