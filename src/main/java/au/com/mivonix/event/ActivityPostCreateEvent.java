package au.com.mivonix.event;

/**
 * Event posted when activities leave the onPostCreate() method.
 */
public class ActivityPostCreateEvent {
}
