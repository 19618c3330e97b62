package au.com.mivonix.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import au.com.mivonix.NoQApp;
import au.com.mivonix.common.ServicesManager;
import au.com.mivonix.event.ActivityPostCreateEvent;
import au.com.mivonix.event.ActivityStoppedEvent;
import au.com.mivonix.event.GoBackEvent;
import au.com.mivonix.event.HomeActivityOptionsItemSelected;
import au.com.mivonix.ui.activity.HomeActivity;
import au.com.mivonix.ui.container.ActivityContainer;

import dagger.ObjectGraph;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import javax.inject.Inject;

public class BaseActivity extends ActionBarActivity {
    @Inject ActivityContainer mActivityContainer;
    @Inject ServicesManager    servicesManager;

    private ObjectGraph mActivityGraph;
    @Inject EventBus    mEventBus;

    /**
     * Order matters: the graph must exist and be injected before servicesManager is used, and
     * subclasses rely on fields being set after super.onCreate.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        // Create the activity graph by .plus-ing our modules onto the application graph, before
        // super.onCreate restores the fragments (a recreated dialog fragment injects in onCreate).
        // Each activity gets its own graph, so bindings from these modules are scoped to this
        // activity.
        mActivityGraph = NoQApp.getApplicationGraph().plus(ActivityModulesList.list(this));
        super.onCreate(savedInstanceState);

        // Inject ourselves so subclasses will have dependencies injected
        mActivityGraph.inject(this);
        servicesManager.onBaseActivityCreated(this);
    }

    /**
     * For injectable super classes (fragments and activities), subclasses *must* handle injection
     * if they have their own dependencies. Call this as the first line of
     * onCreate/onViewCreated/whatever else to avoid boilerplate injection code.
     */
    public void inject(Object o) {
        // Throws a NullPointerException if called after onDestroy, because the graph is cleared
        // there.
        mActivityGraph.inject(o);
    }

    @Override protected void onDestroy() {
        // Drops the graph so nothing activity-scoped is held after destruction.
        mActivityGraph = null;
        super.onDestroy();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = false;

        switch(item.getItemId()) {
            case android.R.id.home:
                // Up navigation acts like back, then the event tells listeners the home item was
                // pressed.
                onBackPressed();
                mEventBus.post(new HomeActivityOptionsItemSelected(item));
                consumed = true;
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
                break;
        }

        return consumed;

    }

    public ObjectGraph getActivityGraph() {
        return mActivityGraph;
    }

    public void onExceptionResponse(IOException e) {}

    public void onBackgroundTaskCompleted(int type, Object o) {

    }

    @Override public void setContentView(int layoutResID) {
        // Routes layout inflation through the container instead of setting the content view
        // directly.
        mActivityContainer.setContentView(layoutResID);
    }

    @Override protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        mEventBus.post(new ActivityPostCreateEvent());

    }

    @Override protected void onStop() {
        super.onStop();
        mEventBus.post(new ActivityStoppedEvent());

    }

    public void goHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    /**
     * Lets any event bus poster trigger back navigation on the active activity.
     */
    public void onEvent(GoBackEvent event) {
        onBackPressed();
    }

}
