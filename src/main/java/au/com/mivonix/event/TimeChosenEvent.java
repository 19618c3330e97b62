/*
 * Event holding a Calendar; both the field and the Calendar itself stay mutable.
 */
package au.com.mivonix.event;

import java.util.Calendar;

public class TimeChosenEvent {

    public Calendar chosenTime;

    public TimeChosenEvent(Calendar chosenTime) {
        this.chosenTime = chosenTime;
    }

}
