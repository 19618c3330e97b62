/*
 * Shows a store's survey for one order and submits the chosen answers. setOrder must be called
 * before the activity is created, because onActivityCreated reads the order's store id to queue
 * the survey request. Results arrive as EventBus events: a Survey builds one row per question with
 * radio buttons and a comment field, an ErrorEvent shows a toast, and a Boolean is reported as the
 * save outcome before leaving the screen. The bus is registered only between onResume and onPause,
 * and onPause also cancels requests tagged with this fragment. Selection and comments live on the
 * AppSurveyAnswer objects, and getAnswers flattens them into the string that is sent.
 */
package au.com.mivonix.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import au.com.mivonix.R;
import au.com.mivonix.base.BaseActivity;
import au.com.mivonix.base.OldBaseFragment;
import au.com.mivonix.event.ErrorEvent;
import au.com.mivonix.model.AppOrder;
import au.com.mivonix.model.AppSurveyAnswer;
import au.com.mivonix.model.AppSurveyQuestion;
import au.com.mivonix.model.Survey;
import au.com.mivonix.module.ForActivity;
import au.com.mivonix.network.request.GetSurveyForStoreRequest;
import au.com.mivonix.network.request.SaveSurveyAnswerForOrderRequest;

import com.android.volley.RequestQueue;

import dagger.Lazy;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class SurveyFragment extends OldBaseFragment implements View.OnClickListener {

	@ForActivity
	@Inject
	Context mContext;

	@Inject
	EventBus mBus;

	@Inject
	Dialog mDialog;

	@Inject
	Lazy<GetSurveyForStoreRequest> mGetSurveyRequest;
	@Inject
	Lazy<SaveSurveyAnswerForOrderRequest> mSaveSurveyRequest;

	@Inject
	LayoutInflater mInflater;

	@Inject
	RequestQueue mRequestQueue;
	private ScrollView scrollView;
	/**
	 * Null until setOrder is called; onActivityCreated and submitSurvey both dereference it.
	 */
	private AppOrder mOrder;
	/**
	 * Null until a Survey event arrives; submitSurvey uses that to refuse to send.
	 */
	private AppSurveyQuestion[] mQuestions;

	/**
	 * Returns this so the call can be chained where the fragment is created.
	 */
	public Fragment setOrder(AppOrder order) {
		mOrder = order;
		return this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.nb_fragment_survey, container, false);
		scrollView = (ScrollView) rootView.findViewById(R.id.survey_scrollView);
		rootView.findViewById(R.id.survey_submit).setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		GetSurveyForStoreRequest request = mGetSurveyRequest.get();
		request.setStoreId(mOrder.getStoreId());
		// Tagging with this lets cancelAll(this) in onPause drop the request.
		request.setTag(this);
		// The dialog stays up until onEvent(Survey) or onEvent(ErrorEvent) dismisses it.
		mDialog.show();
		mRequestQueue.add(request);
	}

	/**
	 * EventBus calls onEvent methods by name and parameter type, so they look unused to the
	 * compiler.
	 */
	@SuppressWarnings("unused")
	public void onEvent(Survey survey) {
		mDialog.dismiss();
		showSurvey(survey);
	}

	@SuppressWarnings("unused")
	public void onEvent(ErrorEvent event) {
		mDialog.dismiss();
		// With a null error, only the dialog is dismissed and no message is shown.
		if (event.error != null) {
			Toast.makeText(mContext, "Error occurred: " + event.error.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		// After the superclass attach, the title goes on the host's action bar, so the host must
		// be a BaseActivity for the cast to succeed.
		super.onAttach(activity);
		((BaseActivity)getActivity()).getSupportActionBar().setTitle("Survey");
	}

	private void showSurvey(Survey survey) {
		LinearLayout scrollViewInnerView = (LinearLayout) scrollView.findViewById(R.id.survey_scrollView_view);
		mQuestions = survey.getQuestions();
		for (final AppSurveyQuestion question : mQuestions) {
			LinearLayout view = (LinearLayout) mInflater.inflate(R.layout.list_item_survey, null);
			TextView questionText = (TextView) view.findViewById(R.id.list_item_survey_question);
			questionText.setText(question.getTitle());
			RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.list_item_survey_answers);
			final EditText commentsTextView = (EditText) view.findViewById(R.id.list_item_survey_comments);
			// Every answer adds its own watcher to the same comments field; the typed text goes to
			// the chosen answer of this question only.
			for (final AppSurveyAnswer answer : question.getAnswers()) {
				if (answer.getComment() != null) {
					// If several answers carry a comment, the last one in order stays in the
					// field; with A holding "x" and B holding "y", the field shows "y".
					commentsTextView.setText(answer.getComment());
				}
				commentsTextView.addTextChangedListener(new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}

					@Override
					public void afterTextChanged(Editable s) {
						if (answer.selected) answer.setComment(s.toString());
					}
				});
				RadioButton rb = new RadioButton(mContext);
				// Equal weight makes the buttons share the group's space along its orientation.
				rb.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
				rb.setText(answer.getTitle());
				rb.setTextSize(14f);
				rb.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Picking a button in the group clears the earlier answer's flag; a comment
						// already typed goes with the new choice.
						for (AppSurveyAnswer other : question.getAnswers()) other.selected = other == answer;
						// An empty field leaves the newly chosen answer's stored comment
						// unchanged.
						if (commentsTextView.length() > 0) answer.setComment(commentsTextView.getText().toString());
					}
				});
				radioGroup.addView(rb);
				// Checked through the group once added (the group gives the button its id), so the
				// group unchecks it when another answer is chosen.
				if (answer.selected) radioGroup.check(rb.getId());
			}
			scrollViewInnerView.addView(view);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Requests are cancelled before unregistering, and once unregistered, events posted while
		// paused never reach this fragment.
		mRequestQueue.cancelAll(this);
		mBus.unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		mBus.register(this);
	}

	@Override
	public void onClick(View v) {
		// Only the submit button is wired to this listener; other ids fall through.
		switch (v.getId()) {
			case R.id.survey_submit:
				submitSurvey();
				break;
			default:
				break;
		}
	}

	private void submitSurvey() {
		// Nothing to send while no survey has loaded (a failed load leaves no questions).
		if (mQuestions == null) return;
		String answerList = getAnswers();
		SaveSurveyAnswerForOrderRequest request = mSaveSurveyRequest.get();
		// The order id and the flattened answer string are all the save request carries.
		request.setParameters(mOrder.getId(), answerList);
		request.setTag(this);
		mDialog.show();
		mRequestQueue.add(request);
	}

	/**
	 * Emits "id|comment" for each selected answer across all questions, joined by commas; a null
	 * comment is appended as the text "null". Answers 5 with "ok" and 9 with no comment give
	 * "5|ok,9|null".
	 */
	private String getAnswers() {
		StringBuilder builder = new StringBuilder();
		for (AppSurveyQuestion question : mQuestions) {
			for (AppSurveyAnswer answer : question.getAnswers()) {
				if (answer.selected) {
					builder.append(answer.getId()).append("|").append(answer.getComment()).append(",");
				}
			}
		}
		// A single pair such as "5|ok," is already longer than 2, so the trailing comma is always
		// cut, while an empty builder stays "".
		if (builder.length() > 2) {
			builder.deleteCharAt(builder.length() - 1);
		}
		return builder.toString();
	}

	@SuppressWarnings("unused")
	public void onEvent(Boolean result) {
		// Guarded because this event can arrive when no dialog is showing.
		if (mDialog.isShowing()) {
			mDialog.dismiss();
		}
		if (result) {
			Toast.makeText(mContext, "Thank you for your feedback", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(mContext, "Thank you but the survey could not be saved", Toast.LENGTH_LONG).show();
		}
		// The screen is left in both outcomes by simulating a back press.
		getActivity().onBackPressed();
	}
}
