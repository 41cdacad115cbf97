// Stand-in for the shop's sign-in service (an OpenID Connect provider): a small HTTPS server on the
// loopback address with OpenID discovery, an authorization endpoint that signs in the stand-in's one
// test user and sends the browser back to the app's redirect URI with a code, a token endpoint
// (authorization code with PKCE, refresh token) and an end-session endpoint. Its certificate is
// self-signed for 127.0.0.1: trustedSslContext() is what a device that trusts it would use. Its
// fixed loopback port (PORT) is where the backend stand-in's country configuration names it.
package stubs.signin;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class SignInServer implements AutoCloseable {

    /** The port the backend stand-in's country configuration names it at (its SSO_ISSUER). */
    public static final int PORT = 8443;

    /** The one registered client: the app. */
    public static final String CLIENT_ID = "shop-app";
    public static final String CLIENT_SECRET = "shop-app-secret";
    /** The test user the authorization endpoint signs in. */
    public static final String USER_SSO_ID = "sso-4711";
    public static final int USER_CUSTOMER_NUMBER = 4711;

    private static final String KEY_STORE = "MIIEAAIBAzCCA6oGCSqGSIb3DQEHAaCCA5sEggOXMIIDkzCCASoGCSqGSIb3DQEHAaCCARsEggEXMIIBEzCCAQ8GCyqGSIb3DQEMCgECoIG9MIG6MGYGCSqGSIb3DQEFDTBZMDgGCSqGSIb3DQEFDDArBBQ6gQVRqC1668OtTJz7zayicaVzaAICJxACASAwDAYIKoZIhvcNAgkFADAdBglghkgBZQMEASoEEI4dHLPtFsyudJKY9RcxmAIEUPyD4uQ2sjaspIhC+7KvC9HQ2nn5LajQoxXsoONeALYMvYRXjITqzcNWMrOrHurhdkASBNHSykGHuYrKifw2OJKaabcEEXODE9Acruyv9+pAMUAwGwYJKoZIhvcNAQkUMQ4eDABzAGkAZwBuAGkAbjAhBgkqhkiG9w0BCRUxFAQSVGltZSAxNzk3MzA1ODQ0ODcxMIICYQYJKoZIhvcNAQcGoIICUjCCAk4CAQAwggJHBgkqhkiG9w0BBwEwZgYJKoZIhvcNAQUNMFkwOAYJKoZIhvcNAQUMMCsEFORVMTXGh9po3d5xlKzMVbcmysbdAgInEAIBIDAMBggqhkiG9w0CCQUAMB0GCWCGSAFlAwQBKgQQeJ1C2cm0sIDhG6auVbEGooCCAdC/Qkmm6bF9H4qpocofVQFTgr84WSeb67M7BMg1adldXzngbuJWnsRt6R5KkR8aFICNP9GcNLiGG1Z2JNUnzZSPiBWcmZnjy8b/NcT+AAtXZxBTaCHPZ3foq+RtskSAr+QP1LjxR15QRLSt/EaViaha89TgCO5kPa0WU2fusPXVs9B9jiMYXPfA24Q174FdHKY1HfRO0yQpahyd+aEhgRn4BDe2blXdA+duzrn2Szr8CDz9KSkx661WMuOS6alhM+eB68cTm6Y0OhQOmGBPi+OOBqIlgZBNIlmIQCStjBxk0kbs9bw79+6sIKxytpKf5GY80Dp8OkmKgQEVztdNu3YbTTUTR7m5goXr0ocqE4lqbhyvDVWdROwg5SwA5BU0VSjHrzDRz05cjdI/z08Vvu29EebMKNSHlwSkeCwGd1lU3XRI5zjkxLuxz7kk4jmD8tCnWmLKzajbgdw0UJaKMsi9mEnbyMxrEKmbxLgO+eF73aZZ5baU1F2A39Fgc2BN0VD5SGPkLerjfCvwU7Vgin3CdVJPeD0yhARKewIxCKGPiCr+ATf1FxJp3yc48MDlyrLFYoakVlaplNO7H66xY73sTTKl1OJLSBHWEoXzV4Ou3zBNMDEwDQYJYIZIAWUDBAIBBQAEIK4Y6yCbIQTisp/2T6A1lahmfxZhqBgRRxzalfgA+wZHBBQp1UDLa7UNZXgqiOl/nciP8LdrqwICJxA=";
    private static final char[] PASSWORD = "stand-in".toCharArray();

    private record Grant(String redirectUri, String nonce, String codeChallenge) {
    }

    private final ObjectMapper json = new ObjectMapper();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Grant> codes = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final HttpsServer server;

    private SignInServer(int port) throws IOException, GeneralSecurityException {
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore(), PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/sso/", this::handle);
    }

    /** Starts the server on the loopback address; port 0 takes a free port. */
    public static SignInServer start(int port) throws IOException, GeneralSecurityException {
        SignInServer signIn = new SignInServer(port);
        signIn.server.start();
        return signIn;
    }

    /** The issuer URL, the value of the SSO configuration's issuerUrl. */
    public String issuerUrl() {
        return issuerUrl(server.getAddress().getPort());
    }

    /** The issuer URL of the service on the loopback [port]. */
    public static String issuerUrl(int port) {
        return "https://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port + "/sso";
    }

    /** Starts it alone, on PORT unless a port is given. */
    public static void main(String[] args) throws IOException, GeneralSecurityException {
        SignInServer signIn = start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("Sign-in stand-in on " + signIn.issuerUrl());
    }

    /** A TLS context that trusts this server's certificate. */
    public static SSLContext trustedSslContext() throws IOException, GeneralSecurityException {
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keyStore());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(null, trust.getTrustManagers(), null);
        return ssl;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private static KeyStore keyStore() throws IOException, GeneralSecurityException {
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(new ByteArrayInputStream(Base64.getDecoder().decode(KEY_STORE)), PASSWORD);
        return store;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/sso".length());
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        try {
            switch (exchange.getRequestMethod() + " " + path) {
                case "GET /.well-known/openid-configuration" -> send(exchange, 200, discovery());
                case "GET /authorize" -> authorize(exchange, query);
                case "POST /token" -> token(exchange, form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                case "GET /logout" -> logout(exchange, query);
                default -> send(exchange, 404, error("not_found", path));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, error("invalid_request", String.valueOf(e.getMessage())));
        }
    }

    private ObjectNode discovery() {
        String issuer = issuerUrl();
        // The discovery document names a jwks_uri, but handle has no case for /jwks, so a GET
        // there gets the 404 JSON error in this stub, unlike an OpenID provider, which serves its
        // key set at that address.
        ObjectNode doc = json.createObjectNode()
                .put("issuer", issuer)
                .put("authorization_endpoint", issuer + "/authorize")
                .put("token_endpoint", issuer + "/token")
                .put("end_session_endpoint", issuer + "/logout")
                .put("jwks_uri", issuer + "/jwks");
        doc.putArray("response_types_supported").add("code");
        doc.putArray("subject_types_supported").add("public");
        doc.putArray("id_token_signing_alg_values_supported").add("none");
        doc.putArray("code_challenge_methods_supported").add("S256");
        return doc;
    }

    /** The browser's step: the test user is signed in and sent back with a one-time code. */
    private void authorize(HttpExchange exchange, Map<String, String> query) throws IOException {
        // No user is asked for credentials: any request with this client_id and response_type code
        // gets a code for the one test user at once. A real OpenID provider authenticates the user
        // before it issues a code. The redirect_uri is also taken as given, not matched against a
        // registered list as an OAuth 2.0 server does.
        if (!CLIENT_ID.equals(query.get("client_id")) || !"code".equals(query.get("response_type"))) {
            send(exchange, 400, error("unauthorized_client", "unknown client or response type"));
            return;
        }
        String code = randomToken();
        codes.put(code, new Grant(query.get("redirect_uri"), query.get("nonce"), query.get("code_challenge")));
        redirect(exchange, query.get("redirect_uri"), Map.of("code", code, "state", query.getOrDefault("state", "")));
    }

    private void token(HttpExchange exchange, Map<String, String> body) throws IOException {
        String basic = CLIENT_ID + ":" + CLIENT_SECRET;
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.equals("Basic " + Base64.getEncoder().encodeToString(basic.getBytes(StandardCharsets.UTF_8)))) {
            send(exchange, 401, error("invalid_client", "client authentication failed"));
            return;
        }
        String nonce = null;
        switch (body.getOrDefault("grant_type", "")) {
            case "authorization_code" -> {
                Grant grant = codes.remove(body.getOrDefault("code", ""));
                if (grant == null || !grant.redirectUri().equals(body.get("redirect_uri"))
                        || (grant.codeChallenge() != null && !grant.codeChallenge().equals(challenge(body.getOrDefault("code_verifier", ""))))) {
                    send(exchange, 400, error("invalid_grant", "unknown code, redirect URI or verifier"));
                    return;
                }
                nonce = grant.nonce();
            }
            case "refresh_token" -> {
                if (refreshTokens.remove(body.getOrDefault("refresh_token", "")) == null) {
                    send(exchange, 400, error("invalid_grant", "unknown refresh token"));
                    return;
                }
            }
            default -> {
                send(exchange, 400, error("unsupported_grant_type", body.get("grant_type")));
                return;
            }
        }
        String refreshToken = randomToken();
        refreshTokens.put(refreshToken, USER_SSO_ID);
        send(exchange, 200, json.createObjectNode()
                .put("access_token", randomToken())
                .put("token_type", "Bearer")
                .put("expires_in", 3600)
                .put("refresh_token", refreshToken)
                .put("id_token", idToken(nonce)));
    }

    /** Ends the user's session: their refresh tokens stop working. */
    private void logout(HttpExchange exchange, Map<String, String> query) throws IOException {
        refreshTokens.values().removeIf(USER_SSO_ID::equals);
        redirect(exchange, query.get("post_logout_redirect_uri"), Map.of("state", query.getOrDefault("state", "")));
    }

    /** An unsigned ID token of the test user for the app's client. */
    private String idToken(String nonce) throws IOException {
        long now = System.currentTimeMillis() / 1000;
        ObjectNode claims = json.createObjectNode()
                .put("iss", issuerUrl()).put("sub", USER_SSO_ID).put("aud", CLIENT_ID)
                .put("iat", now).put("exp", now + 3600)
                .put("sso_id", USER_SSO_ID).put("customer_number", String.valueOf(USER_CUSTOMER_NUMBER));
        if (nonce != null) {
            claims.put("nonce", nonce);
        }
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        return base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(json.writeValueAsBytes(claims)) + ".";
    }

    private static String challenge(String verifier) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(hash);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String randomToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private ObjectNode error(String code, String description) {
        return json.createObjectNode().put("error", code).put("error_description", description);
    }

    private void redirect(HttpExchange exchange, String target, Map<String, String> parameters) throws IOException {
        StringBuilder location = new StringBuilder(target).append(target.contains("?") ? '&' : '?');
        parameters.forEach((key, value) -> location.append(key).append('=')
                .append(URLEncoder.encode(value, StandardCharsets.UTF_8)).append('&'));
        location.setLength(location.length() - 1);
        exchange.getResponseHeaders().set("Location", location.toString());
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }

    private void send(HttpExchange exchange, int status, ObjectNode body) throws IOException {
        byte[] out = json.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                String[] parts = pair.split("=", 2);
                values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }
}
