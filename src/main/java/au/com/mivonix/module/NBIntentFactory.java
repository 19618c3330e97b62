package au.com.mivonix.module;

import android.app.Activity;
import android.content.Intent;

import au.com.mivonix.base.IntentFactory;
import au.com.mivonix.ui.activity.NBContactUsActivity;

public class NBIntentFactory extends IntentFactory {

    @Override
    public Intent get(Activity currentActivity, int action) {
        // The current activity's extras are copied so the next screen receives the same arguments.
        Intent intent = new Intent();
        if (currentActivity.getIntent().getExtras() != null) {
            intent.putExtras(currentActivity.getIntent().getExtras());
        }
        return switch (action) {
            case CONTACT_US -> intent.setClass(currentActivity, NBContactUsActivity.class);
            // The base factory builds its own intent, so the copied extras apply only to
            // CONTACT_US.
            default -> super.get(currentActivity, action);
        };
    }
}
