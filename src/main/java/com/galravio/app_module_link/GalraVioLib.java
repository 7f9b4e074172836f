/*
 * Provides static startup helpers that fill shared app state. initAppShare fetches share URL
 * prefixes into static Api fields and caches them in preferences, falling back to the cache when
 * the request or parsing fails. initIntegralTask replaces the LitePal IntegralTask rows with the
 * server's task list. initAppModule writes the module flags that CheckModulePermissions reads, and
 * initLoginType stores the login style. Both network calls are asynchronous, so Api fields and
 * task rows keep their previous contents until the callback runs.
 */
package com.galravio.app_module_link;

import android.content.SharedPreferences;
import android.util.Log;

import com.galravio.module_base.Api.Api;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.litePalTable.IntegralTask;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.net.OkhttpUtils;
import com.galravio.module_base.net.OnNetListener;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ARouterUtils;
import com.galravio.module_base.utils.GsonUtils;
import com.galravio.module_integral.bean.TaskBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

public class GalraVioLib {
    /**
     * 初始化App 分享前缀
     */
    public static void initAppShare() {

        // The request body is null. The Api fields change only inside the callbacks below, so code
        // that reads them before the response arrives sees their earlier values.
        OkhttpUtils.getInstener().doPostJson10(Api.Get_SharePrefix, null, new OnNetListener() {
            @Override
            public void OnSuccess(String data) {
                Log.d("GalraVioLib", "初始化App分享前缀 成功 --> " + data);
                try {
                    Map<String, Object> map = GsonUtils.getInstance().fromJson(data);
                    // Gson stores untyped JSON numbers as Double, hence the cast. Any non-zero
                    // status is treated like a failure and the fields are reloaded from the cache.
                    // A missing status makes the unboxing throw, which lands in the catch with the
                    // same result.
                    if (((double) map.get("status")) != 0) {
                        // A key that was never saved yields "", so on a first run with no
                        // successful response every share prefix is empty.
                        Api.shareNews = BaseApp.AppSp.getString("shareNewsUrl", "");
                        Api.shareVideo = BaseApp.AppSp.getString("shareVideoUrl", "");
                        Api.invitation = BaseApp.AppSp.getString("invitationUrl", "");
                        Api.shareLive = BaseApp.AppSp.getString("shareLiveUrl", "");
                        Api.factShare = BaseApp.AppSp.getString("factShare", "");
                        Api.shareLiveEvent_New = BaseApp.AppSp.getString("shareLiveEvent_New_Url", "");
                        Api.sharePic = BaseApp.AppSp.getString("picShare", "");
                        Api.shareAudio = BaseApp.AppSp.getString("shareAudio", "");
                        Api.IntegrationShopPath = BaseApp.AppSp.getString("IntegrationShopPath", "");
                        Api.LiveEventPath = BaseApp.AppSp.getString("LiveEventPath", "");
                    }else{
                        SharedPreferences.Editor edit = BaseApp.spUtils.getAppSP().edit();
                        // data is read as a list of objects with string "urlType" and "url". The
                        // mapping is 1 news, 2 video, 3 invitation, 4 live, 5 fact, 6 new live
                        // event, 7 picture, 10 audio, 12 integration shop and 13 live event path.
                        // Unmatched types are ignored, a repeated type keeps its last url, and
                        // types absent from the list keep their current field and cached values.
                        // For example, [{"urlType":"4","url":U}] sets only Api.shareLive to U and
                        // stores U under "shareLiveUrl".
                        List<Map<String, String>> shareUrl = (List<Map<String, String>>) map.get("data");
                        int i = 0;
                        for (i = 0; i < shareUrl.size(); i++) {
                            if (shareUrl.get(i).get("urlType").equals("1")) {
                                Api.shareNews = shareUrl.get(i).get("url");
                                edit.putString("shareNewsUrl", shareUrl.get(i).get("url"));
                            }
                            if (shareUrl.get(i).get("urlType").equals("2")) {
                                Api.shareVideo = shareUrl.get(i).get("url");
                                edit.putString("shareVideoUrl", shareUrl.get(i).get("url"));
                            }
                            if (shareUrl.get(i).get("urlType").equals("3")) {
                                Api.invitation = shareUrl.get(i).get("url");
                                edit.putString("invitationUrl", shareUrl.get(i).get("url"));
                            }
                            if (shareUrl.get(i).get("urlType").equals("4")) {
                                Api.shareLive = shareUrl.get(i).get("url");
                                edit.putString("shareLiveUrl", shareUrl.get(i).get("url"));
                            }
                            if (shareUrl.get(i).get("urlType").equals("5")) {
                                Api.factShare = shareUrl.get(i).get("url");
                                edit.putString("factShare", shareUrl.get(i).get("url"));
                            }
                            if (shareUrl.get(i).get("urlType").equals("6")) {
                                Api.shareLiveEvent_New = shareUrl.get(i).get("url");
                                edit.putString("shareLiveEvent_New_Url", shareUrl.get(i).get("url"));
                            }
                            if (shareUrl.get(i).get("urlType").equals("7")) {
                                Api.sharePic = shareUrl.get(i).get("url");
                                edit.putString("picShare", shareUrl.get(i).get("url"));
                            }
                            if (shareUrl.get(i).get("urlType").equals("10")) {
                                Api.shareAudio = shareUrl.get(i).get("url");
                                edit.putString("shareAudio", shareUrl.get(i).get("url"));
                            }
                            if (shareUrl.get(i).get("urlType").equals("12")) {
                                Api.IntegrationShopPath = shareUrl.get(i).get("url");
                                edit.putString("IntegrationShopPath", shareUrl.get(i).get("url"));
                            }
                            if (shareUrl.get(i).get("urlType").equals("13")) {
                                Api.LiveEventPath = shareUrl.get(i).get("url");
                                edit.putString("LiveEventPath", shareUrl.get(i).get("url"));
                            }
                        }
                        // Nothing is persisted until the whole list has been walked. If an entry
                        // throws midway, commit never runs and the catch reloads every field from
                        // the cache, which undoes the assignments already made in memory.
                        edit.commit();
                    }
                } catch (Exception e) {
                    // Any parse or cast failure, for example data not being a list, restores all
                    // ten fields from the preference cache.
                    Log.d("GalraVioLib", "解析分享地址前缀异常 --> " + e, e);
                    Api.shareNews = BaseApp.AppSp.getString("shareNewsUrl", "");
                    Api.shareVideo = BaseApp.AppSp.getString("shareVideoUrl", "");
                    Api.invitation = BaseApp.AppSp.getString("invitationUrl", "");
                    Api.shareLive = BaseApp.AppSp.getString("shareLiveUrl", "");
                    Api.factShare = BaseApp.AppSp.getString("factShare", "");
                    Api.shareLiveEvent_New = BaseApp.AppSp.getString("shareLiveEvent_New_Url", "");
                    Api.sharePic = BaseApp.AppSp.getString("picShare", "");
                    Api.shareAudio = BaseApp.AppSp.getString("shareAudio", "");
                    Api.IntegrationShopPath = BaseApp.AppSp.getString("IntegrationShopPath", "");
                    Api.LiveEventPath = BaseApp.AppSp.getString("LiveEventPath", "");
                }
            }

            @Override
            public void OnFailed(Exception errorMsg) {
                // A network failure uses the same cache fallback as a bad response.
                Api.shareNews = BaseApp.AppSp.getString("shareNewsUrl", "");
                Api.shareVideo = BaseApp.AppSp.getString("shareVideoUrl", "");
                Api.invitation = BaseApp.AppSp.getString("invitationUrl", "");
                Api.shareLive = BaseApp.AppSp.getString("shareLiveUrl", "");
                Api.factShare = BaseApp.AppSp.getString("factShare", "");
                Api.shareLiveEvent_New = BaseApp.AppSp.getString("shareLiveEvent_New_Url", "");
                Api.sharePic = BaseApp.AppSp.getString("picShare", "");
                Api.shareAudio = BaseApp.AppSp.getString("shareAudio", "");
                Api.IntegrationShopPath = BaseApp.AppSp.getString("IntegrationShopPath", "");
                Api.LiveEventPath = BaseApp.AppSp.getString("LiveEventPath", "");
            }
        });
    }

    /**
     * 初始化积分任务
     */
    public static void initIntegralTask() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("pageNum", "1");
        hashMap.put("pageSize", "0");
        BaseServiceImp.getInstance().doGet(UrlConstant.IntegralTaskList, hashMap, new OnLoadListener<TaskBean>() {
            @Override
            public void success(TaskBean taskBean) {
                if (taskBean != null) {
                    TaskBean.TaskDataBean taskDataBean = taskBean.getData();
                    // The delete runs only when a response object arrived. Stored tasks are then
                    // replaced wholesale, and if data is null the table is left empty. A failed
                    // request reaches fail instead and leaves the old rows in place.
                    LitePal.deleteAll(IntegralTask.class, "id > 0");
                    if (taskDataBean != null) {
                        List<TaskBean.TaskDataBean.DataBean> dataBeans = taskDataBean.getList();
                        for (int i = 0; i < dataBeans.size(); i++) {
                            TaskBean.TaskDataBean.DataBean dataBean = dataBeans.get(i);
                            IntegralTask integralTask = new IntegralTask();
                            integralTask.setTask_name(dataBean.getTaskName());
                            integralTask.setCreate_time(dataBean.getCreateTime());
                            // The numeric task status is stored as a string through concatenation
                            // with "".
                            integralTask.setTask_state(dataBean.getTaskStatus() + "");
                            // Both task_id and module_id are filled from getComDicValue.
                            integralTask.setTask_id(dataBean.getComDicValue());
                            integralTask.setTask_points(dataBean.getTaskPoints());
                            integralTask.setTask_remark(dataBean.getRemark());
                            integralTask.setModule_id(dataBean.getComDicValue());
                            integralTask.setMy_over_today_count(dataBean.getTodayFinishCount());
                            integralTask.setTask_all_num(dataBean.getTaskAllNum());
                            integralTask.setTask_num(dataBean.getTaskNum());
                            integralTask.setTask_seconds(dataBean.getTaskSeconds());
                            integralTask.save();
                        }
                    }
                }
            }

            @Override
            public void fail(OkHttpException error) {

            }
        }, TaskBean.class);
    }

    /**
     * 初始化App 集成的模块
     */
    public static void initAppModule(int... module) {
        // Each argument is compared with the ARouterUtils module codes. A match turns on one of
        // seven optional flags, while unknown codes and duplicates change nothing. For example,
        // initAppModule(Module_Comment, Module_Integral) leaves Comment and Integral true and the
        // other five optional flags false. Live, Login, News, Shop, Video and Broadcast stay true
        // because of the defaults.
        SharedPreferences.Editor edit = BaseApp.AppSp.edit();
        // Resetting first ensures a module enabled by an earlier call but not listed now reads as
        // false.
        clearAppModule(edit);
        for (int i = 0; i < module.length; i++) {
            if (module[i] == ARouterUtils.getInstance().Module_Comment) {

                edit.putBoolean("Module_Comment_Permission", true);
            }
            if (module[i] == ARouterUtils.getInstance().Module_Douyin) {

                edit.putBoolean("Module_Douyin_Permission", true);
            }
            if (module[i] == ARouterUtils.getInstance().Module_Event) {

                edit.putBoolean("Module_Event_Permission", true);
            }
            if (module[i] == ARouterUtils.getInstance().Module_Fact) {

                edit.putBoolean("Module_Fact_Permission", true);
            }
            if (module[i] == ARouterUtils.getInstance().Module_Pae_Number) {

                edit.putBoolean("Module_Pae_Number_Permission", true);
            }
            if (module[i] == ARouterUtils.getInstance().Module_Net_Ask_Politics) {

                edit.putBoolean("Module_Net_Ask_Politics_Permission", true);
            }
            if (module[i] == ARouterUtils.getInstance().Module_Integral) {

                edit.putBoolean("Module_Integral", true);
            }
        }
        edit.commit();
    }

    /**
     * 集成模块处理
     */
    private static void clearAppModule(SharedPreferences.Editor edit) {
        // These six flags are always set true. The loop in initAppModule only ever writes true, so
        // it cannot switch them off.
        edit.putBoolean("Module_Live_Permission", true);
        edit.putBoolean("Module_Login_Permission", true);
        edit.putBoolean("Module_News_Permission", true);
        edit.putBoolean("Module_Shop_Permission", true);
        edit.putBoolean("Module_Video_Permission", true);
        edit.putBoolean("Module_Broadcast", true);

        edit.putBoolean("Module_Comment_Permission", false);
        edit.putBoolean("Module_Douyin_Permission", false);
        edit.putBoolean("Module_Event_Permission", false);
        edit.putBoolean("Module_Fact_Permission", false);
        edit.putBoolean("Module_Pae_Number_Permission", false);
        edit.putBoolean("Module_Net_Ask_Politics_Permission", false);

        edit.putBoolean("Module_Integral", false);

        // The editor comes from initAppModule, so this commit persists the defaults and the
        // caller's later commit adds the enabled optional modules on top.
        edit.commit();
    }

    /**
     * Only the two BaseApp login-type constants are stored. Any other value leaves the previously
     * saved "LoginType" unchanged.
     */
    public static void initLoginType(int type) {
        SharedPreferences.Editor edit = BaseApp.AppSp.edit();
        if (type == BaseApp.LoginType_Page) {
            edit.putInt("LoginType", BaseApp.LoginType_Page);
            edit.commit();
        }
        if (type == BaseApp.LoginType_Dialog) {
            edit.putInt("LoginType", BaseApp.LoginType_Dialog);
            edit.commit();
        }
    }
}
