/*
 * Describes one talk-buddy settings row: its type, title, description, optional left and right
 * icons with tints, and a background color. It also carries two Gson-mapped DND flags.
 */
package com.alsanex.gson_models.talkbuddies

import com.google.gson.annotations.SerializedName
import com.alsanex.fragments.TalkBuddiesFragment
import java.io.Serializable

/**
 * The icon and tint parameters have no defaults, so callers must pass them, even as null;
 * backgroundColor must be a non-null Int.
 */
data class TalkBuddySettingsModel(var type: TalkBuddiesFragment.TalkBuddySettingType,
                                  var title: String? = null,
                                  var description: String? = null,
                                  var icnLeft: Int?,
                                  var tintLeft: Int?,
                                  var icnRight: Int?,
                                  var tintRight: Int?,
                                  var backgroundColor:Int): Serializable {



    /**
     * on or off state of the DND switch
     * @see isDndSwitch
     */
    @SerializedName("is_set_now")
    var isSetNow: Boolean? = false

    /**
     * Declared in the class body, not the constructor, so this flag and isSetNow are left out of
     * equals, hashCode, toString and copy.
     */
    @SerializedName("is_dnd_switch")
    var isDndSwitch: Boolean? = false

}
