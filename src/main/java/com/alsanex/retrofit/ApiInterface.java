/*
 * Declares the app's HTTP endpoints as a Retrofit service: each method stands for one request,
 * with its verb and path taken from the annotation, and returns a Call that sends nothing until
 * the caller runs it with execute or enqueue. A Call can be run only once, so a retry needs
 * clone(). Relative paths resolve against the base URL of the Retrofit instance that builds the
 * implementation; one method uses an absolute URL and one a root-relative path. Most writes send a
 * RequestMain body through the converter registered on that instance, and most reads pass plain
 * query values. Responses are decoded into a ResponseMain envelope around a per-endpoint payload
 * type.
 */
package com.alsanex.retrofit;

import com.alsanex.about_me.model.ResponseAboutMe;
import com.alsanex.dailypicks.model.DailyPickDetailResponse;
import com.alsanex.dailypicks.model.DailyPicksSummaryResponse;
import com.alsanex.dailypicks.model.DpSummary;
import com.alsanex.dailypicks.model.UserSuggestionResponse;
import com.alsanex.dailypicks.model.UserSuggestionSettingResponse;
import com.alsanex.explore.ChallengeListResponse;
import com.alsanex.explore.CookieResponse;
import com.alsanex.gson_models.CoachMarchResponse;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.DeactivateModel;
import com.alsanex.gson_models.FollowerFollowingResponse;
import com.alsanex.gson_models.LeadInfo;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseCountry;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.VoiceOpinion;
import com.alsanex.gson_models.WakeUpTimeSlotResponse;
import com.alsanex.gson_models.activitylog.ActivityFilterResponse;
import com.alsanex.gson_models.activitylog.ActivityLogResponseMain;
import com.alsanex.gson_models.call.RequestCallRating;
import com.alsanex.gson_models.category.CategoryList;
import com.alsanex.gson_models.changedata.UserFullDataResponse;
import com.alsanex.gson_models.education.AddInstituteResponse;
import com.alsanex.gson_models.education.InstituteResponse;
import com.alsanex.gson_models.facebook.response.User;
import com.alsanex.gson_models.favorite.UserRelationship;
import com.alsanex.gson_models.gems.CreditDetail;
import com.alsanex.gson_models.gems.GemsResponse;
import com.alsanex.gson_models.gems.PaytmResponse;
import com.alsanex.gson_models.gems.ResponseRewards;
import com.alsanex.gson_models.gifts.GiftResponse;
import com.alsanex.gson_models.group.GeneratePasscode;
import com.alsanex.gson_models.group.Group;
import com.alsanex.gson_models.group.GroupList;
import com.alsanex.gson_models.group.PasscodeAvailable;
import com.alsanex.gson_models.group.RequestCreateCircle;
import com.alsanex.gson_models.group.ResponseGroup;
import com.alsanex.gson_models.group.ResponseGroupProfile;
import com.alsanex.gson_models.group.ResponseMember;
import com.alsanex.gson_models.group.ResponsePeoples;
import com.alsanex.gson_models.hashtag.ResponseHashtag;
import com.alsanex.gson_models.hottopic.AudioDetails;
import com.alsanex.gson_models.hottopic.HotTopicResponse;
import com.alsanex.gson_models.hottopic.OpinionResponse;
import com.alsanex.gson_models.hottopic.ResponseAudioDetails;
import com.alsanex.gson_models.language.LanguageResponse;
import com.alsanex.gson_models.language.ResponseAllLanguages;
import com.alsanex.gson_models.location.CityResponse;
import com.alsanex.gson_models.location.CountryResponse;
import com.alsanex.gson_models.location.Location;
import com.alsanex.gson_models.makefriends.ResponseMakeFriendsSummary;
import com.alsanex.gson_models.makefriends.SummaryMakeFriends;
import com.alsanex.gson_models.notification.NotificationResponse;
import com.alsanex.gson_models.people_search.ResponsePeopleSearch;
import com.alsanex.gson_models.people_search.ResponsePeopleSearchCategory;
import com.alsanex.gson_models.people_search.ResponsePopularRecent;
import com.alsanex.gson_models.profile.AlsanexIdOption;
import com.alsanex.gson_models.profile.AlsanexIdTags;
import com.alsanex.gson_models.profile.Profile;
import com.alsanex.gson_models.profile.ProfileResponse;
import com.alsanex.gson_models.profile.ProfileTags;
import com.alsanex.gson_models.profile.TwitterData;
import com.alsanex.gson_models.question.QuestionaireRequestResponse;
import com.alsanex.gson_models.request.ChatEnabledUser;
import com.alsanex.gson_models.request.InboxSummary;
import com.alsanex.gson_models.request.ResponseTalkRequest;
import com.alsanex.gson_models.request.TalkRequest;
import com.alsanex.gson_models.tags.TagsResponse;
import com.alsanex.gson_models.talent.ResponseTalents;
import com.alsanex.gson_models.talkbuddies.MTCSuggestionsResponse;
import com.alsanex.gson_models.talkbuddies.TalkingBuddiesResponse;
import com.alsanex.gson_models.talkbuddies.TemplateList;
import com.alsanex.gson_models.tips.TipsResponse;
import com.alsanex.gson_models.topic.TopicResponse;
import com.alsanex.gson_models.usa.ResponseBasicReport;
import com.alsanex.gson_models.usa.ResponseUSAKnowMore;
import com.alsanex.gson_models.usa.ResponseUSASummary;
import com.alsanex.gson_models.verified_talker_dashboard.AwardResponse;
import com.alsanex.gson_models.verified_talker_dashboard.ClaimEarnOutResponse;
import com.alsanex.gson_models.verified_talker_dashboard.VerifiedTalkerMembershipDetail;
import com.alsanex.gson_models.verified_talker_dashboard.karmapoints.KarmaPointMonthlyResponse;
import com.alsanex.gson_models.verified_talker_dashboard.karmapoints.KarmaPointMonthlyWiseResponse;
import com.alsanex.gson_models.verified_talker_onboarding.ResponseDegreeBranches;
import com.alsanex.gson_models.verified_talker_onboarding.ResponseVerifiedTalkerStages;
import com.alsanex.referal.ReferalResponse;
import com.alsanex.smartcall.model.SmartConnectList;
import com.alsanex.speechanalyzer.ReportData;
import com.alsanex.speechanalyzer.SpeakingSpeedAnalysis;
import com.alsanex.speechanalyzer.tips.AnalysisData;
import com.alsanex.speechanalyzer.tips.WordsMeaningData;
import com.alsanex.talent.models.ComplimentGiftResponse;
import com.alsanex.talent.models.LeaderBoardResponse;
import com.alsanex.talent.models.ResponseComments;
import com.alsanex.talent.models.TalentActivityResponse;
import com.alsanex.talent.models.TopFanResponse;
import com.alsanex.talkingpoints.vouchers.LedgerWrapper;
import com.alsanex.talkingpoints.vouchers.TalkingPointsLedgerResponse;
import com.alsanex.talkingpoints.vouchers.TalkingPointsSummary;
import com.alsanex.talkingpoints.vouchers.VoucherList;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit.create turns this interface into a runtime proxy that holds no state of its own, so one
 * instance can serve every caller. Several methods share a verb and path, and then the outgoing
 * request differs only in its body or parameters.
 */
public interface ApiInterface {

    /**
     * Takes no arguments, so the request line is the same for every caller; anything user-specific
     * can only come from what the HTTP client adds outside this interface.
     */
    @GET("app-data/boot")
    Call<ResponseMain<Data>> bootApi();

    /**
     * A null user_id or os is left out of the URL, because Retrofit skips null query values. For
     * example, a null os gives app-data/is-change?user_id=5 when user_id is "5".
     */
    @GET("app-data/is-change")
    Call<ResponseMain<UserFullDataResponse>> userDataChangeRequest(@Query("user_id") String user_id, @Query("os") String os);

    /**
     * This method and authenticateUsingFacebookTesting post the same RequestMain type to different
     * paths, and both return the same User payload, so a caller can switch between them without
     * changing its response handling.
     */
    @POST("user/facebook-login")
    Call<ResponseMain<User>> authenticateUsingFacebook(@Body RequestMain requestMain);

    @POST("user/fb-login")
    Call<ResponseMain<User>> authenticateUsingFacebookTesting(@Body RequestMain requestMain);

    /**
     * Like the other login calls, this one returns a User payload, so all sign-in paths share one
     * response type. Passing a null RequestMain makes Retrofit throw IllegalArgumentException
     * while it builds the request, before anything is sent.
     */
    @POST("user/phone-number-login")
    Call<ResponseMain<User>> authenticateUsingPhone(@Body RequestMain requestMain);

    @POST("user/truecaller-login")
    Call<ResponseMain<User>> loginByTruecaller(@Body RequestMain requestMain);

    @POST("user/verify-email")
    Call<ResponseMain<User>> verifyOTP(@Body RequestMain requestMain);

    @POST("user/account-reactivate")
    Call<ResponseMain<DeactivateModel>> reactivate(@Body RequestMain requestMain);

    @POST("user/account-deactivate-delete")
    Call<ResponseMain<Data>> deactivate(@Body RequestMain requestMain);

    @POST("user/get-wake-up-schedule")
    Call<ResponseMain<WakeUpTimeSlotResponse>> getWakeUpSchedule(@Body RequestMain requestMain);

    @GET("app-data/interests")
    Call<ResponseMain<ResponseAboutMe>> getInterests();

    @POST("contact/sync-contacts")
    Call<ResponseMain<Data>> syncContacts(@Body RequestMain requestMain);

    /**
     * connectTalkStatus posts to this same reconnect/connect path with the same body type, so the
     * two calls can be told apart only by the fields the caller sets in the RequestMain.
     */
    @POST("reconnect/connect")
    Call<ResponseMain<Data>> connectTalkRequest(@Body RequestMain requestMain);

    /**
     * Both ids travel as query strings. If one is null, Retrofit drops it and sends the request
     * with only the other parameter.
     */
    @GET("talk_request/active")
    Call<ResponseMain<ResponseTalkRequest>> getRequestDetails(@Query("user_from") String user_from, @Query("user_to") String user_to);

    @POST("talk_request")
    Call<ResponseMain<Data>> createTalkContactRequest(@Body RequestMain requestMain);

    @POST("reconnect/connect")
    Call<ResponseMain<Data>> connectTalkStatus(@Body RequestMain requestMain);

    @POST("talk_status")
    Call<ResponseMain<Data>> createTalkStatus(@Body RequestMain requestMain);

    /**
     * This call and fetchCountryCodes decode into the same CountryResponse type but read different
     * paths, so which fields come back filled depends on the endpoint chosen.
     */
    @GET("app-data/country")
    Call<ResponseMain<CountryResponse>> fetchCountries();

    @GET("app-data/country-code")
    Call<ResponseMain<CountryResponse>> fetchCountryCodes();

    /**
     * A null country_id is omitted, so the request becomes bare app-data/city with no filter.
     */
    @GET("app-data/city")
    Call<ResponseMain<CityResponse>> getCities(@Query("country_id") String country_id);

    @POST("location/save-user-location")
    Call<ResponseMain<Data>> saveCountry(@Body RequestMain requestMain);

    @POST("location/save-gps-location")
    Call<ResponseMain<Data>> updateMyLocation(@Body RequestMain requestMain);

    @POST("institute/add-institute")
    Call<ResponseMain<AddInstituteResponse>> addInstitute(@Body RequestMain requestMain);

    @POST("user/tag-delete")
    Call<ResponseMain<Data>> deleteUserTag(@Body RequestMain requestMain);

    @POST("tag/create-tag")
    Call<ResponseMain<TagsResponse>> createTag(@Body RequestMain requestMain);

    @POST("tag/tags")
    Call<ResponseMain<TagsResponse>> getTags(@Body RequestMain requestMain);

    @POST("tag/search-tags")
    Call<ResponseMain<TagsResponse>> getSearchedTag(@Body RequestMain requestMain);

    /**
     * page is a primitive int and is always sent; query is dropped when null. For example, page 2
     * and a null query give user/talk-list-wc?page=2.
     */
    @GET("user/talk-list-wc")
    Call<ResponseMain<TalkingBuddiesResponse>> getTalkList(@Query("page") int page, @Query("query") String query);

    /**
     * Only the annotation string reaches the server. The key is sent as user_id whatever the Java
     * parameter is called, and the long goes out as its decimal string.
     */
    @GET("speech-practice/content")
    Call<ResponseMain<AnalysisData>> getSpeechPracticeContent(@Query("user_id") long userId, @Query("metric") int metric);

    /**
     * The body goes through the registered converter, and the payload comes back typed as
     * SpeakingSpeedAnalysis.
     */
    @POST("speech-practice/attempt")
    Call<ResponseMain<SpeakingSpeedAnalysis>> speakingSpeedAnalys(@Body RequestMain requestMain);

    //WordDetails
    @GET("speech-practice/word-list")
    Call<ResponseMain<AnalysisData>> getWordList(@Query("show_used_words") boolean show_used_words, @Query("page") int page, @Query("limit") int limit);

    /**
     * Retrofit percent-encodes the word before it goes into the query string, so spaces or
     * reserved characters in a phrase reach the server intact.
     */
    @GET("speech-practice/meaning")
    Call<ResponseMain<WordsMeaningData>> getWordsMeaning(@Query("word") String word);

    /**
     * addWordToUse and deleteWord differ only by path, and both take a RequestMain and return the
     * plain Data payload.
     */
    @POST("speech-practice/word-list/add")
    Call<ResponseMain<Data>> addWordToUse(@Body RequestMain requestMain);

    @POST("speech-practice/word-list/delete")
    Call<ResponseMain<Data>> deleteWord(@Body RequestMain requestMain);

    @POST("credit/activate-reward")
    Call<ResponseMain<Data>> activateScratchCredit(@Body RequestMain requestMain);

    @POST("user/pre-login")
    Call<ResponseMain<User>> preLogin(@Body RequestMain requestMain);

    @POST("user/update-profile")
    Call<ResponseMain<Profile>> updateProfile(@Body RequestMain requestMain);

    @POST("hot-topic/autosuggest")
    Call<ResponseMain<ResponseHashtag>> getHashtagAutoSuggestion(@Body RequestMain requestMain);

    @POST("hot-topic/search-hashtag-unique-id")
    Call<ResponseMain<ResponseHashtag>> getHotTopicsInHashtagFromUID(@Body RequestMain requestMain);

    @POST("hot-topic/search")
    Call<ResponseMain<ResponseHashtag>> getHotTopicsInHashtag(@Body RequestMain requestMain);

    /**
     * Unlike the POST search calls just above, this one sends only a user_id query, which the long
     * parameter supplies as decimal text.
     */
    @GET("hot-topic/recent")
    Call<ResponseMain<ResponseHashtag>> getHotTopicsInRecentHashtag(@Query("user_id") long user_id);

    @POST("hashtag/trending")
    Call<ResponseMain<ResponseHashtag>> getTrendingHashTags(@Body RequestMain requestMain);

    /**
     * The String userId is sent under the key user_id; a null value omits the key entirely.
     */
    @GET("hot-topic/current")
    Call<ResponseMain<HotTopicResponse>> getHotTopicCurrent(@Query("user_id") String userId);

    /**
     * This lookup and the next both return HotTopicResponse and both send user_id. They differ in
     * which unique-id key they send, opinion_unique_id here and hot_topic_unique_id there.
     */
    @GET("hot-topic/details-opinion-unique-id")
    Call<ResponseMain<HotTopicResponse>> getHotTopicDetailsViaOpinionUID(@Query("user_id") long user_id, @Query("opinion_unique_id") String uid);

    @GET("hot-topic/details-unique-id")
    Call<ResponseMain<HotTopicResponse>> getHotTopicDetailsViaHotTopicUID(@Query("user_id") long user_id, @Query("hot_topic_unique_id") String uid);

    /**
     * Here the topic is chosen by the numeric hot_topic_id rather than a unique-id string, and the
     * user id is a String, so a null userId is left out of the URL.
     */
    @GET("hot-topic/details")
    Call<ResponseMain<HotTopicResponse>> getHotTopicDetails(@Query("user_id") String userId, @Query("hot_topic_id") int hot_topic_id);

    @POST("hot-topic/vote")
    Call<ResponseMain<HotTopicResponse>> uploadVote(@Body RequestMain requestMain);

    /**
     * Multipart upload. Each map entry becomes a form part named by its key, and Retrofit throws
     * if the map, a key or a value is null. The file part is added as built by the caller and is
     * skipped when null.
     */
    @Multipart
    @POST("hot-topic/counter-opinion")
    Call<ResponseMain<OpinionResponse>> uploadCounterOpinion(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part file);

    @GET("group/categories")
    Call<ResponseMain<CategoryList>> getCategoryList();

    /**
     * The int parameter is sent under the query key user_id, whatever its Java name.
     */
    @GET("user/user-tags")
    Call<ResponseMain<ProfileTags>> getTagsForProfile(@Query("user_id") int requestMain);

    @GET("user/get-user-languages")
    Call<ResponseMain<LanguageResponse>> getUserLanguage(@Query("user_id") int user_id);

    @POST("user/profile")
    Call<ResponseMain<ProfileResponse>> getProfile(@Body RequestMain requestMain);

    @POST("user/other-profile")
    Call<ResponseMain<ProfileResponse>> getUserProfile(@Body RequestMain requestMain);

    /**
     * Looks a profile up by the alsanex_id string instead of a numeric id. The value is
     * percent-encoded into the query.
     */
    @GET("user/alsanex-profile")
    Call<ResponseMain<ProfileResponse>> getUserProfileFromUserName(@Query("alsanex_id") String alsanex_id);

    @POST("user/search-profile")
    Call<ResponseMain<ProfileResponse>> getSearchProfile(@Body RequestMain requestMain);

    @POST("user/enable-search-profile")
    Call<ResponseMain<ProfileResponse>> enableSearchProfile(@Body RequestMain requestMain);

    @POST("user/search")
    Call<ResponseMain<ResponsePeopleSearch>> getPeopleSearch(@Body RequestMain requestMain);

    @POST("user/search-options")
    Call<ResponseMain<ResponsePeopleSearchCategory>> getPeopleSearchCategory(@Body RequestMain requestMain);

    @POST("user/get-past-popular-search")
    Call<ResponseMain<ResponsePopularRecent>> getPastPopularSearch(@Body RequestMain requestMain);

    /**
     * ResponseMain is used without a type argument, so no payload type is declared for the
     * decoder. Several other fire-and-forget calls in this interface do the same.
     */
    @POST("user/profile-report")
    Call<ResponseMain> reportUser(@Body RequestMain requestMain);

    @POST("user/save-display-language")
    Call<ResponseMain<User>> saveDisplayLanguage(@Body RequestMain requestMain);

    @POST("user/update-profile-permission")
    Call<ResponseMain<Data>> updateProfilePermission(@Body RequestMain requestMain);

    /**
     * Shares user/update-profile with updateProfile. That one sends a converter body and this one
     * sends multipart form parts, so the two requests carry different content types.
     */
    @Multipart
    @POST("user/update-profile")
    Call<ResponseMain<Profile>> uploadUserImage(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part file);


    @GET("group/browse")
    Call<ResponseMain<GroupList>> getCircleFromCategory(@Query("user_id") String user_id, @Query("category_id") String category_id);

    /**
     * group_id fills the {group_id} placeholder and is percent-encoded. A value such as a/b would
     * be sent as a%2Fb rather than as an extra path segment. A null group_id throws before
     * sending.
     */
    @GET("group/{group_id}/members")
    Call<ResponseMain<ResponsePeoples>> getPeoples(@Path("group_id") String group_id, @Query("user_id") String user_id);

    /**
     * Only the path identifies the group, and no user id is attached here.
     */
    @GET("group/{group_id}/pending_members")
    Call<ResponseMain<ResponsePeoples>> getPendingMembers(@Path("group_id") String group_id);

    /**
     * The search text is percent-encoded into the query, and either query value is omitted when
     * null.
     */
    @GET("group/{group_id}/members/search")
    Call<ResponseMain<ResponsePeoples>> searchUser(@Path("group_id") String group_id, @Query("user_id") String user_id, @Query("search") String search);

    @GET("group/search")
    Call<ResponseMain<GroupList>> searchCircle(@Query("user_id") String user_id, @Query("search") String query);

    @POST("group/create-group")
    @Multipart
    Call<ResponseMain<RequestCreateCircle>> createCircle(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part file);

    /**
     * saveUserLanguage and saveUserLanguage2 post the same body type to different paths, and both
     * return an untyped ResponseMain.
     */
    @POST("user/save-user-language")
    Call<ResponseMain> saveUserLanguage(@Body RequestMain requestMain);

    @POST("user/save-user-language2")
    Call<ResponseMain> saveUserLanguage2(@Body RequestMain requestMain);

    @GET("user/get-all-languages")
    Call<ResponseMain<ResponseAllLanguages>> fetchLanguages();

    /**
     * Same multipart shape as the other uploads: named text parts from the map plus one optional
     * file part.
     */
    @Multipart
    @POST("user/upload-intro")
    Call<ResponseMain<Data>> uploadAudio(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part file);

    @POST("user/remove-user-education")
    Call<ResponseMain<Data>> deleteInstitute(@Body RequestMain requestMain);

    @GET("user/education")
    Call<ResponseMain<InstituteResponse>> getInstitutes(@Query("user_id") int user_id);

    @POST("institute/suggestions")
    Call<ResponseMain<InstituteResponse>> getIntitueSuggestions(@Body RequestMain requestMain);

    /**
     * The payload type is itself a raw ResponseMain, so the nested object is decoded without a
     * declared inner type.
     */
    @POST("user/remove-professional-data")
    Call<ResponseMain<ResponseMain>> removeProfessionalData(@Body RequestMain requestMain);

    @POST("user/save-linkedin-data")
    Call<ResponseMain<ResponseMain>> saveLinkedInData(@Body RequestMain requestMain);

    @POST("user/update-aboutme")
    Call<ResponseMain<Data>> updateAboutMe(@Body RequestMain requestMain);

    /**
     * The payload is declared as Object, so the decoder produces whatever generic structure it
     * uses for an untyped value.
     */
    @POST("user/update-device-details")
    Call<ResponseMain<Object>> updateRequired(@Body RequestMain requestMain);

    @POST("group/join")
    Call<ResponseMain<ResponseGroup>> joinGroup(@Body RequestMain requestMain);

    @POST("group/leave")
    Call<ResponseMain<Data>> leaveCircle(@Body RequestMain requestMain);

    @GET("group/user_group_list")
    Call<ResponseMain<ResponseGroup>> getJoinedGroups(@Query("user_id") String user_id);

    @POST("user/favorite")
    Call<ResponseMain> makeUserFavorite(@Body RequestMain requestMain);

    @POST("user/block-user")
    Call<ResponseMain> blockUserRequest(@Body RequestMain requestMain);

    @POST("user/relationship")
    Call<ResponseMain<UserRelationship>> getUserRelationship(@Body RequestMain requestMain);

    @POST("user/logout")
    Call<ResponseMain<Data>> logout(@Body RequestMain requestMain);

    /**
     * getFavoritedCount and getChatId both decode into UserRelationship from different paths, so
     * each fills only the fields its endpoint returns.
     */
    @GET("user/favorited-count")
    Call<ResponseMain<UserRelationship>> getFavoritedCount(@Query("user_id") int user_id);

    @GET("user/chat-id")
    Call<ResponseMain<UserRelationship>> getChatId(@Query("user_id") int user_id);

    @GET("user/location")
    Call<ResponseMain<Location>> getUserLocation(@Query("user_id") int user_id);

    @GET("user/intro-audio")
    Call<ResponseMain<ResponseAudioDetails>> getUserIntroAudio(@Query("user_id") String user_id, @Query("intro_user_id") String intro_user_id);

    @GET("group/common")
    Call<ResponseMain<ResponseGroup>> getCommonGroups(@Query("user_id") String user_id, @Query("connect_user_id") String connect_user_id);

    @GET("group/user_group_details")
    Call<ResponseMain<ResponseGroup>> getInviteGroupDetails(@Query("user_id") String user_id, @Query("invite_group_id") String invite_group_id);

    @GET("group/info")
    Call<ResponseMain<ResponseGroupProfile>> getGroupProfile(@Query("user_id") String user_id, @Query("group_id") String group_id);

    /**
     * relationship_type_filter is a boxed Integer, so a null leaves the filter out, while the
     * primitive user_id and page are always sent. For example, page 1, query "sam", a null filter
     * and sort_by "name" give ?user_id=…&page=1&query=sam&sort_by=name.
     */
    @GET("group/{group_id}/paged-members")
    Call<ResponseMain<ResponsePeoples>> getGroupPagination(@Path("group_id") String group_id, @Query("user_id") int user_id, @Query("page") int page,
                                                           @Query("query") String query, @Query("relationship_type_filter") Integer
                                                                   relationship_type_filter, @Query("sort_by") String sort_by);

    /**
     * A null invite_group_id is dropped, which leaves a request with only the path and user_id.
     */
    @GET("group/{group_id}/members_list")
    Call<ResponseMain<ResponseMember>> getGroupMemberList(@Path("group_id") String group_id, @Query("user_id") String user_id, @Query("invite_group_id") String invite_group_id);

    @POST("group/save-group-settings")
    Call<ResponseMain<Group>> saveCircleSetting(@Body RequestMain requestMain);

    @POST("group/verify_member")
    Call<ResponseMain<Data>> verifyMember(@Body RequestMain requestMain);

    @POST("group/remove_member")
    Call<ResponseMain<Data>> removeMember(@Body RequestMain requestMain);

    @POST("group/make_moderator")
    Call<ResponseMain<Data>> makeModerator(@Body RequestMain requestMain);

    @POST("group/remove_moderator")
    Call<ResponseMain<Data>> removeModerator(@Body RequestMain requestMain);

    /**
     * editTalkContactRequest, deleteTalkRequest and declineRequest all send PUT talk_request/{id}
     * with a RequestMain body. The request is identical in shape for all three, so the effect
     * rests entirely on the body the caller builds. An id of 42 gives talk_request/42.
     */
    @PUT("talk_request/{talk_request_id}")
    Call<ResponseMain<Data>> editTalkContactRequest(@Path("talk_request_id") long req_id, @Body RequestMain requestMain);

    @POST("talk_status/templates")
    Call<ResponseMain<TemplateList>> updateTalkingBuddiesStatusTemplates();

    @GET("talk_status/templates")
    Call<ResponseMain<TemplateList>> getTalkingBuddiesStatusTemplates();

    /**
     * In Retrofit the position of a parameter does not matter, only its annotation. Putting the
     * body first here builds the same request as deleteTalkStatus, which uses the same PUT path.
     */
    @PUT("talk_status/{talk_status_id}")
    Call<ResponseMain<Data>> editTalkStatus(@Body RequestMain requestMain, @Path("talk_status_id") long status_id);

    @GET("app-data/topics")
    Call<ResponseMain<TopicResponse>> fetchTopicsRequest(@Query("user_id") String user_id);

    @PUT("talk_status/{talk_status_id}")
    Call<ResponseMain<Data>> deleteTalkStatus(@Path("talk_status_id") long req_id, @Body RequestMain requestMain);

    @PUT("talk_request/{talk_request_id}")
    Call<ResponseMain<Data>> deleteTalkRequest(@Path("talk_request_id") long req_id, @Body RequestMain requestMain);

    @PUT("talk_request/{talk_request_id}")
    Call<ResponseMain<Data>> declineRequest(@Path("talk_request_id") long req_id, @Body RequestMain requestMain);

    /**
     * The list call pages with page and an optional query, while the search variant below sends
     * only the query text.
     */
    @GET("inbox/message/chat-enabled-users")
    Call<ResponseMain<ChatEnabledUser>> getMessageEnabledUsers(@Query("page") int page, @Query("query") String query);

    @GET("inbox/message/chat-enabled-users/search")
    Call<ResponseMain<ChatEnabledUser>> searchMessageEnabledUsers(@Query("query") String query);

    @GET("inbox/summary")
    Call<ResponseMain<InboxSummary>> getInboxSummary();

    /**
     * group_id is a boxed Integer and query a String, so either can be passed as null to leave
     * that filter out. page and user_id are primitives and always appear.
     */
    @GET("inbox/talk-request/sent")
    Call<ResponseMain<ResponseTalkRequest>> gettalkRequestSent(@Query("page") int page, @Query("user_id") int user_id, @Query("group_id") Integer group_id, @Query("query") String query);

    /**
     * Same parameters as the sent list, plus show_active, which is always sent as true or false
     * because it is a primitive boolean.
     */
    @GET("inbox/talk-request/received")
    Call<ResponseMain<ResponseTalkRequest>> gettalkRequest(@Query("page") int page, @Query("user_id") int user_id, @Query("group_id") Integer group_id, @Query("query") String query, @Query("show_active") boolean show_active);

    @POST("notifications/push-ack")
    Call<ResponseMain<Data>> acknowledgePushNotification(@Body RequestMain requestMain);

    /**
     * Both notification reads key on the same int user_id and decode into NotificationResponse;
     * this one adds a page.
     */
    @GET("notifications/inbox-wc")
    Call<ResponseMain<NotificationResponse>> getNotifications(@Query("user_id") int user_id, @Query("page") int page);

    @GET("notifications/pending-count")
    Call<ResponseMain<NotificationResponse>> getPendingNotificationCount(@Query("user_id") int user_id);

    @POST("user/save-education")
    Call<ResponseMain<Data>> saveEducation(@Body RequestMain requestMain);

    /**
     * The video-call signalling calls below all return an untyped ResponseMain, so callers can
     * read only the envelope and no typed payload.
     */
    @POST("call/start-video")
    Call<ResponseMain> callStartVideo(@Body RequestMain requestMain);

    @POST("call/cancel-video")
    Call<ResponseMain> callCancelVideoRequest(@Body RequestMain requestMain);

    @POST("call/call-connected")
    Call<ResponseMain> callConnectedRequest(@Body RequestMain requestMain);

    @POST("call/decline-video")
    Call<ResponseMain> callDeclineVideoRequest(@Body RequestMain requestMain);

    @POST("call/request-video")
    Call<ResponseMain> callRequestVideo(@Body RequestMain requestMain);

    @POST("call/get_connect_ack")
    Call<ResponseMain> getConnectAck(@Body RequestMain requestMain);

    /**
     * The golive add, update and delete calls differ only in path, and each sends a RequestMain
     * whose content decides what state is recorded.
     */
    @POST("golive/add")
    Call<ResponseMain> pushAppState(@Body RequestMain requestMain);

    @POST("golive/update")
    Call<ResponseMain> updateAppState(@Body RequestMain requestMain);

    @POST("golive/delete")
    Call<ResponseMain> removeAppState(@Body RequestMain requestMain);

    @GET("app-data/coach-marks")
    Call<ResponseMain<CoachMarchResponse>> getCoachMarchImages();

    // Absolute URL: served by an external geolocation service, not the API base URL.
    @GET("http://ip-api.com/json")
    Call<ResponseCountry> fetchCountryFromIP();

    /**
     * The reconnect and call endpoints from here to extendCall return the plain Data payload,
     * except callFinished, which returns a RequestCallRating.
     */
    @POST("reconnect/do-not-disturb")
    Call<ResponseMain<Data>> callDoNotDisturb(@Body RequestMain requestMain);

    @POST("reconnect/stop-connecting")
    Call<ResponseMain<Data>> stopReConnectingRequest(@Body RequestMain requestMain);

    @POST("call/check-user-call-status")
    Call<ResponseMain<Data>> checkCallRequest(@Body RequestMain requestMain);

    @POST("call/call-missed")
    Call<ResponseMain<Data>> missedCallRequest(@Body RequestMain requestMain);

    @POST("call/stop-connecting")
    Call<ResponseMain<Data>> stopConnectingRequest(@Body RequestMain requestMain);

    @POST("call/call-finished")
    Call<ResponseMain<RequestCallRating>> callFinished(@Body RequestMain requestMain);

    @POST("call/call-rate")
    Call<ResponseMain<Data>> ratingUserRequest(@Body RequestMain requestMain);

    @POST("call/talk-now")
    Call<ResponseMain<Data>> talkNowRequest(@Body RequestMain requestMain);

    @POST("call/extend-call")
    Call<ResponseMain<Data>> extendCall(@Body RequestMain requestMain);

    @POST("user/unbuddy")
    Call<ResponseMain> unbuddyRequest(@Body RequestMain requestMain);

    /**
     * Posts to the sync group of paths; syncLog below uses the same group with a different action.
     */
    @POST("sync/sync-actions")
    Call<ResponseMain<Data>> syncStatesRequest(@Body RequestMain requestMain);

    @POST("sync/sync-debug-log")
    Call<ResponseMain<Data>> syncLog(@Body RequestMain requestMain);

    @GET("reconnect/smart-connect/list")
    Call<ResponseMain<SmartConnectList>> getSmartConnectList();

    @POST("talk_request/request_back")
    Call<ResponseMain<TalkRequest>> createRequestBack(@Body RequestMain requestMain);

    @POST("user/connect-facebook")
    Call<ResponseMain<User>> connectWithFacebook(@Body RequestMain requestMain);

    /**
     * Shares daily-picks/update-preferences with updatePeopleSuggestionSetting. The request is
     * built the same way, but this method decodes the reply as Data and the other as
     * UserSuggestionSettingResponse.
     */
    @POST("daily-picks/update-preferences")
    Call<ResponseMain<Data>> setAvailabilty(@Body RequestMain requestMain);

    @POST("user-availability/cancel-user-availability")
    Call<ResponseMain<Data>> cancelUserAvailability(@Body RequestMain requestMain);

    @POST("college/collection-colleges")
    Call<ResponseMain<com.alsanex.gson_models.college.ResponseFindCollege>> getCollectionColleges(@Body RequestMain requestMain);

    @POST("user/claim-ot-id")
    Call<ResponseMain<AlsanexIdTags>> claimAlsaNexId(@Body RequestMain requestMain);

    /**
     * Both parameters go into the query, so a display name containing spaces or symbols is
     * percent-encoded. A null displayName is omitted.
     */
    @GET("user/generate-opentalkid")
    Call<ResponseMain<AlsanexIdOption>> generateAlsanexId(@Query("user_id") int userId, @Query("display_name") String displayName);

    @POST("user/update-fcm")
    Call<ResponseMain<Data>> updateFcmRequest(@Body RequestMain requestMain);

    @POST("user/save-opentalkid")
    Call<ResponseMain<AlsanexIdTags>> saveAlsanexId(@Body RequestMain requestMain);

    @POST("user/opentalkid-twitter")
    Call<ResponseMain<TwitterData>> claimAlsanexIdTwitterSave(@Body RequestMain requestMain);

    @POST("user/opentalkid-email")
    Call<ResponseMain<TwitterData>> claimAlsanexIdEmail(@Body RequestMain requestMain);

    @POST("user/send-otp")
    Call<ResponseMain<User>> sendOTPForEmailVerify(@Body RequestMain requestMain);

    @POST("/call/subscribe-video-plan")
    Call<ResponseMain<SummaryMakeFriends>> subscribeToAVideoPlan(@Body RequestMain requestMain);

    @GET("make-friends/summary")
    Call<ResponseMain<ResponseMakeFriendsSummary>> getMakeFriendsSummary();

    @POST("make-friends/update-preferences")
    Call<ResponseMain<Data>> updateMakeFriendsPreferences(@Body RequestMain requestMain);

    /**
     * initiate and update both return PaytmResponse, while validate_purchase below answers with a
     * full ProfileResponse.
     */
    @POST("purchase/initiate")
    Call<ResponseMain<PaytmResponse>> paytmPaymentInitiation(@Body RequestMain requestMain);

    @POST("purchase/update")
    Call<ResponseMain<PaytmResponse>> paytmPaymentUpdate(@Body RequestMain requestMain);

    @POST("purchase/validate_purchase")
    Call<ResponseMain<ProfileResponse>> validatePurchase(@Body RequestMain requestMain);

    @POST("gift/purchase-gems")
    Call<ResponseMain<GemsResponse>> fetchGems(@Body RequestMain requestMain);

    @GET("data/gifts")
    Call<ResponseMain<GiftResponse>> fetchGifts();

    /**
     * getLeaderBoard further down is a Java overload of a different request. One takes a
     * RequestMain and POSTs to karma-points; the other takes three query values and GETs a talent
     * path.
     */
    @POST("karma-points/monthly-ledger")
    Call<ResponseMain<KarmaPointMonthlyResponse>> getKarmaPoint(@Body RequestMain requestMain);

    @POST("karma-points/detailed-monthly-ledger")
    Call<ResponseMain<KarmaPointMonthlyWiseResponse>> getKarmaPointMonthlyWise(@Body RequestMain requestMain);

    @POST("karma-points/leader-board")
    Call<ResponseMain<LeaderBoardResponse>> getLeaderBoard(@Body RequestMain requestMain);

    /**
     * user_id is a String and can be omitted by passing null, while club_id is a primitive int and
     * always sent.
     */
    @GET("club/membership-stage")
    Call<ResponseMain<VerifiedTalkerMembershipDetail>> getVerifiedTalkerMembershipDetails(@Query("user_id") String userId, @Query("club_id") int clubId);

    @GET("institute/degree-branch")
    Call<ResponseMain<ResponseDegreeBranches>> getDegreesAndBranches();

    /**
     * The three credit reads all decode into CreditDetail. Only getCreditDetails adds a page, so
     * the same type carries whichever fields each path returns.
     */
    @GET("credit/balance")
    Call<ResponseMain<CreditDetail>> getCreditBalance(@Query("user_id") int user_id);

    @GET("credit/user_credit_details")
    Call<ResponseMain<CreditDetail>> getCreditDetails(@Query("user_id") int user_id, @Query("page") int page);

    @GET("credit/promos")
    Call<ResponseMain<CreditDetail>> getCreditPromos(@Query("user_id") int user_id);

    @POST("karma-points/claimable-earnouts")
    Call<ResponseMain<ClaimEarnOutResponse>> getClaimableEarnout(@Body RequestMain requestMain);

    @POST("karma-points/claim-earnouts")
    Call<ResponseMain<ClaimEarnOutResponse>> makeClaimEarnOut(@Body RequestMain requestMain);

    @GET("app-data/tips")
    Call<ResponseMain<TipsResponse>> fetchTips();

    @GET("fortune-cookie/status")
    Call<ResponseMain<CookieResponse>> getFortuneCookie();

    @POST("fortune-cookie/activate")
    Call<ResponseMain<CookieResponse>> activateFortuneCookie(@Body RequestMain requestMain);

    /**
     * getChallengeList pages with an int page, while getChallengeSummary and startAcceptChallenge
     * reuse the same ChallengeListResponse type.
     */
    @GET("challenge/details")
    Call<ResponseMain<ChallengeListResponse>> getChallengeList(@Query("page") int page);

    @GET("challenge/summary")
    Call<ResponseMain<ChallengeListResponse>> getChallengeSummary();

    /**
     * The onboarding-stage and onboarding-stages-required reads take identical parameters and
     * payload type and differ only in path.
     */
    @GET("club/onboarding-stage")
    Call<ResponseMain<ResponseVerifiedTalkerStages>> getOnBoardingStages(@Query("user_id") String userId, @Query("club_id") int clubId);

    @GET("club/onboarding-stages-required")
    Call<ResponseMain<ResponseVerifiedTalkerStages>> getRequiredOnBoardingStages(@Query("user_id") String userId, @Query("club_id") int clubId);

    @GET("karma-points/user-trophies")
    Call<ResponseMain<AwardResponse>> getAwards(@Query("user_id") int userId, @Query("page") int page);

    @POST("club/update-onboarding-stage")
    Call<ResponseMain> updateOnBoardingStage(@Body RequestMain requestMain);

    @POST("alert/alert-response")
    Call<ResponseMain<Data>> alertAction(@Body RequestMain requestMain);

    @GET("referral/summary")
    Call<ResponseMain<ReferalResponse>> getReferalSummary();

    @POST("challenge/activate")
    Call<ResponseMain<ChallengeListResponse>> startAcceptChallenge(@Body RequestMain requestMain);

    @GET("talk-buddies/mtc-list")
    Call<ResponseMain<MTCSuggestionsResponse>> getMTCSuggestionList(@Query("page") int page);

    @POST("talk-buddies/send-request")
    Call<ResponseMain<Data>> sendAddBuddyRequest(@Body RequestMain requestMain);

    @POST("talk-buddies/send-response")
    Call<ResponseMain<Data>> sendAddBuddyResponse(@Body RequestMain requestMain);

    /**
     * Six query values. page and showActive are primitives and always sent, while each String
     * filter is dropped when null. For example, page 0, showActive false and all strings null give
     * ?page=0&show_active=false.
     */
    @GET("talk-buddies/list-wc")
    Call<ResponseMain<TalkingBuddiesResponse>> getTalkingBuddiesList(@Query("page") int page, @Query("query") String queryUser, @Query("sort_by") String sortBy, @Query("show_active") boolean showActive, @Query("filter") String filter, @Query("ts_template_filter") String templateFilter);

    @GET("talk-buddies/summary")
    Call<ResponseMain<TalkingBuddiesResponse>> getTalkingBuddiesSummary();

    @GET("talk-buddies/chat-ids-list")
    Call<ResponseMain<DeactivateModel>> getTalkBuddiesChatIds();

    @POST("invitation/invite-contact-members")
    Call<ResponseMain<Data>> invitePhoneContacts(@Body RequestMain requestMain);

    @POST("invitation/invite-alsanex-members")
    Call<ResponseMain<Data>> inviteOTContacts(@Body RequestMain requestMain);

    @POST("audio/like")
    Call<ResponseMain> likeAudio(@Body RequestMain requestMain);

    @POST("audio/share")
    Call<ResponseMain<Data>> shareAudio(@Body RequestMain requestMain);

    @POST("audio/listen")
    Call<ResponseMain> listenAudio(@Body RequestMain requestMain);

    @POST("audio/report")
    Call<ResponseMain> reportAudio(@Body RequestMain requestMain);

    @POST("audio/update-text")
    Call<ResponseMain<AudioDetails>> updateMyOpinion(@Body RequestMain requestMain);

    /**
     * The daily-picks reads take no parameters except the detail and hi5 calls, which add an id
     * and a page respectively.
     */
    @GET("daily-picks/summary")
    Call<ResponseMain<DailyPicksSummaryResponse>> getDailyPicksAndHomePageSummary();

    @GET("daily-picks/preferences")
    Call<ResponseMain<UserSuggestionSettingResponse>> getDailyPickPreferences();

    @GET("daily-picks/details")
    Call<ResponseMain<DailyPickDetailResponse>> getDailyPickProfileDetail(@Query("id") int id);

    @GET("daily-picks/list")
    Call<ResponseMain<UserSuggestionResponse>> getPeopleSuggestionList();

    @GET("daily-picks/hi5-received-paged")
    Call<ResponseMain<UserSuggestionResponse>> getHi5SuggestionList(@Query("page") int page);

    @POST("daily-picks/subscribe")
    Call<ResponseMain<DpSummary>> subscribeToAPlan(@Body RequestMain requestMain);

    /**
     * updateDailyPicks and updatePeopleSuggestionSetting both return
     * UserSuggestionSettingResponse, so the caller gets the resulting settings back in the reply.
     */
    @POST("daily-picks/update-pick")
    Call<ResponseMain<UserSuggestionSettingResponse>> updateDailyPicks(@Body RequestMain requestMain);

    @POST("daily-picks/update-preferences")
    Call<ResponseMain<UserSuggestionSettingResponse>> updatePeopleSuggestionSetting(@Body RequestMain requestMain);

    @POST("group/get-group-validation-questionnaire")
    Call<ResponseMain<ResponseGroup>> getGroupValidationQuestions(@Body RequestMain requestMain);

    /**
     * Multipart again, with the annotation order reversed from the upload methods; a null file
     * part is simply left out of the form.
     */
    @POST("group/save-user-group-validation-answer")
    @Multipart
    Call<ResponseMain<RequestCreateCircle>> saveUserGroupValidationAnswer(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part file);

    @GET("talent/categories")
    Call<ResponseMain<ResponseTalents>> getCategories(@Query("user_id") int userId);

    /**
     * talent_user_id is a String, so it can be omitted with null, unlike the int user_id and page.
     */
    @GET("talent/user-talent-wc")
    Call<ResponseMain<ResponseTalents>> getUserTalentFeeds(@Query("user_id") int userId, @Query("talent_user_id") String user_talent_user_id, @Query("page") int page, @Query("sort_by") String sort_by
    );

    @GET("talent/details")
    Call<ResponseMain<ResponseTalents>> getTalentByUID(@Query("user_id") long user_id, @Query("user_talent_unique_id") String uid);

    /**
     * getTalentCount and getUserTalentFeedsCount hit the same talent/user-talent-count path. This
     * one sends only user_id and decodes ResponseTalents; the other adds talent_user_id and
     * decodes Data.
     */
    @GET("talent/user-talent-count")
    Call<ResponseMain<ResponseTalents>> getTalentCount(@Query("user_id") int userId);

    @GET("talent/user-talent-summary")
    Call<ResponseMain<ResponseTalents>> getUserTalentSummary(@Query("talent_user_id") int talent_user_id);

    /**
     * categories and languages are single strings, not lists, so any multi-value encoding is up to
     * the caller. feed_type and the paging ints are always sent.
     */
    @GET("talent/feed-wc")
    Call<ResponseMain<ResponseTalents>> getTalentFeeds(@Query("user_id") int userId, @Query("page") int page, @Query("categories") String categories, @Query("languages") String languages, @Query("sort_by") String sort_by, @Query("feed_type") int feed_type);

    @GET("talent/user-talent-count")
    Call<ResponseMain<Data>> getUserTalentFeedsCount(@Query("user_id") int userId, @Query("talent_user_id") String talent_user_id);

    /**
     * talentId is a boxed Integer, so null removes talent_id from the query entirely.
     */
    @GET("talent/activity")
    Call<ResponseMain<TalentActivityResponse>> getTalentActivities(@Query("talent_id") Integer talentId);

    @GET("talent/comment-list")
    Call<ResponseMain<ResponseComments>> getComments(@Query("page") int page, @Query("talent_id") int talent_id);

    @POST("talent/comment-delete")
    Call<ResponseMain<ResponseComments>> deleteComment(@Body RequestMain requestMain);

    @POST("talent/comment-like")
    Call<ResponseMain<ResponseComments>> postCommentIsLike(@Body RequestMain requestMain);

    @POST("talent/comment")
    Call<ResponseMain<ResponseComments>> postComment(@Body RequestMain requestMain);

    @POST("talent/manage")
    Call<ResponseMain> updateTalentStatus(@Body RequestMain requestMain);

    @POST("talent/compliment")
    Call<ResponseMain<ComplimentGiftResponse>> postTalentCompliment(@Body RequestMain requestMain);

    /**
     * Overload of the karma-points getLeaderBoard. Java picks the overload from the argument
     * types, and this one GETs with type, days and language_id as query values.
     */
    @GET("talent/leaderboard")
    Call<ResponseMain<LeaderBoardResponse>> getLeaderBoard(@Query("type") String type, @Query("days") int days, @Query("language_id") int languageId);

    /**
     * The unique-id string fills the path and is percent-encoded, so a slash inside it does not
     * create a new segment.
     */
    @PUT("talent/{user_talent_unique_id}")
    Call<ResponseMain<ResponseTalents>> editTalent(@Path("user_talent_unique_id") String user_talent_unique_id, @Body RequestMain requestMain);

    @Multipart
    @POST("talent/upload")
    Call<ResponseMain<Data>> uploadTalent(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part file);

    @POST("hot-topic/voice-opinion-count")
    Call<ResponseMain<Data>> getMyOpinionsCount(@Body RequestMain requestMain);

    @POST("hot-topic/voice-opinions")
    Call<ResponseMain<VoiceOpinion>> getMyOpinions(@Body RequestMain requestMain);

    @POST("hot-topic/manage-opinion")
    Call<ResponseMain> updateMyOpinionStatus(@Body RequestMain requestMain);

    @POST("lead-user/leverage-edu/submit")
    Call<ResponseMain<LeadInfo>> saveLeadUser(@Body RequestMain requestMain);

    /**
     * user_info is a boxed Integer; passing null sends the prefill request with no query at all.
     */
    @GET("lead-user/leverage-edu/prefill")
    Call<ResponseMain<LeadInfo>> getLeadUser(@Query("user_info") Integer user_info);

    @Multipart
    @POST("hot-topic/voice-opinion")
    Call<ResponseMain<OpinionResponse>> uploadAudioOpinion(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part file);

    @Multipart
    @POST("speech-analyzer/add-input")
    Call<ResponseMain<Data>> uploadCallFile(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part file);

    @GET("speech-analyzer/summary")
    Call<ResponseMain<ResponseUSASummary>> getUSASummary();

    @POST("speech-analyzer/basic-report")
    Call<ResponseMain<ResponseBasicReport>> getUSABasicReport(@Body RequestMain requestMain);

    /**
     * Combines a converter body with a page query value, so the request is POST
     * speech-analyzer/report?page=N carrying the RequestMain.
     */
    @POST("speech-analyzer/report")
    Call<ResponseMain<ReportData>> getAdvanceSpeechReport(@Body RequestMain requestMain, @Query("page") int pageNumber);

    @GET("speech-analyzer/know-more")
    Call<ResponseMain<ResponseUSAKnowMore>> getUsaKnowMore();

    @POST("speech-analyzer/update-status")
    Call<ResponseMain<Data>> updateUSAStatus(@Body RequestMain requestMain);

    /**
     * Both speech-analyzer unlock and confirm calls are GETs with untyped replies; confirm adds
     * the plan_id query value.
     */
    @GET("speech-analyzer/unlock-reports")
    Call<ResponseMain> unlockUSAReports();

    @GET("speech-analyzer/confirm-subscription")
    Call<ResponseMain> confirmUSASubscribe(@Query("plan_id") int planId);

    @POST("app-event-log/add")
    Call<ResponseMain> logEvent(@Body RequestMain requestMain);

    @POST("hot-topic/share")
    Call<ResponseMain<Data>> shareHotTopic(@Body RequestMain requestMain);

    @POST("activity/details2")
    Call<ResponseMain<ActivityLogResponseMain>> getActivityLog(@Body RequestMain requestMain);

    @GET("activity/groups")
    Call<ResponseMain<ActivityFilterResponse>> getActivityLogsFilter();

    /**
     * The extra parentheses around the path have no effect; the annotation value is the same
     * string.
     */
    @GET(("speech-practice/word-list/count"))
    Call<ResponseMain<AnalysisData>> getWordCount();

    /**
     * Both ids are primitive longs, so neither can be left out; each is sent as its decimal text.
     */
    @GET("talk_status/active")
    Call<ResponseMain<ResponseTalkRequest>> getTalkStatus(@Query("user_from") long userFrom, @Query("group_id") long groupId);

    /**
     * The sent, received and received/active reads take the same user_id string and decode into
     * ResponseTalkRequest, differing only in path.
     */
    @GET("requests/sent")
    Call<ResponseMain<ResponseTalkRequest>> callSentRequests(@Query("user_id") String userId);

    @GET("requests/received")
    Call<ResponseMain<ResponseTalkRequest>> callReceivedRequests(@Query("user_id") String userId);

    @GET("requests/received/active")
    Call<ResponseMain<ResponseTalkRequest>> callPendingRequests(@Query("user_id") String userId);

    @POST("talk_request/count")
    Call<ResponseMain<Data>> callReceivedReqCount(@Body RequestMain requestMain);

    @GET("talking-points/vouchers")
    Call<ResponseMain<VoucherList>> getTalkingPointVouchers();

    /**
     * A List query value repeats the key once per element. For example, ["A","B"] with page 1
     * gives ?types=A&types=B&page=1. An empty list adds no types key.
     */
    @GET("talking-points/ledger")
    Call<ResponseMain<TalkingPointsLedgerResponse>> getTalkingPointsLedger(@Query("types") List<String> type, @Query("page") int page);

    @GET("talking-points/summary")
    Call<ResponseMain<TalkingPointsSummary>> getTalkingPointsSummary();

    @POST("talking-points/redeem")
    Call<ResponseMain<LedgerWrapper>> redeemVoucher(@Body RequestMain requestMain);

    @POST("talking-points/activate")
    Call<ResponseMain<VoucherList>> activateScratchVoucher(@Body RequestMain requestMain);

    /**
     * Followers, following and fans all send follow_user_id, query and page. A null search string
     * is dropped, while the int page is always present.
     */
    @GET("user/followers-list-wc")
    Call<ResponseMain<FollowerFollowingResponse>> getFollowerList(@Query("follow_user_id") int userId, @Query("query") String search, @Query("page") int pageNumber);

    @GET("user/following-list-wc")
    Call<ResponseMain<FollowerFollowingResponse>> getFollowingList(@Query("follow_user_id") int userId, @Query("query") String search, @Query("page") int pageNumber);

    @GET("user/fans-list")
    Call<ResponseMain<TopFanResponse>> getTopFanList(@Query("follow_user_id") int followUserId, @Query("query") String search, @Query("page") int pageNumber);

    @GET("app-data/relationship-status")
    Call<ResponseMain<ResponseAboutMe>> getRelationshipStatuses();

    @GET("credit/rewards")
    Call<ResponseMain<ResponseRewards>> getRewardsDetails(@Query("user_id") int userId, @Query("page") int page);

    @GET("app-data/ot-usage-reason")
    Call<ResponseMain<ResponseAboutMe>> getOtUsageReasons();

    @GET("user/about-me")
    Call<ResponseMain<ResponseAboutMe>> getAboutMe();

    /**
     * The payload type is written with its full package because the simple name Data already
     * refers to the imported gson_models Data used by the other methods.
     */
    @POST("talk-request/get-talk-request")
    Call<ResponseMain<com.alsanex.gson_models.availability.Data>> getTalkRequest(@Body RequestMain requestMain);

    @POST("talk-request/set-talk-request")
    Call<ResponseMain<Data>> setTalkRequest(@Body RequestMain requestMain);

    /**
     * The passcode, private-link and availability calls all post a RequestMain and differ in the
     * payload type they decode.
     */
    @POST("group/generate-passcode")
    Call<ResponseMain<GeneratePasscode>> generatePassCode(@Body RequestMain requestMain);

    @POST("group/get-user-private-link")
    Call<ResponseMain<Data>> getPrivateLink(@Body RequestMain requestMain);

    @POST("group/check-passcode-availability")
    Call<ResponseMain<PasscodeAvailable>> checkPasscodeAvailabilty(@Body RequestMain requestMain);

    @POST("group/group-tag-details")
    Call<ResponseMain<TagsResponse>> getGroupDetails(@Body RequestMain requestMain);

    /**
     * save-group-questionnaire and get-group-questionnaire both decode into
     * QuestionaireRequestResponse, so saving returns the same shape that reading does.
     */
    @POST("group/save-group-questionnaire")
    Call<ResponseMain<QuestionaireRequestResponse>> postCircleQuestion(@Body RequestMain requestMain);

    @POST("group/get-group-questionnaire")
    Call<ResponseMain<QuestionaireRequestResponse>> getQuestionaire(@Body RequestMain requestMain);

    /**
     * saveTags and saveQuestionaire both answer with the plain Data payload, so a caller can only
     * learn from them whether the save went through.
     */
    @POST("group/save-user-group-tags")
    Call<ResponseMain<Data>> saveTags(@Body RequestMain requestMain);

    @POST("group/save-user-group-answer")
    Call<ResponseMain<Data>> saveQuestionaire(@Body RequestMain requestMain);

}
