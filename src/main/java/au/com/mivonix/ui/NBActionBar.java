/*
 * Puts a custom inflated title view into the support action bar in place of the default title,
 * shows no visible icon, and sets a custom Up indicator. setTitle writes to that view's TextView,
 * and tapping the title posts a GoBackEvent on the default EventBus.
 */
package au.com.mivonix.ui;

import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import au.com.mivonix.R;
import au.com.mivonix.event.GoBackEvent;

import de.greenrobot.event.EventBus;

public class NBActionBar extends NoQActionBar {
    private final TextView titleTextView;

    public NBActionBar(ActionBar actionBar) {
        super(actionBar);
        // Inflating with a null parent means the root layout's layout_ attributes are not applied
        // to the view.
        View titleView = LayoutInflater.from(actionBar.getThemedContext()).inflate(R.layout.nb_action_bar, null);
        actionBar.setCustomView(titleView);
        actionBar.setDisplayShowCustomEnabled(true);
        // The built-in title is turned off so that only the custom view shows a title.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setIcon(android.R.color.transparent);
        actionBar.setHomeAsUpIndicator(R.drawable.nb_ic_up_indicator);
        titleTextView = (TextView) titleView.findViewById(R.id.action_bar_title);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleTextView.setText(title);
        // Each call replaces the previous listener, so calling setTitle again does not stack click
        // handlers.
        titleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new GoBackEvent());
            }
        });
    }
}
