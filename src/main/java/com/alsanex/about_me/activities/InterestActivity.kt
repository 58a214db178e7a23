/*
 * Lets the user choose interests. The current selection arrives in the INTERESTS_LIST extra and is
 * handed to InterestsViewModel, and the full list is loaded into a RecyclerView. On save, the
 * adapter's items go to the view model. When the save LiveData reports true, the selected
 * interests go back to the caller under the same INTERESTS_LIST key with RESULT_OK, and the screen
 * closes.
 */
package com.alsanex.about_me.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.alsanex.AlsaNex
import com.alsanex.R
import com.alsanex.about_me.adapters.InterestAdapter
import com.alsanex.about_me.model.Interest
import com.alsanex.about_me.viewmodel.InterestsViewModel
import com.alsanex.activities.BaseActivity
import com.alsanex.databinding.ActivityInterestsBinding
import com.alsanex.util.AppUtils
import com.alsanex.util.DialogUtils
import java.io.Serializable

class InterestActivity : BaseActivity() {
    lateinit var interestViewModel: InterestsViewModel
    private lateinit var interestAdapter: InterestAdapter
    val tag = "InterestActivity"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityInterestsBinding>(
            this,
            R.layout.activity_interests
        )
        interestViewModel = ViewModelProviders.of(this).get(InterestsViewModel::class.java)


        // Requires the INTERESTS_LIST extra. AboutMeActivity supplies it when it opens this
        // screen.
        val selectedInterests = intent.extras!!.getSerializable("INTERESTS_LIST") as List<Interest>
        interestViewModel.selectedInterests = selectedInterests


        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }


        DialogUtils.showProgressWithMessage(this, "Loading Interests...")
        // Each emission builds a new adapter from the emitted list and replaces the previous one.
        // Save then reads the items of the newest adapter.
        interestViewModel.getOrFetchInterests().observe(this, Observer { interests ->
            interestAdapter = InterestAdapter(interests!!)
            findViewById<RecyclerView>(R.id.rv_interest)!!.adapter = interestAdapter
        })

        findViewById<TextView>(R.id.txt_save)!!.setOnClickListener {

            // Save does nothing until the first interest list has arrived and built the adapter.
            if (!::interestAdapter.isInitialized) return@setOnClickListener
            // Only items whose selected flag is true count. Both false and null count as
            // unselected.
            val selected = interestAdapter.items?.filter { it.selected == true }

            // At least one selected interest is required. Otherwise a long toast is shown and no
            // save request is made.
            if (selected!!.isEmpty()) AppUtils.showToastLong(
                AlsaNex.getAppContext(),
                "Select atleast one interest"
            )
            else {
                DialogUtils.showProgressWithMessage(this, "Saving interests...")
                if (::interestAdapter.isInitialized) {
                    // The returned list is the view model's interests filtered to the selected
                    // ones, not the adapter's filtered list. A false response leaves the screen
                    // open.
                    interestViewModel.onSaveClick(interestAdapter.items).observe(this, Observer { response ->
                            Log.d(tag, ": onSaveClick response $response")
                            if (response!!) {
                                val data = Intent()
                                val selectedInterests =
                                    interestViewModel.interestsLiveData?.value?.filter { it.selected == true }
                                data.putExtra("INTERESTS_LIST", selectedInterests as Serializable)
                                setResult(Activity.RESULT_OK, data)
                                finish()
                            }
                        }
                    )
                }
            }

        }
    }
}
