/*
 * Loads images into Fresco SimpleDraweeView controls, either from a thumbnail and artwork URL pair
 * or from a single Uri. Each URL overload builds a new hierarchy for the view, with a transparent
 * overlay, a scale type, optional rounding and a placeholder. It then calls setController, which
 * decides which URL is requested and what a failed load falls back to. The
 * setFrescoImgWithNotCache overloads first evict both URLs from Fresco's caches, so those
 * addresses are fetched again rather than served from cache. The class keeps no state of its own;
 * everything lives on the passed view, and most synchronous failures are caught and turned into
 * the placeholder.
 */
package com.galravio.module_base.utils;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.ImageInfo;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;

/**
 * @Description: Fresco 图片加载工具类
 */
public class FrescoUtils {

    /**
     * SimpleDraweeView
     * 图片加载
     *
     * @param pic          控件实例
     * @param thumbnailUrl 加载图片 thumbnail 地址
     *                     （如果为null 则不加载优先加载原图地址）
     * @param artworkUrl   加载图片 artwork 地址
     * @param placeType    占位图资源id
     * @param scaleType    图片填充方式
     *                     （不输入默认为CENTER_CROP 有多个输入取第一个值）
     */
    public static void setFrescoImg(SimpleDraweeView pic, String thumbnailUrl, String artworkUrl, int placeType, ScalingUtils.ScaleType... scaleType) {
        // Rounds corners with the app's list picture radius unless scaleType[0] is FIT_CENTER;
        // with no scaleType it rounds and uses CENTER_CROP. A null artworkUrl throws at length()
        // and ends in the catch, showing the placeholder; an empty one clears the image to it.
        Log.d("FrescoUtils", "图片加载 thumbnailUrl --> " + thumbnailUrl);
        Log.d("FrescoUtils", "图片加载 artworkUrl --> " + artworkUrl);
        // Any exception thrown while the hierarchy or the request is being built is caught below,
        // so callers never see a failure from this method; failures of the later asynchronous load
        // are handled by the listeners in setController instead.
        try {
            // 判断 artworkUrl 地址拥有字符
            if (artworkUrl.length() > 0) {
                // 设置图层数据
                GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(pic.getContext().getResources());
                // 设置覆盖层
                builder.setOverlay(pic.getContext().getResources().getDrawable(R.drawable.transparent_back));
                // A new hierarchy is built on every call, so a scale type or rounding left on a
                // reused view by an earlier call does not carry over to this one.
                GenericDraweeHierarchy hierarchy = builder.build();
                // 显示图片填充方式
                if (scaleType != null && scaleType.length > 0) {
                    // For example, passing FIT_CENTER leaves the image unrounded, while
                    // CENTER_INSIDE or FOCUS_CROP get the same corner radius as the default path
                    // below.
                    hierarchy.setActualImageScaleType(scaleType[0]);
                    // 判断显示图片填充方式 不为 FIT_CENTER 进行圆角设置
                    if (scaleType[0] != ScalingUtils.ScaleType.FIT_CENTER) {
                        RoundingParams params = new RoundingParams();
                        // The radius is the app-wide list picture value passed through DimenUtils,
                        // the same value the no-scaleType branch uses, so both branches round
                        // alike.
                        params.setCornersRadius(DimenUtils.getInstance().getPX(AppResource.AppOther.newsList_Pic_Radius));
                        hierarchy.setRoundingParams(params);
                    }
                } else {
                    // 设置圆角
                    RoundingParams params = new RoundingParams();
                    params.setCornersRadius(DimenUtils.getInstance().getPX(AppResource.AppOther.newsList_Pic_Radius));
                    hierarchy.setRoundingParams(params);
                    // 默认为 CENTER_CROP
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                }
                // 设置占位图
                hierarchy.setPlaceholderImage(placeType, ScalingUtils.ScaleType.CENTER_CROP);
                // 控件应用
                pic.setHierarchy(hierarchy);
                // 判断是否需要加载优先加载原图地址
                setController(pic, thumbnailUrl, artworkUrl, placeType);
            } else {
                // The controller is dropped, so an image an earlier call loaded into this (reused)
                // view is cleared and the placeholder shows.
                pic.setController(null);
                // getHierarchy returns the hierarchy already on the view, so any scale type and
                // rounding it had stay in place; only its placeholder is replaced.
                pic.getHierarchy().setPlaceholderImage(placeType, ScalingUtils.ScaleType.CENTER_CROP);
            }
        } catch (Exception e) {
            // The exception is logged with its stack trace, and printStackTrace then writes it
            // again to standard error.
            Log.d("FrescoUtils", "图片加载 异常 --> " + e, e);
            e.printStackTrace();
            // 加载异常显示占位图
            pic.getHierarchy().setPlaceholderImage(placeType, ScalingUtils.ScaleType.CENTER_CROP);
        }
    }

    /**
     * SimpleDraweeView
     * 图片加载
     *
     * @param pic          控件实例
     * @param thumbnailUrl 加载图片 thumbnail 地址
     *                     （如果为null 则不加载 优先加载原图地址）
     * @param artworkUrl   加载图片 artwork 地址
     * @param placeType    占位图资源id
     * @param isRoundCorner 是否切角
     * @param scaleType    图片填充方式
     *                     （不输入默认为CENTER_CROP 有多个输入取第一个值）
     */
    public static void setFrescoImg(SimpleDraweeView pic, String thumbnailUrl, String artworkUrl, int placeType, boolean isRoundCorner, ScalingUtils.ScaleType... scaleType) {
        Log.d("FrescoUtils", "图片加载 thumbnailUrl --> " + thumbnailUrl);
        Log.d("FrescoUtils", "图片加载 artworkUrl --> " + artworkUrl);
        // Works like the first overload, but rounding here is a full circle chosen by
        // isRoundCorner rather than a fixed corner radius.
        try {
            // 判断 artworkUrl 地址拥有字符
            if (artworkUrl.length() > 0) {
                // 设置图层数据
                GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(pic.getContext().getResources());
                // 设置覆盖层
                builder.setOverlay(pic.getContext().getResources().getDrawable(R.drawable.transparent_back));
                GenericDraweeHierarchy hierarchy = builder.build();
                // 显示图片填充方式
                if (scaleType != null && scaleType.length > 0) {
                    // Rounding needs both conditions to hold. For example, (CENTER_INSIDE, true)
                    // crops to a circle, while (FIT_CENTER, true) and (CENTER_CROP, false) both
                    // leave the corners square.
                    hierarchy.setActualImageScaleType(scaleType[0]);
                    // 判断显示图片填充方式 不为 FIT_CENTER 进行圆角设置
                    if (scaleType[0] != ScalingUtils.ScaleType.FIT_CENTER && isRoundCorner) {
                        // 设置切角
                        RoundingParams params = new RoundingParams();
                        params.setRoundAsCircle(true);
                        hierarchy.setRoundingParams(params);
                    }
                } else {
                    // 是否切角
                    if (isRoundCorner) {
                        // 设置切角
                        RoundingParams params = new RoundingParams();
                        // With no scaleType, isRoundCorner alone decides the circle, and
                        // CENTER_CROP is applied in either case.
                        params.setRoundAsCircle(true);
                        hierarchy.setRoundingParams(params);
                    }
                    // 默认为 CENTER_CROP
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                }
                // 设置占位图
                hierarchy.setPlaceholderImage(placeType, ScalingUtils.ScaleType.CENTER_CROP);
                // 控件应用
                pic.setHierarchy(hierarchy);
                // 判断是否需要加载优先加载原图地址
                setController(pic, thumbnailUrl, artworkUrl, placeType);
            } else {
                // An empty artworkUrl clears the view's controller, so any image loaded earlier is
                // dropped and only the placeholder can show.
                pic.setController(null);
                pic.getHierarchy().setPlaceholderImage(placeType, ScalingUtils.ScaleType.CENTER_CROP);
            }
        } catch (Exception e) {
            Log.d("FrescoUtils", "图片加载 异常 --> " + e, e);
            // Unlike the other overloads, this failure path calls setImageResource with placeType
            // rather than changing the hierarchy's placeholder.
            e.printStackTrace();
            // 加载异常显示占位图
            pic.setImageResource(placeType);
        }
    }


    /**
     * SimpleDraweeView
     * 加载 uri 图片
     *
     * @param pic   控件实例
     * @param tUri  图片 uri
     */
    public static void setFrescoImg(SimpleDraweeView pic, Uri tUri) {
        // The Uri is loaded directly, without setController. No thumbnail, placeholder or rounding
        // is involved, and tap-to-retry is off.
        try {
            // A null Uri leaves the view untouched, so whatever image or controller it already had
            // keeps showing.
            if (tUri != null){
                // 设置图层数据
                GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(pic.getContext().getResources());
                // 设置覆盖层
                builder.setOverlay(pic.getContext().getResources().getDrawable(R.drawable.transparent_back));
                // The scale type is always CENTER_CROP here, since this overload takes no
                // scaleType argument.
                GenericDraweeHierarchy hierarchy = builder.build();
                // 默认为 CENTER_CROP
                hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                // 控件应用
                pic.setHierarchy(hierarchy);
                // 设置控制器
                pic.setController(
                        Fresco.newDraweeControllerBuilder()
                                .setUri(tUri) //加载图片地址
                                .setTapToRetryEnabled(false) //不支持点击重试
                                .setAutoPlayAnimations(true) //自动播放
                                .setOldController(pic.getController())
                                .build());
            }
        } catch (Exception e) {
            // The catch only logs. Unlike the URL overloads, no placeholder is set when building
            // the request fails.
            Log.d("FrescoUtils", "图片加载 异常 --> " + e, e);
        }
    }


    /**
     * SimpleDraweeView
     * 图片加载
     *
     * @param pic          控件实例
     * @param thumbnailUrl 加载图片 thumbnail 地址
     *                     （如果为null 则不加载优先加载原图地址）
     * @param artworkUrl   加载图片 artwork 地址
     * @param placeType    占位图资源id
     * @param radius       圆角半径
     * @param scaleType    图片填充方式
     */
    public static void setFrescoImg(SimpleDraweeView pic, String thumbnailUrl, String artworkUrl, int placeType, int radius, ScalingUtils.ScaleType... scaleType) {
        Log.d("FrescoUtils", "图片加载 thumbnailUrl --> " + thumbnailUrl);
        Log.d("FrescoUtils", "图片加载 artworkUrl --> " + artworkUrl);
        // Unlike the first overload, this one applies rounding unconditionally, even with
        // FIT_CENTER, and it uses the caller's radius instead of the app-wide value.
        try {
            // 判断 artworkUrl 地址拥有字符
            if (artworkUrl.length() > 0) {
                // 设置图层数据
                GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(pic.getContext().getResources());
                // 设置覆盖层
                builder.setOverlay(pic.getContext().getResources().getDrawable(R.drawable.transparent_back));
                GenericDraweeHierarchy hierarchy = builder.build();
                // Only the first scaleType element is read, and CENTER_CROP is used when none is
                // given.
                if (scaleType != null && scaleType.length > 0) {
                    hierarchy.setActualImageScaleType(scaleType[0]);
                } else {
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                }

                // 设置圆角
                RoundingParams params = new RoundingParams();
                // The radius is passed to RoundingParams unchanged, so it is in pixels. A radius
                // of 0 gives square corners.
                params.setCornersRadius(radius);
                hierarchy.setRoundingParams(params);
                // 设置占位图
                hierarchy.setPlaceholderImage(placeType, ScalingUtils.ScaleType.CENTER_CROP);
                // 控件应用
                pic.setHierarchy(hierarchy);
                // 判断是否需要加载优先加载原图地址
                setController(pic, thumbnailUrl, artworkUrl, placeType);
            } else {
                // An empty artworkUrl is handled as in the first overload: the controller is
                // cleared and the existing hierarchy gets the placeholder.
                pic.setController(null);
                pic.getHierarchy().setPlaceholderImage(placeType, ScalingUtils.ScaleType.CENTER_CROP);
            }
        } catch (Exception e) {
            // A null artworkUrl reaches this catch through the length() call and ends with the
            // placeholder on the view's existing hierarchy.
            Log.d("FrescoUtils", "图片加载 异常 --> " + e, e);
            e.printStackTrace();
            // 加载异常显示占位图
            pic.getHierarchy().setPlaceholderImage(placeType, ScalingUtils.ScaleType.CENTER_CROP);
        }
    }

    // 设置 控制器
    public static void setController(SimpleDraweeView pic, String thumbnailUrl, String artworkUrl, int placeType) {
        // A non-empty thumbnailUrl is requested first, and artworkUrl is used only if that request
        // fails; once the thumbnail succeeds, the artwork is never loaded. A null or empty
        // thumbnailUrl requests artworkUrl directly, and a failure of that request just resets the
        // placeholder. The method is public, so it can also be called without the hierarchy setup
        // done by the setFrescoImg overloads.
        AbstractDraweeController controller;
        // 判断是否需要加载优先加载原图地址
        if (thumbnailUrl != null && thumbnailUrl.length() > 0) {
            // 控制器监听
            ControllerListener listener = new BaseControllerListener<ImageInfo>() {
                // The onFinalImageSet and onIntermediateImageFailed overrides here and in the
                // other listener only call the base class and add no behaviour; onFailure is the
                // only callback that acts.
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                }

                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {
                    super.onIntermediateImageFailed(id, throwable);
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    // Runs when the thumbnail request fails. At that point pic.getController()
                    // returns the thumbnail controller, which is handed to setOldController so
                    // Fresco can reuse it for the artwork request.
                    super.onFailure(id, throwable);
                    // 图片加载 失败
                    Log.d("FactListItemGridRecAdap", "SimpleDraweeView 图片加载 原图地址 --> " + artworkUrl);
                    // These logs use the tag FactListItemGridRecAdap rather than FrescoUtils, so
                    // filtering logcat by FrescoUtils hides load failures.
                    Log.d("FactListItemGridRecAdap", "SimpleDraweeView 图片加载 失败  id --> " + id + "    原因 --> " + throwable, throwable);
                    // The fallback controller has no listener and tap-to-retry is off, so if the
                    // artwork also fails, nothing further is attempted.
                    if (artworkUrl != null && artworkUrl.length() > 0) {
                        // 缩略图加载失败后 加载原图
                        // 构建图片使用哪个controller，并设置要下载的网络图片的URI地址，Bulider模式
                        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                                .setUri(Uri.parse(artworkUrl)) // 来设置要下载网络图片的url地址
                                .setTapToRetryEnabled(false) //不支持点击重试
                                .setAutoPlayAnimations(true) //自动播放
                                .setOldController(pic.getController())
                                .build();
                        // 当缩略图加载失败后，设置加载原始图片的controller控制器
                        pic.setController(controller);
                    } else {
                        // Reached only when setController is called directly with a null or empty
                        // artworkUrl, because every setFrescoImg overload calls setController only
                        // after artworkUrl.length() > 0.
                        pic.setImageURI("");
                    }
                }
            };

            // 构建图片使用哪个controller，并设置要下载的网络图片的URI地址，Bulider模式
            controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(thumbnailUrl)) //加载缩略图
                    .setTapToRetryEnabled(true) //支持点击重试
                    .setAutoPlayAnimations(true) //自动播放
                    .setOldController(pic.getController())
                    // 加载图片使用控制监听器，监听图片加载是成功还是失败，传递一个设置了图片回调的监听器进去，创建新的DraweeController
                    .setControllerListener(listener)
                    .build();
        } else {

            // 控制器监听
            ControllerListener listener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                }

                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {
                    super.onIntermediateImageFailed(id, throwable);
                }

                // Handles failure of the direct artwork request. Tap-to-retry is enabled on this
                // controller, so the user can tap the view to request the same URL again.
                @Override
                public void onFailure(String id, Throwable throwable) {
                    super.onFailure(id, throwable);
                    // 图片加载 失败
                    Log.d("FactListItemGridRecAdap", "SimpleDraweeView 图片加载 原图地址 --> " + artworkUrl);
                    // Only the placeholder is reset; no second URL is tried, because thumbnailUrl
                    // was null or empty in this branch.
                    Log.d("FactListItemGridRecAdap", "SimpleDraweeView 图片加载 失败  id --> " + id + "    原因 --> " + throwable, throwable);
                    // 直接显示 加载失败占位图 不需要换图加载
                    pic.getHierarchy().setPlaceholderImage(placeType, ScalingUtils.ScaleType.CENTER_CROP);
                }
            };

            // 构建图片使用哪个controller，并设置要下载的网络图片的URI地址，Bulider模式
            controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(artworkUrl)) // 来设置要下载网络图片的url地址
                    .setTapToRetryEnabled(true) //支持点击重试
                    .setAutoPlayAnimations(true) //自动播放
                    .setOldController(pic.getController())
                    // 加载图片使用控制监听器，监听图片加载是成功还是失败，传递一个设置了图片回调的监听器进去，创建新的DraweeController
                    .setControllerListener(listener)
                    .build();
        }
        // 设置控制器
        pic.setController(controller);
    }

    /**
     * SimpleDraweeView
     * 图片加载（禁止缓存）
     *
     * @param pic          控件实例
     * @param thumbnailUrl 加载图片 thumbnail 地址
     *                     （如果为null 则不加载优先加载原图地址）
     * @param artworkUrl   加载图片 artwork 地址
     * @param placeType    占位图资源id
     * @param isRoundCorner 是否切角
     * @param scaleType    图片填充方式
     *                     （不输入默认为CENTER_CROP 有多个输入取第一个值）
     */
    public static void setFrescoImgWithNotCache(SimpleDraweeView pic, String thumbnailUrl, String artworkUrl, int placeType, boolean isRoundCorner, ScalingUtils.ScaleType... scaleType) {
        Log.d("FrescoUtils", "图片加载 thumbnailUrl --> " + thumbnailUrl);
        Log.d("FrescoUtils", "图片加载 artworkUrl --> " + artworkUrl);
        // The outer try handles a null or empty artworkUrl the same way setFrescoImg does, but
        // only after the eviction step below has run.
        try {
            // 去除缓存
            try {
                // Eviction sits in its own try so a failure here never stops the load below. The
                // thumbnail URL is evicted first when it is not null; the artworkUrl evictions
                // follow either way.
                ImagePipeline imagePipeline = Fresco.getImagePipeline();
                if (thumbnailUrl != null) {
                    imagePipeline.evictFromMemoryCache(Uri.parse(thumbnailUrl));
                    imagePipeline.evictFromDiskCache(Uri.parse(thumbnailUrl));
                    // evictFromCache clears both memory and disk, so it repeats the two calls
                    // above. Together the three calls leave no cached copy of the thumbnail URL.
                    imagePipeline.evictFromCache(Uri.parse(thumbnailUrl));
                }

                // If any thumbnail eviction throws, these artwork evictions are skipped, because
                // all of them share one try block.
                imagePipeline.evictFromMemoryCache(Uri.parse(artworkUrl));
                imagePipeline.evictFromDiskCache(Uri.parse(artworkUrl));
                imagePipeline.evictFromCache(Uri.parse(artworkUrl));
            } catch (Exception e) {
                // Eviction failures are only logged. Loading continues below and may then be
                // served from whatever is still cached.
                Log.d("FrescoUtils", "清除图片缓存异常 --> " + e, e);
            }
            // 判断 artworkUrl 地址拥有字符
            if (artworkUrl.length() > 0) {
                // 设置图层数据
                GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(pic.getContext().getResources());
                // 设置覆盖层
                builder.setOverlay(pic.getContext().getResources().getDrawable(R.drawable.transparent_back));
                GenericDraweeHierarchy hierarchy = builder.build();
                // 显示图片填充方式
                if (scaleType != null && scaleType.length > 0) {
                    // The hierarchy setup from here on matches the isRoundCorner overload of
                    // setFrescoImg: a circle only when isRoundCorner is true and the scale type is
                    // not FIT_CENTER.
                    hierarchy.setActualImageScaleType(scaleType[0]);
                    // 判断显示图片填充方式 不为 FIT_CENTER 进行圆角设置
                    if (scaleType[0] != ScalingUtils.ScaleType.FIT_CENTER && isRoundCorner) {
                        // 设置切角
                        RoundingParams params = new RoundingParams();
                        params.setRoundAsCircle(true);
                        hierarchy.setRoundingParams(params);
                    }
                } else {
                    // 是否切角
                    if (isRoundCorner) {
                        // 设置切角
                        RoundingParams params = new RoundingParams();
                        params.setRoundAsCircle(true);
                        hierarchy.setRoundingParams(params);
                    }
                    // 默认为 CENTER_CROP
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                }
                // 设置占位图
                hierarchy.setPlaceholderImage(placeType, ScalingUtils.ScaleType.CENTER_CROP);
                // 控件应用
                pic.setHierarchy(hierarchy);
                // 判断是否需要加载优先加载原图地址
                setController(pic, thumbnailUrl, artworkUrl, placeType);
            } else {
                // With an empty artworkUrl, the evictions above have already run before the
                // controller is cleared here.
                pic.setController(null);
                pic.getHierarchy().setPlaceholderImage(placeType, ScalingUtils.ScaleType.CENTER_CROP);
            }
        } catch (Exception e) {
            // A null artworkUrl fails first in the eviction block and then again at length(), so
            // it is logged twice before the placeholder is set here.
            Log.d("FrescoUtils", "图片加载 异常 --> " + e, e);
            e.printStackTrace();
            // 加载异常显示占位图
            pic.getHierarchy().setPlaceholderImage(placeType, ScalingUtils.ScaleType.CENTER_CROP);
        }
    }

    /**
     * SimpleDraweeView
     * 图片加载（禁止缓存）
     *
     * @param pic          控件实例
     * @param thumbnailUrl 加载图片 thumbnail 地址
     *                     （如果为null 则不加载优先加载原图地址）
     * @param artworkUrl   加载图片 artwork 地址
     * @param placeType    占位图资源id
     * @param radius       圆角半径
     * @param scaleType    图片填充方式
     */
    public static void setFrescoImgWithNotCache(SimpleDraweeView pic, String thumbnailUrl, String artworkUrl, int placeType, int radius, ScalingUtils.ScaleType... scaleType) {
        Log.d("FrescoUtils", "图片加载 thumbnailUrl --> " + thumbnailUrl);
        Log.d("FrescoUtils", "图片加载 artworkUrl --> " + artworkUrl);
        // Combines the cache eviction of the overload above with the fixed corner radius of the
        // radius overload of setFrescoImg.
        try {
            // 去除缓存
            try {
                // Eviction sits in its own try so a failure never stops the load. A null
                // thumbnailUrl is skipped and only the artworkUrl is evicted.
                ImagePipeline imagePipeline = Fresco.getImagePipeline();
                if (thumbnailUrl != null) {
                    imagePipeline.evictFromMemoryCache(Uri.parse(thumbnailUrl));
                    imagePipeline.evictFromDiskCache(Uri.parse(thumbnailUrl));
                    imagePipeline.evictFromCache(Uri.parse(thumbnailUrl));
                }

                imagePipeline.evictFromMemoryCache(Uri.parse(artworkUrl));
                imagePipeline.evictFromDiskCache(Uri.parse(artworkUrl));
                // Here too, a thumbnail eviction that throws skips these artwork evictions, since
                // all of them share one try block.
                imagePipeline.evictFromCache(Uri.parse(artworkUrl));
            } catch (Exception e) {
                // As in the other variant, a failed eviction is only logged, and the load
                // continues below.
                Log.d("FrescoUtils", "清除图片缓存异常 --> " + e, e);
            }

            // 判断 artworkUrl 地址拥有字符
            if (artworkUrl.length() > 0) {
                // 设置图层数据
                GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(pic.getContext().getResources());
                // 设置覆盖层
                builder.setOverlay(pic.getContext().getResources().getDrawable(R.drawable.transparent_back));
                GenericDraweeHierarchy hierarchy = builder.build();
                // 显示图片填充方式
                if (scaleType != null && scaleType.length > 0) {
                    // The scale type never switches rounding off here; the radius below is applied
                    // even with FIT_CENTER.
                    hierarchy.setActualImageScaleType(scaleType[0]);
                } else {
                    // 默认为 CENTER_CROP
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                }
                // 设置圆角
                RoundingParams params = new RoundingParams();
                // The radius is in pixels and used as given. For example, 0 gives square corners,
                // and any positive value rounds all four corners equally.
                params.setCornersRadius(radius);
                hierarchy.setRoundingParams(params);
                // 设置占位图
                hierarchy.setPlaceholderImage(placeType, ScalingUtils.ScaleType.CENTER_CROP);
                // 控件应用
                pic.setHierarchy(hierarchy);
                // 判断是否需要加载优先加载原图地址
                setController(pic, thumbnailUrl, artworkUrl, placeType);

            } else {
                // An empty artworkUrl clears the controller after the evictions, so the view falls
                // back to its existing hierarchy's placeholder.
                pic.setController(null);
                pic.getHierarchy().setPlaceholderImage(placeType, ScalingUtils.ScaleType.CENTER_CROP);
            }
        } catch (Exception e) {
            // Any synchronous failure while building the hierarchy or the request lands here, and
            // the view's existing hierarchy gets the placeholder.
            Log.d("FrescoUtils", "图片加载 异常 --> " + e, e);
            e.printStackTrace();
            // 加载异常显示占位图
            pic.getHierarchy().setPlaceholderImage(placeType, ScalingUtils.ScaleType.CENTER_CROP);
        }
    }
}
