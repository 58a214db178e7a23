/*
 * Fragment where the user may add up to two validation prompts, a typed question and a file-upload
 * request, before a circle is created. ButterKnife fills the view fields and click handlers in
 * onCreateView, so onViewCreated can then attach length counters and set which sections start
 * visible. A caller reads the prompts through getQuestions(), which rebuilds the shared questions
 * list from the two fields. Skip empties that list and sends a local "CREATE_CIRCLE" broadcast for
 * listeners in the same process.
 */
package com.alsanex.fragments;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputEditText;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.cardview.widget.CardView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alsanex.R;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.analytics.ScreenName;
import com.alsanex.gson_models.question.Questionnaire;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link AddValidationFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AddValidationFragment extends BaseFragment {

    @BindView(R.id.cv_ask_question)
    CardView mAskQuestionCardView;
    @BindView(R.id.cv_upload)
    CardView mUploadCardView;
    @BindView(R.id.ll_add_question)
    LinearLayout mAddQuestionLinearLayout;
    @BindView(R.id.ll_upload_file)
    LinearLayout mUploadLinearLayout;
    @BindView(R.id.et_question_upload)
    TextInputEditText mQuestionUploadEditText;
    @BindView(R.id.et_question)
    TextInputEditText mQuestionEditText;
    @BindView(R.id.tv_circle_question_count)
    TextView mCircleQuestionCountTextView;
    @BindView(R.id.tv_circle_question_count_upload)
    TextView mCircleQuestionCountUploadTextView;

    /**
     * The same list instance is cleared and refilled by getQuestions() and onSkipClick(), so any
     * reference a caller keeps changes on the next call.
     */
    public List<Questionnaire> questions = new ArrayList<>();

    /**
     * The arguments Bundle is empty, because this fragment reads no arguments.
     */
    public static AddValidationFragment newInstance() {

        Bundle args = new Bundle();
        AddValidationFragment fragment = new AddValidationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sending screen name event
        AnalyticsHelper.logScreen(getActivity(), ScreenName.Validation_loading.toString(), AddValidationFragment.class.getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_validation, container, false);
        // Must run before onViewCreated, which dereferences the bound fields; a missing view ID
        // makes binding fail here.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mQuestionUploadEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the current length against a fixed "/50", so 12 characters display
                // "12/50"; nothing here stops typing past 50.
                mCircleQuestionCountUploadTextView.setText(charSequence.length() + "/50");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mQuestionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mCircleQuestionCountTextView.setText(charSequence.length() + "/50");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Each section starts hidden unless its field already holds text; the card clicks below
        // are what reveal them.
        if (!TextUtils.isEmpty(mQuestionEditText.getText().toString())) {
            mAddQuestionLinearLayout.setVisibility(View.VISIBLE);
        } else {
            mAddQuestionLinearLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mQuestionUploadEditText.getText().toString())) {
            mUploadLinearLayout.setVisibility(View.VISIBLE);
        } else {
            mUploadLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the list on every call, so repeated calls never duplicate entries. The text prompt
     * is added first and the file prompt second, and both empty gives an empty list.
     */
    public List<Questionnaire> getQuestions() {
        if (questions != null && !questions.isEmpty()) {
            questions.clear();
        }
        // TextUtils.isEmpty only rejects zero length, so a field holding just spaces still becomes
        // a question.
        if (!TextUtils.isEmpty(mQuestionEditText.getText().toString())) {
            Questionnaire question = new Questionnaire();
            question.setType("text");
            question.setQuestion(mQuestionEditText.getText().toString());
            questions.add(question);
        }
        if (!TextUtils.isEmpty(mQuestionUploadEditText.getText().toString())) {
            Questionnaire upload = new Questionnaire();
            // "file" marks a prompt that asks the member to upload a file rather than type an
            // answer.
            upload.setType("file");
            upload.setQuestion(mQuestionUploadEditText.getText().toString());
            questions.add(upload);
        }
        return questions;
    }

    @OnClick(R.id.tv_skip)
    public void onSkipClick() {
        // Clearing empties the shared list, so a caller still holding it sees no questions.
        questions.clear();
        Intent intent = new Intent("CREATE_CIRCLE");
        // The value 2 tells receivers of "CREATE_CIRCLE" that the broadcast came from this step.
        intent.putExtra("broadcast_from", 2);
        LocalBroadcastManager.getInstance(getActivity())
                .sendBroadcast(intent);
    }

    @OnClick(R.id.cv_ask_question)
    public void onAskQuestionClick() {
        // Reveals the text-question section; nothing in this fragment hides it again.
        mAddQuestionLinearLayout.setVisibility(View.VISIBLE);
    }


    @OnClick(R.id.cv_upload)
    public void onUploadClick() {
        mUploadLinearLayout.setVisibility(View.VISIBLE);
    }
}
