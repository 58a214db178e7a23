/*
 * Loads a cached list of compliment gifts and the user's gem balance once, when the adapter is
 * built, and shows each gift in a data-bound row. Each view holder receives the balance and target
 * user id as they were when the holder was created. Tapping a row or its send button compares the
 * gift's credit with that balance. When the balance is enough, the holder asks its view model to
 * send the gift to talentUserId and posts the gift as a sticky EventBus event; otherwise it shows
 * a toast.
 */
package com.alsanex.talent.adapters

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.alsanex.AlsaNex
import com.alsanex.R
import com.alsanex.activities.CreditActivity
import com.alsanex.databinding.ComplimentGiftItemBinding
import com.alsanex.storage.CacheDatabase
import com.alsanex.talent.models.ComplimentGift
import com.alsanex.talent.viewmodels.ComplimentsViewModel
import com.alsanex.util.AppPreferences
import com.alsanex.util.AppUtils
import org.greenrobot.eventbus.EventBus

/**
 * A adapter class for showing a list/grid of compliment/gift item
 */
class ComplimentsGiftAdapter(mActivity: Activity, var talentUserId: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled once in init from the cache and not changed anywhere else in this class.
     */
    private var compliments = ArrayList<ComplimentGift>()

    private var tag = "ComplimentsGiftAdapter"

    /**
     * Stays 0 when the stored TOTAL_GEMS string is empty or not an integer, because toInt throws
     * and the empty catch keeps the default.
     */
    private var totalGems = 0

    /**
     * Balance and user id are constructor copies, so a holder checks against the value read when
     * it was created, not a live balance.
     */
    class ComplimentGiftViewHolder(private val binding: ComplimentGiftItemBinding,
                                   private val talentUserId: Int, private val totalGems: Int
    ) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * One view model per holder, reused each time a recycled holder is bound to another gift.
         */
        private var viewModel = ComplimentsViewModel()

        /**
         * Bind the compliment data to the binding
         *
         * @param compGift A compliment/gift object.
         */
        fun bind(compGift: ComplimentGift) {
            binding.viewModel = viewModel

            // The row and the send button both call sendCompliment, so either tap runs the same
            // credit check.
            binding.container.setOnClickListener { sendCompliment(compGift)}

            // Clears any touch listener left on the container, so only the click listener reacts.
            binding.container.setOnTouchListener(null)

            binding.sendButton.setOnClickListener { sendCompliment(compGift) }

            viewModel.bindGift(compGift)
        }

        fun sendCompliment(compGift: ComplimentGift) {
            // Assumes credit is set; a null credit throws before the balance check.
            val credit = compGift.credit!!
            // The comparison is inclusive: credit 50 with 50 gems sends, while credit 50 with 40
            // gems shows the toast.
            if (totalGems >= credit) {
                viewModel.sendCompliment(talentUserId)

                // A sticky post keeps this gift as the latest event of its type, so subscribers
                // that register later still receive it.
                EventBus.getDefault().postSticky(compGift)
                Log.i("ComplimentGiftVH", "onComplimentSent: $compGift")

                // Ends any pressed-state drawable animation on the container after sending.
                binding.container.jumpDrawablesToCurrentState()
            } else {
                // The toast uses CreditActivity.currentActivity, not the activity passed to the
                // adapter.
                AppUtils.showToastSdk(CreditActivity.currentActivity, "Not enough credits")
            }
        }
    }

    init {
        // Reads the gifts saved under the talent_compliment_list key and casts the result to
        // ArrayList.
        val arrayTalentComplimentGift = CacheDatabase(mActivity)
            .getArray(
                "talent_compliment_list",
                Array<ComplimentGift>::class.java
            ) as ArrayList<ComplimentGift>

        compliments = arrayTalentComplimentGift
        // An empty cache only triggers a user-data sync; this adapter does not reload its list
        // afterwards.
        if (compliments.isEmpty()) {
            AlsaNex.getInstance().syncUserData()
        }
        try {
            totalGems =
                AppPreferences.getString(mActivity, "TOTAL_GEMS", "").toInt()
        } catch (e: Exception) {
        }
    }

    override fun getItemCount(): Int {
        return compliments.size
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val compGift = compliments[position]
        (holder as ComplimentGiftViewHolder).bind(compGift)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ComplimentGiftItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_talent_compliment_gift,
            parent,
            false
        )
        // Each new holder gets the balance as it stands now, read once in init.
        return ComplimentGiftViewHolder(binding,talentUserId,totalGems)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        return super.onFailedToRecycleView(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
    }

}
