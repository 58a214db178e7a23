/*
 * Shows a list of usage reasons plus a free-text "other" reason, and returns the view model's
 * selected reasons to the caller. onCreate seeds the view model with the list passed in under
 * "OT_USAGE_REASONS_LIST", then builds the adapter each time the view model's usageReasons emits.
 * The save button needs that adapter. It stays inert until the reasons have arrived, checks that
 * something was chosen, then calls saveReasons. It finishes with RESULT_OK only when that call
 * reports true.
 */
package com.alsanex.about_me.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.alsanex.AlsaNex
import com.alsanex.R
import com.alsanex.about_me.adapters.OtUsageReasonAdapter
import com.alsanex.about_me.model.OTUsageReason
import com.alsanex.about_me.viewmodel.OTUsageReasonsViewModel
import com.alsanex.activities.BaseActivity
import com.alsanex.databinding.ActivityOtUsageReasonBinding
import com.alsanex.util.AppUtils
import com.alsanex.util.DialogUtils

import java.io.Serializable
import java.util.ArrayList

class OTUsageReasonsActivity : BaseActivity() {

    lateinit var otUsageReasonsViewModel: OTUsageReasonsViewModel
    /**
     * Assigned only inside the usageReasons observer, so the save handler checks isInitialized
     * before touching it.
     */
    private lateinit var otUsageReasonsAdapter: OtUsageReasonAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ActivityOtUsageReasonBinding>(this, R.layout.activity_ot_usage_reason)

        otUsageReasonsViewModel = ViewModelProviders.of(this).get(OTUsageReasonsViewModel::class.java)
        binding.setViewModel(otUsageReasonsViewModel)
        // ADJUST_PAN pans the window so the focused reason field stays visible above the keyboard
        // instead of resizing the layout.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        val intent = intent
        val extras = intent.extras
        // Throws if the activity is started without extras or without this key. The cast is
        // unchecked, so a list of another element type fails only when its elements are read.
        @Suppress("UNCHECKED_CAST")
        val list = extras!!.getSerializable("OT_USAGE_REASONS_LIST") as List<OTUsageReason>

        otUsageReasonsViewModel.selectedReasons = list

        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        DialogUtils.showProgressWithMessage(this, "Loading Reasons...")

        // Each emission replaces the adapter with a new one over the emitted list, so the checked
        // state the save handler reads lives in the items of the latest list.
        otUsageReasonsViewModel.usageReasons.observe(this, Observer<List<OTUsageReason>> { oTUsageReasons ->

            val rvInterest = findViewById<RecyclerView>(R.id.rv_interest)!!
            otUsageReasonsAdapter = OtUsageReasonAdapter(oTUsageReasons!!)
            rvInterest.adapter = otUsageReasonsAdapter
        })

        // The counter reflects the current length, e.g. "abc" shows "3/50". Nothing here blocks
        // input past 50.
        findViewById<EditText>(R.id.edt_other_reason)!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val charLimit = s.length
                findViewById<TextView>(R.id.txt_char_limit)!!.text = "$charLimit/50"
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        findViewById<TextView>(R.id.txt_save_ot_reasons)!!.setOnClickListener {

            // Before the reasons list arrives there is nothing to save, so the tap is ignored.
            if (!::otUsageReasonsAdapter.isInitialized) return@setOnClickListener
            val checked = otUsageReasonsAdapter.items?.filter { t -> t.isSelected == true }
            // Saving goes ahead if at least one item is checked or the other-reason text is
            // non-empty. Nothing checked with an empty field shows a toast and stops. Null
            // isSelected counts as unchecked.
            if (checked!!.isEmpty()) {
                val edtReason = findViewById<EditText>(R.id.edt_other_reason)!!
                val otherReason = edtReason.text.toString()
                if (otherReason.isEmpty()) {
                    AppUtils.showToastLong(AlsaNex.getAppContext(), "Select atleast one reason")
                    return@setOnClickListener
                }
            }
            DialogUtils.showProgressWithMessage(this, "Saving reasons...")

            if (::otUsageReasonsAdapter.isInitialized) {
                val edtReason = findViewById<EditText>(R.id.edt_other_reason)!!
                val otherReason = edtReason.text.toString()

                // The whole adapter list is sent, checked and unchecked items alike, copied into a
                // new ArrayList together with the free text. Only a true result closes the screen.
                // Each tap adds another observer to the returned LiveData.
                otUsageReasonsViewModel.saveReasons(otherReason, ArrayList(otUsageReasonsAdapter.items!!)).observe(this, Observer<Boolean> { saved ->
                    if (saved!!) {
                        val resultIntent = Intent()

                        // The result uses the same key that onCreate read, so the caller gets back
                        // data of the shape it sent.
                        resultIntent.putExtra("OT_USAGE_REASONS_LIST", otUsageReasonsViewModel.selectedReasons as Serializable)
                        setResult(Activity.RESULT_OK, resultIntent)
                        finish()
                    }
                })


            }
        }

    }
}
