package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import de.cydavia.mobile.model.Feedback.FeedbackType;
import de.cydavia.mobile.model.FeedbackDTO;

/**
 * Sends the user's feedback to the backend and tells the registered screens how it went. The text
 * is kept as a draft until it was sent, so it is still there when the screen opens again after a
 * failure.
 */
public final class FeedbackManager implements ResultCallback {

	private static final String KEY_FEEDBACK_DRAFT = "PREFERENCE_FEEDBACK_DRAFT";

	private static FeedbackManager instance;

	private final List<FeedbackListener> listeners = new ArrayList<FeedbackListener>();

	private FeedbackManager() {
	}

	public static synchronized FeedbackManager getInstance() {
		if (instance == null) {
			instance = new FeedbackManager();
		}
		return instance;
	}

	public void addListener(FeedbackListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(FeedbackListener listener) {
		listeners.remove(listener);
	}

	public String getFeedbackText() {
		return PreferenceStore.getInstance().getString(KEY_FEEDBACK_DRAFT, null);
	}

	/**
	 * Sends the text (and the contact email, which may be null) in the chosen language.
	 */
	public void sendFeedback(String text, String email) {
		PreferenceStore.getInstance().putString(KEY_FEEDBACK_DRAFT, text);
		FeedbackDTO feedback = new FeedbackDTO();
		feedback.setMessage(text);
		feedback.setContact(email);
		feedback.setFeedbackType(FeedbackType.FEEDBACK);
		String language = PreferenceStore.getInstance().getLanguageCode();
		feedback.setLanguage(language != null ? language : Locale.getDefault().getLanguage());
		feedback.setPlattform("Android");
		feedback.setClientVersion(AppSettings.getInstance().getVersionName());
		AppSettings.getInstance().sendFeedback(feedback, this);
	}

	@Override
	public void onResultSuccess(Object result, Class<?> resultClass) {
		PreferenceStore.getInstance().putString(KEY_FEEDBACK_DRAFT, null);
		for (FeedbackListener listener : new ArrayList<FeedbackListener>(listeners)) {
			listener.onFeedbackSent();
		}
	}

	@Override
	public void onResultError(String className, Exception exception, ResultEncapsulation encapsulation) {
		for (FeedbackListener listener : new ArrayList<FeedbackListener>(listeners)) {
			listener.onRequestFailed(className, exception, encapsulation);
		}
	}

	@Override
	public void onDeprecated() {
		onResultError(FeedbackDTO.class.getName(), new IllegalStateException("app version no longer served"), null);
	}

	@Override
	public boolean isContainerDisabled() {
		return false;
	}

	@Override
	public boolean onContainerRefresh() {
		return false;
	}
}
