/*
 * Scrollable, height-capped list of an order item's options. setProduct rebuilds an inner vertical
 * LinearLayout with one inflated text line for the size, then one line per added extra and one per
 * removed ingredient. onMeasure limits the height to maxHeight, so a longer list scrolls instead
 * of growing.
 */
package au.com.mivonix.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import au.com.mivonix.R;
import au.com.mivonix.model.AppOptionalExtra;
import au.com.mivonix.model.AppOrderItem;
import au.com.mivonix.model.AppRemovableIngredient;
import au.com.mivonix.util.ResourceUtil;

public class OrderItemOptionsView extends ScrollView {
	private final int maxHeight;
	private LayoutInflater inflater;
	private LinearLayout layout;

	public OrderItemOptionsView(Context context) {
		super(context);
		maxHeight = ResourceUtil.dpToPx(30);
		init(context);
	}

	public OrderItemOptionsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.OrderItemOptionsView, 0, 0);
		// If the attribute is absent, the 30dp default is used.
		maxHeight = a.getDimensionPixelSize(R.styleable.OrderItemOptionsView_optionsMaxHeight, ResourceUtil.dpToPx(30));
		a.recycle();
	}

// PLATFORM EVENT HANDLERS

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Replaces the parent's height spec with AT_MOST maxHeight, so the view is never taller
		// than maxHeight whatever the parent offers. Width is measured as the parent asks.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
	}

// INIT

	private void init(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		addView(layout);
	}

// PUBLIC METHODS

	public void setProduct(AppOrderItem product) {

		// Clearing first keeps repeated calls from stacking the previous product's lines above the
		// new ones.
		layout.removeAllViews();

		addLine("Size: " + product.getItemSize().getName());

		for (AppOptionalExtra extra : product.getOptionalExtras()) {
			addLine("Added: " + extra.getName());
		}

		for (AppRemovableIngredient ingredient : product.getRemovableIngredients()) {
			addLine("Removed: " + ingredient.getName());
		}

	}

	private void addLine(String line) {
		// Inflated with no parent, so the layout file's root layout parameters are dropped and
		// LinearLayout's defaults apply when the line is added.
		TextView optionItem = (TextView) inflater.inflate(R.layout.view_single_line, null);
		optionItem.setText(line);
		layout.addView(optionItem);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Tells the parent scroll view not to block the scrolling gesture
		this.requestDisallowInterceptTouchEvent(true);

		return super.onTouchEvent(ev);
	}
}
