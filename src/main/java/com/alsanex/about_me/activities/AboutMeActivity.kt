/*
 * Shows and edits the user's about-me profile. It binds the layout to an AboutMeViewModel and
 * loads the about-me data behind a progress dialog. It opens a sub-screen or a birthday picker
 * whenever the view model's progress LiveData emits one of its section values. Each sub-screen is
 * started with a request code from the companion object. onActivityResult matches that same code
 * to route the returned extras back into the view model. onCreate must assign aboutMeViewModel
 * before loadEducation or any observer runs, because every path reads the lateinit field.
 */
package com.alsanex.about_me.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.alsanex.R
import com.alsanex.about_me.adapters.EducationAdapter
import com.alsanex.about_me.model.Interest
import com.alsanex.about_me.model.OTUsageReason
import com.alsanex.about_me.model.ResponseAboutMe
import com.alsanex.about_me.viewmodel.AboutMeViewModel
import com.alsanex.activities.AddEducationActivity
import com.alsanex.activities.BaseActivity
import com.alsanex.databinding.ActivityAboutMeBinding
import com.alsanex.util.DialogUtils
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AboutMeActivity : BaseActivity() {


    private var tag = "AboutMeActivity"
    lateinit var aboutMeViewModel: AboutMeViewModel


    /**
     * Request codes are shared between startActivityForResult and onActivityResult. Each section
     * has a distinct value, so the result branch can tell which screen returned.
     */
    companion object {
        fun getEducationRequestCode() = educationRequestCode
        fun getInterestsRequestCode() = interestsRequestCode
        fun getUsageReasonsRequestCode() = usageReasonsRequestCode
        fun getRelationshipRequestCode() = relationshipRequestCode

        private var educationRequestCode = 200
        private var interestsRequestCode = 100
        private var usageReasonsRequestCode = 300
        private var relationshipRequestCode = 400
    }

    // Only hides the progress dialog once the about-me data has loaded.
    private object ResponseObserver : Observer<ResponseAboutMe> {
        override fun onChanged(t: ResponseAboutMe?) {
            handleResponse(t)
        }

        /**
         * The response itself is ignored. Any emission, including null, ends the progress dialog
         * that loadEducation showed.
         */
        private fun handleResponse(response: ResponseAboutMe?) {
            DialogUtils.dismissProgress()
        }

    }
    /**
     * Shows a progress dialog, then observes a fresh loadAboutMe LiveData with the shared
     * ResponseObserver, which dismisses the dialog. This runs when the screen is created and again
     * each time the education screen returns RESULT_OK.
     */
    private fun loadEducation() {
        DialogUtils.showProgressWithMessage(this, "Fetching data...")
        aboutMeViewModel.loadAboutMe().observe(this, ResponseObserver)
    }

    /**
     * Opens a date picker preset to today's date. On selection, it shows the date in txt_dob in
     * day, full month name and year form with US month names. It hides the choose-birthday prompt
     * and stores the chosen time in milliseconds through both saveLastUpdated and the lastUpdated
     * observable.
     */
    private fun showDatePicker() {
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(
            this,
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                val selectedDateCalendar = Calendar.getInstance()
                // The listener's year parameter shadows the outer year. The new Calendar keeps the
                // current time of day, and only its date fields are replaced.
                selectedDateCalendar.set(Calendar.YEAR, year)
                selectedDateCalendar.set(Calendar.MONTH, monthOfYear)
                selectedDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                val sdf = SimpleDateFormat("dd MMMM yyyy", Locale.US)
                findViewById<TextView>(R.id.txt_dob)!!.text = sdf.format(selectedDateCalendar.time)
                findViewById<TextView>(R.id.txt_choose_bday)!!.visibility = View.GONE
                findViewById<TextView>(R.id.txt_dob)!!.visibility = View.VISIBLE
                aboutMeViewModel.saveLastUpdated(selectedDateCalendar.timeInMillis)
                aboutMeViewModel.lastUpdated.set(selectedDateCalendar.timeInMillis)
            }, year, month, day
        )
        // The latest selectable date is one year before now and the earliest is 150 years before
        // now, so the picker only offers birthdays inside that window.
        val maxDate = Calendar.getInstance()
        maxDate.add(Calendar.YEAR, -1)
        datePickerDialog.datePicker.maxDate = maxDate.timeInMillis

        val minDate = Calendar.getInstance()
        minDate.add(Calendar.YEAR, -150)
        datePickerDialog.datePicker.minDate = minDate.timeInMillis

        datePickerDialog.show()
    }

    /**
     * Cancelled or failed results are ignored. For RESULT_OK, the request code decides which extra
     * is read. The interest list replaces the view model's interests, and the reasons list is
     * turned into text by buildReasonsText. An education result triggers a full reload. A
     * relationship result sets both the displayed name and its id.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                getInterestsRequestCode() -> {
                    val interests = data?.extras?.getSerializable("INTERESTS_LIST")
                    aboutMeViewModel.interests = interests as List<Interest>
                }
                getUsageReasonsRequestCode() -> {
                    val reasons = data?.extras?.getSerializable("OT_USAGE_REASONS_LIST")
                    aboutMeViewModel.buildReasonsText(reasons as List<OTUsageReason>)
                }
                getEducationRequestCode() -> {
                    loadEducation()
                }
                getRelationshipRequestCode() -> {
                    aboutMeViewModel.aboutMeText.set(data?.extras?.getString("RELATIONSHIP_STATUS_NAME"))
                    aboutMeViewModel.aboutMeId = data?.extras?.getInt("RELATIONSHIP_STATUS_ID")
                }
            }
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated as a generic ViewDataBinding and then cast to
        // ActivityAboutMeBinding. The view model is assigned to the binding so that layout
        // expressions can use it.
        val binding = DataBindingUtil.setContentView<ViewDataBinding>(
            this,
            R.layout.activity_about_me
        ) as ActivityAboutMeBinding
        aboutMeViewModel = ViewModelProviders.of(this).get(AboutMeViewModel::class.java)
        binding.viewModel = aboutMeViewModel


        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Starts the about-me load. The educations observer below then switches the education
        // section between its list and its add prompt.
        loadEducation()
        // For a non-empty list, it removes the title's arrow drawable, shows the edit link and the
        // list, hides the add prompt, and attaches a new EducationAdapter. For a null or empty
        // list, it restores the right arrow on the title, hides the edit link and the list, and
        // shows the add prompt.
        aboutMeViewModel.educations.observe(this, Observer {
            if (it != null && it.isNotEmpty()) {
                findViewById<TextView>(R.id.txt_education_title)!!.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
                findViewById<TextView>(R.id.txt_edit_Education)!!.visibility = View.VISIBLE
                findViewById<TextView>(R.id.txt_add_education)!!.visibility = View.GONE
                findViewById<RecyclerView>(R.id.rv_education)!!.visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rv_education)!!.adapter = EducationAdapter(it)
            } else {
                findViewById<TextView>(R.id.txt_edit_Education)!!.visibility = View.GONE
                findViewById<TextView>(R.id.txt_education_title)!!.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.slide_arrow_right, 0)
                findViewById<RecyclerView>(R.id.rv_education)!!.visibility = View.GONE
                findViewById<TextView>(R.id.txt_add_education)!!.visibility = View.VISIBLE
            }
        })

        // Opens the screen that belongs to the clicked section.
        aboutMeViewModel.progress.observe(this, Observer {
            // Every branch that reaches startActivityForResult assigns both intent and
            // requestCode. The date picker value and any unknown value return early, so no
            // activity is started for them.
            val intent: Intent
            val requestCode: Int
            when (it) {
                aboutMeViewModel.typeOne -> {
                    intent = Intent(this, InterestActivity::class.java)
                        .putExtra("INTERESTS_LIST", aboutMeViewModel.interests as Serializable)
                    requestCode = getInterestsRequestCode()
                }
                // The relationship id may be null, so it is passed as a nullable Serializable.
                aboutMeViewModel.typeTwo -> {
                    intent = Intent(this, RelationshipStatusActivity::class.java)
                        .putExtra("RELATIONSHIP_STATUS_ID", aboutMeViewModel.aboutMeId as Serializable?)
                    requestCode = getRelationshipRequestCode()
                }
                aboutMeViewModel.typeThree -> {
                    // The education screen gets no extras. Its result only triggers a reload.
                    intent = Intent(this, AddEducationActivity::class.java)
                    requestCode = getEducationRequestCode()
                }
                aboutMeViewModel.typeFour -> {
                    intent = Intent(this, OTUsageReasonsActivity::class.java)
                        .putExtra("OT_USAGE_REASONS_LIST", aboutMeViewModel.usageReasons as Serializable)
                    requestCode = getUsageReasonsRequestCode()
                }
                aboutMeViewModel.typeFive -> {
                    showDatePicker()
                    return@Observer
                }
                else -> return@Observer
            }
            startActivityForResult(intent, requestCode)
        })
    }
}
