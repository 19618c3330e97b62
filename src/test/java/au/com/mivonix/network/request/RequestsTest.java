/*
 * Checks the request classes without any screen, at three levels. First, the URL each one builds:
 * an operation name under WebServices/iPhoneService.asmx, string parameters wrapped in JSON
 * quotes, and a host taken from noq.server or a built-in default when that is unset. Second, how
 * parseNetworkResponse reads the JSON member d into models, and how deliverResponse and
 * deliverError post events on the default EventBus. Third, a live round trip through a
 * RequestQueue and the older AsyncJsonGetTask against the StandIn server. A registered Listener
 * collects events, and heard() looks them up by type.
 */
package au.com.mivonix.network.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;

import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.event.CurrentOrdersEvent;
import au.com.mivonix.event.ErrorEvent;
import au.com.mivonix.event.ProductsResponseEvent;
import au.com.mivonix.model.AppOrder;
import au.com.mivonix.model.AppProduct;
import au.com.mivonix.model.AppProductCategory;
import au.com.mivonix.model.AppSecurityQuestion;
import au.com.mivonix.model.Survey;
import au.com.mivonix.network.old.AsyncJsonGetTask;
import au.com.mivonix.testing.StandIn;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The missing requests' wire form, reply parsing and events, and a round trip through the web-service stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestsTest {
    public static class Listener {
        /**
         * JUnit builds a new test instance, and so a new list, for each test, so index 0 is the
         * first event of the current test.
         */
        final List<Object> events = new ArrayList<>();
        /**
         * Taking Object makes the bus deliver every posted event here.
         */
        public void onEvent(Object event) { events.add(event); }
    }

    private final Listener bus = new Listener();
    /**
     * Read when the instance is built, so unregister() can put back the value the StandIn set
     * after a test changes or clears it.
     */
    private final String server = System.getProperty("noq.server");

    @Before public void register() { EventBus.getDefault().register(bus); }

    @After public void unregister() {
        EventBus.getDefault().unregister(bus);
        // An absent value is cleared rather than set, since setProperty does not take null.
        if (server == null) System.clearProperty("noq.server"); else System.setProperty("noq.server", server);
    }

    /**
     * Returns the first collected event of the type, or null; it does not wait.
     */
    private <T> T heard(Class<T> type) {
        for (Object event : bus.events) {
            if (type.isInstance(event)) return type.cast(event);
        }
        return null;
    }

    private static NetworkResponse reply(String json) {
        // Single quotes become double quotes, so the JSON in the tests can be written inside Java
        // strings without escapes.
        return new NetworkResponse(json.replace('\'', '"').getBytes());
    }

    @Test
    public void requestsNameTheOperationQuoteStringsAndGoToTheServerSetting() throws IOException {
        // Nothing needs to listen on this port; the first test only builds URLs.
        System.setProperty("noq.server", "http://127.0.0.1:8123/");
        AuthenticateUserRequest auth = new AuthenticateUserRequest();
        auth.setParameters("sam@example.com", "0123");
        Uri uri = Uri.parse(auth.getUrl());
        // Clearing the query leaves host plus operation, here AuthenticateUserV2.
        assertEquals("http://127.0.0.1:8123/WebServices/iPhoneService.asmx/AuthenticateUserV2", uri.buildUpon().clearQuery().toString());
        // getQueryParameter decodes, so the value keeps its JSON quotes.
        assertEquals("\"sam@example.com\"", uri.getQueryParameter("email"));
        // Quoting keeps "0123" a string, leading zero included.
        assertEquals("\"0123\"", uri.getQueryParameter("userPin"));
        // On the wire the quotes are sent percent-encoded as %22.
        assertTrue(uri.getEncodedQuery().contains("userPin=%220123%22"));

        // FindStoresRequest uses whatever preferences it is handed, here a named file rather than
        // the defaults.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("test", 0);
        prefs.edit().putString("prefs_key_search_radius", "3000").putString("prefs_key_max_stores", "2").commit();
        Location here = new Location("test");
        here.setLatitude(-33.87);
        here.setLongitude(151.21);
        uri = Uri.parse(new FindStoresRequest(here, prefs).getUrl());
        assertEquals("/WebServices/iPhoneService.asmx/FindStoresV2", uri.getPath());
        // range is a JSON object built from the location and the radius preference.
        JsonNode range = new ObjectMapper().readTree(uri.getQueryParameter("range"));
        assertEquals(-33.87, range.get("Latitude").asDouble(), 1e-9);
        assertEquals(151.21, range.get("Longitude").asDouble(), 1e-9);
        assertEquals(3000, range.get("Distance").asInt());
        assertEquals("0", uri.getQueryParameter("startIndex"));
        assertEquals("2", uri.getQueryParameter("maxCount"));
        prefs.edit().clear().commit();
        uri = Uri.parse(new FindStoresRequest(here, prefs).getUrl());
        assertEquals(5000, new ObjectMapper().readTree(uri.getQueryParameter("range")).get("Distance").asInt());
        // With the preferences cleared, the defaults apply: Distance 5000 and maxCount 50.
        assertEquals("50", uri.getQueryParameter("maxCount"));

        GetOrderRequest order = new GetOrderRequest();
        order.setParameters("sam@example.com", "1234", 42);
        uri = Uri.parse(order.getUrl());
        assertEquals("/WebServices/iPhoneService.asmx/GetOrder", uri.getPath());
        // Numbers go out unquoted, unlike the e-mail and PIN strings.
        assertEquals("42", uri.getQueryParameter("orderId"));
        CreateFZVerificationCodeRequest code = new CreateFZVerificationCodeRequest();
        code.setParameters("1:tok");
        assertEquals("\"1:tok\"", Uri.parse(code.getUrl()).getQueryParameter("code"));
        assertEquals("/WebServices/iPhoneService.asmx/GetCurrentOrders", Uri.parse(new CurrentOrdersRequest().getUrl()).getPath());

        System.clearProperty("noq.server");
        GetCategoriesRequest categories = new GetCategoriesRequest();
        categories.setStoreId(3);
        // With noq.server cleared, the built-in host is used; storeId 3 is a number, so it is not
        // quoted.
        assertEquals("https://www.service.example/WebServices/iPhoneService.asmx/GetStoreProductCategories?storeId=3", categories.getUrl());
    }

    @Test
    public void repliesAreReadFromDIntoModelsAndPostedAsTheEventsTheScreensHear() {
        // The array under d becomes AppProductCategory objects; the __type key does not stop
        // parsing, and nested operation times are read too.
        Response<AppProductCategory[]> categories = new GetCategoriesRequest().parseNetworkResponse(reply(
                "{'d':[{'__type':'Category','Id':2,'Name':'Build a Box','OperationTimes':[{'Day':0,'Order':{'Start':1000,'End':2100}}]}]}"));
        assertEquals("Build a Box", categories.result[0].getName());
        assertEquals(2100, categories.result[0].getOperationTimes()[0].getOrder().getEnd());

        Survey survey = new GetSurveyForStoreRequest().parseNetworkResponse(reply(
                "{'d':{'Id':1,'Questions':[{'Id':5,'Title':'How was it?','Answers':[{'Id':51,'Title':'Good'},{'Id':52,'Title':'Bad','Comment':'cold'}]}]}}")).result;
        assertEquals(5, survey.getQuestions()[0].getId());
        assertEquals("cold", survey.getQuestions()[0].getAnswers()[1].getComment());
        // Answer 52 has no selected key in the JSON, so selected stays false.
        assertFalse(survey.getQuestions()[0].getAnswers()[1].selected);

        AppOrder[] orders = new CurrentOrdersRequest().parseNetworkResponse(reply("{'d':[{'Id':9,'Status':'Accepted','Items':[]}]}")).result;
        // deliverResponse posts a CurrentOrdersEvent carrying the parsed orders.
        new CurrentOrdersRequest().deliverResponse(orders);
        assertEquals(9, ((CurrentOrdersEvent) bus.events.get(0)).orders[0].getId());
        AppProduct[] none = new AppProduct[0];
        new GetRecommendedProductsRequest(AppProduct[].class).deliverResponse(none);
        // assertEquals on arrays compares by identity, so the event carries the very array passed
        // in.
        assertEquals(none, ((ProductsResponseEvent) bus.events.get(1)).products);
    }

    @Test
    public void anErrorReplyIsPostedAsErrorEventWithItsMessage() {
        CurrentOrdersRequest request = new CurrentOrdersRequest();
        // A d object holding errorMessage gives a failed Response, although the request expects an
        // array.
        Response<AppOrder[]> response = request.parseNetworkResponse(reply("{'d':{'errorMessage':'Incorrect e-mail or PIN'}}"));
        assertFalse(response.isSuccess());
        // deliverError posts an ErrorEvent whose error keeps the service's message.
        request.deliverError(response.error);
        assertEquals("Incorrect e-mail or PIN", ((ErrorEvent) bus.events.get(0)).error.getMessage());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 20 ms, about 10 s, running the main looper each round; the assert
        // after the loop fails if the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Parameters for AsyncJsonGetTask come already quoted, orderId included.
     */
    private static List<NameValuePair> credentials(String pin, int orderId) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("email", "\"sam@example.com\""));
        params.add(new BasicNameValuePair("userPin", "\"" + pin + "\""));
        params.add(new BasicNameValuePair("orderId", "\"" + orderId + "\""));
        return params;
    }

    @Test
    public void requestsAndTheBackgroundTaskTalkToTheStandIn() throws InterruptedException {
        // reset() also starts the server if needed and sets noq.server.
        StandIn.reset();
        RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack())); // as ApplicationModule builds it
        queue.start();
        // This request's reply is posted as the bare AppSecurityQuestion array.
        queue.add(new GetSecurityQuestionsRequest());
        CurrentOrdersRequest current = new CurrentOrdersRequest();
        current.setParameters("sam@example.com", "1234");
        queue.add(current);
        // the replies come in either order, and a reply left in flight by an earlier test may come too
        waitFor(() -> heard(AppSecurityQuestion[].class) != null && heard(CurrentOrdersEvent.class) != null);
        assertTrue(heard(AppSecurityQuestion[].class).length > 1);
        AppOrder declined = heard(CurrentOrdersEvent.class).orders[0];
        // Sam's first current order in the data has status DeclinedAltTime, which the task below
        // acts on.
        assertEquals("DeclinedAltTime", declined.getStatus());

        final List<Object> results = new ArrayList<>();
        // Results are stored as request code then result; an exception adds a single entry.
        BaseActivity activity = new BaseActivity() {
            @Override public void onBackgroundTaskCompleted(int requestCode, Object result) { results.add(requestCode); results.add(result); }
            @Override public void onExceptionResponse(IOException e) { results.add(e); }
        };
        // The right PIN gives request code 12 and the order returned as Accepted.
        new AsyncJsonGetTask(activity, 12).execute("AcceptOrderAltTime", credentials("1234", declined.getId()), AppOrder.class);
        waitFor(() -> results.size() == 2);
        assertEquals(12, results.get(0));
        assertEquals("Accepted", ((AppOrder) results.get(1)).getStatus());
        // The wrong PIN 9999 makes the task report an IOException, so the list grows from 2 to 3.
        new AsyncJsonGetTask(activity, 13).execute("CancelOrder", credentials("9999", declined.getId()), AppOrder.class);
        waitFor(() -> results.size() == 3);
        assertTrue(results.get(2) instanceof IOException);
        queue.stop();
    }
}
