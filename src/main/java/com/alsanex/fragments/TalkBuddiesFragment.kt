/*
 * Shows the user's talk buddies as a paged list that can be searched, sorted and filtered, above a
 * horizontal pager of setting cards for availability or DND, talk status, Smart Connect and About
 * Me. When the view is created, loadTalkBuddiesSummary rebuilds the cards and, if no contacts are
 * loaded yet, fetches page 0. loadStatusTemplates separately fills the templates that the filter
 * and status sheets list. Each reload runs resetList and then fetchTalkBuddies(0). resetList bumps
 * listGeneration so that late responses to older requests are dropped. The paging flags are shared
 * between the scroll listener and the fetch callbacks. EventBus Smart Connect actions change
 * smartConnectActive and redraw the matching card and the adapter.
 */
package com.alsanex.fragments

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import butterknife.ButterKnife
import butterknife.Unbinder
import com.crashlytics.android.Crashlytics
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.alsanex.AlsaNex
import com.alsanex.R
import com.alsanex.about_me.activities.AboutMeActivity
import com.alsanex.activities.MainActivity
import com.alsanex.activities.MyMessagesActivity
import com.alsanex.activities.TalkBuddiesIntroActivity
import com.alsanex.adapter.TalkBuddiesAdapter
import com.alsanex.dailypicks.model.Hi5RecdSummary
import com.alsanex.gson_models.Data
import com.alsanex.gson_models.RequestMain
import com.alsanex.gson_models.ResponseMain
import com.alsanex.gson_models.request.TalkRequest
import com.alsanex.gson_models.talkbuddies.TalkBuddySettingsModel
import com.alsanex.gson_models.talkbuddies.TalkingBuddiesResponse
import com.alsanex.gson_models.talkbuddies.Template
import com.alsanex.gson_models.talkbuddies.TemplateList
import com.alsanex.gson_models.talkbuddies.UserContact
import com.alsanex.helpers.BottomPaginationListener
import com.alsanex.helpers.SessionData
import com.alsanex.helpers.WrapContentLinearLayoutManager
import com.alsanex.helpers.dnd.DndManager
import com.alsanex.retrofit.APICommon
import com.alsanex.retrofit.ApiCallback
import com.alsanex.retrofit.FailureMessage
import com.alsanex.smartcall.SmartCallingService
import com.alsanex.smartcall.SmartConnectAction
import com.alsanex.smartcall.model.SmartCallItem
import com.alsanex.smartcall.model.SmartConnectList
import com.alsanex.textstyle.BoldTextView
import com.alsanex.util.AppPreferences
import com.alsanex.util.AppUtils
import com.alsanex.util.DialogUtils
import com.alsanex.utils.EmojiUtils
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Response

class TalkBuddiesFragment : Fragment() {

    /**
     * Set in onCreateView from ButterKnife.bind and released in onDestroyView.
     */
    lateinit var unbinder: Unbinder
    /**
     * Read from the "IS_SMART_CONNECT" argument in onViewCreated. While true, the SMART_CONNECT
     * page starts Smart Connect once when it is built and then clears this flag.
     */
    private var smartConnect: Boolean = false
    /**
     * Seeded from SmartCallingService.isRunning at the end of onViewCreated, then changed only by
     * START/STOP EventBus actions. It picks the Smart Connect card's colours and icon, and it is
     * passed to the list adapter.
     */
    private var smartConnectActive: Boolean = false
    /**
     * Created only while the fragment is added and its activity is not finishing. The summary
     * callback's onFinish dismisses it under the same condition.
     */
    lateinit private var progressDialog: ProgressDialog
    /**
     * Taken from the summary whenever it carries a talk status. It is passed to the availability
     * dialog and cleared when the DND switch on a card is turned off.
     */
    private var isDnd: Boolean = false
    /**
     * The user's talk status from the summary. While it is null, updateTalkStatus does nothing and
     * the status sheet keeps its previous selectedTemplateId.
     */
    private var talkRequest: TalkRequest? = null
    /**
     * Reported to the scroll listener as isLoading(). It is set before a scroll-triggered fetch
     * and cleared in the fetch's onSuccess and onFinish and in resetList.
     */
    private var isFetching = false
    /**
     * Becomes true once a page brings back fewer than 10 contacts. isLastPage() then stops further
     * scroll loads until resetList clears it.
     */
    private var noMoreItems = false
    /**
     * The last page asked for by scrolling. It goes up by one before each scroll fetch and goes
     * back to 0 in resetList.
     */
    private var pageNumber = 0
    /**
     * Set at the start of every fetch and by pull-to-refresh. A response clears it only when its
     * generation still matches. resetList does not clear it.
     */
    private var isLoadingMore = false
    /**
     * Each fetch captures this value. resetList increments it, so a response that arrives
     * afterwards is stale. For example, a fetch starts at 2 and the user changes the sort, which
     * makes it 3. The new fetch captures 3, and when the generation-2 response arrives, onSuccess
     * returns without touching the list.
     */
    private var listGeneration = 0
    /**
     * Built lazily by showContacts the first time there are contacts to show in the current
     * RecyclerView.
     */
    private var talkBuddiesAdapter: TalkBuddiesAdapter? = null
    /**
     * Position of the applied availability tab in the filter sheet: 0 is "All", 1 is "Available
     * Now" and 2 is "Call Requested". It changes only on Apply or Reset.
     */
    var filterIndex = 0
    /**
     * Value sent to the list request for availability: null for All, otherwise "available" or
     * "cb_requested". While the filter sheet is open, tab selection writes it directly.
     */
    var availabilityFilter: String? = null
    /**
     * Id of the template being filtered on, as a string, or null for all statuses. It is sent with
     * each list request and restored if the filter sheet is dismissed without Apply or Reset.
     */
    var templateFilter: String? = null
    /**
     * Template picked in the status sheet. A value of 0 or less means nothing is picked, and Save
     * then does nothing. It keeps its value between openings of the sheet.
     */
    var selectedTemplateId: Int = 0
    var selectedEmoji: String? = null
    /**
     * Holds at most one card model per type. addSettingModel rebuilds the pager from it in a fixed
     * order, and applySummary clears it before each rebuild.
     */
    private val settingsByType = HashMap<TalkBuddySettingType, TalkBuddySettingsModel>()
    val logTag = "TalkBuddiesFragment"
    /**
     * Every contact loaded so far, across pages. resetList replaces it with a new empty list
     * rather than clearing it, and the adapter is given the new list at once.
     */
    private var userContacts = ArrayList<UserContact?>()
    /**
     * Replaced wholesale when loadStatusTemplates succeeds. The filter and status sheets build one
     * row for each template present when they open, so a sheet opened before the response has no
     * template rows.
     */
    var templates = listOf<Template>()

    /**
     * Order in which the sort sheet lists its rows.
     */
    private val sortingOptions = arrayOf(
        SortingTalkBuddies.RECENTLY_ADDED,
        SortingTalkBuddies.MOST_TALKED,
        SortingTalkBuddies.LAST_TALKED,
        SortingTalkBuddies.LEVEL
    )
    /**
     * Every CheckedTextView row added by the sort, filter and status sheets, so
     * clearSortHighlights can reset them. Rows are appended each time a sheet is built, and
     * nothing shown here removes them.
     */
    private val optionViews = mutableListOf<CheckedTextView>()
    /**
     * Row last tapped in the sort sheet. It becomes appliedSort only when Apply is pressed.
     */
    var selectedSort = SortingTalkBuddies.RECENTLY_ADDED
    /**
     * The sort actually used by getSortQuery and updateSortIndicator.
     */
    var appliedSort = SortingTalkBuddies.RECENTLY_ADDED
    /**
     * Bound in onViewCreated. onResume writes to it, which relies on the view having been created
     * first.
     */
    lateinit var messageCountView: TextView

    /**
     * Pairs the text shown in the sort sheet with a numeric id. fromId returns null for an id that
     * no entry has: ids run from 1 to 4, so fromId(0) is null.
     */
    enum class SortingTalkBuddies(private val label: String, val sortingId: Int?) {
        RECENTLY_ADDED("Recently Added", 1),
        MOST_TALKED("Most talked", 2),
        LAST_TALKED("Last talked", 3),
        LEVEL("Level", 4);

        fun getLabel(): String = label

        companion object {
            fun fromId(id: Int?): SortingTalkBuddies? {
                return SortingTalkBuddies.values().firstOrNull { it.sortingId == id }
            }
        }
    }

    /**
     * Builds the pagination callbacks for the list. isLastPage and isLoading read the shared
     * flags, and onLoadMore asks for the next page number.
     */
    private fun createInfiniteScrollListener(linearLayoutManager: LinearLayoutManager): BottomPaginationListener {
        Log.d(logTag, "createInfiniteScrollListener: ")
        return object : BottomPaginationListener(linearLayoutManager) {
            override fun isLastPage(): Boolean {
                return noMoreItems
            }

            override fun isLoading(): Boolean {
                return isFetching
            }

            override fun onLoadMore() {
                Log.d(logTag, "loadMoreItems: ")
                // isLoadingMore is set when a fetch starts and is cleared when it succeeds or
                // fails. While it is set, scroll-triggered loads are ignored.
                if (!isLoadingMore) {
                    isFetching = true
                    // Incremented before the call, so after page 0 the first scroll load asks for
                    // page 1.
                    pageNumber++
                    try {
                        fetchTalkBuddies(pageNumber)
                    } catch (e: Exception) {
                        // Errors thrown while starting the request are logged here. isFetching
                        // stays set in that case.
                        Crashlytics.logException(e)
                        e.printStackTrace()
                    }

                }
            }
        }
    }

    /**
     * Adds a thin grey line under a sheet row. Its height is padding / 16 with integer division
     * and it is indented by padding on the left. With padding 48 px, for example, the line is 3 px
     * high with a 48 px margin.
     */
    private fun addDivider(padding: Int, selectionOptions: LinearLayout) {
        val divider = View(context!!)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            padding / 16
        ).apply {
            leftMargin = padding
        }
        divider.layoutParams = params

        // minimumHeight repeats the same height so the line does not collapse to zero.
        divider.minimumHeight = padding / 16
        divider.setPadding(padding, 0, padding, 0)

        divider.setBackgroundColor(resources.getColor(R.color.greyccc))
        selectionOptions.addView(divider)
    }

    /**
     * Marks a row as chosen with the primary colour and a check mark at its end.
     * clearSortHighlights undoes this for every tracked row.
     */
    private fun highlightOption(checkedTextView: CheckedTextView) {
        with(checkedTextView) {
            val primaryColor = resources.getColor(R.color.colorPrimary)
            setTextColor(primaryColor)
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_done_18dp, 0)
        }
    }

    /**
     * Drops one card type. If no cards are left, the pager is hidden and keeps its old adapter.
     * Otherwise the pager is rebuilt from the remaining models by addSettingModel(null).
     */
    private fun removeSetting(type: TalkBuddySettingType) {
        settingsByType.remove(type)
        if (settingsByType.size == 0) {
            requireView().findViewById<ViewPager>(R.id.viewPager).visibility = View.GONE
            return
        }
        addSettingModel(null)
    }

    /**
     * Merges a page of contacts into userContacts and redraws the list. An empty or missing page
     * leaves the list as it is but still calls showContacts.
     */
    private fun updateContactList(response: ResponseMain<TalkingBuddiesResponse>?) {
        try {
            if (response != null && response.data?.userContactList != null) {
                if (response.data?.userContactList!!.size > 0) {
                    // On the first page the response's own list object becomes userContacts, and
                    // later pages are appended into that same object. If that list is not an
                    // ArrayList, the cast throws, the catch below logs it and showContacts is
                    // skipped.
                    if (userContacts.isEmpty())
                        userContacts = response.data.userContactList!! as ArrayList<UserContact?>
                    else
                        userContacts.addAll(response.data.userContactList!!)
                }
            }
            showContacts()

        } catch (e: Exception) {
            Crashlytics.logException(e)
            e.printStackTrace()
        }
    }


    /**
     * Stores the model under its type, replacing any earlier one of that type. It then rebuilds
     * the pager in the order AVAILABILITY, TALK_STATUS, SMART_CONNECT, followed by the About Me
     * card, which is always added. For example, DND on plus a talk status without a template gives
     * four pages: availability, talk status, Smart Connect and About Me. A null model just
     * rebuilds.
     */
    @Synchronized
    private fun addSettingModel(model: TalkBuddySettingsModel?) {
        Log.d(logTag, "addTalkBuddySetting: ")

        model?.let {
            settingsByType[model.type] = model
        }

        val items = ArrayList<TalkBuddySettingsModel>()

        settingsByType[TalkBuddySettingType.AVAILABILITY]?.let { items.add(it) }
        settingsByType[TalkBuddySettingType.TALK_STATUS]?.let { items.add(it) }
        settingsByType[TalkBuddySettingType.SMART_CONNECT]?.let { items.add(it) }


        // About Me is never stored in settingsByType, so it appears only when some other card
        // triggers a rebuild.
        items.add(
            TalkBuddySettingsModel(
                type = TalkBuddySettingType.ABOUT_ME,
                title = "About Me",
                description = "Let your buddies know you better",
                icnLeft = R.drawable.ic_footer_profile_unset,
                icnRight = null,
                tintLeft = R.color.white,
                tintRight = null,
                backgroundColor = R.color.about_bg

            )
        )

        // The pager is made visible again here, because removeSetting may have hidden it when the
        // map became empty.
        requireView().findViewById<ViewPager>(R.id.viewPager).visibility = View.VISIBLE
        // With clipToPadding off and 48 px side padding, neighbouring cards show at the edges,
        // separated by a 16 px page margin. These values are raw pixels, not dp.
        requireView().findViewById<ViewPager>(R.id.viewPager).clipToPadding = false
        requireView().findViewById<ViewPager>(R.id.viewPager).pageMargin = 16
        requireView().findViewById<ViewPager>(R.id.viewPager).setPadding(48, 0, 48, 0)

        // A new adapter is created on every call, so every page is inflated again from the current
        // items.
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter =
            TalkBuddySettingsAdapter(this, items)
    }

    /**
     * Picks the "All Status" row in the filter sheet. It resets all tracked highlights, clears
     * templateFilter and redraws this row with its own icon on the left and the check mark on the
     * right.
     */
    private fun selectAllStatus(it: CheckedTextView) {
        clearSortHighlights()
        templateFilter = null
        with(it) {
            setTextColor(resources.getColor(R.color.colorPrimary))

            setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_talk_status_4_buddies,
                0,
                R.drawable.ic_done_18dp,
                0
            )
        }
    }

    /**
     * Fetches the summary and rebuilds the setting cards from it. Without a network it shows an
     * error and sends nothing. shouldRefreshContactsList is true only from onViewCreated, where it
     * also loads the first page if no contacts exist. It is false when called after the
     * availability dialog.
     */
    private fun loadTalkBuddiesSummary(shouldRefreshContactsList: Boolean) {

        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), getActivity())
            return
        }

        if (isAdded && !activity?.isFinishing!!) {
            progressDialog = ProgressDialog(getActivity(), R.style.MaterialComponentsAlertDialogStyle)
            progressDialog.setCancelable(false)
            progressDialog.setMessage("Please wait...")
            progressDialog.show()
        }

        val downloadTask = APICommon.getInstance().getTalkingBuddiesSummary()

        // onFailure is empty, so a failed summary leaves the cards as they were. onFinish still
        // dismisses the progress dialog.
        downloadTask.enqueue(object : ApiCallback<ResponseMain<TalkingBuddiesResponse>>(getActivity()) {

            override fun onStart() {
            }

            override fun onFinish() {
                if (isAdded && !getActivity()?.isFinishing!!) {
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                }
            }

            override fun onFailure(statusCode: Int, apiError: FailureMessage) {
            }

            override fun onSuccess(response: Response<ResponseMain<TalkingBuddiesResponse>>) {
                // The response can arrive after the view is destroyed, and the handlers below call
                // requireView, so the response is ignored in that case.
                if (this@TalkBuddiesFragment.view == null) return
                response.body()?.data?.let {
                    handleSummaryResponse(it)
                }
            }

            // Does nothing when the summary has no hi5RecdSummary, which leaves both the cards and
            // the list untouched.
            private fun handleSummaryResponse(response: TalkingBuddiesResponse) {
                response.hi5RecdSummary?.let {
                    if (shouldRefreshContactsList) {
                        refreshTalkBuddies(it)
                    }
                    applySummary(it)
                }
            }

            // Shows any contacts already held. A first page is fetched only when none are loaded
            // yet.
            private fun refreshTalkBuddies(hi5RecdSummary: Hi5RecdSummary) {
                showContacts()

                if (userContacts.isNotEmpty()) {
                    return
                }

                fetchTalkBuddies(0)
                return
            }

            // Clears all cards, then adds only what this summary calls for. With a talk status: a
            // DND card or no availability card, and a talk status card if no template is set.
            // Without one: a "Set your availability" card. The Smart Connect card is always added
            // last.
            private fun applySummary(hi5RecdSummary: Hi5RecdSummary) {

                // Because the map is now empty, the next removeSetting call hides the pager, and a
                // later addSettingModel shows it again. For example, with a talk status, DND off
                // and a template set, the pager is hidden and then shown again with Smart Connect
                // and About Me.
                settingsByType.clear()

                hi5RecdSummary.talkStatus?.let {
                    talkRequest = hi5RecdSummary.talkStatus!!
                    // The summary must carry isDnd whenever it carries talkStatus; the !! throws
                    // otherwise.
                    isDnd = hi5RecdSummary.isDnd!!
                    // When a template is set, its emoji replaces the status button in the toolbar.
                    // The template must also have an emoji, because of the !!.
                    if (talkRequest != null && talkRequest!!.template!= null){
                        requireView().findViewById<ImageButton>(R.id.ib_talk_status).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.txt_talk_status).text = EmojiUtils.decodeUnicode(talkRequest!!.template.emoji!!)

                    }else{
                        requireView().findViewById<ImageButton>(R.id.ib_talk_status).visibility = View.VISIBLE
                    }

                    // The DND card shows the switch, checked, and no "Set now" link. Turning the
                    // switch off is handled in TalkBuddySettingsAdapter.
                    if (isDnd) {
                        TalkBuddySettingsModel(
                            type = TalkBuddySettingType.AVAILABILITY,
                            title = "You are on DND",
                            description = "You will not receive call from your buddies",
                            icnLeft = R.drawable.ic_availablity_black,
                            tintLeft = R.color.white,
                            icnRight = null,
                            tintRight = null,
                            backgroundColor = R.color.red_3
                        ).apply {
                            isDndSwitch = true
                            isSetNow = false
                        }.let {
                            addSettingModel(it)
                        }

                    } else {
                        removeSetting(TalkBuddySettingType.AVAILABILITY)
                    }

                    // The talk status card is offered only while the user has no template chosen.
                    if (talkRequest != null && talkRequest!!.template == null) {
                        addTalkStatusSetting()
                    }


                } ?: run {
                    // No talk status means no status card. The availability card then invites the
                    // user to set availability through its "Set now" link.
                    removeSetting(TalkBuddySettingType.TALK_STATUS)
                    TalkBuddySettingsModel(
                        type = TalkBuddySettingType.AVAILABILITY,
                        title = "Set your availability",
                        description = "Time when you are open to receive calls",
                        icnLeft = R.drawable.ic_availablity_black,
                        tintLeft = R.color.white,
                        icnRight = null,
                        tintRight = null,
                        backgroundColor = R.color.red_3
                    ).apply {
                        isDndSwitch = false
                        isSetNow = true
                    }.let {
                        addSettingModel(it)
                    }
                }

                addSmartConnectSetting()
            }
        })
    }

    /**
     * Sends the chosen template as the user's talk status with status 1. The whole talkRequest
     * goes as the request body to the endpoint for its id, and talkRequest.id must be non-null
     * because of the !!. Without a network or a talkRequest, nothing is sent.
     */
    fun updateTalkStatus(templateId: Int) {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), getActivity())
            return
        }
        if (talkRequest == null) {
            return
        }
        val requestMain = RequestMain()
        // The shared talkRequest is changed before the request is sent and restored if the call
        // fails.
        val previousStatus = talkRequest!!.status
        val previousTemplateId = talkRequest!!.templateId
        talkRequest?.status = 1
        talkRequest?.templateId = templateId
        requestMain.data = talkRequest
        val downloadTask = APICommon.getInstance().editTalkStatus(requestMain, talkRequest?.id?.toLong()!!)
        downloadTask.enqueue(object : ApiCallback<ResponseMain<Data>>(getActivity()) {

            override fun onStart() {}

            override fun onFinish() {
            }

            override fun onFailure(statusCode: Int, apiError: FailureMessage?) {
                talkRequest?.status = previousStatus
                talkRequest?.templateId = previousTemplateId
            }

            override fun onSuccess(response: Response<ResponseMain<Data>>?) {
                // The emoji is looked up in templates. If the id is not found or has no emoji, the
                // toolbar stays as it was, but the status card is still removed.
                templates.firstOrNull { it.id == templateId }?.emoji?.let {
                    this@TalkBuddiesFragment.view?.findViewById<ImageButton>(R.id.ib_talk_status)?.visibility = View.GONE
                    this@TalkBuddiesFragment.view?.findViewById<TextView>(R.id.txt_talk_status)?.text = EmojiUtils.decodeUnicode(it)
                }
                removeSetting(TalkBuddySettingType.TALK_STATUS)
            }
        })
    }

    /**
     * Requests one page with the raw search text, the applied sort and both filters, then merges
     * the result. Without a network both flags are cleared so scrolling can try again. The
     * generation captured here lets callbacks tell whether a resetList happened meanwhile.
     */
    private fun fetchTalkBuddies(page: Int) {

        if (!AppUtils.isNetworkAvailable()) {
            isLoadingMore = false
            isFetching = false
            AppUtils.showOkDialog(getString(R.string.error_internet), getActivity())
            return
        }
        val generation = listGeneration
        try {
            // Set before the request so the scroll listener ignores further loads until this one
            // ends.
            isLoadingMore = true

            APICommon.getInstance().getTalkingBuddiesList(
                page,
                requireView().findViewById<EditText>(R.id.edt_search_talk_buddies).text.toString(),
                getSortQuery(),
                false,
                availabilityFilter,
                templateFilter
            ).enqueue(object : ApiCallback<ResponseMain<TalkingBuddiesResponse>>(getActivity()) {
                // A stale failure leaves isLoadingMore alone, because the newer request owns it
                // now.
                override fun onFailure(statusCode: Int, apiError: FailureMessage) {
                    if (generation == listGeneration) isLoadingMore = false
                }

                // Runs for stale responses too: it hides the spinner, clears isFetching, drops the
                // footer and stops the refresh animation. The try guards against requireView
                // throwing once the view is gone.
                override fun onFinish() {
                    try {
                        requireView().findViewById<ProgressBar>(R.id.progressBarTB).visibility =
                            View.GONE
                        isFetching = false
                        talkBuddiesAdapter?.removeLoadingFooter()
                        requireView().findViewById<SwipyRefreshLayout>(R.id.swipeRefreshLayout_talkbuddies)?.isRefreshing =
                            false
                    } catch (ignored: Exception) {
                    }
                }

                override fun onStart() {
                }

                override fun onSuccess(response: Response<ResponseMain<TalkingBuddiesResponse>>) {
                    // A stale page is discarded so it cannot be appended to the list of a newer
                    // search, sort or filter.
                    if (generation != listGeneration) return
                    isLoadingMore = false
                    talkBuddiesAdapter?.removeLoadingFooter()
                    isFetching = false
                    response.body()?.data?.let {
                        updateContactList(response.body())
                        updateEmptyState()
                        // A full page of 10 or more keeps paging open and shows a loading footer.
                        // A shorter page ends paging. For example, 10 contacts lead to a footer
                        // and a possible next page, while 7 contacts set noMoreItems. Missing data
                        // changes neither.
                        if (it.userContactList != null && it.userContactList.size >= 10) {
                            talkBuddiesAdapter?.addLoadingFooter()
                        } else {
                            noMoreItems = true
                        }
                    }
                }
            })
        } catch (ignored: Exception) {

        }
    }

    /**
     * Opens the availability dialog with the current talkRequest and DND state. The lookup of the
     * empty-state text doubles as a check that the view exists. Setting availability reloads only
     * the summary, not the list.
     */
    private fun showSetAvailabilityDialog() {

        if (view?.findViewById<BoldTextView>(R.id.txt_no_talking_buddies) == null) {
            return
        }

        SetAvailabilityDialogFragment.newInstance(talkRequest, isDnd, object : SetAvailabilityDialogFragment.AvailabilityCallback {
            override fun onAvailabilitySet(i: Int, position: Int) {
                loadTalkBuddiesSummary(false)
            }
        }).show(requireActivity().supportFragmentManager, "Dialog Fragment")
    }

    /**
     * Adds or replaces the talk status card. Tapping it opens the status sheet, as wired in
     * TalkBuddySettingsAdapter.
     */
    private fun addTalkStatusSetting() {
        addSettingModel(
            TalkBuddySettingsModel(
                type = TalkBuddySettingType.TALK_STATUS,
                title = "Set your talk status",
                description = "Give your buddies a reason to call",
                icnLeft = R.drawable.ic_status_white,
                icnRight = R.drawable.slide_arrow_right,
                tintLeft = R.color.white,
                tintRight = R.color.white,
                backgroundColor = R.color.colorPrimary
            )
        )
    }

    /**
     * Adds or replaces the Smart Connect card. While a session is active it is grey with the
     * disabled-call icon; otherwise it is green with the call icon.
     */
    private fun addSmartConnectSetting() {
        if (smartConnectActive) {
            addSettingModel(
                TalkBuddySettingsModel(
                    type = TalkBuddySettingType.SMART_CONNECT,
                    title = "Smart Connect",
                    description = "Sit back as we connect with a buddy",
                    icnLeft = R.drawable.ic_smart_connect_face,
                    icnRight = R.drawable.ic_call_smart_disable,
                    tintLeft = null,
                    tintRight = null,
                    backgroundColor = R.color.greyccc
                )
            )
        } else {
            addSettingModel(
                TalkBuddySettingsModel(
                    type = TalkBuddySettingType.SMART_CONNECT,
                    title = "Smart Connect",
                    description = "Sit back as we connect with a buddy",
                    icnLeft = R.drawable.ic_smart_connect_face,
                    icnRight = R.drawable.ic_call_green,
                    tintLeft = null,
                    tintRight = null,
                    backgroundColor = R.color.greenPrimaryColor
                )
            )
        }
    }

    /**
     * Shows either the list or the empty text and picks the wording. It returns early when the
     * view or either widget is missing.
     */
    private fun updateEmptyState() {
        if (view?.findViewById<BoldTextView>(R.id.txt_no_talking_buddies) == null || view?.findViewById<RecyclerView>(R.id.rv_talking_buddies) == null) {
            return
        }

        // Visibility depends only on userContacts, so it reflects the list after updateContactList
        // has merged the page.
        if (userContacts.isEmpty()) {
            requireView().findViewById<BoldTextView>(R.id.txt_no_talking_buddies).visibility =
                View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rv_talking_buddies).visibility = View.GONE
        } else {
            requireView().findViewById<BoldTextView>(R.id.txt_no_talking_buddies).visibility =
                View.GONE
            requireView().findViewById<RecyclerView>(R.id.rv_talking_buddies).visibility =
                View.VISIBLE
        }

        // An active filter, a non-default sort, or 3 or more search characters gives the "no
        // match" text. For example "abc" (3) counts, "ab" (2) does not.
        requireView().findViewById<BoldTextView>(R.id.txt_no_talking_buddies).text =
            if (requireView().findViewById<CardView>(R.id.cv_filter_noti).visibility == View.VISIBLE || requireView().findViewById<CardView>(
                    R.id.cv_sort_noti
                ).visibility == View.VISIBLE
            ) {
                "No Talk Buddies found matching this Search / Filter criteria"
            } else {
                if (requireView().findViewById<EditText>(R.id.edt_search_talk_buddies).text.toString().length >= 3) {
                    "No Talk Buddies found matching this Search / Filter criteria"
                } else {
                    "You don 't have any Talk Buddies yet!"
                }
            }
    }

    /**
     * Puts userContacts on screen. With no contacts it returns before any adapter work, so
     * resetList is what shows an emptied list.
     */
    private fun showContacts() {
        try {
            if (userContacts.isEmpty()) {
                return
            }

            // The adapter is built once for each view, with the list current at that time. Later
            // changes reach it only through updateContacts.
            if (talkBuddiesAdapter == null || requireView().findViewById<RecyclerView>(R.id.rv_talking_buddies).adapter == null) {

                requireView().findViewById<RecyclerView>(R.id.rv_talking_buddies).setHasFixedSize(true)
                val layoutManager = WrapContentLinearLayoutManager(AlsaNex.getContext())
                requireView().findViewById<RecyclerView>(R.id.rv_talking_buddies).layoutManager = layoutManager
                // The adapter receives the current userContacts object. Since resetList swaps that
                // object, the adapter only sees the new list through updateContacts.
                talkBuddiesAdapter = TalkBuddiesAdapter(getActivity(), userContacts)
                requireView().findViewById<RecyclerView>(R.id.rv_talking_buddies).adapter = talkBuddiesAdapter
                requireView().findViewById<RecyclerView>(R.id.rv_talking_buddies).isNestedScrollingEnabled = true
                // The scroll listener is attached only when the adapter is created, so each
                // RecyclerView gets exactly one.
                requireView().findViewById<RecyclerView>(R.id.rv_talking_buddies).addOnScrollListener(
                    createInfiniteScrollListener(layoutManager)
                )
            } else {
                activity?.runOnUiThread {
                    talkBuddiesAdapter!!.updateContacts(
                        userContacts,
                        smartConnectActive
                    )
                }
            }

        } catch (ignored: Exception) {

        }
    }

    /**
     * Clears paging state before a fresh page 0. Every caller follows it with fetchTalkBuddies(0).
     * Incrementing listGeneration is what makes responses still in flight stale.
     */
    private fun resetList() {
        noMoreItems = false
        isFetching = false
        pageNumber = 0
        listGeneration++

        userContacts = ArrayList()
        try {
            talkBuddiesAdapter?.removeLoadingFooter()
            talkBuddiesAdapter?.updateContacts(userContacts, smartConnectActive)
        } catch (ignored: Exception) {
        }
        view?.findViewById<SwipyRefreshLayout>(R.id.swipeRefreshLayout_talkbuddies)?.isRefreshing = false
    }

    /**
     * Maps appliedSort to the query value for the server by comparing labels. For example, LEVEL
     * sends "level" and MOST_TALKED sends "most_talktime".
     */
    private fun getSortQuery(): String {
        return when (appliedSort.getLabel()) {
            SortingTalkBuddies.RECENTLY_ADDED.getLabel() -> "last_joined"
            SortingTalkBuddies.LAST_TALKED.getLabel() -> "last_talked"
            SortingTalkBuddies.MOST_TALKED.getLabel() -> "most_talktime"
            SortingTalkBuddies.LEVEL.getLabel() -> "level"
            else -> "last_joined"
        }

    }

    /**
     * Builds a new sort sheet each time it opens, with one row per sortingOptions entry. Tapping a
     * row changes only selectedSort; Apply copies it to appliedSort, updates the badge and reloads
     * from page 0. Closing without Apply keeps appliedSort, but selectedSort keeps the last tap.
     * For example, with LEVEL applied, tap MOST_TALKED and close: a later Apply with no tap
     * commits MOST_TALKED.
     */
    private fun showSortSheet() {
        val dialog = BottomSheetDialog(context!!)
        if (dialog.findViewById<FrameLayout>(R.id.content_view) == null) {
            val dialogView = LayoutInflater.from(getContext()).inflate(
                R.layout.bottom_dialog_talk_buddies_sorting,
                null
            )
            val padding = AppUtils.dpToPx(16F).toInt()
            dialog.setContentView(dialogView)
            val selectionOptions =
                dialogView.findViewById<LinearLayout>(R.id.ll_sorting)

            dialogView.findViewById<ImageView>(R.id.iv_close_tb_sort).setOnClickListener {
                dialog.dismiss()
            }

            dialogView.findViewById<CardView>(R.id.cv_apply).setOnClickListener {
                appliedSort = selectedSort
                updateSortIndicator()
                requireView().findViewById<ProgressBar>(R.id.progressBarTB).visibility = View.VISIBLE
                resetList()
                fetchTalkBuddies(0)
                dialog.dismiss()
            }
            sortingOptions.forEach {
                val option = CheckedTextView(context!!).apply {
                    // A new CheckedTextView starts unchecked, so every row begins black and only
                    // highlightOption marks the chosen one.
                    val colorId = if (isChecked) resources.getColor(R.color.colorPrimary) else resources.getColor(
                        R.color.black
                    )
                    setTextColor(colorId)
                    setPadding(padding, padding / 2, padding, padding / 2)
                    text = it.getLabel()
                    tag = it
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                }
                selectionOptions.addView(option)
                optionViews.add(option)
                option.setOnClickListener {
                    clearSortHighlights()
                    selectedSort = option.tag as SortingTalkBuddies
                    highlightOption(option)
                }
                // The applied sort is ticked when the sheet opens, whatever selectedSort holds.
                if (it == appliedSort) {
                    highlightOption(option)
                }

            }
        }
        dialog.show()
    }

    /**
     * The sort badge shows for any sort other than RECENTLY_ADDED. updateEmptyState reads this
     * badge to choose its text.
     */
    private fun updateSortIndicator() {
        if (appliedSort == SortingTalkBuddies.RECENTLY_ADDED) {
            requireView().findViewById<CardView>(R.id.cv_sort_noti).visibility = View.GONE
        } else {
            requireView().findViewById<CardView>(R.id.cv_sort_noti).visibility = View.VISIBLE
        }
    }

    /**
     * While the sheet is open, tab and template taps write availabilityFilter and templateFilter
     * directly. The values in force are saved first and put back if the sheet closes without Apply
     * or Reset. Apply commits the selected tab index, updates the badge and reloads. Reset returns
     * everything to All and reloads.
     */
    private fun showFilterSheet() {
        val dialog = BottomSheetDialog(context!!)
        val appliedAvailabilityFilter = availabilityFilter
        val appliedTemplateFilter = templateFilter
        var filterApplied = false
        // Runs for every way of closing, including the close icon, back and tapping outside. Apply
        // and Reset set filterApplied beforehand so their values survive.
        dialog.setOnDismissListener {
            if (!filterApplied) {
                availabilityFilter = appliedAvailabilityFilter
                templateFilter = appliedTemplateFilter
            }
        }
        val dialogView = LayoutInflater.from(getContext()).inflate(
            R.layout.bottom_dialog_talk_buddies_filter,
            null
        )
        val padding = AppUtils.dpToPx(16F).toInt()
        dialog.setContentView(dialogView)
        val selectionOptions = dialogView.findViewById<LinearLayout>(R.id.ll_sorting)
        val tabLayout = dialogView.findViewById<TabLayout>(R.id.tab_layout)

        // onTabSelected matches these exact labels, so renaming one means changing that when as
        // well.
        val tabs = listOf("All", "Available Now", "Call Requested")

        tabs.forEach { label ->
            addTab(tabLayout, label)
        }

        // The listener is added after the tabs, so TabLayout's automatic selection of the first
        // tab does not reach it.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabView: CheckedTextView = tab.customView!!.findViewById(R.id.checkedTextView)
                tabView.apply {
                    setTextColor(Color.WHITE)
                    setBackgroundResource(R.drawable.shape_rounded_primary_button)
                }
                when (tabView.text) {
                    "All" -> availabilityFilter = null
                    "Available Now" -> availabilityFilter = "available"
                    "Call Requested" -> availabilityFilter = "cb_requested"
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabView: CheckedTextView = tab.customView!!.findViewById(R.id.checkedTextView)
                tabView.apply {
                    setTextColor(Color.BLACK)
                    setBackgroundResource(R.color.transparent)
                }
            }
        })

        // Selecting the stored tab fires onTabSelected when it differs from tab 0. For example,
        // filterIndex 1 selects "Available Now", which sets availabilityFilter to "available".
        // Index 0 is a reselect and changes nothing.
        tabLayout.getTabAt(filterIndex)?.select()


        dialogView.findViewById<CardView>(R.id.cv_apply).setOnClickListener {
            filterApplied = true
            // availabilityFilter was already set by the tab listener; only the index is committed
            // here.
            filterIndex = tabLayout.selectedTabPosition
            updateFilterIndicator()
            requireView().findViewById<ProgressBar>(R.id.progressBarTB).visibility = View.VISIBLE
            resetList()
            fetchTalkBuddies(0)
            dialog.dismiss()
        }


        dialogView.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dialog.dismiss()
        }

        // This row is not added to optionViews, so clearSortHighlights never resets it. Template
        // row clicks turn it black by hand instead.
        val allOptions = CheckedTextView(context!!).apply {
            setTextColor(if (isChecked) resources.getColor(R.color.colorPrimary) else resources.getColor(R.color.black))
            setPadding(padding, padding / 2, padding, padding / 2)
            text = "All Status"
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_talk_status_4_buddies, 0, 0, 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }
        selectionOptions.addView(allOptions)

        dialogView.apply {
            addDivider(padding, selectionOptions)
        }

        allOptions.setOnClickListener {
            selectAllStatus(allOptions)
        }

        // Reset selects tab 0, which clears availabilityFilter through the listener when another
        // tab was chosen. It also clears the template filter, marks All Status and reloads from
        // page 0.
        dialogView.findViewById<TextView>(R.id.txt_reset).setOnClickListener {
            filterApplied = true
            filterIndex = 0
            templateFilter = null
            tabLayout.getTabAt(filterIndex)?.select()
            selectAllStatus(allOptions)
            filterIndex = tabLayout.selectedTabPosition
            updateFilterIndicator()
            requireView().findViewById<ProgressBar>(R.id.progressBarTB).visibility = View.VISIBLE
            resetList()
            fetchTalkBuddies(0)
            dialog.dismiss()
        }

        // With no template filter, All Status starts out ticked.
        if (templateFilter == null) {
            allOptions.setTextColor(resources.getColor(R.color.colorPrimary))
            allOptions.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_talk_status_4_buddies,
                0,
                R.drawable.ic_done_18dp,
                0
            )
        }


        // Each template row carries its Template in tag. A tap unticks All Status and every
        // tracked row, then filters on that template's id as a string.
        templates.forEachIndexed { index, model ->
            val checkedTextView = CheckedTextView(context!!).apply {
                setTextColor(if (isChecked) resources.getColor(R.color.colorPrimary) else resources.getColor(R.color.black))
                setPadding(padding, padding / 2, padding, padding / 2)
                text = "${EmojiUtils.decodeUnicode(model.emoji!!)} ${model.message}"
                tag = model
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
            selectionOptions.addView(checkedTextView)

            optionViews.add(checkedTextView)
            addDivider(padding, selectionOptions)

            checkedTextView.setOnClickListener {
                allOptions.setTextColor(resources.getColor(R.color.black))
                allOptions.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_talk_status_4_buddies,
                    0,
                    0,
                    0
                )
                clearSortHighlights()
                templateFilter = (checkedTextView.tag as Template).id.toString()
                highlightOption(checkedTextView)
            }

            // Ticks the row of the template already being filtered on. For example, templateFilter
            // "5" ticks the template with id 5.
            val useSpecialStyle = when {
                (templateFilter == templates[index].id.toString()) -> true
                else -> false
            }

            if (useSpecialStyle) {
                highlightOption(checkedTextView)
            }
        }


        dialog.show()
    }

    /**
     * The filter badge shows when a tab other than All is applied or a template is being filtered
     * on. For example, filterIndex 0 with templateFilter "5" shows it.
     */
    private fun updateFilterIndicator() {
        if (filterIndex <= 0 && templateFilter == null) {
            requireView().findViewById<CardView>(R.id.cv_filter_noti).visibility = View.GONE
        } else {
            requireView().findViewById<CardView>(R.id.cv_filter_noti).visibility = View.VISIBLE
        }
    }

    /**
     * Adds a tab whose custom view is the CheckedTextView itself, so
     * findViewById(R.id.checkedTextView) on the custom view returns it. The first tab is drawn as
     * selected because TabLayout selects the first tab added.
     */
    fun addTab(tabLayout: TabLayout, title: String) {
        val view = LayoutInflater.from(getContext()).inflate(R.layout.view_tab, null)

        val tabTextView = view.findViewById<CheckedTextView>(R.id.checkedTextView)
        tabTextView.apply {
            if (tabLayout.tabCount == 0) {
                setTextColor(Color.WHITE)
                setBackgroundResource(R.drawable.shape_rounded_primary_button)
            } else {
                setTextColor(Color.BLACK)
                setBackgroundResource(R.color.transparent)
            }
            text = title
        }

        val newTab = tabLayout.newTab().apply {
            customView = tabTextView
        }
        tabLayout.addTab(newTab)
    }


    /**
     * Unticks every row in optionViews, including rows left from sheets opened earlier.
     */
    fun clearSortHighlights() {
        optionViews.forEach { checked ->
            checked.setTextColor(resources.getColor(R.color.black))
            checked.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    /**
     * Replaces templates on success, or sets it empty when the body has no data. A failure keeps
     * the current list.
     */
    fun loadStatusTemplates() {
        APICommon.getInstance().getTalkingBuddiesStatusTemplates()
            .enqueue(object :
                ApiCallback<ResponseMain<TemplateList>>(getActivity()) {
                override fun onStart() {
                }

                override fun onFinish() {
                }

                override fun onFailure(statusCode: Int, apiError: FailureMessage?) {

                }

                override fun onSuccess(response: Response<ResponseMain<TemplateList>>?) {
                    templates = response?.body()?.data?.templates ?: emptyList()
                }
            })
    }

    /**
     * Fetches the buddies available for Smart Connect behind a progress dialog that onFinish
     * dismisses. A non-empty list is stored in SessionData and START_SMART_SERVICE is posted; this
     * fragment's subscriber then marks the session active. An empty or missing list only shows a
     * toast.
     */
    fun startSmartConnect() {
        DialogUtils.showProgressWithMessage(getActivity(), "Starting Smart Connect...")
        APICommon.getInstance().getSmartConnectList()
            .enqueue(object : ApiCallback<ResponseMain<SmartConnectList>>(getActivity()) {

                override fun onStart() {
                }

                override fun onFinish() {
                    DialogUtils.dismissProgress()
                }

                override fun onFailure(statusCode: Int, apiError: FailureMessage) {
                }

                override fun onSuccess(response: Response<ResponseMain<SmartConnectList>>?) {
                    if (response != null && response.body() != null && response.body()!!.data != null &&
                        response.body()!!.data.list != null && response.body()!!.data.list
                            .isNotEmpty()) {
                        SessionData.getInstance().smartCallItems =
                            response.body()!!.data.list as ArrayList<SmartCallItem>

                        EventBus.getDefault().post(SmartConnectAction.START_SMART_SERVICE)
                    } else {
                        AppUtils.showToastLong(
                            getActivity(),
                            "No buddies are available right now. Please try later"
                        )
                    }
                }
            })
    }

    /**
     * Shows one row per template, with emoji, message and detail. The current template is
     * preselected from talkRequest.templateId. If talkRequest has no template, the selection left
     * from an earlier opening stays.
     */
    fun showTalkStatusSheet() {
        val dialog = BottomSheetDialog(context!!)
        val dialogView = LayoutInflater.from(getContext()).inflate(
            R.layout.bottom_dialog_talk_buddies_status, null
        )
        if (talkRequest != null && talkRequest?.templateId != null) {
            selectedTemplateId = talkRequest?.templateId!!
        }

        val padding = AppUtils.dpToPx(14F).toInt()

        dialog.setContentView(dialogView)
        val llStatusTemplate = dialogView.findViewById<LinearLayout>(R.id.ll_status_template)
        dialogView.findViewById<ImageView>(R.id.iv_close_tb_status).setOnClickListener {
            dialog.dismiss()
        }

        // Save does nothing until a template with an id above 0 is picked.
        dialogView.findViewById<TextView>(R.id.txt_save).setOnClickListener {
            if (selectedTemplateId > 0) {
                // The toolbar emoji updates once updateTalkStatus succeeds on the server.
                updateTalkStatus(selectedTemplateId)
                dialog.dismiss()
            }
        }

        templates.forEachIndexed { index, model ->

            val mainLl =
                LinearLayout(context!!).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    setPadding(padding, padding / 2, padding, padding / 2)
                    orientation = LinearLayout.HORIZONTAL
                }

            val dataLl =
                LinearLayout(context!!).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    orientation = LinearLayout.VERTICAL
                }

            val checkedTextView = CheckedTextView(context!!).apply {
                setTextColor(resources.getColor(R.color.black))
                // The message is parsed as HTML, so markup in it is rendered rather than shown as
                // text.
                text = Html.fromHtml(model.message)
                // The template id is kept in tag and read back when the row is tapped.
                tag = model.id
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }

            dataLl.addView(checkedTextView)

            optionViews.add(checkedTextView)

            val detail = TextView(context!!).apply {
                setTextColor(resources.getColor(R.color.grey))
                tag = model.id
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
                setPadding(0, 0, padding, 0)
                text = model.detail
            }

            dataLl.addView(detail)


            // The emoji cell has no click listener and is not in optionViews, so only the message
            // and detail select the row, and only the message is ticked.
            val emoji = CheckedTextView(context!!).apply {
                setTextColor(resources.getColor(R.color.black))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                text =  EmojiUtils.decodeUnicode(model.emoji!!)
                setPadding(0, padding / 2, padding, padding / 2)
                gravity = Gravity.CENTER
            }
            mainLl.addView(emoji)

            mainLl.addView(dataLl)
            llStatusTemplate.addView(mainLl)
            addDivider(padding, llStatusTemplate)

            checkedTextView.setOnClickListener {
                clearSortHighlights()
                selectedTemplateId = checkedTextView.tag as Int
                selectedEmoji = model.emoji
                highlightOption(checkedTextView)
            }

            // Tapping the detail line selects the same template as tapping the message.
            detail.setOnClickListener {
                clearSortHighlights()
                selectedEmoji = model.emoji
                selectedTemplateId = checkedTextView.tag as Int
                highlightOption(checkedTextView)
            }
            val useSpecialStyle = when {
                selectedTemplateId == model.id -> true
                else -> false
            }

            if (useSpecialStyle) {
                highlightOption(checkedTextView)
            }

        }
        dialog.show()
    }

    /**
     * Reports whether the search bar is open; closeSearch is the matching way to leave it.
     */
    fun isSearchVisible(): Boolean {
        return requireView().findViewById<RelativeLayout>(R.id.rl_search).visibility == View.VISIBLE
    }

    /**
     * Leaves search mode and reloads the unfiltered list. Clearing the text fires the watcher with
     * length 0, which schedules no search because of the three-character minimum, so the reload
     * here is the only one.
     */
    fun closeSearch() {
        requireView().findViewById<EditText>(R.id.edt_search_talk_buddies).setText("")
        requireView().findViewById<LinearLayout>(R.id.ll_control_tabs).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.rl_search).visibility = View.GONE
        requireView().findViewById<EditText>(R.id.edt_search_talk_buddies).isCursorVisible = false
        AppUtils.hideKeyboard(getActivity())
        requireView().findViewById<ProgressBar>(R.id.progressBarTB).visibility = View.VISIBLE
        resetList()
        fetchTalkBuddies(0)
    }

    /**
     * The flag passed here is read in onViewCreated and decides whether the Smart Connect page
     * starts a session as soon as it is built.
     */
    companion object {
        @JvmStatic
        fun newInstance(smartConnect: Boolean) =
            TalkBuddiesFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("IS_SMART_CONNECT", smartConnect)
                }
            }
    }

    /**
     * A result for request code 100, whatever its resultCode, reloads the list from page 0. Other
     * codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            100 -> if (requestCode == 100) {
                resetList()
                try {
                    fetchTalkBuddies(0)
                } catch (ignored: Exception) {
                }
            }
        }
    }

    /**
     * Puts the sort and filters back to their defaults on a background thread. fromId(0) matches
     * no entry, so appliedSort falls back to RECENTLY_ADDED, and filterIndex 0 leaves
     * availabilityFilter null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Thread {
            templateFilter = templateFilter
            filterIndex = 0
            appliedSort = SortingTalkBuddies.fromId(0) ?: SortingTalkBuddies.RECENTLY_ADDED
            when(filterIndex){
                0-> availabilityFilter = null
                1-> availabilityFilter = "available"
                2-> availabilityFilter = "cb_requested"
                else -> {}
            }
        }.start()
    }

    /**
     * Registers with EventBus only while a view exists; onDestroyView unregisters it, so Smart
     * Connect events are not received between views.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view: View = inflater.inflate(R.layout.fragment_talk_buddies, container, false)
        this.unbinder = ButterKnife.bind(this, view)
        EventBus.getDefault().register(this)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder.unbind()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Refreshes the unread badge on return to the screen. Counts above 999 show as "999", and 0
     * hides the badge. For example, 1500 shows "999".
     */
    override fun onResume() {
        super.onResume()
        messageCountView.text =
            (if (MainActivity.unreadBadgeCount > 999) "999" else MainActivity.unreadBadgeCount.toString()).toString() + ""
        messageCountView.visibility =
            if (MainActivity.unreadBadgeCount == 0) View.GONE else View.VISIBLE
    }


    /**
     * START and STOP update smartConnectActive and pass the new state to the adapter. Any other
     * action only redraws the Smart Connect card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStartSmartConnect(smartCallEnum: SmartConnectAction) {
        Log.d(logTag, "onStartSmartConnect: " + smartCallEnum.name)
        when (smartCallEnum) {
            SmartConnectAction.START_SMART_SERVICE -> smartConnectActive = true
            SmartConnectAction.STOP_SMART_SERVICE -> smartConnectActive = false
            else -> {
                addSmartConnectSetting()
                return
            }
        }
        try {
            talkBuddiesAdapter?.updateContacts(userContacts, smartConnectActive)
        } catch (ignored: Exception) {
        }
        addSmartConnectSetting()
    }

    /**
     * Loads the summary and templates, wires every control, then syncs the badges and the Smart
     * Connect state. smartConnectActive is read from the service after the requests are queued,
     * which is before their callbacks use it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            smartConnect = it.getBoolean("IS_SMART_CONNECT", false)
            Log.d(logTag, "onViewCreated: ")
        }

        loadTalkBuddiesSummary(true)

        loadStatusTemplates()

        view.findViewById<ImageButton>(R.id.ib_set_availability).setOnClickListener {
            showSetAvailabilityDialog()
        }

        messageCountView = view.findViewById(R.id.tv_message_notifications_count)
        messageCountView.text = (if (MainActivity.unreadBadgeCount > 999) "999" else MainActivity.unreadBadgeCount.toString()).toString() + ""
        messageCountView.visibility = if (MainActivity.unreadBadgeCount == 0) View.GONE else View.VISIBLE

        view.findViewById<ImageButton>(R.id.ib_message).setOnClickListener {
            val intent = Intent(getActivity(), MyMessagesActivity::class.java)
            startActivity(intent)
        }

        // Only a pull from the top reloads. isLoadingMore is set first so scroll loads are
        // ignored, and the search text is cleared so page 0 comes back unfiltered.
        view.findViewById<SwipyRefreshLayout>(R.id.swipeRefreshLayout_talkbuddies).setOnRefreshListener(
            SwipyRefreshLayout.OnRefreshListener { direction ->
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    isLoadingMore = true
                    requireView().findViewById<ProgressBar>(R.id.progressBarTB).visibility = View.VISIBLE
                    requireView().findViewById<EditText>(R.id.edt_search_talk_buddies).setText("")
                    resetList()
                    try {
                        fetchTalkBuddies(0)
                    } catch (ignored: Exception) {

                    }
                }
            }
        )

        // On each edit, the trimmed length is noted and a search is scheduled 500 ms later once
        // the raw text has 3 or more characters. The search runs only if the trimmed length is the
        // same then. For example, typing "abc" and then "d" within 500 ms: the first callback sees
        // 3 against 4 and skips, and the second sees 4 against 4 and fetches.
        requireView().findViewById<EditText>(R.id.edt_search_talk_buddies).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val typedText: String = requireView().findViewById<EditText>(R.id.edt_search_talk_buddies).text.toString()

                var startPos = 0

                var endPos = typedText.length - 1

                var hasStarted = false
                var hasEnded = false

                // Walks inward from the front past characters at or below ' ', then from the back.
                // For "  ab c ", startPos ends at 2 and endPos at 5, giving a length of 4. Text
                // made only of spaces ends with startPos past endPos, which gives a length of 0.
                while (startPos <= endPos) {
                    val startChar =
                        typedText[if (!hasStarted) startPos else endPos] <= ' '
                    if (!hasStarted) {
                        if (!startChar) {
                            hasStarted = true
                        } else {
                            startPos++
                        }
                    } else {
                        if (!hasEnded) {
                            if (!startChar) {
                                hasEnded = true
                            } else {
                                endPos--
                            }
                        } else {
                            break
                        }
                    }
                }
                val length = typedText.subSequence(startPos, endPos + 1).toString().length
                // The 3-character check uses the raw text, so "  a" schedules a check even though
                // its trimmed length is 1.
                if (s.length >= 3) {
                    // Search only if the trimmed text length is unchanged after the delay
                    Handler().postDelayed({
                        try {
                            val currentText: String = requireView().findViewById<EditText>(R.id.edt_search_talk_buddies).text.toString()

                            val length2 = currentText.length
                            var startPos2 = 0

                            var endPos2 = length2 - 1

                            var hasStarted2 = false
                            var hasEnded2 = false

                            // Same trimming walk, applied to the text as it stands when the delay
                            // ends.
                            while (startPos2 <= endPos2) {
                                val startChar2 =
                                    currentText[if (!hasStarted2) startPos2 else endPos2] <= ' '
                                if (!hasStarted2) {
                                    if (!startChar2) {
                                        hasStarted2 = true
                                    } else {
                                        startPos2++
                                    }
                                } else {
                                    if (!hasEnded2) {
                                        if (!startChar2) {
                                            hasEnded2 = true
                                        } else {
                                            endPos2--
                                        }
                                    } else {
                                        break
                                    }
                                }
                            }
                            // Only lengths are compared, so replacing one character with another
                            // within 500 ms still triggers the search with the new text.
                            if (length == currentText.subSequence(startPos2, endPos2 + 1).toString().length) {
                                resetList()
                                requireView().findViewById<ProgressBar>(R.id.progressBarTB).visibility = View.VISIBLE
                                fetchTalkBuddies(0)
                                return@postDelayed
                            } else {
                                return@postDelayed
                            }

                        } catch (e: Exception) {
                            Crashlytics.logException(e)
                            e.printStackTrace()
                        }
                    }, 500)
                }
            }

        })

        view.findViewById<ImageView>(R.id.iv_close_search).setOnClickListener {
            closeSearch()
        }

        // Swaps the control tabs for the search bar. The keyboard is shown 100 ms later, after the
        // field has become visible and taken focus.
        view.findViewById<LinearLayout>(R.id.ll_search).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.ll_control_tabs).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_search).visibility = View.VISIBLE
            requireView().findViewById<EditText>(R.id.edt_search_talk_buddies).isCursorVisible = true
            requireView().findViewById<EditText>(R.id.edt_search_talk_buddies).postDelayed(
                {
                    AppUtils.showKeyboard(
                        getActivity(),
                        requireView().findViewById<EditText>(R.id.edt_search_talk_buddies)
                    )
                },
                100
            )
            requireView().findViewById<EditText>(R.id.edt_search_talk_buddies).requestFocus()
        }

        view.findViewById<LinearLayout>(R.id.ll_sort).setOnClickListener {
            showSortSheet()
        }

        view.findViewById<LinearLayout>(R.id.ll_filter).setOnClickListener {
            showFilterSheet()
        }

        view.findViewById<ImageButton>(R.id.ib_talk_status).setOnClickListener {
            showTalkStatusSheet()
        }

        // Add status click
        view.findViewById<TextView>(R.id.txt_talk_status).setOnClickListener {
            showTalkStatusSheet()
        }

        // Pull-to-refresh is disabled while the app bar is fully collapsed and enabled otherwise.
        // For example, with a scroll range of 200, an offset of -200 disables it and -150 enables
        // it.
        view.findViewById<AppBarLayout>(R.id.appbarlayout).addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                if (Math.abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
                    requireView().findViewById<SwipyRefreshLayout>(R.id.swipeRefreshLayout_talkbuddies).isEnabled = false
                } else {
                    requireView().findViewById<SwipyRefreshLayout>(R.id.swipeRefreshLayout_talkbuddies).isEnabled = true
                }

            }
        )



        // The badges are set from the fields as they stand when the view is created.
        updateFilterIndicator()
        updateSortIndicator()

        smartConnectActive = SmartCallingService.isRunning
    }


    /**
     * Builds one card page per model in instantiateItem and calls back into the fragment for
     * clicks. The root of item_pager_talk_buddy_settings must be a RelativeLayout, because
     * destroyItem and isViewFromObject cast to it.
     */
    class TalkBuddySettingsAdapter(
        fragment: TalkBuddiesFragment,
        private val items: List<TalkBuddySettingsModel>
    ) : PagerAdapter() {

        val fragment: TalkBuddiesFragment = fragment
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(AlsaNex.context)
                .inflate(R.layout.item_pager_talk_buddy_settings, container, false)
            val item = items[position]
            val tvTitle: TextView = view.findViewById(R.id.tv_title)
            val tvDescription: TextView = view.findViewById(R.id.tv_description)
            val txtSetNow: TextView = view.findViewById(R.id.txt_set_now)
            val switchDND: Switch = view.findViewById(R.id.switch_dnd)
            val icLeft: ImageView = view.findViewById(R.id.ic_left)
            val icRight: ImageView = view.findViewById(R.id.ic_right)
            val mainBg: RelativeLayout = view.findViewById(R.id.main_bg)

            tvTitle.text = item.title
            tvDescription.text = item.description

            // ic left
            item.icnLeft?.let {
                icLeft.visibility = View.VISIBLE
                icLeft.setImageResource(it)
                item.tintLeft?.let {
                    icLeft.setColorFilter(
                        ContextCompat.getColor(
                            AlsaNex.getContext(),
                            it
                        )
                    )
                } ?: run {
                    icLeft.setColorFilter(null)
                }
            } ?: run {
                icLeft.visibility = View.GONE
            }

            // ic right
            item.icnRight?.let {
                icRight.visibility = View.VISIBLE
                icRight.setImageResource(it)
                item.tintRight?.let {
                    icRight.setColorFilter(
                        ContextCompat.getColor(
                            AlsaNex.getContext(),
                            it
                        )
                    )
                } ?: run {
                    icRight.setColorFilter(null)
                }
            } ?: run {
                icRight.visibility = View.GONE
            }

            // set now
            item.isSetNow?.let {
                if (it) {
                    txtSetNow.visibility = View.VISIBLE
                } else {
                    txtSetNow.visibility = View.GONE
                }
            } ?: run {
                txtSetNow.visibility = View.GONE
            }

            // dnd
            item.isDndSwitch?.let {
                if (it) {
                    switchDND.visibility = View.VISIBLE
                    switchDND.isChecked = true
                } else {
                    switchDND.visibility = View.GONE
                }
            } ?: run {
                switchDND.visibility = View.GONE
            }

            // The listener is attached after isChecked is set, so preparing the card does not fire
            // it. Turning the switch off sets the DND status to -1 through DndManager, clears
            // isDnd and removes the availability card, which rebuilds the pager. Turning it on
            // does nothing.
            switchDND.setOnCheckedChangeListener { buttonView, isChecked ->
                if (!isChecked) {
                    DndManager.getInstance().setDndStatus(-1)
                    fragment.isDnd = false
                    AppUtils.showToastLong(AlsaNex.getContext(), "DND Updated")
                    fragment.removeSetting(TalkBuddySettingType.AVAILABILITY)
                }
            }

            txtSetNow.setOnClickListener {
                fragment.showSetAvailabilityDialog()
            }

            mainBg.setBackgroundColor(AlsaNex.getContext().resources.getColor(item.backgroundColor))

            // click
            when (item.type) {
                // Tapping the availability card's body does nothing; its actions are the switch
                // and "Set now".
                TalkBuddySettingType.AVAILABILITY -> {
                    mainBg.setOnClickListener { }
                }

                TalkBuddySettingType.TALK_STATUS -> {
                    mainBg.setOnClickListener {
                        fragment.showTalkStatusSheet()
                    }
                }

                TalkBuddySettingType.ABOUT_ME -> {
                    mainBg.setOnClickListener {
                        fragment.activity!!.startActivity(
                            Intent(
                                fragment.activity,
                                AboutMeActivity::class.java
                            )
                        )
                    }
                }

                // If the fragment was opened with the Smart Connect flag, building this page
                // starts a session once, since the flag is cleared first. A tap opens the intro
                // with INTRO_TYPE 7 until the intro preference is set. After that, a tap starts a
                // session only when none is active.
                TalkBuddySettingType.SMART_CONNECT -> {
                    fragment.logTag.let { Log.d(it, "isDefaultSmartConnect: " + fragment.smartConnect) }
                    if (fragment.smartConnect) {
                        fragment.smartConnect = false
                        fragment.startSmartConnect()
                    }
                    mainBg.setOnClickListener {
                        // if not seen intro
                        if (!AppPreferences.getBooleanPref("INTRO_TYPE_SMART_CONNECT")) {
                            fragment.activity!!.startActivity(
                                Intent(
                                    fragment.activity,
                                    TalkBuddiesIntroActivity::class.java
                                ).putExtra("INTRO_TYPE", 7)
                            )
                        } else {
                            if (!fragment.smartConnectActive) {
                                fragment.startSmartConnect()
                            }
                        }
                    }
                }
            }

            container.addView(view)
            return view
        }

        /**
         * Removes the page view that instantiateItem returned.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as RelativeLayout)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object` as RelativeLayout
        }

        /**
         * One page per model handed in; the About Me card is already among them.
         */
        override fun getCount(): Int {
            return items.size
        }
    }

    /**
     * Keys of settingsByType and the switch for each card's click behaviour. ABOUT_ME is built in
     * addSettingModel and never stored in the map.
     */
    enum class TalkBuddySettingType {
        AVAILABILITY,
        TALK_STATUS,
        SMART_CONNECT,
        ABOUT_ME
    }

}
