/*
 * Shows an intro screen for one of several features, chosen by the INTRO_TYPE intent extra, and
 * then continues to that feature. onCreate inflates the layout and calls setupRecyclerView. That
 * runs the buildIntroItems switch, which records a per-type preference flag, picks nextIntent and
 * calls one build method. The build method sets the header texts and returns the rows for
 * TalkingBuddiesIntroAdapter. The continue card starts nextIntent when one was picked and always
 * finishes this activity. Views are fetched through findCachedView, which keeps each found view in
 * viewCache.
 */
package com.alsanex.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.adapter.TalkingBuddiesIntroAdapter;
import com.alsanex.dailypicks.DailyPickActivity;
import com.alsanex.dailypicks.enums.PickKind;
import com.alsanex.gson_models.talkbuddies.TalkingBuddiesIntroData;
import com.alsanex.helpers.WrapContentLinearLayoutManager;
import com.alsanex.util.AppConstants;
import com.alsanex.util.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TalkBuddiesIntroActivity extends AppCompatActivity {
    /**
     * Stays null unless buildIntroItems picks a destination; the continue card's click handler
     * reads it.
     */
    private Intent nextIntent;
    /**
     * Raw map from view id to View, created lazily on the first findCachedView call.
     */
    private HashMap viewCache;

    /**
     * Like the other build methods, this writes straight into the header TextViews, so it must run
     * after setContentView. It returns five rows, each holding a title, a text and a drawable id.
     */
    private final List<TalkingBuddiesIntroData> buildDailyPicksItems() {
        TextView txt_title = (TextView) findCachedView(R.id.txt_title);
        txt_title.setText("Daily Picks");
        TextView txt_desc = (TextView) findCachedView(R.id.txt_desc);
        txt_desc.setText("Top talkers of the day, picked just for you");
        List list = new ArrayList();
        list.add(new TalkingBuddiesIntroData("Listen", "Listen to voice intro", Integer.valueOf(R.drawable.ic_listen_intro)));
        list.add(new TalkingBuddiesIntroData("Hi", "Right swipe to send buddy request and follow.", Integer.valueOf(R.drawable.ic_hi_intro)));
        list.add(new TalkingBuddiesIntroData("Bye", "Left swipe if you don’t.", Integer.valueOf(R.drawable.ic_bye_intro)));
        list.add(new TalkingBuddiesIntroData("Hi5", "Top swipe if you are super interested in talking: 5X more chances of becoming a " +
                "talk buddy.", Integer.valueOf(R.drawable.ic_hi5_intro)));
        list.add(new TalkingBuddiesIntroData("Become Buddy", "If the other user also say Hi to you, you will become talk buddies and can" +
                " " +
                "talk to each other.", Integer.valueOf(R.drawable.ic_talk_buddy)));
        return list;
    }

    /**
     * Four rows: it shares Listen and Bye with daily picks, has its own Hi text, and ends with a
     * Talk Buddies row instead of Hi5 and Become Buddy.
     */
    private final List<TalkingBuddiesIntroData> buildHi5ReceivedItems() {
        TextView txt_title = (TextView) findCachedView(R.id.txt_title);
        txt_title.setText("Hi5 received");
        TextView txt_desc = (TextView) findCachedView(R.id.txt_desc);
        txt_desc.setText("Talkers who have top swiped you. If you right swipe you will become talk buddies");
        List list = new ArrayList();
        list.add(new TalkingBuddiesIntroData("Listen", "Listen to voice intro", Integer.valueOf(R.drawable.ic_listen_intro)));
        list.add(new TalkingBuddiesIntroData("Hi", "Right swipe if you like to become talk buddy.", Integer.valueOf(R.drawable.ic_hi_intro)));
        list.add(new TalkingBuddiesIntroData("Bye", "Left swipe if you don’t.", Integer.valueOf(R.drawable.ic_bye_intro)));
        list.add(new TalkingBuddiesIntroData("Talk Buddies", "Once you become talk buddies, you can call them as per their availability " +
                "or send message anytime.", Integer.valueOf(R.drawable.ic_talk_buddy)));
        return list;
    }

    /**
     * Five rows in the same order as daily picks, but opening with a Profile row and using a
     * different Hi text.
     */
    private final List<TalkingBuddiesIntroData> buildMyTalkCircleItems() {
        TextView txt_title = (TextView) findCachedView(R.id.txt_title);
        txt_title.setText("My Talk Circle");
        TextView txt_desc = (TextView) findCachedView(R.id.txt_desc);
        txt_desc.setText("Talkers you have talked to on Buddytalk. Why to create request or wait to get call back when you" +
                " " +
                "can make them buddies");
        List list = new ArrayList();
        list.add(new TalkingBuddiesIntroData("Profile", "Listen to voice intro and see mutual talks", Integer.valueOf(R.drawable
                .ic_profile_intro)));
        list.add(new TalkingBuddiesIntroData("Hi", "Right swipe if you like to become talk buddy.", Integer.valueOf(R.drawable.ic_hi_intro)));
        list.add(new TalkingBuddiesIntroData("Bye", "Left swipe if you don’t.", Integer.valueOf(R.drawable.ic_bye_intro)));
        list.add(new TalkingBuddiesIntroData("Hi5", "Top swipe if you are super interested in talking: 5X more chances of becoming a " +
                "talk buddy.", Integer.valueOf(R.drawable.ic_hi5_intro)));
        list.add(new TalkingBuddiesIntroData("Become Buddy", "If the other user also say Hi to you, you will become talk buddies and can" +
                " " +
                "talk to each other.", Integer.valueOf(R.drawable.ic_talk_buddy)));
        return list;
    }

    /**
     * Five rows that walk through the talk now call flow, from setting preferences through to
     * repeating.
     */
    private final List<TalkingBuddiesIntroData> buildTalkNowItems() {
        TextView txt_title = (TextView) findCachedView(R.id.txt_title);
        txt_title.setText("Talk now");
        TextView txt_desc = (TextView) findCachedView(R.id.txt_desc);
        txt_desc.setText("Get connected to a new person over a voice call within 5 seconds");
        // Only the talk now and smart connect intros make txt_sub_desc visible; the other intros
        // leave its visibility as the layout sets it.
        TextView txt_sub_desc = (TextView) findCachedView(R.id.txt_sub_desc);
        txt_sub_desc.setVisibility(View.VISIBLE);
        List list = new ArrayList();
        list.add(new TalkingBuddiesIntroData("Manage Preferences", "Set preferences around gender or countries of the user you wish to talk" +
                " to", Integer.valueOf(R.drawable.ic_settings_intro)));
        list.add(new TalkingBuddiesIntroData("Press Talk now", "We will start finding a conversation partner who is also open to talk now.", Integer
                .valueOf(R.drawable.ic_talk_now_intro)));
        list.add(new TalkingBuddiesIntroData("Call starts", "Be nice on the call. Bad behaviour impact your reputation and may lead to " +
                "blocking.", Integer.valueOf(R.drawable.ic_call_starts_intro)));
        list.add(new TalkingBuddiesIntroData("Send request to add as Buddy", "After the call, may chose to add the caller as Buddy. If the " +
                "other talker also say yes, you will become Talk Buddies.", Integer.valueOf(R.drawable.ic_add_buddy_intro)));
        list.add(new TalkingBuddiesIntroData("Repeat", "Press stop if you don’t wish to continue talking. Else, you will get connected again " +
                "with a new talker.", Integer.valueOf(R.drawable.ic_repeat_intro)));
        return list;
    }

    /**
     * Five rows covering the buddy list, calling, receiving calls, messaging and removing a buddy,
     * with no swipe steps.
     */
    private final List<TalkingBuddiesIntroData> buildTalkBuddiesItems() {
        TextView txt_title = (TextView) findCachedView(R.id.txt_title);
        txt_title.setText("Talk Buddies");
        TextView txt_desc = (TextView) findCachedView(R.id.txt_desc);
        txt_desc.setText("Users who are mutually interested in talking to each other");
        List list = new ArrayList();
        list.add(new TalkingBuddiesIntroData("Talk buddies", "See the list of your talk buddies", Integer.valueOf(R.drawable.ic_talk_buddy_intro
        )));
        list.add(new TalkingBuddiesIntroData("Call your buddies", "Based upon their availability set on the app", Integer.valueOf(
                R.drawable.ic_call_starts_intro)));
        list.add(new TalkingBuddiesIntroData("Receive calls", "Manage your availability when you are open to receive calls", Integer.valueOf
                (R.drawable.ic_call_receive_intro)));
        list.add(new TalkingBuddiesIntroData("Message them", "You can message each other anytime", Integer.valueOf(R.drawable.ic_message_intro)));
        list.add(new TalkingBuddiesIntroData("Remove Buddy", "Remove buddy if you don’t wish to stay in touch", Integer.valueOf(R.drawable.ic_unbuddy_intro)));
        return list;
    }

    private final List<TalkingBuddiesIntroData> buildSmartConnectItems() {
        TextView txt_title = (TextView) findCachedView(R.id.txt_title);
        txt_title.setText("Smart Connect");
        TextView txt_desc = (TextView) findCachedView(R.id.txt_desc);
        txt_desc.setText("Sit back while we connect you with\nan available buddy");
        // All three lookups of txt_sub_desc return the same cached TextView, so the text,
        // visibility and colour all apply to one view.
        TextView txt_sub_desc = (TextView) findCachedView(R.id.txt_sub_desc);
        txt_sub_desc.setText("Get connected within 2 minutes");
        TextView txt_sub_desc2 = (TextView) findCachedView(R.id.txt_sub_desc);
        txt_sub_desc2.setVisibility(View.VISIBLE);
        TextView txt_sub_desc3 = (TextView) findCachedView(R.id.txt_sub_desc);
        // Color.parseColor turns the hex string into an ARGB int; the compliments intro applies
        // the same colour.
        txt_sub_desc3.setTextColor(Color.parseColor("#35da68"));
        List list = new ArrayList();
        list.add(new TalkingBuddiesIntroData("Smart find", "We smartly find buddies to call", Integer.valueOf(R.drawable.ic_intro_smart_find)));
        list.add(new TalkingBuddiesIntroData("Connect", "Sit back while we try to call your buddies and connect", Integer.valueOf(R.drawable
                .ic_intro_connect)));
        list.add(new TalkingBuddiesIntroData("Be on the app", "For Smart Connect to work you will have to be on the app", Integer.valueOf(R
                .drawable.ic_intro_be_on_app)));
        list.add(new TalkingBuddiesIntroData("Stop anytime", "If you don’t want to connect, stop anytime", Integer.valueOf(R.drawable
                .ic_intro_stop_anytime)));
        return list;
    }

    /**
     * Three rows, each of whose texts ends with a newline; txt_sub_desc is recoloured here but its
     * visibility is not changed.
     */
    private final List<TalkingBuddiesIntroData> buildComplimentsItems() {
        TextView txt_title = (TextView) findCachedView(R.id.txt_title);
        txt_title.setText("Introducing Compliments");
        TextView txt_desc = (TextView) findCachedView(R.id.txt_desc);
        txt_desc.setText("A Performer lives and dies by the appreciation of their audience! Shower them with your admiration.");
        TextView txt_sub_desc3 = (TextView) findCachedView(R.id.txt_sub_desc);
        txt_sub_desc3.setTextColor(Color.parseColor("#35da68"));

        List list = new ArrayList();
        list.add(new TalkingBuddiesIntroData("Appreciate", "Show your appreciation for the talent, by giving a compliment!\n", Integer.valueOf(R
                .drawable.ic_hi5_intro)));
        list.add(new TalkingBuddiesIntroData("Get Noticed", "Creators and listeners see the compliments given whenever talent is played!\n",
                Integer.valueOf(R.drawable.ic_intro_connect)));
        list.add(new TalkingBuddiesIntroData("Be a Fan", "Become a ‘Fan’ of the creator by giving more compliments.\n", Integer.valueOf(R
                .drawable.ic_talk_buddy_intro)));
        return list;
    }

    /**
     * Building the items also decides nextIntent as a side effect, so this must run before the
     * continue card can be tapped.
     */
    private final void setupRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new WrapContentLinearLayoutManager(AlsaNex.getAppContext());
        ((RecyclerView) this.findCachedView(R.id.rv_talking_buddies_intro)).setHasFixedSize(true);
        ((RecyclerView) this.findCachedView(R.id.rv_talking_buddies_intro)).setNestedScrollingEnabled(false);
        ((RecyclerView) findCachedView(R.id.rv_talking_buddies_intro)).setLayoutManager(layoutManager);
        // buildIntroItems runs here, after setContentView, because it fills the header TextViews
        // as well as returning the rows.
        RecyclerView.Adapter adapter = new TalkingBuddiesIntroAdapter(this, this.buildIntroItems());
        ((RecyclerView) this.findCachedView(R.id.rv_talking_buddies_intro)).setAdapter(adapter);
        ((RecyclerView) this.findCachedView(R.id.rv_talking_buddies_intro)).setFocusable(false);
    }

    /**
     * Maps INTRO_TYPE to its intro. Codes 1 to 8 each store true under their own preference key
     * and call one build method. A missing extra gives -1, which, like any other unknown code,
     * yields an empty list and leaves nextIntent null, so continue just closes the screen.
     */
    private final List<TalkingBuddiesIntroData> buildIntroItems() {
        int introType = this.getIntent().getIntExtra("INTRO_TYPE", -1);
        List items;
        Boolean pref;
        Intent intent;
        switch (introType) {
            case 1:
                pref = true;
                AppPreferences.setBooleanPref("INTRO_TYPE_TALK_NOW", pref);
                intent = new Intent(this, ConnectingActivity.class);
                Intent currentIntent = this.getIntent();
                // Copies every extra of the launching intent onto the next one, so the destination
                // receives the same inputs.
                this.nextIntent = intent.putExtras(currentIntent.getExtras());
                items = this.buildTalkNowItems();
                break;
            case 2:
                pref = true;
                AppPreferences.setBooleanPref("INTRO_TYPE_MTC", pref);
                intent = new Intent(this, MTCUserSuggestionActivity.class);
                currentIntent = this.getIntent();
                this.nextIntent = intent.putExtras(currentIntent.getExtras());
                items = this.buildMyTalkCircleItems();
                break;
            case 3:
                pref = true;
                AppPreferences.setBooleanPref("INTRO_TYPE_HI5", pref);
                intent = new Intent(this, DailyPickActivity.class);
                currentIntent = this.getIntent();
                // Cases 3 and 4 both open DailyPickActivity; only this path adds BUDDY_SOURCE with
                // the HI5_RECEIVED status.
                this.nextIntent = intent.putExtras(currentIntent.getExtras()).putExtra("BUDDY_SOURCE", PickKind.HI5_RECEIVED.getStatus());
                items = this.buildHi5ReceivedItems();
                break;
            case 4:
                pref = true;
                AppPreferences.setBooleanPref("INTRO_TYPE_DAILY_PICKS", pref);
                intent = new Intent(this, DailyPickActivity.class);
                currentIntent = this.getIntent();
                this.nextIntent = intent.putExtras(currentIntent.getExtras());
                items = this.buildDailyPicksItems();
                break;
            case 5:
                pref = true;
                AppPreferences.setBooleanPref("INTRO_TYPE_TALK_BUDDIES", pref);
                // Talk buddies, and compliments in case 8, set no destination, so continue only
                // finishes this screen.
                this.nextIntent = null;
                items = this.buildTalkBuddiesItems();
                break;
            case 6:
                pref = true;
                AppPreferences.setBooleanPref("INTRO_TYPE_TALK_NOW_FILTER", pref);
                // When IS_KNOW_MORE is true, no destination is set and continue just closes the
                // intro. Otherwise continue leads to TalkNowFiltersActivity, with no extras copied
                // from the current intent.
                boolean isKnowMore = this.getIntent().getBooleanExtra("IS_KNOW_MORE", false);
                if (!isKnowMore) {
                    this.nextIntent = new Intent(this, TalkNowFiltersActivity.class);
                }

                items = this.buildTalkNowFiltersItems();
                break;
            case 7:
                pref = true;
                AppPreferences.setBooleanPref("INTRO_TYPE_SMART_CONNECT", pref);
                intent = new Intent(this, MainActivity.class);
                // Opens MainActivity on the talk buddies screen with IS_SMART_CONNECT set.
                // FLAG_ACTIVITY_NEW_TASK together with FLAG_ACTIVITY_CLEAR_TASK clears the
                // existing task, so MainActivity becomes its root.
                this.nextIntent = intent.putExtra("SCREEN_TYPE", AppConstants.ScreenCode.TALK_BUDDIES_SCREEN.getScreenCode()).putExtra("IS_SMART_CONNECT", true).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                items = this.buildSmartConnectItems();
                break;
            case 8:
                pref = true;
                AppPreferences.setBooleanPref("INTRO_TYPE_TALENT_COMPLIMENTS", pref);
                this.nextIntent = null;
                items = this.buildComplimentsItems();
                break;
            default:
                items = CollectionsKt.emptyList();
        }

        return items;
    }

    /**
     * Null for types 5 and 8, for unknown types and for know-more filter intros.
     */
    public final Intent getNextIntent() {
        return this.nextIntent;
    }

    /**
     * Returns a view by id, looking it up once and reusing it afterwards. A null result is also
     * stored, but a stored null reads as a miss, so a missing view is searched for again on each
     * call. Before setContentView, every lookup returns null.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Four rows: one each for the gender, level and region filters, plus one for choosing a plan.
     */
    public final List<TalkingBuddiesIntroData> buildTalkNowFiltersItems() {
        TextView txt_title = (TextView) this.findCachedView(R.id.txt_title);
        txt_title.setText("Talk Now Filters");
        TextView txt_desc = (TextView) this.findCachedView(R.id.txt_desc);
        txt_desc.setText("Apply filters around gender, level or region and talk now");
        List list = new ArrayList();
        list.add(new TalkingBuddiesIntroData("Gender", "Choose male or female gender", Integer.valueOf(R.drawable.ic_gender_filter)));
        list.add(new TalkingBuddiesIntroData("Level", "Choose to talk to Level 3 & above", Integer.valueOf(R.drawable.ic_level_filter)));
        list.add(new TalkingBuddiesIntroData("Region", "Choose the region you want to talk in", Integer.valueOf(R.drawable.ic_country_filter)));
        list.add(new TalkingBuddiesIntroData("Choose Plan", "Pick the plan that best suits you", Integer.valueOf(R.drawable.ic_choose_plan)));
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_talk_buddies_intro);
        // setupRecyclerView runs before the listener is attached and is the only place nextIntent
        // is assigned.
        this.setupRecyclerView();
        ((CardView) this.findCachedView(R.id.card_continue)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // A null nextIntent skips navigation, and finish runs either way, so continue
                // always removes this screen.
                if (TalkBuddiesIntroActivity.this.getNextIntent() != null) {
                    TalkBuddiesIntroActivity activity = TalkBuddiesIntroActivity.this;
                    activity.startActivity(activity.getNextIntent());
                }

                TalkBuddiesIntroActivity.this.finish();
            }
        });
    }
}
