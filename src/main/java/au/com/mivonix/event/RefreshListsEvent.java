package au.com.mivonix.event;

/** Force lists to refresh. */
public class RefreshListsEvent {
}
