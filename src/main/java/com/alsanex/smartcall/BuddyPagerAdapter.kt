/*
 * Supplies ViewPager pages, one per SmartCallItem in the list, each showing that item's user name,
 * display location and profile picture. The pager calls instantiateItem to build and attach a page
 * and destroyItem to detach it. The root view itself is returned as the page key, which is why
 * isViewFromObject can compare the two directly.
 */
package com.alsanex.smartcall

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import com.alsanex.AlsaNex
import com.alsanex.R
import com.alsanex.smartcall.model.SmartCallItem
import com.alsanex.util.AppUtils

class BuddyPagerAdapter(private val activity: AppCompatActivity, private var items: List<SmartCallItem>?) : PagerAdapter() {
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The key is the root returned by instantiateItem, so this cast requires the inflated
        // layout's root to be a ConstraintLayout.
        container.removeView(`object` as ConstraintLayout)
    }

    override fun getCount(): Int {
        // A null list reports zero pages, so the pager never asks instantiateItem for a position
        // and the items!! there is not reached.
        return items?.size ?: 0
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(AlsaNex.appContext)
        val root = inflater.inflate(R.layout.item_available_buddies, container, false) as View
        val buddy: SmartCallItem? = this.items!![position]
        val name = root.findViewById<TextView>(R.id.userName)
        val location = root.findViewById<TextView>(R.id.userLocation)
        val imgView: ImageView = root.findViewById(R.id.userImageUrl)
        name.text = buddy?.userInfo?.name?:""
        location.text = buddy?.userInfo?.displayLocation?:""
        // If buddy or its userId is null, Kotlin's nullable toString passes the literal text
        // "null" as the id.
        AppUtils.loadProfileImageDecoded(root.context, buddy?.userInfo?.profilePic, buddy?.userInfo?.gender, buddy?.userId.toString(),  imgView);

        // The page is attached here because inflate was called with attachToRoot false;
        // destroyItem removes it again.
        container.addView(root)
        return root
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object` as ConstraintLayout
    }

}
