/*
 * Home screen tab with three buttons, each of which starts an activity built by the intent
 * factory, plus a promotion image fetched off the main thread. onCreateView wires the buttons and
 * starts a LoadImage task, and the task's result goes into img once it finishes. A failed fetch
 * leaves the image view unchanged.
 */
package au.com.mivonix.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import au.com.mivonix.R;
import au.com.mivonix.base.IntentFactory;
import au.com.mivonix.base.OldBaseFragment;
import au.com.mivonix.module.ForActivity;
import au.com.mivonix.network.imageloader.NoQImageLoader;

import java.io.InputStream;
import java.net.URL;

import javax.inject.Inject;

public class NBHomeFragment extends OldBaseFragment implements View.OnClickListener {

    private View mRootView;

    @Inject NoQImageLoader mImageLoader;
    @Inject IntentFactory mIntentFactory;
    @ForActivity @Inject Context mContext;
    Bitmap bitmap;
    ImageView img;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // If inflation returns null, no buttons are wired, no image is fetched and null is
        // returned.
        if (rootView != null) {
            rootView.findViewById(R.id.btn_home_stores).setOnClickListener(this);
            rootView.findViewById(R.id.btn_home_locations).setOnClickListener(this);
            rootView.findViewById(R.id.btn_home_contact).setOnClickListener(this);
            mRootView = rootView;
            img =(ImageView)mRootView .findViewById(R.id.specialsImageView);
            // The address passes through Server.local before the task receives it, and the task
            // reads only its first argument.
            new LoadImage().execute(au.com.mivonix.base.Server.local("https://www.promo-host.example/public/app/promotion/origin/102/instructions.png"));
        }

        return rootView;
    }

    @Override
    public String getTabTitle() {
        return "Home";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_home_stores:
                startActivity(mIntentFactory.get(getActivity(), IntentFactory.STORES_LIST_ACTIVITY));
                break;
            case R.id.btn_home_locations:
                startActivity(mIntentFactory.get(getActivity(), IntentFactory.STORE_LOCATIONS_ACTIVITY));
                break;
            case R.id.btn_home_contact:
                startActivity(mIntentFactory.get(getActivity(), IntentFactory.CONTACT_US));
                break;
        }
    }

    /**
     * The download runs on a background thread, and onPostExecute receives the bitmap on the UI
     * thread. The decoded bitmap is also kept in the fragment's bitmap field, which every
     * LoadImage task writes to.
     */
    private class LoadImage extends AsyncTask<String, String, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... args) {
            try {
                // On any failure (URL, network or decode) the stack trace is printed and bitmap
                // keeps its last value, which is null before the first success. The stream is
                // closed either way.
                try (InputStream in = (InputStream)new URL(args[0]).getContent()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap image) {

            // The image is null only when no fetch has succeeded yet, and in that case the image
            // view is left as it is.
            if(image != null){
                img.setImageBitmap(image);
            }
        }
    }
}
