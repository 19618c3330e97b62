// Stand-in for android-wheel's WheelViewAdapter: the items a WheelView shows.
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * This has only these two methods, while the library's interface also declares an empty-item
 * method and data-set observer registration.
 */
public interface WheelViewAdapter {
    int getItemsCount();
    View getItem(int index, View convertView, ViewGroup parent);
}
