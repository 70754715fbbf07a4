/*
 * Stand-in for com.google.android.gms.auth.api.identity.BeginSignInRequest (play-services-auth): what
 * a One Tap sign-in asks for (saved passwords, a Google ID token for a server client id, automatic
 * choice). The stand-in client does not read it.
 */
package com.google.android.gms.auth.api.identity;

/**
 * Only the ID-token options can be read back in this stub; the library's request also exposes its
 * password options and auto-select flag.
 */
public final class BeginSignInRequest {
    private final PasswordRequestOptions passwordRequestOptions;
    private final GoogleIdTokenRequestOptions googleIdTokenRequestOptions;
    private final boolean autoSelectEnabled;

    private BeginSignInRequest(Builder builder) {
        passwordRequestOptions = builder.passwordRequestOptions;
        googleIdTokenRequestOptions = builder.googleIdTokenRequestOptions;
        autoSelectEnabled = builder.autoSelectEnabled;
    }

    public static Builder builder() {
        return new Builder();
    }

    public GoogleIdTokenRequestOptions getGoogleIdTokenRequestOptions() {
        return googleIdTokenRequestOptions;
    }

    public static final class Builder {
        private PasswordRequestOptions passwordRequestOptions;
        private GoogleIdTokenRequestOptions googleIdTokenRequestOptions;
        private boolean autoSelectEnabled;

        public Builder setPasswordRequestOptions(PasswordRequestOptions options) {
            passwordRequestOptions = options;
            return this;
        }

        public Builder setGoogleIdTokenRequestOptions(GoogleIdTokenRequestOptions options) {
            googleIdTokenRequestOptions = options;
            return this;
        }

        public Builder setAutoSelectEnabled(boolean enabled) {
            autoSelectEnabled = enabled;
            return this;
        }

        public BeginSignInRequest build() {
            return new BeginSignInRequest(this);
        }
    }

    /**
     * Its supported flag has no getter here, unlike the library's class.
     */
    public static final class PasswordRequestOptions {
        private final boolean supported;

        private PasswordRequestOptions(boolean supported) {
            this.supported = supported;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private boolean supported;

            public Builder setSupported(boolean supported) {
                this.supported = supported;
                return this;
            }

            public PasswordRequestOptions build() {
                return new PasswordRequestOptions(supported);
            }
        }
    }

    /**
     * Only the server client id is readable here; the supported and filter flags stay hidden,
     * though the library exposes them.
     */
    public static final class GoogleIdTokenRequestOptions {
        private final boolean supported;
        private final String serverClientId;
        private final boolean filterByAuthorizedAccounts;

        private GoogleIdTokenRequestOptions(Builder builder) {
            supported = builder.supported;
            serverClientId = builder.serverClientId;
            filterByAuthorizedAccounts = builder.filterByAuthorizedAccounts;
        }

        public static Builder builder() {
            return new Builder();
        }

        public String getServerClientId() {
            return serverClientId;
        }

        public static final class Builder {
            private boolean supported;
            private String serverClientId;
            private boolean filterByAuthorizedAccounts = true;

            public Builder setSupported(boolean supported) {
                this.supported = supported;
                return this;
            }

            public Builder setServerClientId(String serverClientId) {
                this.serverClientId = serverClientId;
                return this;
            }

            public Builder setFilterByAuthorizedAccounts(boolean filter) {
                filterByAuthorizedAccounts = filter;
                return this;
            }

            public GoogleIdTokenRequestOptions build() {
                return new GoogleIdTokenRequestOptions(this);
            }
        }
    }
}
