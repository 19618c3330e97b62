/*
 * Event wrapping a selected menu item; the field is public and reassignable.
 */
package au.com.mivonix.event;

import android.view.MenuItem;

public class HomeActivityOptionsItemSelected {

    public MenuItem item;

    public HomeActivityOptionsItemSelected(MenuItem item) {
        this.item = item;
    }
}
