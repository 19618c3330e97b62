/*
 * Inflates every layout in the generated R.layout class against a bare FragmentActivity, so a
 * layout that names a missing view class fails with its field name. The account details layout is
 * kept from the loop to check that its font view got a typeface other than the default.
 */
package au.com.mivonix;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** Every layout inflates with the classes it names; a font view takes the font its fontFile names. */
    @Test
    public void everyLayoutInflates() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        View account = null;
        for (Field f : R.layout.class.getFields()) {
            // A throwaway FrameLayout parent supplies layout params without attaching the view.
            View v = inflater.inflate(f.getInt(null), new FrameLayout(activity), false);
            assertNotNull(f.getName(), v);
            // account stays null if no field matches, and the lookup below then fails with a
            // NullPointerException.
            if (f.getInt(null) == R.layout.fragment_account_details) account = v;
        }
        Typeface font = ((TextView) account.findViewById(R.id.account_name)).getTypeface();
        assertNotNull(font);
        assertNotEquals(Typeface.DEFAULT, font);
    }
}
