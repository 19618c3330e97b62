package au.com.mivonix.ui.widget;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

public class NoQListPreference extends ListPreference {
    public NoQListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Uses the entry of the currently selected value as the summary, so the summary
     * follows the value when it changes.
     */
    @Override
    public CharSequence getSummary() {
        int index = findIndexOfValue(getValue());
        // Returns null when there are no entries or when the value matches none of them.
        return getEntries() != null && index >= 0 ? getEntries()[index] : null;
    }

    @Override
    protected boolean callChangeListener(Object newValue) {
        // Notifying before the listener runs makes the list refresh its summary after a selection.
        notifyChanged();
        return super.callChangeListener(newValue);
    }
}
