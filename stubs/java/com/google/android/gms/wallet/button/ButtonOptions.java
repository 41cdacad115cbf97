// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which no registry serves.
// Google Pay is a payment service that can't run here: the stand-in answers "not ready to pay" and
// refuses every payment request, so no payment is ever made through it.
package com.google.android.gms.wallet.button;

public final class ButtonOptions {
    int buttonTheme = 1;
    int buttonType = 1;
    int cornerRadius;
    String allowedPaymentMethods;

    private ButtonOptions() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final ButtonOptions options = new ButtonOptions();

        public Builder setButtonTheme(int buttonTheme) {
            options.buttonTheme = buttonTheme;
            return this;
        }

        public Builder setButtonType(int buttonType) {
            options.buttonType = buttonType;
            return this;
        }

        public Builder setCornerRadius(int cornerRadius) {
            options.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setAllowedPaymentMethods(String allowedPaymentMethods) {
            options.allowedPaymentMethods = allowedPaymentMethods;
            return this;
        }

        public ButtonOptions build() {
            return options;
        }
    }
}
