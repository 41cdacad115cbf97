package unnamed;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The online shop's form token (struts.token) that the basket post must carry. updateToken loads
 * the token page with the shop's cookies and keeps the token it finds (null when none).
 */
public final class CheckoutToken {

	private static final Pattern TOKEN = Pattern.compile("name=\"struts\\.token\"\\s+value=\"([^\"]*)\"");

	public static String token;

	private CheckoutToken() {
	}

	public static void updateToken(String cookies, String tokenUrl) {
		token = null;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(tokenUrl).openConnection();
			BufferedReader reader = null;
			try {
				if (cookies != null) {
					connection.setRequestProperty("Cookie", cookies);
				}
				reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
				String line;
				while ((line = reader.readLine()) != null) {
					Matcher matcher = TOKEN.matcher(line);
					if (matcher.find()) {
						token = matcher.group(1);
						break;
					}
				}
			} finally {
				if (reader != null) {
					reader.close();
				}
				connection.disconnect();
			}
		} catch (IOException e) {
			Log.e("ECI_CheckoutToken", "can't load the token from " + tokenUrl, e);
		}
	}
}
