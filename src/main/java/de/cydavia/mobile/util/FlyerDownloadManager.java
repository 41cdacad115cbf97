/*
 * Tracks flyer PDF downloads by sending start and pause intents to DownloadService and keeping an
 * in-memory list of URLs it treats as running. It reports each flyer's status from files in the
 * storage download directory. getFileFromUrl and getTempFileFromUrl both derive the local name
 * through extractFilenameFromUrl, so a URL's finished and partial files differ only by the
 * ".download" suffix. getDownloadInfo checks the finished file, then the partial one, and lets the
 * URL list override both.
 */
package de.cydavia.mobile.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import de.cydavia.mobile.model.Flyer;
import de.cydavia.mobile.services.DownloadService;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DownloadInfo;
import unnamed.StorageLocation;
import unnamed.TextUtil;

public class FlyerDownloadManager {

	/**
	 * Filled by startDownload and emptied by pauseDownload, deleteFlyer and forgetDownloadUrl.
	 * ArrayList.remove drops one occurrence, so starting a flyer twice and pausing once leaves its
	 * URL listed.
	 */
	private final List<String> knownDownloadUrls;

	private final Context context;

	final StorageLocation storage;

	public FlyerDownloadManager(Context context) {
		Log.i("ECI_DOWNLOAD_MANAGER_FLYER", "FlyerDownloadManager");
		this.context = context;
		knownDownloadUrls = new ArrayList<String>();
		storage = new StorageLocation(context);
	}

	public FlyerDownloadManager(StorageLocation storage, Context context) {
		Log.i("ECI_DOWNLOAD_MANAGER_FLYER", "FlyerDownloadManager");
		this.context = context;
		knownDownloadUrls = new ArrayList<String>();
		this.storage = storage;
	}

	public void startDownload(Flyer flyer) {
		knownDownloadUrls.add(flyer.getPdfUrl());
		Log.i("ECI_DOWNLOAD_MANAGER_FLYER", "startFlyerDownload");
		Intent i = new Intent(context, DownloadService.class);
		i.setAction("com.yyxu.download.services.IDownloadService");
		i.putExtra("type", 6);
		i.putExtra("url", flyer.getPdfUrl());
		// The total_size extra is sent only when the flyer knows its size.
		if (flyer.getSizeInBytes() != null) {
			i.putExtra("total_size", flyer.getSizeInBytes().longValue());
		}
		context.startService(i);
	}

	public void deleteFlyer(Flyer flyer) {
		knownDownloadUrls.remove(flyer.getPdfUrl());
		Log.i("ECI_DOWNLOAD_MANAGER_FLYER", "deleteFlyer");
		cleanupFilesForUrl(flyer.getPdfUrl());
	}

	public void pauseDownload(Flyer flyer) {
		knownDownloadUrls.remove(flyer.getPdfUrl());
		Log.i("ECI_DOWNLOAD_MANAGER_FLYER", "pauseFlyerDownload");
		Intent i = new Intent(context, DownloadService.class);
		i.setAction("com.yyxu.download.services.IDownloadService");
		i.putExtra("type", 3);
		i.putExtra("url", flyer.getPdfUrl());
		context.startService(i);
	}

	public void forgetDownloadUrl(String downloadUrl) {
		Log.i("ECI_DOWNLOAD_MANAGER_FLYER", "removeKnownRunningDownloadUrl");
		knownDownloadUrls.remove(downloadUrl);
	}

	/**
	 * Builds the status from disk: an existing final file gives DOWNLOADED with its length,
	 * otherwise an existing ".download" file gives PAUSED with its length, otherwise UNKNOWN with
	 * 0 bytes.
	 */
	public DownloadInfo getDownloadInfo(Flyer flyer) {
		Log.i("ECI_DOWNLOAD_MANAGER_FLYER", "getDownloadInfoForFlyer");
		DownloadInfo info = new DownloadInfo(this);
		long downloadedBytes = 0;
		FlyerDownloadStatus flyerStatus = FlyerDownloadStatus.UNKNOWN;
		File flyerFile = getFileFromUrl(flyer.getPdfUrl());
		if (flyerFile.exists()) {
			flyerStatus = FlyerDownloadStatus.DOWNLOADED;
			downloadedBytes = flyerFile.length();
		} else {
			File tempFlyerFile = getTempFileFromUrl(flyer.getPdfUrl());
			if (tempFlyerFile.exists()) {
				flyerStatus = FlyerDownloadStatus.PAUSED;
				downloadedBytes = tempFlyerFile.length();
			}
		}

		// A listed URL reports DOWNLOADING even when a finished file exists, but the byte count
		// still comes from disk.
		if (knownDownloadUrls.contains(flyer.getPdfUrl())) {
			flyerStatus = FlyerDownloadStatus.DOWNLOADING;
		}
		info.setStatus(flyerStatus);
		info.setDownloadedBytes(downloadedBytes);
		return info;
	}

	/**
	 * Only the text between the first and second "?" is parsed. For "a?x=1&x=2&y" this gives x
	 * mapped to [1, 2] and y mapped to [""], with keys and values URL-decoded. Input without "?"
	 * yields an empty map.
	 */
	public Map<String, List<String>> getQueryParams(String url) {
		Log.i("ECI_DOWNLOAD_MANAGER_FLYER", "getQueryParams");
		try {
			Map<String, List<String>> params = new HashMap<String, List<String>>();
			String[] urlParts = url.split("\\?");
			if (urlParts.length > 1) {
				String query = urlParts[1];
				for (String param : query.split("&")) {
					String[] pair = param.split("=");
					String key = URLDecoder.decode(pair[0], "UTF-8");
					String value = "";
					if (pair.length > 1) {
						value = URLDecoder.decode(pair[1], "UTF-8");
					}

					List<String> values = params.get(key);
					if (values == null) {
						values = new ArrayList<String>();
						params.put(key, values);
					}
					values.add(value);
				}
			}

			return params;
		} catch (UnsupportedEncodingException ex) {
			// should never happen UTF-8 is always supported.
			Log.i("ECI_DOWNLOAD_MANAGER_FLYER", ex.getMessage(), ex);
		} catch (IllegalArgumentException ex) {
			Log.e("ECI_DOWNLOAD_MANAGER_FLYER", ex.getMessage(), ex);
		}
		// Reached only if decoding throws (unsupported charset or a malformed escape), so callers must
		// handle null.
		return null;
	}

	private String extractFilenameFromUrl(String url) {
		Log.i("ECI_DOWNLOAD_MANAGER_FLYER", "extractFilenameFromUrl");
		String filename;
		try {
			filename = (new URL(url)).getFile();
			// a wrapped link carries the real file location in "et_url"
			Map<String, List<String>> queryParams = getQueryParams(filename);
			if (queryParams != null) {
				if (queryParams.containsKey("et_url")) {
					String originalUrl = queryParams.get("et_url").get(0);
					if (TextUtil.isNotEmpty(originalUrl)) {
						try {
							// If et_url is not a valid URL, the outer path and query are kept.
							filename = (new URL(originalUrl)).getFile();
						} catch (Exception ex) {
							Log.e("ECI_DOWNLOAD_MANAGER_FLYER",
									ex.getMessage(), ex);
						}
					}
				}
			}
		} catch (MalformedURLException ex) {
			// A malformed URL is used whole and later cut to its last path segment.
			filename = url;
			Log.e("ECI_DOWNLOAD_MANAGER_FLYER", ex.getMessage(), ex);
		}
		// Query text stays merged into the name: "/dir/f.pdf?v=2" becomes "/dir/f.pdfv=2" and then
		// "f.pdfv=2". So URLs that differ only in their query map to different files.
		filename = filename.replaceAll("\\?", "").replaceAll("\\&", "");
		if (TextUtil.isNotEmpty(filename)) {
			try {
				filename = (new File(filename)).getName();
			} catch (Exception ex) {
				Log.e("ECI_DOWNLOAD_MANAGER_FLYER", ex.getMessage(), ex);
			}
		}
		Log.d("ECI_DOWNLOAD_MANAGER_FLYER", "extracted filename:" + filename
				+ " for url:" + url);
		return filename;
	}

	public File getTempFileFromUrl(String downloadUrl) {
		Log.i("ECI_DOWNLOAD_MANAGER_FLYER", "getTempFileFromUrl");
		String filename = extractFilenameFromUrl(downloadUrl);
		return new File(storage.getDownloadDirectory(), filename + ".download");
	}

	public File getFileFromUrl(String downloadUrl) {
		Log.i("ECI_DOWNLOAD_MANAGER_FLYER", "getFileFromUrl");
		String filename = extractFilenameFromUrl(downloadUrl);
		return new File(storage.getDownloadDirectory(), filename);
	}

	/**
	 * Removes both the partial and the finished file for the URL. deleteFlyer calls this after
	 * unlisting the URL, so getDownloadInfo then reports UNKNOWN.
	 */
	public void cleanupFilesForUrl(String downloadUrl) {
		Log.i("ECI_DOWNLOAD_MANAGER_FLYER", "cleanupFilesForUrl");
		File tempFile = getTempFileFromUrl(downloadUrl);
		if (tempFile != null && tempFile.exists()) {
			tempFile.delete();
			Log.i("ECI_DOWNLOAD_MANAGER_FLYER",
					"deleted:" + tempFile.getAbsolutePath());
		}

		File file = getFileFromUrl(downloadUrl);
		if (file != null && file.exists()) {
			file.delete();
			Log.i("ECI_DOWNLOAD_MANAGER_FLYER",
					"deleted:" + file.getAbsolutePath());
		}
	}

	/**
	 * Only UNKNOWN, PAUSED, DOWNLOADED and DOWNLOADING are set here, all by getDownloadInfo.
	 */
	public enum FlyerDownloadStatus {
		PAUSED, DOWNLOADING, DOWNLOADED, UNKNOWN
	}
}
