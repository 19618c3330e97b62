package au.com.mivonix.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import au.com.mivonix.R;
import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.ui.NoQActionBar;

import javax.inject.Inject;

/**
 * Shows the contact layout, sets its title through the injected action bar wrapper, and treats the
 * Up button like Back.
 */
public class NBContactUsActivity extends BaseActivity {

    @Inject
    NoQActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        // The injected action bar is used, so onCreate must run after injection has filled this
        // field.
        actionBar.setTitle("Contact Us");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up follows the same path as the Back key; returning true marks the item as
                // handled, and other items go to the superclass.
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
