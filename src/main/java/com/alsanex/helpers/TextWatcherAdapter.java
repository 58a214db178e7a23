package com.alsanex.helpers;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher that hands each change on as the whole text.
 */
public abstract class TextWatcherAdapter implements TextWatcher {

    public abstract void onTextChanged(String text);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        onTextChanged(text.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
