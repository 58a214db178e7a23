/*
 * Shows a full-screen, transparent dialog with two paged word lists, general words and used words,
 * and a switch that picks which list and RecyclerView is visible. Each list has its own page
 * counter, total page count, loading flag and done flag. Page 0 of the general list loads when the
 * view is created, and later pages are requested ten at a time by a scroll listener that routes to
 * whichever list the switch shows. Each response is added to its list, which is then handed to
 * that list's adapter, created on first use. A tap on the header or backdrop dismisses the dialog
 * at once, a downward fling slides the panel out first, and when the view is destroyed the
 * selected words go to the static listener.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.adapter.WordsAdapter;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.helpers.BottomPaginationListener;
import com.alsanex.helpers.WrapContentLinearLayoutManager;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.speechanalyzer.tips.AnalysisData;
import com.alsanex.speechanalyzer.tips.WordItem;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;
import com.alsanex.view.CustomSwitch;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class WordsToUseDialogFragment extends DialogFragment {

    /**
     * Static, so every instance shares it: newInstance overwrites it, newInstanceFromCallScreen
     * leaves whatever was stored last, and onDestroyView reports to it if it is non-null.
     */
    private static WordsSelectionListener listener;

    /**
     * Set in onAttach; used as the context for dialogs, the gesture detector and the adapters, and
     * to post adapter updates.
     */
    private Activity activity;

    /**
     * Handed to each adapter through this fragment and passed to the listener when the view is
     * destroyed.
     */
    public List<WordItem> selectedWords = new ArrayList<>();

    /**
     * Raised before a page request and cleared on success, failure or missing network; the scroll
     * listener reads it through isLoading.
     */
    private boolean isLoadingWords = false;

    private boolean allWordsLoaded = false;

    /**
     * Starts at 1 so the first success counts as the first page, which hides the progress bar
     * instead of removing a footer; each response's count recomputes it.
     */
    private int totalPages = 1;

    /**
     * Zero-based index of the latest requested page; raised before a request and stepped back when
     * that request fails.
     */
    private int currentPage = 0;

    private boolean isLoadingUsedWords = false;

    private boolean allUsedWordsLoaded = false;

    /**
     * Same roles as totalPages and currentPage, but for the used-words list; the two lists page
     * independently.
     */
    private int totalUsedPages = 1;

    private int currentUsedPage = 0;

    private Dialog dialog;

    @BindView(R.id.ll_header)
    LinearLayout llHeader;

    @BindView(R.id.ll_main)
    LinearLayout llMain;

    /**
     * Backdrop area; taps and swipes on it act like those on the header.
     */
    @BindView(R.id.view)
    View view;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.rv_words)
    RecyclerView rvWords;

    @BindView(R.id.rv_used_words)
    RecyclerView rvUsedWords;

    private WordsAdapter wordsAdapter;

    private WordsAdapter usedWordsAdapter;

    /**
     * The first page's response list replaces this object, and later pages append to it; it is
     * reset to a new empty list whenever page 0 is requested again.
     */
    private List<WordItem> wordList = new ArrayList<>();

    private List<WordItem> usedWordList = new ArrayList<>();

    Unbinder unbinder;

    @BindView(R.id.switch_show_used_words)
    CustomSwitch switchShowUsedWords;

    private void setupSwipeGestures() {
        // Only a downward fling does anything; returning true for every direction marks the fling
        // as handled.
        final SwipeGestureListener swipeGestureListener = new SwipeGestureListener() {
            @Override
            public boolean onSwipe(SwipeGestureListener.SwipeDirection direction) {
                if (direction == SwipeGestureListener.SwipeDirection.down) {
                    hideWithAnimation();
                }
                return true;
            }
        };
        final GestureDetector gestureDetector = new GestureDetector(activity, swipeGestureListener);
        llHeader.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Returning false lets the view handle the event itself, so the tap-to-dismiss
                // click listeners set in onCreateView still fire alongside fling detection.
                return false;
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return false;
            }
        });
    }

    private BottomPaginationListener createScrollListener(LinearLayoutManager layoutManager) {
        // Each RecyclerView gets its own instance, but all three callbacks read the switch, so
        // each answers for the list currently shown rather than for the view it is attached to.
        return new BottomPaginationListener(layoutManager) {
            @Override
            protected void onLoadMore() {
                try {
                    if (!switchShowUsedWords.isChecked()) {
                        // The flag is raised and the counter advanced before the call, so a failed
                        // request can step the counter back and the next scroll retries the same
                        // page.
                        isLoadingWords = true;
                        currentPage++;
                        loadWords(currentPage);
                    } else {
                        isLoadingUsedWords = true;
                        currentUsedPage++;
                        loadUsedWords(currentUsedPage);
                    }
                } catch (Exception ex) {
                    Crashlytics.logException(ex);
                    ex.printStackTrace();
                }
            }

            @Override
            public boolean isLastPage() {
                if (!switchShowUsedWords.isChecked()) {
                    return WordsToUseDialogFragment.this.allWordsLoaded;
                } else {
                    return WordsToUseDialogFragment.this.allUsedWordsLoaded;
                }
            }

            @Override
            public boolean isLoading() {
                if (!switchShowUsedWords.isChecked()) {
                    return WordsToUseDialogFragment.this.isLoadingWords;
                } else {
                    return WordsToUseDialogFragment.this.isLoadingUsedWords;
                }
            }
        };
    }

    private void loadWords(int page) {
        // With no network no request is made: the loading flag is cleared and a counter already
        // advanced to this page is rolled back, so the next scroll asks for the same page again.
        // Page 0 is never rolled back.
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
            isLoadingWords = false;
            if (page > 0 && page == currentPage) currentPage--;
            return;
        }
        // Page 0 starts a fresh list and shows the blocking progress dialog; onFinish dismisses
        // the progress dialog after every page.
        if (page == 0) {
            wordList = new ArrayList<>();
            DialogUtils.showProgress(activity);
        }
        // The false argument selects the general list here, and loadUsedWords passes true; each
        // request asks for ten words of the given zero-based page.
        ApiClient.createApi().getWordList(false, page, 10).enqueue(new ApiCallback<ResponseMain<AnalysisData>>(activity) {

            @Override
            public void onStart() {
                // no need to implement
            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }

            @Override
            public void onFailure(int code, FailureMessage message) {
                isLoadingWords = false;
                // Rolled back only if this is still the latest requested page.
                if (page > 0 && page == currentPage) currentPage--;
            }

            @Override
            public void onSuccess(Response<ResponseMain<AnalysisData>> response) {
                // totalPages still holds its value from before this response, so it is 1 until a
                // first success reports more than ten words: in that case the inline progress bar
                // is hidden, and on later pages the footer added by the previous page is removed.
                if (totalPages == 1) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    wordsAdapter.removeLoadingFooter();
                }
                isLoadingWords = false;
                handleWordsResponse(response.body());
                // Example with count 23: totalPages becomes 3, pages 0 and 1 each end by showing a
                // footer, and page 2 equals totalPages - 1, so allWordsLoaded is set and no footer
                // is added.
                if (currentPage != totalPages - 1) {
                    if (totalPages > 1) {
                        wordsAdapter.showLoadingFooter();
                    }
                } else {
                    allWordsLoaded = true;
                }
            }
        });
    }

    private void handleWordsResponse(ResponseMain<AnalysisData> results) {
        try {
            int count = results.getData().getCount();
            // Ceiling of count / 10: 23 gives 2 + 1 = 3, 20 gives 2 + 0 = 2, and 0 gives 0.
            totalPages = (count / 10) + (count % 10 > 0 ? 1 : 0);
            // The first page adopts the response list itself and later pages append to it. A null
            // body or data throws inside the try and is only logged, which leaves the list as it
            // was.
            if (wordList.isEmpty()) {
                wordList = results.getData().getWordList();
            } else {
                wordList.addAll(results.getData().getWordList());
            }
            showWords(wordList);
        } catch (Exception ex) {
            Crashlytics.logException(ex);
            ex.printStackTrace();
        }
    }

    private void showWords(List<WordItem> words) {
        // The first call creates the layout manager, the adapter and the scroll listener; later
        // calls only hand the list to the existing adapter, posted to the UI thread.
        if (wordsAdapter == null) {
            rvWords.setHasFixedSize(true);
            final WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(AlsaNex.getAppContext());
            rvWords.setLayoutManager(layoutManager);
            // Both factories set arguments, but newInstance stores no call-screen flag, so such an
            // instance reads false here.
            wordsAdapter = new WordsAdapter(activity, words, getArguments().getBoolean("EXTRA_IS_FROM_CALL_SCREEN", false), this);
            rvWords.setAdapter(wordsAdapter);
            rvWords.addOnScrollListener(createScrollListener(layoutManager));
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    wordsAdapter.setWords(words);
                }
            });
        }
    }

    private void hideWithAnimation() {
        // Dismissal waits for onAnimationEnd so the slide-down plays before the dialog closes.
        final Animation slideDownAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
        slideDownAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //no need to implement
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                //no need to implement
            }
        });
        llMain.startAnimation(slideDownAnimation);
    }

    /**
     * Leaves the arguments empty, so the call-screen flag reads false for this instance.
     */
    public static WordsToUseDialogFragment newInstance(WordsSelectionListener wordsSelectionListener) {
        final Bundle args = new Bundle();
        final WordsToUseDialogFragment fragment = new WordsToUseDialogFragment();
        fragment.setArguments(args);
        listener = wordsSelectionListener;
        return fragment;
    }

    public static WordsToUseDialogFragment newInstanceFromCallScreen(boolean isFromCallScreen) {
        final Bundle args = new Bundle();
        args.putBoolean("EXTRA_IS_FROM_CALL_SCREEN", isFromCallScreen);
        final WordsToUseDialogFragment fragment = new WordsToUseDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Mirrors loadWords for the used-words list, with its own counters, list and adapter, and with
     * true as the list selector.
     */
    private void loadUsedWords(int page) {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
            isLoadingUsedWords = false;
            if (page > 0 && page == currentUsedPage) currentUsedPage--;
            return;
        }
        if (page == 0) {
            usedWordList = new ArrayList<>();
            DialogUtils.showProgress(activity);
        }
        ApiClient.createApi().getWordList(true, page, 10).enqueue(new ApiCallback<ResponseMain<AnalysisData>>(activity) {

            @Override
            public void onStart() {
                // no need to implement
            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }

            @Override
            public void onFailure(int code, FailureMessage message) {
                isLoadingUsedWords = false;
                if (page > 0 && page == currentUsedPage) currentUsedPage--;
            }

            @Override
            public void onSuccess(Response<ResponseMain<AnalysisData>> response) {
                // Compared against totalUsedPages, not totalPages, so each list's first-page
                // handling stays separate.
                if (totalUsedPages == 1) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    usedWordsAdapter.removeLoadingFooter();
                }
                isLoadingUsedWords = false;
                handleUsedWordsResponse(response.body());
                if (currentUsedPage != totalUsedPages - 1) {
                    if (totalUsedPages > 1) {
                        usedWordsAdapter.showLoadingFooter();
                    }
                } else {
                    allUsedWordsLoaded = true;
                }
            }
        });
    }

    private void handleUsedWordsResponse(ResponseMain<AnalysisData> results) {
        try {
            int count = results.getData().getCount();
            totalUsedPages = (count / 10) + (count % 10 > 0 ? 1 : 0);
            if (usedWordList.isEmpty()) {
                usedWordList = results.getData().getWordList();
            } else {
                usedWordList.addAll(results.getData().getWordList());
            }
            showUsedWords(usedWordList);
        } catch (Exception ex) {
            Crashlytics.logException(ex);
            ex.printStackTrace();
        }
    }

    private void showUsedWords(List<WordItem> words) {
        if (usedWordsAdapter == null) {
            rvUsedWords.setHasFixedSize(true);
            final WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(AlsaNex.getAppContext());
            rvUsedWords.setLayoutManager(layoutManager);
            usedWordsAdapter = new WordsAdapter(activity, words, getArguments().getBoolean("EXTRA_IS_FROM_CALL_SCREEN", false), this);
            rvUsedWords.setAdapter(usedWordsAdapter);
            rvUsedWords.addOnScrollListener(createScrollListener(layoutManager));
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    usedWordsAdapter.setWords(words);
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be an Activity; any other context makes this cast throw.
        activity = (Activity) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before the dialog's content is set, which is why this
        // happens here, while the dialog is being created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_dialog_words_to_use, container, false);
        // Binding comes first because loadWords and the listeners below use the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        loadWords(0);
        llHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        switchShowUsedWords.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rvUsedWords.setVisibility(View.VISIBLE);
                    rvWords.setVisibility(View.GONE);
                    // The used-words list is fetched the first time the switch turns on; after
                    // that the cached list is shown again. An empty cached list triggers a new
                    // page-0 load.
                    if (usedWordList != null && !usedWordList.isEmpty()) {
                        showUsedWords(usedWordList);
                    } else {
                        loadUsedWords(0);
                    }
                } else {
                    rvWords.setVisibility(View.VISIBLE);
                    rvUsedWords.setVisibility(View.GONE);
                    // No request is made here; the general list is only shown again.
                    showWords(wordList);
                }
            }
        });
        setupSwipeGestures();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so nothing after this line may use them.
        unbinder.unbind();
        if (listener != null) {
            // The selection is reported every time the view is destroyed, whether the dialog
            // closed by tap, swipe or otherwise.
            listener.onWordsSelected(selectedWords);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        dialog = getDialog();
        if (dialog != null) {
            // Window size and transparent background are applied again once the dialog exists at
            // start.
            dialog.getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public interface WordsSelectionListener {
        void onWordsSelected(List<WordItem> selectedWords);
    }

    /**
     * Turns a fling into one of four directions from its start and end points; a subclass
     * overrides onSwipe, which by default reports the fling as not handled.
     */
    public static class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
        public boolean onSwipe(SwipeDirection direction) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent startEvent, MotionEvent endEvent, float velocityX, float velocityY) {
            return onSwipe(
                    getDirection(
                            startEvent.getX(), startEvent.getY(),
                            endEvent.getX(), endEvent.getY()));
        }

        public SwipeDirection getDirection(float startX, float startY, float endX, float endY) {
            final double angle = computeAngle(startX, startY, endX, endY);
            return SwipeDirection.fromAngle(angle);
        }

        // Angle of the swipe in degrees, 0..360, counter-clockwise from the positive x axis
        public double computeAngle(float startX, float startY, float endX, float endY) {
            // deltaY is start minus end because screen y grows downward, so an upward swipe gives
            // a positive angle. Straight down: deltaX is 0, deltaY is negative, and atan2 gives
            // -π/2.
            final double deltaX = (endX - startX), deltaY = (startY - endY), angle = Math.atan2(deltaY, deltaX);
            // Adding π and then another 180 degrees before taking mod 360 maps atan2's -180..180
            // range onto 0..360: -π/2 becomes 90 + 180 = 270, which fromAngle calls down.
            return ((angle + Math.PI) * 180.0 / Math.PI + 180.0) % 360.0;
        }

        public enum SwipeDirection {
            up, down, left, right;

            static public SwipeDirection fromAngle(double angle) {
                // Ranges are checked in order, each with a closed lower and an open upper bound,
                // so 45 counts as up and 315 as right; 135 up to 225 falls through to left.
                if (isInRange(angle, 45, 135)) {
                    return up;
                } else if (isInRange(angle, 0, 45) || isInRange(angle, 315, 360)) {
                    return right;
                } else if (isInRange(angle, 225, 315)) {
                    return down;
                } else {
                    return left;
                }
            }

            private static boolean isInRange(double target, float lowerBound, float upperBound) {
                return target >= lowerBound && target < upperBound;
            }
        }
    }
}
