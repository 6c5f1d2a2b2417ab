/*
 * Registers the page routes of ARouter group "app" by mapping each path string to a RouteMeta that
 * names an Activity class. ARouter$$Root$$app points group "app" at this class, and ARouter
 * creates an instance and calls loadInto with its shared route map. After that, navigation looks
 * up a path in that map to get the destination class. For routes given a parameter map, navigation
 * also gets the type of each named extra. The class keeps no state of its own: loadInto only
 * writes into the map it is handed, and nothing here reads that map back.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.velretra.beidou.watch.activity.watch.AppListActivity
import com.velretra.beidou.watch.activity.card.AccessCardActivity
import com.velretra.beidou.watch.activity.card.AccessCardSimulationActivity
import com.velretra.beidou.watch.activity.track.LocusActivity
import com.velretra.beidou.watch.activity.contacts.ContactsFrequentActivity
import com.velretra.beidou.watch.activity.customdial.CustomSemicircleActivity
import com.velretra.beidou.watch.activity.devicetesting.TestingStartActivity
import com.velretra.beidou.watch.activity.account.ForgetPwdActivity
import com.velretra.beidou.watch.activity.track.LocusSportSelectActivity
import com.velretra.beidou.watch.activity.track.LocusSelectActivity
import com.velretra.beidou.watch.activity.watch.MenuManagerActivity
import com.velretra.beidou.watch.activity.track.MyCloudLocusActivity
import com.velretra.beidou.watch.activity.watch.RecorderActivity
import com.velretra.beidou.watch.activity.health.SleepSettingActivity
import com.velretra.beidou.watch.activity.trainplan.HistoryPlanActivity
import com.velretra.beidou.watch.activity.trainplan.SportPlanActivity
import com.velretra.beidou.watch.activity.watch.SportSetting700Activity
import com.velretra.beidou.watch.activity.trainplan.SportTrainingDetailNewActivity
import com.velretra.beidou.watch.activity.trainplan.MyTrainingNewActivity
import com.velretra.beidou.watch.activity.watch.GnssActivity
import com.velretra.beidou.watch.activity.weather.WeatherActivity
import com.velretra.beidou.watch.activity.account.AccountBindActivity
import com.velretra.beidou.watch.activity.account.BindPhoneActivity
import com.velretra.beidou.watch.activity.account.LoginActivity
import com.velretra.beidou.watch.activity.account.LoginByAccountActivity
import com.velretra.beidou.watch.activity.base.MainActivity
import com.velretra.beidou.watch.activity.base.SplashActivity
import com.velretra.beidou.watch.activity.body.BodyStatusActivity
import com.velretra.beidou.watch.activity.body.CaffeineActivity
import com.velretra.beidou.watch.activity.card.AccessCardDetailsActivity
import com.velretra.beidou.watch.activity.codes.CustomCaptureActivity
import com.velretra.beidou.watch.activity.contacts.ContactsActivity
import com.velretra.beidou.watch.activity.customdial.AIWatchSkinActivity
import com.velretra.beidou.watch.activity.customdial.CustomCircleActivity
import com.velretra.beidou.watch.activity.customdial.WatchSkinHistory700Activity
import com.velretra.beidou.watch.activity.debug.BleLocTestActivity
import com.velretra.beidou.watch.activity.debug.DebugAtActivity
import com.velretra.beidou.watch.activity.debug.DebugBaiduActivity
import com.velretra.beidou.watch.activity.debug.DebugChangeModelActivity
import com.velretra.beidou.watch.activity.debug.DebugLogActivity
import com.velretra.beidou.watch.activity.debug.DebugLogUploadActivity
import com.velretra.beidou.watch.activity.debug.DebugLogViewActivity
import com.velretra.beidou.watch.activity.debug.DebugRequestTestDataActivity
import com.velretra.beidou.watch.activity.debug.DebugSleepActivity
import com.velretra.beidou.watch.activity.debug.DebugSleepApneaActivity
import com.velretra.beidou.watch.activity.debug.DebugSwitch700Activity
import com.velretra.beidou.watch.activity.debug.DebugTest700Activity
import com.velretra.beidou.watch.activity.debug.DebugViewActivity
import com.velretra.beidou.watch.activity.debug.DfuTest3000Activity
import com.velretra.beidou.watch.activity.debug.FileActionDebugActivity
import com.velretra.beidou.watch.activity.debug.FlashManagerActivity
import com.velretra.beidou.watch.activity.debug.MsgDebugActivity
import com.velretra.beidou.watch.activity.debug.TestListActivity
import com.velretra.beidou.watch.activity.devicetesting.TestingResultActivity
import com.velretra.beidou.watch.activity.groupSport.AddGroupSportActivity
import com.velretra.beidou.watch.activity.groupSport.EmergencyContactActivity
import com.velretra.beidou.watch.activity.groupSport.GroupChatActivity
import com.velretra.beidou.watch.activity.groupSport.GroupInviteCodeActivity
import com.velretra.beidou.watch.activity.groupSport.GroupMapActivity
import com.velretra.beidou.watch.activity.groupSport.GroupSettingActivity
import com.velretra.beidou.watch.activity.groupSport.StartGroupSportActivity
import com.velretra.beidou.watch.activity.guide.GuideActivity
import com.velretra.beidou.watch.activity.health.EcgDetailsActivity
import com.velretra.beidou.watch.activity.health.EcgInfoActivity
import com.velretra.beidou.watch.activity.health.EcgShareActivity
import com.velretra.beidou.watch.activity.health.SleepSetting700Activity
import com.velretra.beidou.watch.activity.music.MusicListActivity
import com.velretra.beidou.watch.activity.music.MusicPlayerActivity
import com.velretra.beidou.watch.activity.setting.AboutActivity
import com.velretra.beidou.watch.activity.setting.EditActivity
import com.velretra.beidou.watch.activity.setting.OtherSettingActivity
import com.velretra.beidou.watch.activity.setting.SystemPermissionActivity
import com.velretra.beidou.watch.activity.setting.ThemeSetActivity
import com.velretra.beidou.watch.activity.setting.WaterSettingActivity
import com.velretra.beidou.watch.activity.setting.WechatSportActivity
import com.velretra.beidou.watch.activity.sport.SportActivity
import com.velretra.beidou.watch.activity.sport.SportChartDetailActivity
import com.velretra.beidou.watch.activity.sport.SportDetailActivity
import com.velretra.beidou.watch.activity.sport.SportRecordActivity
import com.velretra.beidou.watch.activity.sport.SportSettingListActivity
import com.velretra.beidou.watch.activity.sport.SportSettingActivity
import com.velretra.beidou.watch.activity.sport.SportStatisticsActivity
import com.velretra.beidou.watch.activity.sport.SportTriathlonDetailActivity
import com.velretra.beidou.watch.activity.sport.TrackPlaybackActivity
import com.velretra.beidou.watch.activity.track.CloudLocusDetailActivity
import com.velretra.beidou.watch.activity.track.CustomLocusActivity
import com.velretra.beidou.watch.activity.trainplan.CreatePlanActivity
import com.velretra.beidou.watch.activity.trainplan.PlanSettingActivity
import com.velretra.beidou.watch.activity.trainplan.MonthCalendarActivity
import com.velretra.beidou.watch.activity.upgrade.AppUpgradeActivity
import com.velretra.beidou.watch.activity.user.MessageActivity
import com.velretra.beidou.watch.activity.user.PersonalInfoActivity
import com.velretra.beidou.watch.activity.user.PersonalInfoPerfectActivity
import com.velretra.beidou.watch.activity.user.SimpleWebActivity
import com.velretra.beidou.watch.activity.watch.AppDescActivity
import com.velretra.beidou.watch.activity.watch.ChoiceDeviceActivity
import com.velretra.beidou.watch.activity.watch.DeviceDetailsActivity
import com.velretra.beidou.watch.activity.watch.FirmwareUpgradeActivity
import com.velretra.beidou.watch.activity.watch.MessageSettingActivity
import com.velretra.beidou.watch.activity.watch.OtherMsgSettingActivity
import com.velretra.beidou.watch.activity.watch.RecorderDetailsActivity
import com.velretra.beidou.watch.activity.watch.SearchDeviceActivity
import com.velretra.beidou.watch.activity.watch.SecondaryScreenActivity
import com.velretra.beidou.watch.activity.watch.SourceUpgradeActivity
import com.velretra.beidou.watch.activity.watch.WatchSkinDetailActivity
import com.velretra.beidou.watch.activity.watch.WatchSkinHistoryActivity
import com.velretra.beidou.watch.activity.watch.WatchSkinListNewActivity
import com.velretra.beidou.watch.activity.watch.WatchSystemUpdateActivity
import com.velretra.beidou.watch.lanneTec.activity.WatchFaceStoreActivity

/**
 * Route table of group "app", as arouter-compiler would generate it from @Route: every page path
 * of RouterConfig and of the literal navigation strings whose page class exists, with the extras
 * that the page's $$ARouter$$Autowired injector reads (TypeKind ordinals). ARouter loads it through
 * ARouter$$Root$$app when the first path of the group is navigated to.
 */
class `ARouter$$Group$$app` : IRouteGroup {
    /**
     * Fills atlas with one entry per route and returns nothing. The map is not cleared first, and
     * each assignment replaces whatever the key held. A second call therefore leaves the same keys
     * pointing at freshly built RouteMeta objects. A repeated path would keep only its last entry.
     * The key and the third argument of each build call are the same string; when a path is
     * renamed both must change together, or lookups by key and the path stored in the meta will
     * disagree.
     */
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        // Arguments of RouteMeta.build, in order: route kind, destination class, path, group, map
        // of extra names to type ordinals (null when there is none), priority, extra flags. Here
        // -1 and Int.MIN_VALUE are the @Route defaults for priority and extras. With a null
        // parameter map, query parameters of a Uri navigation are not turned into typed extras for
        // this page.
        atlas["/app/activity/splash"] = RouteMeta.build(RouteType.ACTIVITY, SplashActivity::class.java, "/app/activity/splash", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/main"] = RouteMeta.build(RouteType.ACTIVITY, MainActivity::class.java, "/app/activity/main", "app", null, -1, Int.MIN_VALUE)
        // The path and the class name differ, so only this line binds
        // "/app/activity/privacy_policy" to SimpleWebActivity. Callers that navigate by this path
        // reach the generic web page, not a page of its own.
        atlas["/app/activity/privacy_policy"] = RouteMeta.build(RouteType.ACTIVITY, SimpleWebActivity::class.java, "/app/activity/privacy_policy", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/system_permission"] = RouteMeta.build(RouteType.ACTIVITY, SystemPermissionActivity::class.java, "/app/activity/system_permission", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/login"] = RouteMeta.build(RouteType.ACTIVITY, LoginActivity::class.java, "/app/activity/login", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/login_by_account"] = RouteMeta.build(RouteType.ACTIVITY, LoginByAccountActivity::class.java, "/app/activity/login_by_account", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/bind_phone"] = RouteMeta.build(RouteType.ACTIVITY, BindPhoneActivity::class.java, "/app/activity/bind_phone", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/account_bind"] = RouteMeta.build(RouteType.ACTIVITY, AccountBindActivity::class.java, "/app/activity/account_bind", "app", null, -1, Int.MIN_VALUE)
        // First route with a parameter map. The anonymous HashMap subclass with an init block
        // builds a new map for this route on each loadInto call. The value 3 is the INT ordinal of
        // ARouter's TypeKind. For example, a Uri navigation to this path with query
        // "PARAM_DEVICE_INDEX=1" hands the page an Int extra 1 rather than the string "1".
        atlas["/app/activity/sport"] = RouteMeta.build(RouteType.ACTIVITY, SportActivity::class.java, "/app/activity/sport", "app", object : HashMap<String, Int>() { init { put("PARAM_DEVICE_INDEX", 3) } }, -1, Int.MIN_VALUE)
        // Seven extras in one map: ordinal 3 (INT) for id, page type, lap state and the other int
        // keys, and 8 (STRING) for type, start time, stage and avatar. PARAM_SPORT_START_TIME is
        // typed STRING, so a Uri value such as "1700000000" stays text. A page that wants a number
        // must parse it itself.
        atlas["/app/activity/sport_detail"] = RouteMeta.build(RouteType.ACTIVITY, SportDetailActivity::class.java, "/app/activity/sport_detail", "app", object : HashMap<String, Int>() { init { put("PARAM_SPORT_ID", 3); put("PARAM_SPORT_TYPE", 8); put("PARAM_SPORT_START_TIME", 8); put("PARAM_SPORT_PAGE_TYPE", 3); put("PARAM_SPORT_LAPSTATE", 3); put("PARAM_SPORT_STAGE", 8); put("PARAM_SPORT_USER_AVATAR", 8) } }, -1, Int.MIN_VALUE)
        // Uses the same three keys and kinds as the first three of the sport_detail map. A caller
        // that builds one bundle for several of these sport pages depends on that match, so a kind
        // changed on one route should be checked against the others.
        atlas["/app/activity/sport_track_playback"] = RouteMeta.build(RouteType.ACTIVITY, TrackPlaybackActivity::class.java, "/app/activity/sport_track_playback", "app", object : HashMap<String, Int>() { init { put("PARAM_SPORT_ID", 3); put("PARAM_SPORT_TYPE", 8); put("PARAM_SPORT_START_TIME", 8) } }, -1, Int.MIN_VALUE)
        // Same three-key shape as the track playback route. Only the destination class and path
        // differ.
        atlas["/app/activity/sport_statistics"] = RouteMeta.build(RouteType.ACTIVITY, SportStatisticsActivity::class.java, "/app/activity/sport_statistics", "app", object : HashMap<String, Int>() { init { put("PARAM_SPORT_ID", 3); put("PARAM_SPORT_TYPE", 8); put("PARAM_SPORT_START_TIME", 8) } }, -1, Int.MIN_VALUE)
        atlas["/app/activity/sport_triathlon_detail"] = RouteMeta.build(RouteType.ACTIVITY, SportTriathlonDetailActivity::class.java, "/app/activity/sport_triathlon_detail", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/sport_setting_list"] = RouteMeta.build(RouteType.ACTIVITY, SportSettingListActivity::class.java, "/app/activity/sport_setting_list", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/sport_record"] = RouteMeta.build(RouteType.ACTIVITY, SportRecordActivity::class.java, "/app/activity/sport_record", "app", null, -1, Int.MIN_VALUE)
        // Two STRING extras. PARAM_SPORT_TYPE is STRING here as in the other sport routes, so the
        // kinds line up wherever the same key is shared.
        atlas["/app/activity/sport_chart_detail"] = RouteMeta.build(RouteType.ACTIVITY, SportChartDetailActivity::class.java, "/app/activity/sport_chart_detail", "app", object : HashMap<String, Int>() { init { put("PARAM_SPORT_TYPE", 8); put("PARAM_WATCH_NAME", 8) } }, -1, Int.MIN_VALUE)
        atlas["/app/activity/sleep_setting_700"] = RouteMeta.build(RouteType.ACTIVITY, SleepSetting700Activity::class.java, "/app/activity/sleep_setting_700", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/plan_setting"] = RouteMeta.build(RouteType.ACTIVITY, PlanSettingActivity::class.java, "/app/activity/plan_setting", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/month_calendar"] = RouteMeta.build(RouteType.ACTIVITY, MonthCalendarActivity::class.java, "/app/activity/month_calendar", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/create_plan"] = RouteMeta.build(RouteType.ACTIVITY, CreatePlanActivity::class.java, "/app/activity/create_plan", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/wechat_sport"] = RouteMeta.build(RouteType.ACTIVITY, WechatSportActivity::class.java, "/app/activity/wechat_sport", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/edit"] = RouteMeta.build(RouteType.ACTIVITY, EditActivity::class.java, "/app/activity/edit", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/device_details"] = RouteMeta.build(RouteType.ACTIVITY, DeviceDetailsActivity::class.java, "/app/activity/device_details", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/search_device"] = RouteMeta.build(RouteType.ACTIVITY, SearchDeviceActivity::class.java, "/app/activity/search_device", "app", null, -1, Int.MIN_VALUE)
        // Plain route with no typed extras. A caller can still attach extras with the Postcard
        // builders, but a Uri query will not be converted into typed extras for this path.
        atlas["/app/activity/choice_device"] = RouteMeta.build(RouteType.ACTIVITY, ChoiceDeviceActivity::class.java, "/app/activity/choice_device", "app", null, -1, Int.MIN_VALUE)
        // The destination class lives outside the app's activity package, hence its separate
        // import. The path name does not follow the class name, so this line is the only link
        // between them.
        atlas["/app/activity/oh_app_store"] = RouteMeta.build(RouteType.ACTIVITY, WatchFaceStoreActivity::class.java, "/app/activity/oh_app_store", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/cloud_locus_detail"] = RouteMeta.build(RouteType.ACTIVITY, CloudLocusDetailActivity::class.java, "/app/activity/cloud_locus_detail", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/bodystatus"] = RouteMeta.build(RouteType.ACTIVITY, BodyStatusActivity::class.java, "/app/activity/bodystatus", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/caffeine"] = RouteMeta.build(RouteType.ACTIVITY, CaffeineActivity::class.java, "/app/activity/caffeine", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/personal_info"] = RouteMeta.build(RouteType.ACTIVITY, PersonalInfoActivity::class.java, "/app/activity/personal_info", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/personal_info_perfect"] = RouteMeta.build(RouteType.ACTIVITY, PersonalInfoPerfectActivity::class.java, "/app/activity/personal_info_perfect", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/flashmanager"] = RouteMeta.build(RouteType.ACTIVITY, FlashManagerActivity::class.java, "/app/activity/flashmanager", "app", null, -1, Int.MIN_VALUE)
        // Three INT extras. PARAM_DEVICE_INDEX recurs across several routes with kind 3, which
        // keeps a device index passed by Uri an Int on every page that reads it.
        atlas["/app/activity/water_setting"] = RouteMeta.build(RouteType.ACTIVITY, WaterSettingActivity::class.java, "/app/activity/water_setting", "app", object : HashMap<String, Int>() { init { put("PARAM_DEVICE_INDEX", 3); put("PARAM_APP_ID", 3); put("PARAM_APP_TYPE", 3) } }, -1, Int.MIN_VALUE)
        // The path has an extra segment, but the group argument is still "app" and the first
        // segment is "app". That keeps the route inside the group loaded through the root table.
        atlas["/app/activity/setting/theme_set"] = RouteMeta.build(RouteType.ACTIVITY, ThemeSetActivity::class.java, "/app/activity/setting/theme_set", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/ecg_info"] = RouteMeta.build(RouteType.ACTIVITY, EcgInfoActivity::class.java, "/app/activity/ecg_info", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/ecg_details"] = RouteMeta.build(RouteType.ACTIVITY, EcgDetailsActivity::class.java, "/app/activity/ecg_details", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/ecg_share"] = RouteMeta.build(RouteType.ACTIVITY, EcgShareActivity::class.java, "/app/activity/ecg_share", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/emergencycontact"] = RouteMeta.build(RouteType.ACTIVITY, EmergencyContactActivity::class.java, "/app/activity/emergencycontact", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/watch_about"] = RouteMeta.build(RouteType.ACTIVITY, AboutActivity::class.java, "/app/activity/watch_about", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/ai_watch_skin"] = RouteMeta.build(RouteType.ACTIVITY, AIWatchSkinActivity::class.java, "/app/activity/ai_watch_skin", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/watch_skin_list"] = RouteMeta.build(RouteType.ACTIVITY, WatchSkinListNewActivity::class.java, "/app/activity/watch_skin_list", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/watch_skin_history"] = RouteMeta.build(RouteType.ACTIVITY, WatchSkinHistoryActivity::class.java, "/app/activity/watch_skin_history", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/watch_skin_history700"] = RouteMeta.build(RouteType.ACTIVITY, WatchSkinHistory700Activity::class.java, "/app/activity/watch_skin_history700", "app", null, -1, Int.MIN_VALUE)
        // Mixed kinds: the dial count and device index are INT (3), the picture value is STRING
        // (8). A picture given as a Uri query therefore arrives as a plain string, such as a path
        // or URL text.
        atlas["/app/activity/custom_watch_skin_circle"] = RouteMeta.build(RouteType.ACTIVITY, CustomCircleActivity::class.java, "/app/activity/custom_watch_skin_circle", "app", object : HashMap<String, Int>() { init { put("PARAM_CUSTOM_DIAL_COUNT", 3); put("PARAM_AI_PIC", 8); put("PARAM_DEVICE_INDEX", 3) } }, -1, Int.MIN_VALUE)
        // Ordinal 0 is BOOLEAN. A query value "true" becomes a Boolean extra true. Any other text,
        // including "1", would read as false under the usual Boolean parsing.
        atlas["/app/activity/watch_skin_detail"] = RouteMeta.build(RouteType.ACTIVITY, WatchSkinDetailActivity::class.java, "/app/activity/watch_skin_detail", "app", object : HashMap<String, Int>() { init { put("PARAM_IS_CUSTOM_DIAL", 0); put("PARAM_DEVICE_INDEX", 3) } }, -1, Int.MIN_VALUE)
        atlas["/app/activity/contacts"] = RouteMeta.build(RouteType.ACTIVITY, ContactsActivity::class.java, "/app/activity/contacts", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/message"] = RouteMeta.build(RouteType.ACTIVITY, MessageActivity::class.java, "/app/activity/message", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/music_list"] = RouteMeta.build(RouteType.ACTIVITY, MusicListActivity::class.java, "/app/activity/music_list", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/music_player"] = RouteMeta.build(RouteType.ACTIVITY, MusicPlayerActivity::class.java, "/app/activity/music_player", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/other_setting"] = RouteMeta.build(RouteType.ACTIVITY, OtherSettingActivity::class.java, "/app/activity/other_setting", "app", null, -1, Int.MIN_VALUE)
        // BOOLEAN install flag beside two INT extras. Together with the watch_skin_detail map,
        // this shows PARAM_DEVICE_INDEX typed as 3 wherever it appears in this table.
        atlas["/app/activity/app_desc"] = RouteMeta.build(RouteType.ACTIVITY, AppDescActivity::class.java, "/app/activity/app_desc", "app", object : HashMap<String, Int>() { init { put("PARAM_APP_ISINSTALL", 0); put("PARAM_APP_ID", 3); put("PARAM_DEVICE_INDEX", 3) } }, -1, Int.MIN_VALUE)
        // The debug pages from here down are registered like any other route. Nothing in this
        // table checks the build type, so a release build resolves these paths too.
        atlas["/app/activity/at"] = RouteMeta.build(RouteType.ACTIVITY, DebugAtActivity::class.java, "/app/activity/at", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/baidu"] = RouteMeta.build(RouteType.ACTIVITY, DebugBaiduActivity::class.java, "/app/activity/baidu", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/change_model"] = RouteMeta.build(RouteType.ACTIVITY, DebugChangeModelActivity::class.java, "/app/activity/change_model", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/switch"] = RouteMeta.build(RouteType.ACTIVITY, DebugSwitch700Activity::class.java, "/app/activity/switch", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/debugview"] = RouteMeta.build(RouteType.ACTIVITY, DebugViewActivity::class.java, "/app/activity/debugview", "app", null, -1, Int.MIN_VALUE)
        // The three log routes (debuglog, debuglogview, debuglogupload) go to three distinct
        // classes. Renaming one path leaves the other two untouched.
        atlas["/app/activity/debuglog"] = RouteMeta.build(RouteType.ACTIVITY, DebugLogActivity::class.java, "/app/activity/debuglog", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/debuglogview"] = RouteMeta.build(RouteType.ACTIVITY, DebugLogViewActivity::class.java, "/app/activity/debuglogview", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/debuglogupload"] = RouteMeta.build(RouteType.ACTIVITY, DebugLogUploadActivity::class.java, "/app/activity/debuglogupload", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/debugsleep"] = RouteMeta.build(RouteType.ACTIVITY, DebugSleepActivity::class.java, "/app/activity/debugsleep", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/debugsleepapnea"] = RouteMeta.build(RouteType.ACTIVITY, DebugSleepApneaActivity::class.java, "/app/activity/debugsleepapnea", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/debugfileaction"] = RouteMeta.build(RouteType.ACTIVITY, FileActionDebugActivity::class.java, "/app/activity/debugfileaction", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/debugrequesttestdata"] = RouteMeta.build(RouteType.ACTIVITY, DebugRequestTestDataActivity::class.java, "/app/activity/debugrequesttestdata", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/debugtest700"] = RouteMeta.build(RouteType.ACTIVITY, DebugTest700Activity::class.java, "/app/activity/debugtest700", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/msgdebug"] = RouteMeta.build(RouteType.ACTIVITY, MsgDebugActivity::class.java, "/app/activity/msgdebug", "app", null, -1, Int.MIN_VALUE)
        // Test routes use the "test_" prefix while the debug routes above use "debug", but the
        // group is the same, so the prefix carries no meaning for lookup.
        atlas["/app/activity/test_ble_loc"] = RouteMeta.build(RouteType.ACTIVITY, BleLocTestActivity::class.java, "/app/activity/test_ble_loc", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/test_list"] = RouteMeta.build(RouteType.ACTIVITY, TestListActivity::class.java, "/app/activity/test_list", "app", null, -1, Int.MIN_VALUE)
        // The path says "watch_test_3000" while the class is the DFU test page; the binding exists
        // only through this line.
        atlas["/app/activity/watch_test_3000"] = RouteMeta.build(RouteType.ACTIVITY, DfuTest3000Activity::class.java, "/app/activity/watch_test_3000", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/watch_source_upgrade"] = RouteMeta.build(RouteType.ACTIVITY, SourceUpgradeActivity::class.java, "/app/activity/watch_source_upgrade", "app", null, -1, Int.MIN_VALUE)
        // Ordinal 11 is the OBJECT kind. ARouter passes such values with withObject through a
        // SerializationService the app must supply. A navigation that passes an object here
        // without one cannot deliver it as an object.
        atlas["/app/activity/upgrade/app_upgrade"] = RouteMeta.build(RouteType.ACTIVITY, AppUpgradeActivity::class.java, "/app/activity/upgrade/app_upgrade", "app", object : HashMap<String, Int>() { init { put("PARAM_APPINFO", 11) } }, -1, Int.MIN_VALUE)
        atlas["/app/activity/secondary_screen"] = RouteMeta.build(RouteType.ACTIVITY, SecondaryScreenActivity::class.java, "/app/activity/secondary_screen", "app", null, -1, Int.MIN_VALUE)
        // Nested segment under "guide". As with the other deeper paths, the group stays "app"
        // because the group argument says so.
        atlas["/app/activity/guide/guide_set"] = RouteMeta.build(RouteType.ACTIVITY, GuideActivity::class.java, "/app/activity/guide/guide_set", "app", null, -1, Int.MIN_VALUE)
        // Result page of device testing. Its start page is registered near the end of the table
        // under the sibling path "devicetesting/device_testing". Keep the two paths in the same
        // folder when either is renamed.
        atlas["/app/activity/devicetesting/device_testing_result"] = RouteMeta.build(RouteType.ACTIVITY, TestingResultActivity::class.java, "/app/activity/devicetesting/device_testing_result", "app", null, -1, Int.MIN_VALUE)
        // One of three access card routes, all under "card/", alongside "card/access_card" and
        // "card/access_card_simulation" further down. None of them declares typed extras.
        atlas["/app/activity/card/access_card_details"] = RouteMeta.build(RouteType.ACTIVITY, AccessCardDetailsActivity::class.java, "/app/activity/card/access_card_details", "app", null, -1, Int.MIN_VALUE)
        // The group sport routes share the "group/" prefix. Only the invite code route below
        // declares extras.
        atlas["/app/activity/group/start"] = RouteMeta.build(RouteType.ACTIVITY, StartGroupSportActivity::class.java, "/app/activity/group/start", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/group/add"] = RouteMeta.build(RouteType.ACTIVITY, AddGroupSportActivity::class.java, "/app/activity/group/add", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/group/map"] = RouteMeta.build(RouteType.ACTIVITY, GroupMapActivity::class.java, "/app/activity/group/map", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/group/set"] = RouteMeta.build(RouteType.ACTIVITY, GroupSettingActivity::class.java, "/app/activity/group/set", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/group/chat"] = RouteMeta.build(RouteType.ACTIVITY, GroupChatActivity::class.java, "/app/activity/group/chat", "app", null, -1, Int.MIN_VALUE)
        // Two STRING extras. A Uri such as
        // ".../group/invitecode?PARAM_GROUP_NAME=a&PARAM_INVITE_CODE=b" yields two String extras
        // "a" and "b".
        atlas["/app/activity/group/invitecode"] = RouteMeta.build(RouteType.ACTIVITY, GroupInviteCodeActivity::class.java, "/app/activity/group/invitecode", "app", object : HashMap<String, Int>() { init { put("PARAM_GROUP_NAME", 8); put("PARAM_INVITE_CODE", 8) } }, -1, Int.MIN_VALUE)
        // FirmwareUpgradeActivity is also the destination of "/app/activity/upgrade/dfu_upgrade"
        // near the end. Both paths open the same class, and neither declares typed extras.
        atlas["/app/activity/watch_firmware_upgrade"] = RouteMeta.build(RouteType.ACTIVITY, FirmwareUpgradeActivity::class.java, "/app/activity/watch_firmware_upgrade", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/watch_system_update"] = RouteMeta.build(RouteType.ACTIVITY, WatchSystemUpdateActivity::class.java, "/app/activity/watch_system_update", "app", null, -1, Int.MIN_VALUE)
        // Ordinal 10 is PARCELABLE. A Parcelable cannot be rebuilt from Uri query text, so
        // PARAM_RECORDER_INFO has to be supplied by a caller using withParcelable. The page type
        // and device index are INT.
        atlas["/app/activity/recorder_details"] = RouteMeta.build(RouteType.ACTIVITY, RecorderDetailsActivity::class.java, "/app/activity/recorder_details", "app", object : HashMap<String, Int>() { init { put("PARAM_RECORDER_INFO", 10); put("PARAM_RECORDER_PAGETYPE", 3); put("PARAM_DEVICE_INDEX", 3) } }, -1, Int.MIN_VALUE)
        atlas["/app/activity/watch_other_msg_setting"] = RouteMeta.build(RouteType.ACTIVITY, OtherMsgSettingActivity::class.java, "/app/activity/watch_other_msg_setting", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/watch_message_setting"] = RouteMeta.build(RouteType.ACTIVITY, MessageSettingActivity::class.java, "/app/activity/watch_message_setting", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/custom_capture"] = RouteMeta.build(RouteType.ACTIVITY, CustomCaptureActivity::class.java, "/app/activity/custom_capture", "app", null, -1, Int.MIN_VALUE)
        // PARAM_LOCUS_IMPORT_URI is STRING, so an import location reaches the page as text and the
        // page must turn it into a Uri itself.
        atlas["/app/activity/custom_locus"] = RouteMeta.build(RouteType.ACTIVITY, CustomLocusActivity::class.java, "/app/activity/custom_locus", "app", object : HashMap<String, Int>() { init { put("PARAM_DEVICE_INDEX", 3); put("PARAM_LOCUS_IMPORT_URI", 8) } }, -1, Int.MIN_VALUE)
        // From here to the end, the routes carry no parameter maps. Their pages get no typed Uri
        // query conversion from this table.
        atlas["/app/activity/app_list"] = RouteMeta.build(RouteType.ACTIVITY, AppListActivity::class.java, "/app/activity/app_list", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/card/access_card"] = RouteMeta.build(RouteType.ACTIVITY, AccessCardActivity::class.java, "/app/activity/card/access_card", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/cloud_locus"] = RouteMeta.build(RouteType.ACTIVITY, LocusActivity::class.java, "/app/activity/cloud_locus", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/contacts_frequent"] = RouteMeta.build(RouteType.ACTIVITY, ContactsFrequentActivity::class.java, "/app/activity/contacts_frequent", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/custom_watch_skin_semicircle"] = RouteMeta.build(RouteType.ACTIVITY, CustomSemicircleActivity::class.java, "/app/activity/custom_watch_skin_semicircle", "app", null, -1, Int.MIN_VALUE)
        // Start page of device testing, the sibling of the result route registered earlier in the
        // same "devicetesting/" folder.
        atlas["/app/activity/devicetesting/device_testing"] = RouteMeta.build(RouteType.ACTIVITY, TestingStartActivity::class.java, "/app/activity/devicetesting/device_testing", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/forget_pwd"] = RouteMeta.build(RouteType.ACTIVITY, ForgetPwdActivity::class.java, "/app/activity/forget_pwd", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/locus_sport_select"] = RouteMeta.build(RouteType.ACTIVITY, LocusSportSelectActivity::class.java, "/app/activity/locus_sport_select", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/menu_manager"] = RouteMeta.build(RouteType.ACTIVITY, MenuManagerActivity::class.java, "/app/activity/menu_manager", "app", null, -1, Int.MIN_VALUE)
        // The path "my_locus" opens MyCloudLocusActivity, while "cloud_locus" above opens
        // LocusActivity. The path names do not follow the class names, so check this table before
        // relying on either.
        atlas["/app/activity/my_locus"] = RouteMeta.build(RouteType.ACTIVITY, MyCloudLocusActivity::class.java, "/app/activity/my_locus", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/recorder"] = RouteMeta.build(RouteType.ACTIVITY, RecorderActivity::class.java, "/app/activity/recorder", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/sleep_setting"] = RouteMeta.build(RouteType.ACTIVITY, SleepSettingActivity::class.java, "/app/activity/sleep_setting", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/sport_history_plan"] = RouteMeta.build(RouteType.ACTIVITY, HistoryPlanActivity::class.java, "/app/activity/sport_history_plan", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/sport_plan"] = RouteMeta.build(RouteType.ACTIVITY, SportPlanActivity::class.java, "/app/activity/sport_plan", "app", null, -1, Int.MIN_VALUE)
        // The "_700" variant is a separate class from the plain sport_setting route below. Callers
        // pick the screen by path, not by any rule in this table.
        atlas["/app/activity/sport_setting_700"] = RouteMeta.build(RouteType.ACTIVITY, SportSetting700Activity::class.java, "/app/activity/sport_setting_700", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/sport_training_detail_new"] = RouteMeta.build(RouteType.ACTIVITY, SportTrainingDetailNewActivity::class.java, "/app/activity/sport_training_detail_new", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/sport_training_new"] = RouteMeta.build(RouteType.ACTIVITY, MyTrainingNewActivity::class.java, "/app/activity/sport_training_new", "app", null, -1, Int.MIN_VALUE)
        // The path says "gnss_upgrade" and the class is GnssActivity; this line alone ties them
        // together.
        atlas["/app/activity/watch_gnss_upgrade"] = RouteMeta.build(RouteType.ACTIVITY, GnssActivity::class.java, "/app/activity/watch_gnss_upgrade", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/sport_setting"] = RouteMeta.build(RouteType.ACTIVITY, SportSettingActivity::class.java, "/app/activity/sport_setting", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/card/access_card_simulation"] = RouteMeta.build(RouteType.ACTIVITY, AccessCardSimulationActivity::class.java, "/app/activity/card/access_card_simulation", "app", null, -1, Int.MIN_VALUE)
        atlas["/app/activity/weather"] = RouteMeta.build(RouteType.ACTIVITY, WeatherActivity::class.java, "/app/activity/weather", "app", null, -1, Int.MIN_VALUE)
        // Second path for FirmwareUpgradeActivity, registered under "upgrade/" next to the app
        // upgrade route. A change to one firmware path does not affect the other.
        atlas["/app/activity/upgrade/dfu_upgrade"] = RouteMeta.build(RouteType.ACTIVITY, FirmwareUpgradeActivity::class.java, "/app/activity/upgrade/dfu_upgrade", "app", null, -1, Int.MIN_VALUE)
        // Last entry. New routes can go anywhere in loadInto, since the order of assignments only
        // matters when the same path is assigned twice.
        atlas["/app/activity/locus_select"] = RouteMeta.build(RouteType.ACTIVITY, LocusSelectActivity::class.java, "/app/activity/locus_select", "app", null, -1, Int.MIN_VALUE)
    }
}
