package au.com.mivonix.module.application;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;

import au.com.mivonix.NoQApp;
import au.com.mivonix.adapters.ProductsAdapter;
import au.com.mivonix.adapters.ReviewOrderAdapter;
import au.com.mivonix.adapters.ShowOrderAdapter;
import au.com.mivonix.adapters.StoresAdapter;
import au.com.mivonix.adapters.SurveyQuestionsAdapter;
import au.com.mivonix.base.FragmentFactory;
import au.com.mivonix.common.BasicServicesManager;
import au.com.mivonix.common.ServicesManager;
import au.com.mivonix.gcm.GcmRegistrationManager;
import au.com.mivonix.module.NBFragmentFactory;
import au.com.mivonix.module.annotation.AppVersion;
import au.com.mivonix.module.annotation.GCMToken;
import au.com.mivonix.network.DataManager;
import au.com.mivonix.network.VolleyDataManager;
import au.com.mivonix.network.imageloader.NoQImageLoader;
import au.com.mivonix.ui.widget.FourDigitCardFormatWatcher;
import au.com.mivonix.ui.widget.MMYYDateFormatWatcher;
import au.com.mivonix.util.AccountUtil;
import au.com.mivonix.util.CreditCardUtil;
import au.com.mivonix.util.LocationUtil;
import au.com.mivonix.util.prefs.IntPreference;
import au.com.mivonix.util.prefs.StringPreference;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import dagger.Provides;

import de.greenrobot.event.EventBus;

import java.io.File;

import javax.inject.Singleton;

/**
 * The application graph. Activity graphs are built on top of it (ActivityModule addsTo), so
 * everything here lives as long as the application. Every class that injects itself from
 * NoQApp.getApplicationGraph() is listed in injects.
 */
@dagger.Module(
    injects = {
        ServicesManager.class,
        BasicServicesManager.class,
        GcmRegistrationManager.class,
        AccountUtil.class,
        LocationUtil.class,
        FourDigitCardFormatWatcher.class,
        MMYYDateFormatWatcher.class,
        StoresAdapter.class,
        ProductsAdapter.class,
        ShowOrderAdapter.class,
        SurveyQuestionsAdapter.class,
        ReviewOrderAdapter.class
    },
    includes = RequestModule.class)
public class ApplicationModule {
  // The application context. Every Android-backed binding below comes from it, so nothing in this
  // graph holds an activity.
  private final NoQApp mApp;

  public ApplicationModule(NoQApp app) {
    mApp = app;
  }

  @Provides @Singleton NoQApp provideApplication() {
    return mApp;
  }

  // Requests post their replies on the default bus, so every listener must register on that one.
  @Provides @Singleton EventBus provideEventBus() {
    return EventBus.getDefault();
  }

  @Provides @Singleton Resources provideResources() {
    return mApp.getResources();
  }

  @Provides @Singleton LayoutInflater provideLayoutInflater() {
    // Built from the application context, so inflated views get the application's theme, not an
    // activity's theme.
    return LayoutInflater.from(mApp);
  }

  @Provides @Singleton SharedPreferences provideSharedPreferences() {
    // This is the default preferences file, shared with anything else that uses PreferenceManager
    // defaults, so keys stored here must not collide with theirs.
    return PreferenceManager.getDefaultSharedPreferences(mApp);
  }

  // Built like Volley.newRequestQueue but always on HttpURLConnection: the Apache HTTP client that
  // newRequestQueue also refers to is not on current Android.
  @Provides @Singleton RequestQueue provideRequestQueue() {
    // The disk cache lives in the app's cache directory under "volley", which the system may clear
    // at any time.
    RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(mApp.getCacheDir(), "volley")),
        new BasicNetwork(new HurlStack()));
    // Started once here, because the binding is a singleton; requests added later need no further
    // start call.
    queue.start();
    return queue;
  }

  @Provides @Singleton NoQImageLoader provideImageLoader() {
    return new NoQImageLoader();
  }

  @Provides @Singleton ServicesManager provideServicesManager() {
    return new BasicServicesManager();
  }

  @Provides @Singleton DataManager provideDataManager(RequestQueue queue) {
    // Receives the singleton queue, so all data requests share its cache and worker threads.
    return new VolleyDataManager(queue);
  }

  // One account for the whole app: the drawer, the screens and the data manager all read its
  // login state.
  @Provides @Singleton AccountUtil provideAccountUtil() {
    return new AccountUtil();
  }

  @Provides @Singleton LocationUtil provideLocationUtil() {
    return new LocationUtil();
  }

  // Registers itself on the bus for good, so one instance serves every card screen.
  @Provides @Singleton CreditCardUtil provideCreditCardUtil() {
    return new CreditCardUtil();
  }

  @Provides @Singleton GcmRegistrationManager provideGcmRegistrationManager() {
    return new GcmRegistrationManager();
  }

  @Provides @Singleton FragmentFactory provideFragmentFactory() {
    // Binds the FragmentFactory type to NBFragmentFactory for the whole app.
    return new NBFragmentFactory();
  }

  @Provides @Singleton @GCMToken StringPreference provideGcmToken(SharedPreferences prefs) {
    // The key names the stored entry; renaming it loses any token already saved.
    return new StringPreference(prefs, "prefs_key_gcm_token", "");
  }

  // No version stored yet reads as a version no build has, so a token is registered again.
  @Provides @Singleton @AppVersion IntPreference provideAppVersion(SharedPreferences prefs) {
    return new IntPreference(prefs, "prefs_key_app_version", Integer.MIN_VALUE);
  }
}
