/*
 * Downloads the document named by webUrl into files/download and hands it to another app. initView
 * derives the file name from the URL's last path segment, shows it, and starts
 * OkhttpUtils.download. The listener updates the progress bar and the state text. On success,
 * openFile builds a content Uri through the app's FileProvider and fires ACTION_VIEW. A URL
 * without a name stops early with the failure text and starts no download.
 */
package com.galravio.module_base.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galravio.module_base.R;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.net.OkhttpUtils;
import com.galravio.module_base.net.OnDownloadListener;

import java.io.File;

/**
 * 文档链接（PageUtils.toARouterActivity 里以 .pdf/.doc(x)/.xls(x)/.ppt(x)/.apk 结尾的 webUrl）：
 * 显示文件名，用 OkhttpUtils.download 下载到应用的 files 目录（显示进度），
 * 下载完成后通过应用的 FileProvider 交给手机上能打开这种文件的应用（ACTION_VIEW）；下载失败时提示。
 */
@Route(path = "/module_base/RemotePDFActivity")
public class RemotePDFActivity extends BaseAppCompatActivity {

    /**
     * Kept as fields because the download callbacks update them after initView has returned.
     */
    private ProgressBar progressBar;
    private TextView stateText;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_remote_pdf;
    }

    @Override
    protected void initView() {
        findViewById(R.id.remote_pdf_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        progressBar = findViewById(R.id.remote_pdf_progress);
        stateText = findViewById(R.id.remote_pdf_state);
        String webUrl = getIntent().getStringExtra("webUrl");
        String fileName = TextUtils.isEmpty(webUrl) ? null : Uri.parse(webUrl).getLastPathSegment();
        if (TextUtils.isEmpty(fileName)) {
            stateText.setText("下载失败");
            return;
        }
        ((TextView) findViewById(R.id.remote_pdf_name)).setText(fileName);
        OkhttpUtils.getInstener().download(webUrl, new File(getFilesDir(), "download").getPath(), fileName, new OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                stateText.setText("下载完成");
                openFile(file);
            }

            @Override
            public void onDownloading(int progress) {
                // The same progress value drives the bar and the percentage text, for example 42
                // shows "下载中 42%".
                progressBar.setProgress(progress);
                stateText.setText("下载中 " + progress + "%");
            }

            @Override
            public void onDownloadFailed(Exception e) {
                stateText.setText("下载失败");
            }
        });
    }

    /** 交给能打开这种文件的应用 */
    private void openFile(File file) {
        String name = file.getName();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority must match a provider declared as package name + ".fileprovider" whose
        // paths cover files/download, or getUriForFile throws IllegalArgumentException.
        intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file),
                type == null ? "*/*" : type);
        // Without the read grant the receiving app could not open the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            stateText.setText("下载完成，没有可以打开此文件的应用");
        }
    }
}
