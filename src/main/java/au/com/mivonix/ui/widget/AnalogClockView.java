/*
 * Draws a round clock face with twelve marks and hour, minute and second hands, reading the time
 * from Calendar on each draw. start() posts mTick, which invalidates the view and, while mRunning
 * is true, posts itself again a second later. stop() clears the flag and removes any pending tick,
 * so redraws stop. Every mark and hand goes through hand(), which turns a fraction of a full turn
 * into a line out from the centre.
 */
package au.com.mivonix.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;

/**
 * A clock face showing the current time; while started it moves on every second.
 */
public class AnalogClockView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override public void run() {
            invalidate();
            // Checking the flag after the redraw means a tick that runs after stop() does not
            // schedule another.
            if (mRunning) postDelayed(this, 1000);
        }
    };

    public AnalogClockView(Context context) {
        this(context, null);
    }

    public AnalogClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void start() {
        mRunning = true;
        // Removing first stops repeated start() calls from queuing two ticks, which would redraw
        // twice a second.
        removeCallbacks(mTick);
        post(mTick);
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mTick);
    }

    @Override protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The radius is 90% of the smaller half-side: a 200x300 view gives cx 100, cy 150 and r
        // 90.
        float r = Math.min(cx, cy) * 0.9f;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(r / 25);
        mPaint.setColor(0xFF333333);
        canvas.drawCircle(cx, cy, r, mPaint);
        for (int i = 0; i < 12; i++) {
            hand(canvas, cx, cy, i / 12f, r * 0.85f, r);
        }
        Calendar now = Calendar.getInstance();
        float seconds = now.get(Calendar.SECOND);
        float minutes = now.get(Calendar.MINUTE) + seconds / 60;
        // Calendar.HOUR runs from 0 to 11, so at 3:30:00 hours is 3.5 and the hand points 3.5/12
        // of a turn round.
        float hours = now.get(Calendar.HOUR) + minutes / 60;
        mPaint.setStrokeWidth(r / 12);
        hand(canvas, cx, cy, hours / 12, 0, r * 0.5f);
        mPaint.setStrokeWidth(r / 18);
        hand(canvas, cx, cy, minutes / 60, 0, r * 0.75f);
        mPaint.setStrokeWidth(r / 40);
        mPaint.setColor(0xFFCC0000);
        hand(canvas, cx, cy, seconds / 60, 0, r * 0.8f);
    }

    /** A line along the direction of the given fraction of a turn, from 12 o'clock clockwise. */
    private void hand(Canvas canvas, float cx, float cy, float turn, float from, float to) {
        // x adds the sine and y subtracts the cosine because screen y grows downward, so turn 0
        // points up and 0.25 points right.
        double a = turn * 2 * Math.PI;
        float sin = (float) Math.sin(a), cos = (float) Math.cos(a);
        canvas.drawLine(cx + from * sin, cy - from * cos, cx + to * sin, cy - to * cos, mPaint);
    }
}
