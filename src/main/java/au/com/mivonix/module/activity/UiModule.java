package au.com.mivonix.module.activity;

import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.ui.container.ActivityContainer;
import au.com.mivonix.ui.container.AppContainer;
import au.com.mivonix.ui.container.DrawerActivityContainer;
import au.com.mivonix.ui.dialog.PinEntryDialog;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * The activity's frame: every activity's layout goes into the navigation drawer. Library and
 * incomplete: the BaseActivity comes from ActivityModule, which includes this module.
 */
@dagger.Module(injects = PinEntryDialog.class, library = true, complete = false)
public class UiModule {

  // The container injects itself from the activity graph, so it is built once per activity.
  @Provides @Singleton ActivityContainer provideActivityContainer(BaseActivity activity) {
    // Every call builds a new drawer container, so only the singleton scope keeps one per activity
    // graph.
    return new DrawerActivityContainer(activity, AppContainer.DEFAULT);
  }
}
