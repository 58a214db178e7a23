/*
 * Shows a row of opinions for quick playback, each with the speaker's picture, a name, and a card
 * tinted by whether it has been listened to. The playedOpinions list decides whether a row also
 * shows a small picture taken from the first played opinion. Tapping a row posts that Opinion on
 * the default EventBus, for whichever subscriber handles it. Both lists are held by reference from
 * the caller.
 */
package com.alsanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsanex.R;
import com.alsanex.gson_models.hottopic.Opinion;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CounterOpinionPlayAdapter extends RecyclerView.Adapter<CounterOpinionPlayAdapter.ViewHolder> {

    private Context context;
    private List<Opinion> opinions;
    /**
     * Opinions already played. This list is used both to test whether an opinion is linked to a
     * played entry and as the source of the extra picture.
     */
    private List<Opinion> playedOpinions;

    public CounterOpinionPlayAdapter(Context context, List<Opinion> opinions, List<Opinion> playedOpinions) {
        this.context = context;
        this.opinions = opinions;
        this.playedOpinions = playedOpinions;
    }

    /**
     * Returns true when any non-null entry in playedOpinions has audio details whose parent id
     * equals this opinion's audio id. For example, audio id 42 matches a played entry with parent
     * id 42. A null opinion or an empty played list yields false.
     */
    private boolean isAudioInPlayList(Opinion audio) {
        for (Opinion audioPlayed : playedOpinions) {
            if (audioPlayed != null) {
                if (audio != null) {
                    if (audio.getAudioId() == audioPlayed.getAudioDetails().getParentId())
                        return true;
                }
            }
        }
        return false;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_opinion_quick_play, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Opinion opinion = opinions.get(position);
        // A row with no opinion or no audio details returns early, without updating any of the
        // holder's views.
        if (opinion == null || opinion.getAudioDetails() == null)
            return;
        AppUtils.loadDecodedProfileImage(context, opinion.getProfilePicture(), holder.ivUser);
        holder.cardView.setCardBackgroundColor(opinion.getAudioDetails().isIsListen() ? context.getResources().getColor(R.color.audio_played_color) : context.getResources().getColor(R.color.white));
        holder.tvUserName.setTextColor(context.getResources().getColor(R.color.audio_played_color));
        // The current user's own opinions are labelled You, found by comparing the opinion's user
        // id with the stored user id.
        holder.tvUserName.setText(opinion.getUserId() == AppPreferences.getUserIdInt() ? "You" : opinion.getUserName());
        // The extra picture appears only when the played list is non-empty and this opinion is not
        // linked to any of its entries. In every other case, all the extra images and cards are
        // hidden.
        if (!isAudioInPlayList(opinion) && !playedOpinions.isEmpty()) {
            holder.ivUser1.setVisibility(View.VISIBLE);
            holder.ivUser2.setVisibility(View.GONE);
            holder.cardView1.setVisibility(View.VISIBLE);
            AppUtils.loadDecodedProfileImage(context, playedOpinions.get(0).getProfilePicture(), holder.ivUser1);
        } else {
            holder.ivUser1.setVisibility(View.GONE);
            holder.ivUser2.setVisibility(View.GONE);
            holder.cardView1.setVisibility(View.GONE);
            holder.cardView2.setVisibility(View.GONE);
        }
        // The play count text is hidden on every bound row.
        holder.tvCountListen.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opinion.getAudioDetails().setIsListen(true);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(opinion);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns zero for both a null list and an empty list.
        return opinions != null && opinions.size() > 0 ? opinions.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_user)
        ImageView ivUser;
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
        @BindView(R.id.iv_user1)
        ImageView ivUser1;
        @BindView(R.id.iv_user2)
        ImageView ivUser2;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
