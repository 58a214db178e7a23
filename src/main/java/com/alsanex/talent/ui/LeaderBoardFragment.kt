/*
 * Shows a leaderboard list fetched from the API for a type, a day count and a language id, which
 * newInstance stores in the fragment arguments. After the layout is inflated, onViewCreated reads
 * those arguments and calls fetchLeaderBoard, which reloadLeaderBoard can also call again later. A
 * fetch first checks connectivity, then shows the progress bar and enqueues the call. On success
 * it switches between the recycler and the empty-state text, and onFinish hides the progress bar
 * again.
 */
package com.alsanex.talent.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.alsanex.AlsaNex
import com.alsanex.R
import com.alsanex.databinding.RecyclerProgressBinding
import com.alsanex.gson_models.ResponseMain
import com.alsanex.retrofit.ApiCallback
import com.alsanex.retrofit.ApiClient
import com.alsanex.retrofit.FailureMessage
import com.alsanex.talent.adapters.LeaderBoardAdapter
import com.alsanex.talent.models.LeaderBoardResponse
import com.alsanex.util.AppUtils
import com.alsanex.util.DialogUtils
import retrofit2.Call
import retrofit2.Response

/**
 * A simple [Fragment] subclass.
 */
class LeaderBoardFragment : Fragment() {

    companion object {

        private var TAG = "LeaderBoardFragment"

        /**
         * The keys "type", "days" and "languageId" must match the ones onViewCreated reads back.
         */
        fun newInstance(type: String, days: Int, languageId: Int): LeaderBoardFragment {
            val args = Bundle()
            args.putString("type", type)
            args.putInt("days", days)
            args.putInt("languageId", languageId)
            val fragment = LeaderBoardFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: RecyclerProgressBinding


    /**
     * Takes languageId first but forwards the values in fetchLeaderBoard's own order, so callers
     * must follow this signature rather than that one.
     */
    fun reloadLeaderBoard(languageId: Int, type: String, days: Int) {
        fetchLeaderBoard(type, days, languageId)
    }

    /**
     * Needs a live view, because requireView throws when there is none. The outer catch turns that
     * throw, or any other synchronous one, into a printed stack trace.
     */
    fun fetchLeaderBoard(type: String, days: Int, languageId: Int) {
        try {
            // Returns before the progress bar is shown, so with no network there is nothing for
            // onFinish to hide.
            if (!AppUtils.isNetworkAvailable()) {
                AppUtils.showOkDialog(getString(R.string.error_internet), activity)
                return
            }

            val call = ApiClient.createApi().getLeaderBoard(type, days, languageId) as Call<ResponseMain<LeaderBoardResponse>>

            val progressBar = requireView().findViewById<ProgressBar>(R.id.progress_bar)
            progressBar.visibility = View.VISIBLE

            call.enqueue(object : ApiCallback<ResponseMain<LeaderBoardResponse>>(AlsaNex.getAppContext()) {
                override fun onStart() {

                }

                override fun onFinish() {
                    // The callback can arrive after the view is destroyed, when requireView
                    // throws. The empty catch swallows that throw.
                    try {
                        val progressBar = requireView().findViewById<ProgressBar>(R.id.progress_bar)
                        progressBar.visibility = View.GONE
                        DialogUtils.dismissProgress()
                    } catch (e: Exception) {
                    }
                }

                override fun onSuccess(response: Response<ResponseMain<LeaderBoardResponse>>) {
                    // The recycler is shown only for a non-null, non-empty user list. A null body,
                    // null data, null list or empty list all fall to the text view.
                    if (response.body()?.data?.userList?.isNotEmpty() == true) {
                        binding.rvLeaderBoard.visibility = View.VISIBLE
                        binding.textView.visibility = View.GONE
                        // With no activity attached, the `return` leaves onSuccess before an
                        // adapter is set.
                        binding.rvLeaderBoard.adapter = LeaderBoardAdapter(activity ?: return, response.body()?.data?.userList!!)
                    } else {
                        binding.rvLeaderBoard.visibility = View.GONE
                        binding.textView.visibility = View.VISIBLE
                    }
                }

                override fun onFailure(code: Int, apiError: FailureMessage) {

                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_leader_board, container, false
        );
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing "type" throws here. getInt returns 0 for a missing "days" or "languageId".
        val type = arguments!!.getString("type")!!
        val days = arguments!!.getInt("days")
        val languageId = arguments!!.getInt("languageId")

        fetchLeaderBoard(type, days, languageId)
    }

}
