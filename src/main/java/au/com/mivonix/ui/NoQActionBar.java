/*
 * Thin wrapper that forwards title, navigation-selection and hide calls to the support ActionBar
 * it is given. Subclasses can customise the bar through the protected field.
 */
package au.com.mivonix.ui;

import android.support.v7.app.ActionBar;

public class NoQActionBar{

    protected final ActionBar actionBar;

    public NoQActionBar(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setTitle(CharSequence title) {
        actionBar.setTitle(title);
    }

    public void setSelectedNavigationItem(int position) {
        actionBar.setSelectedNavigationItem(position);
    }

    public void hide() {
        actionBar.hide();
    }

    public void setTitle(int titleResId) {
        actionBar.setTitle(titleResId);
    }
}
