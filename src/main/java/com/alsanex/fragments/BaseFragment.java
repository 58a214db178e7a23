package com.alsanex.fragments;

import androidx.fragment.app.Fragment;

/**
 * Common parent of the circle wizard fragments.
 */
public abstract class BaseFragment extends Fragment {
}
