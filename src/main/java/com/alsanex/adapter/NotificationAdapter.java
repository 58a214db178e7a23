/*
 * Shows notifications in a RecyclerView, with an optional progress row at the end while more items
 * load. Each row's integer type code is mapped through the nested NotificationType enum. That
 * mapping drives both the icon chosen by getIconRes and the screen opened by
 * handleNotificationClick when a row is tapped. The load-more row is a null entry appended to the
 * shared list together with the loadingFooter flag, so showLoadingFooter and hideLoadingFooter
 * must be called in pairs to keep list and flag in step. Unseen notifications have their message
 * and time drawn in bold through HTML.
 */
package com.alsanex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.CreditActivity;
import com.alsanex.activities.AlsanexFMRedirectActivity;
import com.alsanex.activities.UserProfileActivity;
import com.alsanex.gson_models.group.Group;
import com.alsanex.gson_models.notification.Notification;
import com.alsanex.gson_models.profile.Profile;
import com.alsanex.helpers.TimeAgoTextView;
import com.alsanex.helpers.api.ProfileHelper;
import com.alsanex.talkingpoints.TalkingPointsVouchersActivity;
import com.alsanex.util.AppConstants;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.loadmore.LoadMoreViewHolder;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Holds the caller's list by reference, so the null placeholder that showLoadingFooter adds
     * and hideLoadingFooter removes also appears in and disappears from the caller's list.
     */
    private List<Notification> notifications;

    private Activity activity;

    /**
     * When true, the footer row shows errorLayout and the error text in place of the progress bar;
     * it starts false.
     */
    private boolean showError = false;

    /**
     * Text for the footer's error state; when null, the bind falls back to the
     * R.string.error_msg_unknown resource.
     */
    private String errorMessage = "";

    /**
     * True while the last list entry is the load-more placeholder; getItemViewType reads it to
     * decide which position is the footer.
     */
    private boolean loadingFooter = false;

    public NotificationAdapter(Activity activity, List<Notification> notificationList) {
        notifications = notificationList;
        this.activity = activity;
    }

    /**
     * Routes a tapped row to a screen chosen by its type code. A null notification or a code with
     * no matching enum constant does nothing. Types without their own case go to the default
     * branch. There a non-zero sender id opens that user's profile; failing that, a non-zero hot
     * topic id opens the topic; otherwise nothing happens. For example, TALK_REQUEST_REMINDER
     * (code 1) with userFrom 42 opens user 42's profile.
     */
    private void handleNotificationClick(Notification notification, NotificationViewHolder holder) {
        if (notification == null)
            return;

        NotificationType type = NotificationType.fromCode(notification.getType());
        if (type == null)
            return;

        Activity ctx = activity;
        switch (type) {
            // Topic-related types open the login or main screen carrying the topic, opinion and
            // audio ids of the notification.
            case COUNTER_OPINION_RECEIVED:
            case RECOMMEND_TOPIC_SECOND_DEGREE_VOICED_OPINION:
            case RECOMMEND_TOPIC_SECOND_DEGREE_VOTED:
                AlsaNex.getInstance().openLoginOrMainWithExtras(ctx, notification.getHotTopicId(), notification.getOpinionUniqueId(), notification.getAudioId());
                break;
            // Every type from here down to the break opens the sender's profile, which first
            // fetches the profile asynchronously through openUserProfile.
            case HI5_RECEIVED:
            case TALK_REQUEST_RECEIVED:
            case CALL_MISSED_TALK_REQUEST:
            case CALL_MISSED_TALK_STATUS:
            case INTRO_LIKED:
            case OPINION_LIKED:
            case TALENT_LIKED:

            case RECOMMEND_USER_SECOND_DEGREE_FOLLOW:
            case RECOMMEND_USER_SECOND_DEGREE_TALENT_LIKED:
            case RECOMMEND_USER_SECOND_DEGREE_TALK_REQUEST_CREATED:
            case RECOMMEND_USER_SECOND_DEGREE_CONVERSATION_HAPPENED:
            case RECOMMEND_USER_SECOND_DEGREE_INTRO_LIKED:
            case RECOMMEND_USER_SECOND_DEGREE_OPINION_LIKED:
                openUserProfile(notification, holder);
                break;
            // Group types build a Group holding only the group id, converted to a string, and pass
            // it to openGroup.
            case MEMBERSHIP_APPROVED:
            case MODERATOR_ADDED: {
                Group group = new Group();
                group.setGroup_id("" + notification.getGroupId());
                AppUtils.openGroup(ctx, group);
                break;
            }
            // Joining and referral credits open CreditActivity with 0 as its second argument.
            case CREDIT_EARN_JOINING:
            case CREDIT_EARN_REFER:
                CreditActivity.start(ctx, 0);
                break;

            // All eight reward variants open CreditActivity on the rewards screen, selected
            // through the SCREEN_TYPE extra.
            case REWARD_ACTIVE_LOW_USAGE_SHORT_LIFE:
            case REWARD_ACTIVE_LOW_USAGE_LONG_LIFE:
            case REWARD_ACTIVE_MED_HIGH_USAGE_SHORT_LIFE:
            case REWARD_ACTIVE_MED_HIGH_USAGE_LONG_LIFE:
            case REWARD_INACTIVE_LOW_USAGE_SHORT_LIFE:
            case REWARD_INACTIVE_LOW_USAGE_LONG_LIFE:
            case REWARD_INACTIVE_MED_HIGH_USAGE_SHORT_LIFE:
            case REWARD_INACTIVE_MED_HIGH_USAGE_LONG_LIFE:
                ctx.startActivity(new Intent(ctx, CreditActivity.class)
                        .putExtra("SCREEN_TYPE", AppConstants.ScreenCode.REWARDS_SCREEN.getValue()));
                break;

            case NEW_TALK_BUDDY:
                AlsaNex.getInstance().openStartScreen(ctx, AppConstants.ScreenCode.TALK_BUDDIES_SCREEN.getValue());
                break;

            case WEEKLY_COMPLIMENT_TP_REWARD:
            case WEEKLY_REFERRAL_TP_REWARD:
                ctx.startActivity(new Intent(ctx, TalkingPointsVouchersActivity.class));
                break;

            case COMPLIMENT_GIVEN:
                AlsaNex.getInstance().openTalent(ctx, notification.getTalentUniqueId(), AppConstants.ScreenCode.COMMENTS_SCREEN);
                break;

            // Both FM types open the redirect activity only when the notification has a non-empty
            // deep link, passing the whole notification as the "notification" extra; with an empty
            // link the tap does nothing.
            case USER_JOINED_ALSANEX_FM:
                if(!TextUtils.isEmpty(notification.getDeepLink())) {
                    ctx.startActivity(new Intent(ctx, AlsanexFMRedirectActivity.class).putExtra("notification", notification));
                }
                break;
            case USER_LIVE_ON_ALSANEX_FM:
                if(!TextUtils.isEmpty(notification.getDeepLink())){
                    ctx.startActivity(new Intent(ctx, AlsanexFMRedirectActivity.class).putExtra("notification", notification));
                }
                break;


            // The sender check comes first, so a notification that has both a sender and a topic
            // opens the profile, not the topic.
            default:
                if (notification.getUserFrom() != 0)
                    openUserProfile(notification, holder);
                else if (notification.getHotTopicId() != 0) {
                    AlsaNex.getInstance().openLoginOrMainWithExtras(ctx, notification.getHotTopicId(), notification.getOpinionUniqueId(), notification.getAudioId());
                }
        }
    }

    /**
     * Fetches the sender's profile by user id and group id, both turned into strings, and only
     * after success opens the profile screen. That screen opens with a shared-element transition
     * from the row's avatar view. Only onSuccess is overridden in this callback.
     */
    private void openUserProfile(Notification notification, NotificationViewHolder holder) {
        ProfileHelper.fetchUserProfile(activity, "" + notification.getUserFrom(), "" + notification.getGroupId(), new ProfileHelper.ProfileCallback() {
            @Override
            public void onSuccess(Profile profile) {
                // The group id passed to the profile screen comes from the saved "group_id"
                // preference, not from the notification, and defaults to an empty string.
                UserProfileActivity.startWithTransition(activity, profile, "" + notification.getUserFrom(),
                        AppPreferences.getString(activity, "group_id", ""), holder.userImage);
            }
        });
    }

    /**
     * Maps a type code to the drawable used for the row icon. Unknown codes and types without a
     * case, such as TALK_REQUEST_REMINDER, NEW_TALK_BUDDY, HI5_RECEIVED or the FM types, fall back
     * to bell_1 after the switch.
     */
    public int getIconRes(int type) {
        NotificationType notificationType = NotificationType.fromCode(type);
        if (notificationType != null) {
            switch (notificationType) {
                case TALK_REQUEST_RECEIVED:
                    return R.drawable.ic_reconnect_call;
                case CALL_MISSED_TALK_STATUS:
                case CALL_MISSED_TALK_REQUEST:
                    return R.drawable.ic_miss_call;
                case MEMBERSHIP_APPROVED:
                    return R.drawable.ic_member_approved;
                case MODERATOR_ADDED:
                    return R.drawable.ic_moderator_added;
                case INTRO_LIKED:
                case OPINION_LIKED:
                case TALENT_LIKED:
                    return R.drawable.ic_audio_like_selected;
                // Topic and user recommendations all share the single suggestion icon.
                case RECOMMEND_TOPIC_SECOND_DEGREE_VOICED_OPINION:
                case RECOMMEND_TOPIC_SECOND_DEGREE_VOTED:

                case RECOMMEND_USER_SECOND_DEGREE_FOLLOW:
                case RECOMMEND_USER_SECOND_DEGREE_TALENT_LIKED:
                case RECOMMEND_USER_SECOND_DEGREE_TALK_REQUEST_CREATED:
                case RECOMMEND_USER_SECOND_DEGREE_CONVERSATION_HAPPENED:
                case RECOMMEND_USER_SECOND_DEGREE_INTRO_LIKED:
                case RECOMMEND_USER_SECOND_DEGREE_OPINION_LIKED:
                    return R.drawable.suggetion;
                case INTRO_LISTEN_MILESTONE:
                case OPINION_LISTEN_MILESTONE:
                    return R.drawable.ic_audio_listen;
                case COUNTER_OPINION_RECEIVED:
                    return R.drawable.ic_audio_listen;
                case REWARD_ACTIVE_LOW_USAGE_SHORT_LIFE:
                case REWARD_ACTIVE_LOW_USAGE_LONG_LIFE:
                case REWARD_ACTIVE_MED_HIGH_USAGE_SHORT_LIFE:
                case REWARD_ACTIVE_MED_HIGH_USAGE_LONG_LIFE:
                case REWARD_INACTIVE_LOW_USAGE_SHORT_LIFE:
                case REWARD_INACTIVE_LOW_USAGE_LONG_LIFE:
                case REWARD_INACTIVE_MED_HIGH_USAGE_SHORT_LIFE:
                case REWARD_INACTIVE_MED_HIGH_USAGE_LONG_LIFE:
                case CREDIT_PEOPLE_SEARCH:
                case CREDIT_EARN_JOINING:
                case CREDIT_EARN_REFER:
                case DAILY_CREDIT:
                    return R.drawable.ic_credit_small;
                case WEEKLY_COMPLIMENT_TP_REWARD:
                case WEEKLY_REFERRAL_TP_REWARD:
                    return R.drawable.ic_talking_point_small;
                case COMPLIMENT_GIVEN:
                    return R.drawable.ic_gift_box;
                case FAVORITE:
                    return R.drawable.favorited_you;
            }
        }
        return R.drawable.bell_1;
    }


    /**
     * Appends a null placeholder and sets the flag, so the last position binds as the progress
     * row. Each call appends another null, while hideLoadingFooter removes at most one.
     */
    public void showLoadingFooter() {
        this.loadingFooter = true;
        notifications.add(null);
        notifyDataSetChanged();
    }


    /**
     * Clears the footer flag, so every entry of the new list is bound as a notification.
     */
    public void setNotifications(List<Notification> notificationList) {
        loadingFooter = false;
        notifications = notificationList;
        notifyDataSetChanged();
    }


    /**
     * Clears the flag and removes the last entry only when it is the null placeholder, so calling
     * this with no footer shown keeps every item. On an empty list it does nothing at all, and
     * loadingFooter keeps its value.
     */
    public void hideLoadingFooter() {
        if (notifications.size() > 0) {
            loadingFooter = false;
            int pos = notifications.size() - 1;
            Notification item = notifications.get(pos);

            if (item == null) {
                notifications.remove(pos);
            }
            notifyDataSetChanged();
        }
    }


    /**
     * Hi5 and new-talk-buddy rows are the special types; for them the small bottom icon stays
     * hidden even when an image URL is present.
     */
    public boolean isSpecialType(int type) {
        NotificationType notificationType = NotificationType.fromCode(type);
        return notificationType != null && (notificationType == NotificationType.NEW_TALK_BUDDY || notificationType == NotificationType.HI5_RECEIVED);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return notifications == null ? 0 : notifications.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the progress row and type 0 a notification row; with 5 entries and
        // loadingFooter set, only position 4 is type 1. onCreateViewHolder and onBindViewHolder
        // use the same two codes.
        return position == notifications.size() - 1 && loadingFooter ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type is computed again from the current list and flag, and the holder is cast
        // to match it, so the list and flag must not change between creating and binding a holder.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 0: {
                final Notification notification = notifications.get(position);
                // A null entry reaching this branch, such as a placeholder while the flag is
                // clear, is left unbound.
                if (notification == null)
                    return;

                // Any exception while binding a row is reported to Crashlytics and printed, so one
                // bad row does not stop the list from drawing.
                try {
                    final NotificationViewHolder notificationHolder = (NotificationViewHolder) holder;
                    // When unseen, the message is wrapped in strong tags and parsed as HTML, so
                    // any markup in the message itself is also interpreted in that case.
                    notificationHolder.activityText.setText(notification.isSeen ? notification.getMessage() : Html.fromHtml("<strong>" + notification.getMessage() + "</strong>"));

                    // The bottom badge shows the type icon only when there is an image URL and the
                    // type is not special. Without a URL the avatar itself may show the type icon
                    // instead.
                    if (TextUtils.isEmpty(notification.getImageUrl()) || isSpecialType(notification.type)) {
                        notificationHolder.bottomImage.setVisibility(View.GONE);
                    } else {
                        notificationHolder.bottomImage.setVisibility(View.VISIBLE);
                        notificationHolder.bottomImage.setImageResource(getIconRes(notification.getType()));
                    }

                    // Avatar source in priority order: a non-zero sender id uses the profile
                    // loader with URL, gender and id; otherwise a non-empty URL is loaded
                    // directly; otherwise the getIconRes icon is shown. For example, userFrom 0
                    // with an empty URL shows the type icon.
                    if (notification.getUserFrom() != 0)
                        AppUtils.loadProfileImageDecoded(activity, notification.getImageUrl(), notification.getGender(), "" + notification.getUserFrom(), notificationHolder.userImage);
                    else if (!TextUtils.isEmpty(notification.getImageUrl()))
                        AppUtils.loadDecodedProfileImage(activity, notification.getImageUrl(), notificationHolder.userImage);
                    else
                        notificationHolder.userImage.setImageResource(getIconRes(notification.getType()));

                    // Concatenating with an empty string turns the getTimeAgo result into a
                    // String; by Java's rules a null result becomes the text "null".
                    String timeString = "" + AppUtils.getTimeAgo(notification.getCreatedAt());

                    notificationHolder.timeView.setText(notification.isSeen ? timeString : Html.fromHtml("<strong>" + timeString + "</strong>"));
                    // A new listener is set on every bind, so a recycled row always acts on the
                    // notification and holder it was last bound with.
                    notificationHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            handleNotificationClick(notification, notificationHolder);
                        }
                    });
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
                break;
            }
            case 1: {
                LoadMoreViewHolder vh = (LoadMoreViewHolder) holder;

                // The footer shows either the error layout with its text or the progress spinner,
                // chosen by showError.
                if (showError) {
                    vh.errorLayout.setVisibility(View.VISIBLE);
                    vh.progressBar.setVisibility(View.GONE);

                    vh.errorText.setText(errorMessage == null ? activity.getString(R.string.error_msg_unknown) : errorMessage);
                } else {
                    vh.errorLayout.setVisibility(View.GONE);
                    vh.progressBar.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type other than 0 or 1 leaves this null.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0: {
                View v2 = inflater.inflate(R.layout.item_notification, parent, false);
                viewHolder = new NotificationViewHolder(v2);
                break;
            }
            case 1: {
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadMoreViewHolder(v2);
                break;
            }
        }
        return viewHolder;
    }

    /**
     * Server type codes for notifications. The codes are not contiguous and the constants are not
     * in code order; for example NEW_TALK_BUDDY (76) is listed after COMPLIMENT_GIVEN (110). For
     * this reason fromCode searches every constant rather than indexing.
     */
    public enum NotificationType {
        TALK_REQUEST_REMINDER(1),
        MEMBERSHIP_APPROVED(2),
        MODERATOR_ADDED(3),
        TALK_REQUEST_RECEIVED(4),
        CALL_MISSED_TALK_REQUEST(5),
        CALL_MISSED_TALK_STATUS(6),
        CREDIT_EARN_JOINING(7),
        CREDIT_EARN_REFER(8),
        DAILY_CREDIT(9),
        FAVORITE(10),
        CREDIT_PEOPLE_SEARCH(11),
        INTRO_LIKED(22),
        OPINION_LIKED(23),
        INTRO_LISTEN_MILESTONE(24),
        OPINION_LISTEN_MILESTONE(25),
        COUNTER_OPINION_RECEIVED(32),
        TALENT_LIKED(39),

        RECOMMEND_USER_SECOND_DEGREE_FOLLOW(45),
        RECOMMEND_USER_SECOND_DEGREE_TALENT_LIKED(46),
        RECOMMEND_USER_SECOND_DEGREE_TALK_REQUEST_CREATED(47),
        RECOMMEND_USER_SECOND_DEGREE_CONVERSATION_HAPPENED(48),
        RECOMMEND_USER_SECOND_DEGREE_INTRO_LIKED(49),
        RECOMMEND_USER_SECOND_DEGREE_OPINION_LIKED(50),
        RECOMMEND_TOPIC_SECOND_DEGREE_VOICED_OPINION(51),
        RECOMMEND_TOPIC_SECOND_DEGREE_VOTED(52),

        REWARD_ACTIVE_LOW_USAGE_SHORT_LIFE(64),
        REWARD_ACTIVE_LOW_USAGE_LONG_LIFE(65),
        REWARD_ACTIVE_MED_HIGH_USAGE_SHORT_LIFE(66),
        REWARD_ACTIVE_MED_HIGH_USAGE_LONG_LIFE(67),
        REWARD_INACTIVE_LOW_USAGE_SHORT_LIFE(68),
        REWARD_INACTIVE_LOW_USAGE_LONG_LIFE(69),
        REWARD_INACTIVE_MED_HIGH_USAGE_SHORT_LIFE(70),
        REWARD_INACTIVE_MED_HIGH_USAGE_LONG_LIFE(71),
        WEEKLY_REFERRAL_TP_REWARD(81),
        WEEKLY_COMPLIMENT_TP_REWARD(109),
        COMPLIMENT_GIVEN(110),
        NEW_TALK_BUDDY(76),
        HI5_RECEIVED(78),

        USER_LIVE_ON_ALSANEX_FM(122),
        USER_JOINED_ALSANEX_FM(123);
        private int type;

        NotificationType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /**
         * Linear search over values() that returns null for an unmatched code; every caller here
         * treats null as "no special handling". The Integer argument is unboxed for the
         * comparison, so passing null throws NullPointerException.
         */
        public static NotificationType fromCode(Integer value) {
            NotificationType[] values = NotificationType.values();
            for (NotificationType v : values) {
                if (v.getType() == (value)) {
                    return v;
                }
            }
            return null;
        }
    }

    /**
     * Holds the row views looked up once from item_notification, so binding does not repeat the
     * findViewById calls.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        private TimeAgoTextView timeView;
        private FrameLayout userFrame;
        private LinearLayout shareLayout;
        private TextView activityText;
        private ImageView userImage;
        private ImageView badgeImage;
        private ImageView bottomImage;
        private RelativeLayout mainLayout;

        public NotificationViewHolder(View view) {
            super(view);
            timeView = (TimeAgoTextView) view.findViewById(R.id.txt_time);
            userFrame = (FrameLayout) view.findViewById(R.id.frame_user);
            shareLayout = (LinearLayout) view.findViewById(R.id.ll_share);
            activityText = (TextView) view.findViewById(R.id.txt_activity);
            userImage = (ImageView) view.findViewById(R.id.iv_user_noti);
            bottomImage = (ImageView) view.findViewById(R.id.iv_noti_bottom);
            badgeImage = (ImageView) view.findViewById(R.id.iv_badge);
            mainLayout = (RelativeLayout) view.findViewById(R.id.rl_main);
        }
    }

}
