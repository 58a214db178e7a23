/*
 * Hosts an editable list of circle questions backed by CircleQuestionAdapter. The adapter is
 * created only by setQuestions with a non-empty list or by the add button, which starts empty;
 * until then hasQuestions returns false and getQuestionnaireResponse returns null. Once the view
 * exists, it broadcasts "CREATE_CIRCLE" with a source code in the extras. While resumed, it
 * listens for a local broadcast whose action is its own simple class name.
 */
package com.alsanex.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alsanex.R;
import com.alsanex.adapter.CircleQuestionAdapter;
import com.alsanex.analytics.ScreenName;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.gson_models.question.QuestionaireRequestResponse;
import com.alsanex.gson_models.question.Questionnaire;

import java.util.List;

public class CircleQuestionsFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.tv_title)
    TextView mTitleTextView;

    @BindView(R.id.btn_add_question)
    Button mAddQuestionButton;

    /**
     * Each setQuestions or add-button click replaces this, dropping whatever the previous adapter
     * held.
     */
    private CircleQuestionAdapter adapter;

    /**
     * Reacts only when an adapter exists and has no items, bringing back the add button and title;
     * an adapter that is still null leaves the view unchanged.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (adapter != null && adapter.getItemCount() == 0) {
                mAddQuestionButton.setVisibility(View.VISIBLE);
                mTitleTextView.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Swaps in a fresh empty adapter and hides the prompt; any questions already in the list are
     * discarded.
     */
    private void resetAdapter() {
        mAddQuestionButton.setVisibility(View.GONE);
        mTitleTextView.setVisibility(View.GONE);
        adapter = new CircleQuestionAdapter();
        recyclerView.setAdapter(adapter);
    }

    public static CircleQuestionsFragment newInstance() {
        Bundle args = new Bundle();
        CircleQuestionsFragment fragment = new CircleQuestionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registers the receiver and logs the screen. onPause unregisters the same receiver, so the two
     * must stay paired.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Senders have to use the simple class name as the action to reach this receiver.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, new IntentFilter(CircleQuestionsFragment.class.getSimpleName()));
        AnalyticsHelper.logScreen(getActivity(), ScreenName.AddQuestion_loading.toString(), CircleQuestionsFragment.class.getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ask_question, container, false);
        ButterKnife.bind(this, view);
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_animation_fall_down);
        recyclerView.setLayoutAnimation(controller);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // here we send the local broadcast telling which screen it comes from.
        Intent broadcast = new Intent("CREATE_CIRCLE");
        // The value 3 is passed through as given; its receivers interpret it.
        broadcast.putExtra("broadcast_from", 3);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(broadcast);
    }

    /**
     * A null or empty list is ignored, so the current adapter and visibility stay as they are;
     * this needs recyclerView to be bound already.
     */
    public void setQuestions(List<Questionnaire> cq) {
        if (cq != null && cq.size() > 0) {
            mAddQuestionButton.setVisibility(View.GONE);
            mTitleTextView.setVisibility(View.GONE);
            adapter = new CircleQuestionAdapter();
            adapter.setQuestionnaires(cq);
            recyclerView.setAdapter(adapter);
        }
    }

    @OnClick(R.id.btn_add_question)
    public void onAddQuestionClick() {
        resetAdapter();
    }

    public boolean hasQuestions() {
        // Reports the adapter's isDirty flag rather than its item count, and false when no adapter
        // exists yet.
        return adapter != null ? adapter.isDirty() : false;
    }

    /**
     * May return null before setQuestions or the add button has created an adapter.
     */
    public CircleQuestionAdapter getAdapter() {
        return adapter;
    }

    public QuestionaireRequestResponse getQuestionnaireResponse() {
        // Null when no adapter exists, so callers must check before sending.
        return adapter != null ? adapter.buildRequest() : null;
    }
}
