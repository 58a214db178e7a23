package com.alsanex.speechanalyzer.tips;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alsanex.R;
import com.alsanex.activities.BaseActivity;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.speechanalyzer.GraphDataItem;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Practice for one metric of the speech report: the tip of the report period picked on the chart
 * ("EXTRA_SPEECH_ANALYSIS_DATA" + "POSITION"; a position past the end means the latest period)
 * and the words to practise for the metric ("type"), loaded from speech-practice/content.
 */
public class SpeechAnalysisPracticeActivity extends BaseActivity {
    private TextView txtTip;
    private TextView txtWordCount;
    private ListView listWords;
    private final List<String> words = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speech_analysis_practice);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        txtTip = findViewById(R.id.txt_practice_tip);
        txtWordCount = findViewById(R.id.txt_word_count);
        listWords = findViewById(R.id.list_practice_words);
        listWords.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, words));

        ArrayList<GraphDataItem> data = getIntent().getParcelableArrayListExtra("EXTRA_SPEECH_ANALYSIS_DATA");
        if (data != null && !data.isEmpty()) {
            int position = Math.max(0, Math.min(getIntent().getIntExtra("POSITION", 0), data.size() - 1));
            GraphDataItem item = data.get(position);
            txtTip.setText(item.getTip() == null ? item.getCommentAbs() : item.getTip());
        }
        loadPracticeContent(getIntent().getIntExtra("type", 0));
    }

    private void loadPracticeContent(int metric) {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), this);
            return;
        }
        ApiClient.createApi().getSpeechPracticeContent(AppPreferences.getUserIdInt(), metric)
                .enqueue(new ApiCallback<ResponseMain<AnalysisData>>(this) {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(Response<ResponseMain<AnalysisData>> response) {
                        AnalysisData analysisData = response.body() == null ? null : response.body().getData();
                        if (analysisData == null) return;
                        words.clear();
                        if (analysisData.getWordList() != null) {
                            for (WordItem w : analysisData.getWordList()) words.add(w.getUniqueWord());
                        }
                        ((ArrayAdapter<?>) listWords.getAdapter()).notifyDataSetChanged();
                        txtWordCount.setText(getString(R.string.practice_word_count, analysisData.getCount()));
                    }

                    @Override
                    public void onFailure(int statusCode, FailureMessage failureMessage) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
