// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which no registry serves.
// Google Pay is a payment service that can't run here: the stand-in answers "not ready to pay" and
// refuses every payment request, so no payment is ever made through it.
package com.google.android.gms.wallet;

public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_TEST = 3;

    private WalletConstants() {
    }
}
