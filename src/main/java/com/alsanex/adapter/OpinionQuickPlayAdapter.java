/*
 * Shows the audio opinions on one hot topic as rows with the speaker's picture, name and listen
 * count, plus the first reply's picture when the opinion has replies. Tapping a row copies the
 * topic's title and description into that opinion, marks its audio as listened, repaints the list,
 * and opens a playback dialog with the whole list and the tapped index. The adapter keeps the
 * caller's list and topic objects as given, so the changes made on a tap are visible to the
 * caller.
 */
package com.alsanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsanex.R;
import com.alsanex.activities.BaseActivity;
import com.alsanex.fragments.PlayAudioDialogFragment;
import com.alsanex.gson_models.hottopic.AudioDetails;
import com.alsanex.gson_models.hottopic.HotTopic;
import com.alsanex.gson_models.hottopic.Opinion;
import com.alsanex.helpers.AudioDetailsListener;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;

import java.util.List;

public class OpinionQuickPlayAdapter extends RecyclerView.Adapter<OpinionQuickPlayAdapter.ViewHolder>
{
    private Context context;
    private List<Opinion> opinions;
    /**
     * Public so callers can reach the dialog opened by the latest tap. It is replaced on each tap
     * and stays null until the first one.
     */
    public PlayAudioDialogFragment audioDialog;
    private HotTopic hotTopic;

    public OpinionQuickPlayAdapter(Context context, List<Opinion> opinions, HotTopic hotTopic)
    {
        this.context = context;
        this.opinions = opinions;
        this.hotTopic = hotTopic;
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.iv_user)
        ImageView ivUser;
        @BindView(R.id.iv_user1)
        ImageView ivUser1;
        @BindView(R.id.iv_user2)
        ImageView ivUser2;
        @BindView(R.id.card_view)
        CardView cardView;
        @BindView(R.id.card_view_1)
        CardView cardView1;
        @BindView(R.id.card_view_2)
        CardView cardView2;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_play_count)
        TextView tvCountListen;

        public ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public OpinionQuickPlayAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.item_opinion_quick_play, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        Opinion opinion =  opinions.get(position);
        // Rows whose opinion or audio details are null get no new content and no click listener.
        if(opinion != null && opinion.getAudioDetails() != null)
        {
            AppUtils.loadDecodedProfileImage(context, opinion.getProfilePicture(), holder.ivUser);

            // The name switches to the played colour once the audio is marked listened, which the
            // tap handler below does before repainting.
            holder.tvUserName.setTextColor(
                    opinion.getAudioDetails().isIsListen() ?
                            context.getResources().getColor(R.color.audio_played_color)
                            : context.getResources().getColor(R.color.white));

            // Compares against the signed-in user's id from preferences, so the user's own
            // opinions read "You" instead of a name.
            holder.tvUserName.setText(
                    (opinion.getUserId() == AppPreferences.getUserIdInt())?"You":opinion.getUserName());

            holder.tvCountListen.setText(String.valueOf(
                    AppUtils.formatCompactNumber(opinion.getAudioDetails().getListenCount())));

            // The count text is set first and then hidden when the count is 0 or below, so an
            // unplayed opinion shows no count.
            holder.tvCountListen.setVisibility(
                    opinion.getAudioDetails().getListenCount()>0?View.VISIBLE:View.GONE);

            // With at least one reply, the first reply's picture goes into the first small slot.
            // The second image is made visible, but its card stays gone and no picture is loaded
            // into it.
            if(opinion.getCounterOpinionsList()!=null &&
                    !opinion.getCounterOpinionsList().isEmpty())
            {
                holder.ivUser1.setVisibility(View.VISIBLE);
                holder.ivUser2.setVisibility(View.VISIBLE);
                holder.cardView1.setVisibility(View.VISIBLE);
                holder.cardView2.setVisibility(View.GONE);

                AppUtils.loadDecodedProfileImage(context,
                    opinion.getCounterOpinionsList().get(0).getProfilePicture(),
                    holder.ivUser1);
            }
            else
            {
                holder.ivUser1.setVisibility(View.GONE);
                holder.ivUser2.setVisibility(View.GONE);
                holder.cardView1.setVisibility(View.GONE);
                holder.cardView2.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The topic fields are copied onto the opinion so that the opinion handed to
                    // the dialog carries them.
                    opinion.setHotTopicTitle(hotTopic.getTitle());
                    opinion.setHotTopicDescription(hotTopic.getDescription());
                    // Marking the audio listened and then calling notifyDataSetChanged repaints
                    // every row, which switches this row's name to the played colour.
                    opinion.getAudioDetails().setIsListen(true);
                    notifyDataSetChanged();
                    // The listener given to the dialog ignores the details it receives.
                    audioDialog = PlayAudioDialogFragment.newInstance(new AudioDetailsListener()
                    {
                        @Override
                        public void onAudioDetails(AudioDetails audioDetails)
                        {

                        }
                    });
                    audioDialog.show(((BaseActivity)context).
                            getSupportFragmentManager(), "Auto Play Dialog Fragment");
                    // The list and the tapped position are passed after show has been requested.
                    audioDialog.setOpinionList(opinions, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as zero rows.
        return opinions!=null && opinions.size() > 0 ? opinions.size() : 0;
    }
}
