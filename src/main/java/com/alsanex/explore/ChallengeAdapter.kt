/*
 * Shows ChallengeItem rows in a RecyclerView and lets the user accept or retry a challenge through
 * an API call. onBindViewHolder picks the visible views from each item's state string: "ongoing"
 * shows daily progress, "lost" offers Retry, "won" shows the won view, and any other state offers
 * Accept. The button runs acceptChallenge, which posts the item and, on success, changes that same
 * item to day one of an ongoing challenge. It then increments
 * ExploreFragment.activeChallengeCount, redraws the list and shows a ChallengeStateDialog. A
 * non-null activity is needed for inflating, colors and the dialog.
 */
package com.alsanex.explore

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alsanex.R
import com.alsanex.gson_models.RequestMain
import com.alsanex.gson_models.ResponseMain
import com.alsanex.retrofit.ApiCallback
import com.alsanex.retrofit.ApiClient
import com.alsanex.retrofit.FailureMessage
import retrofit2.Response

class ChallengeAdapter(
    private var challenges: List<ChallengeItem>?,
    val activity: FragmentActivity?
) : RecyclerView.Adapter<ChallengeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChallengeViewHolder {
        val view = LayoutInflater.from(activity!!).inflate(R.layout.item_challenge, parent, false)
        return ChallengeViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChallengeViewHolder, position: Int) {
        var challengesItem = challenges?.get(position) as ChallengeItem

        if (challengesItem != null) {
            holder.nameView.text = challengesItem.name
            holder.descriptionView.text = challengesItem.description

            // Holders are recycled, so each branch sets the visibility of every state-dependent
            // view. Otherwise a reused row could keep buttons or progress from its previous item.
            if (challengesItem.state == "ongoing") {
                holder.acceptButton.visibility = View.GONE
                holder.wonView.visibility = View.GONE
                holder.rewardCreditsView.visibility = View.GONE
                holder.todaysStatusView.visibility = View.VISIBLE
                holder.challengeDayView.visibility = View.VISIBLE
                holder.daysLeftView.visibility = View.VISIBLE
                // The HTML renders the day number above a smaller "Day" label. For example,
                // challengeDay 3 shows "3" with "Day" beneath it.
                holder.challengeDayView.text = Html.fromHtml("${challengesItem.challengeDay}<br><small>Day</small>")
                holder.daysLeftView.text = "${challengesItem.valueLeft} ${challengesItem.metric} left for today"
                // Ongoing items must carry a progress value, because !! throws if it is null.
                holder.todaysStatusView.progress = challengesItem.progress!!
                holder.progressView.text = "${challengesItem.progress}%"
            } else {
                // This styling is applied for every non-ongoing state before the state-specific
                // text and visibility are set.
                holder.acceptButton.setBackgroundResource(R.drawable.shape_rounded_primary_button)
                holder.acceptButton.setTextColor(activity?.resources?.getColor(R.color.white)!!)
                if (challengesItem.state == "lost") {
                    holder.acceptButton.visibility = View.VISIBLE
                    holder.acceptButton.text = "Retry"
                    holder.rewardCreditsView.visibility = View.VISIBLE
                    holder.rewardCreditsView.text = "Win ${challengesItem.rewardCredits} credits"
                    holder.wonView.visibility = View.GONE
                } else if (challengesItem.state == "won") {
                    holder.acceptButton.visibility = View.GONE
                    holder.wonView.visibility = View.VISIBLE
                    holder.rewardCreditsView.visibility = View.VISIBLE
                    holder.rewardCreditsView.text = "Won ${challengesItem.rewardCredits} credits"
                } else {
                    holder.acceptButton.visibility = View.VISIBLE
                    holder.acceptButton.text = "Accept"
                    holder.rewardCreditsView.visibility = View.VISIBLE
                    holder.rewardCreditsView.text = "Win ${challengesItem.rewardCredits} credits"
                    holder.wonView.visibility = View.GONE
                }
                holder.todaysStatusView.visibility = View.GONE
                holder.challengeDayView.visibility = View.GONE
                holder.daysLeftView.visibility = View.GONE
            }

            // The listener is set again on each bind, so it captures the current item and holder
            // rather than ones from an earlier binding.
            holder.acceptButton.setOnClickListener {
                acceptChallenge(challengesItem, holder)
            }
        }
    }

    /**
     * A null list yields zero rows.
     */
    override fun getItemCount(): Int = challenges?.size ?: 0

    /**
     * The whole item is sent as the request data. The failure, start and finish callbacks are
     * empty, so a failed request leaves the row unchanged.
     */
    fun acceptChallenge(
        challengesItem: ChallengeItem,
        holder: ChallengeViewHolder
    ) {
        val requestMain = RequestMain()
        requestMain.data = challengesItem
        ApiClient.createApi()
            .startAcceptChallenge(requestMain)
            .enqueue(object :
                ApiCallback<ResponseMain<ChallengeListResponse>>(activity) {
                override fun onFailure(
                    code: Int,
                    apiError: FailureMessage
                ) {

                }

                override fun onFinish() {

                }

                override fun onStart() {

                }

                override fun onSuccess(response: Response<ResponseMain<ChallengeListResponse>>?) {
                    // Each missing piece (response, body, data or userChallenge) returns early,
                    // before the count or the item is touched.
                    if (response == null) return
                    val responseMain = response.body()
                    val challengesListResponse = responseMain?.data ?: return
                    val userChallengeResponse = challengesListResponse.userChallenge ?: return
                    ExploreFragment.activeChallengeCount++

                    challengesItem.state = "ongoing"
                    challengesItem.progress = 0
                    challengesItem.challengeDay = 1
                    // The item is changed in place. After acceptance the row shows day 1 and 0%,
                    // with the server's target as the value left for today.
                    challengesItem.valueLeft = userChallengeResponse.target

                    // Rebinding runs the ongoing branch, which hides the accept button for this
                    // item.
                    notifyDataSetChanged()

                    // The item's name must be non-null here, because !! throws otherwise.
                    val dialog = ChallengeStateDialog.Companion.create(1,challengesItem.name!!)
                    dialog.show(activity!!.supportFragmentManager,"Dialog Fragment")
                    holder.acceptButton.visibility = View.GONE
                }
            })
    }
}
