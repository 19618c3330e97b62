// Stand-in for android-wheel's WheelView: shows up to the visible count of its adapter's items
// around the current one (the current one at full strength). A vertical drag scrolls it an item per
// item height; a tap on an item scrolls to that item. Scrolls and item changes go to the listeners.
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kankan.wheel.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds all its children from the adapter whenever the adapter, visible count or current item
 * changes, so each item's alpha and tap listener are set afresh. The tap listener goes on each
 * item view and on every view nested in it. A drag is taken from the children once it passes the
 * touch slop, and moves the current item by whole item heights, clamped to the adapter's range.
 * Listeners are called from copies of their lists.
 */
public class WheelView extends LinearLayout {
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private WheelViewAdapter adapter;
    private int currentItem;
    private int visibleItems = 5;
    private float lastY;
    private boolean scrolling;

    public WheelView(Context context) { this(context, null); }
    public WheelView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }

    public void setVisibleItems(int count) { visibleItems = count; showItems(); }
    public void setViewAdapter(WheelViewAdapter viewAdapter) { adapter = viewAdapter; showItems(); }
    public void addChangingListener(OnWheelChangedListener listener) { changingListeners.add(listener); }
    public void addScrollingListener(OnWheelScrollListener listener) { scrollingListeners.add(listener); }
    public int getCurrentItem() { return currentItem; }

    /** Ignored when the index is outside the adapter's items or already current. */
    public void setCurrentItem(int index) {
        if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) return;
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener l : new ArrayList<>(changingListeners)) l.onChanged(this, old, index);
        showItems();
    }

    private void showItems() {
        removeAllViews();
        if (adapter == null) return;
        int half = visibleItems / 2;
        int first = Math.max(0, Math.min(currentItem + half, adapter.getItemsCount() - 1) - visibleItems + 1);
        for (int i = first; i < Math.min(adapter.getItemsCount(), first + visibleItems); i++) {
            View item = adapter.getItem(i, null, this);
            item.setAlpha(i == currentItem ? 1f : 0.4f);
            onTap(item, i);
            addView(item);
        }
    }

    private void onTap(View view, final int index) {
        view.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                startScrolling();
                setCurrentItem(index);
                finishScrolling();
            }
        });
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) onTap(((ViewGroup) view).getChildAt(i), index);
        }
    }

    private void startScrolling() {
        scrolling = true;
        for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) l.onScrollingStarted(this);
    }

    private void finishScrolling() {
        scrolling = false;
        for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) l.onScrollingFinished(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) lastY = ev.getY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getY() - lastY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int itemHeight = Math.max(1, getChildCount() == 0 ? 1 : getChildAt(0).getHeight());
                int steps = (int) ((lastY - ev.getY()) / itemHeight);
                if (steps != 0 && adapter != null) {
                    if (!scrolling) startScrolling();
                    lastY -= steps * itemHeight;
                    setCurrentItem(Math.max(0, Math.min(adapter.getItemsCount() - 1, currentItem + steps)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) finishScrolling();
                return true;
            default:
                return true;
        }
    }
}
