// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which no registry serves.
// Google Pay is a payment service that can't run here: the stand-in answers "not ready to pay" and
// refuses every payment request, so no payment is ever made through it.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;
    private static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

    private AutoResolveHelper() {
    }

    /** Hands the task's outcome to the activity's onActivityResult under requestCode. */
    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(done -> {
            Intent data = new Intent();
            int resultCode;
            if (done.isSuccessful()) {
                T result = done.getResult();
                if (result instanceof PaymentData) {
                    data.putExtra(PaymentData.EXTRA, ((PaymentData) result).toJson());
                }
                resultCode = Activity.RESULT_OK;
            } else {
                Exception error = done.getException();
                Status status = error instanceof ApiException
                        ? ((ApiException) error).getStatus()
                        : new Status(CommonStatusCodes.INTERNAL_ERROR, error == null ? null : error.getMessage());
                data.putExtra(EXTRA_STATUS, status);
                resultCode = status.getStatusCode() == CommonStatusCodes.CANCELED ? Activity.RESULT_CANCELED : RESULT_ERROR;
            }
            try {
                activity.createPendingResult(requestCode, data, PendingIntent.FLAG_ONE_SHOT)
                        .send(activity, resultCode, data);
            } catch (PendingIntent.CanceledException ignored) {
                // The activity is gone; nobody waits for the result.
            }
        });
    }

    public static Status getStatusFromIntent(Intent data) {
        return data == null ? null : data.getParcelableExtra(EXTRA_STATUS);
    }
}
