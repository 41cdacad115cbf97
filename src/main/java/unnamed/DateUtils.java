package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * Date arithmetic for the reminder pickers.
 */
public final class DateUtils {

	private DateUtils() {
	}

	/**
	 * The date cut down to the given Calendar field (SECOND drops the milliseconds, MINUTE the
	 * seconds too, ...), so two dates compare at that precision.
	 */
	public static Date addField(Date date, int field) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int[] finer = { Calendar.MILLISECOND, Calendar.SECOND, Calendar.MINUTE, Calendar.HOUR_OF_DAY };
		for (int f : finer) {
			if (f == field) {
				break;
			}
			calendar.set(f, 0);
		}
		return calendar.getTime();
	}
}
