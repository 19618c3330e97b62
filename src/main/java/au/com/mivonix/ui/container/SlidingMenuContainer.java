/*
 * Content container that wraps the activity layout in a SlidingMenu and uses that menu as the view
 * passed to the AppContainer.
 */
package au.com.mivonix.ui.container;

import android.view.ViewGroup;

import au.com.mivonix.base.BaseActivity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingMenuContainer extends ActivityContainer {

    private final BaseActivity activity;

    public SlidingMenuContainer(BaseActivity activity, AppContainer appContainer) {
        super(activity, appContainer);
        // The activity's object graph is asked to inject this container before the activity is
        // stored.
        activity.getActivityGraph().inject(this);
        this.activity = activity;
    }

    @Override
    public ViewGroup getView(int layoutResId) {
        // Built anew on each call, with content from the layout id, a left-side menu and swipes
        // accepted anywhere on screen.
        SlidingMenu menu = new SlidingMenu(activity);
        menu.setContent(layoutResId);
        menu.setMode(SlidingMenu.LEFT);
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        return menu;
    }

}
