/*
 * Strategy for placing a built content view into an activity; DEFAULT just makes the view the
 * activity's content view.
 */
package au.com.mivonix.ui.container;

import android.view.ViewGroup;

import au.com.mivonix.base.BaseActivity;

public interface AppContainer {
    AppContainer DEFAULT = new AppContainer() {
        @Override
        public void setContentView(BaseActivity activity, ViewGroup viewGroup) {
            activity.setContentView(viewGroup);
        }
    };

    void setContentView(BaseActivity activity, ViewGroup viewGroup);
}
