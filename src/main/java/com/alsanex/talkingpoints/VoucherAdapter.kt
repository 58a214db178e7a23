/*
 * Shows a paged list of talking-points ledger entries in a RecyclerView, with a loading footer at
 * the end while another page is fetched. The list holds nullable entries. addLoadingItem appends a
 * null placeholder and sets isLoadingMore, and getItemViewType treats the last position as the
 * footer only while that flag is set, so each add must be followed by exactly one remove.
 * onCreateViewHolder picks a holder by view type. onBindViewHolder fills earned, activated or
 * redeemed rows and wires the copy, scratch-card and terms dialogs.
 */
package com.alsanex.talkingpoints

import android.graphics.Color
import android.graphics.Paint
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alsanex.R
import com.alsanex.loadmore.LoadMoreViewHolder
import com.alsanex.talkingpoints.vouchers.UserTalkingPointsLedger
import com.alsanex.util.AppConstants.PointStatus
import com.alsanex.util.AppUtils

/**
 * The adapter keeps the list reference it is given rather than a copy, so adding and removing the
 * footer changes the caller's list too.
 */
class VoucherAdapter(
    val activity: FragmentActivity,
    private var vouchers: ArrayList<UserTalkingPointsLedger?>?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These two values must differ, because getItemViewType returns them and onCreateViewHolder
     * and onBindViewHolder branch on them.
     */
    private var viewTypeItem = 0
    private val viewTypeLoading = 1
    private var isLoadingMore = false
    private val errorText = ""
    private var hasError = false

    /**
     * Throws a NullPointerException if the list is null.
     */
    fun addLoadingItem() {
        isLoadingMore = true
        // a null entry stands for the loading footer
        vouchers!!.add(null)
        notifyDataSetChanged()
    }

    fun updateVouchers(ledgers: ArrayList<UserTalkingPointsLedger?>?){
        vouchers = ledgers
        notifyDataSetChanged()
    }

    /**
     * Always drops the last element, whether or not it is the null footer, so call this only after
     * addLoadingItem. For example, 10 vouchers plus the footer is 11 entries, and this brings it
     * back to 10.
     */
    fun removeLoadingItem() {
        if (vouchers!!.size > 0) {
            isLoadingMore = false
            vouchers!!.removeAt(vouchers!!.size - 1)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return vouchers?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // With 10 vouchers plus the footer (size 11), position 10 maps to the loading type only
        // while isLoadingMore is true. When the flag is false, the last row is treated as a
        // voucher.
        return if (position == vouchers!!.size - 1 && isLoadingMore) viewTypeLoading else viewTypeItem
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == viewTypeItem) {
            val voucherHolder = holder as VoucherLedgerViewHolder
            // Relies on the footer being the only null entry, since the cast requires a non-null
            // ledger.
            val ledger = vouchers?.get(position) as UserTalkingPointsLedger

            // Both names are compared ignoring case. Any other type string goes to the redeemed
            // branch.
            if(ledger.type!!.equals(PointStatus.EARNED.name, true) || ledger.type!!.equals(PointStatus.ACTIVATED.name, true)) {
                //show earned layout
                voucherHolder.redeemedLayout.visibility = View.GONE
                voucherHolder.earnedExpiry.visibility = View.VISIBLE
                voucherHolder.voucherDate.text = AppUtils.formatDateShort(ledger.createdAt!!)
                voucherHolder.title.text = "Talking Points Earned"
                voucherHolder.mainLayout.setBackgroundResource(R.drawable.gradient_voucher_white)
                voucherHolder.talkingPoints.setTextColor(Color.parseColor("#81c62a"))

                // EARNED rows show only the scratch card. Tapping it opens ScratchCardDialog with
                // the ledger id and points, and the dismiss callback does nothing.
                if(ledger.type!!.equals(PointStatus.EARNED.name, true)) {
                    voucherHolder.scratchCard.visibility = View.VISIBLE
                    voucherHolder.mainLayout.visibility = View.GONE
                    holder.itemView.setOnClickListener {
                        val dialog = ScratchCardDialog.newInstance(
                            ledger.id!!,
                            ledger.talkingPoints!!,
                            object : ScratchCardDialog.DismissListener {
                                override fun onDismiss(rewarded: Boolean) {
                                }
                            })
                        dialog.show(activity.supportFragmentManager, "Dialog Fragment")
                    }
                } else {
                    // The empty listener replaces a scratch-card listener that a recycled view may
                    // still carry from an earned row.
                    voucherHolder.scratchCard.visibility = View.GONE
                    voucherHolder.mainLayout.visibility = View.VISIBLE
                    holder.itemView.setOnClickListener {

                    }
                }

            } else {
                //show redeemed layout
                voucherHolder.scratchCard.visibility = View.GONE
                voucherHolder.mainLayout.visibility = View.VISIBLE
                // As above, this clears any scratch-card click left on a recycled view.
                holder.itemView.setOnClickListener {

                }
                voucherHolder.redeemedLayout.visibility = View.VISIBLE
                voucherHolder.earnedExpiry.visibility = View.GONE
                voucherHolder.title.text = "Talking Points Redeemed"
                voucherHolder.voucherDate.text = AppUtils.formatDateShort(ledger.updatedAt!!)
                voucherHolder.voucherCode.text = ledger.voucherCode
                // TextUtils.isEmpty treats both null and an empty pin as missing, so the pin row
                // is hidden in either case.
                if (!TextUtils.isEmpty(ledger.voucherPin)) {
                    voucherHolder.pinLayout.visibility = View.VISIBLE
                    voucherHolder.voucherPin.text = ledger.voucherPin
                } else {
                    voucherHolder.pinLayout.visibility = View.GONE
                }
                voucherHolder.redeemedExpiry.text =
                    AppUtils.formatDateShort(ledger.voucherExpiry!!)

                // OR-ing in the flag keeps the existing paint flags, and applying it again on a
                // recycled view changes nothing.
                voucherHolder.tnc.paintFlags =
                    voucherHolder.tnc.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                voucherHolder.mainLayout.setBackgroundResource(R.drawable.gradient_voucher_green)
                voucherHolder.talkingPoints.setTextColor(Color.parseColor("#f12d15"))
                voucherHolder.merchantName.text = ledger.name!!.toString()
                AppUtils.loadProfileImage(
                    activity,
                    ledger.vendorLogoUrl,
                    voucherHolder.merchantImage
                )

            }

            // The copy listeners are set for every voucher row, including earned ones where the
            // code and pin may be null.
            voucherHolder.voucherCode.setOnClickListener {
                AppUtils.copyToClipboard(activity, ledger.voucherCode)
            }

            voucherHolder.voucherPin.setOnClickListener {
                AppUtils.copyToClipboard(activity, ledger.voucherPin)
            }

            // The points text is set after the branch, so it applies to every row type.
            voucherHolder.talkingPoints.text = ledger.talkingPoints!!.toString()
            voucherHolder.tnc.setOnClickListener {
                val dialog = BottomSheetDialog(activity)
                val view = LayoutInflater.from(activity).inflate(R.layout.bottom_navigation_confirmation_voucher, null)
                dialog.setContentView(view)
                view.findViewById<Button>(R.id.btn_confirm).setOnClickListener {
                    dialog.dismiss()
                }
                view.findViewById<Button>(R.id.btn_confirm).text = "OK"
                // The terms and description are joined with two HTML line breaks and then parsed
                // as HTML.
                view.findViewById<TextView>(R.id.txt_confirmation).text =
                    Html.fromHtml(ledger.terms + "<br/><br/>" + ledger.description)
                dialog.show()
            }
        } else if (viewType == viewTypeLoading) {
            // The footer shows the error layout when hasError is set and the progress bar
            // otherwise.
            val loadMoreHolder = holder as LoadMoreViewHolder
            // display error message
            if (hasError) {
                loadMoreHolder.errorLayout.visibility = View.VISIBLE
                loadMoreHolder.progressBar.visibility = View.GONE
                loadMoreHolder.errorText.text = errorText
            } else {
                loadMoreHolder.errorLayout.visibility = View.GONE
                loadMoreHolder.progressBar.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == viewTypeItem) {
            val v1: View = inflater.inflate(R.layout.item_voucher, parent, false)
            holder = VoucherLedgerViewHolder(v1)
        } else if (viewType == viewTypeLoading) {
            val v2: View = inflater.inflate(R.layout.item_progress, parent, false)
            holder = LoadMoreViewHolder(v2)
        }
        // For any view type other than the two known ones, holder stays null and the !! throws.
        return holder!!
    }

}
