/*
 * Immutable event carrying a single integer provider code fixed at construction.
 */
package au.com.mivonix.event;

public class CCProviderEvent {

    public final int provider;

    public CCProviderEvent(int provider) {
        this.provider = provider;
    }

}
