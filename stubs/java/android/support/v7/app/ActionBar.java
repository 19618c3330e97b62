// Stand-in for appcompat-v7's ActionBar: passes each call to the platform action bar it wraps; tab
// listeners get a support FragmentTransaction that is committed after the call.
package android.support.v7.app;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

/**
 * Unlike appcompat, whose ActionBar is abstract and reached through getSupportActionBar(), this
 * stub is a concrete class built from a FragmentActivity and a platform android.app.ActionBar, and
 * it forwards each call to that platform bar.
 */
public class ActionBar {
    public static final int NAVIGATION_MODE_STANDARD = 0;
    public static final int NAVIGATION_MODE_TABS = 2;

    private final FragmentActivity activity;
    private final android.app.ActionBar bar;

    ActionBar(FragmentActivity activity, android.app.ActionBar bar) {
        this.activity = activity;
        this.bar = bar;
    }

    public void setTitle(CharSequence title) { bar.setTitle(title); }
    public void setTitle(int resId) { bar.setTitle(resId); }
    public CharSequence getTitle() { return bar.getTitle(); }
    public void hide() { bar.hide(); }
    public Context getThemedContext() { return bar.getThemedContext(); }
    public void setCustomView(View view) { bar.setCustomView(view); }
    public void setDisplayShowCustomEnabled(boolean enabled) { bar.setDisplayShowCustomEnabled(enabled); }
    public void setDisplayShowTitleEnabled(boolean enabled) { bar.setDisplayShowTitleEnabled(enabled); }
    public void setIcon(int resId) { bar.setIcon(resId); }
    public void setHomeAsUpIndicator(int resId) { bar.setHomeAsUpIndicator(resId); }
    public int getNavigationMode() { return bar.getNavigationMode(); }
    public void setNavigationMode(int mode) { bar.setNavigationMode(mode); }
    public void setSelectedNavigationItem(int position) { bar.setSelectedNavigationItem(position); }
    public Tab newTab() { return new Tab(bar.newTab()); }
    public void addTab(Tab tab) { bar.addTab(tab.tab); }
    public void removeAllTabs() { bar.removeAllTabs(); }

    public interface TabListener {
        void onTabSelected(Tab tab, FragmentTransaction ft);
        void onTabUnselected(Tab tab, FragmentTransaction ft);
        void onTabReselected(Tab tab, FragmentTransaction ft);
    }

    public class Tab {
        final android.app.ActionBar.Tab tab;

        Tab(android.app.ActionBar.Tab tab) { this.tab = tab; }

        public Tab setText(CharSequence text) { tab.setText(text); return this; }
        public Tab setText(int resId) { tab.setText(resId); return this; }
        public int getPosition() { return tab.getPosition(); }

        public Tab setTabListener(final TabListener listener) {
            tab.setTabListener(new android.app.ActionBar.TabListener() {
                public void onTabSelected(android.app.ActionBar.Tab t, android.app.FragmentTransaction ignored) { call(listener, 0); }
                public void onTabUnselected(android.app.ActionBar.Tab t, android.app.FragmentTransaction ignored) { call(listener, 1); }
                public void onTabReselected(android.app.ActionBar.Tab t, android.app.FragmentTransaction ignored) { call(listener, 2); }
            });
            return this;
        }

        private void call(TabListener listener, int what) {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction().disallowAddToBackStack();
            if (what == 0) listener.onTabSelected(this, ft);
            else if (what == 1) listener.onTabUnselected(this, ft);
            else listener.onTabReselected(this, ft);
            if (!ft.isEmpty()) ft.commit();
        }
    }
}
