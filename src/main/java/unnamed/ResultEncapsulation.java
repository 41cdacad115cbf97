package unnamed;

/**
 * What a failed request was: its url and the HTTP status it got (0 when none came).
 */
public class ResultEncapsulation {

	private final String url;
	private final int statusCode;

	public ResultEncapsulation(String url, int statusCode) {
		this.url = url;
		this.statusCode = statusCode;
	}

	public String getUrl() {
		return url;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
