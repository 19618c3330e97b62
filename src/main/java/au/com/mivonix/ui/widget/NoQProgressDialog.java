/*
 * Progress dialog in the NoQProgressDialog style whose text view shows the constructor's drawable
 * above its text and pulses it with a repeating fade-in.
 */
package au.com.mivonix.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import au.com.mivonix.R;

public class NoQProgressDialog extends Dialog {
    int drawableResId;

    public NoQProgressDialog(Context context, int drawableResId) {
        super(context, R.style.NoQProgressDialog);
        this.drawableResId = drawableResId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.progress_dialog_loading);

        TextView tv = (TextView) findViewById(R.id.progress_dialog_textView);

        tv.setCompoundDrawablesWithIntrinsicBounds(0, drawableResId, 0, 0);

        Animation anim = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
        assert (anim != null);

        // REVERSE with INFINITE repeats makes the fade run in and then out endlessly, 500 ms each
        // way.
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(500);
        tv.setAnimation(anim);
    }


    @Override
    public void dismiss() {
        // Guarded so that dismissing a dialog that is not showing does nothing.
        if (isShowing())
            super.dismiss();
    }
}
