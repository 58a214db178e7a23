/*
 * One promotional entry inside the CreditDetail promos list, holding a value, a message text and a
 * transaction type code.
 */
package com.alsanex.gson_models.gems;

import com.google.gson.annotations.SerializedName;

public class Promo {

    @SerializedName("value")
    int value;

    /**
     * The field is named promoAction, but Gson fills it from the promo_message key.
     */
    @SerializedName("promo_message")
    String promoAction;

    @SerializedName("transaction_type")
    int transactionType;


    /**
     * The class has no no-arg constructor, so Gson builds parsed instances without calling this
     * one; a direct caller gets value 0 until setValue runs.
     */
    public Promo(String promoAction, int transactionType) {
        this.promoAction = promoAction;
        this.transactionType = transactionType;
    }

    public String getPromoAction() {
        return promoAction;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public int getValue() {
        return value;
    }

    public void setPromoAction(String promoAction) {
        this.promoAction = promoAction;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
