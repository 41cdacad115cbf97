package unnamed;

/**
 * Gets the text a request resolved (AppServices.resolve).
 */
public interface TextResultCallback {

	void onTextResult(String text);
}
