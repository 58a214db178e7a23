/*
 * Holds the views of one challenge row in a RecyclerView list. Each view is looked up by id once,
 * when the holder is created, so binding a recycled row doesn't search the layout again. Callers
 * reach the views through the getters and set their contents for each item.
 */
package com.alsanex.explore;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.R;

public final class ChallengeViewHolder extends RecyclerView.ViewHolder {
    private Button acceptButton;
    private TextView challengeDayView;
    private TextView daysLeftView;
    private TextView descriptionView;
    private TextView nameView;
    private TextView progressView;
    private TextView rewardCreditsView;
    private TextView todaysStatusView;
    private TextView wonView;
    private ProgressBar progressBar;

    /**
     * Every lookup runs against the row view passed in. An id that layout lacks leaves its field
     * null, and the matching getter then returns null.
     */
    public ChallengeViewHolder(View view) {
        super(view);
        this.nameView = (TextView) view.findViewById(R.id.txt_name);
        this.rewardCreditsView = (TextView) view.findViewById(R.id.txt_reward_credits);
        this.descriptionView = (TextView) view.findViewById(R.id.txt_description);
        this.acceptButton = (Button) view.findViewById(R.id.btn_accept);
        this.challengeDayView = (TextView) view.findViewById(R.id.txt_challenge_day);
        this.progressView = (TextView) view.findViewById(R.id.txt_progress);
        this.daysLeftView = (TextView) view.findViewById(R.id.txt_days_left);
        this.todaysStatusView = (TextView) view.findViewById(R.id.txt_todays_status);
        this.progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        this.wonView = (TextView) view.findViewById(R.id.txt_won);
    }

    public final TextView getChallengeDayView() {
        return this.challengeDayView;
    }

    public final TextView getDaysLeftView() {
        return this.daysLeftView;
    }

    public final TextView getDescriptionView() {
        return this.descriptionView;
    }

    public final TextView getNameView() {
        return this.nameView;
    }

    public final TextView getProgressView() {
        return this.progressView;
    }

    public final TextView getRewardCreditsView() {
        return this.rewardCreditsView;
    }

    public final ProgressBar getTodaysStatusView() {
        return this.progressBar;
    }

    public final TextView getWonView() {
        return this.wonView;
    }

    public final Button getAcceptButton() {
        return this.acceptButton;
    }
}
