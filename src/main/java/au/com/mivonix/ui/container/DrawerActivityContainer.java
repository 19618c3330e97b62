/*
 * Wraps each activity layout in a navigation-drawer frame and handles the drawer's menu. getView
 * inflates the activity layout and the frame, then sets up the toggle and the click targets. It
 * places the activity layout inside the frame's content area. Dependencies come from the
 * activity's object graph in the constructor, which then registers with the EventBus. The first
 * ActivityStoppedEvent unregisters it for good. Signing in or out takes effect on screen the next
 * time the drawer opens, because the button visibility is refreshed only then.
 */
package au.com.mivonix.ui.container;

import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.mivonix.R;
import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.base.IntentFactory;
import au.com.mivonix.event.ActivityPostCreateEvent;
import au.com.mivonix.event.ActivityStoppedEvent;
import au.com.mivonix.event.HomeActivityOptionsItemSelected;
import au.com.mivonix.ui.activity.HomeActivity;
import au.com.mivonix.util.AccountUtil;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import timber.log.Timber;

public class DrawerActivityContainer extends ActivityContainer implements View.OnClickListener {

    @Inject
    Resources mResources;
    @Inject
    EventBus mEventBus;

    @Inject
    IntentFactory intentFactory;

    @Inject
    AccountUtil accountUtil;

    /**
     * Title saved when the drawer opens and put back when it closes; null until the first open.
     */
    private CharSequence actionBarTitle;

    /**
     * These fields are set in getView, so onClick and the toggle callbacks rely on getView having
     * run first; calling getView again replaces them.
     */
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;

    private View signIn, signOut;

    public DrawerActivityContainer(BaseActivity activity, AppContainer appContainer) {
        super(activity, appContainer);
        // Injection must come before register below, since mEventBus is null until the graph fills
        // it.
        activity.getActivityGraph().inject(this);
        mActivity = activity;

        // The EventBus delivers each posted event to the onEvent method whose parameter type
        // matches.
        mEventBus.register(this);
    }

    @Override
    public ViewGroup getView(int layoutResId) {
        ViewGroup activityContent = (ViewGroup) mActivity.getLayoutInflater()
                                                         .inflate(layoutResId, null);
        ViewGroup container = (ViewGroup) LayoutInflater.from(mActivity)
                                                        .inflate(R.layout.activity_container_frame, null);
        // The frame layout is inflated with no parent.
        assert container != null;
        // Runs before the activity layout is added, and wires listeners on views in the frame
        // only.
        setupDrawer(container);

        ((ViewGroup) container.findViewById(R.id.content_frame)).addView(activityContent);

        return container;
    }

    private void setupDrawer(ViewGroup container) {
        drawerLayout = (DrawerLayout) container.findViewById(R.id.layout_drawer);
        final ActionBar actionBar = mActivity.getSupportActionBar();
        // A transparent color is passed where the drawer indicator image goes, with the two
        // strings as the open and close descriptions.
        mDrawerToggle = new ActionBarDrawerToggle(mActivity,
                drawerLayout,
                android.R.color.transparent,
                R.string.drawer_open,
                R.string.drawer_close) {

            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                actionBar.setTitle(actionBarTitle);
                mActivity.supportInvalidateOptionsMenu();
            }

            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                // The sign-in or sign-out buttons are refreshed from the account state each time
                // the drawer opens.
                signedIn(accountUtil.isLoggedIn());
                // The current title is saved before it is replaced; in the other order, closing
                // would restore the drawer title.
                actionBarTitle = actionBar.getTitle();
                actionBar.setTitle(R.string.drawer_title);
                // Rebuilds the options menu so it can reflect the drawer's state.
                mActivity.supportInvalidateOptionsMenu();
            }
        };
        drawerLayout.setDrawerListener(mDrawerToggle);

        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        setupDrawerMenuItems(container);
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's own status bar dimension; getIdentifier gives 0 when there is
        // none, and then the height stays 0.
        int resourceId = mResources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = mResources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private int getActionBarHeight() {
        TypedValue tv = new TypedValue();
        // Resolves the theme's actionBarSize and converts it to pixels with the current display
        // metrics; a theme without it gives 0.
        if (mActivity.getTheme()
                     .resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, mResources.getDisplayMetrics());
        } else {
            return 0;
        }
    }

    public void onEvent(ActivityPostCreateEvent event) {
        Timber.d("onPostCreate event called");
    }

    public void onEvent(HomeActivityOptionsItemSelected event) {

    }

    public void onEvent(ActivityStoppedEvent event) {
        Timber.d("onStop activity event called");

        // Registration happens only in the constructor, so after this the container gets no
        // further events.
        mEventBus.unregister(this);
    }

    private void signedIn(boolean isLoggedIn) {
        if(isLoggedIn) {
            signOut.setVisibility(View.VISIBLE);
            signIn.setVisibility(View.GONE);
        } else {
            signOut.setVisibility(View.GONE);
            signIn.setVisibility(View.VISIBLE);
        }
    }

    private void setupDrawerMenuItems(ViewGroup container) {
        container.findViewById(R.id.drawer_menu_shop)
                 .setOnClickListener(this);
        container.findViewById(R.id.drawer_menu_favourites)
                 .setOnClickListener(this);
        container.findViewById(R.id.drawer_menu_settings)
                 .setOnClickListener(this);
        container.findViewById(R.id.drawer_menu_orders)
                 .setOnClickListener(this);

        // Kept in fields so signedIn can toggle which of the two is visible.
        signIn = container.findViewById(R.id.drawer_menu_sign_in);
        signIn.setOnClickListener(this);
        signOut = container.findViewById(R.id.drawer_menu_sign_out);
        signOut.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The drawer closes on every click, including ids that match no case below.
        drawerLayout.closeDrawer(Gravity.LEFT);
        switch (view.getId()) {
            case R.id.drawer_menu_shop:
                Intent intent = new Intent(mActivity, HomeActivity.class);
                // CLEAR_TOP finishes any activities above an existing HomeActivity in the task, so
                // the shop screen is not stacked twice.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mActivity.startActivity(intent);
                break;

            case R.id.drawer_menu_orders:
                startActivity(IntentFactory.MY_ORDERS_ACTIVITY);
                break;

            case R.id.drawer_menu_favourites:
                startActivity(IntentFactory.FAVORITES_ACTIVITY);
                break;

            case R.id.drawer_menu_settings:
                startActivity(IntentFactory.SETTINGS_ACTIVITY);
                break;

            case R.id.drawer_menu_sign_in:
                // Login and logout change no views here; the buttons change on the next drawer
                // open.
                accountUtil.login(mActivity);
                break;

            case R.id.drawer_menu_sign_out:
                accountUtil.logout();
                break;
        }
    }

    private void startActivity(int activityIntentId) {
        // Builds the intent from IntentFactory's integer id for the screen, with the activity as
        // context.
        mActivity.startActivity(intentFactory.get(mActivity, activityIntentId));
    }
}
