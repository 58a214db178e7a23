/*
 * One credit transaction inside the CreditDetail list: a seen flag, a message, a date, a type code
 * and a value, all read from snake_case keys.
 */
package com.alsanex.gson_models.gems;

import com.google.gson.annotations.SerializedName;

public class Transaction {
    /**
     * A primitive boolean, so a missing is_seen reads as false; it is read through isSeen(), and
     * the class has no setter for it.
     */
    @SerializedName("is_seen")
    boolean isSeen;

    @SerializedName("message")
    String message;

    @SerializedName("transaction_date")
    long transactionDate;

    /**
     * An int code whose meanings are not defined in this class; Promo reads a field from the same
     * transaction_type key.
     */
    @SerializedName("transaction_type")
    int transactionType;

    @SerializedName("value")
    int value;

    public String getMessage() {
        return message;
    }

    public long getTransactionDate() {
        return transactionDate;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public int getValue() {
        return value;
    }

    public boolean isSeen() {
        return isSeen;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTransactionDate(long transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
