/*
 * Shows a paged list of fans for the user id passed in the intent extra "extra_user_id". onCreate
 * binds the layout and gets the view model. It then sets the toolbar title, registers observers
 * and attaches an adapter that starts with a loading row. Reaching the bottom of the list asks the
 * view model to load more. Each list the view model delivers replaces the adapter items, and a
 * true loadingState shows the no-more-results row.
 */
package com.alsanex.talent.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.alsanex.R
import com.alsanex.activities.BaseActivity
import com.alsanex.databinding.AppBarRecyclerViewBinding
import com.alsanex.smartcall.CallViewModelFactory
import com.alsanex.talent.adapters.FanAdapter
import com.alsanex.talent.models.FanUsersItem
import com.alsanex.talent.viewmodels.FansViewModel
import com.alsanex.util.AppPreferences

class TopFanActivity : BaseActivity() {

    lateinit var binding: AppBarRecyclerViewBinding
    lateinit var topFanAdapter: FanAdapter
    lateinit var viewModel: FansViewModel
    val tag = "TopFanActivity"


    private fun observeViewModel() {
        // A missing extra gives user id 0.
        viewModel.searchFans(intent.getIntExtra("extra_user_id", 0), 0, "")
        // observeViewModel runs before topFanAdapter is assigned. LiveData delivers to a lifecycle
        // owner only once it is started, so these callbacks run after onCreate has set the
        // adapter.
        viewModel.getFans().observe(this, Observer<ArrayList<FanUsersItem>> { fans ->
            Log.d(tag, "size : " + fans.size)
            topFanAdapter.removeLoading()
            topFanAdapter.setItems(fans)
            viewModel.setLoaded(false)

        })
        viewModel.loadingState.observe(this, Observer<Boolean> { aBoolean ->
            if (aBoolean) {
                topFanAdapter.showNoMoreResults()
            }
        })
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolBar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        var title: String
        // The title differs for another user's fans and for your own. For a name "Alex Smith" it
        // becomes "Alex's Fans", and a missing name gives just "Fans".
        if (intent.getIntExtra("extra_user_id", 0) != AppPreferences.getUserIdInt()) {
            val name = intent.getStringExtra("extra_name")

            title = (name?.split(" ")?.get(0)?.plus("'s ") ?: "") + "Fans"
        } else {
            title = "My Fans"
        }
        supportActionBar!!.setTitle(title)
        binding.toolBar.setNavigationOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                onBackPressed()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_top_fan)
        // ViewModelProviders keeps this view model across configuration changes, so the list state
        // survives rotation.
        viewModel = ViewModelProviders.of(this, CallViewModelFactory(this)).get(FansViewModel::class.java)
        binding.setTalent(viewModel)
        setupToolbar()
        observeViewModel()
        topFanAdapter = FanAdapter(this)
        binding.recyclerView.adapter = topFanAdapter
        topFanAdapter.showLoading()
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false once the list cannot move further down.
                // loadIfNeeded can therefore be called on every scroll-state change while the list
                // stays at the bottom.
                if (!binding.recyclerView.canScrollVertically(1)) {
                    Log.d(tag, "onScrollStateChanged: ")
                    viewModel.loadIfNeeded()
                }
            }
        })
    }
}
