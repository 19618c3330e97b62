/*
 * Formats prices and dates for display. Currency goes through one shared currency NumberFormat for
 * the default locale, in both directions. formattedDate labels a day as Today or Tomorrow, or as a
 * weekday with the day and month, and then adds the time of day.
 */
package au.com.mivonix.util;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class FormatUtils {

    /**
     * A single instance shared by formatCurrency and parseCurrency, so whatever one writes, the
     * other can read back.
     */
    static NumberFormat nf = NumberFormat.getCurrencyInstance();

    /**
     * Formats currency to the platform's currency.
     */
    public static String formatCurrency(float price) {
        return nf.format(price);
    }

    /**
     * Reads back a price that formatCurrency wrote.
     */
    public static double parseCurrency(String price) {
        try {
            return nf.parse(price).doubleValue();
        } catch (ParseException e) {
            // The unparseable text becomes the exception message, with the ParseException kept as
            // the cause.
            throw new IllegalArgumentException(price, e);
        }
    }

    public static CharSequence formattedDate(Calendar cal) {
        Calendar today = Calendar.getInstance();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        // Combining the year and the day of the year as year*1000+day gives each calendar day its
        // own number, since the day of the year never exceeds 366. For example, the last day of
        // year Y (Y*1000+365) differs from the first day of Y+1 ((Y+1)*1000+1), so Tomorrow is
        // still found across a new year.
        int day = cal.get(Calendar.YEAR) * 1000 + cal.get(Calendar.DAY_OF_YEAR);
        int todayDay = today.get(Calendar.YEAR) * 1000 + today.get(Calendar.DAY_OF_YEAR);

        String date;
        if (day == todayDay) date = "Today ";
        else if (day == tomorrow.get(Calendar.YEAR) * 1000 + tomorrow.get(Calendar.DAY_OF_YEAR)) date = "Tomorrow ";
        else {
            // The other days are shown as the abbreviated weekday, a quoted comma, and the day and
            // abbreviated month; the trailing space separates this from the time part added below.
            SimpleDateFormat dateFormatter = new SimpleDateFormat("E ',' dd-MMM ");
            date = dateFormatter.format(cal.getTime());
        }

        // The time uses a 12-hour clock with an AM/PM marker, so the result reads like "Today at
        // 3:05 PM".
        SimpleDateFormat dateFormatter = new SimpleDateFormat("'at' h:mm a");
        return date + dateFormatter.format(cal.getTime());

    }
}
