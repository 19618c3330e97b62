/*
 * Hosts the sign-up fragment in the shared fragment container.
 */
package au.com.mivonix.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import au.com.mivonix.R;
import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.base.FragmentFactory;

import javax.inject.Inject;

/**
 * Joining: the sign-up form; leaving it (signed up or "sign in") goes back.
 */
public class JoinNoQActivity extends BaseActivity {

    @Inject FragmentManager mFragmentManager;
    @Inject FragmentFactory mFragmentFactory;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // The fragment is added only on a fresh start. After a restore the fragment manager
        // recreates it, and adding it again would put a second copy in the container.
        if (savedInstanceState == null) {
            mFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, mFragmentFactory.get(FragmentFactory.SIGN_UP_FRAGMENT))
                    .commit();
        }
    }
}
