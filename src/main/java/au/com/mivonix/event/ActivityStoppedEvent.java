package au.com.mivonix.event;

/** Event posted when an activity leaves onStop(..). */
public class ActivityStoppedEvent {
}
