// Stand-in for the SlidingMenu library's SlidingMenu: a frame holding the content layout. No menu
// view is ever set by the app, so the side and touch mode are only kept.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int LEFT_RIGHT = 2;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;

    public SlidingMenu(Context context) { super(context); }

    public void setContent(int layoutResId) {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, this, true);
    }

    public void setMode(int mode) { this.mode = mode; }
    public int getMode() { return mode; }
    public void setTouchModeAbove(int touchMode) { touchModeAbove = touchMode; }
    public int getTouchModeAbove() { return touchModeAbove; }
}
