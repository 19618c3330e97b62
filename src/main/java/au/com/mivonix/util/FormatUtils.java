package au.com.mivonix.util;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class FormatUtils {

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
            throw new IllegalArgumentException(price, e);
        }
    }

    public static CharSequence formattedDate(Calendar cal) {
        int d = cal.get(Calendar.DAY_OF_YEAR);
        int t = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

        String date;
        if (d == t) date = "Today ";
        else if (d == t+1) date = "Tomorrow "; // WARNING : ignores 31dec,1jan issue
        else {
            SimpleDateFormat dateFormatter = new SimpleDateFormat("E ',' dd-MMM ");
            date = dateFormatter.format(cal.getTime());
        }

        SimpleDateFormat dateFormatter = new SimpleDateFormat("'at' h:mm a");
        return date + dateFormatter.format(cal.getTime());

    }
}
