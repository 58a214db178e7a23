/*
 * Shows a list of words with an optional progress footer for paging. Each row offers a speaker
 * button, an on-demand meaning panel, a badge for used words and delete by long press. The footer
 * is a null entry appended to the same list, and loadingMore tells getItemViewType to treat the
 * last index as that footer, so showLoadingFooter and removeLoadingFooter go in pairs.
 * selectedPosition marks the one row whose meaning is open, and every change to it or to the list
 * is followed by notifyDataSetChanged. Meaning lookups and deletes go to the server through
 * ApiClient and update the list in their success callbacks.
 */
package com.alsanex.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.fragments.WordsToUseDialogFragment;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.speechanalyzer.tips.DeleteWordData;
import com.alsanex.speechanalyzer.tips.WordItem;
import com.alsanex.speechanalyzer.tips.WordsMeaningData;
import com.alsanex.util.AppConstants;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;
import com.alsanex.loadmore.LoadMoreViewHolder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class WordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private WordsToUseDialogFragment dialogFragment;
    private List<WordItem> words;

    /**
     * When true, the footer shows errorMessage in its error layout instead of the spinner, or a
     * generic unknown-error string if the message is null.
     */
    private boolean hasError = false;

    private String errorMessage = "";

    private boolean loadingMore = false;

    /**
     * Index of the row whose meaning is expanded, where -1 means none, so at most one row shows
     * its meaning at a time.
     */
    int selectedPosition = -1;

    /**
     * When true, every word row hides its speaker button.
     */
    boolean hideSpeaker;

    public WordsAdapter(Activity activity, List<WordItem> words, boolean hideSpeaker, WordsToUseDialogFragment dialogFragment) {
        this.words = words;
        this.activity = activity;
        this.hideSpeaker = hideSpeaker;
        this.dialogFragment = dialogFragment;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_word)
        TextView txtWord;
        @BindView(R.id.card_used)
        CardView cardUsed;
        @BindView(R.id.txt_view_meaning)
        TextView txtViewMeaning;
        @BindView(R.id.txt_meaning)
        TextView txtMeaning;
        @BindView(R.id.ib_speaker)
        ImageButton ibSpeaker;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Appends a null entry as the footer's slot and sets loadingMore, so the new last index binds
     * as a progress row. For example, five words become six entries, with index 5 the footer.
     */
    public void showLoadingFooter() {
        loadingMore = true;
        words.add(null);
        notifyDataSetChanged();

    }

    public void setWords(List<WordItem> words) {
        this.words = words;
        notifyDataSetChanged();
    }

    /**
     * Drops the last entry, which is the footer only when showLoadingFooter ran before. An empty
     * or null list is left alone, and loadingMore then stays as it was.
     */
    public void removeLoadingFooter() {
        if (words != null && words.size() > 0) {
            loadingMore = false;
            int removePosition = words.size() - 1;
            words.remove(removePosition);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return words == null ? 0 : words.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last index is the footer (type 1), and only while loadingMore is true. With
        // loadingMore false, even a trailing entry is an ordinary word row.
        return (position == words.size() - 1 && loadingMore) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Type 0 breaks out of the switch to bind a word row below. The footer type returns after
        // setting its error or spinner state, so footer holders never reach the word-row code.
        switch (getItemViewType(position)) {
            case 0:
                break;
            case 1:
                LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
                if (hasError) {
                    loadMoreViewHolder.errorLayout.setVisibility(View.VISIBLE);
                    loadMoreViewHolder.progressBar.setVisibility(View.GONE);
                    loadMoreViewHolder.errorText.setText(
                            errorMessage == null ?
                                    activity.getString(R.string.error_msg_unknown) :
                                    errorMessage);
                } else {
                    loadMoreViewHolder.errorLayout.setVisibility(View.GONE);
                    loadMoreViewHolder.progressBar.setVisibility(View.VISIBLE);
                }
                return;
            default:
                return;
        }

        final WordItem item = words.get(position);
        // A null entry is skipped, leaving the holder as it was.
        if (item == null) {
            return;
        }
        try {
            final ViewHolder viewHolder = (ViewHolder) holder;

            // The click passes the text displayed at that moment to AlsaNex.getInstance().speak,
            // which is the synonym when one is set.
            viewHolder.ibSpeaker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlsaNex.getInstance().speak(viewHolder.txtWord.getText().toString());
                }
            });

            // A non-empty synonym wins over the unique word, and both fetchMeaning and the speaker
            // use this displayed text.
            viewHolder.txtWord.setText(!TextUtils.isEmpty(item.getSynonym()) ? item.getSynonym() : item.getUniqueWord());

            if (hideSpeaker)
                viewHolder.ibSpeaker.setVisibility(View.GONE);
            else
                viewHolder.ibSpeaker.setVisibility(View.VISIBLE);

            // Meanings are joined into one text by AppUtils.joinTipTexts even while hidden, so
            // expanding only has to toggle visibility.
            viewHolder.txtMeaning.setText(AppUtils.joinTipTexts(item.getWordMeanings()));

            // Only the row at selectedPosition shows its meaning and hides the view-meaning link.
            // The else branch restores the default because holders are reused.
            if (selectedPosition == position) {
                viewHolder.txtViewMeaning.setVisibility(View.GONE);
                viewHolder.txtMeaning.setVisibility(View.VISIBLE);
            } else {
                viewHolder.txtViewMeaning.setVisibility(View.VISIBLE);
                viewHolder.txtMeaning.setVisibility(View.GONE);

            }
            // The used badge appears only when the item's state maps to CreditStatus.USED.
            if (AppConstants.CreditStatus.fromId(item.getState()) == AppConstants.CreditStatus.USED) {
                viewHolder.cardUsed.setVisibility(View.VISIBLE);
            } else {
                viewHolder.cardUsed.setVisibility(View.GONE);
            }

            viewHolder.txtViewMeaning.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no meanings stored yet, the word is looked up on the server and the row
                    // opens after the reply. Otherwise the row opens at once, replacing any other
                    // open row.
                    if (words.get(position).getWordMeanings() == null || words.get(position).getWordMeanings().isEmpty()) {
                        fetchMeaning(viewHolder.txtWord.getText().toString(), position);
                    } else {
                        selectedPosition = position;
                        notifyDataSetChanged();
                    }
                }
            });
            viewHolder.txtMeaning.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the meaning text collapses it, leaving no row open.
                    selectedPosition = -1;
                    notifyDataSetChanged();
                }
            });
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The callback returns false, so the long press is not reported as consumed.
                    showDeleteConfirmation(item, position);
                    return false;
                }
            });

        } catch (Exception ex) {
            Crashlytics.logException(ex);
            ex.printStackTrace();
        }
    }

    private void showDeleteConfirmation(final WordItem item, final int position) {
        // Skips the dialog when the activity is already finishing, because the dialog needs a live
        // activity to show in.
        if (activity.isFinishing())
            return;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
        alertDialogBuilder
                .setMessage(activity.getString(R.string.are_you_sure_you_want_to_delete))
                .setPositiveButton(activity.getString(R.string.delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        try {
                            // The server delete starts only after the user confirms; cancel does
                            // nothing.
                            deleteWord(item, position);
                        } catch (Exception e) {
                            Crashlytics.logException(e);
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .show();
    }

    private void fetchMeaning(String word, final int position) {
        // Without a network connection the user gets an OK dialog and no request is sent.
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
            return;
        }
        Call<ResponseMain<WordsMeaningData>> call = ApiClient.createApi().getWordsMeaning(word);
        call.enqueue(new ApiCallback<ResponseMain<WordsMeaningData>>(activity) {
            @Override
            public void onSuccess(Response<ResponseMain<WordsMeaningData>> response) {
                // Stores the returned meanings on the word at the captured position, marks that
                // row open, and rebinds through setWords with the same list.
                WordsMeaningData wordsMeaningData = response.body().getData();

                words.get(position).setWordMeanings(wordsMeaningData.getMeanings());

                selectedPosition = position;
                setWords(words);
            }

            @Override
            public void onFinish() {
                // onFinish closes the progress dialog through DialogUtils.
                DialogUtils.dismissProgress();
            }

            @Override
            public void onFailure(int errorCode, FailureMessage error_response) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Shows a progress dialog, sends the word id wrapped in a RequestMain, and on success removes
     * the word locally. onFinish closes the dialog.
     */
    private void deleteWord(final WordItem wordData, final int position) {

        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
            return;
        }
        DialogUtils.showProgress(activity);
        DeleteWordData deleteWordData = new DeleteWordData();
        deleteWordData.setWordId(wordData.getWordId());


        RequestMain requestMain = new RequestMain();
        try {
            requestMain.setData(deleteWordData);
            Call<ResponseMain<Data>> call = ApiClient.createApi().deleteWord(requestMain);
            call.enqueue(new ApiCallback<ResponseMain<Data>>(activity) {
                @Override
                public void onSuccess(Response<ResponseMain<Data>> response) {
                    // After the entry is removed, selectedPosition stays on the same word.
                    // Deleting the open row clears it, and deleting an earlier row shifts it down:
                    // with row 4 open and row 2 deleted, it becomes 3.
                    words.remove(position);
                    if (selectedPosition == position)
                        selectedPosition = -1;
                    else if (selectedPosition > position)
                        selectedPosition--;
                    notifyDataSetChanged();
                    // The deleted word is also added to the fragment's selectedWords list when a
                    // fragment was given.
                    if (dialogFragment != null)
                        dialogFragment.selectedWords.add(wordData);
                }

                @Override
                public void onFinish() {

                    DialogUtils.dismissProgress();

                }

                @Override
                public void onFailure(int errorCode, FailureMessage error_response) {

                }

                @Override
                public void onStart() {

                }

                @Override
                public void onFailure(Call<ResponseMain<Data>> call, Throwable t) {
                }
            });
        } catch (Exception ex) {
            Crashlytics.logException(ex);
            ex.printStackTrace();
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 0 inflates a word row and type 1 the progress layout. getItemViewType yields no
        // other value, so the null default is never returned.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        switch (viewType) {
            case 0:
                viewHolder = new ViewHolder(inflater.inflate(R.layout.item_word, viewGroup, false));
                break;

            case 1:
                View v2 = inflater.inflate(R.layout.item_progress, viewGroup, false);
                viewHolder = new LoadMoreViewHolder(v2);
                break;
        }
        return viewHolder;
    }
}
