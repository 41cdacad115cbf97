package unnamed;

/**
 * What a failed request was: its url and the HTTP status it got (0 when none came).
 */
public class ResultEncapsulation {

	private final String url;
	private final int statusCode;
	private Object requestKey;

	public ResultEncapsulation(String url, int statusCode) {
		this.url = url;
		this.statusCode = statusCode;
	}

	/**
	 * The failed request (by the key AppSettings gave it), so that release() can let it go.
	 */
	ResultEncapsulation(String url, int statusCode, Object requestKey) {
		this(url, statusCode);
		this.requestKey = requestKey;
	}

	/**
	 * The screen is done with the failed request: nothing of it stays stored, so asking again
	 * goes to the backend.
	 */
	public void release() {
		if (requestKey != null) {
			AnalyticsTracker.getInstance().invalidate(requestKey);
		}
	}

	public String getUrl() {
		return url;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
