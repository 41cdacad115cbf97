package app.auth.sso;

/**
 * The SSO client's settings as the backend configuration hands them over and SsoConfigStore keeps
 * them: client credentials, the session API key, the issuer, scope and the two redirect callbacks.
 */
public final class SsoConfig {
    private final String clientSecret;
    private final String clientId;
    private final String createSessionApiKey;
    private final String issuerUrl;
    private final String scope;
    private final String redirectUrlCallback;
    private final String logoutRedirectCallback;

    public SsoConfig(String clientSecret, String clientId, String createSessionApiKey, String issuerUrl,
                     String scope, String redirectUrlCallback, String logoutRedirectCallback) {
        this.clientSecret = clientSecret;
        this.clientId = clientId;
        this.createSessionApiKey = createSessionApiKey;
        this.issuerUrl = issuerUrl;
        this.scope = scope;
        this.redirectUrlCallback = redirectUrlCallback;
        this.logoutRedirectCallback = logoutRedirectCallback;
    }

    public String getClientSecret() { return clientSecret; }

    public String getClientId() { return clientId; }

    public String getCreateSessionApiKey() { return createSessionApiKey; }

    public String getIssuerUrl() { return issuerUrl; }

    public String getScope() { return scope; }

    public String getRedirectUrlCallback() { return redirectUrlCallback; }

    public String getLogoutRedirectCallback() { return logoutRedirectCallback; }
}
