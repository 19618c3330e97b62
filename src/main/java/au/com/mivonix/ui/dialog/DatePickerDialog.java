/*
 * Dialog with two wheels for choosing an order time: one for the next days the store takes orders
 * and one for that day's slots. onActivityCreated picks the store and calls showDates. That fills
 * the parallel days and times arrays and hooks the day wheel so that it refills the time wheel. On
 * accept, the chosen day and slot strings are parsed back into a Calendar. That Calendar is posted
 * as a TimeChosenEvent on the EventBus, and the dialog closes.
 */
package au.com.mivonix.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import au.com.mivonix.NoQApp;
import au.com.mivonix.R;
import au.com.mivonix.base.BaseDialogFragment;
import au.com.mivonix.event.TimeChosenEvent;
import au.com.mivonix.model.AppOpeningDay;
import au.com.mivonix.model.AppOperationTime;
import au.com.mivonix.model.AppOrder;
import au.com.mivonix.model.AppStore;
import au.com.mivonix.module.ForActivity;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import timber.log.Timber;

public class DatePickerDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Number of days into the future to show.
     */
    private static final int SUGGESTED_DAYS = 3;
    /**
     * Sets the step between slots and the grid that a start time is rounded onto.
     */
    private static final int ROUNDING_MINUTES = 15;

    /**
     * Supplies the current store when setArgs was not called.
     */
    @Inject NoQApp mApp;

    @Inject EventBus mBus;

    /**
     * Activity-scoped context used for the time wheel adapter and the toasts.
     */
    @ForActivity
    @Inject Context mContext;

    private WheelView mWheelDay, mWheelTime;
    private AppStore mStore;
    private AppOrder mOrder;
    /**
     * days and times are parallel: times[i] holds the slot labels for days[i], and both are
     * rebuilt by getStoreWorkingDays.
     */
    private String[] days;
    private String[][] times;

    /**
     * Set while the day wheel is dragged, so passing items don't rebuild the time wheel; the
     * scroll-finished callback rebuilds it once.
     */
    private boolean scrolling = false;

    /**
     * Called before the dialog is first shown. A dialog the system recreates (e.g. on rotation)
     * gets no args, and onActivityCreated takes the app's current store, the one the pair carried.
     */
    public Fragment setArgs(Pair<AppStore, AppOrder> args) {
        mStore = args.first;
        mOrder = args.second;

        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching, since the dialog fragment attaches the
        // view itself.
        View rootView = inflater.inflate(R.layout.dialog_datepicker, container, false);

        assert rootView != null;
        mWheelDay = (WheelView) rootView.findViewById(R.id.datepicker_wheelview_day);
        mWheelTime = (WheelView) rootView.findViewById(R.id.datepicker_wheelview_time);
        rootView.findViewById(R.id.datepicker_wheelview_accept)
                .setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (mStore == null) mStore = mApp.getCurrentStore();
        showDates();
    }

    private void showDates() {
        // Must run before the day adapter is set, because WheelDayAdapter reads days.
        days = getStoreWorkingDays(mStore);
        mWheelDay.setVisibleItems(SUGGESTED_DAYS);
        mWheelDay.setViewAdapter(new WheelDayAdapter(getActivity()));

        mWheelTime.setVisibleItems(10);

        mWheelDay.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (!scrolling) {
                    updateTimes(mWheelTime, newValue);
                }
            }
        });

        mWheelDay.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
                scrolling = true;
            }

            // Clears the flag first, then shows the slots for the day where the wheel stopped.
            public void onScrollingFinished(WheelView wheel) {
                scrolling = false;
                updateTimes(mWheelTime, mWheelDay.getCurrentItem());
            }
        });

        mWheelDay.setCurrentItem(0);
        // Skipped when no day has slots, because times would be empty and times[0] would be out of
        // range.
        if (days.length > 0) updateTimes(mWheelTime, mWheelDay.getCurrentItem());
    }

    private void updateTimes(WheelView timeWheel, int index) {
        // A new adapter for each day, with the time wheel reset to that day's first slot.
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(mContext, times[index]);
        adapter.setTextSize(18);
        timeWheel.setViewAdapter(adapter);
        timeWheel.setCurrentItem(0);
    }

    /**
     * Gathers the next SUGGESTED_DAYS days that still have an ordering slot, starting now and
     * skipping closed days and a today past closing time. Gives fewer (or none) when the store
     * takes no orders in the coming week.
     */
    private String[] getStoreWorkingDays(AppStore store) {
        // Starts at the current moment, so today's slots begin no earlier than now.
        Calendar recTime = Calendar.getInstance();

        List<String> dayStrings = new ArrayList<>();
        List<String[]> dayTimes = new ArrayList<>();
        // Looks at up to 10 days and stops once 3 are found. For example, on a Sunday past closing
        // with Monday and Tuesday closed, Wednesday to Friday are found on the sixth pass.
        for (int d = 0; d < 7 + SUGGESTED_DAYS && dayStrings.size() < SUGGESTED_DAYS; d++) {
            AppOpeningDay operationTimes = store.getOperatingTimesForDay(recTime);
            // A day with no opening times counts as closed.
            String[] slots = operationTimes == null ? new String[0] : getStoreWorkingTimes(operationTimes, recTime);
            if (slots.length > 0) {
                dayStrings.add(formattedRecommendedDate(recTime));
                dayTimes.add(slots);
            }
            // Every day after the first is checked from just after midnight, so its whole ordering
            // window is listed.
            recTime.add(Calendar.DATE, 1);
            recTime.set(Calendar.HOUR_OF_DAY, 0);
            recTime.set(Calendar.MINUTE, 0);
            recTime.set(Calendar.SECOND, 1);
        }
        // Filled in the same order as the day labels, which keeps the two arrays aligned.
        times = dayTimes.toArray(new String[0][]);
        return dayStrings.toArray(new String[0]);
    }

    /**
     * Lists ordering times on recTime's day in 15-minute steps. The start is never earlier than
     * recTime, and the end moves to the next day when the window runs past midnight.
     */
    private String[] getStoreWorkingTimes(AppOpeningDay openingTime, Calendar recTime) {
        AppOperationTime orderingHours = openingTime.getOrder();
        Calendar startTime = Calendar.getInstance();
        // Hours are hhmm integers; for example 1130 gives hour 11 and minute 30.
        startTime.set(Calendar.HOUR_OF_DAY, orderingHours.getStart() / 100);
        startTime.set(Calendar.MINUTE, orderingHours.getStart() % 100);
        startTime.set(Calendar.SECOND, 0);
        startTime.set(Calendar.MILLISECOND, 0);
        // The year and DAY_OF_YEAR are copied, so a day in the next year keeps its year.
        startTime.set(Calendar.YEAR, recTime.get(Calendar.YEAR));
        startTime.set(Calendar.DAY_OF_YEAR, recTime.get(Calendar.DAY_OF_YEAR));
        // On today, a window that has already opened starts from the current time instead.
        if (startTime.before(recTime)) {
            startTime = (Calendar) recTime.clone();
        }
        // A start off the 15-minute grid moves to the quarter-hour after the next one. For example
        // 10:07 gives 7, and adding 23 makes 10:30; 10:15 stays as it is.
        int rounding = startTime.get(Calendar.MINUTE) % ROUNDING_MINUTES;
        if (rounding != 0) {
            startTime.add(Calendar.MINUTE, (ROUNDING_MINUTES * 2) - rounding);
        }

        Calendar endTime = Calendar.getInstance();
        endTime.set(Calendar.HOUR_OF_DAY, orderingHours.getEnd() / 100);
        endTime.set(Calendar.MINUTE, orderingHours.getEnd() % 100);
        endTime.set(Calendar.SECOND, 0);
        endTime.set(Calendar.MILLISECOND, 0);
        endTime.set(Calendar.YEAR, recTime.get(Calendar.YEAR));
        endTime.set(Calendar.DAY_OF_YEAR, recTime.get(Calendar.DAY_OF_YEAR));
        // A window closing before it opens (e.g. 1100 to 0200) runs past midnight.
        if (orderingHours.getEnd() < orderingHours.getStart()) {
            endTime.add(Calendar.DAY_OF_YEAR, 1);
        }

        List<String> times = new ArrayList<>();
        // The leading space and the pattern must match the parser in acceptSelectTime, which reads
        // these labels back.
        SimpleDateFormat dateFormatter = new SimpleDateFormat(" h:mm a");

        // The end is excluded, so a window from 11:00 to 12:00 gives 11:00, 11:15, 11:30 and
        // 11:45. A start at or after the end gives none, and the caller then skips the day.
        while (startTime.before(endTime)) {
            times.add(dateFormatter.format(startTime.getTime()));
            startTime.add(Calendar.MINUTE, ROUNDING_MINUTES);
        }

        return times.toArray(new String[]{});
    }

    private String formattedRecommendedDate(Calendar cal) {
        String result;

        // Only day-of-year numbers are compared with today's.
        int dayOfYear = cal.get(Calendar.DAY_OF_YEAR);
        int today = Calendar.getInstance()
                            .get(Calendar.DAY_OF_YEAR);

        if (dayOfYear == today) {
            // The trailing spaces are part of the label; acceptSelectTime compares against "Today
            // " and "Tomorrow " exactly, and appends the year after the space of the other format.
            result = "Today ";
        } else if (dayOfYear == today + 1) {
            result = "Tomorrow ";
        } else {
            // The comma is quoted as literal text, giving the short weekday name, a comma, then
            // the day and short month.
            result = new SimpleDateFormat("E ',' dd-MMM ").format(cal.getTime());
        }

        return result;
    }

    @Override
    protected CharSequence getTitle() {
        return "Pick a Time";
    }

    /**
     * Reads the dialog's days array live, so it shows whatever the latest showDates built.
     */
    protected class WheelDayAdapter extends AbstractWheelTextAdapter {
        protected WheelDayAdapter(Context context) {
            // No text view id is passed here; setItemTextResource then points the text at
            // textview_day within the item layout.
            super(context, R.layout.layout_wheel_day_picker, 0);

            setItemTextResource(R.id.textview_day);
        }

        @Override
        public int getItemsCount() {
            return days.length;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return days[index];
        }
    }

    private void acceptSelectTime() {
        // Keeps an empty days array from being indexed by the wheel position below.
        if (days.length == 0) {
            Toast.makeText(mContext, "The store takes no orders in the coming week", Toast.LENGTH_LONG).show();
            return;
        }
        String day = days[mWheelDay.getCurrentItem()];
        // Both indexes come from the wheels, so they match the arrays built in showDates.
        String time = times[mWheelDay.getCurrentItem()][mWheelTime.getCurrentItem()];

        // Parsing with this pattern keeps only the time of day, so the parsed values compare as
        // times within one base day.
        SimpleDateFormat dateFormatter = new SimpleDateFormat(" h:mm a");

        Date timeDate = null, firstSlot = null;
        try {
            firstSlot = dateFormatter.parse(times[mWheelDay.getCurrentItem()][0]);
            // Today's first slot is already past midnight when it is earlier than now.
            Date now = dateFormatter.parse(dateFormatter.format(new Date()));
            if (day.equals("Today ") && firstSlot.before(now)) firstSlot = now;
            timeDate = dateFormatter.parse(time);
        } catch (ParseException e) {
            Timber.e(e.getMessage(), e);
        }
        // The day label is turned back into a date: today, now plus one day, or the formatted
        // label parsed in the current year.
        Date dayDate = null;
        if (day.equals("Today ")) {
            dayDate = new Date();
        } else if (day.equals("Tomorrow ")) {
            dayDate = new Date();
            Calendar dayCalendar = Calendar.getInstance();
            dayCalendar.setTime(dayDate);
            dayCalendar.add(Calendar.DAY_OF_YEAR, 1);
            dayDate = dayCalendar.getTime();
        } else {
            // Parsed in the current year, so 29-Feb stays itself in a leap year; a day earlier in
            // the year than today moves to the next year below.
            dateFormatter = new SimpleDateFormat("E ',' dd-MMM yyyy");
            try {
                dayDate = dateFormatter.parse(day + Calendar.getInstance().get(Calendar.YEAR));
            } catch (ParseException e) {
                Timber.e(e.getMessage(), e);
            }
        }

        // Either value stays null when parsing failed, and the user then sees the error toast.
        if (timeDate != null && dayDate != null) {
            Calendar dayCalendar = Calendar.getInstance();
            dayCalendar.setTime(dayDate);
            int currentYear = Calendar.getInstance()
                                      .get(Calendar.YEAR);
            dayCalendar.set(Calendar.YEAR, currentYear);
            // A listed day earlier in the year than today is in the next year.
            if (dayCalendar.get(Calendar.DAY_OF_YEAR) < Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
                dayCalendar.add(Calendar.YEAR, 1);
            }

            // Starts from the parsed time of day, then takes year and day of year from the chosen
            // day.
            Calendar timeCalendar = Calendar.getInstance();
            timeCalendar.setTime(timeDate);
            timeCalendar.set(Calendar.YEAR, dayCalendar.get(Calendar.YEAR));
            timeCalendar.set(Calendar.DAY_OF_YEAR, dayCalendar.get(Calendar.DAY_OF_YEAR));

            // Slots run in time order from the day's first one, so a slot earlier than that is past midnight.
            if (timeDate.before(firstSlot)) {
                // For example, with ordering from 2200 to 0200, the slots run from 10:00 PM to
                // 1:45 AM. Choosing 12:30 AM is earlier than 10:00 PM, so it moves to the next
                // day.
                timeCalendar.add(Calendar.DAY_OF_YEAR, 1);
            }

            Timber.d("Setting date : " + timeCalendar.getTime()
                                                     .toString());

            // Subscribers get the full chosen Calendar; the dialog closes only after a successful
            // post.
            mBus.post(new TimeChosenEvent(timeCalendar));
            dismiss();
        } else {
            Toast.makeText(mContext, "Couldn't retrieve time correctly", Toast.LENGTH_LONG)
                 .show();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the accept button is wired to this listener; other ids do nothing.
        switch (view.getId()) {
            case R.id.datepicker_wheelview_accept:
                acceptSelectTime();
                break;

            default:
                break;
        }
    }
}
