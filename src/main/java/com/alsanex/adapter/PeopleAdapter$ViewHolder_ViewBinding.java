/*
 * Connects each view field of a PeopleAdapter.ViewHolder to its view in an item layout, and later
 * clears those fields. The constructor looks up every id under the given source view and assigns
 * the result to the matching holder field. unbind drops the holder reference first and then nulls
 * the same fields, so it can succeed only once per binding object.
 */
package com.alsanex.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.helpers.ExpandableTextView;
import com.alsanex.textstyle.LightTextView;
import com.alsanex.textstyle.RegularTextView;

public class PeopleAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Holder whose fields this binding fills. unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private PeopleAdapter.ViewHolder target;

    public PeopleAdapter$ViewHolder_ViewBinding(PeopleAdapter.ViewHolder target, View source) {
        // The reference is kept only so unbind can find the holder again.
        this.target = target;

        // Each lookup is required: findRequiredViewAsType fails when the id is absent under source
        // or the view is not of the stated class, and the quoted field name is used in that error
        // text. A layout missing any of these ids therefore cannot be bound at all.
        target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
        target.txtUserRole = Utils.findRequiredViewAsType(source, R.id.txt_user_role, "field 'txtUserRole'", RegularTextView.class);
        target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
        target.llUserRole = Utils.findRequiredViewAsType(source, R.id.ll_user_role, "field 'llUserRole'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", RegularTextView.class);
        target.txtGroupName = Utils.findRequiredViewAsType(source, R.id.txt_group_name, "field 'txtGroupName'", RegularTextView.class);
        target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", LightTextView.class);
        target.tvTalks = Utils.findRequiredViewAsType(source, R.id.tv_talks, "field 'tvTalks'", LightTextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", LightTextView.class);
        target.tvTalkStatus = Utils.findRequiredViewAsType(source, R.id.tv_talk_status, "field 'tvTalkStatus'", RegularTextView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
        target.tvViewMore = Utils.findRequiredViewAsType(source, R.id.tv_view_more, "field 'tvViewMore'", LightTextView.class);
        target.expandableTextView = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expandableTextView'", ExpandableTextView.class);
        target.llUserDetails = Utils.findRequiredViewAsType(source, R.id.ll_user_details, "field 'llUserDetails'", LinearLayout.class);
        target.ibAddRequest = Utils.findRequiredViewAsType(source, R.id.ib_add_request, "field 'ibAddRequest'", ImageView.class);
        target.tvTalkType = Utils.findRequiredViewAsType(source, R.id.tv_talk_type, "field 'tvTalkType'", RegularTextView.class);
        target.ib_menu = Utils.findRequiredViewAsType(source, R.id.ib_menu, "field 'ib_menu'", ImageButton.class);
        target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
        target.rlContact = Utils.findRequiredViewAsType(source, R.id.rl_contact, "field 'rlContact'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local first, so the binding can forget the holder before its
        // view fields are nulled.
        PeopleAdapter.ViewHolder target = this.target;
        // A second call ends here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields nulled here are the same ones the constructor set, so after unbinding the
        // holder keeps no reference to any view of the layout.
        target.ivUser = null;
        target.txtUserRole = null;
        target.ivLevel = null;
        target.llUserRole = null;
        target.tvName = null;
        target.txtGroupName = null;
        target.tvEducation = null;
        target.tvTalks = null;
        target.tvLocation = null;
        target.tvTalkStatus = null;
        target.tvTag = null;
        target.tvViewMore = null;
        target.expandableTextView = null;
        target.llUserDetails = null;
        target.ibAddRequest = null;
        target.tvTalkType = null;
        target.ib_menu = null;
        target.llTime = null;
        target.rlContact = null;
    }
}
