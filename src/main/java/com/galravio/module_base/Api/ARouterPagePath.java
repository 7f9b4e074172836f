/*
 * A central table of route path strings, split into a nested Activity table and a nested Fragment
 * table of public static final String constants. Every value starts with a slash and is followed
 * by a module-like segment and a page name. Callers name a page by referencing a constant, so each
 * path is written once. There are no methods or mutable state, so no call order applies. Because
 * the values are compile-time constants, Java copies them into referencing classes at compile
 * time, so a changed value only takes effect in code recompiled against it.
 */
package com.galravio.module_base.Api;

/**
 * Needs no instance, since its nested classes and their constants are all static.
 */
public class ARouterPagePath {

    /**
     * Paths for activity pages, each with exactly two segments: the module-like group first, then
     * the page name. For example, "/module_login/LoginActivity" gives the group "module_login" and
     * the name "LoginActivity".
     */
    public static class Activity {

        /**
         * Alone among the activity entries in using the "app" segment instead of a module_ one.
         */
        public static final String MainActivity = "/app/MainActivity";
        /**
         * 登录注册相关页面
         */
        public static final String LoginActivity = "/module_login/LoginActivity";
        /**
         * The login paths share module_login, but binding pages are split. Login_BindPhoneActivity
         * and BindAccountsActivity sit here, while BindingPhoneActivity and its neighbours further
         * down use module_mine, so pick the exact constant, not one with a similar name.
         */
        public static final String LoginRegisterActivity = "/module_login/LoginRegisterActivity";
        public static final String Login_BindPhoneActivity = "/module_login/Login_BindPhoneActivity";
        public static final String Login_Forget_Pwd_Activity = "/module_login/Login_Forget_Pwd_Activity";
        public static final String Login_InitPwd_Activity = "/module_login/Login_InitPwd_Activity";
        public static final String BindAccountsActivity = "/module_login/BindAccountsActivity";
        public static final String ModifyPasswordActivity = "/module_login/ModifyPasswordActivity";

        /**
         * 搜索相关
         */
        public static final String SearchActivity = "/module_base/SearchActivity";
        /**
         * The search and hot-rank pages use module_base, as PlayVideoInPageActivity and
         * WebActivity do below, so pages of several features share one segment.
         */
        public static final String HotRankActivity = "/module_base/HotRankActivity";

        /**
         * 共用视频播放页
         */
        public static final String PlayVideoInPageActivity = "/module_base/PlayVideoInPageActivity";
        /**
         * PlayVideoInPageActivity and WebActivity share module_base. PlayLiveActivity and
         * PlayNewsActivity each use a segment (module_live, module_news) that no other entry in
         * either table uses.
         */
        public static final String WebActivity = "/module_base/WebActivity";
        public static final String PlayLiveActivity = "/module_live/PlayLiveActivity";
        public static final String PlayNewsActivity = "/module_news/PlayNewsActivity";


        /**
         * ChannelActivity is the single entry with the module_home segment.
         */
        public static final String ChannelActivity = "/module_home/ChannelActivity";

        /**
         * 个人中心相关
         */
        public static final String ChangeUserDataActivity = "/module_mine/ChangeUserDataActivity";
        /**
         * These module_mine paths pair with MessageCenterFragment, MyLikeFragment and
         * MyCommentFragment in the Fragment table, which use the same segment and differ only in
         * the name suffix.
         */
        public static final String MyLikeActivity = "/module_mine/MyLikeActivity";
        public static final String MyCommentActivity = "/module_mine/MyCommentActivity";
        public static final String MessageCenterActivity = "/module_mine/MessageCenterActivity";

        /**
         * 模块页面
         */

        /*++++++++++++++++*活动*+++++++++++++++++++++++*/
        public static final String EventActivity = "/module_event/EventActivity";
        /**
         * All four event entries use module_event, the segment of EventFragment in the Fragment
         * table.
         */
        public static final String EventDataActivity = "/module_event/EventDataActivity";
        public static final String EventVoteActivity = "/module_event/EventVoteActivity";
        public static final String EventMsgActivity = "/module_event/EventMsgActivity";

        /*++++++++++++++++*事实*++++++++++++++++++++*/
        public static final String FactActivity = "/module_fact/FactActivity";
        public static final String UpFactActivity = "/module_fact/UpFactActivity";
        public static final String FactMsgActivity = "/module_fact/FactMsgActivity";
        /**
         * Entries under the fact heading do not all use module_fact. MyFactDataActivity and
         * FollowersAndFansListActivity use module_mine, and PlayVideoActivity uses module_video.
         * The heading groups entries by feature, but only the string decides the segment.
         */
        public static final String MyFactDataActivity = "/module_mine/MyFactDataActivity";
        public static final String FollowersAndFansListActivity = "/module_mine/FollowersAndFansListActivity";
        public static final String FollowersListActivity = "/module_fact/FollowersListActivity";
        public static final String PlayVideoActivity = "/module_video/PlayVideoActivity";
        public static final String TopicListActivity = "/module_fact/TopicListActivity";
        public static final String HotListActivity = "/module_fact/HotListActivity";
        /**
         * MyFactDataBasisActivity uses module_fact, while MyFactDataActivity above uses
         * module_mine. They are separate strings, so routing to one never reaches the other.
         */
        public static final String MyFactDataBasisActivity = "/module_fact/MyFactDataBasisActivity";

        /*++++++++++++++++*问政*+++++++++++++++++++++++*/
        public static final String NetAskPoliticsActivity = "/module_net_ask_politics/NetAskPoliticsActivity";
        /**
         * NetAskPoliticsActivity and NetAskPoliticsActivityNew are distinct paths, so a caller
         * reaches the variant whose constant it names. Switching the page a screen opens means
         * switching the constant it references.
         */
        public static final String NetAskPoliticsActivityNew = "/module_net_ask_politics/NetAskPoliticsActivityNew";
        public static final String NetAskAskListActivity = "/module_net_ask_politics/NetAskAskListActivity";
        public static final String NetAskResponseRateActivity = "/module_net_ask_politics/NetAskResponseRateActivity";
        public static final String NetAskLeaveMsgActivity = "/module_net_ask_politics/NetAskLeaveMsgActivity";
        public static final String NetAskSatisfactionRateActivity = "/module_net_ask_politics/NetAskSatisfactionRateActivity";
        public static final String NetAskHighDetailsActivity = "/module_net_ask_politics/NetAskHighDetailsActivity";
        /**
         * AlreadyResponseActivity, NoResponseActivity and ResolvedActivity share the politics
         * segment without the NetAsk prefix in their names. Search by segment, not by name prefix,
         * to find every page of this group.
         */
        public static final String AlreadyResponseActivity = "/module_net_ask_politics/AlreadyResponseActivity";
        public static final String NoResponseActivity = "/module_net_ask_politics/NoResponseActivity";
        public static final String ResolvedActivity = "/module_net_ask_politics/ResolvedActivity";
        public static final String AdvisoryDetailsActivity = "/module_net_ask_politics/AdvisoryDetailsActivity";
        public static final String WriteBackActivity = "/module_net_ask_politics/WriteBackActivity";
        public static final String ConsultingQuestionsActivity = "/module_net_ask_politics/ConsultingQuestionsActivity";
        public static final String AllUnitsActivity = "/module_net_ask_politics/AllUnitsActivity";
        public static final String UnitDetailsActivity = "/module_net_ask_politics/UnitDetailsActivity";
        public static final String AllInstitutionsActivity = "/module_net_ask_politics/AllInstitutionsActivity";
        /**
         * UnitDetailsActivity and UnitDetailsNewActivity, like the politics pair above, are two
         * separate routes under two separate names.
         */
        public static final String UnitDetailsNewActivity = "/module_net_ask_politics/UnitDetailsNewActivity";
        /*++++++++++++++++*订阅、文明号*+++++++++++++++++++++++*/
        public static final String SubscriptionNumActivity = "/module_pae_number/SubscriptionNumActivity";
        /**
         * These entries use module_pae_number. Later entries of the SubHigh, Apply and Settled
         * families use it too, even though they are listed far from this heading.
         */
        public static final String SubscriptionNumInfoActivity = "/module_pae_number/SubscriptionNumInfoActivity";
        public static final String SubscriptionHighPopularityActivity = "/module_pae_number/SubscriptionHighPopularityActivity";
        public static final String SubscriptionNumMoreActivity = "/module_pae_number/SubscriptionNumMoreActivity";
        /**
         * The constant name and the final path segment are spelled the same, underscores included,
         * as for almost every entry in both tables.
         */
        public static final String SubscriptionHigh_HotList_Activity = "/module_pae_number/SubscriptionHigh_HotList_Activity";
        //文明实践中心
        public static final String ServiceTypeActivity = "/module_practice_center/ServiceTypeActivity";
        public static final String ActivitiesSignListActivity = "/module_practice_center/ActivitiesSignListActivity";
        public static final String SignDetailActivity = "/module_practice_center/SignDetailActivity";
        public static final String SignRecordActivity = "/module_practice_center/SignRecordActivity";
        public static final String SettingDurationActivity = "/module_practice_center/SettingDurationActivity";
        public static final String ServiceRegionActivity = "/module_practice_center/ServiceRegionActivity";
        public static final String OwnerPositionActivity = "/module_practice_center/OwnerPositionActivity";
        public static final String SelectActivitiesActivity = "/module_practice_center/SelectActivitiesActivity";
        //志愿者
        public static final String DispatchOrderActivity = "/module_practice_center/DispatchOrderActivity";
        /**
         * Each constant stands alone; the table records no link between a page and its Detail
         * counterpart.
         */
        public static final String DispatchOrderDetailActivity = "/module_practice_center/DispatchOrderDetailActivity";

        /**
         * BigPicActivity and BigVideoActivity use module_base, the segment also used by the search
         * and in-page player entries above.
         */
        public static final String BigPicActivity = "/module_base/BigPicActivity";
        public static final String BigVideoActivity = "/module_base/BigVideoActivity";

        /**
         * These binding entries and InvitationRecordActivity use module_mine.
         * BindingPhoneActivity, SettingBindPhoneActivity and ChangeBindingPhoneActivity are three
         * different paths despite their similar names.
         */
        public static final String BindingPhoneActivity = "/module_mine/BindingPhoneActivity";
        public static final String BindingSettingActivity = "/module_mine/BindingSettingActivity";
        public static final String SettingBindPhoneActivity = "/module_mine/SettingBindPhoneActivity";
        public static final String ChangeBindingPhoneActivity = "/module_mine/ChangeBindingPhoneActivity";
        public static final String InvitationRecordActivity = "/module_mine/InvitationRecordActivity";

        public static final String BrowseHistoryActivity = "/module_mine/BrowseHistoryActivity";
        public static final String OnlyListActivity = "/module_mine/OnlyListActivity";
        public static final String MessageSettingActivity = "/module_mine/MessageSettingActivity";
        public static final String MyInvitationMsgActivity = "/module_mine/MyInvitationMsgActivity";
        /**
         * QrCodeLoginActivity is under module_mine, not module_login, even though its name
         * contains Login.
         */
        public static final String QrCodeLoginActivity = "/module_mine/QrCodeLoginActivity";

        /**
         * The team, order and time-release pages share module_practice_center. Other order names,
         * such as CenterOrderActivity, CrowdOrderActivity and TeamOrderDetailActivity, recur
         * further down, each as a separate path.
         */
        public static final String TeamDetailActivity = "/module_practice_center/TeamDetailActivity";
        public static final String StyleDetailActivity = "/module_practice_center/StyleDetailActivity";
        public static final String HaveEnrollActivity = "/module_practice_center/HaveEnrollActivity";
        public static final String TeamApplyStatusActivity = "/module_practice_center/TeamApplyStatusActivity";
        public static final String MyTeamNoDataActivity = "/module_practice_center/MyTeamNoDataActivity";
        public static final String AssignTeamActivity = "/module_practice_center/AssignTeamActivity";
        public static final String OrderDetailActivity = "/module_practice_center/OrderDetailActivity";
        public static final String OrderServiceActivity = "/module_practice_center/OrderServiceActivity";
        public static final String TeamReceiveOrderActivity = "/module_practice_center/TeamReceiveOrderActivity";
        public static final String TimeReleaseListActivity = "/module_practice_center/TimeReleaseListActivity";

        /**
         * The three region pickers use one segment and differ only in the last word of their
         * names: Provinces, City and Area.
         */
        public static final String SelectRegionProvincesActivity = "/module_practice_center/SelectRegionProvincesActivity";
        public static final String SelectRegionCityActivity = "/module_practice_center/SelectRegionCityActivity";
        public static final String SelectRegionAreaActivity = "/module_practice_center/SelectRegionAreaActivity";

        /**
         * The two location entries use different segments: PositioningActivity is under
         * module_base, and BDMap_Location_Activity is the single module_bd_map entry.
         */
        public static final String PositioningActivity = "/module_base/PositioningActivity";
        public static final String BDMap_Location_Activity = "/module_bd_map/BDMap_Location_Activity";
        public static final String BastionDetailActivity = "/module_practice_center/BastionDetailActivity";
        public static final String CenterOrderActivity = "/module_practice_center/CenterOrderActivity";
        public static final String VolunteerActivitiesActivity = "/module_practice_center/VolunteerActivitiesActivity";

        public static final String ActivitiesDetailActivity = "/module_practice_center/ActivitiesDetailActivity";
        public static final String TeamOrderDetailActivity = "/module_practice_center/TeamOrderDetailActivity";

        public static final String BastionDisplayActivity = "/module_practice_center/BastionDisplayActivity";
        /**
         * SubHighMySubscribeActivity and SubHighMyRecommendActivity use module_pae_number,
         * although they are listed among practice-centre entries.
         */
        public static final String SubHighMySubscribeActivity = "/module_pae_number/SubHighMySubscribeActivity";
        public static final String SubHighMyRecommendActivity = "/module_pae_number/SubHighMyRecommendActivity";
        /**
         * DissertationActivity is one of three module_service activities; BoutiqueVideoActivity
         * and NewsFeatureDetailActivity are further down.
         */
        public static final String DissertationActivity = "/module_service/DissertationActivity";
        /**
         * PlayImagesActivity joins the module_base player pages, next to PlayVideoInPageActivity
         * and PlayAudioActivity.
         */
        public static final String PlayImagesActivity = "/module_base/PlayImagesActivity";
        public static final String ApplyForSubscriptionActivity = "/module_pae_number/ApplyForSubscriptionActivity";
        /**
         * The registration and profile-choice pages, GenderActivity, HighestDegreeActivity and
         * PoliticalStatusActivity among them, share module_practice_center.
         */
        public static final String GroupRegisterActivity = "/module_practice_center/GroupRegisterActivity";
        public static final String VolunteerRegisterActivity = "/module_practice_center/VolunteerRegisterActivity";
        public static final String GenderActivity = "/module_practice_center/GenderActivity";
        public static final String HighestDegreeActivity = "/module_practice_center/HighestDegreeActivity";
        public static final String PoliticalStatusActivity = "/module_practice_center/PoliticalStatusActivity";
        public static final String EnrollManageActivity = "/module_practice_center/EnrollManageActivity";
        public static final String PublishStyleActivity = "/module_practice_center/PublishStyleActivity";
        public static final String BoutiqueVideoActivity = "/module_service/BoutiqueVideoActivity";
        /**
         * The Apply and Settled entries use module_pae_number, and the four Settled constants
         * differ only in the part after Settled.
         */
        public static final String ApplyForEntryActivity = "/module_pae_number/ApplyForEntryActivity";
        public static final String ApplyForCivilizedPracticeActivity = "/module_pae_number/ApplyForCivilizedPracticeActivity";
        public static final String SettledStatusActivity = "/module_pae_number/SettledStatusActivity";
        public static final String Settled_Institutions_Activity = "/module_pae_number/Settled_Institutions_Activity";
        public static final String Settled_Politics_Activity = "/module_pae_number/Settled_Politics_Activity";
        public static final String Settled_V_Activity = "/module_pae_number/Settled_V_Activity";
        public static final String IdentityDataActivity = "/module_practice_center/IdentityDataActivity";
        public static final String VolunteerStyleActivity = "/module_practice_center/VolunteerStyleActivity";
        public static final String VolunteerApplyStatusActivity = "/module_practice_center/VolunteerApplyStatusActivity";
        public static final String VolunteerCertificateActivity = "/module_practice_center/VolunteerCertificateActivity";
        public static final String VolunteerTeamActivity = "/module_practice_center/VolunteerTeamActivity";
        public static final String StyleHotActivitiesListActivity = "/module_practice_center/StyleHotActivitiesListActivity";
        public static final String CrowdOrderActivity = "/module_practice_center/CrowdOrderActivity";
        /**
         * Sub_High_Attention_Recommend_Activity is listed apart from the other subscription
         * entries but still uses module_pae_number.
         */
        public static final String Sub_High_Attention_Recommend_Activity = "/module_pae_number/Sub_High_Attention_Recommend_Activity";
        /**
         * ExchangeRecordActivity and RaffleActivity use module_integral, the segment shared with
         * IntegralDetailsActivity and MyIntegralActivity further down.
         */
        public static final String ExchangeRecordActivity = "/module_integral/ExchangeRecordActivity";
        public static final String RaffleActivity = "/module_integral/RaffleActivity";
        /**
         * CommentOrderActivity and CrowdCommentOrderActivity are separate paths in one segment,
         * like the separate CenterOrderActivity and CrowdOrderActivity entries above.
         */
        public static final String CommentOrderActivity = "/module_practice_center/CommentOrderActivity";
        public static final String CrowdCommentOrderActivity = "/module_practice_center/CrowdCommentOrderActivity";
        public static final String StyleHotActivitiesTopicDetailActivity = "/module_practice_center/StyleHotActivitiesTopicDetailActivity";
        public static final String RefuseOrderActivity = "/module_practice_center/RefuseOrderActivity";
        public static final String MyVolunteerActivitiesActivity = "/module_practice_center/MyVolunteerActivitiesActivity";
        public static final String TeamRankingListActivity = "/module_practice_center/TeamRankingListActivity";
        public static final String VolunteerRankingListActivity = "/module_practice_center/VolunteerRankingListActivity";
        public static final String RejectStatementActivity = "/module_practice_center/RejectStatementActivity";

        public static final String RemotePDFActivity = "/module_base/RemotePDFActivity";

        /**
         * DouYinActivity is the single entry with its own segment. NewsFeatureDetailActivity is
         * the third module_service page.
         */
        public static final String DouYinActivity = "/module_douyin/DouYinActivity";
        public static final String NewsFeatureDetailActivity = "/module_service/NewsFeatureDetailActivity";

        /**
         * OnlyNewsHotMoreActivity uses module_base, the segment of OnlyNewsListFragment in the
         * Fragment table.
         */
        public static final String OnlyNewsHotMoreActivity = "/module_base/OnlyNewsHotMoreActivity";

        /**
         * The live-event pages use module_live_event, a different string from PlayLiveActivity's
         * module_live. TVLiveActivity and TVLiveActivity2 are separate paths.
         */
        public static final String TrafficLiveActivity = "/module_live_event/TrafficLiveActivity";
        public static final String TVLiveActivity = "/module_live_event/TVLiveActivity";
        public static final String TVLiveActivity2 = "/module_live_event/TVLiveActivity2";

        public static final String ActiveLiveActivity = "/module_live_event/ActiveLiveActivity";

        /**
         * The live-event player entries are PlayLiveEventActivity, its _Multipath variant and
         * PlayLiveEventNoStartActivity. The Fragment table has PlayLiveEventFragment entries in
         * the same segment with the suffixes _End, _SimplexPath, _MultiPath and _NoStart.
         */
        public static final String PlayLiveEventActivity = "/module_live_event/PlayLiveEventActivity";
        public static final String PlayLiveEventActivity_Multipath = "/module_live_event/PlayLiveEventActivity_Multipath";
        public static final String PlayLiveEventNoStartActivity = "/module_live_event/PlayLiveEventNoStartActivity";

        /**
         * PlayAudioActivity stays in module_base, while PlayBroadcastActivity and
         * PlayBroadcast2Activity use module_broadcast. Broadcast2 puts its digit inside the name,
         * unlike TVLiveActivity2.
         */
        public static final String PlayAudioActivity = "/module_base/PlayAudioActivity";
        public static final String PlayBroadcastActivity = "/module_broadcast/PlayBroadcastActivity";
        public static final String PlayBroadcast2Activity = "/module_broadcast/PlayBroadcast2Activity";

        /**
         * These two pages bring the module_integral activity entries to four.
         */
        public static final String IntegralDetailsActivity = "/module_integral/IntegralDetailsActivity";
        public static final String MyIntegralActivity = "/module_integral/MyIntegralActivity";

        /**
         * The last four activity entries all use module_base.
         */
        public static final String MoreDataListActivity = "/module_base/MoreDataListActivity";
        public static final String LeLinkSearchActivity = "/module_base/LeLinkSearchActivity";
        public static final String SmallProgramWebActivity = "/module_base/SmallProgramWebActivity";
        public static final String LinkCtrlActivity = "/module_base/LinkCtrlActivity";

    }

    /**
     * Paths for fragments, written in the same form as the Activity table. A fragment and an
     * activity can share a segment, as MessageCenterFragment and MessageCenterActivity do in
     * module_mine.
     */
    public static class Fragment {

        public static final String CentreFragment = "/module_fact/CentreFragment";
        /**
         * CentreFragment and CKFragment use module_fact, the segment of the fact list fragments
         * further down.
         */
        public static final String CKFragment = "/module_fact/CKFragment";

        public static final String SubscriptionNumFragment = "/module_pae_number/SubscriptionNumFragment";

        public static final String VideoFragment = "/module_video/VideoFragment";
        public static final String MessageCenterFragment = "/module_mine/MessageCenterFragment";
        public static final String MyLikeFragment = "/module_mine/MyLikeFragment";
        public static final String MyCommentFragment = "/module_mine/MyCommentFragment";

        /**
         * 登录页相关
         */
        public static final String Login_PassWord = "/module_login/login/PassWord";
        /**
         * Login_PassWord above and Login_Shortcut are the only paths in either table with three
         * segments, "/module_login/login/...". They are also the only constants whose name differs
         * from the final segment (PassWord, Shortcut).
         */
        public static final String Login_Shortcut = "/module_login/login/Shortcut";

        /**
         * The live interaction fragments all use module_base, not module_live_event.
         * LiveCommentFragment here, CommentFragment in module_comment and LE_CommentFragment in
         * module_live_event are three separate paths.
         */
        public static final String LiveInteractiveChatFragment = "/module_base/LiveInteractiveChatFragment";
        public static final String LiveInteractiveQuestionAnswerFragment = "/module_base/LiveInteractiveQuestionAnswerFragment";
        public static final String LiveCommentFragment = "/module_base/LiveCommentFragment";
        public static final String LivePictureTextFragment = "/module_base/LivePictureTextFragment";
        public static final String LiveIntroductionFragment = "/module_base/LiveIntroductionFragment";
        public static final String LiveBuyWatchingFragment = "/module_base/LiveBuyWatchingFragment";
        public static final String LiveRecommendFragment = "/module_base/LiveRecommendFragment";

        /**
         * The three BastionDetail fragments share one segment and differ only by their Bastion,
         * Home and Team suffixes.
         */
        public static final String BastionDetailBastionFragment = "/module_practice_center/BastionDetailBastionFragment";
        public static final String BastionDetailHomeFragment = "/module_practice_center/BastionDetailHomeFragment";
        public static final String BastionDetailTeamFragment = "/module_practice_center/BastionDetailTeamFragment";

        public static final String TeamActivitiesFragment = "/module_practice_center/TeamActivitiesFragment";
        public static final String TeamIntroductionFragment = "/module_practice_center/TeamIntroductionFragment";
        public static final String TeamMemberFragment = "/module_practice_center/TeamMemberFragment";
        public static final String VolunteerDataFragment = "/module_practice_center/VolunteerDataFragment";

        public static final String CivilizationPracticeCenterFragment = "/module_practice_center/CivilizationPracticeCenterFragment";
        /**
         * ComponentViewFragment and ComponentGroupViewFragment use module_base, and
         * CommentFragment is the single module_comment entry.
         */
        public static final String ComponentViewFragment = "/module_base/ComponentViewFragment";
        public static final String ComponentGroupViewFragment = "/module_base/ComponentGroupViewFragment";
        public static final String CommentFragment = "/module_comment/CommentFragment";

        /**
         * The broadcast introduction and program fragments use module_broadcast, but
         * BroadcastListFragment uses module_base, so not every Broadcast name lives in the
         * broadcast segment.
         */
        public static final String BroadcastIntroductionFragment = "/module_broadcast/BroadcastIntroductionFragment";
        public static final String BroadcastProgramFragment = "/module_broadcast/BroadcastProgramFragment";
        public static final String BroadcastListFragment = "/module_base/BroadcastListFragment";
        public static final String WebViewFragment = "/module_base/WebViewFragment";
        public static final String PlayWebFragment = "/module_base/PlayWebFragment";

        /**
         * LikeForMeFragment and CommentForMeFragment join the module_mine fragments, while
         * SubscriptionNumMoreStyleFragment uses module_pae_number.
         */
        public static final String LikeForMeFragment = "/module_mine/LikeForMeFragment";
        public static final String CommentForMeFragment = "/module_mine/CommentForMeFragment";
        public static final String SubscriptionNumMoreStyleFragment = "/module_pae_number/SubscriptionNumMoreStyleFragment";

        /**
         * The three Sub_High fragments use module_pae_number, the segment of
         * Sub_High_Attention_Recommend_Activity.
         */
        public static final String Sub_High_MyAttention_State_Fragment = "/module_pae_number/Sub_High_MyAttention_State_Fragment";
        public static final String Sub_High_A_R_Recommend_Fragment = "/module_pae_number/Sub_High_A_R_Recommend_Fragment";
        public static final String Sub_High_A_R_MyAttention_Fragment = "/module_pae_number/Sub_High_A_R_MyAttention_Fragment";

        /**
         * These three complete the module_fact fragments, together with CentreFragment and
         * CKFragment above.
         */
        public static final String FactListFragment = "/module_fact/FactListFragment";
        public static final String FactFragment = "/module_fact/FactFragment";
        public static final String FactAttentionListFragment = "/module_fact/FactAttentionListFragment";

        /**
         * The subscription list fragments use module_pae_number, while the NewsHot and Only list
         * fragments that follow use module_base.
         */
        public static final String SubMoreGridDataFragment = "/module_pae_number/SubMoreGridDataFragment";
        public static final String SubscriptionNewsListFragment = "/module_pae_number/SubscriptionNewsListFragment";
        public static final String SubscriptionNum_High_Fragment = "/module_pae_number/SubscriptionNum_High_Fragment";
        public static final String SubscriptionNum_High_MyAttention_Fragment = "/module_pae_number/SubscriptionNum_High_MyAttention_Fragment";
        public static final String NewsHotSubjectStyleItemFragment = "/module_base/NewsHotSubjectStyleItemFragment";
        public static final String NewsHotStyle2ItemFragment = "/module_base/NewsHotStyle2ItemFragment";
        public static final String OnlyNewsListFragment = "/module_base/OnlyNewsListFragment";
        public static final String OnlyGridListFragment = "/module_base/OnlyGridListFragment";

        /**
         * VideoGridFragment and the two search result fragments use module_base, the same segment
         * as SearchActivity.
         */
        public static final String VideoGridFragment = "/module_base/VideoGridFragment";
        public static final String SearchResultFragment = "/module_base/SearchResultFragment";
        public static final String SearchSpecialResultFragment = "/module_base/SearchSpecialResultFragment";

        /**
         * Fragment_AY_TV shares module_video with VideoFragment and PlayVideoActivity.
         */
        public static final String Fragment_AY_TV = "/module_video/Fragment_AY_TV";

        public static final String EventFragment = "/module_event/EventFragment";

        /**
         * EventFragment and LBSFragment sit in different segments, module_event and module_base.
         */
        public static final String LBSFragment = "/module_base/LBSFragment";

        /**
         * The four politics fragments use module_net_ask_politics, and the three _High_ names
         * differ from NetAskPoliticsFragment only by their suffix.
         */
        public static final String NetAskPoliticsFragment = "/module_net_ask_politics/NetAskPoliticsFragment";
        public static final String NetAskPolitics_High_Fragment = "/module_net_ask_politics/NetAskPolitics_High_Fragment";
        public static final String NetAskPolitics_High_List_Fragment = "/module_net_ask_politics/NetAskPolitics_High_List_Fragment";
        public static final String NetAskPolitics_High_Unit_Fragment = "/module_net_ask_politics/NetAskPolitics_High_Unit_Fragment";

        /**
         * InteractFragment is the only fragment under the "app" segment, matching MainActivity in
         * the Activity table.
         */
        public static final String InteractFragment = "/app/InteractFragment";

        /**
         * ServiceFragmentDefault is the single module_service fragment.
         */
        public static final String ServiceFragmentDefault = "/module_service/ServiceFragmentDefault";

        public static final String PlayLiveEventFragment_End = "/module_live_event/PlayLiveEventFragment_End";
        public static final String PlayLiveEventFragment_SimplexPath = "/module_live_event/PlayLiveEventFragment_SimplexPath";
        public static final String PlayLiveEventFragment_MultiPath = "/module_live_event/PlayLiveEventFragment_MultiPath";
        public static final String PlayLiveEventFragment_NoStart = "/module_live_event/PlayLiveEventFragment_NoStart";
        /**
         * LiveProgramFragment and TVProgramFragment, like the LE_ fragments below, use
         * module_live_event.
         */
        public static final String LiveProgramFragment = "/module_live_event/LiveProgramFragment";
        public static final String TVProgramFragment = "/module_live_event/TVProgramFragment";
        public static final String LE_SynopsisFragment = "/module_live_event/LE_SynopsisFragment";
        /**
         * A new entry needs a value not already used in either table, because two constants with
         * the same value cannot lead to different pages.
         */
        public static final String LE_CommentFragment = "/module_live_event/LE_CommentFragment";
    }
}
