/*
 * Emptiness checks on any collection that treat null as empty, so isNotEmpty and hasItems are
 * false for null.
 */
package unnamed;

import java.util.Collection;

/**
 * Null-safe checks on lists.
 */
public final class ListUtils {

	private ListUtils() {
	}

	public static boolean isEmpty(Collection<?> list) {
		return list == null || list.isEmpty();
	}

	public static boolean isNotEmpty(Collection<?> list) {
		return !isEmpty(list);
	}

	public static boolean hasItems(Collection<?> list) {
		return isNotEmpty(list);
	}
}
