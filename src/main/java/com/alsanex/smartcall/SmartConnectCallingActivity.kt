/*
 * Shows the session's smart call items in a pager that ignores swipes and advances itself every
 * three seconds. Any emission of the view model's connecting state finishes the screen. A false
 * value also posts a sticky STOP_SMART_SERVICE event and shows a toast. The activity registers
 * with the default EventBus in onCreate and unregisters in onDestroy, which also cancels the
 * auto-advance timer. A STOP_SMART_SERVICE event delivered on the main thread finishes it.
 */
package com.alsanex.smartcall

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.alsanex.R
import com.alsanex.activities.BaseActivity
import com.alsanex.databinding.SmartCallPagerBinding
import com.alsanex.helpers.SessionData
import com.alsanex.util.AppUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Timer
import java.util.TimerTask

class SmartConnectCallingActivity : BaseActivity() {
    lateinit var smartCallViewModel: SmartCallViewModel
    private var swipeTimer: Timer? = null
    /**
     * Returning true consumes every touch event, so the pager never receives drags and only code
     * can change the page.
     */
    object TouchBlocker : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            return true
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        val binding = DataBindingUtil.setContentView<SmartCallPagerBinding>(
            this,
            R.layout.activity_smart_call
        )
        smartCallViewModel =
            ViewModelProviders.of(this, CallViewModelFactory(this)).get(SmartCallViewModel::class.java)

        val cards = SessionData.getInstance().smartCallItems

        val adapter = BuddyPagerAdapter(this, cards)
        findViewById<ViewPager>(R.id.view_pager).adapter = adapter

        //disable swipe listener
        findViewById<ViewPager>(R.id.view_pager).setOnTouchListener(TouchBlocker)

        binding.setViewModel(smartCallViewModel)
        smartCallViewModel.getConnectingState().observe(this, Observer {
            if (it) {
                finish()
            } else {
                finish()
                EventBus.getDefault().postSticky(SmartConnectAction.STOP_SMART_SERVICE)

                AppUtils.showToastSdk(this@SmartConnectCallingActivity, "Smart Connect Stopped")
            }
        })


        // Auto-advance the pager every 3 seconds, wrapping around at the end
        var currentPage = 0;
        val viewPager = binding.pager
        val handler = Handler(Looper.getMainLooper())
        // With three cards this shows pages 0, 1 and 2. On the next run currentPage equals the
        // count of 3 and resets, so page 0 comes back with a smooth scroll.
        val update = Runnable {
            if (currentPage == viewPager?.adapter?.count) {
                currentPage = 0
            }
            viewPager.setCurrentItem(currentPage++, true)

        }
        // Kept in the field so onDestroy can cancel it; otherwise the timer thread would keep
        // posting page changes after the activity is gone.
        val swipeTimer = Timer().also { this.swipeTimer = it }
        // TimerTask runs on the Timer's own thread, so it only posts the runnable to the
        // main-looper handler that may touch the pager. A zero delay runs it at once, then every
        // 3000 ms.
        swipeTimer.schedule(object : TimerTask() {
            override fun run() {
                handler.post(update)
            }
        }, 0, 3000)

    }

    override fun onDestroy() {
        super.onDestroy()
        swipeTimer?.cancel()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Only STOP_SMART_SERVICE acts here, closing the screen; every other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStartSmartConnect(smartCallEnum: SmartConnectAction) {
        when (smartCallEnum) {
            SmartConnectAction.STOP_SMART_SERVICE -> finish()
            else -> {}
        }
    }
}
