// Stand-in for appcompat-v7's ActionBarActivity: a support FragmentActivity whose support action bar
// wraps the platform action bar of the activity's theme (null when the theme has none).
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class ActionBarActivity extends FragmentActivity {
    private ActionBar supportActionBar;

    public ActionBar getSupportActionBar() {
        if (supportActionBar == null && getActionBar() != null) {
            supportActionBar = new ActionBar(this, getActionBar());
        }
        return supportActionBar;
    }
}
