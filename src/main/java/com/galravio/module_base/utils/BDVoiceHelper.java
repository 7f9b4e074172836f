/*
 * Speaks text aloud with the Baidu offline speech synthesizer through one engine kept in static
 * fields. start uses the caller's tag to decide whether to ignore a request, restart playback or
 * replace it. doStart then builds a fresh engine, copies the two model files out of assets,
 * initialises offline TTS and queues the text, cutting anything over 60 characters into short
 * utterances. The listener keeps isPlaying in step with engine callbacks, while pause, resume,
 * stop and release act on whichever engine is current. stop also releases the engine, so every new
 * playback goes through doStart again.
 */
package com.galravio.module_base.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Helper.PermissionHandler;
import com.galravio.module_base.base.BaseAppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 百度语音播放
 */

public class BDVoiceHelper {

    /**
     * The one engine used by every static method here. It is null until doStart runs and null
     * again after release, which is why pause, resume, stop and release check it first.
     */
    private static SpeechSynthesizer mSpeechSynthesizer;
    /**
     * Public playback flag that start reads to decide whether a repeat request for the same tag
     * should restart. The listener callbacks and pause, resume and stop all write it.
     */
    public static boolean isPlaying;
    /**
     * Tag of the last accepted request. It starts as null, and Tag.equals(null) is false, so the
     * first call is always treated as new playback.
     */
    private static String tag;

    /**
     * Tag must be non-null because equals is called on it, and context must be a
     * BaseAppCompatActivity or the cast in the next line throws. Example: calling start(ctx, msg,
     * "a") again while "a" is speaking does nothing; calling it with "b" stops and releases the
     * "a" engine first.
     */
    public static void start(Context context, String speakMsg, String Tag) {
        LoggerProxy.printable(true); // 日志打印在logcat中
        // Only permissions not yet granted are requested. start does not look at the outcome, and
        // playback setup continues right after this call.
        initPermission((BaseAppCompatActivity) context);

        if (!Tag.equals(tag)) { // 新的播放
            stop();
            tag = Tag;
            isPlaying = false; // 初始化
            doStart(context, speakMsg); // 开始播放

        } else { // 重复的播放
            // Same tag and not playing (finished, failed or paused) means the message is spoken
            // again from the beginning. Same tag while speaking is ignored.
            if (!isPlaying) {
                stop();
                doStart(context, speakMsg);
            }
        }
    }

    /**
     * Builds a new engine for each playback. Credentials, listener, model paths and voice
     * parameters are all set before auth and initTts, and text is queued only after initTts.
     */
    private static void doStart(Context context, String speakMsg) {
        // 获取实例
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mSpeechSynthesizer.setAppId(AppConstant.BaiduVoice_AppId);// 设置appId
        mSpeechSynthesizer.setApiKey(AppConstant.BaiduVoice_AppKey, AppConstant.BaiduVoice_AppSecret); // 设置APPKEY，APPSECRET信息
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUTH_SN, "YOUR_AUTH_SN"); // 离线授权需要设置的授权信息
        mSpeechSynthesizer.setContext(context);

        // 设置监听
        SpeechSynthesizerListener listener = new SpeechSynthesizerListener() {
            @Override
            public void onSynthesizeStart(String utteranceId) {
                Log.d("BDVoiceHelper", "onSynthesizeStart --> " + utteranceId);
            }

            @Override
            public void onSynthesizeDataArrived(String utteranceId, byte[] data, int progress, int engineType) {
                Log.d("BDVoiceHelper", "onSynthesizeDataArrived --> " + utteranceId);
            }

            @Override
            public void onSynthesizeFinish(String utteranceId) {
                Log.d("BDVoiceHelper", "onSynthesizeFinish --> " + utteranceId);
            }

            @Override
            public void onSpeechStart(String utteranceId) {
                // Set once audio actually starts, so from here on a repeated start with the same
                // tag is ignored.
                isPlaying = true;
                Log.d("BDVoiceHelper", "onSpeechStart --> " + utteranceId);
            }

            @Override
            public void onSpeechProgressChanged(String utteranceId, int progress) {
                Log.d("BDVoiceHelper", "onSpeechProgressChanged --> " + utteranceId);
            }

            @Override
            public void onSpeechFinish(String utteranceId) {
                // Cleared on finish so start will accept the same tag again and replay it.
                isPlaying = false;
                Log.d("BDVoiceHelper", "onSpeechFinish --> " + utteranceId);
            }

            @Override
            public void onError(String utteranceId, SpeechError error) {
                // Errors also clear the flag, so a failed playback can be retried with the same
                // tag.
                isPlaying = false;
                Log.d("BDVoiceHelper", "onError --> " + utteranceId + "\n" + "SpeechError " + error);
            }
        };
        mSpeechSynthesizer.setSpeechSynthesizerListener(listener);

        // 文本模型文件路径
        try {
            // If either copy throws, the error is logged, the engine is released and nothing is
            // spoken.
            String textFilename = copyAssetsFile(context, "bd_etts_common_text_txt_all_mand_eng_middle_big_v3.4.2_20210319.dat");
            // The engine receives the path of the copy in the temp directory, not the asset name.
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, textFilename);
            // 发音模型文件路径
            String modelFilename = copyAssetsFile(context, "bd_etts_common_speech_f7_mand_eng_high_am-mgc_v3.6.0_20190117.dat");
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, modelFilename);
        } catch (Exception e) {
            Log.e("BDVoiceHelper", "copyAssetsFile failed", e);
            release();
            return;

        }

        // 自定义参数
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "6"); // 设置合成的音量
        // Values are passed as strings and apply to every utterance spoken by this engine
        // instance.
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, "6"); // 设置合成的语速
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "4"); // 设置合成的音调

        // 初始化tts
        mSpeechSynthesizer.auth(TtsMode.OFFLINE);
        // The initTts result is only logged and the return of auth is not read, so the text is
        // queued whatever they report.
        int result = mSpeechSynthesizer.initTts(TtsMode.OFFLINE);
        Log.d("BDVoiceHelper", "initTts --> " + result);

        // 播放
        if (speakMsg.length() > 60) { // 如果播放内容 > 60个字，拆段播放

            // Pieces are cut first at 。, then at ，, and any piece still over 30 characters is cut
            // into 30-character slices. index numbers the bags 0, 1, 2, … in speaking order and
            // serves as their utterance ids.
            String[] splitStr1, splitStr2, splitStr3; // 按照 。 / ， / 30字符拆分
            int index = 0;
            List<SpeechSynthesizeBag> speechSynthesizeBagList = new ArrayList<>();
            splitStr1 = speakMsg.split("。");
            // split drops trailing empty strings, so this is false only when the message yields no
            // pieces, for example one made solely of 。 characters.
            if (splitStr1.length > 0) { // 按照"。"来拆分

                for (int i = 0; i < splitStr1.length; i++) {
                    splitStr2 = splitStr1[i].split("，");
                    if (splitStr2.length > 0) { // 按照"。"拆分后，再按照"，"来拆分

                        for (int j = 0; j < splitStr2.length; j++) {
                            if (splitStr2[j].length() > 30) { // 按照"，"拆分后，还是 > 30个字，按照每30个字进行拆分

                                // Slicing example: a 70-character piece gives k=0 → characters
                                // 0–29, k=1 → 30–59, and k=2 → 60 onward (10 characters). Setting
                                // k to the length ends the loop after the last slice. A
                                // 60-character piece gives two slices, because 60 < 60 fails at
                                // k=1.
                                for (int k = 0; k < splitStr2[j].length(); k++) {
                                    String str;
                                    try {
                                        if ((k + 1) * 30 < splitStr2[j].length()) {
                                            str = splitStr2[j].substring(k * 30, (k + 1) * 30);
                                        } else {
                                            str = splitStr2[j].substring(k * 30);
                                            k = splitStr2[j].length();
                                        }
                                        speechSynthesizeBagList.add(getSpeechSynthesizeBag(str, index + ""));
                                        index++;
                                    } catch (Exception e) {
                                    }
                                }

                            } else {
                                // Leading or adjacent commas leave empty strings, and these are
                                // queued as bags like any other piece.
                                speechSynthesizeBagList.add(getSpeechSynthesizeBag(splitStr2[j], index + ""));
                                index++;
                            }
                        }

                    } else {
                        // Reached when a sentence splits into no pieces, i.e. it consists only of
                        // ，, so the whole sentence is queued as one bag.
                        speechSynthesizeBagList.add(getSpeechSynthesizeBag(splitStr1[i], index + ""));
                        index++;
                    }
                }

            } else {
                // Same comma-then-30-character cutting as above, applied to the whole message
                // instead of per sentence.
                splitStr1 = speakMsg.split("，"); // 按照"，"拆分

                if (splitStr1.length > 0) { // 按照"，"拆分后，再按照每30个字来进行拆分

                    for (int i = 0; i < splitStr1.length; i++) {
                        if (splitStr1[i].length() > 30) { // 按照"，"拆分后，还是 > 30个字，按照每30个字进行拆分

                            for (int k = 0; k < splitStr1[i].length(); k++) {
                                String str;
                                try {
                                    if ((k + 1) * 30 < splitStr1[i].length()) {
                                        str = splitStr1[i].substring(k * 30, (k + 1) * 30);
                                    } else {
                                        str = splitStr1[i].substring(k * 30);
                                        k = splitStr1[i].length();
                                    }
                                    speechSynthesizeBagList.add(getSpeechSynthesizeBag(str, index + ""));
                                    index++;
                                } catch (Exception e) {
                                }
                            }

                        } else {
                            speechSynthesizeBagList.add(getSpeechSynthesizeBag(splitStr1[i], index + ""));
                            index++;
                        }
                    }

                } else { // 这里直接按照每30个字来拆分

                    // Cuts the message into 30-character slices with the same index arithmetic as
                    // the piece-level loops.
                    for (int i = 0; i < speakMsg.length(); i++) {
                        String str;
                        try {
                            if ((i + 1) * 30 < speakMsg.length()) {
                                str = speakMsg.substring(i * 30, (i + 1) * 30);
                            } else {
                                str = speakMsg.substring(i * 30);
                                i = speakMsg.length();
                            }
                            speechSynthesizeBagList.add(getSpeechSynthesizeBag(str, i + ""));
                        } catch (Exception e) {
                        }
                    }
                }
            }

            // 开始播放
            for (int i = 0; i < speechSynthesizeBagList.size(); i++) {
                // Bags are queued in list order with one speak call each, and the return codes are
                // not read.
                mSpeechSynthesizer.speak(speechSynthesizeBagList.get(i));
            }

        } else { // 如果播放内容 <= 60个字，直接播放
            // A message of 60 characters or fewer goes to the engine as one utterance, and its
            // return code is only logged.
            int speakCode = mSpeechSynthesizer.speak(speakMsg);
            Log.d("BDVoiceHelper", "speakCode --> " + speakCode);
        }
    }

    /**
     * Wraps one text piece together with the id that the listener callbacks receive as
     * utteranceId.
     */
    private static SpeechSynthesizeBag getSpeechSynthesizeBag(String text, String utteranceId) {
        SpeechSynthesizeBag speechSynthesizeBag = new SpeechSynthesizeBag();
        speechSynthesizeBag.setText(text);
        speechSynthesizeBag.setUtteranceId(utteranceId);
        return speechSynthesizeBag;
    }

    /**
     * Clears isPlaying before pausing, so a start with the same tag while paused restarts from the
     * beginning instead of resuming.
     */
    public static void pause() {
        if (mSpeechSynthesizer != null) {
            isPlaying = false; // 设置没播放
            mSpeechSynthesizer.pause();
        }
    }

    /**
     * Sets the flag without checking that anything had been paused.
     */
    public static void resume() {
        if (mSpeechSynthesizer != null) {
            isPlaying = true; // 设置在播放
            mSpeechSynthesizer.resume();
        }
    }

    /**
     * Stops and also releases, so the next start has to rebuild the engine through doStart. Does
     * nothing if no engine exists.
     */
    public static void stop() {
        if (mSpeechSynthesizer != null) {
            isPlaying = false; // 设置没播放
            mSpeechSynthesizer.stop();
            release();
        }
    }

    /**
     * Nulls the field after releasing, so later pause, resume or stop calls do nothing until
     * doStart runs again.
     */
    public static void release() {
        if (mSpeechSynthesizer != null) {
            mSpeechSynthesizer.release();
            mSpeechSynthesizer = null;
        }
    }

    /**
     * Checks five network and audio permissions and requests, under request code 123, only those
     * not yet granted. When all are granted, nothing is requested.
     */
    private static void initPermission(BaseAppCompatActivity activity) {
        String permissions[] = {
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE
        };

        ArrayList<String> toApplyList = new ArrayList<String>();

        for (String perm : permissions) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(activity, perm)) {
                toApplyList.add(perm);
            }
        }
        // The array is sized to the list so toArray fills it and returns it.
        String tmpList[] = new String[toApplyList.size()];
        if (!toApplyList.isEmpty()) {
            PermissionHandler permissionHandler = new PermissionHandler(activity, toApplyList.toArray(tmpList), 123);
            permissionHandler.requestPermissionsWithExplanation();
        }
    }

    /**
     * 将assets中的资源文件拷贝到临时目录，返回目标路径
     */

    private static String copyAssetsFile(Context context, String sourceFilename) throws IOException {
        // The copy goes into the temp dir under the asset's own name. An IOException reaches
        // doStart, which logs it and releases the engine.
        String destPath = FileUtil.createTmpDir(context) + "/" + sourceFilename;
        FileUtil.copyFromAssets(context.getApplicationContext().getAssets(), sourceFilename, destPath, true);
        Log.i("BDVoiceHelper", "文件复制成功：" + destPath);
        return destPath;
    }
}
