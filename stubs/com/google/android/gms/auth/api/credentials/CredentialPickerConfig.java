// Stand-in for Google Play services credentials (com.google.android.gms.auth.api): Play services cannot be had here.
package com.google.android.gms.auth.api.credentials;

public final class CredentialPickerConfig {
    public @interface Prompt {
        int CONTINUE = 1;
    }

    private CredentialPickerConfig() {
    }

    public static final class Builder {
        /**
         * The prompt is not kept.
         */
        public Builder setPrompt(int prompt) {
            return this;
        }

        public CredentialPickerConfig build() {
            return new CredentialPickerConfig();
        }
    }
}
