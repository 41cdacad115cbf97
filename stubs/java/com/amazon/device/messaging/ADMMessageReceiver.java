/* Stand-in for Amazon Device Messaging (com.amazon.device.messaging), which no registry serves: the receiver hands ADM intents to the handler service, the service sorts them into the callbacks. */
package com.amazon.device.messaging;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class ADMMessageReceiver extends BroadcastReceiver {
    private final Class<? extends ADMMessageHandlerBase> handlerClass;

    public ADMMessageReceiver(Class<? extends ADMMessageHandlerBase> handlerClass) {
        this.handlerClass = handlerClass;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intent service = new Intent(intent);
        service.setComponent(new ComponentName(context, handlerClass));
        context.startService(service);
    }
}
