/*
 * Holds the seven button and container views of a buddy actions layout as public final fields that
 * callers reach directly, and binds no data and tracks no observable state. A subclass constructor
 * supplies each view and the local field count, and the count is passed straight to
 * ViewDataBinding.
 */
package com.alsanex.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class BuddyActionsBaseBinding extends ViewDataBinding {
    public final MaterialButton btnAddBuddy;
    public final MaterialButton btnBuddies;
    public final MaterialButton btnBuddyRequest;
    public final MaterialButton btnBuddyRequested;
    public final AppCompatImageButton ibAcceptBuddy;
    public final AppCompatImageButton ibDeclineBuddy;
    public final LinearLayout llAcceptDecline;
    /**
     * Parameter order, not array order, decides which view lands in which field, so a subclass
     * must pass the views in exactly this sequence.
     */
    protected BuddyActionsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton btnAddBuddy
        , MaterialButton btnBuddies
        , MaterialButton btnBuddyRequest
        , MaterialButton btnBuddyRequested
        , AppCompatImageButton ibAcceptBuddy
        , AppCompatImageButton ibDeclineBuddy
        , LinearLayout llAcceptDecline
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddBuddy = btnAddBuddy;
        this.btnBuddies = btnBuddies;
        this.btnBuddyRequest = btnBuddyRequest;
        this.btnBuddyRequested = btnBuddyRequested;
        this.ibAcceptBuddy = ibAcceptBuddy;
        this.ibDeclineBuddy = ibDeclineBuddy;
        this.llAcceptDecline = llAcceptDecline;
    }

}
