/*
 * Wires the home screen's three buttons to a single click handler, which opens the stores list,
 * the store locations or the contact screen through IntentFactory.
 */
package au.com.mivonix.ui.fragment;

import android.os.Bundle;
import android.view.View;

import au.com.mivonix.R;
import au.com.mivonix.base.BaseFragment;
import au.com.mivonix.base.IntentFactory;

import javax.inject.Inject;

/**
 * Home screen of the base flavour: the three entry buttons, without NB's promotion image.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    @Inject IntentFactory mIntentFactory;

    @Override protected int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These ids must match the cases in onClick, because a button that is not registered here
        // never reaches the handler. They are looked up in onActivityCreated, after the layout
        // from getLayoutResId exists.
        findById(R.id.btn_home_stores).setOnClickListener(this);
        findById(R.id.btn_home_locations).setOnClickListener(this);
        findById(R.id.btn_home_contact).setOnClickListener(this);
    }

    @Override public String getTabTitle() {
        return "Home";
    }

    @Override public void onClick(View view) {
        // Any other view id falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.btn_home_stores:
                startActivity(mIntentFactory.get(getActivity(), IntentFactory.STORES_LIST_ACTIVITY));
                break;
            case R.id.btn_home_locations:
                startActivity(mIntentFactory.get(getActivity(), IntentFactory.STORE_LOCATIONS_ACTIVITY));
                break;
            case R.id.btn_home_contact:
                startActivity(mIntentFactory.get(getActivity(), IntentFactory.CONTACT_US));
                break;
        }
    }
}
