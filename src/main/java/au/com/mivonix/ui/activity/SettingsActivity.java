/*
 * Hosts the settings screens in one fragment container and moves between them in response to
 * events from the injected EventBus. onCreate adds the home settings fragment only on a fresh
 * start. Account-detail and update events replace it with a detail screen and push that onto the
 * back stack, while login and logout events restart the activity. The activity is registered on
 * the bus only between onResume and onPause, so events posted while it is paused do not reach
 * these handlers.
 */
package au.com.mivonix.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import au.com.mivonix.R;
import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.base.FragmentFactory;
import au.com.mivonix.event.AccountRemovedEvent;
import au.com.mivonix.event.AccountSettingsEvent;
import au.com.mivonix.event.CCUpdatedEvent;
import au.com.mivonix.event.LoginEvent;
import au.com.mivonix.event.LogoutEvent;
import au.com.mivonix.event.UpdateAccountEvent;
import au.com.mivonix.module.ForActivity;
import au.com.mivonix.network.DataManager;
import au.com.mivonix.util.AccountUtil;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class SettingsActivity extends BaseActivity {
    /**
     * ForActivity selects the qualified Context binding, and the inject adapter requests it under
     * the same qualified key.
     */
    @ForActivity
    @Inject
    Context mContext;

    @Inject
    EventBus mBus;

    @Inject
    FragmentManager fragmentManager;

    @Inject
    AccountUtil accountUtil;

    @Inject
    DataManager mDataManager;

    @Inject
    Resources mResources;

    @Inject
    FragmentFactory fragmentFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        getSupportActionBar().setTitle(R.string.title_settings);
        // The home screen is not on the back stack, so Back from it leaves the settings. A recreated
        // activity gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            Fragment homeFragment = fragmentFactory.get(FragmentFactory.SETTINGS_FRAGMENT);
            fragmentManager.beginTransaction().add(R.id.fragment_container, homeFragment)
                    .commit();
        }
    }

    public void onEvent(LogoutEvent event) {
        // Relaunches this activity at its home fragment for the logged-out state, as after a login.
        startActivity(getIntent());
        finish();
    }

    public void onEvent(AccountSettingsEvent event) {
        // The factory receives the current user from AccountUtil, so the details screen belongs to
        // the logged-in account.
        Fragment fragment = fragmentFactory.get(FragmentFactory.ACCOUNT_DETAILS, accountUtil.getUser());
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void onEvent(LoginEvent event) {
        // A failed login only adds a toast. The menu refresh and the restart below happen in both
        // cases.
        if (!event.auth.isSuccess()) {
            Toast.makeText(mContext, mResources.getString(R.string.msg_login_failed),
                    Toast.LENGTH_LONG).show();
        }
        supportInvalidateOptionsMenu();
        // Relaunches this activity with its own intent and finishes this one, so the screens
        // rebuild for the new account state.
        startActivity(getIntent());
        finish();
    }

    public void onEvent(UpdateAccountEvent event) {
        Fragment fragment = null;
        // The event's source picks the screen, and only the address form is given the current
        // user. Whichever screen is chosen is pushed onto the back stack, so Back returns to the
        // screen it replaced.
        switch (event.source) {
            case UpdateAccountEvent.CREDIT_CARD:
                fragment = fragmentFactory.get(FragmentFactory.UPDATE_CREDIT_CARD);
                break;
            case UpdateAccountEvent.ADDRESS:
                fragment = fragmentFactory.get(FragmentFactory.UPDATE_ADDRESS, accountUtil.getUser());
                break;
            case UpdateAccountEvent.PIN:
                fragment = fragmentFactory.get(FragmentFactory.CHANGE_USER_PIN);
                break;

        }
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here pairs with the register call in onResume, so each resume and pause
        // cycle adds and removes exactly one registration.
        mBus.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering on every resume, not in onCreate, means handlers run only while the activity
        // is in the foreground.
        mBus.register(this);
        supportInvalidateOptionsMenu();
    }

    public void onEvent(CCUpdatedEvent event) {
        // Cancelling delivery keeps this event from reaching subscribers after this one. EventBus
        // allows this only inside a handler running on the posting thread, which is the default
        // mode for onEvent.
        mBus.cancelEventDelivery(event);
        if (event.success) {
            // The token from the update is passed to the data manager only when the update
            // succeeded.
            mDataManager.addCreditCard(event.token);
        }
    }

    public void onEvent(AccountRemovedEvent event) {
        if (event.success) {
            // The LogoutEvent this posts restarts the activity logged out.
            accountUtil.logout();
        }
    }
}
