package au.com.mivonix.event;

/**
 * Empty marker event; subscribers react to its type, not to any data.
 */
public class GoBackEvent {

    // This is an empty event used when we intend on going back a step in the ui.
}
