/*
 * Shows a paged list of contacts in a RecyclerView, with an optional trailing progress or error
 * row that is backed by a null entry at the end of the contacts list. Each contact row binds the
 * profile picture, talk statistics and last-talk date, then a call button whose image and action
 * come from a chain of checks: availability, the busy flag, call-back state, logout or uninstall,
 * and block relationship, where later checks override earlier ones. Tapping a row expands a detail
 * section, and expandedPosition lets only one row be expanded at a time. Every state change
 * rebinds all rows through notifyDataSetChanged. Callers add the footer before loading more items
 * and remove it afterwards, and updateContacts swaps in a new list only when that list is
 * non-empty.
 */
package com.alsanex.adapter

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alsanex.R
import com.alsanex.activities.ConnectingActivity
import com.alsanex.activities.MainActivity
import com.alsanex.activities.UserProfileActivity
import com.alsanex.fragments.RequestCallBackDialogFragment
import com.alsanex.fragments.SetAvailabilityDialogFragment
import com.alsanex.gson_models.profile.Profile
import com.alsanex.gson_models.talkbuddies.UserContact
import com.alsanex.helpers.api.ProfileHelper
import com.alsanex.helpers.api.TalkApi
import com.alsanex.loadmore.LoadMoreViewHolder
import com.alsanex.textstyle.BoldTextView
import com.alsanex.textstyle.RegularTextView
import com.alsanex.util.AppConstants
import com.alsanex.util.AppUtils
import java.io.Serializable
import kotlin.math.ceil

/**
 * The footer methods and the unblock callback change contacts in place, and updateContacts may
 * replace it, so all of them act on whichever list is current.
 */
class TalkBuddiesAdapter(val activity: FragmentActivity?, var contacts: ArrayList<UserContact?>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When true, available contacts get the ic_call image and SmartConnectClickListener instead of
     * the connecting action; only updateContacts sets it.
     */
    private var isBusy = false
    /**
     * Adapter position of the one expanded row, or -1 when no row is expanded; being a single Int,
     * it allows at most one expanded row.
     */
    private var expandedPosition = -1
    /**
     * View type ids returned by getItemViewType and matched again in onBindViewHolder and
     * onCreateViewHolder.
     */
    private val typeItem = 0
    private val typeLoading = 1
    private val errorMessage = ""
    /**
     * Picks between the footer's error layout and its progress bar.
     */
    private var hasLoadError = false
    /**
     * When true, the last position is treated as the footer, so it has to stay in step with the
     * null placeholder in contacts.
     */
    private var showLoadingFooter = false


    /**
     * Appends a null placeholder so the footer has its own position; contacts must be non-null.
     * Each call appends another null, while removeLoadingFooter removes at most one.
     */
    fun addLoadingFooter() {
        showLoadingFooter = true
        contacts!!.add(null)
        this.notifyDataSetChanged()
    }

    /**
     * A null or empty list keeps the current contacts, so this cannot clear the list; isBusy is
     * always updated and every row rebinds.
     */
    fun updateContacts(contacts: ArrayList<UserContact?>?, isBusy: Boolean) {
        if (contacts != null && contacts.isNotEmpty())
            this.contacts = contacts
        this.isBusy = isBusy
        this.notifyDataSetChanged()
    }

    /**
     * Removes the last entry only if it is the null placeholder, so a real contact at the end is
     * kept; on an empty list nothing changes, not even showLoadingFooter.
     */
    fun removeLoadingFooter() {
        if (contacts!!.size > 0) {
            showLoadingFooter = false
            val position = contacts!!.size - 1
            val item = contacts!![position]
            if (null == item) {
                contacts!!.removeAt(position)
            }
            this.notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return if (contacts == null)
            0
        else
            contacts!!.size
    }

    /**
     * Depends on showLoadingFooter, not on whether the entry is null: with 5 entries and the
     * footer shown, position 4 is typeLoading and positions 0 to 3 are typeItem.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1 && showLoadingFooter) {
            typeLoading
        } else {
            typeItem
        }
    }

    /**
     * Rows are recycled, so each branch below sets visibility and click listeners explicitly;
     * otherwise state from the contact previously bound to this holder would remain.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            when (getItemViewType(position)) {
                typeItem -> {
                    val viewHolder = holder as TalkBuddyViewHolder
                    val userContact = contacts!![position]
                    val userInfo = userContact!!.userInfo
                    // activity must be an AppCompatActivity for this cast; if it is not, the cast
                    // throws and the rest of the row stays unbound.
                    AppUtils.loadProfileImageDecoded(activity as AppCompatActivity, userInfo!!.profilePic, userInfo.gender, userContact.connectUserId.toString(), viewHolder.profilePic)
                    viewHolder.nameText.text = userInfo.name
                    viewHolder.locationText.text = userInfo.displayLocation
                    // The badge is hidden both for a null count and for 0.
                    if (userInfo.unreadCount != null && userInfo.unreadCount != 0) {
                        viewHolder.unreadCountText.visibility = View.VISIBLE
                        viewHolder.unreadCountText.text = userInfo.unreadCount.toString()
                    } else
                        viewHolder.unreadCountText.visibility = View.GONE

                    val totalCall = userContact.totalCall
                    // A null totalCall shows as 0.
                    viewHolder.mtcOpentalksText.text = "${AppUtils.formatCompactNumber(totalCall?.toLong() ?: 0L)} Talks"
                    viewHolder.mtcDetailLayout.visibility = View.VISIBLE

                    // total talk time rounded up to whole minutes
                    val totalSeconds = userContact.totalTalktime
                    // Multiplying by 1.0 makes the division fractional so ceil can round up: 125
                    // seconds gives 2.083, shown as 3 minutes, and 0 seconds gives 0.
                    val totalMin = ceil((totalSeconds * 1.0) / 60).toLong()
                    viewHolder.mtcMinutesText.text = "${AppUtils.formatCompactNumber(totalMin)} Minutes"

                    // "Your conversation with {firstName}"
                    val firstName = userInfo.name!!.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                    // firstName is the text before the first space, so "Ana Lee" gives "Ana"; a
                    // name that starts with a space gives an empty first token.
                    viewHolder.yourConversationText.text = "Your conversation with $firstName"

                    // last talked date
                    val lastTalkedDate = userContact.lastTalked
                    // A missing date clears the text, so a recycled row does not keep the previous
                    // contact's date.
                    if (lastTalkedDate != null)
                        viewHolder.lastTalkedText.text = "${AppUtils.formatDateShort(lastTalkedDate)} Last Talk"
                    else
                        viewHolder.lastTalkedText.text = ""

                    // level badge icon
                    AppUtils.loadImageSimple(
                        activity,
                        "https://icons.example/badges/${userInfo.level}.png",
                        viewHolder.levelIcon
                    )


                    // No talk status means a disabled button. An available user with isBusy false
                    // opens ConnectingActivity, and with isBusy true gets
                    // SmartConnectClickListener. An unavailable user gets the call-back request
                    // dialog if cbr_sent is not true, otherwise a grey icon and a toast.
                    if (userInfo.talkStatus != null) {
                        if (userInfo.talkStatus!!.isIs_available) {
                            if (!isBusy) {
                                viewHolder.callButton.setBackgroundResource(R.drawable.listings_call)
                                viewHolder.callButton.setOnClickListener {
                                    // The talk status goes in as a Serializable extra, so the cast
                                    // requires its class to implement Serializable.
                                    activity?.startActivity(
                                        Intent(activity, ConnectingActivity::class.java)
                                            .putExtra("IS_FROM_TALK_BUDDIES", true)
                                            .putExtra("extra_call_source", AppConstants.TabSource.TB_LIST.source)
                                            .putExtra("MODEL_TALK_STATUS", userInfo.talkStatus as Serializable?)
                                    )
                                }
                            } else {
                                viewHolder.callButton.setBackgroundResource(R.drawable.ic_call)
                                viewHolder.callButton.setOnClickListener(SmartConnectClickListener)
                            }
                        } else {
                            // A null cbr_sent is treated the same as false, so the request button
                            // is offered.
                            if (userInfo.cbr_sent != true) {
                                viewHolder.callButton.setBackgroundResource(R.drawable.ic_call_request_blue_new)
                                viewHolder.callButton.setOnClickListener {
                                    // When the dialog reports a chosen availability, cbr_sent is
                                    // set on this userInfo in memory and all rows rebind, which
                                    // turns the button into the grey already-requested state. The
                                    // dialog is shown through MainActivity's fragment manager, so
                                    // activity must be a MainActivity.
                                    val requestCallBackDialogFragment = RequestCallBackDialogFragment.newInstance(userContact, object : SetAvailabilityDialogFragment.AvailabilityCallback {
                                        override fun onAvailabilitySet(date: Int, time: Int) {
                                            userInfo.cbr_sent = true
                                            notifyDataSetChanged()
                                        }
                                    })
                                    (activity as MainActivity).supportFragmentManager.let { requestCallBackDialogFragment.show(it, "Dialog Fragment") }
                                }
                            } else {
                                viewHolder.callButton.setBackgroundResource(R.drawable.ic_call_request_grey_new)
                                viewHolder.callButton.setOnClickListener { AppUtils.showToastLong(activity, "Already requested call back") }
                            }
                        }
                    } else {
                        viewHolder.callButton.setBackgroundResource(R.drawable.listings_calls_disable)
                        viewHolder.callButton.setOnClickListener { AppUtils.showToastLong(activity, "User has not set availability") }
                    }

                    // logged out or uninstalled users cannot be called
                    if (userInfo.isLogout == true || userInfo.isUninstalled == true) {
                        // Replaces whatever button state the chain above chose and makes message
                        // and call visible; the block check further down can still hide both.
                        viewHolder.messageFrame.visibility = View.VISIBLE
                        viewHolder.callButton.visibility = View.VISIBLE
                        viewHolder.unblockButton.visibility = View.GONE
                        viewHolder.notAvailableText.visibility = View.GONE
                        viewHolder.callButton.setBackgroundResource(R.drawable.listings_calls_disable)
                        viewHolder.callButton.setOnClickListener { AppUtils.showToastLong(activity, "User is not available") }
                    }


                    // Only the row at expandedPosition shows its detail section and the light blue
                    // background; every other row is reset to white.
                    if (position == expandedPosition) {
                        viewHolder.expandLayout.visibility = View.VISIBLE
                        viewHolder.mainLayout.setBackgroundColor(Color.parseColor("#E9F8FF"))
                    } else {
                        viewHolder.expandLayout.visibility = View.GONE
                        viewHolder.mainLayout.setBackgroundColor(Color.parseColor("#ffffff"))
                    }

                    // Opens chat with this contact's chatId, name and connectUserId.
                    viewHolder.messageButton.setOnClickListener {
                        AppUtils.loginAndOpenChat(
                            activity,
                            userInfo.chatId,
                            userInfo.name,
                            userContact.connectUserId.toString()
                        )
                    }

                    // Tapping the picture and tapping "view full profile" both go through
                    // fetchAndOpenProfile.
                    viewHolder.profilePic.setOnClickListener {
                        fetchAndOpenProfile(userContact)
                    }

                    // The template card shows only when a template exists. The call-back card
                    // shows only when cbr_received is true.
                    viewHolder.templateCard.visibility = if (userInfo.talkStatus?.template != null) View.VISIBLE else View.GONE
                    viewHolder.callBackCard.visibility = if (userInfo.cbr_received == true) View.VISIBLE else View.GONE

                    // When a template exists, its text replaces the call-back prompt; without one,
                    // the template text is cleared and the prompt is shown.
                    val template = userInfo.talkStatus?.template
                    if (template != null) {
                        // A null or undecodable emoji gives an empty string, so the text then
                        // starts with a single space before the message.
                        viewHolder.templateText.text = "${template.emoji?.let { decodeUnicodeEscape(it) } ?: ""} ${template.message}"
                        viewHolder.callBackText.visibility = View.GONE
                    } else {
                        viewHolder.templateText.text = ""
                        viewHolder.callBackText.visibility = View.VISIBLE
                    }

                    // Shows how long ago the call-back was requested, and hides the line when
                    // there is no timestamp.
                    if (userInfo.cbr_received_at != null) {
                        viewHolder.callBackTimeText.text = "Call back requested | ${AppUtils.getTimeAgo(userInfo.cbr_received_at!!)}"
                        viewHolder.callBackTimeText.visibility = View.VISIBLE
                    } else {
                        viewHolder.callBackTimeText.visibility = View.GONE
                    }

                    val aboutMe = userInfo.aboutMe
                    if (aboutMe != null) {
                        // Interests are joined with a spaced pipe and null entries are skipped, so
                        // Music and Travel give "Music  |  Travel". If every entry is null, the
                        // view is shown with empty text.
                        if (aboutMe.userInterests != null && aboutMe.userInterests!!.isNotEmpty()) {
                            var interestsString = ""
                            for (userInterest in aboutMe.userInterests!!) {
                                if (userInterest != null) {
                                    interestsString = if (interestsString.isEmpty())
                                        userInterest.name
                                    else
                                        interestsString + "  |  " + userInterest.name
                                }
                            }
                            viewHolder.interestText.visibility = View.VISIBLE
                            viewHolder.interestText.text = interestsString
                        } else {
                            viewHolder.interestText.visibility = View.GONE
                        }

                        // Entries whose otUsageReasonId is 100 contribute otUsageReasonText
                        // instead of name. For entries after the first, each two-character
                        // backslash-n sequence in that text becomes a space.
                        if (aboutMe.userOtUsageReasons != null && aboutMe.userOtUsageReasons!!.isNotEmpty()) {
                            var usageReasonString = ""
                            for (userUsageReason in aboutMe.userOtUsageReasons!!) {
                                if (userUsageReason != null) {
                                    if (usageReasonString.isEmpty()) {
                                        usageReasonString = if (userUsageReason.otUsageReasonId == 100)
                                            userUsageReason.otUsageReasonText.toString()
                                        else
                                            userUsageReason.name!!
                                    } else {
                                        usageReasonString = if (userUsageReason.otUsageReasonId == 100)
                                            usageReasonString + "  |  " + userUsageReason.otUsageReasonText.toString().replace("\\n", " ")
                                        else
                                            "$usageReasonString  |  ${userUsageReason.name}"
                                    }
                                }
                            }
                            viewHolder.usageReasonText.visibility = View.VISIBLE
                            // The "using" label is shown and hidden together with the reasons it
                            // introduces.
                            viewHolder.usingAlsanexText.visibility = View.VISIBLE
                            viewHolder.usageReasonText.text = usageReasonString
                        } else {
                            viewHolder.usageReasonText.visibility = View.GONE
                            viewHolder.usingAlsanexText.visibility = View.GONE
                        }
                    } else {
                        // Without aboutMe, all three profile-detail views are hidden.
                        viewHolder.usageReasonText.visibility = View.GONE
                        viewHolder.usingAlsanexText.visibility = View.GONE
                        viewHolder.interestText.visibility = View.GONE
                    }

                    // Closes the expanded section of whichever row is open.
                    viewHolder.closeText.setOnClickListener {
                        expandedPosition = -1
                        notifyDataSetChanged()
                    }

                    viewHolder.viewFullProfileText.setOnClickListener {
                        fetchAndOpenProfile(userContact)
                    }

                    // position is captured at bind time. Tapping the expanded row collapses it,
                    // and tapping another row moves the expansion there: with row 2 expanded,
                    // tapping row 5 sets expandedPosition to 5.
                    viewHolder.mainLayout.setOnClickListener {
                        expandedPosition = if (expandedPosition == position) -1 else position
                        notifyDataSetChanged()
                    }

                    // Runs after the logout check, so blocking wins. Blocking in either direction
                    // hides message and call. Only isBlocked or isUserBlocked shows the Unblock
                    // button, while isBlockedBack alone shows "Not Available".
                    if (userInfo.userRelationship != null) {
                        if (userInfo.userRelationship!!.isBlockedBack || userInfo.userRelationship!!.isBlocked || userInfo.userRelationship!!.isUserBlocked) {
                            viewHolder.messageFrame.visibility = View.GONE
                            viewHolder.callButton.visibility = View.GONE
                            if (userInfo.userRelationship!!.isBlocked || userInfo.userRelationship!!.isUserBlocked) {
                                viewHolder.unblockButton.visibility = View.VISIBLE

                                viewHolder.notAvailableText.visibility = View.VISIBLE
                                viewHolder.notAvailableText.text = "Unblock"

                                viewHolder.unblockButton.setOnClickListener {
                                    // The callback clears both block flags on the entry at the
                                    // position captured when the row was bound, then rebinds all
                                    // rows with the same list.
                                    TalkApi.getInstance().blockUser(activity, userContact.connectUserId, object : TalkApi.BlockCallback {
                                        override fun onBlocked() {
                                            contacts!![position]?.userInfo?.userRelationship?.isBlocked = false
                                            contacts!![position]?.userInfo?.userRelationship?.isUserBlocked = false
                                            updateContacts(contacts, isBusy)
                                        }
                                    })
                                }
                            } else {
                                viewHolder.unblockButton.visibility = View.GONE

                                viewHolder.notAvailableText.visibility = View.VISIBLE
                                viewHolder.notAvailableText.text = "Not Available"
                            }
                        } else {
                            viewHolder.messageFrame.visibility = View.VISIBLE
                            viewHolder.callButton.visibility = View.VISIBLE
                            viewHolder.unblockButton.visibility = View.GONE
                            viewHolder.notAvailableText.visibility = View.GONE
                        }
                    } else {
                        // With no relationship data, message and call stay visible and the block
                        // views are hidden.
                        viewHolder.messageFrame.visibility = View.VISIBLE
                        viewHolder.callButton.visibility = View.VISIBLE
                        viewHolder.unblockButton.visibility = View.GONE
                        viewHolder.notAvailableText.visibility = View.GONE
                    }
                }
                typeLoading -> {
                    val loadMoreViewHolder = holder as LoadMoreViewHolder
                    // The footer shows either the error layout with errorMessage or the progress
                    // bar, never both.
                    if (hasLoadError) {
                        loadMoreViewHolder.errorLayout.visibility = View.VISIBLE
                        loadMoreViewHolder.progressBar.visibility = View.GONE
                        loadMoreViewHolder.errorText.text = errorMessage
                    } else {
                        loadMoreViewHolder.errorLayout.visibility = View.GONE
                        loadMoreViewHolder.progressBar.visibility = View.VISIBLE
                    }
                }
            }
        } catch (ex: Exception) {
            // binding errors are ignored
        }
    }

    /**
     * Fetches the user's profile, then opens UserProfileActivity.
     */
    private fun fetchAndOpenProfile(userContact: UserContact) {
        // The profile opens only after a successful fetch, and the same -4 value is passed to both
        // calls as a string.
        ProfileHelper.fetchUserProfile(activity, userContact.connectUserId.toString(), "-4", object : ProfileHelper.ProfileCallback {
            override fun onSuccess(profile: Profile?) {
                UserProfileActivity.startForResult(
                    activity, profile,
                    userContact.connectUserId.toString(), (-4).toString(),
                    null, 100
                )
            }
        })
    }

    /**
     * Strips every "U+" and reads the rest as one hex code point: "U+41" becomes 0x41, which is
     * 65, and gives "A". Non-hex text, several joined codes, or a value outside the code point
     * range throws, and an empty string is returned.
     */
    private fun decodeUnicodeEscape(escapedString: String): String {
        return try {
            // Remove all occurrences of "U+" from the escapedString
            val hexCode = escapedString.replace("U\\+".toRegex(), "")
            // Convert to int from hex code
            val unicodeInt = hexCode.toInt(16)
            // Code point to UTF-16 chars
            val unicodeChars = Character.toChars(unicodeInt)
            // Create a new String from the CharArray
            String(unicodeChars)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * viewType comes from getItemViewType, so only typeItem and typeLoading arrive here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            typeItem -> TalkBuddyViewHolder(layoutInflater.inflate(R.layout.item_talk_buddies, parent, false))
            typeLoading -> LoadMoreViewHolder(layoutInflater.inflate(R.layout.item_progress, parent, false))
            else -> throw NullPointerException()
        }
    }

    /**
     * Looks up each child view once when the row is inflated, and binding then reuses those
     * references; every id must exist in item_talk_buddies.
     */
    internal class TalkBuddyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val profilePic: ImageView = itemView.findViewById(R.id.iv_profile_pic)
        val nameText: TextView = itemView.findViewById(R.id.txt_name)
        val locationText: TextView = itemView.findViewById(R.id.txt_location)
        val messageButton: ImageButton = itemView.findViewById(R.id.ib_message)
        val callButton: ImageButton = itemView.findViewById(R.id.ib_call)
        val unreadCountText: BoldTextView = itemView.findViewById(R.id.tv_unread_message_count)
        val unblockButton: ImageButton = itemView.findViewById(R.id.ib_unblock)
        val notAvailableText: RegularTextView = itemView.findViewById(R.id.txt_not_available)
        val messageFrame: FrameLayout = itemView.findViewById(R.id.frame_message)
        val mtcOpentalksText: TextView = itemView.findViewById(R.id.txt_mtc_opentalks)
        val mtcMinutesText: TextView = itemView.findViewById(R.id.txt_mtc_minutes)
        val yourConversationText: TextView = itemView.findViewById(R.id.txt_your_conv)
        val lastTalkedText: TextView = itemView.findViewById(R.id.txt_last_talked)
        val expandLayout: LinearLayout = itemView.findViewById(R.id.ll_expand)
        val topLayout: RelativeLayout = itemView.findViewById(R.id.rl_top)
        val mainLayout: LinearLayout = itemView.findViewById(R.id.ll_main)
        val levelIcon: ImageView = itemView.findViewById(R.id.iv_level)
        val templateText: TextView = itemView.findViewById(R.id.txt_template)
        val callBackText: TextView = itemView.findViewById(R.id.txt_call_back)
        val usageReasonText: TextView = itemView.findViewById(R.id.txt_ot_usage_reason)
        val usingAlsanexText: TextView = itemView.findViewById(R.id.txt_using_alsanex)
        val interestText: TextView = itemView.findViewById(R.id.txt_interest)
        val callBackTimeText: TextView = itemView.findViewById(R.id.txt_call_back_requested_time)
        val callBackCard: CardView = itemView.findViewById(R.id.card_call_back_requested)
        val templateCard: CardView = itemView.findViewById(R.id.card_template)
        val closeText: TextView = itemView.findViewById(R.id.txt_close)
        val viewFullProfileText: TextView = itemView.findViewById(R.id.txt_view_full_profile)
        val mtcDetailLayout: LinearLayout = itemView.findViewById(R.id.ll_mtc_detail)
    }
}
