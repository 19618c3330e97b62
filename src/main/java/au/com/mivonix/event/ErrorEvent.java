/*
 * Immutable event wrapping one Volley request error, fixed at construction.
 */
package au.com.mivonix.event;

import com.android.volley.VolleyError;

public class ErrorEvent {

    public final VolleyError error;

    public ErrorEvent(VolleyError error) {
        this.error = error;
    }
}
