// Stand-in for the shop's backend (mobile server, Mindshift cart API with its payment methods and
// one-click checkout, store finder and store stock): a small local HTTP server on the loopback
// address that serves the paths the app's Retrofit interfaces call, with real logic over the small
// data set of ShopData. Start it alone with `main [port]`; point BASE_URL_MOBILE_SERVER at
// mobileServerBaseUrl().
package stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import stubs.signin.SignInServer;

/**
 * Answers the app's backend calls over HTTP on the loopback address. Each request has its optional
 * mobile-server prefix cut off and is matched against the routes in the order defineRoutes
 * registers them; the matching handler builds a Jackson tree from the ShopData tree, which is
 * parsed once and shared. Handlers also read and change in-memory state: carts keyed by session,
 * units sold (which reorders the best sellers), search counts (which feed the suggestions),
 * recorded posts, placed orders and issued bearer tokens. Call start to get a running server, take
 * its URL from mobileServerBaseUrl and close it to stop. signInAt may change the issuer at any
 * time, and later country and configuration answers name the new one.
 */
public final class BackendServer implements AutoCloseable {

    /** The mobile server is addressed as <base>/Mobile-Server/service/<api>/; the rest lives at the root. */
    private static final Pattern PREFIX = Pattern.compile("^/(Mobile-Server/service/[^/]+/)?");
    /**
     * Page length for the campaign pages and for the paging links that searchPath builds; a
     * search's own limit comes from its path.
     */
    private static final int PAGE_SIZE = 50;

    /**
     * Parses request bodies and the shop data, and writes response trees to bytes.
     */
    private final ObjectMapper json = new ObjectMapper();
    private final JsonNodeFactory nodes = JsonNodeFactory.instance;
    /**
     * Parsed once at construction and shared by every request, so nodes from it can be compared by
     * identity, as isDealOfTheDay and recommendations do.
     */
    private final JsonNode data;
    private final HttpServer server;
    /**
     * Tried in registration order: the first route whose pattern matches the whole remaining path
     * and whose method pattern matches the request method answers.
     */
    private final List<Route> routes = new ArrayList<>();
    /**
     * Keyed by session key (a cookie value or the cartid parameter); each cart also has its own
     * id, which knownCart matches as well.
     */
    private final Map<String, Cart> carts = new ConcurrentHashMap<>();
    /**
     * Units added per ERP number, summed over all carts and never lowered, so removing items does
     * not undo a sale; bySales ranks by it.
     */
    private final Map<String, Integer> sold = new ConcurrentHashMap<>();
    /**
     * How often each unfiltered first-page query was searched, trimmed and lower-cased; suggest
     * lists the most frequent ones when its query is empty.
     */
    private final Map<String, Integer> searched = new ConcurrentHashMap<>();
    /**
     * Guarded by synchronizing on the list itself, as orders is too.
     */
    private final List<JsonNode> received = new ArrayList<>();
    private final List<JsonNode> orders = new ArrayList<>();
    /**
     * Every token that accessToken has issued; none is ever removed or expires.
     */
    private final Set<String> accessTokens = ConcurrentHashMap.newKeySet();
    /**
     * The first cart is cart-1001, since incrementAndGet runs before the id is used.
     */
    private final AtomicInteger cartIds = new AtomicInteger(1000);
    /** The issuer of the shop's sign-in service that the configuration names: the sign-in stand-in on its port, or signInAt's. */
    private volatile String signInIssuer = SignInServer.issuerUrl(SignInServer.PORT);

    /**
     * One matched request: path is the route's matcher, query the decoded URL parameters, body the
     * parsed JSON or form (an empty object for an empty body), and base the URL prefix the client
     * used, ending in a slash, for links back to this server.
     */
    private record Request(String method, Matcher path, Map<String, String> query, HttpExchange exchange,
                           JsonNode body, String base) {
        /**
         * Decodes one capture, so an escaped slash or space inside a segment arrives as that
         * character; callers read an optional group from path() first, because decoding a group
         * that did not take part throws.
         */
        String group(int index) {
            return URLDecoder.decode(path.group(index), StandardCharsets.UTF_8);
        }

        /**
         * A missing header gives "", so callers can test isBlank or run a regex without a null
         * check.
         */
        String header(String name) {
            String value = exchange.getRequestHeaders().getFirst(name);
            return value == null ? "" : value;
        }
    }

    /**
     * A null body is sent with no content, a binary node as PNG bytes, a POJO node as HTML and any
     * other node as JSON (see handle).
     */
    private record Response(int status, JsonNode body) {
    }

    /**
     * methods is a regex over the HTTP method, e.g. "GET|POST"; path must match the whole part
     * after the prefix, which has no leading slash.
     */
    private record Route(String methods, Pattern path, Function<Request, Response> handler) {
    }

    /**
     * items maps ERP number to quantity in insertion order, which is the line order in cartJson;
     * changeItem keeps every stored quantity between 1 and 10.
     */
    private static final class Cart {
        final String id;
        /**
         * cartJson also falls back to de when the stored code names no country.
         */
        String country = "de";
        String coupon = "";
        /**
         * Stays 0 until a cart change posts a customer number; cartByCustomer finds carts by it.
         */
        long customerNumber;
        final Map<String, Integer> items = new LinkedHashMap<>();

        Cart(String id) {
            this.id = id;
        }
    }

    /**
     * HttpServer.create binds the socket here, so a port in use fails at construction; nothing is
     * answered until start calls server.start.
     */
    private BackendServer(int port) throws IOException {
        data = json.readTree(ShopData.JSON);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        defineRoutes();
    }

    /** Starts the server on the loopback address; port 0 takes a free port. */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    /**
     * The bound port, which is how a caller learns the port the system chose when start was given
     * 0.
     */
    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for the koin property BASE_URL_MOBILE_SERVER (the app appends /Mobile-Server/service/<api>/). */
    /** The bodies of the posted feedback and registrations, in the order they came. */
    public List<JsonNode> received() {
        // Copies under the lock, so the caller can iterate while record keeps adding.
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The one-click orders placed, in the order they came. */
    public List<JsonNode> orders() {
        synchronized (orders) {
            return new ArrayList<>(orders);
        }
    }

    /** Names the sign-in service at issuerUrl in the countries' configuration (its SSO entries). */
    public void signInAt(String issuerUrl) {
        // The field is volatile, so the next country or configuration answer on a server thread
        // names this issuer; null drops the sign-in entries from the configuration.
        signInIssuer = issuerUrl;
    }

    /**
     * No trailing slash and no prefix; its host part is also what handle uses when a request has
     * no Host header.
     */
    public String mobileServerBaseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port();
    }

    @Override
    public void close() {
        // A delay of 0 stops the server at once, without waiting for exchanges still in progress.
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        // With no argument the port is 0, so the system picks a free one and the printed URL shows
        // which.
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Shop backend stand-in on " + backend.mobileServerBaseUrl());
    }

    /**
     * Each pattern must match the whole path after the prefix (handle calls matches), and its
     * groups are numbered as the handler's group(n) calls expect.
     */
    private void defineRoutes() {
        // The empty path: the bare prefix or the server root, answered as the online check.
        route("GET", "", this::onlineCheck);
        route("POST", "countryService/countries/([^/]+)", this::countries);
        route("GET", "countryService/country/([^/]+)/([^/]+)", this::country);
        // Group 3 is optional: without it the country's recalls are listed, with it only that
        // recall is returned.
        route("GET", "lanteDexService/([^/]+)/lanteDex/([^/]+)(?:/([^/]+))?", this::recalls);
        route("GET", "containerService/([^/]+)/appLinkContainer/([^/]+)/moreSection", this::appLinks);
        route("GET", "configurationService/([^/]+)", this::configuration);
        route("GET", "translationService/([^/]+)/detailedClientTranslation/ANDROID", this::translations);
        route("POST", "staticPageService/([^/]+)/staticPagesByIds", this::staticPages);
        route("GET", "emergencyMessageService/([^/]+)/emergencyMessages/([^/]+)", this::emergencyMessages);
        route("POST", "internalUrlResolveService/([^/]+)/resolve/([^/]+)", this::resolveUrl);
        route("POST", "internalUrlResolveService/([^/]+)/resolveSearchUrl/([^/]+)", this::resolveSearchUrl);
        // A POST carries the filter Params in its body; a GET has an empty body and so no filters.
        route("GET|POST", "searchService/([^/]+)/search/([^/]+)/([^/]+)/(\\d+)/(\\d+)", this::search);
        route("GET", "searchService/([^/]+)/suggest/([^/]+)/([^/]*)", this::suggest);
        route("GET", "productService/([^/]+)/product/([^/]+)/([^/]+)", r -> oneProduct(r, "id"));
        route("GET", "productService/([^/]+)/productByErp/([^/]+)/([^/]+)", r -> oneProduct(r, "erp"));
        route("GET", "productService/([^/]+)/productByEan/([^/]+)/([^/]+)", r -> oneProduct(r, "ean"));
        // The four batch paths share one handler and answer {"Products": [...]}.
        route("POST", "productService/([^/]+)/(?:productsByEans|productErpNumbers|productsForShoppingCartDisplay"
                + "|productsForOverviewDisplay)/([^/]+)", r -> products(r, false));
        // The same look-up, answered as a bare array.
        route("POST", "productService/([^/]+)/overviewContainerItemsByProductIds/([^/]+)", r -> products(r, true));
        route("GET", "recommendationService/([^/]+)/product/([^/]+)/([^/]+)", this::recommendations);
        // A path made only of digits, taken as an ERP number.
        route("GET", "(\\d+)", this::recommendationsByErp);
        route("GET", "containerService/([^/]+)/topSellingRootRecommendationContainer/([^/]+)", this::topSelling);
        route("GET", "containerService/([^/]+)/(root|root_v2|onlineshop|onlineshop_v2)/([^/]+)", this::root);
        // The optional offset and limit segments page through the campaign's products.
        route("GET", "containerService/([^/]+)/campaign/([^/]+)/([^/]+)(?:/(\\d+)/(\\d+))?", this::campaign);
        route("GET", "containerService/([^/]+)/virtualOnlineshopTopCampaign/([^/]+)", this::topCampaign);
        route("GET", "containerService/([^/]+)/teaserContainer/([^/]+)/carousel", this::heroTeasers);
        route("GET", "containerService/([^/]+)/flyer/([^/]+)", this::flyerRoot);
        route("GET", "flyerService/([^/]+)/flyer/([^/]+)/([^/]+)", this::flyer);
        route("GET", "flyerImages/([^/]+)\\.png", this::flyerPageImage);
        // The session's cart, created on first sight.
        route("GET", "cart-api/cart", r -> cartResponse(cart(r), List.of()));
        route("GET", "cart-api/cart/(\\d+)", this::cartByCustomer);
        // PUT and PATCH add the posted quantity to the line; the POST with a country segment sets
        // the line to that quantity and stores the country on the cart.
        route("PUT|PATCH", "cart-api/cart", r -> changeCart(r, r.body(), true));
        route("POST", "cart-api/cart/([^/]+)", r -> changeCart(r, r.body(), false));
        route("POST", "cart-api/cart/list/([^/]+)", this::changeCartList);
        route("DELETE", "cart-api/cart", this::removeFromCart);
        route("GET", "cart-api/stock", this::cartStock);
        route("GET", "cart-api/order/([^/]+)", this::order);
        // With or without /preApply, the coupon is applied the same way.
        route("POST", "cart-api/coupon(?:/preApply)?", this::applyCoupon);
        route("DELETE", "cart-api/coupon(?:/preApply)?", this::removeCoupon);
        route("GET", "storeService/([^/]+)/stores", this::storesInArea);
        route("GET", "storeService/([^/]+)/storesByPosition", this::storesByPosition);
        route("GET", "storeService/([^/]+)/store/([^/]+)", this::store);
        route("GET", "maps/api/geocode/json", this::geocode);
        route("POST", "oauth/accesstoken", this::accessToken);
        route("GET", "sit/autodispolidl/store-stock/v1/live-data/country/([^/]+)/stores/([^/]+)/products/([^/]+)"
                + "(?:/variants/([^/]+))?/stock", this::storeStock);
        route("POST", "sit/autodispolidl/store-stock/v1/live-bulk/country/([^/]+)/product/stock", this::bulkStock);
        // Three different posts share record; their captured groups are not read.
        route("POST", "feedbackService/([^/]+)/feedback(?:/delivery)?|salesforceService/([^/]+)/back-in-stock"
                + "|taldeLinNotificationService/register", this::record);
        route("POST", "user-api/create-session", this::createSession);
        route("GET|POST", "checkout/session-reset/?", this::resetSession);
        route("GET", "new-token", this::newToken);
        route("POST", "sit/prisk/rmsa/v1/rmsa-api/payment-methods/list-in-cart", this::paymentMethods);
        route("POST", "checkout-api/v2/one-click/([^/]+)", this::oneClickOrder);
    }

    private void route(String methods, String path, Function<Request, Response> handler) {
        routes.add(new Route(methods, Pattern.compile(path), handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Response response;
        try {
            // The raw path, so an escaped slash stays escaped until Request.group decodes a single
            // segment.
            String path = exchange.getRequestURI().getRawPath();
            Matcher prefix = PREFIX.matcher(path);
            // The anchored pattern can match empty, so for a path starting with a slash it always
            // matches; e.g. /Mobile-Server/service/app/cart-api/cart leaves cart-api/cart and
            // /cart-api/cart leaves the same.
            String rest = prefix.find() ? path.substring(prefix.end()) : path;
            String host = exchange.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : mobileServerBaseUrl().substring(7)) + "/"
                    + (prefix.group(1) != null ? prefix.group(1) : "");
            // The body is read whole before routing, even for routes that ignore it.
            byte[] raw = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            // An empty body becomes an empty object, so handlers can call path() without null
            // checks; a form body becomes an object of its decoded fields; any other body must be
            // JSON, and a parse error ends in the 400 below.
            JsonNode body = raw.length == 0 ? nodes.objectNode()
                    : type != null && type.startsWith("application/x-www-form-urlencoded")
                    ? json.valueToTree(query(new String(raw, StandardCharsets.UTF_8))) : json.readTree(raw);
            // The answer when no route fits; a known path called with another method also gets
            // this 404.
            response = new Response(404, error("No such path: " + path));
            for (Route route : routes) {
                Matcher matcher = route.path().matcher(rest);
                if (matcher.matches() && exchange.getRequestMethod().matches(route.methods())) {
                    // Query parameters are parsed from the raw query only for the route that
                    // answers.
                    response = route.handler().apply(new Request(exchange.getRequestMethod(), matcher,
                            query(exchange.getRequestURI().getRawQuery()), exchange, body, base));
                    break;
                }
            }
        } catch (RuntimeException | IOException e) {
            // Any handler exception, e.g. a NumberFormatException from a digit group too long for
            // int, becomes a 400 whose error is the exception's message ("null" when it has none).
            response = new Response(400, error(String.valueOf(e.getMessage())));
        }
        // The body's node type chooses the encoding: binary goes out as its bytes, POJO as its
        // text, anything else as JSON.
        boolean image = response.body() != null && response.body().isBinary();
        // A page (a POJO node holding its HTML) goes out as text/html.
        boolean page = response.body() != null && response.body().isPojo();
        byte[] out = response.body() == null ? new byte[0]
                : image ? response.body().binaryValue()
                : page ? String.valueOf(((com.fasterxml.jackson.databind.node.POJONode) response.body()).getPojo()).getBytes(StandardCharsets.UTF_8)
                : json.writeValueAsBytes(response.body());
        exchange.getResponseHeaders().set("Content-Type", image ? "image/png" : page ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        // An empty answer is announced as -1 (no body); 0 would ask HttpServer for a chunked body
        // instead.
        exchange.sendResponseHeaders(response.status(), out.length == 0 ? -1 : out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    /**
     * Splits on "&" and then on the first "=", decoding both sides; a key without "=" maps to "",
     * a repeated key keeps its last value, null gives an empty map and "" gives one entry with the
     * empty key.
     */
    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    /**
     * The {"error": message} body that failing answers carry.
     */
    private ObjectNode error(String message) {
        return nodes.objectNode().put("error", message);
    }

    private static Response ok(JsonNode body) {
        return new Response(200, body);
    }

    private static Response notFound(String what) {
        return new Response(404, JsonNodeFactory.instance.objectNode().put("error", what + " not found"));
    }

    // ---- shop session from the sign-in service's tokens

    /** A session for the user of a current ID token (its claims are read, not its signature). */
    private Response createSession(Request request) {
        // Any non-blank key parameter is accepted; its value is not compared with the configured
        // one.
        if (request.query().getOrDefault("key", "").isBlank()) {
            return new Response(401, error("key missing"));
        }
        // Only the second dot-separated part, a JWT's payload, is decoded as Base64url JSON; bad
        // Base64 or bad JSON leaves empty claims and so leads to the invalidToken answer.
        String[] parts = request.body().path("idToken").asText().split("\\.");
        JsonNode claims;
        try {
            claims = json.readTree(Base64.getUrlDecoder().decode(parts.length > 1 ? parts[1] : ""));
        } catch (IOException | IllegalArgumentException e) {
            claims = nodes.objectNode();
        }
        // Both an sso_id claim and a non-empty authToken are needed; a refusal is still a 200
        // whose result says invalidToken.
        if (claims.path("sso_id").asText().isEmpty() || request.body().path("authToken").asText().isEmpty()) {
            return ok(nodes.objectNode().put("result", "invalidToken"));
        }
        // exp is in epoch seconds and is scaled to milliseconds to compare with the clock; a
        // missing exp reads 0 and counts as expired.
        long expires = claims.path("exp").asLong();
        if (expires * 1000 <= System.currentTimeMillis()) {
            return ok(nodes.objectNode().put("result", "expiredToken"));
        }
        // A random hex part followed by the sso_id's hash, which may be negative and then adds a
        // minus sign; the value is not stored, so no later request is checked against it.
        String session = Long.toHexString(Double.doubleToLongBits(Math.random())) + claims.path("sso_id").asText().hashCode();
        // The cookie names the session, and cart() later keys the session's cart by this
        // JSESSIONID value.
        request.exchange().getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session + "; Path=/");
        ObjectNode response = nodes.objectNode().put("result", "success");
        // expirationDate is in milliseconds, the token's exp times 1000.
        response.putObject("token").put("expirationDate", expires * 1000).put("jSessionCookie", session);
        return ok(response);
    }

    /** The checkout's session reset (the logout): the shop session's cookie expires; a form post needs its CSRF token. */
    private Response resetSession(Request request) {
        // A GET resets without a token; a POST needs a non-empty CSRFToken field (handle parses a
        // form body into fields), whatever its value.
        if (request.method().equals("POST") && request.body().path("CSRFToken").asText().isEmpty()) {
            return new Response(403, error("CSRFToken missing"));
        }
        // Max-Age=0 tells the client to drop the cookie; the cart stored under the old session key
        // stays in carts.
        request.exchange().getResponseHeaders().add("Set-Cookie", "JSESSIONID=; Max-Age=0; Path=/");
        return ok(nodes.objectNode());
    }

    // ---- countries, configuration, translations, static pages, emergency messages

    private JsonNode country(String code) {
        // Matches the code case-insensitively; null for an unknown code, which most handlers turn
        // into a 404.
        for (JsonNode country : data.get("countries")) {
            if (country.get("code").asText().equalsIgnoreCase(code)) {
                return country;
            }
        }
        return null;
    }

    /** The requested language when the country supports it, else the country's default language. */
    private static String language(JsonNode country, String requested) {
        // E.g. for a country listing ["de","en"], EN gives en and fr gives de, the first language
        // listed.
        for (JsonNode language : country.get("languages")) {
            if (language.asText().equalsIgnoreCase(requested)) {
                return language.asText();
            }
        }
        return country.get("languages").get(0).asText();
    }

    /** A text in the language, else in the first language it has. */
    private static String text(JsonNode texts, String language) {
        // Falls back to the object's first entry; an empty texts object makes next() throw, and
        // the request ends in a 400.
        JsonNode text = texts.get(language);
        return text != null ? text.asText() : texts.elements().next().asText();
    }

    /**
     * CRC32 of the UTF-8 bytes plus one, so the result lies in 1..2^32 and is never 0; any change
     * of the content changes the number the app compares with its cached one.
     */
    private static long checksum(String content) {
        CRC32 crc = new CRC32();
        crc.update(content.getBytes(StandardCharsets.UTF_8));
        return crc.getValue() + 1;
    }

    private Response onlineCheck(Request request) {
        // Reports online with the server's current time as an ISO-8601 instant in UTC.
        return ok(nodes.objectNode().put("online", true).put("time", Instant.now().toString()));
    }

    private Response countries(Request request) {
        // Posted codes are lower-cased before comparing, so they match only codes stored in lower
        // case; an empty or missing list selects every country.
        Set<String> wanted = new LinkedHashSet<>();
        request.body().path("Country").forEach(c -> wanted.add(c.path("code").asText().toLowerCase(Locale.ROOT)));
        ArrayNode list = nodes.arrayNode();
        for (JsonNode country : data.get("countries")) {
            if (wanted.isEmpty() || wanted.contains(country.get("code").asText())) {
                // Group 1 is the requested language, resolved separately for each country.
                list.add(countryJson(country, language(country, request.group(1)), request));
            }
        }
        return ok(nodes.objectNode().set("Country", list));
    }

    private Response country(Request request) {
        JsonNode country = country(request.group(1));
        if (country == null) {
            return notFound("Country " + request.group(1));
        }
        return ok(countryJson(country, language(country, request.group(2)), request));
    }

    /**
     * The static-page and emergency-message checksums are hex strings and the translation checksum
     * a number, each taken over the text its own endpoint serves; the translation language comes
     * from Accept-Language exactly as translations() picks it, so both agree for the same headers.
     */
    private ObjectNode countryJson(JsonNode country, String language, Request request) {
        String base = request.base();
        String code = country.get("code").asText();
        ObjectNode json = nodes.objectNode()
                .put("active", true)
                .put("name", text(country.get("name"), language))
                .put("code", code)
                .put("defaultLanguageCode", language)
                .put("staticPagesContentChecksum", Long.toHexString(checksum(data.get("staticPages").toString())))
                .put("lastTranslationChecksum", checksum(translationText(translationLanguage(country, request))))
                .put("emergencyMessageChecksum",
                        Long.toHexString(checksum(data.get("emergencyMessages").path(code).toString())));
        // One menu configuration with id 1, holding every menu in the data.
        ObjectNode menuConfiguration = json.putObject("MenuConfiguration").put("menuConfigurationId", 1);
        ArrayNode menus = menuConfiguration.putArray("Menu");
        for (JsonNode menu : data.get("menus")) {
            menus.addObject().put("menuId", menu.get("menuId").asLong())
                    .put("menuType", menu.get("menuType").asText())
                    .put("menuActionType", menu.get("menuActionType").asText())
                    .set("MenuItems", menuItems(menu.get("items")));
        }
        json.set("SupportedLanguageCodes", country.get("languages"));
        json.putObject("Configuration").set("configurationEntries", configurationEntries(country, base));
        json.set("StaticPages", data.get("staticPages"));
        json.putObject("displayName").putObject("CountryLanguageSet")
                .put("countryName", text(country.get("name"), language)).put("langCode", language);
        json.putArray("ClientNotifications");
        return json;
    }

    /**
     * sort is a 1-based string in list order and restarts at each nesting level; e.g. ["HOME",
     * {"MORE": ["A","B"]}] gives HOME 1 and MORE 2, with sub-items A 1 and B 2.
     */
    private ArrayNode menuItems(JsonNode items) {
        ArrayNode list = nodes.arrayNode();
        int sort = 0;
        for (JsonNode item : items) {
            ObjectNode menuItem = list.addObject();
            // A textual item is its own type; for an object item the first field name is the type.
            String type = item.isTextual() ? item.asText() : item.fieldNames().next();
            menuItem.put("menuItemType", type).put("sort", String.valueOf(++sort)).put("iconKey", type.toLowerCase(Locale.ROOT));
            // An item is its type, or an object naming its type with its sub-items or its link.
            JsonNode value = item.isTextual() ? nodes.arrayNode() : item.get(type);
            // A textual value is the item's link, an array its sub-items; any other value gives
            // neither.
            if (value.isTextual()) {
                menuItem.put("url", value.asText());
            }
            menuItem.set("SubMenuItems", value.isArray() ? menuItems(value) : nodes.arrayNode());
        }
        return list;
    }

    /** The country's configuration; the Mindshift and checkout base URLs point at this server. */
    private ArrayNode configurationEntries(JsonNode country, String base) {
        String root = base.replaceFirst("Mobile-Server/service/[^/]+/$", "");
        Map<String, String> entries = new LinkedHashMap<>();
        entries.put("CURRENCY_CODE", country.get("currency").asText());
        entries.put("CURRENCY_ICON", country.get("currencySymbol").asText());
        // The stored amount rounded to two places, without the currency rate that price() applies
        // to shipping in product and cart answers.
        entries.put("SHIPPING_COST", money(country.get("shippingCost").decimalValue()).toPlainString());
        entries.put("TAX_VALUE_FULL", country.get("vat").asText());
        entries.put("HAS_ONLINE_SHOP", "true");
        entries.put("SHOW_STORE_AVAILABILITY", "true");
        entries.put("MINDSHIFT_API_BASE_URL", root);
        entries.put("CHECKOUT_BASE_URL", root);
        entries.put("SUPPORT_MAIL_ADDRESS", "service@shop.example");
        entries.put("FADE_OUT_PHASE", country.path("fadeOutPhase").asText("0"));
        entries.put("FADE_OUT_BUTTON_URL_ANDROID", country.path("fadeOutButtonUrl").asText(""));
        // signInIssuer starts set, and signInAt(null) drops every sign-in entry below.
        if (signInIssuer != null) {
            entries.put("SSO_CLIENT_ID", SignInServer.CLIENT_ID);
            entries.put("SSO_CLIENT_SECRET", SignInServer.CLIENT_SECRET);
            // A value per country, e.g. session-key-de; createSession only checks that some key is
            // sent.
            entries.put("CREATE_SESSION_API_KEY_ANDROID", "session-key-" + country.get("code").asText());
            entries.put("SSO_SCOPE", "openid");
            entries.put("SSO_ISSUER", signInIssuer);
            entries.put("SSO_REDIRECT_URL_CALLBACK", "example-app.sso://login");
            entries.put("SSO_LOGOUT_REDIRECT_URL", "example-app.sso://logout");
        }
        ArrayNode list = nodes.arrayNode();
        // Entry ids count from 1 in insertion order, so an id names the same key only while the
        // set of entries stays the same.
        long id = 0;
        for (Map.Entry<String, String> entry : entries.entrySet()) {
            list.addObject().put("configurationEntryKey", entry.getKey())
                    .put("configurationEntryValue", entry.getValue()).put("configurationEntryId", ++id);
        }
        return list;
    }

    private Response configuration(Request request) {
        // Any non-blank X-API-TOKEN passes; its value is not checked.
        if (request.header("X-API-TOKEN").isBlank()) {
            return new Response(401, error("X-API-TOKEN missing"));
        }
        JsonNode country = country(request.group(1));
        if (country == null) {
            return notFound("Country " + request.group(1));
        }
        return ok(nodes.objectNode().set("configurationEntries", configurationEntries(country, request.base())));
    }

    /**
     * The translations go out as one string holding JSON, not as a nested object, and the checksum
     * is taken over exactly this string.
     */
    private String translationText(String language) {
        return data.get("translations").path(language).toString();
    }

    /** Translations are per country: Accept-Language when the country has it, else its default language. */
    private static String translationLanguage(JsonNode country, Request request) {
        String accepted = request.header("Accept-Language");
        // Only the first two characters count, so "de-DE,de;q=0.9" gives de; a shorter or missing
        // header gives "" and so the country's default language.
        return language(country, accepted.length() >= 2 ? accepted.substring(0, 2) : "");
    }

    private Response translations(Request request) {
        JsonNode country = country(request.group(1));
        if (country == null) {
            return notFound("Country " + request.group(1));
        }
        String translations = translationText(translationLanguage(country, request));
        return ok(nodes.objectNode().put("checksum", checksum(translations)).put("translations", translations));
    }

    private Response staticPages(Request request) {
        // Ids are posted as {"StaticPages":[{"staticPageId":n}]}; none posted returns every page,
        // and unknown ids are skipped.
        Set<Long> ids = new LinkedHashSet<>();
        request.body().path("StaticPages").forEach(page -> ids.add(page.path("staticPageId").asLong()));
        ArrayNode pages = nodes.arrayNode();
        for (JsonNode page : data.get("staticPages")) {
            if (ids.isEmpty() || ids.contains(page.get("staticPageId").asLong())) {
                pages.add(page);
            }
        }
        return ok(nodes.objectNode().set("StaticPages", pages));
    }

    /** The shop's other apps for the More menu, in the language asked for. */
    private Response appLinks(Request request) {
        // The language is used as given, not checked against a country; text() falls back to the
        // first text where the data lacks that language.
        String language = request.group(2);
        ArrayNode links = nodes.arrayNode();
        for (JsonNode app : data.get("appLinks")) {
            links.addObject()
                    .put("title", text(app.get("title"), language))
                    .put("subtitle", text(app.get("subtitle"), language))
                    .put("packageName", app.get("packageName").asText())
                    .put("appIconUrl", request.base() + "apps/" + app.get("packageName").asText() + ".png")
                    .put("appStoreUrl", "https://play.google.com/store/apps/details?id=" + app.get("packageName").asText());
        }
        ObjectNode container = nodes.objectNode().put("title", language.equals("de") ? "Unsere Apps" : "Our apps");
        container.set("AndroidAppLinks", links);
        // Containers travel wrapped in an object named by their type, as the app's models read them.
        return ok(nodes.objectNode().set("AppLinkContainer", container));
    }

    /** The country's product recalls in the language asked for; with an id, that recall alone. */
    private Response recalls(Request request) {
        // Lower-cased to match the data's country field; an unknown country gives an empty list
        // rather than a 404.
        String code = request.group(1).toLowerCase(Locale.ROOT);
        String language = request.group(2);
        // Read from the matcher rather than group(), since group 3 may be absent and decoding null
        // would throw.
        String id = request.path().group(3);
        ArrayNode list = nodes.arrayNode();
        for (JsonNode recall : data.get("recalls")) {
            if (!recall.get("country").asText().equals(code)) {
                continue;
            }
            String recallId = recall.get("id").asText();
            ObjectNode json = nodes.objectNode()
                    .put("lanteDexId", recallId)
                    .put("countryCode", code)
                    .put("title", text(recall.get("title"), language))
                    .put("appetizer", text(recall.get("appetizer"), language))
                    .put("introduction", text(recall.get("introduction"), language))
                    .put("details", text(recall.get("details"), language))
                    .put("pdfUrl", request.base() + "recalls/" + recallId + ".pdf");
            // Without an id every recall is collected; with one, the first match returns at once
            // and no match falls through to the 404.
            if (id == null) {
                list.add(json);
            } else if (id.equals(recallId)) {
                return ok(json);
            }
        }
        return id == null ? ok(list) : notFound("Recall " + id);
    }

    private Response emergencyMessages(Request request) {
        // path() keeps an unknown country from throwing, and anything but an array answers with an
        // empty list.
        JsonNode messages = data.get("emergencyMessages").path(request.group(1).toLowerCase(Locale.ROOT));
        return ok(nodes.objectNode().set("EmergencyMessages", messages.isArray() ? messages : nodes.arrayNode()));
    }

    // ---- products, search, suggestions, URL resolver

    private JsonNode product(String kind, String key) {
        // Looks the key up on the product and then on its variants, returning the parent product
        // either way, so a variant's EAN or ERP number finds the product with all its variants.
        for (JsonNode product : data.get("products")) {
            if (product.get(kind).asText().equals(key)) {
                return product;
            }
            for (JsonNode variant : product.path("variants")) {
                if (variant.path(kind).asText().equals(key)) {
                    return product;
                }
            }
        }
        return null;
    }

    private JsonNode category(String id) {
        for (JsonNode category : data.get("categories")) {
            if (category.get("id").asText().equals(id)) {
                return category;
            }
        }
        return null;
    }

    /**
     * Two decimals, rounding half up: 12.345 becomes 12.35.
     */
    private static BigDecimal money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * Data prices are scaled by the country's currencyRate and then rounded, e.g. 19.99 at rate
     * 4.3 gives 85.957, which becomes 85.96.
     */
    private static BigDecimal price(JsonNode product, JsonNode country, String field) {
        return money(product.path(field).decimalValue().multiply(country.get("currencyRate").decimalValue()));
    }

    /** A Product as the app reads it: wrapped in its type name, language sets wrapped too. */
    private ObjectNode productJson(JsonNode product, JsonNode country, String language, String base) {
        String cc = country.get("code").asText();
        String title = text(product.get("title"), language);
        long id = product.get("id").asLong();
        // One price for the product and all its variants; variants carry no price of their own.
        BigDecimal price = price(product, country, "price");
        ObjectNode json = nodes.objectNode();
        // Prices go out as floats and as plain strings; the strings keep exactly two decimals.
        ObjectNode p = json.putObject("Product")
                .put("containerItemType", "PRODUCT").put("containerItemId", id).put("productId", id)
                .put("erpNumber", product.get("erp").asText()).put("ean", product.get("ean").asText())
                .put("maxOrderQuantity", 10)
                .put("price", price.floatValue()).put("currencySymbol", country.get("currencySymbol").asText())
                .put("displayPrice", price.toPlainString())
                .put("valueAddedTaxInPercent", country.get("vat").floatValue())
                .put("shippingCost", price(country, country, "shippingCost").floatValue())
                .put("availableOnline", product.get("stock").asInt() > 0).put("availableInStore", true)
                .put("hasDescription", true)
                .put("url", "https://www.shop-" + cc + ".example/p/p" + id)
                .put("shareUrl", "https://www.shop-" + cc + ".example/p/p" + id)
                .put("dataPath", base + "productService/" + cc + "/product/" + language + "/" + id)
                .put("recommendationsDataPath", base + "recommendationService/" + cc + "/product/" + language + "/" + id);
        // The old price appears only when the data has one, and it is scaled like the price.
        if (product.has("oldPrice")) {
            BigDecimal oldPrice = price(product, country, "oldPrice");
            p.put("oldPrice", oldPrice.floatValue()).put("displayOldPrice", oldPrice.toPlainString())
                    .put("strokePrice", oldPrice.toPlainString());
        }
        // The product's two pictures (front and back), as the gallery lists them; no 360° views.
        p.putArray("ThreeSixty");
        ArrayNode media = p.putArray("Media");
        // Two image URLs per product, ending -1 and -2, each used for all three sizes.
        for (int view = 1; view <= 2; view++) {
            String image = base + "images/product/" + id + "-" + view + ".png";
            media.addObject().putObject("Image").put("smallUrl", image).put("mediumUrl", image).put("largeUrl", image);
        }
        // The product's category must exist in the data, or reading its title throws and the
        // request ends in a 400.
        JsonNode category = category(product.get("category").asText());
        ObjectNode languageSet = p.putObject("productLanguageSet").putObject("ProductLanguageSet").put("title", title)
                .put("subtitle", text(category.get("title"), language))
                .put("description", product.get("brand").asText() + " – " + title).put("langCode", language);
        ArrayNode contents = languageSet.putArray("Contents");
        product.path("contents").forEach(content -> contents.addObject().put("contentType", "PRIMITIVE_HTML")
                .put("name", text(content.get("name"), language)).put("text", text(content.get("text"), language)));
        // votes holds five counts, from very small at index 0 to very large at 4; the fit counts
        // as good when the middle count reaches the two extremes together, e.g. [1,3,6,2,2] gives
        // 6 >= 1 + 2, good.
        JsonNode sizeRating = product.path("sizeRating");
        if (!sizeRating.isMissingNode()) {
            // The shoppers' fit votes, from very small to very large, and the verdict of the most votes.
            p.putObject("Rating").put("sizeRatingLabel", text(sizeRating.get("label"), language))
                    .put("sizeRatingOverlayLabel", text(sizeRating.get("summary"), language))
                    .put("isSizeMatchingGood", sizeRating.get("votes").get(2).asInt() >= sizeRating.get("votes").get(0).asInt() + sizeRating.get("votes").get(4).asInt())
                    .put("sizeFitsVerySmallCount", sizeRating.get("votes").get(0).asInt()).put("sizeFitsSmallCount", sizeRating.get("votes").get(1).asInt())
                    .put("sizeFitsGoodCount", sizeRating.get("votes").get(2).asInt()).put("sizeFitsLargeCount", sizeRating.get("votes").get(3).asInt())
                    .put("sizeFitsVeryLargeCount", sizeRating.get("votes").get(4).asInt());
        }
        JsonNode ageVerification = product.path("ageVerification");
        if (!ageVerification.isMissingNode()) {
            // The question the shop asks before it shows an age-restricted product.
            p.putObject("ageVerificationPopupContent").put("ageRestriction", ageVerification.get("ageRestriction").asText())
                    .put("claim", text(ageVerification.get("claim"), language)).put("subclaim", text(ageVerification.get("subclaim"), language))
                    .put("yesButtonText", text(ageVerification.get("yes"), language)).put("noButtonText", text(ageVerification.get("no"), language));
        }
        // The brand's search path searches the brand name from offset 0.
        String brand = product.get("brand").asText();
        p.putObject("brand").put("brandName", brand).put("brandCode", brand.toLowerCase(Locale.ROOT))
                .put("searchDataPath", searchPath(base, cc, language, brand, 0));
        // Stock 1 to 4 is low; 0 is sold out, not low.
        int stock = product.get("stock").asInt();
        p.putObject("stock").put("erpNumber", product.get("erp").asText()).put("stockValue", stock)
                .put("stockValueIsLow", stock > 0 && stock < 5);
        if (stock > 0 && stock < 5) {
            // Few left: the shop says how many, under its almost-sold-out headline.
            JsonNode scarcity = data.get("scarcity");
            // The scarcity text is a format string filled with the stock, e.g. "Only %d left" with
            // stock 3 gives "Only 3 left".
            p.put("scarcityHeadline", text(scarcity.get("headline"), language))
                    .put("scarcityText", String.format(Locale.ROOT, text(scarcity.get("text"), language), stock));
        }
        // Identity comparison works because both nodes come from the same parsed data tree; the
        // deal search runs again for every product built.
        p.put("isDealOfTheDay", product == dealOfTheDayProduct());
        if (product.has("energyClass")) {
            // The product's energy efficiency class in its colour, with its label and data sheet.
            String energyClass = product.get("energyClass").asText();
            // colors must hold an entry for every class a product names, or get() gives null and
            // the request ends in a 400.
            JsonNode energyLabel = data.get("energyLabel");
            p.putArray("EnergyLabels").addObject().put("labelText", text(energyLabel.get("text"), language))
                    .put("energyEfficiencyClass", energyClass).put("colorCode", energyLabel.get("colors").get(energyClass).asText())
                    .put("energyLabelUrl", "https://www.shop-" + cc + ".example/energy-label/p" + id)
                    .put("dataSheetUrl", "https://www.shop-" + cc + ".example/data-sheet/p" + id + ".pdf");
        }
        // A product without choices is its own single variant; back-in-stock alerts only for sold-out ones.
        p.put("backInStockNotificationEnabled", stock == 0);
        // Without variants, the product itself is its only variant, with its own id, ERP number
        // and EAN.
        ArrayNode variants = p.putArray("ProductVariants");
        if (!product.has("variants")) {
            addVariant(variants, id, product, price, stock);
            return json;
        }
        // One choice (e.g. the size) with an option per variant; each variant names its option.
        p.put("hasVariants", true);
        // The choice reuses the product id; each variant's id serves as both its option id and its
        // variant id.
        ObjectNode choice = p.putArray("ProductChoices").addObject().put("choiceId", id);
        choice.putObject("productChoiceLanguageSet").putObject("ProductChoiceLanguageSet")
                .put("text", text(product.get("choice"), language));
        ArrayNode options = choice.putArray("ProductOptions");
        for (JsonNode v : product.get("variants")) {
            long optionId = v.get("id").asLong();
            options.addObject().put("optionId", optionId).putObject("productOptionLanguageSet")
                    .putObject("ProductOptionLanguageSet").put("text", v.get("option").asText());
            // The variant's own stock, not the product's, sets its stock and its back-in-stock
            // flag.
            addVariant(variants, optionId, v, price, v.get("stock").asInt())
                    .putArray("productOptions").addObject().put("optionId", optionId)
                    .putObject("productOptionLanguageSet").putObject("ProductOptionLanguageSet")
                    .put("text", v.get("option").asText());
        }
        return json;
    }

    /**
     * Returns the added node so the caller can attach the variant's option; the maximum order
     * quantity is fixed at 10, the same cap changeItem applies.
     */
    private static ObjectNode addVariant(ArrayNode variants, long id, JsonNode item, BigDecimal price, int stock) {
        ObjectNode variant = variants.addObject()
                .put("productVariantId", id).put("erpNumber", item.get("erp").asText())
                .put("ean", item.get("ean").asText()).put("price", price.floatValue())
                .put("maxOrderQuantity", 10).put("backInStockNotificationEnabled", stock == 0);
        variant.putObject("stock").put("erpNumber", item.get("erp").asText()).put("stockValue", stock)
                .put("stockValueIsLow", stock > 0 && stock < 5);
        return variant;
    }

    /**
     * The query travels as URL-safe Base64 without padding, which queryText reverses; e.g. "tea"
     * becomes dGVh, giving .../search/en/dGVh/0/50.
     */
    private static String searchPath(String base, String cc, String language, String query, int offset) {
        return base + "searchService/" + cc + "/search/" + language + "/"
                + Base64.getUrlEncoder().withoutPadding().encodeToString(query.getBytes(StandardCharsets.UTF_8))
                + "/" + offset + "/" + PAGE_SIZE;
    }

    /** The app sends query segments as URL-safe Base64 without padding; a segment that is none is plain text. */
    private static String queryText(String segment) {
        // A segment of Base64url characters is decoded with a strict UTF-8 decoder, which reports
        // bad bytes; e.g. the plain word "shoe" decodes to bytes that are not valid UTF-8 and so
        // is kept as typed.
        if (segment.matches("[A-Za-z0-9_-]+")) {
            try {
                return StandardCharsets.UTF_8.newDecoder()
                        .decode(ByteBuffer.wrap(Base64.getUrlDecoder().decode(segment))).toString();
            } catch (IllegalArgumentException | CharacterCodingException e) {
                return segment;
            }
        }
        return segment;
    }

    /**
     * Joins the titles in all languages, the brand, ERP number, EAN and category titles into one
     * lower-case text; matching tests substrings, so the token "sh" matches "shoe".
     */
    private static String searchable(JsonNode product, String categoryTitles) {
        StringBuilder text = new StringBuilder();
        product.get("title").forEach(t -> text.append(t.asText()).append(' '));
        return (text + product.get("brand").asText() + " " + product.get("erp").asText() + " "
                + product.get("ean").asText() + " " + categoryTitles).toLowerCase(Locale.ROOT);
    }

    private static List<String> tokens(String query) {
        List<String> tokens = new ArrayList<>();
        // Splits on every run of characters that are neither letters nor digits; e.g. "T-Shirt,
        // 2er" gives [t, shirt, 2er].
        for (String token : query.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!token.isEmpty()) {
                tokens.add(token);
            }
        }
        return tokens;
    }

    /** A price range in the "query" param (whole euros, both ends included), as the price slider posts it. */
    private static final Pattern PRICE_RANGE = Pattern.compile("price=(\\d+)-(\\d+)");

    /** The "query" param of a price order ("sortPrice=asc|desc") and a price range ("price=min-max"), either one empty. */
    private static String queryParam(String order, String range) {
        // E.g. ("sortPrice=asc", "price=10-20") gives "sortPrice=asc;price=10-20"; with one part
        // empty the other alone is returned, and two empty parts give "".
        return order.isEmpty() || range.isEmpty() ? order + range : order + ";" + range;
    }

    /** The price order part of the posted "query" param, "" for none. */
    private static String priceOrder(Map<String, String> filters) {
        // Case-sensitive here, unlike the lower-cased check in matching.
        Matcher order = Pattern.compile("sortPrice=(asc|desc)").matcher(filters.getOrDefault("query", ""));
        return order.find() ? order.group() : "";
    }

    /** Products whose texts hold every word of the query (any language, brand, category, ERP, EAN). */
    private List<JsonNode> matching(String query, Map<String, String> filters) {
        // An empty query matches nothing, whatever the filters.
        List<String> tokens = tokens(query);
        List<JsonNode> found = new ArrayList<>();
        // The range's whole-number ends are compared with the data's base price, not with the
        // country's scaled price.
        Matcher range = PRICE_RANGE.matcher(filters.getOrDefault("query", ""));
        boolean ranged = range.find();
        for (JsonNode product : data.get("products")) {
            StringBuilder categoryTitles = new StringBuilder();
            // Category titles in every language join the searchable text; the product's category
            // must exist.
            category(product.get("category").asText()).get("title").forEach(t -> categoryTitles.append(t.asText()).append(' '));
            String text = searchable(product, categoryTitles.toString());
            boolean matches = !tokens.isEmpty() && tokens.stream().allMatch(text::contains)
                    && (!filters.containsKey("brand") || product.get("brand").asText().equalsIgnoreCase(filters.get("brand")))
                    && (!filters.containsKey("category") || product.get("category").asText().equals(filters.get("category")))
                    && (!ranged || product.get("price").asDouble() >= Integer.parseInt(range.group(1))
                        && product.get("price").asDouble() <= Integer.parseInt(range.group(2)));
            if (matches) {
                found.add(product);
            }
        }
        String sort = filters.getOrDefault("sort", "");
        // the app's sort options post "query": "sortPrice=asc|desc" (FilterOptionModel.sortOrder)
        String sortQuery = filters.getOrDefault("query", "").toLowerCase(Locale.ROOT);
        // The posted query param wins over a sort param: sort=price_desc with query sortPrice=asc
        // sorts ascending; the sort is stable, so equal base prices keep data order.
        sort = sortQuery.contains("sortprice=asc") ? "price_asc" : sortQuery.contains("sortprice=desc") ? "price_desc" : sort;
        if (sort.equals("price_asc")) {
            found.sort(Comparator.comparing(p -> p.get("price").decimalValue()));
        } else if (sort.equals("price_desc")) {
            found.sort(Comparator.comparing((JsonNode p) -> p.get("price").decimalValue()).reversed());
        }
        return found;
    }

    private Response search(Request request) {
        JsonNode country = country(request.group(1));
        if (country == null) {
            return notFound("Country " + request.group(1));
        }
        String language = language(country, request.group(2));
        String query = queryText(request.group(3));
        Map<String, String> filters = new LinkedHashMap<>();
        // The posted Params become a key-to-value map; a repeated key keeps its last value.
        request.body().path("Params").forEach(p -> filters.put(p.path("key").asText(), p.path("value").asText()));
        return ok(searchResult(country, language, query, Integer.parseInt(request.group(4)),
                Integer.parseInt(request.group(5)), filters, request.base()));
    }

    private ObjectNode searchResult(JsonNode country, String language, String query, int offset, int limit,
                                    Map<String, String> filters, String base) {
        String cc = country.get("code").asText();
        // Only an unfiltered first page counts as a search, so paging and filtering do not raise
        // the counts that suggest ranks by.
        if (offset == 0 && filters.isEmpty() && !query.isBlank()) {
            searched.merge(query.trim().toLowerCase(Locale.ROOT), 1, Integer::sum);
        }
        List<JsonNode> found = matching(query, filters);
        ObjectNode result = nodes.objectNode();
        ArrayNode contents = result.putArray("Contents");
        // Both ends are clamped to the list size, so an offset past the end gives an empty page;
        // e.g. 7 matches at offset 5 with limit 50 gives the matches at 5 and 6.
        for (JsonNode product : found.subList(Math.min(offset, found.size()), Math.min(offset + limit, found.size()))) {
            contents.add(productJson(product, country, language, base));
        }
        // The next-page path is "" on the last page; e.g. 120 matches with limit 50 link from
        // offset 0 to 50, from 50 to 100, and from 100 to nothing.
        result.put("estimatedTotalContentCount", found.size()).put("pagingOffset", offset)
                .put("anyFilterIsActive", !filters.isEmpty())
                .put("dataPath", searchPath(base, cc, language, query, offset))
                .put("reloadDataPath", searchPath(base, cc, language, query, offset))
                .put("filterResetDataPath", searchPath(base, cc, language, query, 0))
                .put("nextPagingStepDataPath", offset + limit < found.size()
                        ? searchPath(base, cc, language, query, offset + limit) : "");
        // Echoes the posted params so the app can post them again for the next page.
        ArrayNode params = result.putObject("DataPostPayload").putArray("Params");
        filters.forEach((key, value) -> params.addObject().put("key", key).put("value", value));
        // one sort option per price order, named in the language; choosing one posts the current params
        // with its order
        ArrayNode sortFilters = result.putArray("SortFilters");
        Matcher range = PRICE_RANGE.matcher(filters.getOrDefault("query", ""));
        // A posted price range is kept in each sort option, so choosing an order does not drop it.
        String posted = range.find() ? range.group() : "";
        for (String order : List.of("asc", "desc")) {
            Map<String, String> chosen = new LinkedHashMap<>(filters);
            // The sort param is dropped so that the query's sortPrice alone decides the order.
            chosen.remove("sort");
            chosen.put("query", queryParam("sortPrice=" + order, posted));
            ObjectNode option = sortFilters.addObject()
                    .put("name", data.get("translations").path(language).path("filter_price_" + order).asText())
                    .put("isSelected", filters.getOrDefault("query", "").contains("sortPrice=" + order))
                    .put("dataPath", searchPath(base, cc, language, query, 0)).put("estimatedResultCount", found.size());
            ArrayNode optionParams = option.putObject("DataPostPayload").putArray("Params");
            chosen.forEach((key, value) -> optionParams.addObject().put("key", key).put("value", value));
        }
        // one property filter, the brand (named in the language): an option per brand of the products
        // the other params match, with its count; choosing one posts those params with its brand
        Map<String, String> anyBrand = new LinkedHashMap<>(filters);
        anyBrand.remove("brand");
        // Brand counts come from the matches without the brand filter, so every brand stays on
        // offer while one is selected.
        List<JsonNode> ofAnyBrand = matching(query, anyBrand);
        Map<String, Integer> brandCounts = new LinkedHashMap<>();
        ofAnyBrand.forEach(product -> brandCounts.merge(product.get("brand").asText(), 1, Integer::sum));
        ArrayNode propertyFilters = result.putArray("PropertyFilters");
        // The price slider, when there is one, comes before the brand filter.
        priceFilter(propertyFilters, query, filters, cc, language, base);
        ObjectNode brandFilter = propertyFilters.addObject()
                .put("name", data.get("translations").path(language).path("filter_brand").asText()).put("key", "brand")
                .put("selectionType", "SINGLE").put("isAnyOptionSelected", filters.containsKey("brand"))
                .put("estimatedResultCountOfAllOptions", ofAnyBrand.size())
                .put("filterResetDataPath", searchPath(base, cc, language, query, 0));
        // Resetting posts every param except the brand.
        ArrayNode resetParams = brandFilter.putObject("FilterResetDataPostPayload").putArray("Params");
        anyBrand.forEach((key, value) -> resetParams.addObject().put("key", key).put("value", value));
        ArrayNode brandOptions = brandFilter.putArray("Options");
        brandCounts.forEach((brand, count) -> {
            Map<String, String> chosen = new LinkedHashMap<>(anyBrand);
            chosen.put("brand", brand);
            ObjectNode option = brandOptions.addObject().put("name", brand)
                    .put("isSelected", brand.equalsIgnoreCase(filters.getOrDefault("brand", "")))
                    .put("dataPath", searchPath(base, cc, language, query, 0)).put("estimatedResultCount", count);
            ArrayNode optionParams = option.putObject("DataPostPayload").putArray("Params");
            chosen.forEach((key, value) -> optionParams.addObject().put("key", key).put("value", value));
        });
        return result;
    }

    /**
     * The price slider: one option spanning the prices (whole euros) of the products the other params
     * match, holding the posted range; choosing a range posts those params with it in "query", where
     * the app puts the chosen ends in for the placeholders. None when no product matches.
     */
    private void priceFilter(ArrayNode propertyFilters, String query, Map<String, String> filters, String cc, String language, String base) {
        // The slider's bounds come from the matches without the price range but with the price
        // order, so they do not shrink to the range already chosen.
        String order = priceOrder(filters);
        Map<String, String> anyPrice = new LinkedHashMap<>(filters);
        anyPrice.remove("query");
        if (!order.isEmpty()) {
            anyPrice.put("query", order);
        }
        List<JsonNode> ofAnyPrice = matching(query, anyPrice);
        if (ofAnyPrice.isEmpty()) {
            return;
        }
        // The floor of the lowest and the ceiling of the highest base price: prices 4.99 and 19.50
        // give 4 and 20.
        int min = (int) Math.floor(ofAnyPrice.stream().mapToDouble(p -> p.get("price").asDouble()).min().getAsDouble());
        int max = (int) Math.ceil(ofAnyPrice.stream().mapToDouble(p -> p.get("price").asDouble()).max().getAsDouble());
        Matcher range = PRICE_RANGE.matcher(filters.getOrDefault("query", ""));
        boolean ranged = range.find();
        ObjectNode filter = propertyFilters.addObject().put("name", data.get("translations").path(language).path("filter_price").asText())
                .put("key", "price").put("selectionType", "SLIDER")
                .put("isAnyOptionSelected", ranged).put("estimatedResultCountOfAllOptions", ofAnyPrice.size())
                .put("filterResetDataPath", searchPath(base, cc, language, query, 0));
        ArrayNode resetParams = filter.putObject("FilterResetDataPostPayload").putArray("Params");
        anyPrice.forEach((key, value) -> resetParams.addObject().put("key", key).put("value", value));
        // Without a posted range the selection spans the whole range.
        ObjectNode option = filter.putArray("Options").addObject().put("name", "price").put("isSelected", ranged)
                .put("dataPath", searchPath(base, cc, language, query, 0)).put("estimatedResultCount", ofAnyPrice.size())
                .put("absoluteMin", min).put("absoluteMax", max)
                .put("selectedMin", ranged ? Integer.parseInt(range.group(1)) : min)
                .put("selectedMax", ranged ? Integer.parseInt(range.group(2)) : max);
        ArrayNode optionParams = option.putObject("DataPostPayload").putArray("Params");
        // The placeholders stay in the posted value for the app to replace with the chosen ends; a
        // price order, if any, stays in front, separated by a semicolon.
        anyPrice.put("query", queryParam(order, "price=MIN_SELECTED_VALUE_PLACEHOLDER-MAX_SELECTED_VALUE_PLACEHOLDER"));
        anyPrice.forEach((key, value) -> optionParams.addObject().put("key", key).put("value", value));
    }

    private Response suggest(Request request) {
        JsonNode country = country(request.group(1));
        if (country == null) {
            return notFound("Country " + request.group(1));
        }
        String cc = country.get("code").asText();
        String language = language(country, request.group(2));
        // Trimmed and lower-cased, the same form in which searchResult counts queries.
        String query = queryText(request.group(3)).trim().toLowerCase(Locale.ROOT);
        String base = request.base();
        ObjectNode result = nodes.objectNode();
        ArrayNode collections = result.putArray("SuggestionCollections");
        if (query.isEmpty()) {
            // no query: the most searched terms so far, else the category names
            List<String> terms = new ArrayList<>(searched.keySet());
            // Most searched first; ties keep the arbitrary order of the hash map's keys.
            terms.sort(Comparator.comparing((String term) -> searched.get(term)).reversed());
            if (terms.isEmpty()) {
                // Before any search has been counted, the category titles in the language are
                // offered instead.
                data.get("categories").forEach(c -> terms.add(text(c.get("title"), language)));
            }
            // At most five terms.
            addCollection(collections, "SEARCH_TERM", terms.subList(0, Math.min(5, terms.size())), term -> searchPath(base, cc, language, term, 0));
            return ok(result);
        }
        Set<String> terms = new LinkedHashSet<>();
        List<String> names = new ArrayList<>();
        Map<String, String> namePaths = new LinkedHashMap<>();
        Set<String> brands = new LinkedHashSet<>();
        List<String> tokens = tokens(query);
        // The last word of the query is the one being typed, so terms complete it: query "red sh"
        // with a title word "shirt" suggests shirt; words of two letters or fewer are never
        // offered.
        String last = tokens.isEmpty() ? query : tokens.get(tokens.size() - 1);
        for (JsonNode product : data.get("products")) {
            String title = text(product.get("title"), language);
            for (String word : tokens(title)) {
                if (word.startsWith(last) && word.length() > 2) {
                    terms.add(word);
                }
            }
            // A product name is offered when each query word starts some word of its title, e.g.
            // "sh re" matches "Red Shirt".
            if (tokens.stream().allMatch(token -> tokens(title).stream().anyMatch(word -> word.startsWith(token)))) {
                names.add(title);
                namePaths.put(title, base + "productService/" + cc + "/product/" + language + "/" + product.get("id").asLong());
            }
            // A brand must start with the whole query, spaces included.
            if (product.get("brand").asText().toLowerCase(Locale.ROOT).startsWith(query)) {
                brands.add(product.get("brand").asText());
            }
        }
        List<String> campaigns = new ArrayList<>();
        Map<String, String> campaignPaths = new LinkedHashMap<>();
        for (JsonNode category : data.get("categories")) {
            String title = text(category.get("title"), language);
            // A category matches when its title contains the query anywhere.
            if (title.toLowerCase(Locale.ROOT).contains(query)) {
                campaigns.add(title);
                campaignPaths.put(title, base + "containerService/" + cc + "/campaign/" + language + "/" + category.get("id").asText());
            }
        }
        // Collections go out in this order, each only when not empty (see addCollection); terms
        // and names are capped at five, brands and campaigns are not.
        addCollection(collections, "SEARCH_TERM", new ArrayList<>(terms).subList(0, Math.min(5, terms.size())), term -> searchPath(base, cc, language, term, 0));
        addCollection(collections, "PRODUCT_NAME", names.subList(0, Math.min(5, names.size())), namePaths::get);
        addCollection(collections, "BRAND", new ArrayList<>(brands), brand -> searchPath(base, cc, language, brand, 0));
        addCollection(collections, "CAMPAIGN", campaigns, campaignPaths::get);
        return ok(result);
    }

    private void addCollection(ArrayNode collections, String type, List<String> texts, Function<String, String> dataPath) {
        if (texts.isEmpty()) {
            return;
        }
        ArrayNode suggestions = collections.addObject().put("type", type).putArray("Suggestions");
        texts.forEach(text -> suggestions.addObject().put("text", text).put("dataPath", dataPath.apply(text)));
    }

    /**
     * Group 3 is looked up as an id, ERP number or EAN, as the route says; an unknown country also
     * answers "Product ... not found".
     */
    private Response oneProduct(Request request, String kind) {
        JsonNode country = country(request.group(1));
        JsonNode product = product(kind, request.group(3));
        if (country == null || product == null) {
            return notFound("Product " + request.group(3));
        }
        return ok(productJson(product, country, language(country, request.group(2)), request.base()));
    }

    /** Batch look-up by the ids, ERP numbers and EANs of the posted Products value, in that order. */
    private Response products(Request request, boolean plainList) {
        JsonNode country = country(request.group(1));
        if (country == null) {
            return notFound("Country " + request.group(1));
        }
        String language = language(country, request.group(2));
        // A set of the data nodes keeps a product asked for twice, e.g. by id and by EAN, once, at
        // its first position.
        Set<JsonNode> found = new LinkedHashSet<>();
        request.body().path("ProductIds").forEach(id -> addIfFound(found, product("id", id.asText())));
        request.body().path("ProductErpNumbers").forEach(erp -> addIfFound(found, product("erp", erp.asText())));
        request.body().path("ProductEans").forEach(ean -> addIfFound(found, product("ean", ean.asText())));
        ArrayNode list = nodes.arrayNode();
        found.forEach(product -> list.add(productJson(product, country, language, request.base())));
        // plainList answers with a bare array, as the overview-items route asks.
        return ok(plainList ? list : nodes.objectNode().set("Products", list));
    }

    private static void addIfFound(Set<JsonNode> found, JsonNode product) {
        if (product != null) {
            found.add(product);
        }
    }

    /**
     * Shop URLs: last segment p<id>/d<id> is a product, c<id>/a<id>/h<id> a category campaign. A product's own data path
     * (productService/<cc>/product/<language>/<id>, which the app keeps with its last seen products) names it too.
     */
    private Response resolveUrl(Request request) {
        JsonNode country = country(request.group(1));
        if (country == null) {
            return notFound("Country " + request.group(1));
        }
        String language = language(country, request.group(2));
        String url = request.body().path("internalUrl").asText();
        String path = url.replaceFirst("[?#].*", "").replaceFirst("/+$", "");
        String last = path.replaceFirst(".*/", "");
        // The captured number is tried first as a product id, then as an ERP number.
        Matcher product = Pattern.compile("(?:.*/)?(?:[pd]|productService/[^/]+/product/[^/]+/)(\\d+)").matcher(path);
        if (product.matches()) {
            JsonNode found = product("id", product.group(1));
            found = found != null ? found : product("erp", product.group(1));
            return found == null ? notFound("Product " + last) : ok(productJson(found, country, language, request.base()));
        }
        // Only the last segment can name a campaign, e.g. c12, a12 or h12 for category 12.
        Matcher campaign = Pattern.compile("[cah](\\d+)").matcher(last);
        if (campaign.matches() && category(campaign.group(1)) != null) {
            return ok(campaignJson(category(campaign.group(1)), country, language, 0, PAGE_SIZE, request.base()));
        }
        return notFound("URL " + url);
    }

    private Response resolveSearchUrl(Request request) {
        JsonNode country = country(request.group(1));
        if (country == null) {
            return notFound("Country " + request.group(1));
        }
        String url = request.body().path("internalUrl").asText();
        // The term comes from the URL's query parameter, else from q; no filters apply, and a
        // non-blank term counts as a search in searched.
        int start = url.indexOf('?');
        Map<String, String> query = query(start < 0 ? null : url.substring(start + 1));
        String term = query.getOrDefault("query", query.getOrDefault("q", ""));
        return ok(searchResult(country, language(country, request.group(2)), term, 0, PAGE_SIZE, Map.of(), request.base()));
    }

    // ---- containers: root, campaigns, flyers, recommendations

    private ObjectNode campaignJson(JsonNode category, JsonNode country, String language, int offset, int limit, String base) {
        String cc = country.get("code").asText();
        List<JsonNode> products = new ArrayList<>();
        data.get("products").forEach(p -> {
            if (p.get("category").asText().equals(category.get("id").asText())) {
                products.add(p);
            }
        });
        ObjectNode json = nodes.objectNode();
        ObjectNode campaign = json.putObject("Campaign").put("containerItemType", "EMPTY")
                .put("campaignId", category.get("id").asText())
                .put("url", "https://www.shop-" + cc + ".example/c/c" + category.get("id").asText())
                .put("dataPath", base + "containerService/" + cc + "/campaign/" + language + "/" + category.get("id").asText())
                .put("estimatedTotalContentCount", products.size())
                .put("nextPagingStepDataPath", offset + limit < products.size() ? base + "containerService/" + cc
                        + "/campaign/" + language + "/" + category.get("id").asText() + "/" + (offset + limit) + "/" + limit : "");
        campaign.putObject("campaignLanguageSet").putObject("CampaignLanguageSet")
                .put("title", text(category.get("title"), language)).put("langCode", language);
        campaign.put("containerItemDisplayMode", category.path("displayMode").asText("SMALL"))
                .put("backgroundColor", category.path("backgroundColor").asText(""))
                .put("containsHeaderTeaser", category.path("headerTeaser").asBoolean(false));
        ArrayNode items = campaign.putArray("ContainerItems");
        // The category's teasers stand on its first page: header and image teaser above the
        // products, the grid teaser below them.
        boolean firstPage = offset == 0 && limit > 0;
        if (firstPage && category.path("headerTeaser").asBoolean(false)) {
            items.addObject().putObject("HeaderTeaser").put("containerItemType", "HEADERTEASER")
                    .put("imageUrl", base + "images/teaser/" + category.get("id").asText() + "-header.png")
                    .putArray("AnchorLinks");
        }
        if (firstPage && category.has("teaser")) {
            JsonNode teaser = category.get("teaser");
            items.addObject().putObject("Teaser").put("containerItemType", "TEASER").put("teaserType", "IMAGE")
                    .put("title", text(teaser.get("title"), language))
                    .put("teaserImageUrl", base + "images/teaser/" + category.get("id").asText() + ".png")
                    .put("targetUrl", shopUrl(cc, teaser.get("target").asText()));
        }
        // A section title heads the products (anchor "products"); the coupon stands below them
        // behind its anchor ("coupon"). The anchor bar links to those of the two the page holds.
        if (firstPage && category.has("sectionTitle")) {
            items.addObject().putObject("SectionTitle").put("containerItemType", "SECTIONTITLE")
                    .put("content", text(category.get("sectionTitle"), language)).put("anchorId", "products");
        }
        // Clamped to the list size like a search page, so an offset past the end gives no
        // products.
        for (JsonNode product : products.subList(Math.min(offset, products.size()), Math.min(offset + limit, products.size()))) {
            items.add(productJson(product, country, language, base));
        }
        if (firstPage && category.has("coupon")) {
            JsonNode coupon = category.get("coupon");
            items.addObject().putObject("Anchor").put("containerItemType", "ANCHOR").put("anchorId", "coupon");
            items.addObject().putObject("Coupon").put("containerItemType", "COUPON")
                    .put("headline", text(coupon.get("headline"), language)).put("code", coupon.get("code").asText())
                    .put("targetUrl", "https://www.shop-" + cc + ".example/?appFunction=voucher&code=" + coupon.get("code").asText())
                    .put("anchorId", "coupon");
        }
        ArrayNode anchorLinks = campaign.putObject("anchorBar").putArray("anchorLinks");
        // An anchor link is kept only when its target is on the page: "products" needs a section
        // title, any other key a field of the same name, e.g. coupon.
        if (firstPage && category.has("anchorLinks")) {
            category.get("anchorLinks").fields().forEachRemaining(link -> {
                if (category.has(link.getKey().equals("products") ? "sectionTitle" : link.getKey())) {
                    anchorLinks.addObject().put("title", text(link.getValue(), language)).put("anchorId", link.getKey());
                }
            });
        }
        if (firstPage && category.has("gridTeaser")) {
            JsonNode teaser = category.get("gridTeaser");
            items.addObject().putObject("GridTeaser").put("containerItemType", "GRIDTEASER")
                    .put("title", text(teaser.get("title"), language)).put("subtitle", text(teaser.get("subtitle"), language))
                    .put("buttonText", text(teaser.get("button"), language))
                    .put("imageUrl", base + "images/teaser/" + category.get("id").asText() + "-grid.png")
                    .put("targetUrl", shopUrl(cc, teaser.get("target").asText()));
        }
        return json;
    }

    /** The shop URL of a target: p<id> a product page, c<id> a category page. */
    private static String shopUrl(String cc, String target) {
        return "https://www.shop-" + cc + ".example/" + target.charAt(0) + "/" + (target.charAt(0) == 'p' ? "product" : "category") + "/" + target;
    }

    /**
     * Group 2 is the root type, sent back in upper case.
     */
    private Response root(Request request) {
        JsonNode country = country(request.group(1));
        if (country == null) {
            return notFound("Country " + request.group(1));
        }
        String language = language(country, request.group(3));
        ObjectNode json = nodes.objectNode();
        ObjectNode root = json.putObject("RootContainer").put("containerItemType", "ROOTCONTAINER")
                .put("rootContainerType", request.group(2).toUpperCase(Locale.ROOT));
        root.putObject("rootContainerLanguageSet").putObject("RootContainerLanguageSet")
                .put("title", data.get("translations").path(language).path("navigation_key_actions").asText());
        ArrayNode items = root.putArray("ContainerItems");
        // The countdown and the deal of the day come first, when there is a deal.
        dealOfTheDay(items, country, language, request.base());
        // The recommendations row: the best sellers.
        items.add(topSellingContainer(country, language, request.base()));
        // The start page lists the campaigns in one group of LIST layout.
        ObjectNode group = items.addObject().putObject("GroupedContainer").put("containerItemType", "GROUPEDCONTAINER")
                .put("layoutType", "LIST");
        group.putObject("groupedContainerLanguageSet").putObject("GroupedContainerLanguageSet")
                .put("title", data.get("translations").path(language).path("navigation_key_actions").asText());
        ArrayNode campaigns = group.putArray("ContainerItems");
        // Every category's campaign with its first page of products.
        data.get("categories").forEach(c -> campaigns.add(campaignJson(c, country, language, 0, PAGE_SIZE, request.base())));
        return ok(json);
    }

    /**
     * The deal of the day: the in-stock product with the largest discount off its old price, with a
     * countdown to the end of the day (UTC, in epoch seconds) above it. No discounted product, no deal.
     */
    private void dealOfTheDay(ArrayNode items, JsonNode country, String language, String base) {
        JsonNode deal = dealOfTheDayProduct();
        if (deal == null) {
            return;
        }
        JsonNode texts = data.get("dealOfTheDay");
        String url = "https://www.shop-" + country.get("code").asText() + ".example/p/p" + deal.get("id").asText();
        // Midnight UTC at the start of the next day, in epoch seconds.
        long endOfDay = LocalDate.now(ZoneOffset.UTC).plusDays(1).atStartOfDay(ZoneOffset.UTC).toEpochSecond();
        items.addObject().putObject("Countdown").put("containerItemType", "COUNTDOWN")
                .put("headline", text(texts.get("title"), language)).put("buttonText", text(texts.get("button"), language))
                .put("countdownEndDate", String.valueOf(endOfDay)).put("targetUrl", url).put("countdownColorLayout", "BLUE");
        ObjectNode container = items.addObject().putObject("DealOfTheDayContainer").put("containerItemType", "DEALOFTHEDAYCONTAINER")
                .put("title", text(texts.get("title"), language)).put("buttonText", text(texts.get("button"), language))
                .put("buttonUrl", url);
        container.putArray("ContainerItems").add(productJson(deal, country, language, base));
    }

    /** The in-stock product with the largest discount off its old price; null when none is discounted. */
    private JsonNode dealOfTheDayProduct() {
        // The discount is the fraction off the old price, e.g. 15 after 20 gives 0.25; only a
        // positive discount can win, and a tie keeps the earlier product.
        JsonNode deal = null;
        double bestDiscount = 0;
        for (JsonNode product : data.get("products")) {
            if (product.has("oldPrice") && product.get("stock").asInt() > 0) {
                double discount = 1 - product.get("price").asDouble() / product.get("oldPrice").asDouble();
                if (discount > bestDiscount) {
                    bestDiscount = discount;
                    deal = product;
                }
            }
        }
        return deal;
    }

    /** The start page's hero carousel: one image teaser per category, leading to its campaign. */
    private Response heroTeasers(Request request) {
        // Each target ends in c<id>, which resolveUrl turns back into that category's campaign.
        JsonNode country = country(request.group(1));
        if (country == null) {
            return notFound("Country " + request.group(1));
        }
        String cc = country.get("code").asText();
        String language = language(country, request.group(2));
        ObjectNode json = nodes.objectNode();
        ObjectNode container = json.putObject("TeaserContainer").put("containerItemType", "TEASERCONTAINER")
                .put("teaserContainerType", "CAROUSEL");
        ArrayNode items = container.putArray("ContainerItems");
        data.get("categories").forEach(c -> items.addObject().putObject("Teaser").put("containerItemType", "TEASER")
                .put("teaserType", "IMAGE").put("title", text(c.get("title"), language))
                .put("teaserImageUrl", request.base() + "images/teaser/" + c.get("id").asText() + ".png")
                .put("targetUrl", "https://www.shop-" + cc + ".example/c/c" + c.get("id").asText()));
        return ok(json);
    }

    /** The online shop's top campaign: a sub container holding every category's campaign. */
    private Response topCampaign(Request request) {
        JsonNode country = country(request.group(1));
        if (country == null) {
            return notFound("Country " + request.group(1));
        }
        String cc = country.get("code").asText();
        String language = language(country, request.group(2));
        ObjectNode json = nodes.objectNode();
        ObjectNode top = json.putObject("Campaign").put("containerItemType", "EMPTY")
                .put("campaignId", "top").put("hasSubContainer", true)
                .put("dataPath", request.base() + "containerService/" + cc + "/virtualOnlineshopTopCampaign/" + language);
        top.putObject("campaignLanguageSet").putObject("CampaignLanguageSet")
                .put("title", data.get("translations").path(language).path("navigation_key_actions").asText()).put("langCode", language);
        ArrayNode items = top.putArray("ContainerItems");
        data.get("categories").forEach(c -> {
            // Limit 0 gives the campaign's head without products or teasers, and its empty item
            // list is then removed.
            ObjectNode campaign = campaignJson(c, country, language, 0, 0, request.base());
            ((ObjectNode) campaign.get("Campaign")).remove("ContainerItems");
            items.add(campaign);
        });
        return ok(json);
    }

    private Response campaign(Request request) {
        JsonNode country = country(request.group(1));
        JsonNode category = category(request.group(3));
        if (country == null || category == null) {
            return notFound("Campaign " + request.group(3));
        }
        // The optional groups are checked on the matcher before decoding.
        int offset = request.path().group(4) == null ? 0 : Integer.parseInt(request.group(4));
        int limit = request.path().group(5) == null ? PAGE_SIZE : Integer.parseInt(request.group(5));
        return ok(campaignJson(category, country, language(country, request.group(2)), offset, limit, request.base()));
    }

    /**
     * Page ids are the flyer id and a 1-based page number, e.g. f1-2, the same form flyerPageImage
     * looks for; the content checksum changes with any change of the flyer's data.
     */
    private ObjectNode flyerJson(JsonNode flyer, String cc, String language, String base) {
        ObjectNode json = nodes.objectNode();
        ObjectNode f = json.putObject("Flyer").put("containerItemType", "FLYER")
                .put("flyerId", flyer.get("flyerId").asText())
                .put("dataPath", base + "flyerService/" + cc + "/flyer/" + language + "/" + flyer.get("flyerId").asText())
                .put("contentChecksum", Long.toHexString(checksum(flyer.toString())));
        f.putObject("flyerLanguageSet").putObject("FlyerLanguageSet").put("title", text(flyer.get("title"), language))
                .put("langCode", language);
        ArrayNode pages = f.putArray("FlyerPages");
        int number = 0;
        for (JsonNode page : flyer.get("pages")) {
            number++;
            String pageId = flyer.get("flyerId").asText() + "-" + number;
            String image = base + "flyerImages/" + pageId + ".png";
            pages.addObject().put("flyerPageId", pageId).put("number", number)
                    .put("imageUrl", image).put("thumbnailUrl", image).put("zoomImageUrl", image)
                    .set("productIds", page);
        }
        return json;
    }

    private Response flyerRoot(Request request) {
        JsonNode country = country(request.group(1));
        if (country == null) {
            return notFound("Country " + request.group(1));
        }
        String language = language(country, request.group(2));
        ObjectNode json = nodes.objectNode();
        ObjectNode root = json.putObject("RootContainer").put("containerItemType", "ROOTCONTAINER")
                .put("rootContainerType", "FLYER");
        root.putObject("rootContainerLanguageSet").putObject("RootContainerLanguageSet")
                .put("title", data.get("translations").path(language).path("navigation_key_flyer").asText());
        // The country's flyers form one theme (a flyer container) of the root container.
        ObjectNode theme = root.putArray("ContainerItems").addObject().putObject("FlyerContainer");
        theme.putObject("flyerContainerLanguageSet").putObject("FlyerContainerLanguageSet")
                .put("title", data.get("translations").path(language).path("navigation_key_flyer").asText());
        ArrayNode items = theme.putArray("ContainerItems");
        // The flyers are not filtered by country.
        data.get("flyers").forEach(f -> items.add(flyerJson(f, country.get("code").asText(), language, request.base())));
        return ok(json);
    }

    /** A flyer page's image: a plain page in a colour of its own, for every page the flyers have. */
    private Response flyerPageImage(Request request) {
        for (JsonNode flyer : data.get("flyers")) {
            // Searches every flyer for the page id and draws the image on each request; an id of a
            // page that does not exist gives a 404.
            for (int number = 1; number <= flyer.get("pages").size(); number++) {
                String pageId = flyer.get("flyerId").asText() + "-" + number;
                if (pageId.equals(request.group(1))) {
                    java.awt.image.BufferedImage image =
                            new java.awt.image.BufferedImage(120, 170, java.awt.image.BufferedImage.TYPE_INT_RGB);
                    // Each RGB channel keeps its 0x40 bit plus the hash's other bits, so every
                    // channel lies between 64 and 255; the same id always gives the same colour.
                    int colour = 0x404040 | (pageId.hashCode() & 0xBFBFBF);
                    for (int y = 0; y < image.getHeight(); y++) {
                        for (int x = 0; x < image.getWidth(); x++) {
                            image.setRGB(x, y, colour);
                        }
                    }
                    java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
                    try {
                        javax.imageio.ImageIO.write(image, "png", png);
                    } catch (IOException e) {
                        throw new java.io.UncheckedIOException(e);
                    }
                    // A binary node, which handle sends as image/png.
                    return new Response(200, nodes.binaryNode(png.toByteArray()));
                }
            }
        }
        return notFound("Flyer page " + request.group(1));
    }

    private Response flyer(Request request) {
        JsonNode country = country(request.group(1));
        for (JsonNode flyer : data.get("flyers")) {
            // An unknown country also falls through to the 404.
            if (country != null && flyer.get("flyerId").asText().equals(request.group(3))) {
                return ok(flyerJson(flyer, country.get("code").asText(), language(country, request.group(2)), request.base()));
            }
        }
        return notFound("Flyer " + request.group(3));
    }

    /** Best sellers first: units put into carts, then stock. */
    private List<JsonNode> bySales(List<JsonNode> products) {
        // Sorts the list in place by units sold, then by stock, both descending since reversed
        // applies to the whole comparator; e.g. 3 sold ranks above 0 sold whatever the stock.
        products.sort(Comparator.comparing((JsonNode p) -> sold.getOrDefault(p.get("erp").asText(), 0))
                .thenComparing(p -> p.get("stock").asInt()).reversed());
        return products;
    }

    private Response topSelling(Request request) {
        JsonNode country = country(request.group(1));
        if (country == null) {
            return notFound("Country " + request.group(1));
        }
        return ok(topSellingContainer(country, language(country, request.group(2)), request.base()));
    }

    /** The five best sellers in a recommendation container (the start page's recommendations row). */
    private ObjectNode topSellingContainer(JsonNode country, String language, String base) {
        List<JsonNode> products = new ArrayList<>();
        data.get("products").forEach(products::add);
        ObjectNode json = nodes.objectNode();
        ObjectNode container = json.putObject("RecommendationContainer").put("containerItemType", "RECOMMENDATIONCONTAINER");
        container.putObject("recommendationContainerLanguageSet").putObject("RecommendationContainerLanguageSet")
                .put("title", "Top").put("langCode", language);
        ArrayNode items = container.putArray("ContainerItems");
        // The five best sellers over all products, whatever their category.
        bySales(products).stream().limit(5).forEach(p -> items.add(productJson(p, country, language, base)));
        return json;
    }

    /** The recommendationsDataPath of a product: others of its category, best sellers first. */
    private Response recommendations(Request request) {
        JsonNode country = country(request.group(1));
        JsonNode product = product("id", request.group(3));
        if (country == null || product == null) {
            return notFound("Product " + request.group(3));
        }
        return recommendations(request, country, language(country, request.group(2)), product);
    }

    /** A bare ERP number, the data path the add-to-cart dialog asks: that product's recommendations in the first country. */
    private Response recommendationsByErp(Request request) {
        JsonNode product = product("erp", request.group(1));
        if (product == null) {
            return notFound("Product " + request.group(1));
        }
        // The first country in the data and its first language.
        JsonNode country = data.get("countries").get(0);
        return recommendations(request, country, country.get("languages").get(0).asText(), product);
    }

    private Response recommendations(Request request, JsonNode country, String language, JsonNode product) {
        List<JsonNode> others = new ArrayList<>();
        data.get("products").forEach(p -> {
            // The same category, leaving out the product itself by identity.
            if (p.get("category").equals(product.get("category")) && p != product) {
                others.add(p);
            }
        });
        ArrayNode list = nodes.arrayNode();
        bySales(others).forEach(p -> list.add(productJson(p, country, language, request.base())));
        return ok(nodes.objectNode().set("Products", list));
    }

    // ---- Mindshift cart and coupons

    /** The session is the Cookie header (its JSESSIONID or CART_ID when present), else the cartid parameter. */
    private Cart cart(Request request) {
        // A key that is some cart's id finds that cart too; an unknown key gets a new cart stored
        // under it.
        String key = cartKey(request);
        Cart known = knownCart(key);
        return known != null ? known : carts.computeIfAbsent(key, k -> new Cart("cart-" + cartIds.incrementAndGet()));
    }

    private static String cartKey(Request request) {
        String cookie = request.header("Cookie");
        // E.g. "JSESSIONID=abc; x=1" gives abc; a Cookie header with neither name is used whole as
        // the key, and without one the cartid parameter, else the shared key anonymous.
        Matcher session = Pattern.compile("(?:JSESSIONID|CART_ID)=([^;]+)").matcher(cookie);
        return session.find() ? session.group(1) : !cookie.isBlank() ? cookie
                : request.query().getOrDefault("cartid", "anonymous");
    }

    /** The cart of a session or with that id; null when there is none. */
    private Cart knownCart(String key) {
        // Cart ids are checked before session keys, so a key equal to one cart's id and another's
        // session key finds the first.
        for (Cart cart : carts.values()) {
            if (cart.id.equals(key)) {
                return cart;
            }
        }
        return carts.get(key);
    }

    private Response changeCart(Request request, JsonNode item, boolean add) {
        Cart cart = cart(request);
        if (!add) {
            // Only the POST route has a country in group 1; PUT and PATCH leave the cart's country
            // as it was.
            cart.country = request.group(1).toLowerCase(Locale.ROOT);
        }
        List<ObjectNode> messages = new ArrayList<>();
        changeItem(cart, item, add, messages);
        return cartResponse(cart, messages);
    }

    private void changeItem(Cart cart, JsonNode item, boolean add, List<ObjectNode> messages) {
        // An unknown ERP number leaves the cart unchanged and adds an ERROR message, while the
        // answer stays 200.
        String erp = item.path("erpNumber").asText();
        if (product("erp", erp) == null) {
            messages.add(message("Unknown product " + erp, "ERROR", "erpNumber", "cart_error_unknown_product"));
            return;
        }
        if (item.hasNonNull("customerNumber")) {
            cart.customerNumber = item.get("customerNumber").asLong();
        }
        // A missing quantity counts as 1.
        int quantity = item.path("quantity").asInt(1);
        int before = cart.items.getOrDefault(erp, 0);
        // Clamped to 0..10: adding 4 to 8 gives 10, and setting -2 gives 0, which removes the
        // line.
        int after = Math.max(0, Math.min(10, add ? before + quantity : quantity));
        if (after == 0) {
            cart.items.remove(erp);
        } else {
            cart.items.put(erp, after);
        }
        // Only increases count as sold, e.g. 2 to 5 adds 3; lowering a quantity does not reduce
        // sold.
        if (after > before) {
            sold.merge(erp, after - before, Integer::sum);
        }
    }

    private Response changeCartList(Request request) {
        Cart cart = cart(request);
        cart.country = request.group(1).toLowerCase(Locale.ROOT);
        List<ObjectNode> messages = new ArrayList<>();
        // Each entry sets its line's quantity; an unknown ERP number adds a message and the other
        // entries still apply.
        request.body().path("erpQuantityDTOs").forEach(item -> changeItem(cart, item, false, messages));
        return cartResponse(cart, messages);
    }

    private Response removeFromCart(Request request) {
        Cart cart = cart(request);
        String erp = request.query().getOrDefault("erpNumber", "");
        List<ObjectNode> messages = new ArrayList<>();
        // The ERP number comes from the erpNumber query parameter; a line not in the cart gives a
        // WARNING and leaves the cart as it was.
        if (cart.items.remove(erp) == null) {
            messages.add(message("Not in cart: " + erp, "WARNING", "erpNumber", "cart_error_not_in_cart"));
        }
        return cartResponse(cart, messages);
    }

    private Response cartByCustomer(Request request) {
        long customer = Long.parseLong(request.group(1));
        // The first cart in map order with that customer number; several carts may share one.
        for (Cart cart : carts.values()) {
            if (cart.customerNumber == customer) {
                return cartResponse(cart, List.of());
            }
        }
        return notFound("Cart of customer " + customer);
    }

    /** Caps each quantity at the online stock, with a warning for each capped item. */
    private Response cartStock(Request request) {
        // Uses the product's online stock, not a store's: a line above it is cut to the stock and
        // a sold-out line removed, e.g. 5 wanted with 3 in stock gives 3 and a warning. The keys
        // are copied first because the loop changes the map.
        Cart cart = cart(request);
        List<ObjectNode> messages = new ArrayList<>();
        for (String erp : new ArrayList<>(cart.items.keySet())) {
            int stock = product("erp", erp).get("stock").asInt();
            if (cart.items.get(erp) > stock) {
                messages.add(message("Only " + stock + " left of " + erp, "WARNING", erp, "cart_stock_reduced"));
                if (stock == 0) {
                    cart.items.remove(erp);
                } else {
                    cart.items.put(erp, stock);
                }
            }
        }
        return cartResponse(cart, messages);
    }

    /**
     * The message shape that cart and checkout answers carry: text, level, the field concerned and
     * a translation key.
     */
    private ObjectNode message(String text, String level, String path, String key) {
        return nodes.objectNode().put("defaultMessage", text).put("level", level).put("path", path).put("translationKey", key);
    }

    private JsonNode coupon(String code) {
        for (JsonNode coupon : data.get("coupons")) {
            if (coupon.get("code").asText().equalsIgnoreCase(code)) {
                return coupon;
            }
        }
        return null;
    }

    /** The coupon's discount on a subtotal: a fixed amount from its minimum on, or a percentage. */
    private static BigDecimal discount(JsonNode coupon, BigDecimal subtotal, BigDecimal rate) {
        // A percent coupon takes that share: 10 percent of 45.50 gives 4.55. A fixed coupon's
        // amount and minimum are scaled by the rate; below the minimum it gives 0, else the amount
        // capped at the subtotal, e.g. 5 off with minimum 20 on a subtotal of 19 gives 0.
        if (coupon == null) {
            return BigDecimal.ZERO;
        }
        if (coupon.has("percent")) {
            return money(subtotal.multiply(coupon.get("percent").decimalValue()).movePointLeft(2));
        }
        BigDecimal minimum = coupon.get("minimum").decimalValue().multiply(rate);
        return subtotal.compareTo(minimum) < 0 ? BigDecimal.ZERO : money(coupon.get("amount").decimalValue().multiply(rate)).min(subtotal);
    }

    /** Sums the cart: lines, coupon (spread over the lines), shipping (free from a threshold) and tax. */
    private ObjectNode cartJson(Cart cart) {
        // An unknown or missing country falls back to de, whose first language names the lines.
        JsonNode country = country(cart.country) != null ? country(cart.country) : country("de");
        String language = country.get("languages").get(0).asText();
        BigDecimal rate = country.get("currencyRate").decimalValue();
        BigDecimal subtotal = BigDecimal.ZERO;
        // The sum of unit price times quantity; every line's ERP number must still find a product
        // in the data.
        for (Map.Entry<String, Integer> line : cart.items.entrySet()) {
            subtotal = subtotal.add(price(product("erp", line.getKey()), country, "price").multiply(BigDecimal.valueOf(line.getValue())));
        }
        JsonNode coupon = coupon(cart.coupon);
        BigDecimal discount = discount(coupon, subtotal, rate);
        BigDecimal afterCoupon = subtotal.subtract(discount);
        // Shipping is free for an empty cart or once the amount after the coupon reaches
        // freeShippingFrom times the rate; e.g. a threshold of 50 at rate 1 with 48 after the
        // coupon pays shipping.
        BigDecimal shipping = cart.items.isEmpty()
                || afterCoupon.compareTo(country.get("freeShippingFrom").decimalValue().multiply(rate)) >= 0
                ? BigDecimal.ZERO : price(country, country, "shippingCost");
        BigDecimal total = afterCoupon.add(shipping);
        BigDecimal vat = country.get("vat").decimalValue();
        // Prices include VAT, so the tax is taken out as total × vat / (100 + vat): 119.00 at 19
        // percent gives 19.00.
        BigDecimal tax = total.multiply(vat).divide(vat.add(BigDecimal.valueOf(100)), 2, RoundingMode.HALF_UP);
        ObjectNode json = nodes.objectNode().put("id", cart.id).put("customerNumber", cart.customerNumber)
                .put("lastModifiedTimestamp", Instant.now().toString());
        ArrayNode items = json.putArray("cartItems");
        BigDecimal spread = BigDecimal.ZERO;
        int index = 0;
        for (Map.Entry<String, Integer> line : cart.items.entrySet()) {
            JsonNode product = product("erp", line.getKey());
            BigDecimal unit = price(product, country, "price");
            BigDecimal amount = unit.multiply(BigDecimal.valueOf(line.getValue()));
            // The discount is shared over the lines in proportion to their amounts, rounded per
            // line, and the last line takes what is left so the shares add up exactly; e.g. 3.00
            // off lines of 10 and 20 gives 1.00 and 2.00.
            BigDecimal share = ++index == cart.items.size() ? discount.subtract(spread)
                    : subtotal.signum() == 0 ? BigDecimal.ZERO : money(discount.multiply(amount).divide(subtotal, 6, RoundingMode.HALF_UP));
            spread = spread.add(share);
            items.addObject().put("erpNumber", line.getKey()).put("productId", product.get("id").asLong())
                    .put("name", text(product.get("title"), language)).put("brand", product.get("brand").asText())
                    .put("categoryId", product.get("category").asText())
                    .put("category", text(category(product.get("category").asText()).get("title"), language))
                    .put("currency", country.get("currency").asText()).put("quantity", line.getValue())
                    .put("maxOrderQuantity", 10).put("onlineProduct", true).put("priceType", "XAKP")
                    .put("unitPrice", unit.floatValue()).put("vatRate", vat.floatValue())
                    .put("lineItemAmountBeforeCoupon", amount.floatValue())
                    .put("lineItemCouponDiscount", share.floatValue())
                    .put("lineItemAmountAfterCoupon", amount.subtract(share).floatValue())
                    .put("shippingCostStandard", price(country, country, "shippingCost").floatValue());
        }
        // The shipping values before and after the coupon are the same figure, computed after the
        // coupon.
        json.put("subTotalCartValue", subtotal.floatValue()).put("cartAmountBeforeCoupon", subtotal.floatValue())
                .put("couponCode", coupon == null ? "" : coupon.get("code").asText())
                .put("couponApplied", discount.signum() > 0)
                .put("cartAmountAfterCoupon", afterCoupon.floatValue())
                .put("shippingCostStandardBeforeCoupon", shipping.floatValue())
                .put("shippingCostStandardAfterCoupon", shipping.floatValue())
                .put("standardShippingFeeAmount", shipping.floatValue())
                .put("tax", tax.floatValue()).put("totalCartValueWithoutPaymentFees", total.floatValue());
        if (discount.signum() > 0) {
            json.putArray("discountItems").addObject().put("code", coupon.get("code").asText())
                    .put("discount", discount.floatValue()).put("discountType", "COUPON");
        }
        return json;
    }

    private Response cartResponse(Cart cart, List<ObjectNode> messages) {
        ObjectNode json = nodes.objectNode();
        // Messages come first, then the cart as payload.
        json.putArray("messages").addAll(messages);
        json.set("payload", cartJson(cart));
        return ok(json);
    }

    private Response applyCoupon(Request request) {
        Cart cart = cart(request);
        String code = request.body().path("couponCode").asText();
        JsonNode coupon = coupon(code);
        if (coupon == null) {
            return couponError(cart, message("Unknown coupon " + code, "ERROR", "couponCode", "coupon_error_invalid"));
        }
        // The code is set, the cart priced and the old code restored when no discount results, so
        // a refused coupon never replaces one already applied.
        String previous = cart.coupon;
        cart.coupon = coupon.get("code").asText();
        // couponApplied is false below a fixed coupon's minimum and also for a percent coupon on
        // an empty cart; both are refused with the minimum-value message.
        if (!cartJson(cart).path("couponApplied").asBoolean()) {
            cart.coupon = previous;
            return couponError(cart, message("Minimum order value not reached", "ERROR", "couponCode",
                    "coupon_error_minimum_value"));
        }
        return cartResponse(cart, List.of());
    }

    /** A refused coupon is a client error (400) whose body carries the message first. */
    private Response couponError(Cart cart, ObjectNode message) {
        ObjectNode json = nodes.objectNode();
        json.putArray("messages").add(message);
        json.set("payload", cartJson(cart));
        return new Response(400, json);
    }

    private Response removeCoupon(Request request) {
        // Answers 204 with a null body, which handle sends with no content.
        cart(request).coupon = "";
        return new Response(204, null);
    }

    private Response order(Request request) {
        // Finds the cart by its id alone, whichever session owns it; the order is built from the
        // cart's current totals, not from a stored order.
        for (Cart cart : carts.values()) {
            if (cart.id.equals(request.group(1))) {
                ObjectNode totals = cartJson(cart);
                float gross = totals.get("totalCartValueWithoutPaymentFees").floatValue();
                // netTotal is the gross total minus the tax; couponValue is the before-coupon
                // amount minus the after-coupon amount.
                ObjectNode order = nodes.objectNode().put("id", cart.id).put("grossTotal", gross)
                        .put("tax", totals.get("tax").floatValue())
                        .put("netTotal", BigDecimal.valueOf(gross).subtract(totals.get("tax").decimalValue()).floatValue())
                        .put("shippingCosts", totals.get("standardShippingFeeAmount").floatValue())
                        .put("couponCode", totals.get("couponCode").asText())
                        .put("couponValue", totals.get("cartAmountBeforeCoupon").floatValue() - totals.get("cartAmountAfterCoupon").floatValue());
                ArrayNode items = order.putArray("cartItems");
                // variantCode is the EAN of the product the ERP number finds, which for a
                // variant's number is the parent product.
                totals.get("cartItems").forEach(item -> items.addObject().put("price", item.get("unitPrice").floatValue())
                        .put("productCode", item.get("erpNumber").asText()).put("category", item.get("category").asText())
                        .put("quantity", item.get("quantity").asInt()).put("shortDescription", item.get("name").asText())
                        .put("variantCode", product("erp", item.get("erpNumber").asText()).get("ean").asText()));
                return ok(order);
            }
        }
        return notFound("Order " + request.group(1));
    }

    // ---- one-click checkout

    /** The payment methods that the shop country of the posted cart allows; none for an empty cart. */
    private Response paymentMethods(Request request) {
        // The country comes from salesChannel.shopCountryCode in the posted body; the cart's items
        // are only checked for being empty, and each call gets a new rmsCheckId.
        JsonNode country = country(request.body().path("salesChannel").path("shopCountryCode").asText());
        if (country == null) {
            return new Response(400, error("Unknown shop country"));
        }
        ObjectNode json = nodes.objectNode().put("result", "OK").put("rmsCheckId", java.util.UUID.randomUUID().toString());
        json.set("allowedPaymentMethods", request.body().path("cart").path("items").isEmpty()
                ? nodes.arrayNode() : country.get("paymentMethods"));
        return ok(json);
    }

    /**
     * Orders the cart of the session (the Cookie header) in the country of the path, paid as the
     * posted payment details say: a payment mode the country allows, its token, an e-mail address and
     * a full shipping address. The order is recorded and the cart emptied; a refusal carries a message
     * per fault.
     */
    private Response oneClickOrder(Request request) {
        // Looks the cart up by session key or cart id without creating one, so a session with no
        // cart gets a 404 instead of a new empty cart.
        Cart cart = knownCart(cartKey(request));
        JsonNode country = country(request.group(1));
        if (cart == null || cart.items.isEmpty() || country == null) {
            return new Response(404, checkoutAnswer("", List.of(message("No cart to order", "ERROR", "cart", "checkout_error_no_cart"))));
        }
        JsonNode details = request.body();
        List<ObjectNode> messages = new ArrayList<>();
        String mode = details.path("paymentMode").asText();
        // paymentModes maps the posted mode to a method code, and the mode is allowed when that
        // code is in the country's paymentMethods; a mode with no mapping gives "" and is refused.
        String method = data.get("paymentModes").path(mode).asText();
        boolean allowed = false;
        for (JsonNode code : country.get("paymentMethods")) {
            allowed |= !method.isEmpty() && code.asText().equals(method);
        }
        if (!allowed) {
            messages.add(message("Payment mode not allowed: " + mode, "ERROR", "paymentMode", "checkout_error_payment_mode"));
        }
        if (details.path("token").asText().isBlank()) {
            messages.add(message("Payment token missing", "ERROR", "token", "checkout_error_token"));
        }
        if (!details.path("emailAddress").asText().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            messages.add(message("Invalid e-mail address", "ERROR", "emailAddress", "checkout_error_email"));
        }
        // Each missing or blank field adds its own message, so one refusal can list several
        // problems.
        for (String field : List.of("firstName", "lastName", "addressLine1", "postalCode", "city", "countryCode")) {
            if (details.path("shippingAddress").path(field).asText().isBlank()) {
                messages.add(message("Shipping address lacks " + field, "ERROR", "shippingAddress." + field, "checkout_error_address"));
            }
        }
        // Every check runs before refusing, so the 400 lists all messages at once.
        if (!messages.isEmpty()) {
            return new Response(400, checkoutAnswer("", messages));
        }
        // The order is the cart's totals plus country, payment mode, e-mail and shipping address,
        // taken before the cart is emptied; the payment token is not kept.
        ObjectNode order = cartJson(cart).put("country", country.get("code").asText()).put("paymentMode", mode)
                .put("emailAddress", details.path("emailAddress").asText());
        order.set("shippingAddress", details.path("shippingAddress"));
        synchronized (orders) {
            orders.add(order);
        }
        // The cart stays in carts, empty and without a coupon, so the same session keeps shopping
        // in it.
        cart.items.clear();
        cart.coupon = "";
        return ok(checkoutAnswer("ORDER_PLACED", List.of()));
    }

    private ObjectNode checkoutAnswer(String flowHint, List<ObjectNode> messages) {
        ObjectNode json = nodes.objectNode().put("flowHint", flowHint);
        json.putArray("messages").addAll(messages);
        return json;
    }

    // ---- stores and store stock

    private ObjectNode storeJson(JsonNode store) {
        // Works on a copy, so removing stock and country leaves the shared data as it was.
        ObjectNode json = store.deepCopy();
        json.remove("stock");
        json.remove("country");
        return json.put("storeOperatorUrl", "");
    }

    /**
     * Matches the store's country case-insensitively.
     */
    private List<JsonNode> stores(String cc) {
        List<JsonNode> stores = new ArrayList<>();
        data.get("stores").forEach(s -> {
            if (s.get("country").asText().equalsIgnoreCase(cc)) {
                stores.add(s);
            }
        });
        return stores;
    }

    /** Stores inside the box ys..ys+yd, xs..xs+xd (coordinates scaled by 100000, as the app sends them). */
    private Response storesInArea(Request request) {
        // The defaults cover the whole globe: -90..90 latitude and -180..180 longitude at the
        // 100000 scale.
        double ys = Double.parseDouble(request.query().getOrDefault("ys", "-9000000"));
        double yd = Double.parseDouble(request.query().getOrDefault("yd", "18000000"));
        double xs = Double.parseDouble(request.query().getOrDefault("xs", "-18000000"));
        double xd = Double.parseDouble(request.query().getOrDefault("xd", "36000000"));
        ArrayNode list = nodes.arrayNode();
        for (JsonNode store : stores(request.group(1))) {
            double y = store.get("y").asDouble();
            double x = store.get("x").asDouble();
            // Taking min and max lets a negative extent work, e.g. ys 5000000 with yd -100000
            // covers 4900000..5000000.
            if (y >= Math.min(ys, ys + yd) && y <= Math.max(ys, ys + yd) && x >= Math.min(xs, xs + xd) && x <= Math.max(xs, xs + xd)) {
                list.add(storeJson(store));
            }
        }
        return ok(nodes.objectNode().set("Store", list));
    }

    /** Stores matching the search term (city, zip code, street), nearest to the position first. */
    private Response storesByPosition(Request request) {
        double y = Double.parseDouble(request.query().getOrDefault("y", "0"));
        double x = Double.parseDouble(request.query().getOrDefault("x", "0"));
        String term = request.query().getOrDefault("searchTerm", "").toLowerCase(Locale.ROOT);
        List<JsonNode> stores = stores(request.group(1));
        // An empty search term matches every store.
        stores.removeIf(s -> !(s.get("city").asText() + " " + s.get("zipcode").asText() + " " + s.get("street").asText())
                .toLowerCase(Locale.ROOT).contains(term));
        // Distance is straight-line in the scaled coordinates, not along the earth's surface.
        stores.sort(Comparator.comparing(s -> Math.hypot(s.get("y").asDouble() - y, s.get("x").asDouble() - x)));
        ArrayNode list = nodes.arrayNode();
        stores.forEach(s -> list.add(storeJson(s)));
        return ok(list);
    }

    /**
     * Geocoding: an address that names the city, zip code or street of stores is placed at the
     * centre of those stores; any other address has no result.
     */
    private Response geocode(Request request) {
        // The app encodes the address itself before its client encodes the query again.
        String address = URLDecoder.decode(request.query().getOrDefault("address", ""), StandardCharsets.UTF_8)
                .toLowerCase(Locale.ROOT);
        // Each store counts at most once, by the first of city, zip code and street found in the
        // address; the result is the mean of the counted stores' coordinates scaled back to
        // degrees, e.g. stores at y 5000000 and 5200000 give lat 51.0.
        double y = 0;
        double x = 0;
        int found = 0;
        for (JsonNode store : data.get("stores")) {
            for (String field : List.of("city", "zipcode", "street")) {
                String place = store.get(field).asText().toLowerCase(Locale.ROOT);
                if (!place.isEmpty() && address.contains(place)) {
                    y += store.get("y").asDouble();
                    x += store.get("x").asDouble();
                    found++;
                    break;
                }
            }
        }
        ArrayNode results = nodes.arrayNode();
        // No store matched: the results list stays empty.
        if (found > 0) {
            results.addObject().putObject("geometry").putObject("location")
                    .put("lat", y / found / 100000.0).put("lng", x / found / 100000.0);
        }
        return ok(nodes.objectNode().set("results", results));
    }

    private Response store(Request request) {
        for (JsonNode store : stores(request.group(1))) {
            if (store.get("storeId").asText().equals(request.group(2))) {
                return ok(storeJson(store));
            }
        }
        return notFound("Store " + request.group(2));
    }

    private ObjectNode stockJson(JsonNode store, String erp) {
        // A store with no entry for the ERP number has stock 0; the indicator is 0 for none, 1 for
        // 1 to 4 and 2 for 5 or more.
        int stock = store.get("stock").path(erp).asInt(0);
        return nodes.objectNode().put("storeId", store.get("storeId").asText()).put("productId", erp)
                .put("liveStock", stock).put("liveStockAvailable", true)
                .put("stockIndicator", stock == 0 ? 0 : stock < 5 ? 1 : 2)
                .put("lastStockUpdateTime", Instant.now().toString()).put("itemGroup", 1);
    }

    /** Client-credentials grant: each call issues a new bearer token that the stock paths accept. */
    private Response accessToken(Request request) {
        // grant_type is read from the body, which handle parses into fields for a form post;
        // client_id is sent back, not checked.
        if (!request.body().path("grant_type").asText().equals("client_credentials")) {
            return new Response(400, error("unsupported_grant_type"));
        }
        // A random hex part followed by the number of tokens issued so far.
        String token = Long.toHexString(Double.doubleToLongBits(Math.random())) + accessTokens.size();
        accessTokens.add(token);
        ObjectNode answer = nodes.objectNode().put("refresh_token_expires_in", 0).put("organization_name", "stand-in")
                .put("token_type", "BearerToken").put("client_id", request.body().path("client_id").asText())
                .put("access_token", token).put("scope", "").put("expires_in", 3599).put("status", "approved");
        answer.putArray("api_product_list_json").add("store-stock");
        return ok(answer);
    }

    private boolean authorized(Request request) {
        // A token is accepted with or without a leading "Bearer ".
        return accessTokens.contains(request.header("Authorization").replaceFirst("^Bearer ", ""));
    }

    private Response storeStock(Request request) {
        if (!authorized(request)) {
            return new Response(401, error("invalid_token"));
        }
        // Group 3 is the product; the optional variant group is not read.
        for (JsonNode store : stores(request.group(1))) {
            if (store.get("storeId").asText().equals(request.group(2))) {
                ObjectNode stock = stockJson(store, request.group(3));
                // The single-store answer leaves out the ids the caller already named in the path.
                stock.remove("storeId");
                stock.remove("productId");
                return ok(stock);
            }
        }
        return notFound("Store " + request.group(2));
    }

    private Response bulkStock(Request request) {
        if (!authorized(request)) {
            return new Response(401, error("invalid_token"));
        }
        ArrayNode list = nodes.arrayNode();
        // One entry per posted store id found in the country, for each posted product id, in the
        // posted order; unknown store ids are skipped.
        for (JsonNode storeId : request.body().path("storeIds")) {
            for (JsonNode store : stores(request.group(1))) {
                if (store.get("storeId").asText().equals(storeId.asText())) {
                    request.body().path("productIds").forEach(erp -> {
                        ObjectNode stock = stockJson(store, erp.asText());
                        stock.remove("itemGroup");
                        list.add(stock);
                    });
                }
            }
        }
        return ok(nodes.objectNode().set("stock", list));
    }

    /** Feedback, back-in-stock subscriptions and push registrations: kept, and counted in the answer. */
    /** A fresh token for the shop's basket handover (the checkout posts it with the basket). */
    /** The checkout's token page: a new token in the hidden struts.token field of its form. */
    private Response newToken(Request request) {
        // A POJO node, which handle sends as text/html; each call makes a new token, and no later
        // request checks it.
        return ok(nodes.pojoNode("<form><input type=\"hidden\" name=\"struts.token\" value=\""
                + java.util.UUID.randomUUID() + "\"/></form>"));
    }

    private Response record(Request request) {
        // The count is read under the same lock as the add, so it includes this post.
        synchronized (received) {
            received.add(request.body());
            return ok(nodes.objectNode().put("received", received.size()));
        }
    }
}
