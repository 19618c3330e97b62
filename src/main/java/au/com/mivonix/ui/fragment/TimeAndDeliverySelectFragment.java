/*
 * Variant of TimeSelectFragment that inflates the delivery layout and sends clicks on the
 * recommended-time and choose-time views to this fragment. The class does not define onClick, so
 * it handles those clicks with the onClick it inherits.
 */
package au.com.mivonix.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.mivonix.R;

public class TimeAndDeliverySelectFragment extends TimeSelectFragment implements View.OnClickListener {
	private TextView mRecTimeView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_time_select_delivery, container, false);
		// The check only runs when assertions are enabled; otherwise a null view fails at the next
		// line.
		assert rootView != null;
		mRecTimeView = (TextView) rootView.findViewById(R.id.confirm_order_recommended_time);
		mRecTimeView.setOnClickListener(this);
		rootView.findViewById(R.id.confirm_order_choose_time).setOnClickListener(this);
		return rootView;
	}
}
