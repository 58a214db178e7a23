/*
 * Lists the meanings of a word, with one RecyclerView row per WordMeaning. Each row shows a
 * numbered meaning line and a set of tappable synonyms that AlsaNex speaks aloud. Every row holder
 * is created with enough synonym rows for the longest synonym list in tips at that moment; binding
 * then fills the first rows and hides the rest. Holders are reused across positions, which is why
 * each bind sets the visibility of every synonym row again.
 */
package com.alsanex.speechanalyzer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.speechanalyzer.tips.WordMeaning;

import java.util.List;

public class SynonymAdapter extends RecyclerView.Adapter
{
    /**
     * The adapter keeps the caller's list by reference, and getItemCount reads its size on each
     * call.
     */
    private List<WordMeaning> tips;

    public SynonymAdapter(List<WordMeaning> wordMeanings) {
        this.tips = wordMeanings;
    }

    class SynonymHeaderViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private TextView meaningText;
        private LinearLayout synonymLayout;

        SynonymHeaderViewHolder(View view) {
            super(view);
            this.context = view.getContext();
            this.meaningText = view.findViewById(R.id.txt_meaning);
            this.synonymLayout = view.findViewById(R.id.ll_synonym);
            this.synonymLayout.setVisibility(View.VISIBLE);
            // Inflate as many synonym rows as the meaning with the most synonyms needs
            int maxVal = 0;
            for (int index = 0; index < tips.size(); index++) {
                int size = tips.get(index).getMeaningSynonyms().size();
                if (size > maxVal) {
                    maxVal = size;
                }
            }
            for (int index2 = 0; index2 < maxVal; index2++) {
                // Rows are added only here and never removed, so a holder keeps the same number of
                // synonym rows for its whole life.
                this.synonymLayout.addView(((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_synonym, null));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup itemGroup, int bsize) {
        // Every position uses the same header layout, so the view type argument has no effect on
        // the holder.
        return createHeaderViewHolder(itemGroup, bsize);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int itemPosition) {
        // The cast holds because onCreateViewHolder only returns SynonymHeaderViewHolder.
        bindHeader((SynonymHeaderViewHolder) itemHolder, itemPosition);
    }

    public SynonymHeaderViewHolder createHeaderViewHolder(ViewGroup parent, int maxVal) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_synonym_header, parent, false);
        return new SynonymHeaderViewHolder(view);
    }

    public void bindHeader(final SynonymHeaderViewHolder headerViewHolder, int index) {
        ImageView speaker;
        WordMeaning wordMeaning = this.tips.get(index);
        // Example: index 0 with part of speech noun and meaning "a ship" shows "1. (noun) a ship".
        headerViewHolder.meaningText.setText((index + 1) + ". " + "(" + wordMeaning.getPartOfSpeech() + ") " + wordMeaning.getMeaning());
        int synonymSize = wordMeaning.getMeaningSynonyms().size();
        int totalSynonyms = headerViewHolder.synonymLayout.getChildCount();
        // A recycled holder may have rows left over from a meaning with more synonyms. The surplus
        // is set to View.GONE.
        if (synonymSize < totalSynonyms) {
            for (int index2 = synonymSize; index2 < totalSynonyms; index2++) {
                headerViewHolder.synonymLayout.getChildAt(index2).setVisibility(View.GONE);
            }
        }
        // The first synonymSize rows are made visible again, since an earlier bind may have hidden
        // them.
        for (int index2 = 0; index2 < synonymSize; index2++) {
            View synonymParent = headerViewHolder.synonymLayout.getChildAt(index2);
            synonymParent.setVisibility(View.VISIBLE);
            final TextView synonymText = synonymParent.findViewById(R.id.txt_synonym);
            synonymText.setText(wordMeaning.getMeaningSynonyms().get(index2).getSynonym());
            speaker = synonymParent.findViewById(R.id.iv_speaker);
            // Each bind sets a new listener that replaces the previous one, so a reused row never
            // speaks a stale synonym.
            synonymParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The text is read from the row's TextView at tap time, so the app speaks what
                    // the row currently shows.
                    AlsaNex.getInstance().speak(synonymText.getText().toString());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.tips.size();
    }
}
