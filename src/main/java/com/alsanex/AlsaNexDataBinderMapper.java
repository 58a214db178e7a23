/*
 * Maps layout resource ids to generated data-binding classes for the app's layouts. A static table
 * gives each of 33 layouts a local number from 1 to 33. getDataBinder looks a layout up, checks
 * that the root view's tag names the same layout, and builds the matching binding. getLayoutId
 * goes the other way, from tag text back to a resource id. Layouts outside the table give null or
 * 0, and collectDependencies passes the base adapters library's mapper on as a dependency.
 */
package com.alsanex;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsanex.databinding.ActivityAboutMeBindingImpl;
import com.alsanex.databinding.ActivityCommentsBinding;
import com.alsanex.databinding.ActivityDailyPickProfileBindingImpl;
import com.alsanex.databinding.ActivityDailyPickSettingsBinding;
import com.alsanex.databinding.ActivityInterestsBindingImpl;
import com.alsanex.databinding.ActivityLeaderBoardBindingImpl;
import com.alsanex.databinding.ActivityMyTalentsBindingImpl;
import com.alsanex.databinding.ActivityOtUsageReasonBinding;
import com.alsanex.databinding.ReferalSummaryBinding;
import com.alsanex.databinding.ReferalCreditsBinding;
import com.alsanex.databinding.ToolbarRecyclerBinding;
import com.alsanex.databinding.WelcomeCardBinding;
import com.alsanex.databinding.TalkListBindingImpl;
import com.alsanex.databinding.AppBarRecyclerViewBindingImpl;
import com.alsanex.databinding.RecyclerProgressBindingImpl;
import com.alsanex.databinding.AboutMeItemBindingImpl;
import com.alsanex.databinding.UserItemBindingImpl;
import com.alsanex.databinding.ItemCommentBinding;
import com.alsanex.databinding.ItemInterestsBinding;
import com.alsanex.databinding.ItemLeaderBoardBinding;
import com.alsanex.databinding.ItemLoadingBinding;
import com.alsanex.databinding.ItemNoMoreResultsBinding;
import com.alsanex.databinding.ItemOtUsageReasonBinding;
import com.alsanex.databinding.ItemRelationshipStatusBinding;
import com.alsanex.databinding.ItemTalentComplimentBindingImpl;
import com.alsanex.databinding.ItemTalentComplimentCommentBinding;
import com.alsanex.databinding.ItemTalentComplimentGiftBinding;
import com.alsanex.databinding.ItemTalentLikeBinding;
import com.alsanex.databinding.AddBuddyBinding;
import com.alsanex.databinding.BuddyActionsBinding;
import com.alsanex.databinding.FollowButtonsBinding;
import com.alsanex.databinding.TalentProfileBinding;
import com.alsanex.databinding.TalentItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * All lookups go through the one static table below, so instances hold no state of their own and
 * any number of them behave the same.
 */
public class AlsaNexDataBinderMapper extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are the local numbers used by the switch in getDataBinder.
   * The capacity of 33 equals the number of entries put in the static block. SparseIntArray.get
   * returns 0 for a missing key, so local numbers start at 1 and 0 means not registered.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(33);

  static {
    // Each put pairs a layout with the case of the same number in getDataBinder. Adding a layout
    // needs both a put with a new number and a matching case; otherwise the layout falls through
    // the switch and gets null.
    layoutIdMap.put(R.layout.activity_about_me, 1);
    layoutIdMap.put(R.layout.activity_comments, 2);
    layoutIdMap.put(R.layout.activity_daily_pick_profile, 3);
    layoutIdMap.put(R.layout.activity_daily_pick_settings, 4);
    layoutIdMap.put(R.layout.activity_interests, 5);
    layoutIdMap.put(R.layout.activity_leader_board, 6);
    layoutIdMap.put(R.layout.activity_my_talents, 7);
    layoutIdMap.put(R.layout.activity_ot_usage_reason, 8);
    layoutIdMap.put(R.layout.activity_referal, 9);
    layoutIdMap.put(R.layout.activity_referral_new, 10);
    layoutIdMap.put(R.layout.activity_relationship_status, 11);
    layoutIdMap.put(R.layout.activity_smart_call, 12);
    layoutIdMap.put(R.layout.activity_talk_list, 13);
    layoutIdMap.put(R.layout.activity_top_fan, 14);
    layoutIdMap.put(R.layout.fragment_leader_board, 15);
    layoutIdMap.put(R.layout.item_about_education, 16);
    layoutIdMap.put(R.layout.item_available_buddies, 17);
    layoutIdMap.put(R.layout.item_comment, 18);
    layoutIdMap.put(R.layout.item_interests, 19);
    layoutIdMap.put(R.layout.item_leader_board, 20);
    layoutIdMap.put(R.layout.item_loading, 21);
    layoutIdMap.put(R.layout.item_no_more_results, 22);
    layoutIdMap.put(R.layout.item_ot_usage_reason, 23);
    layoutIdMap.put(R.layout.item_relationship_status, 24);
    layoutIdMap.put(R.layout.item_talent_compliment, 25);
    layoutIdMap.put(R.layout.item_talent_compliment_comment, 26);
    layoutIdMap.put(R.layout.item_talent_compliment_gift, 27);
    layoutIdMap.put(R.layout.item_talent_like, 28);
    layoutIdMap.put(R.layout.item_talk_list, 29);
    layoutIdMap.put(R.layout.layout_add_buddy, 30);
    layoutIdMap.put(R.layout.layout_follow, 31);
    layoutIdMap.put(R.layout.view_talent_fan, 32);
    layoutIdMap.put(R.layout.view_top_fan_compliment, 33);
  }

  /**
   * Builds the binding for a layout inflated as a single root view. The tag on that root decides
   * whether construction goes ahead, fails or is left to another mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Translates the resource id to its local number. For example, R.layout.item_comment gives 18,
    // and any id not put above gives 0.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // Zero means this mapper does not know the layout, so the method skips all checks and returns
    // null.
    if(localizedLayoutId > 0) {
      // The root of an inflated binding layout carries a tag naming the layout and its variant, in
      // the form layout/<name>_0. That tag is required before any binding is built.
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered layout whose root has no tag fails here, before the switch. It gets a
        // RuntimeException, not the IllegalArgumentException used for a wrong tag.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the one tag for its layout and otherwise throws with the received
      // tag in the message. Only the _0 variant is recognised, so a tag like layout/item_comment_1
      // is rejected.
      switch(localizedLayoutId) {
        case 1: {
          // equals is called on the string literal, so a tag of any type is compared without a
          // cast, but only a String with exactly this text matches.
          if ("layout/activity_about_me_0".equals(tag)) {
            return new ActivityAboutMeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_me is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/activity_comments_0".equals(tag)) {
            return new ActivityCommentsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_comments is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/activity_daily_pick_profile_0".equals(tag)) {
            return new ActivityDailyPickProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_daily_pick_profile is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/activity_daily_pick_settings_0".equals(tag)) {
            return new ActivityDailyPickSettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_daily_pick_settings is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/activity_interests_0".equals(tag)) {
            return new ActivityInterestsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_interests is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/activity_leader_board_0".equals(tag)) {
            return new ActivityLeaderBoardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_leader_board is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/activity_my_talents_0".equals(tag)) {
            return new ActivityMyTalentsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_talents is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/activity_ot_usage_reason_0".equals(tag)) {
            return new ActivityOtUsageReasonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ot_usage_reason is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/activity_referal_0".equals(tag)) {
            return new ReferalSummaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_referal is invalid. Received: " + tag);
        }
        case 10: {
          if ("layout/activity_referral_new_0".equals(tag)) {
            return new ReferalCreditsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_referral_new is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/activity_relationship_status_0".equals(tag)) {
            return new ToolbarRecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_relationship_status is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout/activity_smart_call_0".equals(tag)) {
            return new WelcomeCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_smart_call is invalid. Received: " + tag);
        }
        case 13: {
          if ("layout/activity_talk_list_0".equals(tag)) {
            return new TalkListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_talk_list is invalid. Received: " + tag);
        }
        case 14: {
          if ("layout/activity_top_fan_0".equals(tag)) {
            return new AppBarRecyclerViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_top_fan is invalid. Received: " + tag);
        }
        case 15: {
          if ("layout/fragment_leader_board_0".equals(tag)) {
            return new RecyclerProgressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_leader_board is invalid. Received: " + tag);
        }
        case 16: {
          if ("layout/item_about_education_0".equals(tag)) {
            return new AboutMeItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_about_education is invalid. Received: " + tag);
        }
        case 17: {
          if ("layout/item_available_buddies_0".equals(tag)) {
            return new UserItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_available_buddies is invalid. Received: " + tag);
        }
        case 18: {
          if ("layout/item_comment_0".equals(tag)) {
            return new ItemCommentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
        }
        case 19: {
          if ("layout/item_interests_0".equals(tag)) {
            return new ItemInterestsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_interests is invalid. Received: " + tag);
        }
        case 20: {
          if ("layout/item_leader_board_0".equals(tag)) {
            return new ItemLeaderBoardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_leader_board is invalid. Received: " + tag);
        }
        case 21: {
          if ("layout/item_loading_0".equals(tag)) {
            return new ItemLoadingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_loading is invalid. Received: " + tag);
        }
        case 22: {
          if ("layout/item_no_more_results_0".equals(tag)) {
            return new ItemNoMoreResultsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_no_more_results is invalid. Received: " + tag);
        }
        case 23: {
          if ("layout/item_ot_usage_reason_0".equals(tag)) {
            return new ItemOtUsageReasonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_ot_usage_reason is invalid. Received: " + tag);
        }
        case 24: {
          if ("layout/item_relationship_status_0".equals(tag)) {
            return new ItemRelationshipStatusBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_relationship_status is invalid. Received: " + tag);
        }
        case 25: {
          if ("layout/item_talent_compliment_0".equals(tag)) {
            return new ItemTalentComplimentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_talent_compliment is invalid. Received: " + tag);
        }
        case 26: {
          if ("layout/item_talent_compliment_comment_0".equals(tag)) {
            return new ItemTalentComplimentCommentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_talent_compliment_comment is invalid. Received: " + tag);
        }
        case 27: {
          if ("layout/item_talent_compliment_gift_0".equals(tag)) {
            return new ItemTalentComplimentGiftBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_talent_compliment_gift is invalid. Received: " + tag);
        }
        case 28: {
          if ("layout/item_talent_like_0".equals(tag)) {
            return new ItemTalentLikeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_talent_like is invalid. Received: " + tag);
        }
        case 29: {
          if ("layout/item_talk_list_0".equals(tag)) {
            return new AddBuddyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_talk_list is invalid. Received: " + tag);
        }
        case 30: {
          if ("layout/layout_add_buddy_0".equals(tag)) {
            return new BuddyActionsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_add_buddy is invalid. Received: " + tag);
        }
        case 31: {
          if ("layout/layout_follow_0".equals(tag)) {
            return new FollowButtonsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_follow is invalid. Received: " + tag);
        }
        case 32: {
          if ("layout/view_talent_fan_0".equals(tag)) {
            return new TalentProfileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_talent_fan is invalid. Received: " + tag);
        }
        case 33: {
          if ("layout/view_top_fan_compliment_0".equals(tag)) {
            return new TalentItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_top_fan_compliment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in layoutIdMap, because each of the 33 registered
    // cases either returns or throws.
    return null;
  }

  /**
   * Overload for a layout inflated as several root views, passed as an array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // Only the first view's tag is checked, and only for layouts in the table. A missing tag
    // throws; otherwise this overload returns null on every path.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The layout id for a root tag of the form layout/<name>_0, or 0 for a layout not registered above.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without touching resources.
    if (tag == null) {
      return 0;
    }
    // Scans the registered ids in key order and rebuilds each layout's tag from its resource entry
    // name. For R.layout.item_comment the built text is layout/item_comment_0, so that tag returns
    // that id. Each call can make up to 33 resource lookups.
    for (int i = 0; i < layoutIdMap.size(); i++) {
      int layoutId = layoutIdMap.keyAt(i);
      // Resolving the entry name depends on the application context returned by
      // AlsaNex.getAppContext(). The prefix and _0 suffix must match the literals checked in
      // getDataBinder.
      if (tag.equals("layout/" + AlsaNex.getAppContext().getResources().getResourceEntryName(layoutId) + "_0")) {
        return layoutId;
      }
    }
    // No registered layout produced the tag, so 0 is returned, the same value as for a null tag.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only the BR._all id has a name here; every other id maps to null.
    return localId == BR._all ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds exactly one mapper, the base adapters library's, so its capacity is 1.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
