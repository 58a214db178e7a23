/*
 * Shows a searchable, paged list of the user's contacts and reloads it when a profile opened from
 * the list returns. onCreate binds the layout, gets the view model, then sets up the toolbar, the
 * search and the observers in that order, because observeViewModel uses the adapter that
 * setupSearch creates. Typed text passes through an RxJava Observable, is debounced, and reaches
 * viewModel.search with page 0. Scrolling to the bottom calls loadMore. Each contact list from the
 * view model replaces the adapter rows and switches between the list and the empty-state text.
 */
package com.alsanex.talklist

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.alsanex.R
import com.alsanex.activities.BaseActivity
import com.alsanex.databinding.TalkListBinding
import com.alsanex.gson_models.talkbuddies.UserContact
import com.alsanex.talklist.holders.TalkListAdapter
import com.alsanex.talklist.viewmodels.TalkListViewModel
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class TalkListActivity : BaseActivity() {

  lateinit var viewModel: TalkListViewModel

  lateinit var binding: TalkListBinding

  var tag = "TalkListActivity"

  lateinit var talkListAdapter: TalkListAdapter

  private var searchDisposable: Disposable? = null

  private fun setupSearch() {
    // Tapping anywhere on the collapsed search view expands it.
    binding.searchView.setOnClickListener { binding.searchView.isIconified = false }
    talkListAdapter = TalkListAdapter(this)
    binding.talkList.adapter = talkListAdapter
    // The placeholder row stays until the first contact list arrives and removeLoading clears it.
    talkListAdapter.showLoading()
    binding.talkList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // canScrollVertically(1) is false once the list is at its bottom, so each scroll state
        // change there calls loadMore again.
        if (!binding.talkList.canScrollVertically(1)) {
          Log.d(tag, "onScrollStateChanged: ")
          viewModel.loadMore()
        }
      }
    })
    // The query listener is registered only when this Observable is subscribed at the debounce
    // chain below.
    val observable = Observable.create(ObservableOnSubscribe<String> { emitter ->
      binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
        override fun onQueryTextChange(newText: String?): Boolean {
          Log.d(tag, ": $newText")
          // only queries of at least 3 characters, or a cleared query, are searched
          if (newText != null && (newText.length >= 3 || newText.isEmpty())) {
            if(!emitter.isDisposed){
              emitter.onNext(newText)
            }
          }
          // Returning false leaves the SearchView's default handling in place.
          return false
        }

        override fun onQueryTextSubmit(query: String?): Boolean {
          return false;
        }
      })
    })
    // Typing "abc" and then "abcd" within 500 ms emits only "abcd". debounce delivers on its own
    // timer scheduler, so search is called off the main thread.
    searchDisposable = observable.debounce(500, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .subscribe {
          viewModel.search(0, it)
        }
  }

  private fun observeViewModel() {
    // The initial load uses an empty query before any observer is attached.
    viewModel.search(0, "")
    viewModel.contacts.observe(this, Observer {
      Log.d(tag, "size : ${it.size}")
      talkListAdapter.removeLoading()
      // The adapter keeps this list object rather than a copy, so its later marker rows are added
      // to the same list.
      talkListAdapter.setContacts(it as ArrayList<UserContact?>)
      viewModel.setSearching(false)
      if(it.size==0){
        binding.titleText.visibility = View.VISIBLE
        binding.talkList.visibility = View.GONE
      }else{
        binding.titleText.visibility = View.GONE
        binding.talkList.visibility = View.VISIBLE
      }
    })


    // Each true value appends a no-more row.
    viewModel.endReached.observe(this, Observer {
      if(it){
        talkListAdapter.showNoMoreResults()
      }
    })
  }

  private fun setupToolbar(){
      setSupportActionBar(binding.toolbar)
      supportActionBar!!.setDisplayHomeAsUpEnabled(true)
      supportActionBar!!.title = "My Talks"
      binding.toolbar.setNavigationOnClickListener { onBackPressed() }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // This matches the code the adapter passes when it opens a profile, so returning from that
    // screen reloads from page 0.
    if(requestCode == TalkListActivity.Companion.requestCode){
      viewModel.search(0, "")
    }
  }

  companion object{
    /**
     * It is mutable and shared with TalkListAdapter through the companion.
     */
    var requestCode = 100
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this, R.layout.activity_talk_list)
    viewModel = ViewModelProviders.of(this).get(TalkListViewModel::class.java)
    setupToolbar()
    setupSearch()
    observeViewModel()
  }

  override fun onDestroy() {
    // Disposing stops further debounced queries from reaching the view model after destruction.
    searchDisposable?.dispose()
    super.onDestroy()
  }
}
