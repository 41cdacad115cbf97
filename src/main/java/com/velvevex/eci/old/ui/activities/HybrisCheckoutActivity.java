/*
 * Runs a checkout inside a WebView and turns special URLs into screen results, cart clearing and
 * hand-offs to payment apps. setupContent adds the sales channel parameter to the URL_TO_SHOW
 * extra and loads it. From then on, the client from createWebViewClient inspects each navigation.
 * Fixed example-shop URLs map to result codes 22, 44 and 33, and a return to the country base URL
 * counts as a finished order. Confirmation HTML passed to onOrderConfirmed is parsed in the
 * background for tracking before the cart is cleared.
 */
package com.velvevex.eci.old.ui.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velvevex.eci.intent.DeviceUtils;
import com.velvevex.eci.intent.PackageUtils;
import com.velvevex.eci.intent.StringUtils;
import com.velvevex.eci.intent.TaskRunner;
import com.velvevex.eci.old.ui.activities.base.BaseWebViewActivity;
import com.velvevex.eci.old.ui.cart.CartCache;
import com.velvevex.eci.service.local.CountryManager;
import com.velvevex.eci.service.local.database.entity.CartItem;
import com.velvevex.eci.service.local.database.repository.CartRepository;
import com.velvevex.eci.ui.common.banner.OfflineBanner;
import com.velvevex.eci.ui.common.tracking.order.OrderTracker;
import com.velvevex.eci.ui.common.tracking.params.TrackingParams;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Lazy;

import org.a.c.f;
import org.a.c.h;

public class HybrisCheckoutActivity extends BaseWebViewActivity {

	protected static final Integer DISMISS_CODE = 22;

	private final String checkoutPath = "checkout/multi/";
	/**
	 * Matched against a lowercased URL, so this must stay lowercase to match at all.
	 */
	private final String loginPath = "account/login?returnurl";

	private String currentUrl;
    private Lazy<CartRepository> cartRepositoryLazy = org.koin.d.a_2.a(CartRepository.class);

	private static String addSalesChannel(String url) {
		if (url == null) {
			return null;
		}

		URI uri;
		try {
			uri = new URI(url);
		} catch (URISyntaxException e) {
			return url;
		}

		String query = uri.getRawQuery();

		if (StringUtils.isEmpty(query)) {
			query = "salesChannel=05";
		} else {
			if (!query.contains("salesChannel=05")) {
				query += "&salesChannel=05";
			}
		}

		try {
			// The still-encoded parts are joined back as they are, so escaped characters in the
			// query keep their meaning.
			StringBuilder rebuilt = new StringBuilder();
			if (uri.getScheme() != null) {
				rebuilt.append(uri.getScheme()).append(':');
			}
			if (uri.getRawAuthority() != null) {
				rebuilt.append("//").append(uri.getRawAuthority());
			}
			if (uri.getRawPath() != null) {
				rebuilt.append(uri.getRawPath());
			}
			rebuilt.append('?').append(query);
			if (uri.getRawFragment() != null) {
				rebuilt.append('#').append(uri.getRawFragment());
			}
			uri = new URI(rebuilt.toString());
		} catch (URISyntaxException e) {
			return url;
		}

		return uri.toString();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	protected void loadCurrentUrl() {
		getWebView().loadUrl(currentUrl);
	}

	@Override
	protected void setupContent() {
		initWebView();
		currentUrl = getIntent().getStringExtra("URL_TO_SHOW");
		currentUrl = addSalesChannel(currentUrl);
		loadCurrentUrl();
	}

	@Override
	protected WebViewClient createWebViewClient() {
		return new WebViewClient() {

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				DeviceUtils.handleSslError(HybrisCheckoutActivity.this, handler, error, true, true);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap bitmap) {
				if (Build.VERSION.SDK_INT >= 23 && getOfflineBanner() != null && url.contains(checkoutPath)) {
					getOfflineBanner().onLoadStarted();
				}

				// These URLs are compared ignoring case and never reach super. Dismiss sets 22 and
				// clears the cart; nopayment sets 44 and leaves the cart alone.
				if ("example-shop:///ShoppingCart/dismiss".equalsIgnoreCase(url)) {
					setResultCode(DISMISS_CODE);
					cartRepositoryLazy.getValue().clearCart();
					closeScreen();
				} else if ("example-shop:///ShoppingCart/nopayment".equalsIgnoreCase(url)) {
					setResultCode(44);
					closeScreen();
				} else if ("example-shop:///ShoppingCart/outofstock".equalsIgnoreCase(url)
						|| ((view.getUrl() != null && view.getUrl().contains("summary/view")) && isBaseUrl(url))) {
					// Reached for the out-of-stock URL, or when the WebView's URL contains
					// summary/view and the base URL starts loading. Loading stops and onOrderDone
					// clears the cart with result 33.
					view.stopLoading();
					setResultCode(33);
					onOrderDone();
				} else {
					// Only the argument given to super carries the sales channel; the page being
					// loaded is unchanged.
					super.onPageStarted(view, addSalesChannel(url), bitmap);
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				hideLoading();

				adjustPage(view);
				// On the confirmation page, history is cleared so back cannot re-enter checkout,
				// the cached cart is dropped and the basket HTML goes to the page script; other
				// pages are step-tracked.
				if (url.contains("checkout/orderConfirmation")) {
					tracker.trackPage("/webview/checkout/confirmation/");
					view.clearHistory();

					CartCache.cachedCart = null;
					view.loadUrl("javascript:MobileUtils.onModifiedBasket(document.getElementById('mobileBasket').innerHTML);");
                } else {
                    trackCheckoutStep(url);
                }

				// Kept so loadCurrentUrl reloads the last finished page, not the starting one.
				currentUrl = url;

				if (Build.VERSION.SDK_INT >= 23) {
					OfflineBanner offlineBanner = getOfflineBanner();
					if (offlineBanner != null) {
						offlineBanner.onLoadFinished();
					}
                }
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (isBaseUrl(url)) {
					setResultCode(33);
					onOrderDone();
					return true;
                } else if (url.startsWith("example-app://")) {
                    url = url.replace("example-app://", "https://");
					getWebView().loadUrl(url);
					return true;
				} else {
					if (openExternalApp(url)) {
						return true;
					} else {
						if (url.startsWith("external:")) {
							openExternalUrl(url);
							return true;
						}
						return false;
					}
				}
			}
		};
	}

    private boolean isBaseUrl(String url) {
        if (url == null) {
            return false;
        }
        if (!url.endsWith("/")) {
            url += "/";
        }
        return org.koin.d.a_2.b(CountryManager.class).getBaseUrl().equals(url);
    }

	private boolean openExternalApp(String url) {
		String packageName = resolveBankPackage(url);
		if (StringUtils.isEmpty(packageName)) {
			return false;
		}
		PackageManager packageManager = getPackageManager();
		Intent intent = createIntent(packageManager, url,packageName);
		if(intent==null) return false;
		// When no activity can handle the intent, the page reloads and true is still returned, so
		// the WebView does not load the app URL itself.
		if (intent.resolveActivity(packageManager) == null) {
			getWebView().reload();
			return true;
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		return true;
	}

	private Intent createIntent(PackageManager packageManager, String url, String packageName) {
		if("INTENT".equals(packageName)){
			try {
				Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				// With component and selector cleared, no explicit class named in the URL can pick
				// the target.
				intent.setComponent(null);
				intent.setSelector(null);
				return intent;
			} catch (URISyntaxException e) {
				timber.log.a_2.c(e);
			}
		}else {
			return createViewIntent(packageManager, url, packageName);
		}
		return null;
	}

	private String resolveBankPackage(String url){
		if (url.contains("intent://")) {
			return "INTENT";
		}
		if (url.startsWith("https://bankieren.ideal.ing.nl/")) {
			return "com.ing.mobile";
		}
		if (url.startsWith("nl-asnbank-ideal://")) {
			return "nl.asnbank.asnbankieren";
		}
		if (url.startsWith("bunq://")) {
			return "com.bunq.android";
		}
		if (url.startsWith("nl.rabobank.ideal://")) {
			return "nl.rabomobiel";
		}
		if (url.startsWith("nl-regiobank-ideal://")) {
			return "nl.regiobank.regiobankieren";
		}
		if (url.startsWith("nl-snsbank-ideal://")) {
			return "nl.snsbank.snsbankieren";
		}
		if (url.startsWith("triodosmobilebanking://")) {
			return "com.triodos.bankingnl";
		}
		if (url.startsWith("bepgenapp://")) {
			return "mobi.inthepocket.bcmc.bancontact";
		}
		if (url.startsWith("shb-nlpriv://")) {
			return "com.handelsbanken.mobile.android.nlpriv";
		}
		if (url.startsWith("moneyougonl://")) {
			return "nl.moneyou.go";
		}
		return null;
	}

	private Intent createViewIntent(PackageManager packageManager, String url , String packageName){
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// The package is pinned only if installed; otherwise any handler of the URI may take it.
		if (PackageUtils.isPackageInstalled(packageName, packageManager)) {
			intent.setPackage(packageName);
		}
		return intent;
	}

    private void onOrderDone() {
        cartRepositoryLazy.getValue().clearCart();
        completeCheckout();
    }

    /**
     * The first matching fragment names the step; for example summary/placeOrder sends
     * place_order. Empty or unmatched URLs send nothing.
     */
    private void trackCheckoutStep(String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        String step = null;
        if (url.contains("multi/login")) {
            step = "login";
        } else if (url.contains("summary/placeOrder")) {
            step = "place_order";
        } else if (url.contains("paymentSuccess")) {
            step = "payment_success";
        } else if (url.contains("paymentCancel")) {
            step = "payment_cancel";
        }

        if (step != null) {
            CartRepository.trackEvent(
                    "checkout",
                    step);
        }
    }

	/**
	 * handleOrderConfirmation runs before clearCart because parseLineItems looks up ordered
	 * products in the cart repository.
	 */
	@Override
	protected void onOrderConfirmed(String html) {
		TaskRunner.execute(new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				handleOrderConfirmation(html);
				cartRepositoryLazy.getValue().clearCart();
				return null;
			}
		}, (Void) null);
	}

	@Override
	public void onBackPressed() {
		if (loadingView.getVisibility() == View.VISIBLE) {
			return;
		}

		if (getWebView().canGoBack() && shouldGoBackInWebView()) {
			getWebView().goBack();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * When the previous entry's lowercased URL contains loginPath, this calls finish() and returns
	 * false; otherwise it returns true.
	 */
	private boolean shouldGoBackInWebView() {

		boolean shouldGoBack = true;

		WebView webView = getWebView();
		WebBackForwardList backForwardList = webView.copyBackForwardList();

		// Leave checkout instead of going back to the login page
		if (webView.canGoBack())
			if (backForwardList.getSize() >= 1) {
				String loginUrl = backForwardList.getItemAtIndex(backForwardList.getCurrentIndex() - 1).getUrl().toLowerCase();
				if (loginUrl.contains(loginPath)) {
					finish();
					shouldGoBack = false;
				}
			}
		return shouldGoBack;
	}

	private void handleOrderConfirmation(String html) {
		Pattern pattern = Pattern.compile("class=\"lineItem\">(.*?)</li>", Pattern.DOTALL);
		Matcher matcher = pattern.matcher(html);

		pattern = Pattern.compile("<span class=\"quantity\">(.*?)</span><span class=\"price\">(.*?)</span>", Pattern.MULTILINE);

		String element, quantityString, priceString;
		int quantity;
		float priceFloat, priceSum = 0;

		while (matcher.find()) {
			element = matcher.group(1);

			if (StringUtils.isEmpty(element)) {
				continue;
			}

			Matcher m2 = pattern.matcher(element);
			if (!m2.find()) {
				continue;
			}

			// Everything but digits, commas and dots is stripped, so 2x becomes 2 and EUR 3.50
			// becomes 3.50.
			quantityString = m2.group(1).replaceAll("[^\\d,.]+", "");
			priceString = m2.group(2).replaceAll("[^\\d,.]+", "");

			if (StringUtils.isEmpty(quantityString) || StringUtils.isEmpty(priceString)) {
				continue;
			}

			try {
				quantity = Integer.parseInt(quantityString);
				priceFloat = Float.parseFloat(priceString);

			} catch (Exception e) {
				continue;
			}

			priceSum += (quantity * priceFloat);
		}

		// 2 at 3.50 plus 1 at 0.99 sums to 7.99; the long cast drops the fraction, so 7 is sent.
		CartRepository.trackEventWithValue(
				"checkout",
				"succeeded",
				"",
				new TrackingParams(),
				(long) priceSum
		);

		f document = org.a.a_2.a(html);
		String orderId = document.e("span.orderID").b();

		List<CartItem> items = parseLineItems(document);

		org.koin.d.a_2.b(OrderTracker.class)
				.trackOrder(orderId, items);

	}

	/**
	 * Line items whose product code has no cart entry are dropped; matched cart items take the
	 * page's quantity and price.
	 */
	private List<CartItem> parseLineItems(f document) {
		List<CartItem> result = new ArrayList<>();
		for (h lineItem : document.e("li.lineitem")) {
			String productCode = lineItem.f("productCode").b();
			String quantity = lineItem.f("quantity").b();
			String price = lineItem.f("price").b();

			CartItem cartItem = cartRepositoryLazy.getValue().findByProductCode(productCode);
			if (cartItem != null) {
				try {
					// Both values are parsed before either setter, so a bad price leaves the
					// quantity untouched and the item out.
					Integer parsedQuantity = Integer.valueOf(quantity);
					Float parsedPrice = Float.valueOf(price);
					cartItem.setQuantity(parsedQuantity);
					cartItem.setPrice(parsedPrice);
				} catch (NumberFormatException e) {
					continue;
				}
				result.add(cartItem);
            }
		}
		return result;
    }
}
