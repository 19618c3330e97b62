/*
 * Products list with its own titled layout. Each request for the action bar title also writes the
 * category name from the arguments into the title view.
 */
package au.com.mivonix.ui.fragment;

import android.widget.TextView;

import au.com.mivonix.R;

public class NBProductsListFragment extends ProductsListFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.nb_fragment_title_list;
    }

    @Override
    protected CharSequence getActionBarTitle() {
        ((TextView)findById(R.id.fragment_list_title)).setText(getArguments().getString("au.com.mivonix.EXTRA_CATEGORY_NAME"));
        return getResources().getString(R.string.nb_menu);
    }

}
