package stubs.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** The backend stand-in's rules, through HTTP as the app's clients call them. */
public class BackendServerTest {

    private final ObjectMapper json = new ObjectMapper();

    private JsonNode call(String method, String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Cookie", "JSESSIONID=test-session");
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return json.readTree(in);
        }
    }

    @Test
    public void searchMatchesTheQueryAndTheCartAddsUp() throws IOException {
        try (BackendServer backend = BackendServer.start(0)) {
            String server = backend.mobileServerBaseUrl() + "/Mobile-Server/service/90/";

            JsonNode result = call("GET", server + "searchService/de/search/de/jung%20gouda/0/50", null);
            assertEquals(1, result.get("estimatedTotalContentCount").asInt());
            assertEquals("100003", result.get("Contents").get(0).get("Product").get("erpNumber").asText());
            assertEquals(0, call("GET", server + "searchService/de/search/de/chainsaw/0/50", null)
                    .get("Contents").size());

            String cartApi = backend.mobileServerBaseUrl() + "/cart-api/cart";
            call("POST", cartApi + "/de?language=de", "{\"erpNumber\":\"100001\",\"quantity\":3}");
            JsonNode cart = call("PUT", cartApi, "{\"erpNumber\":\"300001\",\"quantity\":1}").get("payload");
            // 3 x 1.19 + 39.99 = 43.56, below the free-shipping threshold of 50: plus 4.95
            assertEquals(43.56f, cart.get("subTotalCartValue").floatValue(), 0.001f);
            assertEquals(48.51f, cart.get("totalCartValueWithoutPaymentFees").floatValue(), 0.001f);

            JsonNode discounted = call("POST", backend.mobileServerBaseUrl() + "/cart-api/coupon",
                    "{\"couponCode\":\"TENPERCENT\"}").get("payload");
            assertEquals(39.20f, discounted.get("cartAmountAfterCoupon").floatValue(), 0.001f);
            float spread = 0;
            for (JsonNode item : discounted.get("cartItems")) {
                spread += item.get("lineItemCouponDiscount").floatValue();
            }
            assertEquals(4.36f, spread, 0.001f);
            assertTrue(call("GET", cartApi, null).get("messages").isEmpty());
        }
    }
}
