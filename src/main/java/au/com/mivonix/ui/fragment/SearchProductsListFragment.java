package au.com.mivonix.ui.fragment;

/**
 * Products matching a search term: the term is sent where the category name goes (the service
 * matches it as text), so only the title differs from the category list.
 */
public class SearchProductsListFragment extends ProductsListFragment {

    @Override
    protected CharSequence getActionBarTitle() {
        // The search term comes in the category-name extra. Arguments must be set; a missing extra
        // shows as "Search: null".
        return "Search: " + getArguments().getString("au.com.mivonix.EXTRA_CATEGORY_NAME");
    }
}
