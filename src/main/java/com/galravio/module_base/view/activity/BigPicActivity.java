/*
 * Full-screen image viewer reached through the /module_base/BigPicActivity route. initDatas splits
 * the injected comma-separated imageUrls and picks a view by entry count: one zoomable PhotoView
 * for a single entry, or a ViewPager of BigPicFragment pages with a counter for several. The
 * current index is tracked in position. The save button downloads the current image into
 * FilePath.SaveImgPath and asks for storage permissions first. The permission-result path (request
 * code 123) repeats the same choice using globPics, which is why the split array is kept in a
 * field.
 */
package com.galravio.module_base.view.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.galravio.module_base.Api.FilePath;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Helper.PermissionHandler;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.FragmentViewPageAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.net.OkhttpUtils;
import com.galravio.module_base.net.OnDownloadListener;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.view.MyWidgetView.img.PhotoView;
import com.galravio.module_base.view.MyWidgetView.img.SingleMediaScanner;
import com.galravio.module_base.view.fragment.BigPicFragment;

import java.io.File;
import java.util.ArrayList;

@Route(path = "/module_base/BigPicActivity")
public class BigPicActivity extends BaseAppCompatActivity {

    private PhotoView bigPic_pic;
    private ViewPager bigPic_picsViewpager;
    private TextView bigPic_pic_position;
    private ImageView bigPic_Save_pic;
    private TipDialog saveDialog;

    /**
     * initDatas calls split on this directly, so it must be non-null by then.
     */
    @Autowired
    public String imageUrls;
    /**
     * Index of the image to open and, after paging, of the one on screen; both save paths read it.
     */
    @Autowired
    public int position;
    /**
     * Only the exact value "newsDetail" keeps the URLs as given. Anything else, including null,
     * gets the file base URL and transcode suffix added.
     */
    @Autowired
    public String from;

    private String SAVE_PATH = "";
    /**
     * Same array object as the local pics, so it holds the rewritten URLs that
     * onRequestPermissionsResult uses.
     */
    private String[] globPics;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_pic;
    }

    @Override
    protected void initView() {
        bigPic_pic_position = findViewById(R.id.bigPic_pic_position);
        bigPic_pic = findViewById(R.id.bigPic_pic);
        bigPic_picsViewpager = findViewById(R.id.bigPic_picsViewpager);
        bigPic_Save_pic = findViewById(R.id.bigPic_Save_pic);

    }

    @Override
    public void initDatas(JumpParameter parameter) {
        super.initDatas(parameter);
        // "a.jpg" gives one element and "a.jpg,b.jpg" gives two. An empty string also gives one
        // (empty) element, so it takes the single-image path.
        String[] pics = imageUrls.split(",");
        globPics = pics;
        if(TextUtils.isEmpty(from)||!from.equals("newsDetail")){
            if(pics!=null&&pics.length>0){
                for (int i = 0; i < pics.length; i++) {
                    // Rewrites entries in place as FILE_BASE_URL + entry + TYPE_TRANSCODE, which
                    // also changes globPics because it is the same array.
                    pics[i] = UrlConstant.FILE_BASE_URL+pics[i]+UrlConstant.TYPE_TRANSCODE;
                }
            }
        }
        if (pics.length > 1) {

            Log.d("BigPicActivity","要加载的图片地址 --> "+imageUrls);
            // Sets visibility for the opening page only; onPageSelected repeats the test for each
            // newly selected page.
            if(pics[0].startsWith("http")||pics[0].startsWith("https")){
                bigPic_Save_pic.setVisibility(View.VISIBLE);
            }else {
                bigPic_Save_pic.setVisibility(View.GONE);
            }

            bigPic_pic.setVisibility(View.GONE);
            bigPic_picsViewpager.setVisibility(View.VISIBLE);
            // The counter is one-based: position 1 of 3 images shows "2/3".
            bigPic_pic_position.setText(position + 1 + "/" + pics.length);
            ArrayList<Fragment> list = new ArrayList<>();
            for (int i = 0; i < pics.length; i++) {
                list.add(BigPicFragment.newsInstance(pics[i]));
            }

            FragmentViewPageAdapter adapter = new FragmentViewPageAdapter(getSupportFragmentManager());
            adapter.setData(list);
            bigPic_picsViewpager.setAdapter(adapter);
            // ViewPager's setCurrentItem clamps an out-of-range index to the first or last page.
            bigPic_picsViewpager.setCurrentItem(position);
            bigPic_picsViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int instance) {
                    // Writes the activity field, since no local shadows it here, so the save
                    // handler picks the page now on screen.
                    position = instance;
                    bigPic_pic_position.setText(position + 1 + "/" + pics.length);
                    if(pics[instance].startsWith("http")||pics[instance].startsWith("https")){
                        bigPic_Save_pic.setVisibility(View.VISIBLE);
                    }else {
                        bigPic_Save_pic.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        } else {
            // Single-image path: zoom is turned on with a 3x ceiling, and the image is fitted
            // inside the view.
            bigPic_pic.enable();
            bigPic_pic.setMaxScale(3.0f);
            bigPic_pic.setScaleType(ImageView.ScaleType.FIT_CENTER);
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .resetViewBeforeLoading(true)  // 设置图片在加载前是否重置、复位
                    .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                    .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT) // 设置图片以如何的编码方式显示
                    .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                    .build();
            Log.d("BigPicActivity","要加载的图片地址 --> "+pics[0]);
            // Uses contains rather than startsWith, so any entry with "http" anywhere goes
            // straight to Glide. Other entries go through GlideUtils with the big placeholder
            // image.
            if(pics[0].contains("http")||pics[0].contains("https")){
                Glide.with(this).load(pics[0]).into(bigPic_pic);
            }else {
                GlideUtils.getInstance().setImg(me,bigPic_pic,pics[0],AppResource.AppMipmap.perch_pic_big);
            }
            // In single-image mode a tap closes the viewer; the pager path sets no such handler
            // here.
            bigPic_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
            // Registered in both modes, and it saves only entries containing "http". Without both
            // storage permissions it requests them instead, and the save is retried in
            // onRequestPermissionsResult.
            bigPic_Save_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        if(pics.length>1){
                            if(pics[position].contains("http")||pics[position].contains("https")){
                                savePic(pics[position]);
                            }

                        }else {
                            if(pics[0].contains("http")||pics[0].contains("https")){
                                savePic(pics[0]);
                            }
                        }
                    } else {
                        getPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                }
            });
    }


    private void savePic(String bigPicUrl) {
        // The dialog is kept in a field so each download callback and the catch block can dismiss
        // it.
        saveDialog = WaitDialog.show(this, "正在保存...");
        try {
            bigPicUrl.split("\\.");
            // The name comes from whole seconds since the epoch, so 1234567 ms gives
            // "Fact_1234.jpg".
            String newFilePath = "Fact_" + String.valueOf(System.currentTimeMillis() / 1000) + ".jpg";
            // Results arrive through the listener; the surrounding try only covers exceptions
            // thrown while starting the request.
            OkhttpUtils.getInstener().download(bigPicUrl, FilePath.SaveImgPath, newFilePath, new OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    Log.d("BigPicActivity", "大图浏览 保存图片 成功");
                    Toast.makeText(BigPicActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    saveDialog.doDismiss();
                    // After the toast and dismissal, the saved file is handed to
                    // SingleMediaScanner.
                    new SingleMediaScanner(BigPicActivity.this, file);
                }

                @Override
                public void onDownloading(int progress) {
                    Log.d("BigPicActivity", "大图浏览 保存图片 进度 --> " + progress);
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    // Failure only logs and dismisses the dialog; the user sees no message.
                    Log.d("BigPicActivity", "大图浏览 保存图片 异常 --> " + e);
                    saveDialog.doDismiss();
                }
            });

        } catch (Exception e) {
            Log.d("BigPicActivity", "大图浏览 保存图片 异常 --> " + e);
            saveDialog.doDismiss();

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 123 is the request code that getPermissions gives PermissionHandler; other codes are
        // left to the superclass call above.
        if (requestCode == 123) {
            // Only the first grant result is checked before retrying the save.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//通过
                if(globPics.length>1){
                    if(globPics[position].contains("http")||globPics[position].contains("https")){
                        savePic(globPics[position]);
                    }

                }else {
                    if(globPics[0].contains("http")||globPics[0].contains("https")){
                        savePic(globPics[0]);
                    }
                }
            }
        }
    }

    //检测权限
    public boolean checkPermission(String... permissions) {
        // Stops at the first permission not granted; with no arguments the result stays true.
        boolean allgranded = true;
        for (int i = 0; i < permissions.length; i++) {
            if (ActivityCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {//没有权限
                allgranded = false;
                break;
            }
        }
        return allgranded;
    }

    private void getPermissions(String... permission) {

        // This request code must match the check in onRequestPermissionsResult for the save to
        // resume.
        PermissionHandler p = new PermissionHandler(this, permission, 123);
        p.requestPermissionsWithExplanation();
    }
}
