/*
 * Shows a paginated feed of talent audio posts, either one user's own talents or a public feed
 * filtered by category tab, language list and sort order, and links that feed to a media-browser
 * audio service. Tab selection, the sort menu, language results, pull-to-refresh, scroll paging
 * and the "checkLoadMore" bus event all reset or advance pageNumber and then call loadFeeds. Its
 * callback passes each page to showFeeds, which adds it to the shared feeds list, rebuilds the
 * playlist and creates or updates the adapter. Playback changes arrive through the
 * MediaBrowserCallback methods and two broadcast receivers, which keep the snack bar and any
 * visible play dialog in step. The audio controller lives from onStart to onStop, the receivers
 * from onResume to onPause, and the EventBus registration from onCreateView to onDestroyView.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.tabs.TabLayout;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.AddTalentLanguageActivity;
import com.alsanex.activities.BaseActivity;
import com.alsanex.activities.SelectLanguageActivity;
import com.alsanex.activities.TalentsActivity;
import com.alsanex.adapter.TalentFeedAdapter;
import com.alsanex.audioplayer.AudioPlaylistProvider;
import com.alsanex.audioplayer.browser.MediaBrowserCallback;
import com.alsanex.audioplayer.browser.MediaBrowserHelper;
import com.alsanex.audioplayer.events.PlayEvent;
import com.alsanex.audioplayer.services.MediaService;
import com.alsanex.events.AnalyticsEvent;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.hottopic.AudioDetails;
import com.alsanex.gson_models.language.Language;
import com.alsanex.gson_models.talent.Category;
import com.alsanex.gson_models.talent.ResponseTalents;
import com.alsanex.gson_models.talent.TalentFeed;
import com.alsanex.helpers.AudioDetailsListener;
import com.alsanex.helpers.BottomPaginationListener;
import com.alsanex.helpers.RowSwipeTouchListener;
import com.alsanex.helpers.WrapContentLinearLayoutManager;
import com.alsanex.helpers.api.TalentHelper;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.storage.CacheDatabase;
import com.alsanex.talent.talent_snack_bar.TalentPlaySnackBar;
import com.alsanex.talent.ui.TalentFilterActivity;
import com.alsanex.textstyle.RegularTextView;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class TalentFeedsFragment extends DefaultFragment implements MediaBrowserCallback {
    /**
     * View bindings are filled by ButterKnife.bind in onCreateView and stay null before it, so no
     * view may be touched earlier in the lifecycle.
     */
    @BindView(R.id.rv_talent_feed)
    RecyclerView rvTalentFeed;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.txt_no_result)
    TextView txtNoResult;
    @BindView(R.id.txt_languages)
    TextView txtLanguages;
    @BindView(R.id.txt_talent_count)
    TextView txtTalentCount;
    @BindView(R.id.swipeRefreshLayout)
    SwipyRefreshLayout swipeRefreshLayout;

    @BindView(R.id.ll_languages)
    LinearLayout llLanguages;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.dotCardView)
    CardView dotCardView;
    @BindView(R.id.btn_add_talent)
    Button btnAddTalent;

    @BindView(R.id.txt_filter)
    RegularTextView txtFilter;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.ctv_talent_filter)
    TextView checkedTextViewTalentFilter;


    /**
     * Created lazily by the first showFeeds call, so every use before the first page arrives is
     * null-checked.
     */
    private TalentFeedAdapter adapter;
    private Activity activity;
    /**
     * Set only by the first newInstance. onCreateView seeds feeds with it, and showFeeds opens its
     * play dialog one second after a page is shown, then nulls it so the dialog opens once.
     */
    private TalentFeed feedToOpen;
    private String searchKeyword = "";


    //pagination
    private int feedType = 2; //1 - following, 2 - featured, 3 - category tabs
    /**
     * isLoading is set by loadNextPage and cleared in onFinish, on the offline path and in
     * resetFeeds; noMorePages is set when a page returns fewer than ten items and cleared only by
     * resetFeeds.
     */
    private boolean isLoading = false, noMorePages = false;
    /**
     * Zero-based page sent to the API. loadNextPage increments it before requesting, and loadFeeds
     * steps it back on failure or offline so the same page is asked for again.
     */
    private int pageNumber = 0;
    /**
     * API sort key: "createdAt", "likeCount" or "listenCount" from the sort menu, or the value
     * from the arguments or an activity result.
     */
    private String sortBy = "createdAt";
    private boolean fromMyTalent;
    private CacheDatabase cacheDb;
    private List<Language> languages;

    /**
     * Server categories with "Featured" and "Following" inserted at indexes 0 and 1, so list index
     * equals tab position.
     */
    private List<Category> categories;
    /**
     * Category id for the selected tab; "" for the first two tabs and still null before any tab is
     * selected.
     */
    private String categoryId;
    /**
     * Play-dialog position minus one, captured in onEventOfLoadMore before a page loads and
     * written back by showFeeds after the list grows.
     */
    int lastPosition;

    /**
     * Ids of every selected language joined with ", "; "" means no language filter.
     */
    String languageIds = "";
    private MediaBrowserHelper audioController;
    PlayAudioDialogFragment playAudioDialog;

    private SeekBarReceiver seekBarReceiver;
    private MediaChangeReceiver mediaChangeReceiver;
    /**
     * The latest values from the media browser callbacks, exposed through the getters below.
     */
    private MediaMetadataCompat metadata;
    private PlaybackStateCompat playbackState;
    private MediaControllerCompat mediaController;


    /**
     * Set once by either receiver the first time they re-show an existing snack bar; after that
     * only their other branches run.
     */
    private boolean snackBarShown = false;


    /**
     * Fragment that opens the given feed in the play dialog once loaded. It leaves
     * "isFromMyTalent" unset, so the public feed with tabs is shown, and "extra_user_id" unset, so
     * showFeeds compares "" with the current user id.
     */
    public static TalentFeedsFragment newInstance(TalentFeed feed, String screenName) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_TALENT_FEED", feed);
        bundle.putString("extra_name", screenName);
        TalentFeedsFragment frag = new TalentFeedsFragment();
        frag.setArguments(bundle);

        return frag;
    }

    /**
     * Fragment for one user's talents when fromMyTalent is true: tabs and top bar hidden, refresh
     * disabled, sortBy taken from the argument. The user id is sent to the API and compared with
     * the logged-in user to enable swipe actions.
     */
    public static TalentFeedsFragment newInstance(boolean fromMyTalent, String userId, String screenName, String sortBy) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromMyTalent", fromMyTalent);
        bundle.putString("extra_user_id", userId);
        bundle.putString("extra_name", screenName);
        bundle.putString("EXTRA_SORT_BY", sortBy);

        TalentFeedsFragment frag = new TalentFeedsFragment();
        frag.setArguments(bundle);

        return frag;
    }

    /**
     * Scroll listener for bottom-of-list paging. While the adapter's audio dialog is on screen,
     * onLoadMore does nothing; in that state only onEventOfLoadMore calls loadNextPage.
     */
    private BottomPaginationListener createScrollListener(LinearLayoutManager linearLayoutManager) {
        return new BottomPaginationListener(linearLayoutManager) {
            @Override
            protected void onLoadMore() {
                if (adapter != null && adapter.getAudioDialog() != null) {
                    if (adapter.getAudioDialog().isAdded() && adapter.getAudioDialog().isVisible()) {
                        return;
                    }
                }
                loadNextPage();
            }

            @Override
            public boolean isLoading() {

                return noMorePages;
            }

            @Override
            public boolean isLastPage() {
                return isLoading;
            }
        };
    }

    /**
     * Maps a tab title back to a server category id by case-insensitive name match. A tab "Dance"
     * matching a category named "dance" whose getCategory is 7 returns "7"; Featured, Following
     * and unmatched titles return "".
     */
    private String getCategoryId(String name) {
        if (name.equalsIgnoreCase("Featured") || name.equalsIgnoreCase("Following"))
            return "";
        if (categories != null && !categories.isEmpty())
            for (Category category : categories) {
                if (category.getName().equalsIgnoreCase(name))
                    return "" + category.getCategory();
            }
        return "";
    }

    /**
     * Builds one custom checked tab per category with only the first checked, then attaches the
     * selection listener. A null response or null category list leaves the tab bar empty.
     */
    private void setupTabs(ResponseTalents responseTalents) {
        if (responseTalents == null || responseTalents.getCategories() == null)
            return;
        // The two synthetic entries are inserted into the response's own list, which also becomes
        // the categories field.
        categories = responseTalents.getCategories();
        categories.add(0, new Category("Featured"));
        categories.add(1, new Category("Following"));

        for (int i = 0; i < categories.size(); i++) {
            View view = LayoutInflater.from(activity).inflate(R.layout.view_tab_talent, null);
            CheckedTextView title = (CheckedTextView) view.findViewById(R.id.checkedTextView);
            title.setText(categories.get(i).getName());
            title.setChecked(i == 0);
            tabLayout.addTab(tabLayout.newTab());
            tabLayout.getTabAt(i).setCustomView(title);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab restarts paging from page 0; resetFeeds already swaps in a fresh
                // empty list, so the clear below acts on that new list.
                resetFeeds();
                if (feeds != null) {
                    feeds.clear();
                }

                CheckedTextView title = (CheckedTextView) tab.getCustomView().findViewById(R.id.checkedTextView);
                categoryId = getCategoryId(title.getText().toString());
                ((CheckedTextView) tab.getCustomView().findViewById(R.id.checkedTextView)).setChecked(true);
                // Position mapping relies on Featured at 0 and Following at 1 from the inserts
                // above; both clear categoryId so only real categories send an id.
                if (tab.getPosition() > 1) {
                    feedType = 3;
                } else if (tab.getPosition() == 1) {
                    feedType = 1;
                    categoryId = "";

                } else if (tab.getPosition() == 0) {
                    feedType = 2;
                    categoryId = "";
                }

                progressBar.setVisibility(View.VISIBLE);

                loadFeeds(0, categoryId, !TextUtils.isEmpty(languageIds) ?
                        languageIds : "");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                resetFeeds();
                ((CheckedTextView) tab.getCustomView().findViewById(R.id.checkedTextView)).setChecked(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * When the accumulated list is empty the incoming page becomes it (same list object);
     * otherwise the page is appended. A null page counts as an empty one, which after a reset
     * shows the empty state.
     */
    private void showFeeds(List<TalentFeed> feeds) {
        try {
            if (feeds == null)
                feeds = new ArrayList<>();

            if (this.feeds.isEmpty()) {
                this.feeds = feeds;
            } else {
                if (feeds != null && feeds.size() > 0)
                    this.feeds.addAll(feeds);
            }


            // The playlist is rebuilt from the full accumulated list, not just the new page;
            // showPlayDialog later looks items up through the provider's feed index map into
            // feeds.
            AudioPlaylistProvider.getInstance().setMediaItems(AudioPlaylistProvider.getInstance().buildMetadataList(this.feeds));
            audioController.setAutoPlay(false);

            // Writes back the position captured by onEventOfLoadMore into whichever play dialog is
            // visible, so it points to the same item after the list grows.
            try {
                if (adapter != null && adapter.getAudioDialog() != null) {
                    if (adapter.getAudioDialog().isVisible()) {
                        adapter.getAudioDialog().setPosition(lastPosition);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (playAudioDialog != null && playAudioDialog.isVisible()) {
                    playAudioDialog.setPosition(lastPosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The first shown page creates the adapter, layout manager and paging scroll listener;
            // later pages only hand the list to setFeeds.
            if (adapter == null) {


                rvTalentFeed.setHasFixedSize(true);

                adapter = new TalentFeedAdapter(activity, this.feeds, getArguments().getString("extra_name"));
                rvTalentFeed.setAdapter(adapter);

                WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(AlsaNex.getAppContext());
                rvTalentFeed.setLayoutManager(linearLayoutManager);
                rvTalentFeed.addOnScrollListener(createScrollListener(linearLayoutManager));

                // Swipe edit and show/hide actions are added only when the "extra_user_id"
                // argument equals the logged-in user id, ignoring case.
                if (getArguments() != null) {
                    String userId = getArguments().getString("extra_user_id", "");
                    if (userId.equalsIgnoreCase(AppPreferences.getUserId())) {
                        setupItemTouchListener();
                    }
                }
            } else {
                adapter.setFeeds(this.feeds);
            }

            // Swaps the list for the "no result" text whenever the accumulated list is empty.
            if (this.feeds.isEmpty()) {
                txtNoResult.setVisibility(View.VISIBLE);
                rvTalentFeed.setVisibility(View.GONE);
            } else {
                txtNoResult.setVisibility(View.GONE);
                rvTalentFeed.setVisibility(View.VISIBLE);
            }

            // Posted on every call, but the first run nulls feedToOpen, so the play dialog for the
            // passed feed opens only once.
            txtNoResult.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (feedToOpen != null) {
                        showPlayDialog(feedToOpen.getId() + "");
                    }
                    feedToOpen = null;
                }
            }, 1000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Rebinds the snack bar's click to open the play dialog for mediaId. If getContentView returns
     * null, the resulting exception is caught and printed, and no click is bound.
     */
    private void setSnackBarAction(String mediaId) {
        try {
            TalentPlaySnackBar.Companion.getContentView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPlayDialog(mediaId);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates and shows a play dialog. Its details callback shows the snack bar for the provider's
     * current item only when hosted in TalentsActivity and that activity's feeds fragment already
     * has metadata.
     */
    private void showPlayDialog(String mediaId) {


        playAudioDialog = PlayAudioDialogFragment.newInstance(new AudioDetailsListener() {
            @Override
            public void onAudioDetails(AudioDetails audioDetails) {
                if (activity instanceof TalentsActivity) {
                    if (((TalentsActivity) activity).getFeedsFragment().getMetadata() != null) {

                        TalentPlaySnackBar.Companion.show(activity.findViewById(R.id.coordinator),
                                AudioPlaylistProvider.getInstance().getCurrentMetadata().getDescription()).show();

                        setSnackBarAction(AudioPlaylistProvider.getInstance().getCurrentMetadata().getDescription().getMediaId());
                    }
                }
            }
        });

        // If the transaction throws IllegalStateException, it is printed and the dialog is not
        // added, but the code below still runs.
        try {
            FragmentTransaction transaction=((BaseActivity) activity).getSupportFragmentManager().beginTransaction();
            transaction.add(playAudioDialog, "playDialog");
            transaction.commit();
        }catch (IllegalStateException e) {
            e.printStackTrace();
        }

        // The dialog gets the feed list and start index only when mediaId is in the provider's
        // index map; otherwise it is added without a list.
        if (AudioPlaylistProvider.getInstance().getFeedIndexMap().containsKey(mediaId)) {
            playAudioDialog.setTalentFeedList(feeds, AudioPlaylistProvider.getInstance().getFeedIndexMap().get(mediaId),
                    getArguments().getString("extra_name"));
        }
    }

    /**
     * Sort popup on txtFilter. Any title other than "Latest" and "Most Liked" maps to
     * "listenCount"; each choice resets paging, logs the key and reloads page 0 with the current
     * category and languages.
     */
    private void setupSortMenu() {
        try {
            PopupMenu popupMenu = new PopupMenu(activity, txtFilter);
            ArrayList<String> menus = new ArrayList<>();
            menus.add("Latest");
            menus.add("Most Liked");
            menus.add("Most Played");

            for (String menu : menus) {
                popupMenu.getMenu().add(menu);
            }

            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    try {
                        String sortingOrder = item.getTitle().toString();
                        txtFilter.setText(sortingOrder);
                        if (sortingOrder.equalsIgnoreCase("Latest")) {
                            sortBy = "createdAt";
                        } else if (sortingOrder.equalsIgnoreCase("Most Liked")) {
                            sortBy = "likeCount";
                        } else {
                            sortBy = "listenCount";
                        }

                        resetFeeds();
                        Bundle bundle = new Bundle();
                        bundle.putString("selection", sortBy);
                        AnalyticsHelper.logEvent(getContext(), AnalyticsEvent.Talent_Sort_Selection.toString(), bundle);
                        loadFeeds(0, categoryId, TextUtils.isEmpty(languageIds) ? "" : languageIds);
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                        e.printStackTrace();
                    }

                    return false;
                }
            });

            txtFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsHelper.logEvent(getContext(), AnalyticsEvent.Talent_Sort.toString(), null);
                    popupMenu.show();
                }
            });
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }


    }


    private void refreshAdapter() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    private List<TalentFeed> feeds = new ArrayList<>();

    /**
     * Rebuilds the language list, the summary text and languageIds from the cache. Unless the "all
     * languages" flag is set, saved proficiency languages are appended, with a fixed English entry
     * added first when the cached list is empty.
     */
    private void loadLanguageFilter() {
        languages = cacheDb.getArray("talent_languages", Language[].class);
        languageIds = "";
        sortBy = AppPreferences.getString(activity, "talent_languages", "createdAt");

        if (!sortBy.equalsIgnoreCase("createdAt")) {
            dotCardView.setVisibility(View.VISIBLE);
        }


        if (!AppPreferences.getBoolean(activity, "IS_TALENT_LANGUAGE_SELECTED_ALL", false)) {
            List<Language> languageList = cacheDb.getArray("SAVED_LANGUAGE_PROFICIENCY", Language[].class);
            if (languages.size() == 0) {
                Language english = new Language("29", "English");
                languages.add(english);
            }
            languages.addAll(languageList);
        }

        // Summary shows the first two names, then " and N" at the third item with N = size - 2,
        // and skips the rest. Languages A, B, C, D give "A, B and 2"; an empty list gives "All".
        String strLanguages = "";
        if (languages != null && languages.size() > 0) {
            dotCardView.setVisibility(View.VISIBLE);
            int index = 0;
            boolean remain = false;
            for (Language language : languages) {
                index++;
                if (index == 3) {
                    strLanguages += " and " + (languages.size() - 2);
                    remain = true;
                } else if (!remain) {
                    if (TextUtils.isEmpty(strLanguages))
                        strLanguages = language.getLanguage();
                    else
                        strLanguages += ", " + language.getLanguage();
                }
                // Ids are collected from every language, not only the displayed ones. Ids 3, 5, 8
                // give "3, 5, 8".
                languageIds = TextUtils.isEmpty(languageIds) ? language.getLanguageId() : (languageIds + ", " + language.getLanguageId());
            }
        } else {
            // With no languages, the filter dot is hidden only if the sort is the default
            // "createdAt".
            if (sortBy.equalsIgnoreCase("createdAt"))
                dotCardView.setVisibility(View.GONE);

            strLanguages = "All";
        }

        txtLanguages.setText(strLanguages);

    }

    /**
     * Advances to the next page and requests it; the logged count assumes ten items per page, so
     * page 2 logs 20. Own-talent feeds request without category or language.
     */
    private void loadNextPage() {
        isLoading = true;
        pageNumber++;
        Bundle bundle = new Bundle();
        bundle.putInt("count", (10 * pageNumber));

        AnalyticsHelper.logEvent(activity, AnalyticsEvent.Talent_Load_Count.toString(), bundle);

        try {
            if (fromMyTalent)
                loadFeeds(pageNumber, null, null);
            else {
                loadFeeds(pageNumber, categoryId, TextUtils.isEmpty(languageIds) ?
                        "" : languageIds);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

    }

    /**
     * Returns paging to page 0 and gives feeds a new empty list; callers then load page 0, and
     * showFeeds replaces the empty list with that page.
     */
    private void resetFeeds() {
        isLoading = false;
        noMorePages = false;
        pageNumber = 0;
        feeds = new ArrayList<>();
        if (adapter != null)
            adapter.hideLoadingFooter();


        refreshAdapter();
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Registered in onResume and unregistered in onPause; a new receiver instance is made on each
     * resume.
     */
    private void registerMediaChangeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getString(R.string.broadcast_update_ui));
        mediaChangeReceiver = new MediaChangeReceiver();
        activity.registerReceiver(mediaChangeReceiver, intentFilter);
    }

    private void registerSeekBarReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getString(R.string.broadcast_seekbar_update));
        seekBarReceiver = new SeekBarReceiver();
        activity.registerReceiver(seekBarReceiver, intentFilter);
    }

    /**
     * Swipe row actions on the user's own talents. Edit opens the adapter's edit dialog, and
     * show/hide passes true when the item's status is 0. The position indexes feeds directly, so
     * feeds must match adapter order.
     */
    private void setupItemTouchListener() {
        RowSwipeTouchListener touchListener = new RowSwipeTouchListener(activity, rvTalentFeed);
        touchListener
                .setSwipeStateListener(new RowSwipeTouchListener.SwipeStateListener() {

                    @Override
                    public void onRowClosed(int position) {

                    }

                    @Override
                    public void onRowChanged(int newState, int position) {

                    }
                })

                        // specify which buttons we will use
                .setButtonIds(R.id.txt_edit, R.id.txt_show_hide)

                        // foreground and background rows of a swipeable item
                .setSwipeable(R.id.rowFG, R.id.rowBG, new RowSwipeTouchListener.SwipeActionListener() {
                    @Override
                    public void onAction(int actionId, int position) {
                        switch (actionId) {
                            case R.id.txt_edit:

                                adapter.showEditDialog(feeds.get(position));

                                break;
                            case R.id.txt_show_hide:

                                adapter.updateStatus(feeds.get(position).getId(), feeds.get(position).getStatus() == 0, position);

                                break;
                        }
                    }
                });

        rvTalentFeed.addOnItemTouchListener(touchListener);
    }


    /**
     * Fetches categories for the public feed only; tabs are built when the callback delivers them.
     */
    public void loadCategories() {

        new TalentHelper().fetchCategories(activity, new TalentHelper.CategoriesCallback() {
            @Override
            public void onCategories(ResponseTalents responseTalent) {
                setupTabs(responseTalent);
            }
        });
    }

    /**
     * Single network entry for every page load. Offline, it clears isLoading, steps pageNumber
     * back if this call is for the page just advanced to (loadNextPage moved 2 to 3, so it returns
     * to 2), hides spinners, shows a dialog and sends no request.
     */
    public void loadFeeds(final int pageNumber, String category, String language) {

        if (!AppUtils.isNetworkAvailable()) {
            isLoading = false;
            if (pageNumber > 0 && pageNumber == this.pageNumber)
                this.pageNumber--;
            progressBar.setVisibility(View.GONE);
            if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(false);
            AppUtils.showOkDialog(getString(R.string.error_internet), activity);
            return;
        }


        Call<ResponseMain<ResponseTalents>> call = null;
        // The own-talent request sends the user id argument, page and sortBy only; the public
        // request adds category, language and feedType.
        if (fromMyTalent) {
            call = ApiClient.createApi().getUserTalentFeeds(AppPreferences.getUserIdInt(),
                    getArguments().getString("extra_user_id"),
                    pageNumber, sortBy);
        } else {
            call = ApiClient.createApi().
                    getTalentFeeds(AppPreferences.getUserIdInt(),
                            pageNumber,
                            category, language, sortBy, feedType);

        }

        call.enqueue(new ApiCallback<ResponseMain<ResponseTalents>>(activity) {
            @Override
            public void onStart() {
            }

            // Clears the spinner, loading flag, footer and refresh indicator for each finished
            // request.
            @Override
            public void onFinish() {
                progressBar.setVisibility(View.GONE);
                isLoading = false;
                if (adapter != null)
                    adapter.hideLoadingFooter();

                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);
            }

            // A null response, body or data changes nothing. Otherwise the page is shown, then a
            // page of fewer than ten items (7, say) or none ends paging, while a full page of 10
            // shows the loading footer.
            @Override
            public void onSuccess(Response<ResponseMain<ResponseTalents>> response) {
                if (response != null && response.body() != null && response.body().getData() != null) {
                    ResponseTalents responseTalents = response.body().getData();


                    if (adapter != null)
                        adapter.hideLoadingFooter();
                    if (fromMyTalent) {
                        showFeeds(response.body().getData().getUserTalents());
                    } else {
                        showFeeds(response.body().getData().getTalentFeeds());

                    }

                    List<TalentFeed> pageFeeds = fromMyTalent ? responseTalents.getUserTalents() : responseTalents.getTalentFeeds();
                    if (pageFeeds == null || pageFeeds.size() < 10) {
                        noMorePages = true;
                    } else {
                        if (adapter != null)
                            adapter.showLoadingFooter();
                    }
                }
            }

            @Override
            public void onFailure(int status, FailureMessage failureMessage) {
                // Same page rollback as the offline path, so the failed page is asked for again on
                // the next load.
                if (pageNumber > 0 && pageNumber == TalentFeedsFragment.this.pageNumber)
                    TalentFeedsFragment.this.pageNumber--;
            }
        });
    }

    /**
     * Stores the new metadata and publishes it to the playlist provider, shows or updates the
     * snack bar, and rebinds its click to the new media id. The snack bar is then dismissed while
     * the adapter's audio dialog is visible.
     */
    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
        if (metadata != null) {
            this.metadata = metadata;
            AudioPlaylistProvider.getInstance().setCurrentMetadata(this.metadata);
            Log.i("TalentFeedsFragment", "onMetadataChanged: " + metadata);
            if (TalentPlaySnackBar.Companion.getContentView() == null)
                TalentPlaySnackBar.Companion.show(activity.findViewById(R.id.coordinator), metadata.getDescription()).show();
            else {
                TalentPlaySnackBar.Companion.update(metadata.getDescription());
            }

            setSnackBarAction(metadata.getDescription().getMediaId());


            if (adapter != null && adapter.getAudioDialog() != null
                    && adapter.getAudioDialog().isVisible()) {
                if (TalentPlaySnackBar.Companion.getInstance() != null
                        && TalentPlaySnackBar.Companion.getInstance().isShown()) {
                    TalentPlaySnackBar.Companion.dismiss();
                }
            }

        }
    }


    /**
     * Keeps the controller for getMediaController and hands it to the seek bar of the adapter's
     * audio dialog when that dialog is visible.
     */
    @Override
    public void onMediaControllerConnected(MediaControllerCompat mediaController) {
        if (mediaController == null) {
            return;
        }
        Log.i("TalentFeedsFragment", "onMediaControllerConnected: " + mediaController);
        this.mediaController = mediaController;
        if (this.mediaController != null) {
            if (adapter != null && adapter.getAudioDialog() != null && adapter.getAudioDialog().isVisible())
                adapter.getAudioDialog().mediaseekbar.setMediaController(mediaController);
        }
    }


    /**
     * Keeps the last non-null state and forwards it to the adapter's audio dialog when that dialog
     * is visible.
     */
    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        if (state == null) {
            return;
        }
        Log.i("TalentFeedsFragment", "onPlaybackStateChanged: " + state);
        this.playbackState = state;
        if (adapter != null && adapter.getAudioDialog() != null && adapter.getAudioDialog().isVisible())
            adapter.getAudioDialog().updatePlaybackState(this.playbackState);
    }


    /**
     * Uses the controller made in onStart, so it may only be called between onStart and onStop.
     */
    public void setPlaying(boolean setPlaying) {
        if (setPlaying)
            audioController.getTransportControls().play();
        else
            audioController.getTransportControls().pause();


    }

    public MediaMetadataCompat getMetadata() {
        return metadata;
    }

    public PlaybackStateCompat getPlaybackState() {
        return playbackState;
    }

    public MediaControllerCompat getMediaController() {
        return mediaController;
    }

    /**
     * Request code 100 is used by both the language row and the filter view. On RESULT_OK, the
     * returned languages and sort are saved, the filter is rebuilt, paging is reset and page 0 is
     * reloaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (resultCode == Activity.RESULT_OK && requestCode == 100) {
                progressBar.setVisibility(View.VISIBLE);

                languages = (List<Language>) data.getSerializableExtra("extra_language_result_data");
                sortBy = data.getStringExtra("sortBy");
                cacheDb.saveList("talent_languages", languages);
                loadLanguageFilter();
                resetFeeds();
                if (feeds != null)
                    feeds.clear();

                loadFeeds(0, categoryId, languageIds);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

    }

    /**
     * The host activity is kept as this fragment's context for views, receivers, dialogs and
     * intents.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    /**
     * Order matters: bind views, read arguments, register on EventBus, open the cache, and build
     * the language filter so languageIds is set before the first load. On the public path
     * categoryId is still null on this first call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_talent_feeds, container, false);
        ButterKnife.bind(this, v);
        fromMyTalent = getArguments().getBoolean("isFromMyTalent", false);

        feedToOpen = (TalentFeed) getArguments().getSerializable("EXTRA_TALENT_FEED");
        EventBus.getDefault().register(this);

        cacheDb = CacheDatabase.getInstance(activity);

        progressBar.setVisibility(View.VISIBLE);
        loadLanguageFilter();


        if (fromMyTalent) {
            swipeRefreshLayout.setEnabled(false);
            llTop.setVisibility(View.GONE);
            sortBy = getArguments().getString("EXTRA_SORT_BY");

            loadFeeds(0, null, null);
        } else {
            swipeRefreshLayout.setEnabled(true);
            llTop.setVisibility(View.VISIBLE);
            loadCategories();
            loadFeeds(0, categoryId, TextUtils.isEmpty(languageIds) ?
                    "" : languageIds);
        }


        // Added after the first request is queued; its response arrives later, so showFeeds
        // appends the first page after this feed.
        if (feedToOpen != null && feeds != null) {
            feeds.add(feedToOpen);
        }

        setupSortMenu();
        // Both the language row and the filter view start activities for request code 100, handled
        // in onActivityResult.
        llLanguages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsHelper.logEvent(getContext(), AnalyticsEvent.Talent_Languages.toString(), null);

                startActivityForResult(new Intent(activity, SelectLanguageActivity.class)
                        .putExtra("IS_TALENT_LANGUAGE_FILTER", true)
                        .putExtra("extra_language_result_data", (Serializable) languages), 100);

            }
        });




        btnAddTalent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsHelper.logEvent(getContext(), AnalyticsEvent.Talent_AddTalent.toString(), null);
                startActivity(new Intent(activity, AddTalentLanguageActivity.class));
            }
        });

        // Pulling from the top resets paging and reloads page 0. Pulling from the bottom loads the
        // next page unless one is in flight or none remain, in which case the indicator is just
        // stopped.
        swipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {

                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    resetFeeds();
                } else {
                    if (!noMorePages && !isLoading)
                        loadNextPage();
                    else
                        swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                try {

                    // When the "extra_user_id" argument is the logged-in user, page 0 is loaded
                    // without category or language; otherwise the current filters are used.
                    if ((AppPreferences.getUserId()).equalsIgnoreCase(getArguments().getString("extra_user_id"))) {
                        loadFeeds(0, null, null);
                    } else {
                        loadFeeds(0, categoryId, TextUtils.isEmpty(languageIds) ? "" : languageIds);

                    }
                } catch (Exception e) {
                    Crashlytics.logException(e);

                    e.printStackTrace();
                }
            }
        });

        // Filter screen with the same extras and request code as the language row, so its result
        // takes the same onActivityResult branch.
        checkedTextViewTalentFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivityForResult(new Intent(activity, TalentFilterActivity.class)
                        .putExtra("IS_TALENT_LANGUAGE_FILTER", true)
                        .putExtra("extra_language_result_data", (Serializable) languages), 100);
            }
        });

        return v;
    }


    /**
     * Matches the EventBus registration made in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerSeekBarReceiver();
        registerMediaChangeReceiver();
    }


    /**
     * A new helper is made on every start with autoplay off and this fragment as its callback;
     * onStop disconnects it.
     */
    @Override
    public void onStart() {
        super.onStart();
        audioController = new MediaBrowserHelper(getContext(), MediaService.class);
        audioController.setCallback(this);
        audioController.setAutoPlay(false);
    }

    /**
     * The dialog's seek bar loses its media controller only when nothing is playing, so playback
     * that is running keeps its seek bar link.
     */
    @Override
    public void onStop() {
        super.onStop();
        audioController.disconnect();  // disconnect from audio service

        if (adapter != null && adapter.getAudioDialog() != null && adapter.getAudioDialog().mediaseekbar != null) {
            if (!adapter.getAudioDialog().mediaseekbar.isPlaying()) {
                adapter.getAudioDialog().mediaseekbar.clearMediaController();
            }
        }
    }

    /**
     * Handles any String posted on the bus but acts only on "checkLoadMore", ignoring case. With
     * pages left, it captures the visible dialog's position minus one (the play dialog's value
     * wins if both are visible) and loads the next page; otherwise it hides the dialog's load-more
     * spinner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOfLoadMore(String event) {
        try {
            Log.i("TalentFeedsFragment", "Load More Item In on Event");

            if (event != null && event.equalsIgnoreCase("checkLoadMore")) {
                if (!noMorePages) {
                    try {
                        if (adapter != null && adapter.getAudioDialog() != null) {
                            if (adapter.getAudioDialog().isVisible()) {
                                lastPosition = adapter.getAudioDialog().getPosition() - 1;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (playAudioDialog != null) {
                            if (playAudioDialog.isVisible()) {
                                lastPosition = playAudioDialog.getPosition() - 1;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    loadNextPage();

                } else {
                    try {
                        if (adapter != null && adapter.getAudioDialog() != null) {
                            if (adapter.getAudioDialog().isVisible()) {
                                adapter.getAudioDialog().progressBarLoadMore.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (playAudioDialog != null) {
                            if (playAudioDialog.isVisible()) {
                                playAudioDialog.progressBarLoadMore.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches the two registrations made in onResume; each receiver field holds the instance
     * registered there.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (seekBarReceiver != null)
            activity.unregisterReceiver(seekBarReceiver);
        if (mediaChangeReceiver != null)
            activity.unregisterReceiver(mediaChangeReceiver);
    }

    /**
     * Plays the event's media id with its queue position in the extras, then applies its play or
     * pause flag. A missing media id or transport controls only turns autoplay off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayBackEventInfo(PlayEvent playEvent) {
        try {
            Log.i("TalentFeedsFragment", "playback info" + playEvent.getPosition());
            Bundle bundle = new Bundle();
            bundle.putInt("MEDIA_QUEUE_POSITION", playEvent.getPosition());

            if (playEvent != null) {
                if (playEvent.getMediaId() == null || audioController == null || audioController.getTransportControls() == null) {
                    audioController.setAutoPlay(false);
                } else {
                    audioController.getTransportControls().playFromMediaId(playEvent.getMediaId(), bundle);
                    setPlaying(playEvent.isPlaying());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last media id seen by SeekBarReceiver; a different id marks a track change.
     */
    String currentMediaId = "";

    /**
     * Handles seek progress broadcasts: progress and max default to 0, the snack bar is shown or
     * updated with the current item, and any visible play dialog gets the progress. Dialogs take
     * (max, progress) while the snack bar takes (progress, max).
     */
    private class SeekBarReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            long progress = intent.getLongExtra("SEEK_BAR_PROGRESS", 0);
            long max = intent.getLongExtra("SEEK_BAR_MAX", 0);
            String mediaId = intent.getStringExtra(getString(R.string.broadcast_new_media_id));

            // First broadcast with an existing snack bar re-shows it once; with no snack bar it is
            // shown when the current item has a description; otherwise it is just updated.
            if (TalentPlaySnackBar.Companion.getContentView() != null && !snackBarShown) {
                snackBarShown = true;
                TalentPlaySnackBar.Companion.show(activity.findViewById(R.id.coordinator), AudioPlaylistProvider.getInstance().getCurrentMetadata().getDescription()).show();
                TalentPlaySnackBar.Companion.getContentView().updateProgress(progress, max);
            } else if (TalentPlaySnackBar.Companion.getContentView() == null) {

                if (AudioPlaylistProvider.getInstance().getCurrentMetadata().getDescription() != null) {
                    TalentPlaySnackBar.Companion.show(activity.findViewById(R.id.coordinator), AudioPlaylistProvider.getInstance().getCurrentMetadata().getDescription()).show();
                }
            } else {
                TalentPlaySnackBar.Companion.update(AudioPlaylistProvider.getInstance().getCurrentMetadata().getDescription());
            }
            TalentPlaySnackBar.Companion.getContentView().updateProgress(progress, max);
            TalentPlaySnackBar.Companion.update(AudioPlaylistProvider.getInstance().getCurrentMetadata().getDescription());
            // A null or different media id counts as a change, since equalsIgnoreCase returns
            // false for null. On a change, the visible dialog selects the new item and the snack
            // bar click is rebound.
            if (currentMediaId == null || !currentMediaId.equalsIgnoreCase(mediaId)) {
                currentMediaId = mediaId;

                if (adapter != null && adapter.getAudioDialog() != null) {
                    if (adapter.getAudioDialog().isVisible()) {
                        adapter.getAudioDialog().selectTalentById(mediaId);
                        adapter.getAudioDialog().updateProgress(max, progress);
                    }
                }
                setSnackBarAction(mediaId);

            }

            try {
                if (adapter != null && adapter.getAudioDialog() != null) {
                    if (adapter.getAudioDialog().isVisible()) {
                        adapter.getAudioDialog().updateProgress(max, progress);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (playAudioDialog != null) {
                    if (playAudioDialog.isVisible()) {
                        playAudioDialog.updateProgress(max, progress);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Handles media change broadcasts. With the adapter's audio dialog visible it navigates to the
     * new media id; otherwise, only before snackBarShown is set and with an existing snack bar, it
     * re-shows the snack bar, updates it to the new item and rebinds its click.
     */
    private class MediaChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String mediaId = intent.getStringExtra(getString(R.string.broadcast_new_media_id));
            Log.d("TalentFeedsFragment", "onReceive: MediaChange Called: " + mediaId);
            if (adapter != null && adapter.getAudioDialog() != null && adapter.getAudioDialog().isVisible()) {
                if (mediaId != null && adapter != null && adapter.getAudioDialog() != null)
                    adapter.getAudioDialog().navigateToTalent(mediaId);
            } else {
                if (TalentPlaySnackBar.Companion.getContentView() != null && !snackBarShown) {
                    snackBarShown = true;
                    TalentPlaySnackBar.Companion.show(activity.findViewById(R.id.coordinator), AudioPlaylistProvider.getInstance().getCurrentMetadata().getDescription()).show();
                    TalentPlaySnackBar.Companion.update(AudioPlaylistProvider.getInstance().getMetadata(mediaId).getDescription());
                    setSnackBarAction(mediaId);

                }
            }
        }
    }

}
