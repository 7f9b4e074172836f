/*
 * An IntentService that, when the ad feature flag is on, refreshes a local table of ad records
 * from the server and, when it is off, wipes that table and the ad cache directory. On a flagged
 * intent it schedules one cacheAD task on a new single-thread executor. That task requests the
 * active ad list, deletes every ADCacheTable row on success, and submits each entry to the shared
 * image pool. There cacheADData builds the file URL, plus a hashed file name for area 1 entries,
 * and insertDB saves one row per entry.
 */
package com.galravio.module_base.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;
import com.galravio.module_base.Api.FilePath;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.AdvertDataBean;
import com.galravio.module_base.Bean.litePalTable.ADCacheTable;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.litepal.LitePal;

/**
 *  广告数据缓存
 *
 */
public class ADCacheService extends IntentService {
    /**
     * Used only to build the worker thread name passed to the IntentService constructor, which
     * becomes "100".
     */
    private static int JOB_ID = 100;
    /**
     * Set true on the first flagged intent. Nothing in this class sets it back to false, so later
     * intents handled by the same instance schedule no further work.
     */
    private boolean isWork = false;
    public ADCacheService() {
        super(""+JOB_ID);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d("TestService","测试小米服务 --> 开启");
        // The flag decides between refreshing the cache and clearing it entirely.
        if(AppResource.AppOther.Function_AD){
            if(!isWork){
                isWork = true;
                Log.d("ReportAtLeisureService",Thread.currentThread().getId()+"");
                Log.d("ReportAtLeisureService","开始工作了");
                // onHandleIntent returns right after scheduling, so the network request runs on
                // this executor's thread, not on the IntentService worker thread.
                ScheduledExecutorService pool = Executors.newSingleThreadScheduledExecutor();
                pool.schedule(new cacheAD(),0,TimeUnit.MILLISECONDS);
                // shutdown still lets the zero-delay task already scheduled run. It only stops new
                // submissions, so the executor's thread ends once cacheAD finishes.
                pool.shutdown();
            }
        }else{
            //关闭删除所有缓存
            String[] deleteConditions = new String[1];
            // LitePal assigns ids starting at 1, so "id > 0" matches every saved row and empties
            // the table.
            deleteConditions[0] = "id > 0";
            LitePal.deleteAll(ADCacheTable.class,deleteConditions);
            // Removes the files inside the ad cache directory but keeps the directory itself.
            FileUtils.deleteAllInDir(FilePath.ADCache);
        }
    }
    class cacheAD implements Runnable{

        @Override
        public void run() {
            HashMap<String, String> stringMap = new HashMap<>();
            // Asks the server only for ads with webAdvertStatus 1.
            stringMap.put("webAdvertStatus","1");
            BaseServiceImp.getInstance().doGet(UrlConstant.ADVERT_LIST, stringMap, new OnLoadListener<AdvertDataBean>() {
                @Override
                public void success(AdvertDataBean res) {
                    //删除之前的所有广告数据
                    String[] deleteConditions = new String[1];
                    deleteConditions[0] = "id > 0";
                    // Old rows are cleared only once a response arrives, so a failed request
                    // leaves the previous cache in place.
                    LitePal.deleteAll(ADCacheTable.class,deleteConditions);

                    final List<AdvertDataBean.DataBean.ListBean> data = res.getData().getList();
                    Log.d("cacheAD","广告数据缓存 广告列表长度 -> " +data.size());
                    for (int i = 0; i < data.size(); i++) {
                        // The loop index is copied into a final local so the anonymous Runnable
                        // can capture it.
                        final int workIndex = i;
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                cacheADData(data.get(workIndex));
                            }
                        };
                        // Each entry is saved on a pool thread, so rows may be inserted in any
                        // order relative to the list.
                        BaseApp.imgDownLoadThreadPool.execute(runnable);
                    }
                }

                // Failures are ignored, and the table keeps whatever it held before.
                @Override
                public void fail(OkHttpException failuer) {
                }
            },AdvertDataBean.class);
        }
    }
    //缓存广告数据
    private void cacheADData(AdvertDataBean.DataBean.ListBean bean) {
        // Entries whose area is not 1 get the remote URL and an empty cache name, and no directory
        // or file name is prepared for them.
        if(bean.getWebAdvertArea()!=1){
            //普通广告不需要下载到本地
            insertDB(bean,UrlConstant.FILE_BASE_URL +bean.getFileObjId()+ UrlConstant.TYPE_TRANSCODE,"");
            return;
        }

        //广告信息保存DB
        Log.d("ADCacheService","广告数据缓存 开始执行下载任务 任务ID --> " +bean.getWebAdvertId());
        String downloadUrl = UrlConstant.FILE_BASE_URL + bean.getFileObjId() + UrlConstant.TYPE_TRANSCODE;
        String fileName = "splash_"+bean.getFileObjId();
        // fileType 2 maps to "gif"; any other value maps to "jpg".
        String fileType = bean.getFileType() == 2?"gif":"jpg";
        File destFileDir = new File(FilePath.ADCache);

        if (!destFileDir.exists()) {
            destFileDir.mkdirs();
        }
        // The name is the 32-character uppercase hex MD5 of "splash_" plus the object id, plus the
        // extension. For example, an object id X with fileType 2 gives MD5("splash_X") + ".gif".
        String fileFinalName = EncryptUtils.encryptMD5ToString(fileName)+"."+fileType;

        //数据存入数据库
        insertDB(bean,downloadUrl,fileFinalName);
    }

    /**
     * 更改文件名称
     * @param file          文件
     * @param newName       新名称
     */
    private boolean rename(final File file, final String newName, final String id) {
        // Checks run in order: null file, missing file, then blank name. Each failure logs the id
        // and returns false before any disk change.
        if (file == null){
            Log.e("ADCacheService","广告数据缓存 任务重命名失败 任务ID --> " +id+"\nfile == null");
            return false;
        }
        if (!file.exists()){
            Log.e("ADCacheService","广告数据缓存 任务重命名失败 任务ID --> " +id+"\n!file.exists()");
            return false;
        }
        if (isSpace(newName)){
            Log.e("ADCacheService","广告数据缓存 任务重命名失败 任务ID --> " +id+"\nisSpace");
            return false;
        }
        // Renaming to the current name is treated as success and touches nothing.
        if (newName.equals(file.getName())){
            return true;
        }
        File newFile = new File(file.getParent() + File.separator + newName);
        boolean isNameFree = !newFile.exists();
        if (!isNameFree){
            Log.e("ADCacheService","广告数据缓存 任务重命名失败 任务ID --> " +id+"\n newFile.exists()");
        }
        // renameTo is attempted even when the target already exists. The method returns true only
        // if the target was absent and the rename succeeded.
        boolean isRenamed = file.renameTo(newFile);
        if (!isRenamed){
            Log.e("ADCacheService","广告数据缓存 任务重命名失败 任务ID --> " +id+"\n !file.renameTo(newFile)");
        }
        return isNameFree && isRenamed;
    }
    private boolean isSpace(final String s) {
        // A null, empty or all-whitespace string counts as blank. For "", the loop never runs, so
        // the result is true.
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 存入数据库
     */
    private void insertDB( AdvertDataBean.DataBean.ListBean bean,String fileFinalUrl,String fileFinalName) {
        //url 拼接保存
        ADCacheTable aDCacheTable=new ADCacheTable();
        // The numeric id is stored as its decimal string.
        aDCacheTable.setWebAdvertId(bean.getWebAdvertId()+"");
        aDCacheTable.setWebAdvertArea(bean.getWebAdvertArea());
        // The bean's fileType goes into WebAdvertType, while its webAdvertType goes into
        // WebAdType.
        aDCacheTable.setWebAdvertType(bean.getFileType());
        aDCacheTable.setWebAdType(bean.getWebAdvertType());
        aDCacheTable.setWebAdvertPath(fileFinalUrl);
        aDCacheTable.setWebAdvertLogoId(bean.getLogoObjId());
        aDCacheTable.setWebAdvertLinkurl(bean.getWebAdvertLinkurl());
        aDCacheTable.setWebAdvertDuration(bean.getWebAdvertDuration());

        aDCacheTable.setAdCachename(fileFinalName);
        // Records which server base URL was in use when the row was written.
        aDCacheTable.setBaseUrl(BaseApp.baseUrl);
        aDCacheTable.setWebAdvertFlag(bean.getWebAdvertFlag());
        // A null edit time is stored as an empty string.
        if(bean.getEditTime() == null){

            aDCacheTable.setWebAdvertModifytime("");
        }else{
            aDCacheTable.setWebAdvertModifytime(bean.getEditTime());
        }
        // The save result is only logged, and a failed save is not retried.
        boolean isSaveSuccess = aDCacheTable.save();
        if(isSaveSuccess){
            Log.d("ADCacheService","广告数据缓存 任务保存完毕 任务ID --> " +bean.getWebAdvertId());
        }else{
            Log.e("ADCacheService","广告数据缓存 任务保存失败 任务ID --> " +bean.getWebAdvertId());
        }
    }
}
