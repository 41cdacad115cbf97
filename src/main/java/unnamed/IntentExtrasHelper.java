package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * Hands model objects and enums between V1's screens as JSON text in intent extras (the models
 * carry Jackson annotations). init(context) must run before getInstance().
 */
public final class IntentExtrasHelper {

	private static IntentExtrasHelper instance;

	private final ObjectMapper mapper = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	private IntentExtrasHelper() {
	}

	public static synchronized void init(Context context) {
		if (instance == null) {
			instance = new IntentExtrasHelper();
		}
	}

	public static synchronized IntentExtrasHelper getInstance() {
		if (instance == null) {
			throw new IllegalStateException("IntentExtrasHelper.init was not called");
		}
		return instance;
	}

	/**
	 * The object as JSON text, or null when it can't be written.
	 */
	public String toExtra(Object object) {
		if (object == null) {
			return null;
		}
		try {
			return mapper.writeValueAsString(object);
		} catch (IOException e) {
			Log.e("ECI_IntentExtrasHelper", "can't write " + object.getClass().getName(), e);
			return null;
		}
	}

	/**
	 * The object of the given type read back from the extra, or null when the intent has none or
	 * it can't be read.
	 */
	public <T> T getExtra(Intent intent, String key, Class<T> type) {
		String json = intent != null ? intent.getStringExtra(key) : null;
		if (StringUtils.isEmpty(json)) {
			return null;
		}
		try {
			return mapper.readValue(json, type);
		} catch (IOException e) {
			Log.e("ECI_IntentExtrasHelper", "can't read " + key + " as " + type.getName(), e);
			return null;
		}
	}

	public <T> T getObjectExtra(Intent intent, String key, Class<T> type) {
		return getExtra(intent, key, type);
	}

	public <T> T readExtra(Intent intent, String key, Class<T> type) {
		return getExtra(intent, key, type);
	}
}
