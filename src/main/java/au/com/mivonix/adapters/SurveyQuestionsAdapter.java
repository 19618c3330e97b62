/*
 * Shows survey questions in a list, one row per question with its title, a radio group of its
 * answers and one comment field. Choices and comments are written straight into the answer
 * objects. setQuestions must supply the array before the list asks for rows. getView reuses rows
 * and rebuilds the buttons and comment watchers each time. getAnswers later walks the same objects
 * to build the reply string.
 */
package au.com.mivonix.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import au.com.mivonix.NoQApp;
import au.com.mivonix.R;
import au.com.mivonix.model.AppSurveyAnswer;
import au.com.mivonix.model.AppSurveyQuestion;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SurveyQuestionsAdapter extends BaseAdapter {
    @Inject LayoutInflater mInflater;
    private final Context mContext;

    public SurveyQuestionsAdapter(Context context) {
        // Injection runs first so mInflater is set before any row is inflated; the context is kept
        // for building radio buttons.
        NoQApp.getApplicationGraph().inject(this);
        mContext = context;
    }

    /**
     * Null until setQuestions runs, and getCount, getItem, getView and getAnswers all read it, so
     * it must be set before the adapter is attached.
     */
    private AppSurveyQuestion[] mQuestions;

    public void setQuestions(AppSurveyQuestion[] mQuestions) {
        this.mQuestions = mQuestions;
    }

    @Override public int getCount() {
        return mQuestions.length;
    }

    @Override public Object getItem(int i) {
        return mQuestions[i];
    }

    @Override public long getItemId(int i) {
        return ((AppSurveyQuestion)getItem(i)).getId();
    }

    @Override public View getView(int i, View view, ViewGroup viewGroup) {
        final AppSurveyQuestion entry = mQuestions[i];
        ViewHolder holder = null;
        // A new row is inflated with no parent and its child views cached on its tag; a recycled
        // row reuses that holder, so every field below must be reset for the new question.
        if (view == null) {
            view = mInflater.inflate(R.layout.list_item_survey, null);
            holder = new ViewHolder();
            assert view != null;
            holder.txtTitle = (TextView)view.findViewById(R.id.list_item_survey_question);
            holder.answersLayout = (RadioGroup)view.findViewById(R.id.list_item_survey_answers);
            holder.commentsEditText = (EditText)view.findViewById(R.id.list_item_survey_comments);
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }

        holder.txtTitle.setText(entry.getTitle());
        addAnswersToLayout(holder.answersLayout, holder.commentsEditText, entry.getAnswers());
        return view;
    }

    private void addAnswersToLayout(final RadioGroup answersLayout, final EditText commentsEditText, final AppSurveyAnswer[] answers) {
        // Drops the buttons of whatever question the recycled row showed before.
        answersLayout.removeAllViews();
        // Likewise drops the watchers and text a recycled field holds for the question it showed before.
        @SuppressWarnings("unchecked") List<TextWatcher> watchers = (List<TextWatcher>) commentsEditText.getTag();
        if (watchers == null) commentsEditText.setTag(watchers = new ArrayList<TextWatcher>());
        for (TextWatcher watcher : watchers) commentsEditText.removeTextChangedListener(watcher);
        watchers.clear();
        // Cleared only after the old watchers are removed, so the blank text is not written into
        // the previous question's answers.
        commentsEditText.setText(null);
        for (final AppSurveyAnswer answer : answers) {
            if (answer.getComment() != null) {
                // If several answers carry comments the last one's text stays; this setText fires
                // the watchers already added for earlier answers, so they take that text too.
                commentsEditText.setText(answer.getComment());
            }
            // A watcher for every answer of this question, so an edit writes the text into each of them.
            TextWatcher watcher = new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override public void afterTextChanged(Editable editable) {
                    answer.setComment(editable.toString());
                }
            };
            watchers.add(watcher);
            commentsEditText.addTextChangedListener(watcher);
            // Equal weight 1.0 lets the buttons share the group's spare space evenly;
            // setTextSize(14) is in scaled pixels.
            RadioButton rb = new RadioButton(mContext);
            rb.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
            rb.setText(answer.getTitle());
            rb.setTextSize(14);
            rb.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // Choosing a button clears the earlier answer of this question.
                    for (AppSurveyAnswer other : answers) other.selected = other == answer;
                }
            });
            answersLayout.addView(rb);
            // Checked through the group once added (the group gives the button its id), so the group
            // unchecks it when another answer is chosen.
            if (answer.selected) answersLayout.check(rb.getId());
        }
    }

    /**
     * @return string representation on answers in format: answer_id|answer_comments, separated by commas
     */
    public String getAnswers() {
        // Example: selected answers 5 with comment "ok" and 9 with no comment give "5|ok,9|null",
        // since a null comment appends as the word null.
        StringBuilder sb = new StringBuilder();
        for (AppSurveyQuestion question : mQuestions) {
            for (AppSurveyAnswer answer : question.getAnswers()) {
                if (answer.selected) {
                    sb.append(answer.getId()).append("|").append(answer.getComment()).append(",");
                }
            }
        }
        // Any appended entry has at least an id, a bar and a comma, so this strips the trailing
        // comma whenever something was written; with nothing selected the result is empty.
        if (sb.length() > 2) {
            sb.deleteCharAt(sb.length() - 1); // remove trailing comma
        }
        return sb.toString();
    }

    /**
     * Caches a row's three child views so recycled rows skip the view lookups.
     */
    private static class ViewHolder {
        TextView   txtTitle;
        RadioGroup answersLayout;
        EditText   commentsEditText;
    }
}
