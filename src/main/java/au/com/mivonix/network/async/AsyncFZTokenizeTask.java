/*
 * Runs the card tokenizing request off the main thread: doInBackground builds a URL-encoded form
 * from the four card fields, POSTs it, parses the JSON reply and turns it into a FZTokenizedEvent,
 * and onPostExecute posts that event on the default EventBus. Network and parsing failures do not
 * escape the task; they come back as an unsuccessful event carrying messages. An AsyncTask runs
 * only once, so each attempt needs a new task.
 */
package au.com.mivonix.network.async;

import android.os.AsyncTask;

import au.com.mivonix.base.Server;
import au.com.mivonix.event.FZTokenizedEvent;
import au.com.mivonix.model.Token;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a card to the payment gateway's direct tokenizing address and posts the outcome on the bus as
 * FZTokenizedEvent: the response code, the verification value and the card's Token, or the gateway's errors.
 */
public class AsyncFZTokenizeTask extends AsyncTask<Void, Void, FZTokenizedEvent> {
    private static final String GATEWAY_URL = "https://gateway.payments.example/v2/credit_cards/direct/YOUR_MERCHANT_USERNAME.json";
    /**
     * Provider id written into every Token this task builds.
     */
    private static final int PAYMENT_PROVIDER_ID = 1;

    private final String cardHolder;
    private final String cardExpiry;
    private final String cardNumber;
    private final String cardCVV;

    /** The expiry is MM/YYYY; spaces in the number are dropped before sending. */
    public AsyncFZTokenizeTask(String cardHolder, String cardExpiry, String cardNumber, String cardCVV) {
        this.cardHolder = cardHolder;
        this.cardExpiry = cardExpiry;
        this.cardNumber = cardNumber;
        this.cardCVV = cardCVV;
    }

    @Override
    protected FZTokenizedEvent doInBackground(Void... params) {
        try {
            // Each field is URL-encoded in UTF-8; a number typed as "1234 5678" is sent as
            // 12345678.
            String form = "card_holder=" + URLEncoder.encode(cardHolder, "UTF-8")
                    + "&card_number=" + URLEncoder.encode(cardNumber.replace(" ", ""), "UTF-8")
                    + "&card_expiry=" + URLEncoder.encode(cardExpiry, "UTF-8")
                    + "&cvv=" + URLEncoder.encode(cardCVV, "UTF-8");
            HttpURLConnection connection = (HttpURLConnection) new URL(Server.local(GATEWAY_URL)).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
            // At status 400 and above the error stream is read, so the gateway's JSON error body
            // can still be parsed.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            // The \A delimiter makes next() return the whole body as one string.
            JSONObject reply = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            JSONArray errors = reply.optJSONArray("errors");
            // Success needs r equal to 1 and no errors: r = 1 with one error still fails, and a
            // reply without r reads as 0 and fails.
            if (reply.optInt("r") != 1 || (errors != null && errors.length() > 0)) {
                List<String> messages = new ArrayList<>();
                for (int i = 0; errors != null && i < errors.length(); i++) messages.add(errors.getString(i));
                // With no gateway messages the code is shown instead, for example "Card declined
                // (0)".
                if (messages.isEmpty()) messages.add("Card declined (" + reply.optInt("r") + ")");
                return new FZTokenizedEvent(false, messages);
            }
            // An expiry such as "05/2027" splits into month "05" and year "2027" for the Token.
            String[] expiry = reply.getString("card_expiry").split("/");
            // card_type is read with optString, so a missing type becomes an empty string rather
            // than an exception.
            Token token = new Token(0, true, reply.getString("token"), reply.getString("card_number"), expiry[0], expiry[1],
                    reply.optString("card_type"), reply.getString("card_holder"), PAYMENT_PROVIDER_ID);
            return new FZTokenizedEvent(reply.getInt("r"), reply.getString("v"), token);
        } catch (IOException | JSONException e) {
            // Network and JSON errors become an unsuccessful event, so listeners still receive a
            // reply.
            return new FZTokenizedEvent(false, Collections.singletonList("Card could not be checked: " + e.getMessage()));
        }
    }

    @Override
    protected void onPostExecute(FZTokenizedEvent event) {
        // onPostExecute runs on the main thread, so bus subscribers get the event there.
        EventBus.getDefault().post(event);
    }
}
