/*
 * Base for list screens: finds the shared list and empty views, asks subclasses for data on the
 * first resume and on refresh events, and shows errors as toasts. Subclasses load data in
 * getRequestData, hand the result to setListAdapter and handle item clicks.
 */
package au.com.mivonix.base;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import au.com.mivonix.R;
import au.com.mivonix.event.ErrorEvent;
import au.com.mivonix.event.RefreshListsEvent;

import timber.log.Timber;

public abstract class BaseListFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    protected View mEmptyView;
    protected ListView mListView;

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after super so the fragment's view exists before the lookups.
        findViews();
    }

    private void findViews() {
        mListView = (ListView)findById(R.id.list_view);
        mEmptyView = findById(android.R.id.empty);
    }

    @Override protected int getLayoutResId() {
        return R.layout.fragment_list;
    }

    @Override public abstract void onItemClick(AdapterView<?> adapterView, View view, int i, long l);

    @Override public void onResume() {
        super.onResume();

        Timber.d("Resuming list fragment");

        // Data is requested only while no adapter is set, so once a subclass calls setListAdapter,
        // later resumes keep the loaded list.
        if (mListView.getAdapter() == null) {
            Timber.d("Listview adapter is null. Getting request data");
            getRequestData();
        }
    }

    protected abstract void getRequestData();

    protected void setListAdapter(BaseAdapter adapter) {
        // Wires the empty view and click listener before the adapter, so an empty adapter shows
        // the placeholder at once.
        mListView.setEmptyView(mEmptyView);
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(adapter);
    }

    public void onEvent(ErrorEvent event) {
        Toast.makeText(getActivity(), "Error occured: " + event.error.getMessage(), Toast.LENGTH_LONG).show();
    }

    /**
     * Reloads the list data when lists need to be refreshed
     */
    public void onEvent(RefreshListsEvent event) {
        // Reloads even when an adapter is already set, unlike onResume.
        getRequestData();
    }
}
