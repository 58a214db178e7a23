/*
 * Shows a pager of coach-mark images fetched from the server, with tappable left and right areas
 * that step through the pages. onCreate sets the layout, queues the image request and then clears
 * the IS_SHOW_COACHMARK preference, so the flag is cleared whether or not the images load. When a
 * response body arrives, the adapter is built from the returned image list and the two tap
 * listeners are attached. If no body arrives or the request fails, the pager keeps no adapter and
 * the taps do nothing.
 */
package com.alsanex.activities

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alsanex.R
import com.alsanex.gson_models.CoachMarchResponse
import com.alsanex.gson_models.ResponseMain
import com.alsanex.retrofit.APICommon
import com.alsanex.retrofit.ApiCallback
import com.alsanex.retrofit.ApiInterface
import com.alsanex.retrofit.FailureMessage
import com.alsanex.util.AppPreferences
import com.alsanex.util.AppUtils
import retrofit2.Response

class CoachMarkActivity : BaseActivity() {
    /**
     * Each of the three views is looked up on first access, so none may be read before
     * setContentView; the !! throws if an id is missing from the layout.
     */
    private val view_pager by lazy { findViewById<ViewPager>(R.id.view_pager)!! }
    private val left_view by lazy { findViewById<View>(R.id.left_view)!! }
    private val right_view by lazy { findViewById<View>(R.id.right_view)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coachmark)
        loadCoachMarks(this)
        // This runs right after the request is queued, not on its result, so the flag is false
        // even when loading fails.
        AppPreferences.setBoolean(this, "IS_SHOW_COACHMARK", false)
    }

    /**
     * Each page inflates tutorial_login_item, blacks out its background, hides its text and loads
     * one image URL from the list; the page count equals the list size.
     */
    class CoachMarkPagerAdapter(private val mContext: Context, private val mResources: List<String>) : PagerAdapter() {

        override fun getCount(): Int {
            return mResources.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // The object compared here is the view that instantiateItem returned, so an identity
            // check is enough to match a page to its view.
            return view === obj as LinearLayout
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val itemView = LayoutInflater.from(mContext).inflate(R.layout.tutorial_login_item, container, false)

            val bgLinearLayout = itemView.findViewById<View>(R.id.linearLayout) as LinearLayout
            bgLinearLayout.setBackgroundColor(mContext.resources.getColor(R.color.black))

            val imageView = itemView.findViewById<View>(R.id.iv_pager_item) as ImageView
            imageView.setPadding(0, 0, 0, 0)

            val textView = itemView.findViewById<View>(R.id.tv_textContent) as TextView
            textView.visibility = View.GONE

            AppUtils.loadProfileImage(mContext, mResources[position], imageView)
            // The page must be added to the container here, and destroyItem removes this same view
            // when the pager drops the page.
            container.addView(itemView)
            return itemView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as LinearLayout)
        }
    }

    fun loadCoachMarks(mActivity: Context) {
        val service: ApiInterface = APICommon.getInstance()
        val call = service.getCoachMarchImages()
        call.enqueue(object : ApiCallback<ResponseMain<CoachMarchResponse>>(mActivity) {
            override fun onStart() {
            }

            override fun onSuccess(response: Response<ResponseMain<CoachMarchResponse>>?) {
                if (response?.body() != null) {
                    // The adapter and listeners are attached only when a body exists; an empty
                    // coach-mark list gives zero pages.
                    view_pager.adapter = CoachMarkPagerAdapter(this@CoachMarkActivity, response.body()!!.data.coachMarks)
                    left_view.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // A left tap moves back one page and does nothing on page 0.
                            if (view_pager.currentItem > 0) {
                                view_pager.currentItem = view_pager.currentItem - 1
                            }
                        }
                    })
                    right_view.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // The bound is read again from the body on each tap; with 3 marks,
                            // taps on pages 0 and 1 advance, and a tap on page 2 calls
                            // onBackPressed, while an empty list gives a bound of -1 so the first
                            // tap closes.
                            if (view_pager.currentItem < response.body()!!.data.coachMarks.size - 1) {
                                view_pager.currentItem = view_pager.currentItem + 1
                            } else {
                                // past the last coach mark the screen closes
                                onBackPressed()
                            }
                        }
                    })
                }
            }

            // Failures are ignored, leaving the pager empty.
            override fun onFailure(errorType: Int, apiError: FailureMessage) {
            }

            override fun onFinish() {
            }
        }
        )
    }
}
