/*
 * Holds one shared list of activities in the order they were added; add and remove both lock on
 * the class, so calls from different threads never interleave.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * V1's screens that are open now, oldest first.
 */
public final class ActivityStack {

	private static final List<Activity> activities = new ArrayList<Activity>();

	private ActivityStack() {
	}

	public static synchronized void add(Activity activity) {
		// An activity already listed is skipped, so each appears once and a single remove takes it
		// out.
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public static synchronized void remove(Activity activity) {
		activities.remove(activity);
	}
}
