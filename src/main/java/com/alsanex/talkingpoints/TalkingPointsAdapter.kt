/*
 * Lists vouchers in a RecyclerView and lets the user spend a stored talking-point balance on them.
 * Each row shows the voucher's cost, name, logo and description. Its get button checks the balance
 * held in AppPreferences and opens a bottom-sheet confirmation. Confirming calls redeem, which
 * posts the voucher id through ApiClient behind a progress dialog. A response with data updates
 * the stored balance, notifies listener and opens a voucher dialog fragment; the terms link opens
 * a read-only bottom sheet.
 */
package com.alsanex.talkingpoints

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alsanex.AlsaNex
import com.alsanex.R
import com.alsanex.activities.BaseActivity
import com.alsanex.fragments.TalkingPointsVoucherDialogFragment
import com.alsanex.gson_models.RequestMain
import com.alsanex.gson_models.ResponseMain
import com.alsanex.retrofit.ApiCallback
import com.alsanex.retrofit.ApiClient
import com.alsanex.retrofit.FailureMessage
import com.alsanex.talkingpoints.vouchers.LedgerWrapper
import com.alsanex.talkingpoints.vouchers.Voucher
import com.alsanex.util.AppPreferences
import com.alsanex.util.AppUtils
import com.alsanex.util.DialogUtils
import retrofit2.Response

class TalkingPointsAdapter(private var vouchers: MutableList<Voucher>?, val activity: FragmentActivity) :
    RecyclerView.Adapter<VoucherViewHolder>() {

    /**
     * Last balance read from AppPreferences; only the adapter writes it.
     */
    var talkingPoints = 0
        private set

    /**
     * Called with the ledger's talking-point count after the stored balance has been updated by a
     * successful redeem.
     */
    var listener: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoucherViewHolder {
        // The balance is read here and read again from storage when a redeem button is tapped.
        talkingPoints = AppPreferences.getInt(AlsaNex.getAppContext(), "TALKING_POINTS", 0)
        return VoucherViewHolder(LayoutInflater.from(activity).inflate(R.layout.view_talking_point_redeem, parent, false))
    }

    fun redeem(applicationContext: Context, voucherItem: Voucher) {
        // With no network the method returns before any progress dialog is shown, so nothing needs
        // dismissing.
        if (!AppUtils.isNetworkAvailable()) return
        // The context must be a BaseActivity; any other context makes this cast throw.
        val baseActivity = applicationContext as BaseActivity
        val requestMain = RequestMain()
        val voucher = Voucher()
        voucher.setVoucherId(voucherItem.id)
        DialogUtils.showProgressWithMessage(baseActivity, "Loading")
        requestMain.setData(voucher)
        ApiClient.createApi().redeemVoucher(requestMain).enqueue(object : ApiCallback<ResponseMain<LedgerWrapper>>(applicationContext) {
            override fun onFailure(statusCode: Int, apiError: FailureMessage) {
            }

            // Dismisses the progress dialog opened before the call, on the success path as well as
            // the failure path.
            override fun onFinish() {
                DialogUtils.dismissProgress()
            }

            override fun onStart() {
            }

            override fun onSuccess(response: Response<ResponseMain<LedgerWrapper>>) {
                // A response body without data is ignored, leaving only the dismissal done by
                // onFinish.
                if (response.body()?.data != null) {
                    val ledger = response.body()?.data!!.ledger
                    // The price and name come from the tapped voucher before the ledger is handed
                    // to the dialog fragment.
                    ledger?.price = voucherItem.price
                    ledger?.name = voucherItem.name
                    // Adds the ledger's talking points to the stored balance
                    AppPreferences.setInt(
                            activity,
                            "TALKING_POINTS",
                            AppPreferences.getInt(activity, "TALKING_POINTS", 0) + ledger?.talkingPoints!!
                    )
                    // Runs after the new balance is saved, so a listener reading AppPreferences
                    // sees the updated value.
                    listener?.invoke(ledger?.talkingPoints!!)
                    val fragment = TalkingPointsVoucherDialogFragment.newInstance(ledger)
                    fragment.show((applicationContext as BaseActivity).supportFragmentManager, "Dialog Fragment")
                }
            }
        })
    }

    override fun getItemCount(): Int {
        // vouchers must be non-null once the adapter is attached, because the non-null assertion
        // throws otherwise.
        return vouchers!!.size
    }

    override fun onBindViewHolder(holder: VoucherViewHolder, position: Int) {

        val voucher = vouchers?.get(position) as Voucher
        if (voucher.talkingPoints != null) {
            holder.txtTalkingPoint.text = voucher.talkingPoints.toString()
            holder.btnGetThis.setOnClickListener {
                talkingPoints = AppPreferences.getInt(AlsaNex.getAppContext(), "TALKING_POINTS", 0)
                // A balance of 100 and a cost of 80 gives 20, so the confirmation opens. An equal
                // balance and cost gives 0 and also passes. A cost of 120 gives -20 and shows the
                // toast instead.
                if (talkingPoints - voucher.talkingPoints!! >= 0) {
                    val bsd = BottomSheetDialog(activity)
                    val viewConfirmation = LayoutInflater.from(activity).inflate(R.layout.bottom_navigation_confirmation_voucher, null)
                    bsd.setContentView(viewConfirmation)
                    val btnOk = viewConfirmation.findViewById<Button>(R.id.btn_confirm)
                    btnOk.setOnClickListener {
                        // Passes the row's context, which redeem casts to BaseActivity.
                        redeem(holder.itemView.context, voucher)
                        bsd.dismiss()
                    }
                    val txtDescription = viewConfirmation.findViewById<TextView>(R.id.txt_confirmation)
                    txtDescription.text = "You are using " + voucher.talkingPoints + " Talking Points for " + voucher.name + " Voucher"
                    bsd.show()
                } else {
                    AppUtils.showToastSdk(holder.itemView.context, "Not enough Talking Points")
                }
            }
        } else {
            // Recycled holders would otherwise keep the previous voucher's click handler and
            // redeem the wrong item.
            holder.txtTalkingPoint.text = ""
            holder.btnGetThis.setOnClickListener(null)
        }
        holder.txtVoucherTitle.text = voucher.name
        AppUtils.loadImageSimple(activity, voucher.vendorLogoUrl, holder.ivLogo)
        holder.txtVoucherInfo.text = voucher.description
        holder.txtTc.setOnClickListener {
            val bsd = BottomSheetDialog(activity)
            val viewConfirmation = LayoutInflater.from(activity).inflate(R.layout.bottom_navigation_confirmation_voucher, null)
            bsd.setContentView(viewConfirmation)
            val btnOk = viewConfirmation.findViewById<Button>(R.id.btn_confirm)
            btnOk.setOnClickListener {
                bsd.dismiss()
            }
            // This reuses the confirmation layout as a read-only sheet: the button is relabelled
            // and only dismisses.
            btnOk.text = "Ok"
            val txtDescription = viewConfirmation.findViewById<TextView>(R.id.txt_confirmation)
            // Renders the terms and description as HTML, separated by two line breaks.
            txtDescription.text = Html.fromHtml(voucher.terms + "<br/><br/>" + voucher.description)
            bsd.show()
        }

    }
}
