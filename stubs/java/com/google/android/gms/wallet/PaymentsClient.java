// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which no registry serves.
// Google Pay is a payment service that can't run here: the stand-in answers "not ready to pay" and
// refuses every payment request, so no payment is ever made through it.
package com.google.android.gms.wallet;

import android.app.Activity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    PaymentsClient(Activity activity, Wallet.WalletOptions options) {
    }

    /** Google Pay is not available here, so the answer is always false. */
    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(false);
    }

    /** Every payment request is refused. */
    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        return Tasks.forException(new ApiException(
                new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Pay is not available")));
    }
}
