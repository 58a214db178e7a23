package com.alsanex;

/**
 * Data binding property ids used by the binding classes in com.alsanex.databinding.
 */
public class BR {
    public static final int _all = 0;
    public static final int talent = 101;
    public static final int viewModel = 102;
}
