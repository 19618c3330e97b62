/*
 * Empty marker event whose type alone carries meaning; it holds no data.
 */
package au.com.mivonix.event;

public class AccountSettingsEvent {
}
