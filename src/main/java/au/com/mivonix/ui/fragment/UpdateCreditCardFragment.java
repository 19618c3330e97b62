/*
 * Shows a card details web page for one request id in a WebView and turns its outcome into a
 * CCUpdatedEvent on the event bus. setUUID must be called first, and onCreateView then builds the
 * WebView and loads the page with mUUID. When a page whose URL contains "OrderCCDetailsReturn"
 * starts loading, an UpdateCCDetailsRequest with the account's email and PIN is queued. While the
 * fragment is registered, from onResume to onPause, the onEvent handlers post success for an
 * AuthenticateUserResponse, after storing it in mAccount.auth, and post failure for an ErrorEvent.
 */
package au.com.mivonix.ui.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import au.com.mivonix.NoQApp;
import au.com.mivonix.base.OldBaseFragment;
import au.com.mivonix.common.NoQ;
import au.com.mivonix.event.CCUpdatedEvent;
import au.com.mivonix.event.ErrorEvent;
import au.com.mivonix.model.AuthenticateUserResponse;
import au.com.mivonix.network.request.UpdateCCDetailsRequest;
import au.com.mivonix.util.AccountUtil;

import com.android.volley.RequestQueue;

import dagger.Lazy;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import timber.log.Timber;

public class UpdateCreditCardFragment extends OldBaseFragment {
    // HELPER OBJECTS
    @Inject
    AccountUtil mAccount;
    @Inject
    NoQApp mApp;
    @Inject
    RequestQueue mRequestQueue;

    @Inject
    Lazy<UpdateCCDetailsRequest> mRequest;

    @Inject
    EventBus mBus;

    private WebView mWebView;

    private String mUUID;

    /**
     * Must be called before the fragment is added, because the page URL is built from mUUID. It is
     * kept in the arguments too, so a fragment the system recreates has it again. Returns this so it
     * can be chained after construction.
     */
    public Fragment setUUID(String uuid) {
        mUUID = uuid;
        Bundle args = new Bundle();
        args.putString(NoQ.Extras.UUID, uuid);
        setArguments(args);
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this, recreating the view would leave the previous WebView alive, so the
        // fragment keeps only one.
        if (mWebView != null)
            mWebView.destroy();
        mWebView = new WebView(getActivity());
        // Read back from the arguments because a fragment the system recreates has lost the field.
        // If setUUID was never called, getArguments() is null and this line throws.
        mUUID = getArguments().getString(NoQ.Extras.UUID);
        setUpWebClient();
        return mWebView;
    }

    private void setUpWebClient() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                Timber.i("HttpAuthRequest error. Proceeding with authentication from Webservices clas");
                // Answers every HTTP auth challenge with the same fixed credential strings,
                // whatever the host or realm.
                handler.proceed("HTTP_AUTH_USERNAME", "HTTP_AUTH_PASSWORD");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The return page means the card details were submitted; refresh the account
                if (url.contains("OrderCCDetailsReturn")) {
                    UpdateCCDetailsRequest request = mRequest.get();
                    request.setParameters(mAccount.email, mAccount.userPin);
                    // Using the fragment as the tag lets onDestroy cancel the request with
                    // cancelAll(this).
                    request.setTag(UpdateCreditCardFragment.this);
                    mRequestQueue.add(request);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Timber.e("Received SSL error" + error.toString());
            }
        });
        // mUUID is concatenated as the RequestId query value, so a null mUUID would be sent as the
        // text "null".
        mWebView.loadUrl("https://payments.example/App/OrderCCDetails.aspx?RequestType=member&RequestId=" + mUUID);
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        // Cancelled Volley requests deliver no response, so nothing arrives for a destroyed
        // fragment.
        mRequestQueue.cancelAll(this);
        super.onDestroy();
    }

    public void onEvent(AuthenticateUserResponse response) {
        mAccount.auth = response;
        mBus.post(new CCUpdatedEvent(true, null));
    }

    public void onEvent(ErrorEvent event) {
        mBus.post(new CCUpdatedEvent(false, null));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Priority 1 puts this subscriber ahead of default-priority subscribers for the same
        // event.
        mBus.register(this, 1);
    }

    @Override
    public void onPause() {
        super.onPause();
        mBus.unregister(this);
    }
}
