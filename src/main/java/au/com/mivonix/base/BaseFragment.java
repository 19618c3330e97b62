package au.com.mivonix.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.mivonix.event.FragmentDestroyedEvent;
import au.com.mivonix.ui.NoQActionBar;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

/**
 * Fragment whose view is the layout it names. Like OldBaseFragment it is injected from the
 * activity graph in onActivityCreated, so subclasses use injected fields from then on.
 */
public abstract class BaseFragment extends Fragment {

    @Inject
    NoQActionBar actionBar;

    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        mRootView = inflater.inflate(getLayoutResId(), container, false);
        return mRootView;
    }

    protected abstract int getLayoutResId();

    /**
     * Only valid after onCreateView has run; before that mRootView is null and this call throws.
     */
    protected View findById(int id) {
        return mRootView.findViewById(id);
    }

    /**
     * The title is read after injection and after the view exists, since some titles are written
     * into the view.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseActivity) getActivity()).inject(this);

        CharSequence title = getActionBarTitle();
        // A null title leaves the action bar's current title as it is.
        if (title != null) actionBar.setTitle(title);
    }

    protected CharSequence getActionBarTitle() {
        return null;
    }

    public String getTabTitle() {
        return "N/A";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted on the default bus for every destroyed fragment, whatever its subclass.
        EventBus.getDefault().post(new FragmentDestroyedEvent());
    }
}
