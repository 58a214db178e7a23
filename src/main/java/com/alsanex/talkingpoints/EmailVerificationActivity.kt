/*
 * Lets the user confirm an email address with a four-digit one-time code. The screen first takes
 * an email and asks the server to send a code, then switches to four single-digit fields and sends
 * the typed code back. One card button serves both steps and picks its action from its own label:
 * showOtpInput sets that label to the verify string, and the change link resets it. The code
 * returned by the send request is kept in otp and checked locally before the verify request is
 * made. On success the email is saved in AppPreferences, which onCreate reads back to prefill the
 * field, and the activity finishes.
 */
package com.alsanex.talkingpoints

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.crashlytics.android.Crashlytics
import com.alsanex.R
import com.alsanex.gson_models.RequestMain
import com.alsanex.gson_models.ResponseMain
import com.alsanex.gson_models.facebook.request.FacebookModel
import com.alsanex.gson_models.facebook.response.User
import com.alsanex.retrofit.ApiCallback
import com.alsanex.retrofit.ApiClient
import com.alsanex.retrofit.FailureMessage
import com.alsanex.util.AppPreferences
import com.alsanex.util.AppUtils
import com.alsanex.util.DialogUtils
import retrofit2.Call
import retrofit2.Response

class EmailVerificationActivity : AppCompatActivity() {

    /**
     * Each view is looked up on first access, so none of these may be touched before
     * setContentView in onCreate; the !! throws if the layout lacks the id.
     */
    private val cardSendOTP by lazy { findViewById<CardView>(R.id.cardSendOTP)!! }
    private val txt_send_otp by lazy { findViewById<TextView>(R.id.txt_send_otp)!! }
    private val edtEmail by lazy { findViewById<EditText>(R.id.edtEmail)!! }
    private val edtCode1 by lazy { findViewById<EditText>(R.id.edtCode1)!! }
    private val edtCode2 by lazy { findViewById<EditText>(R.id.edtCode2)!! }
    private val edtCode3 by lazy { findViewById<EditText>(R.id.edtCode3)!! }
    private val edtCode4 by lazy { findViewById<EditText>(R.id.edtCode4)!! }
    private val txtResendCode by lazy { findViewById<TextView>(R.id.txtResendCode)!! }
    private val txtChange by lazy { findViewById<TextView>(R.id.txtChange)!! }
    private val llOtpSent by lazy { findViewById<LinearLayout>(R.id.llOtpSent)!! }
    private val txtEmail by lazy { findViewById<TextView>(R.id.txtEmail)!! }
    private val txtCodeSent by lazy { findViewById<TextView>(R.id.txtCodeSent)!! }

    /**
     * Set to this in onCreate and used as the context for toasts, dialogs, preferences and API
     * callbacks.
     */
    lateinit var activity: Activity

    /**
     * Holds the code from the last successful send response. It stays null until then, so
     * verifyOtp reports "Invalid OTP" for any input before a code is sent. A resend overwrites it.
     */
    private var otp: Any? = null

    /**
     * Wraps the fixed title in a black color span and enables the up arrow, which
     * onOptionsItemSelected handles. The !! throws if the theme supplies no action bar.
     */
    private fun setupActionBar() {
        val title = "Talking Points"
        val actionBar = supportActionBar
        val spannablestr = SpannableString(title)
        spannablestr.setSpan(ForegroundColorSpan(Color.BLACK), 0, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        actionBar!!.title = spannablestr
        actionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupListeners() {
        cardSendOTP.setOnClickListener {
            // The label decides the mode. After a code is sent the label reads the verify string
            // and a tap checks the code; otherwise the tap validates the email and sends a code.
            if (txt_send_otp.text == resources.getString(R.string.verify))
                verifyOtp()
            else if (TextUtils.isEmpty(edtEmail.text)) {
                AppUtils.showToastLong(this@EmailVerificationActivity, "Email cannot be empty")
            } else {
                onSendOtpClicked()
            }
        }



        // Each watcher moves focus forward after a digit is typed and back after a field is
        // cleared, so the four fields behave like one code entry.
        edtCode1.addTextChangedListener(OtpFocusWatcher(edtCode1))
        edtCode2.addTextChangedListener(OtpFocusWatcher(edtCode2))
        edtCode3.addTextChangedListener(OtpFocusWatcher(edtCode3))
        edtCode4.addTextChangedListener(OtpFocusWatcher(edtCode4))

        edtCode4.setOnEditorActionListener(EmptyEditorActionListener)

        // The keyboard's send action on the email field runs the same path as tapping the card,
        // including the empty check.
        edtEmail.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    cardSendOTP.performClick()
                    return true
                }
                return false
            }
        })
        // On the done action of the last digit the code is checked. Returning false leaves the
        // keyboard's default handling in place.
        edtCode4.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    verifyOtp()
                }
                return false
            }
        })

        txtResendCode.setOnClickListener { onSendOtpClicked() }

        // Returns to the email step. Resetting the label makes the next card tap send a code again
        // instead of verifying.
        txtChange.setOnClickListener {
            llOtpSent.visibility = View.GONE
            cardSendOTP.visibility = View.VISIBLE
            edtEmail.visibility = View.VISIBLE
            txt_send_otp.text = "Send OTP"
        }
    }

    private fun onSendOtpClicked() {


        // An invalid address stops here with a toast, and no request is made.
        if (!AppUtils.isValidEmail(edtEmail.text)) {
            AppUtils.showToastLong(this, "Invalid Email")
        } else {
            sendOtpRequest()
        }
    }

    private fun verifyOtp() {
        try {


            // Each digit field is checked in order, and the first empty one gets an error and
            // stops the check. For example, with fields 1 and 3 empty, only field 1 is marked.
            val code1 = edtCode1.text.toString()
            if (TextUtils.isEmpty(code1)) {
                edtCode1.error = getString(R.string.cannot_be_empty)
                return
            }
            val code2 = edtCode2.text.toString()
            if (TextUtils.isEmpty(code2)) {
                edtCode2.error = getString(R.string.cannot_be_empty)
                return
            }
            val code3 = edtCode3.text.toString()
            if (TextUtils.isEmpty(code3)) {
                edtCode3.error = getString(R.string.cannot_be_empty)
                return
            }
            val code4 = edtCode4.text.toString()
            if (TextUtils.isEmpty(code4)) {
                edtCode4.error = getString(R.string.cannot_be_empty)
                return
            }

            val sum = StringBuilder()
            sum.append(edtCode1.text.toString()).append(edtCode2.text.toString()).append(edtCode3.text.toString()).append(edtCode4.text.toString())

            // The four digits are joined and parsed as an integer before comparing with otp. For
            // example, "0", "4", "2", "7" become "0427", which parses to 427. The request itself
            // sends the joined string "0427".
            if (otp == sum.toString().toInt()) {
                verifyOtpRequest(sum.toString())
            } else {
                AppUtils.showToastLong(activity, "Invalid OTP")
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Shows the sent-to message and the code fields, hides the email input and changes the button
     * label. This label change is what switches the card into verify mode.
     */
    private fun showOtpInput() {
        txtEmail.text = edtEmail.text
        txtCodeSent.text = "We’ve sent you a code to " + edtEmail.text + ".\nPlease enter it below."
        txtResendCode.text = Html.fromHtml(getString(R.string.did_not_get_otp))
        llOtpSent.visibility = View.VISIBLE
        edtEmail.visibility = View.GONE
        txt_send_otp.setText(R.string.verify)

        // Runs on the main looper one second after the layout switch. It moves focus from the
        // email field to the first digit, makes the other digit fields focusable by touch, and
        // shows the keyboard for the first digit.
        Handler().postDelayed({
            edtEmail.clearFocus()
            edtCode1.requestFocus()
            edtCode2.isFocusableInTouchMode = true
            edtCode2.isFocusable = true
            edtCode3.isFocusableInTouchMode = true
            edtCode3.isFocusable = true
            edtCode4.isFocusableInTouchMode = true
            edtCode4.isFocusable = true
            val imgr = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imgr.showSoftInput(edtCode1, InputMethodManager.SHOW_IMPLICIT)
        }, 1000)
    }

    private fun sendOtpRequest() {

        // Without a network, an OK dialog is shown and no progress dialog or request is started.
        if (!AppUtils.isNetworkAvailable()) {
            val message = activity.getString(R.string.error_internet)
            AppUtils.showOkDialog(message, activity)
            return
        }

        DialogUtils.showProgressWithMessage(activity, "Sending OTP...")
        val requestMain = RequestMain()
        val facebookModel = FacebookModel()

        facebookModel.setEmail(edtEmail!!.text.toString())
        try {
            requestMain.data = facebookModel
            // The request body carries only the email. The progress dialog shown above is
            // dismissed in onFinish.
            ApiClient.createApi().sendOTPForEmailVerify(requestMain).enqueue(object : ApiCallback<ResponseMain<User>>(activity) {

                override fun onSuccess(response: Response<ResponseMain<User>>) {
                    // The body and its data are forced non-null and cast to User. The returned otp
                    // is stored for the local check, and then the code-entry layout is shown.
                    val user = response.body()!!.data as User
                    otp = user.otp
                    showOtpInput()
                }

                override fun onFailure(call: Call<ResponseMain<User>>, t: Throwable) {
                }

                override fun onFailure(code: Int, apiError: FailureMessage) {

                }

                override fun onStart() {

                }

                override fun onFinish() {
                    DialogUtils.dismissProgress()
                }
            })
        } catch (e: Exception) {
            Crashlytics.logException(e)
            e.printStackTrace()
        }
    }


    /**
     * Consumes nothing; returning false lets the default editor action handling run.
     */
    private object EmptyEditorActionListener : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            return false
        }
    }

    /**
     * Sends the email together with the joined code string. It is only reached after the local
     * comparison in verifyOtp has matched.
     */
    private fun verifyOtpRequest(code: String) {

        if (!AppUtils.isNetworkAvailable()) {
            val message = activity.getString(R.string.error_internet)
            AppUtils.showOkDialog(message, activity)
            return
        }

        DialogUtils.showProgressWithMessage(activity, "Verifying OTP...")
        val requestMain = RequestMain()
        val facebookModel = FacebookModel()

        facebookModel.setEmail(edtEmail!!.text.toString())
        facebookModel.setOtp(code)
        try {
            requestMain.data = facebookModel
            ApiClient.createApi().verifyOTP(requestMain).enqueue(object : ApiCallback<ResponseMain<User>>(activity) {
                override fun onSuccess(response: Response<ResponseMain<User>>) {
                    // Stores the verified email under "email", the same key onCreate uses to
                    // prefill the field. The OK result is set only when the caller passed
                    // EXTRA_IS_PROFILE as true; otherwise the activity finishes with the default
                    // result.
                    AppPreferences.setString(activity, "email", edtEmail.text.toString())
                    if (intent.getBooleanExtra("EXTRA_IS_PROFILE", false))
                        setResult(Activity.RESULT_OK, Intent())
                    finish()

                }

                override fun onFailure(call: Call<ResponseMain<User>>, t: Throwable) {
                }

                override fun onFailure(code: Int, apiError: FailureMessage) {

                }

                override fun onStart() {

                }

                override fun onFinish() {
                    DialogUtils.dismissProgress()
                }
            })
        } catch (e: Exception) {
            Crashlytics.logException(e)
            e.printStackTrace()
        }

    }

    // Moves focus between the OTP digit fields as digits are typed or deleted.
    inner class OtpFocusWatcher(private val view: View) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        /**
         * Empty text in fields 2 to 4 sends focus to the previous field, and exactly one character
         * in fields 1 to 3 sends it to the next. For example, typing "5" in edtCode2 moves focus
         * to edtCode3, while clearing edtCode3 moves focus back to edtCode2. The last field never
         * moves forward and the first never moves back.
         */
        override fun afterTextChanged(s: Editable) {
            val text = s.toString()
            if (text.isEmpty()) {
                when (view.id) {
                    R.id.edtCode2 -> findViewById<View>(R.id.edtCode1).requestFocus()
                    R.id.edtCode3 -> findViewById<View>(R.id.edtCode2).requestFocus()
                    R.id.edtCode4 -> findViewById<View>(R.id.edtCode3).requestFocus()
                }
            } else {
                when (view.id) {
                    R.id.edtCode1 -> if (text.length == 1) findViewById<View>(R.id.edtCode2).requestFocus()
                    R.id.edtCode2 -> if (text.length == 1) findViewById<View>(R.id.edtCode3).requestFocus()
                    R.id.edtCode3 -> if (text.length == 1) findViewById<View>(R.id.edtCode4).requestFocus()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before any listener can fire, because the request methods and callbacks read
        // activity.
        activity = this
        setContentView(R.layout.activity_email_verification)
        setupActionBar()
        setupListeners()

        // Registered before the saved email is restored, so the card color already reflects the
        // prefilled text.
        edtEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The card shows the theme blue when the email field has text and grey when it is
                // empty.
                cardSendOTP.setCardBackgroundColor(if (!TextUtils.isEmpty(edtEmail.text)) resources.getColor(R.color.blue_theme) else Color.parseColor("#d4d4d4"))
            }
        })

        // Prefills the field with the last verified email, or with an empty string if none is
        // stored, and this also triggers the color watcher.
        edtEmail.setText(AppPreferences.getString(activity, "email", ""))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow enabled in setupActionBar simply closes the screen.
            android.R.id.home -> {
                finish()
                return true
            }

        }
        return super.onOptionsItemSelected(item)
    }
}
