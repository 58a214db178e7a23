/*
 * Pages through credit transactions, one row per transaction showing its message, how long ago it
 * happened, a signed value, and an icon for the credit rule type. Paging is signalled by appending
 * a null entry to the transaction list. addLoadingItem adds that entry and sets showingLoader,
 * getItemViewType then reports the last position as a progress row, and removeLoadingItem drops
 * the last entry again. Unseen transactions are drawn in bold.
 */
package com.alsanex.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.gson_models.gems.Transaction;
import com.alsanex.loadmore.LoadMoreViewHolder;
import com.alsanex.util.AppUtils;
import com.alsanex.util.CreditRuleType;

import java.util.List;

public class CreditInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private boolean hasError = false;
    private String errorMessage = "";
    /**
     * True while the trailing null entry stands for a progress row. It must change together with
     * that entry, because view types are picked from this flag and the list size.
     */
    private boolean showingLoader = false;
    /**
     * Shared with the caller rather than copied; addLoadingItem and removeLoadingItem change it in
     * place.
     */
    List<Transaction> transactions;

    public CreditInfoAdapter(List<Transaction> transactions) {
        this.transactions = transactions;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 transactions plus the loader the size is 6, so position 5 is type 1 and positions
        // 0 to 4 are type 0.
        if (position == transactions.size() - 1 && showingLoader)
            return 1;// progressbar
        else
            return 0;
    }

    /**
     * Maps a raw transaction type to an icon through CreditRuleType.fromValue. Values that
     * fromValue maps to null, and rule types with no case of their own, both fall back to the
     * small credit icon.
     */
    public int getTransactionIcon(int type) {
        CreditRuleType creditRuleType = CreditRuleType.fromValue(type);
        if (creditRuleType != null) {
            switch (creditRuleType) {
                case ADD_LOC_BONUS:
                    return R.drawable.ic_added_location;
                case CONN_FB_BONUS:
                    return R.drawable.facebook_circular_icon;
                case CONN_LI_BONUS:
                    return R.drawable.linked_in_24_x_24;
                case TR_FULFILL_BONUS:
                    return R.drawable.user;
                case ADD_EDU_BONUS:
                    return R.drawable.education;
                case WON_AWARD:
                    return R.drawable.ic_top_vt;
                default:
                    return R.drawable.ic_credit_small;

            }
        }
        return R.drawable.ic_credit_small;
    }

    public void addLoadingItem() {
        showingLoader = true;
        // The null entry is the placeholder that the progress row occupies; onBindViewHolder never
        // reads it as a transaction.
        transactions.add(null);
        notifyDataSetChanged();
    }

    public void setTransactions(List<Transaction> transactions) {
        this.transactions = transactions;
        notifyDataSetChanged();
    }

    public void removeLoadingItem() {
        // Removes the last entry on the assumption that it is the placeholder added by
        // addLoadingItem. An empty list is left alone.
        if (transactions.size() > 0) {
            showingLoader = false;
            int position = transactions.size() - 1;
            transactions.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return transactions == null ? 0 : transactions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.item_credit_info, parent, false);
                holder = new CreditInfoViewHolder(view);
                break;
            case 1:
                view = inflater.inflate(R.layout.item_progress, parent, false);
                holder = new LoadMoreViewHolder(view);
                break;
            default:
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                CreditInfoViewHolder creditInfoViewHolder = (CreditInfoViewHolder) holder;
                Transaction transaction = transactions.get(position);
                if (transaction != null) {
                    // Unseen transactions are wrapped in strong tags, so Html.fromHtml renders
                    // both the message and the date in bold.
                    creditInfoViewHolder.transactionTextView.setText(transaction.isSeen() ? transaction.getMessage() : Html.fromHtml("<strong>" + transaction.getMessage() + "</strong>"));
                    CharSequence date = "" + AppUtils.getTimeAgo(transaction.getTransactionDate());
                    // Negative values already carry their minus sign, and all others get a plus.
                    // So -3 shows as -3 in red, and 5 or 0 show as +5 or +0 in green.
                    creditInfoViewHolder.creditTextView.setText((transaction.getValue() < 0) ? transaction.getValue() + "" : "+" + transaction.getValue());
                    creditInfoViewHolder.creditTextView.setTextColor(transaction.getValue() < 0 ? AlsaNex.getAppContext().getResources().getColor(R.color.red_2) : AlsaNex.getAppContext().getResources().getColor(R.color.green));
                    creditInfoViewHolder.dateTextView.setText(transaction.isSeen() ? date : Html.fromHtml("<strong>" + date + "</strong>"));
                    creditInfoViewHolder.iconImageView.setImageResource(getTransactionIcon(transaction.getTransactionType()));
                }
                break;
            case 1:
                LoadMoreViewHolder progressViewHolder = (LoadMoreViewHolder) holder;
                // hasError and errorMessage choose between showing the spinner and showing an
                // error text. A generic message is used when errorMessage is null.
                if (hasError) {
                    progressViewHolder.errorLayout.setVisibility(View.VISIBLE);
                    progressViewHolder.progressBar.setVisibility(View.GONE);
                    progressViewHolder.errorText.setText((errorMessage == null) ? AlsaNex.getAppContext().getString(R.string.error_msg_unknown) : errorMessage);
                } else {
                    progressViewHolder.errorLayout.setVisibility(View.GONE);
                    progressViewHolder.progressBar.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    class CreditInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView transactionTextView;
        @BindView(R.id.tv_subtitle)
        TextView dateTextView;
        @BindView(R.id.imageView)
        ImageView iconImageView;
        @BindView(R.id.txt_value)
        TextView creditTextView;

        public CreditInfoViewHolder(View view) {
            super(view);
            // Views are found with findViewById here, not through ButterKnife.bind, so the
            // @BindView annotations play no part in this holder's setup.
            transactionTextView = view.findViewById(R.id.tv_title);
            dateTextView = view.findViewById(R.id.tv_subtitle);
            iconImageView = view.findViewById(R.id.imageView);
            creditTextView = view.findViewById(R.id.txt_value);
        }
    }
}
