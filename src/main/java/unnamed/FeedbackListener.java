package unnamed;

/**
 * Told how sending the user's feedback ended.
 */
public interface FeedbackListener {

	void onFeedbackSent();

	void onRequestFailed(String className, Exception exception, ResultEncapsulation encapsulation);
}
