package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * V1's store of request answers and handed-on objects, keyed by request key: entries expire after
 * a time and the oldest go when the store is full. Refreshing a list drops its entry; cancelled
 * requests are remembered so their answers are not delivered. After the country changed
 * (reinitialize) the store is empty and a restart is pending until the new country is loaded.
 */
public final class AnalyticsTracker {

	private static AnalyticsTracker instance;

	private final int maxSize;
	private final long maxAgeMillis;
	private final LinkedHashMap<Object, Entry> entries = new LinkedHashMap<Object, Entry>(16, 0.75f, true);
	private final Set<Object> cancelledRequests = new HashSet<Object>();
	private int size;
	private boolean restartPending;

	private static final class Entry {
		final Object value;
		final int size;
		final long time;

		Entry(Object value, int size, long time) {
			this.value = value;
			this.size = size;
			this.time = time;
		}
	}

	private AnalyticsTracker(int maxSize, int maxAgeSeconds) {
		this.maxSize = maxSize;
		this.maxAgeMillis = maxAgeSeconds * 1000L;
	}

	/**
	 * maxSize in bytes (estimated from the stored texts), maxAgeSeconds the life of an entry.
	 */
	public static synchronized void init(int maxSize, int maxAgeSeconds) {
		instance = new AnalyticsTracker(maxSize, maxAgeSeconds);
	}

	public static synchronized AnalyticsTracker getInstance() {
		if (instance == null) {
			throw new IllegalStateException("AnalyticsTracker.init was not called");
		}
		return instance;
	}

	private static int sizeOf(Object value) {
		if (value instanceof CharSequence) {
			return ((CharSequence) value).length() * 2;
		}
		if (value instanceof byte[]) {
			return ((byte[]) value).length;
		}
		return 64;
	}

	public synchronized void put(Object key, Object value) {
		remove(key);
		Entry entry = new Entry(value, sizeOf(value), System.currentTimeMillis());
		entries.put(key, entry);
		size += entry.size;
		Iterator<Map.Entry<Object, Entry>> it = entries.entrySet().iterator();
		while (size > maxSize && it.hasNext()) {
			size -= it.next().getValue().size;
			it.remove();
		}
	}

	/**
	 * The entry's value while it is fresh, else null.
	 */
	public synchronized Object get(Object key) {
		Entry entry = entries.get(key);
		if (entry == null) {
			return null;
		}
		if (System.currentTimeMillis() - entry.time > maxAgeMillis) {
			remove(key);
			return null;
		}
		return entry.value;
	}

	/**
	 * Takes the entry out and returns its value (null when there was none).
	 */
	public synchronized Object remove(Object key) {
		Entry entry = entries.remove(key);
		if (entry == null) {
			return null;
		}
		size -= entry.size;
		return entry.value;
	}

	public synchronized void invalidate(Object key) {
		remove(key);
	}

	/**
	 * A pulled list: its stored answer is dropped so the request goes out again.
	 */
	public synchronized void trackRefresh(Object key) {
		invalidate(key);
	}

	public synchronized void trackToken(Object token) {
		invalidate(token);
	}

	/**
	 * The requested country is loaded: its answer is not kept, and a pending restart is done.
	 */
	public synchronized void trackCountry(Object countryRequest) {
		invalidate(countryRequest);
		restartPending = false;
	}

	public synchronized void cancelRequest(Object requestId) {
		if (requestId != null) {
			cancelledRequests.add(requestId);
			invalidate(requestId);
		}
	}

	public synchronized boolean isCancelled(Object requestId) {
		return cancelledRequests.remove(requestId);
	}

	/**
	 * The country changed: everything stored is dropped and the app must start again.
	 */
	public synchronized void reinitialize() {
		entries.clear();
		cancelledRequests.clear();
		size = 0;
		restartPending = true;
	}

	public synchronized boolean isRestartPending() {
		return restartPending;
	}
}
