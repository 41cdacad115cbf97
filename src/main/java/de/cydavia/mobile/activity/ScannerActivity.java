/*
 * Scans barcodes on top of the ZXing CaptureActivity and routes QR and Data Matrix content.
 * handleDecode hands text that AppServices can resolve over with this activity as callback, opens
 * other URLs in a web view and shows a message for plain text or other formats. onTextResult reads
 * the text as a URI query, requests an object through AppSettings.loadObject for the first
 * recognized key, or opens a menu item. The loaded object arrives in onResultSuccess, which opens
 * a campaign or product details screen. scannedContent links the two callbacks, and both end with
 * scheduleRescan when they fall back, which restarts the preview after one second.
 */
package de.cydavia.mobile.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.android.CaptureActivity;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customlayout.TitleBar;
import de.cydavia.mobile.customview.ColorImageView;
import de.cydavia.mobile.model.Campaign;
import de.cydavia.mobile.model.ContainerItem;
import de.cydavia.mobile.model.MenuItem;
import de.cydavia.mobile.model.ObjectTypeDTO;
import de.cydavia.mobile.model.Product;
import de.cydavia.mobile.model.ProductDetailInfo;
import de.cydavia.mobile.tracking.TrackingUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import unnamed.AppServices;
import unnamed.AppSettings;
import unnamed.ContainerCallback;
import unnamed.IconResolver;
import unnamed.ListUtils;
import unnamed.NavigationUtils;
import unnamed.StringUtils;
import unnamed.TextResultCallback;
import unnamed.TintedDrawable;

public class ScannerActivity extends CaptureActivity implements View.OnClickListener, TextResultCallback, ContainerCallback {

	/**
	 * Keys whose empty value ends the search in onTextResult; stripParameters also removes them
	 * from URLs before they are opened. Names are lowercased before matching, so entries must be
	 * lowercase.
	 */
	private static final List<String> scanKeys = new ArrayList<String>();

	static {
		scanKeys.add("erp");
		scanKeys.add("erpnumber");
		scanKeys.add("lidlid");
		scanKeys.add("lidlproductnumber");
		scanKeys.add("campaignid");
		scanKeys.add("appfunction");
		scanKeys.add("mobilecountrycode");
	}

	@Override
	protected String getTrackingName() {
		return "QR-Scanner";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		int customToggleLightColorOff = getResources().getColor(R.color.lac);
		int customToggleLightColorOn = getResources().getColor(R.color.LidlBlue);
		// Each drawable passes the same color for both tint arguments.
		torchOnDrawable = new TintedDrawable(getResources().getDrawable(R.drawable.toggle_light_on), customToggleLightColorOn, customToggleLightColorOn);
		torchOffDrawable = new TintedDrawable(getResources().getDrawable(R.drawable.toggle_light_off), customToggleLightColorOff, customToggleLightColorOff);

		findViewById(R.id.btn_qr_help).setOnClickListener(this);

		torchImageView = (ColorImageView) findViewById(R.id.toggle_light);
		torchImageView.setOnClickListener(this);
		// Starts with the on icon; onClick then swaps icons based on what toggleTorch returns.
		torchImageView.setImageDrawable(torchOnDrawable);

		setTitleResource(R.string.qr_code_title, null);
		addLeftBackButton();
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_scanner;
	}

	@Override
	protected void onResume() {
		super.onResume();

		resetStatusView();
	}

	@Override
	protected boolean handleDecode(Result result) {
		if (result != null) {
			final String resultText = result.getText();
			TrackingUtils.trackScannerEvent(this, result.getBarcodeFormat().toString(), resultText);
			// Tracking has already run for every format; only QR and Data Matrix are interpreted,
			// and any other format gets the wrong-type message.
			if (BarcodeFormat.QR_CODE.equals(result.getBarcodeFormat()) || BarcodeFormat.DATA_MATRIX.equals(result.getBarcodeFormat())) {
				if (StringUtils.isNotEmpty((CharSequence) resultText)) {
					if (AppServices.getInstance().canResolve(resultText)) {
						// Decoding is paused before the asynchronous resolve; scheduleRescan later
						// restarts the preview.
						pauseDecoding();

						AppServices.getInstance().resolve(resultText, this);
						return true;
					} else if (StringUtils.isUrl(resultText)) {
						// url, continue with webview
						NavigationUtils.openUrl(this, resultText, null, false, null, null, false, titlebarType);
						// The only branch that returns false.
						return false;
					} else {
						// plain text - show message
						getTitleBar().showMessageId(TitleBar.MessageType.INFO, R.string.QRScannerFoundText);
						return true;
					}
				}
			} else {
				// tell user he had scanned a strange code type
				getTitleBar().showMessageId(TitleBar.MessageType.INFO, R.string.QRScannerWrongCodeType);
				return true;
			}
		}
		// A null result or empty QR text ends here without any message.
		return true;
	}

	@Override
	public String getLogTag() {
		return "ECI_ScannerActivity";
	}

	@Override
	public void onTextResult(String text) {
		// Only the case where both flags are false matters at the end: a found key means a lookup
		// or menu item has taken over, so no URL is opened and no rescan is scheduled here.
		boolean foundErpNumber = false;
		boolean foundLidlNumber = false;

		// Kept for onResultSuccess, which strips the scan keys from it before opening it.
		scannedContent = text;
		if (StringUtils.isNotEmpty((CharSequence) text)) {
			// check if we got an erp
			List<NameValuePair> params = null;
			try {
				params = URLEncodedUtils.parse(new URI(text), "UTF-8");
			} catch (URISyntaxException e) {
				Log.e(getLogTag(), e.getMessage(), e);
			}
			if (ListUtils.isNotEmpty(params)) {
				// check if we found a keyword
				for (final NameValuePair pair : params) {
					final String name = pair.getName().toLowerCase();
					// A listed key with an empty value ends the search with both flags false, so
					// "?erp=" falls back to opening the URL.
					if (scanKeys.contains(name) && StringUtils.isEmpty((CharSequence) pair.getValue())) {
						foundErpNumber = foundLidlNumber = false;
						break;
					}

					if ("erp".equals(name) || "variantid".equals(name) || "erpnumber".equals(name)) {
						foundErpNumber = true;
						lookupObject(ObjectTypeDTO.ObjectType.ERP_NUMBER, pair.getValue());
						break;
					}
					if ("lidlid".equals(name) || "lidlproductnumber".equals(name)) {
						lookupObject(ObjectTypeDTO.ObjectType.LIDL_PRODUCT_NUMBER, pair.getValue());
						foundLidlNumber = true;
						break;
					}
					if ("campaignid".equals(name)) {
						lookupObject(ObjectTypeDTO.ObjectType.CAMPAIGN_ID, pair.getValue());
						// Set only so the fallback below does not run.
						foundErpNumber = true;
						break;
					}
					if ("appfunction".equals(name)) {
						// was ist die action?
						String action = pair.getValue();

						MenuItem.MenuItemType type = IconResolver.getMenuItemType(action);
						if (type != null) {
							MenuItem item = IconResolver.getMenuItem(type);
							if (item != null) {
								// okay, da gibt et das neue Menu
								foundErpNumber = foundLidlNumber = IconResolver.openMenuItem(item, this);
							}
						}
						break;
					}

				}
			}
		}

		// The fallback opens a URL with the scan keys stripped, and always schedules a rescan,
		// even for non-URL text.
		if (!foundErpNumber && !foundLidlNumber) {
			if (StringUtils.isUrl(scannedContent)) {
				// url
				String finalUrl = StringUtils.stripParameters(scannedContent, scanKeys);
				NavigationUtils.openUrl(this, finalUrl, null, false, null, null, false, titlebarType);
			}
			scheduleRescan();
		}
	}

	private void lookupObject(ObjectTypeDTO.ObjectType objectType, String objectId) {
		AppSettings.getInstance().loadObject(objectType, objectId, ObjectTypeDTO.TrackedEvent.QR_SCAN, this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_qr_help:
				TrackingUtils.trackButtonClick(this, TrackingUtils.ButtonType.SHOW_QR_HELP);
				NavigationUtils.openQrHelp(view.getContext());
				break;

			case R.id.toggle_light:
				TrackingUtils.trackButtonClick(this, TrackingUtils.ButtonType.TOGGLE_QR_LIGHT);
				// When toggleTorch returns true the off drawable is shown; otherwise the on
				// drawable is.
				if (getCameraManager().toggleTorch()) {
					torchImageView.setImageDrawable(torchOffDrawable);
				} else {
					torchImageView.setImageDrawable(torchOnDrawable);
				}
				break;

			default:
		}
	}

	private void scheduleRescan() {
		resetStatusView();
		// The status view is reset first, then the preview restarts after 1000 ms.
		restartPreviewAfterDelay(1000L);
	}

	@Override
	public void onResultSuccess(Object result, Class<?> clazz) {
		if (result != null) {
			final ContainerItem item = (ContainerItem) result;
			if (ContainerItem.ContainerItemType.CAMPAIGN.equals(item.getContainerItemType())) {
				NavigationUtils.openCampaign(this, (Campaign) item, titlebarType);
			} else if (ContainerItem.ContainerItemType.PRODUCT.equals(item.getContainerItemType())) {
				final ProductDetailInfo details = new ProductDetailInfo();
				final List<Product> products = new ArrayList<Product>();
				// The single product is wrapped in a one-element list, and the scanned text is
				// passed along with the scan keys stripped.
				products.add((Product) item);
				details.setProductList(products);
				NavigationUtils.openProductDetails(this, details, StringUtils.stripParameters(scannedContent, scanKeys), false, titlebarType);
			}
		} else if (StringUtils.isUrl(scannedContent)) {
			// url
			NavigationUtils.openUrl(this, StringUtils.stripParameters(scannedContent, scanKeys), null, false, null, null, false, titlebarType);
		}
		scheduleRescan();
	}

	private ColorImageView torchImageView;
	private String scannedContent;
	private TintedDrawable torchOnDrawable;
	private TintedDrawable torchOffDrawable;
}
