// Stand-in for android-wheel's OnWheelScrollListener: told when the user starts and ends a scroll.
package kankan.wheel.widget;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);
    void onScrollingFinished(WheelView wheel);
}
