package com.alsanex.fragments;

import androidx.fragment.app.Fragment;

/**
 * An empty Fragment with no behaviour of its own.
 */
public class DefaultFragment extends Fragment {
}
