/*
 * Fills a RecyclerView with talent feed rows and an optional trailing footer that shows either a
 * spinner or an error text. The list in feeds is shared: a null entry appended by
 * showLoadingFooter becomes the footer while loadingMore is set, and the same list is handed to
 * the play dialog. The show/hide and title-edit requests go through ApiClient, write their result
 * into the feed entries and redraw the whole list. Tapping a row opens the play dialog at that
 * index. Once audio details arrive, a now-playing snackbar can reopen that dialog for the track
 * currently playing.
 */
package com.alsanex.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.BaseActivity;
import com.alsanex.activities.TalentsActivity;
import com.alsanex.events.AnalyticsEvent;
import com.alsanex.audioplayer.AudioPlaylistProvider;
import com.alsanex.fragments.PlayAudioDialogFragment;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.hottopic.AudioDetails;
import com.alsanex.gson_models.talent.ResponseTalents;
import com.alsanex.gson_models.talent.TalentFeed;
import com.alsanex.helpers.AudioDetailsListener;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.talent.talent_snack_bar.TalentPlaySnackBar;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;
import com.alsanex.loadmore.LoadMoreViewHolder;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class TalentFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes; PROGRESS is returned only for the last position while loadingMore is true.
     */
    private final int ITEM = 0, PROGRESS = 1;
    /**
     * The last play dialog created; each showPlayDialog replaces it, and setFeeds pushes new lists
     * into it while it is visible.
     */
    PlayAudioDialogFragment audioDialog;
    int position = 0;
    private Activity activity;
    private List<TalentFeed> feeds;
    /**
     * Footer state read in onBindViewHolder: when showError is true the footer shows errorMessage
     * in place of the spinner.
     */
    private boolean showError = false;
    private String errorMessage = "";
    private final String screenName;
    /**
     * True from showLoadingFooter until hideLoadingFooter; while set, the last slot is treated as
     * the footer.
     */
    private boolean loadingMore = false;

    public TalentFeedAdapter(Activity activity, List<TalentFeed> feeds, String screenName) {
        this.activity = activity;
        this.feeds = feeds;
        this.screenName = screenName;
    }

    /**
     * Creates a new play dialog, adds it through the activity's fragment manager, then gives it
     * the whole feed list and the tapped index as the start point.
     */
    private void showPlayDialog(int pos) {
        audioDialog = PlayAudioDialogFragment.newInstance(new AudioDetailsListener() {
            @Override
            public void onAudioDetails(AudioDetails audioDetails) {
                // The snackbar is shown only inside TalentsActivity, and only when its feeds
                // fragment already has playback metadata.
                if (activity instanceof TalentsActivity)
                    if (((TalentsActivity) activity).getFeedsFragment().getMetadata() != null)
                        showNowPlayingSnackBar();
            }
        });
        // The cast to BaseActivity and the commit are guarded; any exception is printed, and the
        // dialog still receives the feed list below.
        try {
            FragmentTransaction transaction = ((BaseActivity) activity).getSupportFragmentManager().beginTransaction();
            transaction.add(audioDialog, "playDialog");
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A commit is scheduled rather than run at once, so the list is set on the dialog before
        // it is attached.
        audioDialog.setTalentFeedList(feeds, pos, screenName);
    }

    /**
     * Shows the current track's description in a snackbar over the coordinator view. Tapping it
     * reopens the play dialog at the feed index that AudioPlaylistProvider maps to the current
     * media id.
     */
    private void showNowPlayingSnackBar() {
        TalentPlaySnackBar.Companion.show(activity.findViewById(R.id.coordinator), AudioPlaylistProvider.getInstance().getCurrentMetadata().getDescription()).show();
        TalentPlaySnackBar.Companion.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A media id missing from the index map makes the tap do nothing.
                if (AudioPlaylistProvider.getInstance().getFeedIndexMap().containsKey(AudioPlaylistProvider.getInstance().getCurrentMetadata().getDescription().getMediaId()))
                    showPlayDialog(AudioPlaylistProvider.getInstance().getFeedIndexMap().get(AudioPlaylistProvider.getInstance().getCurrentMetadata().getDescription().getMediaId()));
            }
        });
    }

    public PlayAudioDialogFragment getAudioDialog() {
        return audioDialog;
    }

    /**
     * Sends the new visibility for talentId. On success it stores status 1 (show) or 0 (hide) at
     * position and redraws. The position must still point at the same entry when the response
     * arrives.
     */
    public void updateStatus(int talentId, final boolean show, final int position) {
        final RequestMain requestMain = new RequestMain();
        TalentFeed talentFeed = new TalentFeed();
        talentFeed.setTalentId(talentId);
        talentFeed.setShow(show);
        requestMain.setData(talentFeed);

        try {
            // The progress dialog opened here is closed by onFinish.
            DialogUtils.showProgressWithMessage(activity, AlsaNex.getAppContext().getString(R.string.please_wait));
            ApiClient.createApi().updateTalentStatus(requestMain).enqueue(new ApiCallback<ResponseMain>(activity) {
                @Override
                public void onFinish() {
                    DialogUtils.dismissProgress();
                }

                @Override
                public void onFailure(int statusCode, FailureMessage failureMessage) {
                    AppUtils.showToast(activity, failureMessage.getMessage());
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(retrofit2.Response<ResponseMain> response) {
                    // These status values drive the Show/Hide label and the row background in
                    // onBindViewHolder.
                    if (show)
                        feeds.get(position).setStatus(1);
                    else feeds.get(position).setStatus(0);
                    notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            // Failures while building or enqueuing the call are logged to Crashlytics rather than
            // shown to the user.
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }


    /**
     * Opens a dialog prefilled with the current title. Done with a non-empty text saves it through
     * sendTalentEdit, and Cancel changes nothing.
     */
    public void showEditDialog(final TalentFeed talentFeed) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
        builder.setTitle("Edit Title");
        final View dialogView = LayoutInflater.from(activity).inflate(R.layout.view_edit_text, null);
        final EditText editText = dialogView.findViewById(R.id.edit_text);
        builder.setView(dialogView);
        editText.setText(talentFeed.getTitle());
        builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    // The title is written into the passed feed before the request; a failed edit
                    // puts the old one back.
                    String oldTitle = talentFeed.getTitle();
                    talentFeed.setTitle(editText.getText().toString());
                    sendTalentEdit(talentFeed, oldTitle);
                } else
                    AppUtils.showToastSdk(activity, "Title Missing!");
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.create().show();
    }

    /**
     * If the play dialog is on screen it gets the new list as well, so its indexes match the rows
     * after the swap.
     */
    public void setFeeds(List<TalentFeed> feeds) {
        try {
            if (audioDialog != null && audioDialog.isAdded() && audioDialog.isVisible())
                audioDialog.setTalentFeeds(feeds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.feeds = feeds;
        notifyDataSetChanged();
    }

    /**
     * Appends a null placeholder; with 10 feeds the size becomes 11 and position 10 is bound as
     * the footer.
     */
    public void showLoadingFooter() {
        loadingMore = true;
        feeds.add(null);
        notifyDataSetChanged();
    }

    /**
     * The new title is already on talentFeed, and the whole entry is sent as the request body.
     * With no network, or on a failed request, the old title is restored. Success only redraws,
     * since the list already holds the new title.
     */
    public void sendTalentEdit(final TalentFeed talentFeed, final String oldTitle) {
        if (!AppUtils.isNetworkAvailable()) {
            talentFeed.setTitle(oldTitle);
            AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
            return;
        }
        final RequestMain requestMain = new RequestMain();
        requestMain.setData(talentFeed);
        ApiClient.createApi().editTalent(talentFeed.getUniqueId(), requestMain).enqueue(new ApiCallback<ResponseMain<ResponseTalents>>(activity) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int statusCode, FailureMessage failureMessage) {
                talentFeed.setTitle(oldTitle);
                notifyDataSetChanged();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(retrofit2.Response<ResponseMain<ResponseTalents>> response) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Removes the last entry only if it is the null placeholder. On an empty list nothing happens
     * and loadingMore stays as it was.
     */
    public void hideLoadingFooter() {
        if (feeds.size() > 0) {
            loadingMore = false;
            int position = feeds.size() - 1;
            TalentFeed result = feeds.get(position);
            if (result == null) {
                feeds.remove(position);
            }
            notifyDataSetChanged();
        }
    }

    public List<TalentFeed> getFeeds() {
        return feeds;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return feeds == null ? 0 : feeds.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Example: 11 entries with loadingMore set gives PROGRESS at position 10. Once loadingMore
        // is cleared the same slot is bound as an item.
        return (position == feeds.size() - 1 && loadingMore) ? PROGRESS : ITEM;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        switch (getItemViewType(position)) {

            case ITEM:
                final ViewHolder viewHolder = (ViewHolder) holder;

                // Item positions are expected to hold non-null entries; only the footer slot is
                // null.
                TalentFeed feed = feeds.get(position);

                // The title is rendered in bold, followed by the category and language as
                // hashtags, for example "Song #Music #Hindi".
                viewHolder.txtTitle.setText(Html.fromHtml("<strong>" + feed.getTitle() + "</strong>" + " #" + feed.getCategoryName() + " #" + feed.getLanguageName()));

                if (TextUtils.isEmpty(feed.getUserName())) {
                    viewHolder.txtUserName.setVisibility(View.GONE);
                } else {
                    viewHolder.txtUserName.setVisibility(View.VISIBLE);
                    viewHolder.txtUserName.setText(feed.getUserName());
                    // This replaces the text set just before: "You" for the signed-in user,
                    // otherwise the first word of the name, so "Ana Ruiz" becomes "Ana".
                    viewHolder.txtUserName.setText(feed.getUserId() == AppPreferences.getUserIdInt() ? "You" : feed.getUserName().split(" ")[0]);
                }

                if (feed.getLeader_board_rank() != null) {
                    viewHolder.trendingTextView.setVisibility(View.VISIBLE);
                    viewHolder.trendingTextView.setText("Trending #" + feed.getLeader_board_rank() + " in " + feed.getLanguageName());
                } else
                    viewHolder.trendingTextView.setVisibility(View.GONE);

                // Status 0 (hidden) offers Show; any other value offers Hide.
                if (feed.getStatus() == 0) {
                    viewHolder.txtShowHide.setText("Show");
                    viewHolder.txtShowHide.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_show_talent, 0, 0);
                } else {
                    viewHolder.txtShowHide.setText("Hide");
                    viewHolder.txtShowHide.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_hide_talent, 0, 0);
                }


                // A null or zero compliment count hides the badge.
                if (feed.getCompliments() == null || feed.getCompliments() == 0) {
                    viewHolder.txtComplimemntsCount.setVisibility(View.GONE);
                } else {
                    viewHolder.txtComplimemntsCount.setVisibility(View.VISIBLE);
                    viewHolder.txtComplimemntsCount.setText(feed.getCompliments().toString());
                }


                viewHolder.ivUser.setVisibility(View.VISIBLE);

                // An empty path, or a path whose last segment is empty or the text "null", is
                // passed on as an empty string so the loader falls back to its gender-based
                // default.
                if (TextUtils.isEmpty(feed.getProfilePicture())) {
                    AppUtils.loadProfileImageDecoded(activity, "", feed.getGender(), feed.getUserId() + "", viewHolder.ivUser);
                } else {
                    String fileName = feed.getProfilePicture().substring(feed.getProfilePicture().lastIndexOf("/") + 1);

                    if (TextUtils.isEmpty(fileName) || fileName.equalsIgnoreCase("null"))
                        AppUtils.loadProfileImageDecoded(activity, "", feed.getGender(), feed.getUserId() + "", viewHolder.ivUser);
                    else
                        AppUtils.loadProfileImageDecoded(activity, feed.getProfilePicture(), feed.getGender(), feed.getUserId() + "", viewHolder.ivUser);
                }

                AudioDetails audioDetails = feed.getAudioDetails();

                // A null audioDetails throws on the first call, which clears both the duration and
                // the reported badge for this row.
                try {
                    // The length is in seconds; 125 gives minutes 2 and seconds 125 - 120 = 5,
                    // shown as "02:05m".
                    long talentLength = audioDetails.getLength();
                    long minutes = TimeUnit.SECONDS.toMinutes(talentLength);
                    long seconds = TimeUnit.SECONDS.toSeconds(talentLength) - TimeUnit.MINUTES.toSeconds(minutes);
                    String duration = String.format("%02d:%02d", minutes, seconds);
                    viewHolder.txtTimeAgo.setText(duration + "m");

                    if (audioDetails.isIsReport())
                        viewHolder.txtReported.setVisibility(View.VISIBLE);
                    else
                        viewHolder.txtReported.setVisibility(View.GONE);
                } catch (Exception e) {
                    viewHolder.txtTimeAgo.setText("");
                    viewHolder.txtReported.setVisibility(View.GONE);
                    e.printStackTrace();
                }

                viewHolder.txtCommentsCount.setVisibility(View.VISIBLE);

                // A null comment count shows empty text, but the view stays visible.
                viewHolder.txtCommentsCount.setText(feed.getComments() != null ? "" + AppUtils.formatCompactNumber(feed.getComments()) : "");

                // Like, listen and like-icon state come from audio details; without them they are
                // cleared.
                if (audioDetails != null) {
                    viewHolder.txtLikesCount.setCompoundDrawablesWithIntrinsicBounds(audioDetails.isIsLike() ? activity.getResources().getDrawable(R.drawable.ic_like_comments_selected) : activity.getResources().getDrawable(R.drawable.ic_likes_feed), null, null, null);
                    viewHolder.txtListensCount.setText(AppUtils.formatCompactNumber(audioDetails.getListenCount()));
                    viewHolder.txtLikesCount.setText(AppUtils.formatCompactNumber(audioDetails.getLikeCount()));
                } else {
                    viewHolder.txtLikesCount.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.ic_likes_feed), null, null, null);
                    viewHolder.txtListensCount.setText("");
                    viewHolder.txtLikesCount.setText("");
                }

                // The listener is created again on each bind and keeps the position given at bind
                // time, which is the index passed to the play dialog.
                viewHolder.rowFG.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsHelper.logEvent(activity, AnalyticsEvent.Talent_Play.toString(), null);
                        showPlayDialog(position);
                    }
                });

                // Shown entries (status 1) get a white background; every other status gets light
                // grey.
                viewHolder.rowFG.setBackgroundColor(feed.getStatus() == 1 ? activity.getResources().getColor(R.color.white) : Color.parseColor("#D3D3D3"));

                break;


            case PROGRESS:
                LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;

                // A null errorMessage falls back to the generic unknown-error string.
                if (showError) {
                    loadMoreViewHolder.errorLayout.setVisibility(View.VISIBLE);
                    loadMoreViewHolder.progressBar.setVisibility(View.GONE);

                    loadMoreViewHolder.errorText.setText(errorMessage != null ?
                            errorMessage : activity.getString(R.string.error_msg_unknown));

                } else {
                    loadMoreViewHolder.errorLayout.setVisibility(View.GONE);
                    loadMoreViewHolder.progressBar.setVisibility(View.VISIBLE);
                }

                break;

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // A viewType other than ITEM or PROGRESS leaves this null.
        RecyclerView.ViewHolder viewHolder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case ITEM:
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_talent_feed, parent, false);
                viewHolder = new ViewHolder(v1);
                break;

            case PROGRESS:
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadMoreViewHolder(v2);
                break;


        }
        return viewHolder;
    }


    /**
     * Row views for one feed item, filled by ButterKnife.bind. Every id must exist in
     * item_talent_feed, or binding throws when the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_user)
        ImageView ivUser;
        @BindView(R.id.rowFG)
        RelativeLayout rowFG;
        @BindView(R.id.card_view)
        CardView cardView;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_user_name)
        TextView txtUserName;
        @BindView(R.id.txt_trending)
        TextView trendingTextView;
        @BindView(R.id.txt_likes_count)
        TextView txtLikesCount;
        @BindView(R.id.txt_listens_count)
        TextView txtListensCount;
        @BindView(R.id.txt_comments_count)
        TextView txtCommentsCount;
        @BindView(R.id.txt_reported)
        TextView txtReported;
        @BindView(R.id.txt_compliments_count)
        TextView txtComplimemntsCount;
        @BindView(R.id.txt_time_ago)
        TextView txtTimeAgo;
        @BindView(R.id.ib_menu)
        ImageButton ibMenu;
        @BindView(R.id.txt_edit)
        TextView txtEdit;
        @BindView(R.id.txt_show_hide)
        TextView txtShowHide;
        @BindView(R.id.card_main)
        CardView cardMain;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
