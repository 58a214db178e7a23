/*
 * Holds a credit account snapshot that Gson parses: a running balance, a count, and nested lists
 * of Promo and Transaction objects, each mapped from the JSON key named in its @SerializedName.
 */
package com.alsanex.gson_models.gems;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreditDetail {

    /**
     * A long, so a key missing from the JSON leaves it at 0 rather than null; the int count
     * behaves the same way.
     */
    @SerializedName("balance")
    long balance;

    @SerializedName("count")
    int count;

    @SerializedName("promos")
    List<Promo> promoList;

    @Expose
    @SerializedName("rewards_pending_activation")
    private int rewardsPendingActivation;

    @SerializedName("transactions")
    List<Transaction> transactionList;

    public long getBalance() {
        return balance;
    }

    public int getCount() {
        return count;
    }

    public List<Promo> getPromoList() {
        return promoList;
    }

    public int getRewardsPendingActivation() {
        return rewardsPendingActivation;
    }

    public List<Transaction> getTransactionList() {
        return transactionList;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPromoList(List<Promo> promoList) {
        this.promoList = promoList;
    }

    public void setRewardsPendingActivation(int rewardsPendingActivation) {
        this.rewardsPendingActivation = rewardsPendingActivation;
    }

    public void setTransactionList(List<Transaction> transactionList) {
        this.transactionList = transactionList;
    }
}
