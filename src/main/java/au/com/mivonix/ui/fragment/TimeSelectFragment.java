/*
 * Lets the user set when an order is due, either as the recommended earliest time or as a time
 * picked in a date picker dialog. setArgs posts an order and store pair as a sticky event, and
 * onResume reads it back, registers for bus events and works out the recommended time from the
 * store's ordering hours and the order's longest preparation time. Both paths check the due time
 * against each item category's ordering hours for that weekday and show an alert that lists
 * unavailable items. When the check passes, they stamp the order and post it on the bus. onPause
 * stops the clock and unregisters, so TimeChosenEvent is handled only while the fragment is
 * resumed.
 */
package au.com.mivonix.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.mivonix.NoQApp;
import au.com.mivonix.R;
import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.base.FragmentFactory;
import au.com.mivonix.base.OldBaseFragment;
import au.com.mivonix.event.TimeChosenEvent;
import au.com.mivonix.model.AppOpeningDay;
import au.com.mivonix.model.AppOperationTime;
import au.com.mivonix.model.AppOrder;
import au.com.mivonix.model.AppOrderItem;
import au.com.mivonix.model.AppStore;
import au.com.mivonix.module.ForActivity;
import au.com.mivonix.ui.widget.AnalogClockView;
import au.com.mivonix.util.FormatUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

@SuppressWarnings("WeakerAccess")
public class TimeSelectFragment extends OldBaseFragment implements View.OnClickListener {

    /**
     * Used to build the alert dialog in validateSelectedTime.
     */
    @ForActivity @Inject Context context;

    @Inject NoQApp mApp;
    @Inject FragmentFactory mFragmentFactory;
    @Inject EventBus mBus;
    @Inject Resources mResources;

    /**
     * Filled from the sticky pair in onResume and null until then, so the click handlers and
     * onEvent depend on onResume having run.
     */
    protected AppOrder mAppOrder;
    protected AppStore mAppStore;

    protected AnalogClockView mClock;
    private TextView mRecTimeView;

    /**
     * Earliest suggested due time from getRecommendedTime, or null when no weekday has operating
     * times; asap does nothing while it is null.
     */
    protected Calendar mRecommendedTime;

    public Fragment setArgs(Pair<AppOrder, AppStore> args) {
        // Stores the pair as a sticky event on the default bus so onResume can fetch it later by
        // class; a later sticky Pair replaces this one.
        EventBus.getDefault().postSticky(args);
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.fragment_time_select, container, false);
        assert rootView != null;

        mClock = (AnalogClockView) rootView.findViewById(R.id.clock);
        mRecTimeView = (TextView) rootView.findViewById(R.id.confirm_order_recommended_time);
        // The recommended-time text is itself clickable and triggers asap.
        mRecTimeView.setOnClickListener(this);

        // Choose time button -- Bring up datePickerDialog
        rootView.findViewById(R.id.confirm_order_choose_time).setOnClickListener(this);
        return rootView;
    }

    /**
     * This method is called when the user presses the 'Choose Time' button.
     * It's main purpose is to bring up the custom date picker view
     */
    protected void chooseTime() {
        // The store and order are passed to the date picker in that order, which is the reverse of
        // the pair from setArgs.
        final DialogFragment datePicker = (DialogFragment)
                mFragmentFactory.get(FragmentFactory.DIALOG_DATEPICKER,
                        new Pair(mAppStore, mAppOrder));
        datePicker.show(getChildFragmentManager(), "date_picker");
    }

    @SuppressWarnings("unused")
    public void onEvent(TimeChosenEvent event) {
        // The chosen time is applied only if every item can be ordered then; otherwise
        // validateSelectedTime has already shown the alert and the order stays unchanged.
        if (validateSelectedTime(event.chosenTime)) {
            mAppOrder.setDateOrdered(Calendar.getInstance());
            mAppOrder.setDateDue(event.chosenTime);
            mAppOrder.isOrderConfirmed = true;
            // Posting the order is how the confirmed order leaves this fragment; the ordered date
            // is the moment of confirmation, and the due date is the chosen time.
            mBus.post(mAppOrder);
        }
    }

    /**
     * A method used for validating selected time
     * Will check whether each item can be ordered at the selected time, and show an alert otherwise
     *
     * @param time calendar object containing date picker selection
     * @return flag indicating validation result
     */
    private boolean validateSelectedTime(Calendar time) {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so selectedDay - 1 indexes a
        // seven-entry array that starts at Sunday; for Wednesday, 4 - 1 = 3.
        int selectedDay = time.get(Calendar.DAY_OF_WEEK);
        int itemsNotValid = 0;
        List<String> alertMessage = new ArrayList<>();

        for (AppOrderItem item : mAppOrder.getItemsList()) {
            AppOpeningDay ots = null;
            try {
                // A null category, a null array or a short array throws here and leaves ots null,
                // so that item passes without a check.
                ots = item.getItemCategory().getOperationTimes()[selectedDay - 1];
            } catch (Exception ignore) {
                // items without operation times for this day are not checked
            }
            if (ots != null) {
                AppOperationTime orderingHours = ots.getOrder();
                int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                // Counts days forward from today to the selected weekday; with today Friday (6)
                // and Monday (2) selected, 2 - 6 = -4 becomes 3.
                int diffToday = selectedDay - today;
                if (diffToday < 0) {
                    // selected day falls in the next week
                    diffToday += 7;
                }

                // The window sits on today's date moved forward by diffToday, in the selected
                // time's zone, with hours stored as HHMM integers; a start of 930 becomes 9:30.
                Calendar startTime = Calendar.getInstance(time.getTimeZone());
                startTime.set(Calendar.HOUR_OF_DAY, orderingHours.getStart() / 100);
                startTime.set(Calendar.MINUTE, orderingHours.getStart() % 100);
                startTime.set(Calendar.SECOND, 0);
                startTime.add(Calendar.DAY_OF_MONTH, diffToday);

                Calendar endTime = Calendar.getInstance(time.getTimeZone());
                endTime.set(Calendar.HOUR_OF_DAY, orderingHours.getEnd() / 100);
                endTime.set(Calendar.MINUTE, orderingHours.getEnd() % 100);
                endTime.set(Calendar.SECOND, 0);
                endTime.add(Calendar.DAY_OF_MONTH, diffToday);

                System.out.println("\nLOG\n" +
                        "SelectedTime: " + time.getTime() + "\n" +
                        "StartTime: " + startTime.getTime() + "\n" +
                        "EndTime: " + endTime.getTime());
                // Both bounds are exclusive, so a time exactly at the start or the end of ordering
                // hours counts as unavailable.
                if (!(time.after(startTime) && time.before(endTime))) {
                    itemsNotValid++;
                    alertMessage.add(item.getItemName());
                }
            }
        }
        if (itemsNotValid > 0) {
            String offendingProductName = "";

            for (String itemName : alertMessage) {
                if (offendingProductName.equals("")) {
                    offendingProductName = itemName.toString();
                } else {
                    offendingProductName = offendingProductName + "\n" + itemName.toString();
                }
            }

            String message;

            // One name gives "X is not available..."; two or more give "Items:" followed by each
            // name on its own line.
            if (itemsNotValid > 1) {
                message = "Items:\n" + offendingProductName + "\nare not available at the selected time slot\n" +
                        "Please select a different time";
            } else {
                message = offendingProductName + " is not available at the selected time slot\n" +
                        "Please select a different time";
            }

            Timber.i(message);

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // Back and outside touches do not close this dialog; only the Ok button does.
            builder.setTitle("Unavailable")
                    .setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
            AlertDialog alert = builder.create();
            alert.show();
        }

        // True only when no item failed, which includes an order with no items.
        return itemsNotValid == 0;
    }

    protected void asap() {
        // Does nothing when there is no recommended time; if the time fails validation, the alert
        // is shown and the order is left as it was.
        if (mRecommendedTime != null && validateSelectedTime(mRecommendedTime)) {
            mAppOrder.setDateOrdered(Calendar.getInstance());
            mAppOrder.setDateDue(mRecommendedTime);
            mAppOrder.isOrderConfirmed = true;
            mBus.post(mAppOrder);
        }
    }

    @Override
    public void onClick(View v) {
        // depending on the button that was clicked, call the appropriate methods
        // this is for the asap button and date picker button
        switch (v.getId()) {
            case R.id.confirm_order_recommended_time:
                asap();
                break;
            case R.id.confirm_order_choose_time:
                chooseTime();
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((BaseActivity) getActivity()).getSupportActionBar().setTitle("Confirm Order");
    }

    protected Calendar getRecommendedTime() {
        AppStore store = mApp.getCurrentStore();
        // Minutes needed before the order can be ready: the store's extra preparation time plus
        // the longest single item preparation time, not the sum over all items.
        int orderTime = store.getExtraPrepareTime() + getMaxTime(mAppOrder);

        Calendar minimumOrderAvailabilityTime = Calendar.getInstance();
        Timber.i("Order prep time is: " + orderTime);
        minimumOrderAvailabilityTime.add(Calendar.MINUTE, orderTime);
        Timber.i("Minimum order availability time: " + minimumOrderAvailabilityTime.getTime().toString());

        int delta = 0;      //Offset for finding next possible available time.

        AppOpeningDay ots = store.getOperatingTimesForDay(minimumOrderAvailabilityTime);

        if (ots == null) {
            //If today's operation timings are null, we assume store is not open today
            Timber.d("Store is not open today, checking next working day");
            // A store with no operating times for any day of the week has no recommended time.
            while (ots == null) {
                // delta reaching 7 means every weekday was tried without finding operating times.
                if (delta == 7) return null;
                minimumOrderAvailabilityTime.add(Calendar.DAY_OF_MONTH, 1);
                delta++;
                ots = store.getOperatingTimesForDay(minimumOrderAvailabilityTime);
            }
        }

        // Moves the earliest time back to its original day while the window below moves forward by
        // delta. Example: now Monday 10:00, 30 minutes of preparation, closed Monday, ordering
        // Tuesday 0900-1700; delta is 1, the earliest time is Monday 10:30, and the result is
        // Tuesday 9:30.
        minimumOrderAvailabilityTime.add(Calendar.DAY_OF_MONTH, -delta);

        Timber.d("Opening times for day " + (minimumOrderAvailabilityTime.get(Calendar.DAY_OF_WEEK) - 1) + " : " + ots.getDay() + " , " + ots.getOpen().getStart() + " , " + ots.getOpen().getEnd());

        AppOperationTime orderingHours = ots.getOrder();
        Calendar startTime = Calendar.getInstance();
        startTime.set(Calendar.HOUR_OF_DAY, orderingHours.getStart() / 100);
        startTime.set(Calendar.MINUTE, orderingHours.getStart() % 100);
        startTime.set(Calendar.SECOND, 0);
        startTime.set(Calendar.MILLISECOND, 0);
        startTime.add(Calendar.DAY_OF_MONTH, delta);
        // The window start is the opening time plus the preparation minutes, the first moment an
        // order placed at opening could be ready.
        startTime.add(Calendar.MINUTE, orderTime);

        Calendar endTime = Calendar.getInstance();
        endTime.set(Calendar.HOUR_OF_DAY, orderingHours.getEnd() / 100);
        endTime.set(Calendar.MINUTE, orderingHours.getEnd() % 100);
        endTime.set(Calendar.SECOND, 0);
        endTime.set(Calendar.MILLISECOND, 0);
        endTime.add(Calendar.DAY_OF_MONTH, delta);

        // A window closing before it opens (e.g. 1100 to 0200) runs past midnight, so the end
        // moves to the next day.
        if (orderingHours.getEnd() < orderingHours.getStart()) {
            endTime.add(Calendar.DAY_OF_YEAR, 1);
        }
        Timber.i("Store Availability hours are; Open: " + startTime.getTime().toString() + " , Close: " + endTime.getTime().toString());
        // Example with ordering 0900-1700 and 30 minutes: at 8:00 the earliest time 8:30 is before
        // the 9:30 start, so 9:30 is returned; at 10:00 the result is 10:30, strictly inside the
        // window; at 16:50 the earliest time 17:20 is past close, so a later day is searched.
        if (!minimumOrderAvailabilityTime.before(startTime)) {
            if (minimumOrderAvailabilityTime.after(startTime) && minimumOrderAvailabilityTime.before(endTime)) {
                startTime = minimumOrderAvailabilityTime;
            } else {
                // Restarts from now and steps one day at a time until a day has operating times,
                // then uses that day's opening plus the preparation minutes.
                minimumOrderAvailabilityTime = Calendar.getInstance();
                while (true) {
                    minimumOrderAvailabilityTime.add(Calendar.DAY_OF_MONTH, 1);
                    ots = store.getOperatingTimesForDay(minimumOrderAvailabilityTime);
                    if (ots != null) {
                        break;
                    }
                }
                orderingHours = ots.getOrder();
                startTime = (Calendar) minimumOrderAvailabilityTime.clone();
                startTime.set(Calendar.HOUR_OF_DAY, orderingHours.getStart() / 100);
                startTime.set(Calendar.MINUTE, orderingHours.getStart() % 100);
                startTime.add(Calendar.MINUTE, orderTime);
                Timber.i("Store opening hours for tomorrow are; Open: " + startTime.getTime().toString());
            }
        }
        return startTime;
    }

    protected int getMaxTime(AppOrder order) {
        int max = 0;
        // An empty order gives 0, leaving only the store's extra time.
        for (AppOrderItem item : order.getItems()) {
            if (item.getPrepareTime() > max) {
                max = item.getPrepareTime();
            }
        }
        return max;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mClock != null) {
            mClock.start();
        }

        mBus.register(this);
        // Reads the latest sticky Pair from the injected bus; setArgs posts to
        // EventBus.getDefault(). The order must be set here before getRecommendedTime, which
        // measures its items.
        final Pair<AppOrder, AppStore> pair = mBus.getStickyEvent(Pair.class);
        mAppOrder = pair.first;
        mAppStore = pair.second;

        if (mRecTimeView != null) {
            // Recomputed on every resume because it depends on the current time.
            mRecommendedTime = getRecommendedTime();
            mRecTimeView.setText(mRecommendedTime == null ? "The store takes no orders this week"
                    : FormatUtils.formattedDate(mRecommendedTime));
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mClock != null) {
            mClock.stop();
        }

        // Unregisters so a TimeChosenEvent posted while paused does not change the order.
        mBus.unregister(this);
    }

    @Override
    public CharSequence getActionBarTitle() {
        return mResources.getString(R.string.title_time_select);
    }

}
