/*
 * Feeds a RecyclerView with fan rows followed by a loading marker or a no-more-results marker.
 * Both markers are FanUsersItem objects in the same list, told apart from fans only by their title
 * text. Callers fill the list with setItems, call showLoading while a page is fetched, then
 * removeLoading or showNoMoreResults when it ends, and every change triggers a full
 * notifyDataSetChanged. getItemViewType maps each title to one of three view types,
 * onCreateViewHolder and onBindViewHolder branch on that type, and only fan rows are bound to
 * data.
 */
package com.alsanex.talent.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.alsanex.R
import com.alsanex.databinding.FanItemBinding
import com.alsanex.databinding.LoadingItemBinding
import com.alsanex.databinding.TalentProfileBaseBinding
import com.alsanex.talent.models.ComplimentsItem
import com.alsanex.talent.models.FanUsersItem
import com.alsanex.talent.viewmodels.FansViewModel
import com.alsanex.talklist.holders.NoMoreResultsViewHolder
import com.alsanex.talklist.holders.UserViewHolder

class FanAdapter(mActivity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items = ArrayList<FanUsersItem>()
    private val fanViewType = 1
    private val loadingViewType = 2
    private val noMoreViewType = 3

    /**
     * True only when the last row is the loading marker; a loading row anywhere else is not seen,
     * so the check looks at the tail alone.
     */
    private fun isLoading(): Boolean {
        if (items.size > 0) {
            val item = items[items.size - 1]
            if (item?.title.equals("LOADING...")) return true
        }

        return false
    }

    /**
     * Drops any loading marker first, then appends the end marker; it does not look for an
     * existing one, so two calls leave two end rows.
     */
    fun showNoMoreResults() {
        removeLoading()
        val item = FanUsersItem()
        item.title = "NO MORE RESULTS..."
        items.add(item)
        notifyDataSetChanged()
    }

    fun setItems(items: ArrayList<FanUsersItem>) {
        // Keeps the caller's list itself, not a copy, so marker rows added later also appear in
        // that caller's list.
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Removes every row titled as the loading marker, not only the last, but only when the last
     * row is one.
     */
    fun removeLoading() {
        if (isLoading()) {
            items.removeAll { item -> item?.title.equals("LOADING...") }
            notifyDataSetChanged()
        }
    }

    /**
     * Returns early when the tail is already a loading row, so repeated calls while a page loads
     * add a single marker.
     */
    fun showLoading() {
        if (isLoading()) return
        val item = FanUsersItem()
        item.title = "LOADING..."
        items.add(item)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * A null title fails both equals checks and falls through to a fan row, e.g. an item with no
     * title is shown as a fan.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        if (item?.title.equals("LOADING...")) {
            return loadingViewType
        } else if (items[position]?.title.equals("NO MORE RESULTS...")) {
            return noMoreViewType
        }
        return fanViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading and end rows show fixed layouts, so only fan rows are bound; the cast holds
        // because onCreateViewHolder makes a FanViewHolder for this type.
        if (getItemViewType(position) == fanViewType) {
            val fanViewHolder = holder as FanViewHolder
            items[position]?.let { fanViewHolder.bind(it) }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Any type other than fan or loading gets the no-more-results layout.
        if (viewType == fanViewType) {

            val binding: TalentProfileBaseBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.view_talent_fan, parent, false
            )
            return FanViewHolder(binding)
        } else if (viewType == loadingViewType) {

            val binding: LoadingItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.item_loading, parent, false
            )
            return UserViewHolder(binding)
        } else {
            val binding: FanItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.item_no_more_results, parent, false
            )
            return NoMoreResultsViewHolder(binding)
        }

    }

    class FanViewHolder(private val binding: TalentProfileBaseBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * One view model per holder, reused each time RecyclerView recycles this holder for
         * another fan.
         */
        private var viewModel = FansViewModel()
        fun bind(fanuserIten: FanUsersItem) {
            binding.setViewModel(viewModel)
            binding.followButton.setFavoirate(fanuserIten)
            viewModel.bindFan(fanuserIten)
            // Flushes the bindings now so a recycled row shows the new fan at once rather than the
            // previous fan until the next frame.
            binding.executePendingBindings()
            binding.complimentsList.adapter =
                TopFanComplimentAdapter(fanuserIten.compliments as ArrayList<ComplimentsItem>)
        }

    }

}
