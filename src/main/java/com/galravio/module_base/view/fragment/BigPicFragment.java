/*
 * Shows one picture full-screen in a zoomable view, taken from the "picUrl" argument that
 * newsInstance sets. Addresses starting with "http" load through Glide and offer a long-press menu
 * that downloads the file into FilePath.SaveImgPath. Any other address loads through GlideUtils
 * with a placeholder and has no save menu. A tap on the picture finishes the host activity. Saving
 * first checks for the storage-write permission; when it is missing, the request is raised from
 * this fragment so that onRequestPermissionsResult can run the save again.
 */
package com.galravio.module_base.view.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.galravio.module_base.Api.FilePath;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.net.OkhttpUtils;
import com.galravio.module_base.net.OnDownloadListener;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.view.MyWidgetView.img.PhotoView;
import com.galravio.module_base.view.MyWidgetView.img.SingleMediaScanner;

import java.io.File;

import pub.devrel.easypermissions.EasyPermissions;

public class BigPicFragment extends Fragment {

    /**
     * The address is kept in the arguments rather than in a field, so a fragment the system
     * re-creates still has it; initView, the save menu and the permission result all read it back
     * from there.
     */
    public static BigPicFragment newsInstance(String picUrl) {
        BigPicFragment fragment = new BigPicFragment();
        Bundle args = new Bundle();
        args.putString("picUrl", picUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bigpic, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        PhotoView fragment_bigPic_pic = view.findViewById(R.id.fragment_bigPic_pic);
        // Turns zoom gestures on and caps them at three times the fitted size.
        fragment_bigPic_pic.enable();
        fragment_bigPic_pic.setMaxScale(3);
        fragment_bigPic_pic.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // 网络图片可长按保存，本地图片直接显示
        if (getArguments().getString("picUrl").startsWith("http")
                || getArguments().getString("picUrl").startsWith("https")) {

            // An address starting with "https" already passes the "http" test, so this branch
            // covers both.
            Glide.with(this)
                    .load(getArguments().getString("picUrl"))
                    .into(fragment_bigPic_pic);

            fragment_bigPic_pic.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The cast requires the host to be a BaseAppCompatActivity. The menu has a
                    // single entry, so any pick saves the picture.
                    BottomMenu.show((BaseAppCompatActivity) getActivity(),
                            new String[]{"保存图片到本地"},
                            new OnMenuItemClickListener() {
                                @Override
                                public void onClick(String text, int index) {
                                    savePic(getArguments().getString("picUrl"));
                                }
                            });
                    // Returning false marks the long press as not consumed, so the view's normal
                    // touch handling continues as if it had not been handled.
                    return false;
                }
            });

        } else {
            // Every other address goes through GlideUtils, with perch_pic_big as the placeholder
            // image.
            GlideUtils.getInstance()
                    .setImg(getActivity(), fragment_bigPic_pic,
                            getArguments().getString("picUrl"),
                            AppResource.AppMipmap.perch_pic_big);
        }

        fragment_bigPic_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picture fills its host, so a single tap closes the whole activity, not just
                // this fragment.
                getActivity().finish();
            }
        });
    }

    /**
     * Whatever follows the last dot of the URL's last path segment becomes the extension. For ".../a.png" it is
     * "png", and the file is named "Fact_" plus the epoch seconds plus ".png". Two saves within
     * the same second get the same name.
     */
    private void savePic(String urlStr) {
        try {
            // getLastPathSegment leaves out the query and fragment, so ".../a.png?w=1" still gives
            // "png". A segment without a dot gives an empty extension and a file name with no
            // suffix.
            String lastSegment = Uri.parse(urlStr).getLastPathSegment();
            int dot = lastSegment == null ? -1 : lastSegment.lastIndexOf('.');
            String ext = dot < 0 ? "" : lastSegment.substring(dot + 1);
            Log.d("BigPicActivity", "大图浏览 要保存的图片地址 --> " + urlStr);
            Log.d("BigPicActivity", "大图浏览 要保存的图片类型 --> " + ext);
            // Without the permission it is asked for, and onRequestPermissionsResult saves once it
            // is granted.
            if (!EasyPermissions.hasPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                getPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                return;
            }
            // The result arrives through the listener below, which shows a toast on both success
            // and failure.
            OkhttpUtils.getInstener()
                    .download(urlStr,
                            FilePath.SaveImgPath,
                            "Fact_" + ((System.currentTimeMillis() / 1000) + "") + (ext.isEmpty() ? "" : "." + ext),
                            new OnDownloadListener() {
                                @Override
                                public void onDownloadSuccess(File file) {
                                    Log.d("BigPicActivity", "大图浏览 保存图片 成功");
                                    Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
                                    // 通知相册更新
                                    new SingleMediaScanner(getActivity(), file);
                                }

                                @Override
                                public void onDownloading(int progress) {
                                    Log.d("BigPicActivity", "大图浏览 保存图片 进度 --> " + progress);
                                }

                                @Override
                                public void onDownloadFailed(Exception e) {
                                    Log.d("BigPicActivity", "大图浏览 保存图片 异常 --> " + e);
                                    Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
                                }
                            });
        } catch (Exception exception) {
            Log.d("BigPicActivity", "大图浏览 保存图片 异常 --> " + exception);
        }
    }

    /**
     * Asked through this fragment, so the result comes back to onRequestPermissionsResult here.
     */
    private void getPermissions(String... permissions) {
        // onRequestPermissionsResult checks for request code 123. The text is the rationale
        // EasyPermissions can show before asking.
        EasyPermissions.requestPermissions(this, "为了正常使用该功能，需要您授予以下权限", 123, permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The save runs again only for code 123 with a first result of PERMISSION_GRANTED. A
        // denial or an empty result does nothing, and the user has to long-press again.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 123 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            savePic(getArguments().getString("picUrl"));
        }
    }
}
