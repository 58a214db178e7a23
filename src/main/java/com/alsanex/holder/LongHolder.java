/*
 * Mutable holder whose long value starts at 0. It changes only through setValue or by code in this
 * package.
 */
package com.alsanex.holder;

public class LongHolder {

    long value;

    public void setValue(long value) {
        this.value = value;
    }
}
