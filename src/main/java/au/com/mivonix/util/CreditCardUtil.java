/*
 * Verifies a payment card in two steps and reports the outcome on the event bus. verifyCard
 * normalises the expiry and starts an asynchronous tokenise task. A successful FZTokenizedEvent
 * saves the token and expected verification code, then sends a verification-code request built
 * from the response code and token. A String event later compared with the saved code produces
 * CCVerifiedEvent. Every network request is tagged with this object, so a FragmentDestroyedEvent
 * cancels them all. The object registers itself on the bus in its constructor and never
 * unregisters.
 */
package au.com.mivonix.util;

import android.text.TextUtils;

import au.com.mivonix.NoQApp;
import au.com.mivonix.event.CCVerifiedEvent;
import au.com.mivonix.event.ErrorEvent;
import au.com.mivonix.event.FZTokenizedEvent;
import au.com.mivonix.event.FragmentDestroyedEvent;
import au.com.mivonix.model.Token;
import au.com.mivonix.module.application.VolleyRequestsModule;
import au.com.mivonix.network.async.AsyncFZTokenizeTask;
import au.com.mivonix.network.request.CreateFZVerificationCodeRequest;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import timber.log.Timber;

public class CreditCardUtil {

    @Inject
    RequestQueue requestQueue;

    @Inject
    EventBus eventBus;

    private Token token;
    private String verificationCode;


    public CreditCardUtil() {
        // A child graph with VolleyRequestsModule is created for the injection, so the graph
        // bindings it adds are available to this object only.
        NoQApp.getApplicationGraph()
                .plus(new VolleyRequestsModule())
                .inject(this);

        eventBus.register(this);
    }

    /**
     * Tagging with this object is what lets cancelAll(this) find these requests later.
     */
    private void completeRequest(Request request) {
        request.setTag(this);
        requestQueue.add(request);
    }

    public void onEvent(FragmentDestroyedEvent event) {
        Timber.d("Fragment detached. Cancelling requests");
        // Cancels only requests tagged by completeRequest; the tokenise task is not a queued
        // request and keeps running.
        requestQueue.cancelAll(this);
    }

    public void verifyCard(String cardHolder, String cardExpiry, String cardNumber, String cardCVV) {
        // expiry comes as MM/YY, the tokenizer expects MM/20YY; one cut short after the security
        // code goes as it is, for the gateway to refuse
        String[] cardExpDate = cardExpiry.split("/");
        String tmp = cardExpDate[0] + "/" + "20" + (cardExpDate.length > 1 ? cardExpDate[1] : "");

        new AsyncFZTokenizeTask(cardHolder, tmp, cardNumber, cardCVV).execute();
    }

    public void onEvent(FZTokenizedEvent event) {
        if (event.success) {
            token = event.token;
            verificationCode = event.verificationCode;

            CreateFZVerificationCodeRequest request = new CreateFZVerificationCodeRequest();
            // The parameter joins the response code and the token with a colon; for example, code
            // 200 and token "abc" give "200:abc".
            request.setParameters(String.format("%d:%s", event.responseCode, event.token.getToken()));
            completeRequest(request);
        } else
            eventBus.post(new ErrorEvent(new VolleyError(TextUtils.join(" ", event.errors))));

    }

    /**
     * Receives every String posted on the bus while registered. The saved code is not cleared
     * after a comparison, so a later String is compared again against the same code.
     */
    public void onEvent(String verificationCode) {
        if (this.verificationCode == null) return; // no card check pending: another reply (e.g. sign-up)
        if (this.verificationCode.equals(verificationCode))
            eventBus.post(new CCVerifiedEvent(true, token));
        else eventBus.post(new CCVerifiedEvent(false, null));
    }

}
