package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import de.cydavia.mobile.R;

import org.apache.http.HttpEntity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * V1's background services: the worker threads that run requests, plain HTTP downloads
 * (images), and resolving the shop's own links to where they lead. initialize() makes the instance, start() starts the workers, shutdown() stops them.
 */
public final class AppServices {

	private static AppServices instance;

	private ExecutorService executor;

	private AppServices() {
	}

	public static synchronized void initialize() {
		if (instance == null) {
			instance = new AppServices();
		}
	}

	public static synchronized AppServices getInstance() {
		if (instance == null) {
			initialize();
		}
		return instance;
	}

	public synchronized void start() {
		if (executor == null || executor.isShutdown()) {
			executor = Executors.newFixedThreadPool(3);
		}
	}

	/**
	 * Runs the work on a worker thread.
	 */
	public synchronized void execute(Runnable work) {
		start();
		executor.execute(work);
	}

	/**
	 * Called when a screen closes: the workers keep running for the other screens, and are started
	 * again when they were stopped.
	 */
	public synchronized void release() {
		if (executor != null && executor.isShutdown()) {
			executor = null;
		}
	}

	public synchronized void shutdown() {
		if (executor != null) {
			executor.shutdownNow();
			executor = null;
		}
	}

	/**
	 * "version (Android release)" added to the shop pages' user agent.
	 */
	public String getUserAgentInfo() {
		return "ECI/" + AppSettings.getInstance().getVersionName() + " (Android " + android.os.Build.VERSION.RELEASE + ")";
	}

	/**
	 * GETs the url; the body of a 2xx answer, or null.
	 */
	public HttpEntity fetchEntity(String url) {
		try {
			final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			int status = connection.getResponseCode();
			if (status < 200 || status >= 300) {
				connection.disconnect();
				return null;
			}
			return new HttpEntity() {
				public InputStream getContent() throws IOException {
					return connection.getInputStream();
				}

				public void consumeContent() {
					connection.disconnect();
				}
			};
		} catch (IOException e) {
			Log.e("ECI_AppServices", "can't load " + url, e);
			return null;
		}
	}

	/**
	 * True for a web link to the shop's own host (baseURL), whose target resolve() finds.
	 */
	public boolean canResolve(String text) {
		if (!StringUtils.isWebUrl(text)) {
			return false;
		}
		String host = Uri.parse(text.trim()).getHost();
		String baseHost = Uri.parse(StringResolver.getInstance().getString(R.string.baseURL)).getHost();
		return host != null && host.equalsIgnoreCase(baseHost);
	}

	/**
	 * Follows the link's redirects on a worker and hands the address it ends at to the callback on
	 * the main thread; the link itself when it can't be reached.
	 */
	public void resolve(final String text, final TextResultCallback callback) {
		execute(new Runnable() {
			public void run() {
				String resolved = text.trim();
				try {
					for (int redirects = 0; redirects < 5; redirects++) {
						HttpURLConnection connection = (HttpURLConnection) new URL(resolved).openConnection();
						connection.setInstanceFollowRedirects(false);
						connection.setConnectTimeout(15000);
						connection.setReadTimeout(30000);
						int status = connection.getResponseCode();
						String location = connection.getHeaderField("Location");
						connection.disconnect();
						if (status < 300 || status >= 400 || location == null) {
							break;
						}
						resolved = new URL(new URL(resolved), location).toString();
					}
				} catch (IOException e) {
					Log.e("ECI_AppServices", "can't resolve " + text, e);
				}
				final String result = resolved;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						callback.onTextResult(result);
					}
				});
			}
		});
	}
}
