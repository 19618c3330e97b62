package au.com.mivonix.ui.activity;

import au.com.mivonix.event.MoveToStoreEvent;
import au.com.mivonix.event.StoreClickedEvent;

/**
 * Where the stores are: the same list and map, but picking a store in the list shows it on the
 * map instead of opening its menu; a tap on a store's window on the map opens its menu.
 */
public class StoreLocationsActivity extends StoresListActivity {

    @Override public void onEvent(StoreClickedEvent event) {
        // From the list: switch to the map page (index 1) first, then move the map to the store.
        if (event.source == StoreClickedEvent.STORES_LIST) {
            getViewPager().setCurrentItem(1);
            mBus.post(new MoveToStoreEvent(event.store));
        } else {
            // From the map, the menu opens as on the stores list.
            super.onEvent(event);
        }
    }
}
