/*
 * Supplies the two location dialogs and the dialog holder fragment to Dagger 1, creating a new
 * object for each injection. Only LocationUpdateDialog takes input: the activity-qualified
 * Context, passed through setContext.
 */
package au.com.mivonix.module.activity;

import android.content.Context;

import au.com.mivonix.module.ForActivity;
import au.com.mivonix.ui.dialog.DialogHolderFragment;
import au.com.mivonix.ui.dialog.LocationErrorDialog;
import au.com.mivonix.ui.dialog.LocationUpdateDialog;

import dagger.Module;
import dagger.Provides;

@Module(library = true, complete = false)
public class DialogsModule {

  @Provides
  LocationErrorDialog providesLocationErrorDialog() {
    return new LocationErrorDialog();
  }

  @Provides
  DialogHolderFragment providesDialogHolder() {
    return new DialogHolderFragment();
  }

  @Provides
  LocationUpdateDialog providesLocationUpdateDialog(@ForActivity Context context) {
    // The provider returns the value of setContext, so what gets injected is that method's result.
    return new LocationUpdateDialog().setContext(context);
  }
}
