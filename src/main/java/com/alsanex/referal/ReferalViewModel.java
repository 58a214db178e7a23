package com.alsanex.referal;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.alsanex.gson_models.ResponseMain;
import com.alsanex.helpers.api.ReferralHelper;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;

import java.util.Map;

import retrofit2.Response;

/**
 * The referral summary shown by ReferalActivity: totals, this week's referrals and rank, and the
 * talking points the weekly count may earn (from the server's slabs).
 */
public class ReferalViewModel extends ViewModel {
    /** Credits earned per successful referral, as the refer-a-friend dialog tells the user. */
    static final int CREDITS_PER_REFERRAL = 20;

    private AppCompatActivity activity;
    private final ObservableField<String> referalTotalPoint = new ObservableField<>("0");
    private final ObservableField<String> referalCredits = new ObservableField<>("0");
    private final ObservableField<String> weekRange = new ObservableField<>("");
    private final ObservableField<String> weeklyReferal = new ObservableField<>("0");
    private final ObservableField<String> weeklyRank = new ObservableField<>("-");
    private final ObservableField<String> weeklyClause = new ObservableField<>("");
    private final ObservableField<String> youMayEarn = new ObservableField<>("");
    private final ObservableField<Boolean> youMayEarnVisible = new ObservableField<>(false);
    private ReferalResponse response;

    public ReferalViewModel(AppCompatActivity activity) {
        this.activity = activity;
    }

    /** The screen now showing this model; a recreated screen replaces the one it was made for. */
    void setActivity(AppCompatActivity activity) { this.activity = activity; }

    public ObservableField<String> getReferalTotalPoint() { return referalTotalPoint; }

    public ObservableField<String> getReferalCredits() { return referalCredits; }

    public ObservableField<String> getWeekRange() { return weekRange; }

    public ObservableField<String> getWeeklyReferal() { return weeklyReferal; }

    public ObservableField<String> getWeeklyRank() { return weeklyRank; }

    public ObservableField<String> getWeeklyClause() { return weeklyClause; }

    public ObservableField<String> getYouMayEarn() { return youMayEarn; }

    public ObservableField<Boolean> getYouMayEarnVisible() { return youMayEarnVisible; }

    public ReferalResponse getResponse() { return response; }

    /** Loads the summary from the server and fills the fields. */
    public void loadSummary() {
        ApiClient.createApi().getReferalSummary().enqueue(new ApiCallback<ResponseMain<ReferalResponse>>(activity) {
            @Override
            public void onSuccess(Response<ResponseMain<ReferalResponse>> resp) {
                if (resp.body() != null && resp.body().getData() != null) {
                    show(resp.body().getData());
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(int statusCode, FailureMessage failureMessage) {
            }
        });
    }

    void show(ReferalResponse data) {
        response = data;
        Summary summary = data.getSummary();
        int total = summary != null && summary.getTotalReferrals() != null ? summary.getTotalReferrals() : 0;
        int weekly = summary != null && summary.getWeeklyReferrals() != null ? summary.getWeeklyReferrals() : 0;
        referalTotalPoint.set(String.valueOf(total));
        referalCredits.set(String.valueOf(total * CREDITS_PER_REFERRAL));
        weeklyReferal.set(String.valueOf(weekly));
        weekRange.set(summary != null && summary.getWeeklyPeriod() != null ? summary.getWeeklyPeriod() : "");
        weeklyRank.set(summary != null && summary.getWeeklyRank() != null ? String.valueOf(summary.getWeeklyRank()) : "-");
        int min = data.getMinWeeklyReferral() != null ? data.getMinWeeklyReferral() : 0;
        weeklyClause.set(weekly >= min ? "You are eligible for talking points this week"
                : "Refer " + (min - weekly) + " more friends this week to earn talking points");
        Integer points = slabPoints(data.getSlabs(), weekly);
        youMayEarn.set(points == null ? "" : points + " talking points");
        youMayEarnVisible.set(points != null && weekly >= min);
    }

    /** The points of the slab ("1", "2-5", ">50") that holds count, or null when none does. */
    static Integer slabPoints(Map<String, Integer> slabs, int count) {
        if (slabs == null) return null;
        for (Map.Entry<String, Integer> e : slabs.entrySet()) {
            String k = e.getKey().trim();
            try {
                if (k.startsWith(">")) {
                    if (count > Integer.parseInt(k.substring(1).trim())) return e.getValue();
                } else if (k.contains("-")) {
                    String[] p = k.split("-");
                    if (count >= Integer.parseInt(p[0].trim()) && count <= Integer.parseInt(p[1].trim())) return e.getValue();
                } else if (count == Integer.parseInt(k)) {
                    return e.getValue();
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return null;
    }

    public void onReferNowClick() {
        ReferralHelper.shareReferralLink(activity);
    }
}
