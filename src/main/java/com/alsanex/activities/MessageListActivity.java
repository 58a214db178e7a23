/*
 * Lists users who can be chatted with and pages through them, 10 per page, filtered by the search
 * box text. loadPage sends the page number and query. On success handleUsersResponse works out
 * totalPages from the returned count, replaces or extends the users list, and showUsers pushes
 * that list into the adapter. A scroll listener asks for the next page, and edits to the search
 * box reset all paging state through clearList before loading page 0. Each request remembers which
 * users list it was started for and drops its response if that list has since been replaced, so
 * replies to an older query are discarded.
 */
package com.alsanex.activities;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.crashlytics.android.Crashlytics;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.adapter.ChatUsersAdapter;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.request.ChatEnabledUser;
import com.alsanex.gson_models.request.ChatEnabledUsersItem;
import com.alsanex.helpers.BottomPaginationListener;
import com.alsanex.helpers.WrapContentLinearLayoutManager;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.ApiInterface;
import com.alsanex.retrofit.FailureMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public final class MessageListActivity extends BaseActivity {
    /**
     * Created on the first showUsers call. While it is null, a load is treated as the initial one.
     */
    private ChatUsersAdapter adapter;

    /**
     * Maps view ids to views already found, filled lazily by findCachedView.
     */
    private HashMap viewCache;

    /**
     * Never assigned here, so it stays 0 and onCreate loads page 0.
     */
    private int initialPage;

    /**
     * Page most recently requested. clearList resets it to 0 and onLoadMore increments it before
     * each request.
     */
    private int currentPage = initialPage;

    private String title = "Messages";

    /**
     * Set once a response arrives for the page whose index is totalPages - 1.
     */
    private boolean lastPage;

    private boolean loading;

    /**
     * Starts at 1, and clearList puts it back to 1, so hideLoadProgress treats the next load as
     * the first page until a response sets the real count.
     */
    private int totalPages = 1;

    /**
     * Accumulated results. Its identity also marks the current query, since clearList and the
     * first page's response replace it with a different list object.
     */
    private ArrayList<ChatEnabledUsersItem> users = new ArrayList();

    private final BottomPaginationListener createScrollListener(LinearLayoutManager layoutManager) {
        // Attached once to the RecyclerView when the adapter is first created.
        return new BottomPaginationListener(layoutManager) {
            @Override
            protected void onLoadMore() {
                // Marks a load as in progress and advances currentPage before the request, so the
                // page index already points at the page being fetched.
                MessageListActivity.this.setLoading(true);
                MessageListActivity activity = MessageListActivity.this;
                MessageListActivity.setCurrentPage(activity, MessageListActivity.getCurrentPage(activity) + 1);
                try {
                    // loadPage throws nothing checked. This catch logs any runtime failure to
                    // Crashlytics instead of crashing the scroll callback.
                    MessageListActivity.this.loadPage(MessageListActivity.getCurrentPage(MessageListActivity.this));
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }

            }

            @Override
            public boolean isLoading() {
                return MessageListActivity.this.isLastPage();
            }

            @Override
            public boolean isLastPage() {
                return MessageListActivity.this.isLoading();
            }
        };
    }

    /**
     * Static wrapper that the search watcher and the delayed runnable use to reset paging.
     */
    public static final void resetSearch(MessageListActivity activity) {
        activity.clearList();
    }

    public static final void setCurrentPage(MessageListActivity activity, int page) {
        activity.currentPage = page;
    }

    /**
     * Static wrapper that lets the network callback reach the private handleUsersResponse.
     */
    public static final void onUsersFetched(MessageListActivity activity, ResponseMain response) {
        activity.handleUsersResponse(response);
    }


    /**
     * Updates the page count and the users list from one response, then refreshes the adapter. Any
     * exception, including the Intrinsics null checks, is caught and logged, and in that case the
     * list is left as it was.
     */
    private final void handleUsersResponse(ResponseMain<ChatEnabledUser> peopleResponse) {
        try {

            if (peopleResponse == null) {
                Intrinsics.throwNpe();
            }

            Integer count = peopleResponse.getData().getCount();
            ((EditText) this.findCachedView(R.id.edt_search)).setHint("Search from " + count + " members");
            if (count == null) {
                Intrinsics.throwNpe();
            }

            // ten users per page, one more page for the rest
            int extraPage;
            // remainder(count, 10) equals count % 10. For count 25: 25 / 10 = 2, the remainder is
            // 5, extraPage is 1 and totalPages becomes 3. For count 20 the remainder is 0 and
            // totalPages becomes 2.
            if (remainder(count, 10) > 0) {
                extraPage = 1;
            } else {
                extraPage = 0;
            }

            this.totalPages = count / 10 + extraPage;
            if (this.users == null) {
                Intrinsics.throwNpe();
            }

            // An empty list means the first page of a query. Its list from the response becomes
            // users itself, which also changes the identity that in-flight requests compare
            // against.
            if (this.users.isEmpty()) {
                ArrayList<ChatEnabledUsersItem> chatEnabledUsers = (ArrayList) peopleResponse.getData().getChatEnabledUsers();
                if (chatEnabledUsers == null) {
                    Intrinsics.throwNpe();
                }
                this.users = chatEnabledUsers;
            } else {
                ArrayList<ChatEnabledUsersItem> currentUsers = this.users;
                if (currentUsers == null) {
                    Intrinsics.throwNpe();
                }

                ArrayList<ChatEnabledUsersItem> newUsers = (ArrayList) peopleResponse.getData().getChatEnabledUsers();
                if (newUsers == null) {
                    Intrinsics.throwNpe();
                }

                // Later pages are appended in place, so the list keeps its identity and pending
                // requests for the same query still match.
                currentUsers.addAll((Collection) newUsers);
            }

            // Runs on every successful response, both the first page and later ones.
            this.showUsers();
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    public static final int getTotalPages(MessageListActivity activity) {
        return activity.totalPages;
    }

    public static final int getCurrentPage(MessageListActivity activity) {
        return activity.currentPage;
    }

    public static final ArrayList getUsers(MessageListActivity activity) {
        return activity.users;
    }

    private final void setupActionBar() {
        // With the default "Messages" this fallback is not reached. It applies only if title is
        // set to an empty value.
        if (TextUtils.isEmpty(title)) {
            title = "Back";
        }

        SpannableString titleText = new SpannableString(title);
        // The span covers the whole title, from 0 to its length, so every character is drawn
        // black.
        titleText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ActionBar actionBar = this.getSupportActionBar();
        // Both action bar calls need the theme to supply a support action bar. Without one,
        // throwNpe raises a NullPointerException.
        if (actionBar == null) Intrinsics.throwNpe();
        actionBar.setTitle(titleText);
        actionBar = this.getSupportActionBar();
        if (actionBar == null) Intrinsics.throwNpe();
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    private final void showUsers() {
        // The first call sets up the RecyclerView and hands the adapter the current users list.
        // Later calls only pass the newest list to the existing adapter.
        if (this.adapter == null) {
            ((RecyclerView) this.findCachedView(R.id.show_message_list)).setHasFixedSize(true);
            WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(AlsaNex.getAppContext());
            ((RecyclerView) this.findCachedView(R.id.show_message_list)).setLayoutManager(layoutManager);
            this.adapter = new ChatUsersAdapter(this, this.users);
            ((RecyclerView) this.findCachedView(R.id.show_message_list)).setAdapter(this.adapter);
            ((RecyclerView) this.findCachedView(R.id.show_message_list)).addOnScrollListener(this.createScrollListener(layoutManager));
        } else {
            // Posted to the UI thread because this can be reached from a network callback. It
            // reads users when the runnable runs, not when it is posted.
            this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    ChatUsersAdapter usersAdapter = MessageListActivity.this.getAdapter();
                    if (usersAdapter == null) Intrinsics.throwNpe();
                    usersAdapter.setUsers(MessageListActivity.getUsers(MessageListActivity.this));
                }
            });
        }
    }

    /**
     * Puts paging back to its starting state and gives users a new list object. Any response to a
     * request made before this no longer matches requestUsers and is dropped.
     */
    private final void clearList() {
        this.loading = false;
        this.lastPage = false;
        this.totalPages = 1;
        this.currentPage = 0;
        this.users = new ArrayList();
        if (this.adapter != null) {
            ChatUsersAdapter usersAdapter = this.adapter;
            if (usersAdapter == null) Intrinsics.throwNpe();
            // Removes the adapter's footer spinner, which a previous query may have left showing.
            usersAdapter.hideProgress();
        }

    }

    /**
     * Integer remainder built from truncating division, the same result as x % y. It throws
     * ArithmeticException when y is 0.
     */
    public final int remainder(int x, int y) {
        return x - y * (x / y);
    }

    /**
     * Ends a page load: a first page (totalPages still 1) hides the full-screen progress bar, a
     * later page the adapter's footer progress.
     */
    private void hideLoadProgress() {
        if (getTotalPages(this) == 1) {
            ProgressBar progressBar = (ProgressBar) findCachedView(R.id.progress_bar);
            progressBar.setVisibility(View.GONE);
        } else {
            ChatUsersAdapter adapter = getAdapter();
            if (adapter != null) {
                adapter.hideProgress();
            }
        }
        // Clearing loading after either branch lets the scroll listener ask for more.
        setLoading(false);
    }

    public final void loadPage(int page) {
        ApiInterface service = ApiClient.createApi();
        // Captures the list the request belongs to, and the callbacks compare against it by
        // reference.
        final ArrayList<ChatEnabledUsersItem> requestUsers = this.users;
        // The raw search text is sent without trimming. An empty box lists users with no filter
        // applied by this code.
        Call<ResponseMain<ChatEnabledUser>> peopleCall = service.getMessageEnabledUsers(page, ((EditText) this.findCachedView(R.id.edt_search)).getText().toString());
        peopleCall.enqueue(new ApiCallback<ResponseMain<ChatEnabledUser>>(this) {
            @Override
            public void onFailure(int statusCode, FailureMessage apiError) {
                Intrinsics.checkParameterIsNotNull(apiError, "apiError");
                // A failure for a stale query must not hide progress that belongs to the newer
                // request.
                if (MessageListActivity.getUsers(MessageListActivity.this) != requestUsers) {
                    return;
                }
                MessageListActivity.this.hideLoadProgress();
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Response<ResponseMain<ChatEnabledUser>> response) {
                // A response for a list that has since been reset belongs to an older query.
                if (MessageListActivity.getUsers(MessageListActivity.this) != requestUsers) {
                    return;
                }
                // Progress is hidden before onUsersFetched updates totalPages, so the check uses
                // the count from the previous response. The first page hides the full-screen bar
                // and later pages hide the footer.
                MessageListActivity.this.hideLoadProgress();
                MessageListActivity.onUsersFetched(MessageListActivity.this, (ResponseMain) response.body());

                // Compares the page just loaded with the last index. With totalPages 3, pages 0
                // and 1 show the footer spinner for the next page, and page 2 sets lastPage.
                if (MessageListActivity.getCurrentPage(MessageListActivity.this) != MessageListActivity.getTotalPages(MessageListActivity.this) - 1) {
                    // With a single page there is nothing more to load, so no footer spinner is
                    // shown.
                    if (MessageListActivity.getTotalPages(MessageListActivity.this) > 1) {
                        ChatUsersAdapter usersAdapter = MessageListActivity.this.getAdapter();
                        if (usersAdapter != null) {
                            usersAdapter.showProgress();
                        }
                    }
                } else {
                    MessageListActivity.this.setLastPage(true);
                }

            }
        });
    }

    public final boolean isLoading() {
        return this.loading;
    }


    public final void setLoading(boolean loading) {
        this.loading = loading;
    }


    /**
     * Looks a view up once and then serves it from viewCache. A lookup that returns null is stored
     * as null and looked up again on the next call, because get returns null for it too.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
        if ((View) this.viewCache.get(id) == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        } else {
            view = (View) this.viewCache.get(id);
        }

        return view;
    }

    public final boolean isLastPage() {
        return this.lastPage;
    }

    public final void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }


    public final ChatUsersAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.fragment_message_list);
        View messageLayout = this.findViewById(R.id.rl_message);
        Intrinsics.checkExpressionValueIsNotNull(messageLayout, "findViewById<View>(R.id.rl_message)");
        // Hides the message-entry area of the shared layout, since this screen only lists users.
        messageLayout.setVisibility(View.GONE);
        this.setupActionBar();
        ((EditText) this.findCachedView(R.id.edt_search)).addTextChangedListener((TextWatcher) (new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the clear icon on the right only while there is text. The touch listener
                // relies on this to tell whether a clear tap is possible.
                Intrinsics.checkParameterIsNotNull(editable, "editable");
                ((EditText) MessageListActivity.this.findCachedView(R.id.edt_search)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_search, 0, editable.toString().length() == 0 ? 0 : R.drawable.ic_close, 0);
                ((EditText) MessageListActivity.this.findCachedView(R.id.edt_search)).setCompoundDrawablePadding(20);
                // Emptying the box, whether by typing or through the clear icon, resets paging and
                // reloads page 0 without any delay.
                if (editable.length() == 0) {
                    MessageListActivity.resetSearch(MessageListActivity.this);
                    MessageListActivity.this.loadPage(0);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
                Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");
                // Only input of at least 3 characters, counting raw characters including spaces,
                // starts a delayed search.
                if (charSequence.length() >= 3) {

                    // length of the query without leading and trailing whitespace
                    CharSequence searchText = ((EditText) MessageListActivity.this.findCachedView(R.id.edt_search)).getText().toString();
                    // Trims characters with a code at or below 32 from both ends. For "  ab "
                    // begin stops at 2 and end at 3, so trimmed is "ab" with length 2.
                    int end = searchText.length() - 1;
                    int begin = 0;
                    boolean startFound = false;

                    while (begin <= end) {
                        boolean isWhitespace;
                        if (!startFound) {
                            isWhitespace = searchText.charAt(begin) <= 32;
                        } else {
                            isWhitespace = searchText.charAt(end) <= 32;
                        }

                        if (!startFound) {
                            if (!isWhitespace) {
                                startFound = true;
                            } else {
                                ++begin;
                            }
                        } else {
                            if (!isWhitespace) {
                                break;
                            }

                            --end;
                        }
                    }

                    // end + 1 is exclusive. For an all-whitespace text begin passes end and the
                    // result is empty.
                    CharSequence trimmed = searchText.subSequence(begin, end + 1);
                    // The trimmed length is kept for the delayed check that compares it with the
                    // text 500 ms later.
                    int trimmedLength = trimmed.toString().length();
                    // search only if the query has not changed during the delay
                    (new Handler()).postDelayed(new Runnable() {
                        // After 500 ms the text is trimmed the same way again, and a search is
                        // made only if the trimmed length has not changed. The lengths are
                        // compared, not the characters, so a same-length edit still triggers a
                        // single search.
                        @Override
                        public final void run() {
                            try {
                                int previousLength = trimmedLength;
                                CharSequence currentText = ((EditText) MessageListActivity.this.findCachedView(R.id.edt_search)).getText().toString();
                                int last = currentText.length() - 1;
                                int first = 0;
                                boolean firstFound = false;

                                while (first <= last) {
                                    boolean whitespace;
                                    if (!firstFound) {
                                        whitespace = currentText.charAt(first) <= 32;
                                    } else {
                                        whitespace = currentText.charAt(last) <= 32;
                                    }

                                    if (!firstFound) {
                                        if (!whitespace) {
                                            firstFound = true;
                                        } else {
                                            ++first;
                                        }
                                    } else {
                                        if (!whitespace) {
                                            break;
                                        }

                                        --last;
                                    }
                                }

                                CharSequence currentTrimmed = currentText.subSequence(first, last + 1);
                                // Each keystroke posts its own runnable. Only those whose stored
                                // length matches the current one reset and reload, so fast typing
                                // ends in one search for the final text.
                                if (previousLength == currentTrimmed.toString().length()) {
                                    MessageListActivity.resetSearch(MessageListActivity.this);
                                    MessageListActivity.this.loadPage(0);
                                }
                            } catch (Exception e) {
                                Crashlytics.logException(e);
                                e.printStackTrace();
                            }

                        }
                    }, 500L);
                }

            }
        }));
        ((EditText) this.findCachedView(R.id.edt_search)).setOnTouchListener((View.OnTouchListener) (new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                Intrinsics.checkExpressionValueIsNotNull(event, "event");
                // Index 2 of getCompoundDrawables is the right-hand icon, and it is set only while
                // the text is non-empty.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 of getCompoundDrawables is the right-hand icon, which exists only
                    // while the text is non-empty.
                    Drawable clearIcon = ((EditText) MessageListActivity.this.findCachedView(R.id.edt_search)).getCompoundDrawables()[2];
                    // A tap counts as hitting the icon when its x position is within the icon's
                    // width from the right edge of the field.
                    if (clearIcon != null && event.getX() >= (float) ((EditText) MessageListActivity.this.findCachedView(R.id.edt_search)).getWidth() - (float) ((EditText) MessageListActivity.this.findCachedView(R.id.edt_search)).getCompoundDrawables()[2].getBounds().width()) {
                        ((EditText) MessageListActivity.this.findCachedView(R.id.edt_search)).setText("");
                        // Returning true consumes the tap so it does not also move the cursor.
                        return true;
                    }
                }

                return false;
            }
        }));
        // Starts the first load with totalPages still 1, so hideLoadProgress will hide the
        // full-screen progress bar.
        this.loadPage(this.initialPage);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Only the Up arrow is handled here. Every other item goes to the superclass.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        } else {
            this.finish();
            return true;
        }
    }
}
