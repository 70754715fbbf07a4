/*
 * Reformats date strings between patterns and formats a Calendar after moving it forward, always
 * in the default locale.
 */
package util.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting helpers.
 *
 */
public final class DateUtils {
    /**
     * Format a date in specific pattern to other pattern
     */
    public static final String formatDate(String dateString, String fromPattern, String toPattern) {
        // One formatter parses with fromPattern, then applyPattern switches it to toPattern before
        // formatting. A parse failure is rethrown unchanged through sneakyThrow rather than
        // wrapped.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(fromPattern, Locale.getDefault());
            Date date = formatter.parse(dateString);
            if (date != null) {
                formatter.applyPattern(toPattern);
                return formatter.format(date);
            } else {
                return null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static final String formatCalendar(Calendar calendar, String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        return formatter.format(calendar.getTime());
    }

    public static final String formatNextMonth(Calendar calendar, String pattern) {
        // The caller's calendar is changed in place, so it stays one month later after the call.
        calendar.add(Calendar.MONTH, 1);
        return formatCalendar(calendar, pattern);
    }

    public static final String formatNextYear(Calendar calendar, String pattern) {
        // The caller's calendar is again changed in place.
        calendar.add(Calendar.YEAR, 1);
        return formatCalendar(calendar, pattern);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
