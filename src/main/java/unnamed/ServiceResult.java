package unnamed;

/**
 * The answer of a backend call: the HTTP status code and the body text.
 */
public class ServiceResult {

	private final int code;
	private final String content;

	public ServiceResult(int code, String content) {
		this.code = code;
		this.content = content;
	}

	public int getCode() {
		return code;
	}

	public String getContent() {
		return content;
	}

	public boolean isOk() {
		return code >= 200 && code < 300;
	}
}
