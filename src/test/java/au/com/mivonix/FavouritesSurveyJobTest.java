/*
 * Robolectric tests of saving, listing and removing favourite orders, and of answering a store's
 * survey, through FavouritesActivity, ShowOrderActivity and SurveyQuestionsAdapter. An order
 * screen opens on an order posted sticky on the EventBus, so sticky events are cleared before each
 * test and screens are closed after. The survey answers sent are caught by a listener on the
 * screen's own RequestQueue, reached by reflection, which records the answerList parameter of
 * every save-survey request. The favourites test also reads the service directly to check what was
 * stored.
 */
package au.com.mivonix;

import static au.com.mivonix.testing.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import au.com.mivonix.adapters.SurveyQuestionsAdapter;
import au.com.mivonix.model.AppOrder;
import au.com.mivonix.model.Survey;
import au.com.mivonix.testing.StandIn;
import au.com.mivonix.ui.activity.FavouritesActivity;
import au.com.mivonix.ui.activity.ShowOrderActivity;
import au.com.mivonix.util.Mapper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J10 favourite orders (save, list, remove) and J11 the store's survey. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesSurveyJobTest {

    /**
     * One entry for each finished save-survey request, in order; JUnit makes a new instance for
     * each test, so the list starts empty.
     */
    private final List<String> answerLists = new ArrayList<>();

    @Before
    public void freshService() {
        StandIn.reset();
        // Clearing sticky events keeps an order posted by an earlier test from being shown in this
        // one.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void closeScreens() {
        close();
    }

    @Test
    public void ordersSavedUnderTwoNamesListAndRemovingSomeLeavesTheRest() throws Exception {
        ActivityController<FavouritesActivity> first = open(FavouritesActivity.class, null);
        signIn(first.get(), "1234");
        // One favourite is already in the list before any is saved.
        waitFor(() -> titles(first.get()).equals(List.of("Friday dinner")));
        // Pausing this screen lets the order screens that saveFavourite opens come to the front.
        first.pause();

        // An empty name is refused with a toast and saves nothing.
        saveFavourite(1002, "");
        assertEquals("Please name the favourite", ShadowToast.getTextOfLatestToast());
        saveFavourite(1002, "Newtown lunch");
        saveFavourite(1001, "Quick beef");

        FavouritesActivity list = open(FavouritesActivity.class, null).get();
        waitFor(() -> titles(list).size() == 3);
        ListView listView = (ListView) list.findViewById(R.id.list_view);
        // Positions are looked up by title, so the checks do not depend on the order the list
        // shows.
        listView.setItemChecked(titles(list).indexOf("Friday dinner"), true);
        listView.setItemChecked(titles(list).indexOf("Newtown lunch"), true);
        list.findViewById(R.id.menu_delete_item).performClick();
        waitFor(() -> "Favourites removed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("Quick beef"), titles(list));
        // Reading the stored favourites straight from the service shows the removal was saved, not
        // just dropped from the list; %22 wraps the email and PIN in quotes.
        try (var in = new URL(System.getProperty("noq.server")
                + "/WebServices/iPhoneService.asmx/GetFavouriteOrders?email=%22sam@example.com%22&userPin=%221234%22").openStream()) {
            AppOrder[] left = Mapper.objectOrThrow(in.readAllBytes(), AppOrder[].class);
            assertEquals(1, left.length);
            assertEquals("Quick beef", left[0].getFavouriteTitle());
        }
    }

    @Test
    public void theStoresSurveyIsAnsweredAndSaved() throws Exception {
        Activity show = showOrder(1000);
        show.findViewById(R.id.show_order_survey).performClick();
        waitFor(() -> questionRows(show) != null && questionRows(show).getChildCount() == 3);
        assertEquals("How was your food?", ((TextView) questionRows(show).getChildAt(0).findViewById(R.id.list_item_survey_question)).getText().toString());

        // The answer text is sent in quotes, and the second answer carries null because no comment
        // was written for its question.
        answer(show, "Good").performClick();
        answer(show, "Great").performClick();
        comments(show, 0).setText("Extra crispy");
        answer(show, "Yes").performClick();
        show.findViewById(R.id.survey_submit).performClick();
        waitFor(() -> "Thank you for your feedback".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("\"11|Extra crispy,21|null\""), answerLists);
    }

    /** Answer text: one chosen answer per question, each "id|comment", the comment of its own question, joined by commas. */
    @Test
    public void answerTextHoldsTheChosenAnswersWithTheirOwnComments() throws Exception {
        Activity show = showOrder(1000);
        show.findViewById(R.id.show_order_survey).performClick();
        waitFor(() -> questionRows(show) != null && questionRows(show).getChildCount() == 3);
        // a survey holding an earlier answer with its comment
        Survey survey = Mapper.object(("{\"d\":{\"Id\":1,\"Questions\":[{\"Id\":1,\"Answers\":[{\"Id\":11,\"Title\":\"Hot\"},"
                + "{\"Id\":12,\"Title\":\"Warm\",\"Comment\":\"Too salty\"},{\"Id\":13,\"Title\":\"Cold\"}]},"
                + "{\"Id\":2,\"Answers\":[{\"Id\":21,\"Title\":\"Quick\"},{\"Id\":22,\"Title\":\"Slow\"}]}]}}").getBytes(), Survey.class);
        // The second answer of the first question is marked chosen before posting, so the screen
        // shows it checked together with that question's comment.
        survey.getQuestions()[0].getAnswers()[1].selected = true;
        EventBus.getDefault().post(survey);

        assertTrue(answer(show, "Warm").isChecked());
        assertEquals("Too salty", comments(show, 3).getText().toString());
        // Choosing Cold unchecks Warm, yet the comment stays with its question, so the text sent
        // is 13|Too salty.
        answer(show, "Cold").performClick();
        assertFalse(answer(show, "Warm").isChecked());
        comments(show, 4).setText("late");
        answer(show, "Slow").performClick();
        show.findViewById(R.id.survey_submit).performClick();
        waitFor(() -> !answerLists.isEmpty());
        assertEquals(List.of("\"13|Too salty,22|late\""), answerLists);
    }

    /** The survey could not be loaded: submit sends nothing (and the screen stays). */
    @Test
    public void submitAfterTheSurveyFailedToLoadSendsNothing() throws Exception {
        Activity show = showOrder(1000);
        // Port 1 on the loopback address has no service, so loading the survey fails and the error
        // toast shows.
        System.setProperty("noq.server", "http://127.0.0.1:1"); // no service there
        show.findViewById(R.id.show_order_survey).performClick();
        waitFor(() -> ShadowToast.showedToast(show.getString(R.string.error_order_processing)));
        StandIn.start();
        show.findViewById(R.id.survey_submit).performClick();
        // settle() gives any request the submit might send time to finish before checking that
        // none was recorded.
        settle();
        assertTrue(answerLists.isEmpty());
    }

    /** The survey's list adapter: a row recycled for another question shows and keeps that question's own comment and one checked answer. */
    @Test
    public void aRecycledSurveyRowKeepsEachQuestionsOwnAnswersAndComment() throws Exception {
        Survey survey = Mapper.object(("{\"d\":{\"Id\":1,\"Questions\":[{\"Id\":1,\"Answers\":[{\"Id\":11,\"Title\":\"Hot\",\"Comment\":\"Too salty\"}]},"
                + "{\"Id\":2,\"Answers\":[{\"Id\":21,\"Title\":\"Quick\"},{\"Id\":22,\"Title\":\"Slow\"}]}]}}").getBytes(), Survey.class);
        // The adapter is tested without a list: passing a row back as convertView acts as a
        // recycled row.
        SurveyQuestionsAdapter adapter = new SurveyQuestionsAdapter(RuntimeEnvironment.getApplication());
        adapter.setQuestions(survey.getQuestions());
        View row = adapter.getView(0, null, null);
        answer(row, "Hot").performClick();
        // Given the row, getView returns it, so the same views now show question 2.
        assertEquals(row, adapter.getView(1, row, null));
        EditText comments = (EditText) row.findViewById(R.id.list_item_survey_comments);
        // Question 1's comment must not be left on the row once it shows question 2.
        assertEquals("", comments.getText().toString());
        answer(row, "Quick").performClick();
        answer(row, "Slow").performClick();
        comments.setText("late");
        // Binding the same row to question 2 again keeps its chosen answer and its comment.
        adapter.getView(1, row, null);
        assertTrue(answer(row, "Slow").isChecked());
        assertEquals("late", comments.getText().toString());
        // Question 1 answered Hot with its loaded comment, question 2 Slow with "late".
        assertEquals("11|Too salty,22|late", adapter.getAnswers());
    }

    private void saveFavourite(int orderId, String name) throws Exception {
        // Posting sticky lets the order screen opened next find the order when it starts.
        EventBus.getDefault().postSticky(order(orderId));
        ActivityController<ShowOrderActivity> controller = open(ShowOrderActivity.class, null);
        Activity show = controller.get();
        // clickMenuItem returns true when the item was handled, so a missing favourite action
        // fails here.
        assertTrue(shadowOf(show).clickMenuItem(R.id.action_favorite));
        settle();
        ((EditText) show.findViewById(R.id.favorite_name)).setText(name);
        show.findViewById(R.id.favorite_btn_add).performClick();
        // An empty name gets only the refusal toast, so there is no success toast to wait for.
        if (!name.isEmpty()) {
            waitFor(() -> "Order added to favourites".equals(ShadowToast.getTextOfLatestToast()));
            // Resetting toasts keeps the next save's wait from matching this one's success toast.
            ShadowToast.reset();
        }
        // The screen is only paused, so that the next screen opened comes to the front.
        controller.pause();
    }

    private Activity showOrder(int orderId) throws Exception {
        EventBus.getDefault().postSticky(order(orderId));
        Activity show = open(ShowOrderActivity.class, null).get();
        // the app's queue, as the screen holds it: the answers sent are read off the request
        Field queue = ShowOrderActivity.class.getDeclaredField("mRequestQueue");
        queue.setAccessible(true);
        ((RequestQueue) queue.get(show)).addRequestFinishedListener((Request<Object> r) -> {
            // getQueryParameter decodes the value, so quotes and commas are recorded as plain
            // characters.
            if (r.getUrl().contains("SaveSurveyAnswerForOrder")) answerLists.add(Uri.parse(r.getUrl()).getQueryParameter("answerList"));
        });
        return show;
    }

    private static List<String> titles(Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        List<String> titles = new ArrayList<>();
        // The null checks let waitFor poll before the list or its adapter exists, which gives an
        // empty list.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            titles.add(((AppOrder) list.getAdapter().getItem(i)).getFavouriteTitle());
        }
        return titles;
    }

    private static ViewGroup questionRows(Activity activity) {
        return (ViewGroup) activity.findViewById(R.id.survey_scrollView_view);
    }

    private static EditText comments(Activity activity, int question) {
        return (EditText) questionRows(activity).getChildAt(question).findViewById(R.id.list_item_survey_comments);
    }

    private static RadioButton answer(Activity activity, String title) {
        return answer(questionRows(activity), title);
    }

    /**
     * The first radio button with this exact text, found depth first; with no match, get(0) throws
     * IndexOutOfBoundsException.
     */
    private static RadioButton answer(View root, String title) {
        List<View> found = new ArrayList<>();
        find(root, title, found);
        return (RadioButton) found.get(0);
    }

    private static void find(View view, String title, List<View> found) {
        // Matching on the whole text keeps a title from matching a longer one that contains it.
        if (view instanceof RadioButton && ((RadioButton) view).getText().toString().equals(title)) found.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), title, found);
        }
    }
}
