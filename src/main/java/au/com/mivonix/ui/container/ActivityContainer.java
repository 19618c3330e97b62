/*
 * Builds an activity's content view from a layout resource and hands it to an AppContainer, which
 * decides how to attach it. Subclasses change the view by overriding getView.
 */
package au.com.mivonix.ui.container;

import android.view.ViewGroup;

import au.com.mivonix.base.BaseActivity;

public class ActivityContainer {

    private final AppContainer mAppContainer;
    /**
     * Package-visible and not final, so subclasses in this package can set it again.
     */
    BaseActivity mActivity;

    public ActivityContainer(BaseActivity activity, AppContainer appContainer) {
        mAppContainer = appContainer;
        mActivity = activity;
    }

    public void setContentView(int layoutResId) {
        // getView is overridable, so a subclass's wrapped view is what reaches the AppContainer.
        mAppContainer.setContentView(mActivity, getView(layoutResId));
    }

    public ViewGroup getView(int layoutResId) {
        // Inflated with no parent, so the root element's layout params are dropped; the layout's
        // root must be a ViewGroup or this cast throws.
        return (ViewGroup) mActivity.getLayoutInflater().inflate(layoutResId, null);
    }
}
