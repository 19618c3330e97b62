// Stand-in for the EnhancedListView library: a ListView whose rows can be swiped away (or deleted
// by position). The OnDismissCallback removes the row and may return an Undoable; the last one is
// offered in an undo bar at the list's foot until the undo hide delay has passed (counted from the
// next touch when a touch is required first).
package de.timroes.android.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class EnhancedListView extends ListView {
    public interface OnDismissCallback {
        Undoable onDismiss(EnhancedListView listView, int position);
    }

    public abstract static class Undoable {
        public String getTitle() { return null; }
        public abstract void undo();
        public void discard() {}
    }

    private OnDismissCallback dismissCallback;
    private boolean swipeEnabled;
    private boolean requireTouchBeforeDismiss = true;
    private int undoHideDelay = 5000;
    private Undoable pending;
    private boolean hideScheduled;
    private LinearLayout undoBar;
    private TextView undoText;
    private float downX, downY;
    private int downPosition = INVALID_POSITION;
    private final Runnable hideUndo = new Runnable() {
        @Override public void run() { discardUndo(); }
    };

    public EnhancedListView(Context context) { super(context); }
    public EnhancedListView(Context context, AttributeSet attrs) { super(context, attrs); }
    public EnhancedListView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public EnhancedListView setDismissCallback(OnDismissCallback callback) { dismissCallback = callback; return this; }
    public EnhancedListView enableSwipeToDismiss() { swipeEnabled = true; return this; }
    public EnhancedListView setUndoHideDelay(int millis) { undoHideDelay = millis; return this; }
    public EnhancedListView setRequireTouchBeforeDismiss(boolean require) { requireTouchBeforeDismiss = require; return this; }

    /** Removes the item at position through the dismiss callback and offers its undo. */
    public void delete(int position) {
        if (dismissCallback == null) throw new IllegalStateException("You must set an OnDismissCallback, before deleting items.");
        if (position < 0 || position >= getCount() - getFooterViewsCount()) {
            throw new IndexOutOfBoundsException("Tried to delete item " + position + ", but the list has " + (getCount() - getFooterViewsCount()));
        }
        discardUndo();
        pending = dismissCallback.onDismiss(this, position);
        if (pending == null) return;
        if (undoBar == null) {
            undoBar = new LinearLayout(getContext());
            undoText = new TextView(getContext());
            undoBar.addView(undoText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            Button undo = new Button(getContext());
            undo.setText("Undo");
            undo.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View v) {
                    Undoable u = pending;
                    hide();
                    u.undo();
                }
            });
            undoBar.addView(undo);
        }
        undoText.setText(pending.getTitle() != null ? pending.getTitle() : "Item deleted");
        if (getFooterViewsCount() == 0) addFooterView(undoBar, null, false);
        if (!requireTouchBeforeDismiss) scheduleHide();
    }

    /** Drops the offered undo for good. */
    public void discardUndo() {
        if (pending == null) return;
        Undoable u = pending;
        hide();
        u.discard();
    }

    private void hide() {
        pending = null;
        hideScheduled = false;
        removeCallbacks(hideUndo);
        if (undoBar != null) removeFooterView(undoBar);
    }

    private void scheduleHide() {
        hideScheduled = true;
        postDelayed(hideUndo, undoHideDelay);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (pending != null && !hideScheduled) scheduleHide();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (swipeEnabled && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            downPosition = pointToPosition((int) downX, (int) downY);
        } else if (swipeEnabled && ev.getActionMasked() == MotionEvent.ACTION_UP && downPosition != INVALID_POSITION
                && downPosition < getCount() - getFooterViewsCount()) {
            float dx = Math.abs(ev.getX() - downX);
            // The row goes only when the finger lifts, with no animation, unlike EnhancedListView,
            // whose row slides with the finger.
            if (dx > getWidth() / 2f && dx > 2 * Math.abs(ev.getY() - downY)) {
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                delete(downPosition);
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }
}
