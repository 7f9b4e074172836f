/*
 * Runs queued work through JobIntentService's background handling, and each job only writes a
 * debug log line that contains the intent.
 */
package com.galravio.module_base.service;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

/**
 * 空闲时上报的后台任务（BaseApp.initReportAtLeisureService，目前不启用）。没有要上报的内容，
 * 只记录被调起。
 */
public class ReportAtLeisureService extends JobIntentService {

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Log.d("ReportAtLeisureService", "onHandleWork " + intent);
    }
}
