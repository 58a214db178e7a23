/*
 * Post-call dialog that asks whether the given user should become a talk buddy. newInstance stores
 * the user model in the fragment arguments, and onViewCreated reads it back to fill in the name,
 * location and profile picture. Each button forwards the choice to the host activity, which must
 * be a CallThumbsActivity for the casts to succeed. The window is set to full width, content
 * height and a transparent background in onCreateDialog, and again in onStart. The dialog is made
 * non-cancelable, so it closes only through the host's handling of a button.
 */
package com.alsanex.fragments

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.alsanex.R
import com.alsanex.activities.CallThumbsActivity
import com.alsanex.dailypicks.enums.PickState
import com.alsanex.gson_models.firebase.FirebaseUserModel
import com.alsanex.util.AppUtils

class AddBuddyFragment : DialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(model: FirebaseUserModel): AddBuddyFragment {
            val bundle = Bundle()
            // This key must match the one read in onViewCreated. The model is passed as a
            // Serializable so it is kept with the arguments when the fragment is recreated.
            bundle.putSerializable("extra_firebase_user_model", model)
            val fragment = AddBuddyFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Removing the title must happen here, before any content is set on the dialog's window.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_post_call_add_buddy, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Applies the same width, height and background again once the dialog is shown. The check
     * skips this when no dialog exists, for example when the fragment is used as a plain view.
     */
    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            dialog!!.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This relies on newInstance having stored the model under the same key.
        val model = arguments?.getSerializable("extra_firebase_user_model") as FirebaseUserModel

        view.findViewById<TextView>(R.id.txt_ask_for_talk_buddy).text =
            "Want ${model.name} as your talk buddy?"
        view.findViewById<TextView>(R.id.txt_name_post_call).text = model.name
        view.findViewById<TextView>(R.id.txt_location_post_call).text = model.country_name

        AppUtils.loadProfileImageDecoded(
            context,
            model.profile_pic,
            model.gender,
            model.user_id,
            view.findViewById(R.id.user_image_view_post_call)
        )
        // "Bye" sends the BYE_GIVEN status to the host's swipe handling.
        view.findViewById<ImageView>(R.id.iv_bye_post_call).setOnClickListener {
            (activity as CallThumbsActivity).setSwipeAction(PickState.BYE_GIVEN.status)
        }

        // The close button ends the call instead of recording a choice.
        view.findViewById<ImageButton>(R.id.ib_close).setOnClickListener {
            (activity as CallThumbsActivity).finishCall()
        }

        // On a medium call, the thumb rating is set to 1 before the swipe action is sent, so the
        // host sees the rating when it handles HI5_GIVEN.
        view.findViewById<ImageView>(R.id.iv_hi5_post_call).setOnClickListener {

            if ((activity as CallThumbsActivity).isMediumCall())
                (activity as CallThumbsActivity).thumbRating = 1
            (activity as CallThumbsActivity).setSwipeAction(PickState.HI5_GIVEN.status)
        }
        // This works the same way as the hi5 button, but sends HI_GIVEN.
        view.findViewById<ImageView>(R.id.iv_hi_post_call).setOnClickListener {

            if ((activity as CallThumbsActivity).isMediumCall())
                (activity as CallThumbsActivity).thumbRating = 1
            (activity as CallThumbsActivity).setSwipeAction(PickState.HI_GIVEN.status)
        }


        // Back presses and taps outside the dialog do not dismiss it.
        this.isCancelable = false
    }


}
