/*
 * Speaks text with the Baidu online speech synthesizer through one static engine, using the same
 * tag rules as BDVoiceHelper. doStart builds a fresh engine in online mode. It speaks a short
 * message directly, or cuts a long one into bags of at most 50 characters, grouped into lists of
 * about 100 kept in speakList. Only the first group goes to batchSpeak; onSpeechFinish then queues
 * each later group in turn while isExceedingLimit is set. release clears the groups and the group
 * index along with the engine.
 */
package com.galravio.module_base.utils;

import android.content.Context;
import android.util.Log;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.tencent.bugly.crashreport.CrashReport;
import com.galravio.module_base.Api.AppConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度语音播放 2
 */

public class BDVoiceHelper2 {

    private static SpeechSynthesizer mSpeechSynthesizer;
    public static boolean isPlaying;
    private static String tag;
    /**
     * Groups of bags to speak in order. doStart adds to it and release clears it.
     */
    private static List<List<SpeechSynthesizeBag>> speakList = new ArrayList<>(); // 拆段播放
    /**
     * Index into speakList of the group now being spoken. Only onSpeechFinish advances it, and
     * release resets it to 0.
     */
    private static int speakListSpeakIndex = 0; // 播放的段落下标
    /**
     * Set when a second group is created. onSpeechFinish reads it to decide whether another group
     * should be queued.
     */
    private static boolean isExceedingLimit; // 是否分为多个段落，需要多次批量合成

    /**
     * Unlike BDVoiceHelper, no permission check runs here and context can be any Context. Tag must
     * still be non-null because equals is called on it.
     */
    public static void start(Context context, String speakMsg, String Tag) {
        Log.d("BDVoiceHelper", "百度语音 start");
        LoggerProxy.printable(true); // 日志打印在logcat中

        if (!Tag.equals(tag)) { // 新的播放
            stop();
            tag = Tag;
            isPlaying = false; // 初始化
            doStart(context, speakMsg); // 开始播放

        } else { // 重复的播放
            if (!isPlaying) {
                stop();
                doStart(context, speakMsg);
            }
        }
    }

    /**
     * No model files are copied here. The engine gets credentials, a listener and voice
     * parameters, then initialises in online mode.
     */
    private static void doStart(Context context, String speakMsg) {
        Log.d("BDVoiceHelper", "百度语音 doStart");
        // 获取实例
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mSpeechSynthesizer.setAppId(AppConstant.BaiduVoice_AppId);// 设置appId
        mSpeechSynthesizer.setApiKey(AppConstant.BaiduVoice_AppKey, AppConstant.BaiduVoice_AppSecret); // 设置APPKEY，APPSECRET信息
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
                isPlaying = true;
                Log.d("BDVoiceHelper", "onSpeechStart --> " + utteranceId);
            }

            @Override
            public void onSpeechProgressChanged(String utteranceId, int progress) {
                Log.d("BDVoiceHelper", "onSpeechProgressChanged --> " + utteranceId);
            }

            @Override
            public void onSpeechFinish(String utteranceId) {
                Log.d("BDVoiceHelper", "onSpeechFinish --> " + utteranceId);

                if (isExceedingLimit) { // 如果分为多个段落，要多次批量合成的

                    // Example with three groups: a finish at index 0 queues group 1 and a finish
                    // at index 1 queues group 2. At index 2 nothing remains, so the flag is
                    // cleared.
                    if (speakListSpeakIndex < speakList.size() - 1) { // 还有下一段播放
                        speakListSpeakIndex = speakListSpeakIndex + 1;
                        Log.d("BDVoiceHelper", "百度语音播放 多段播放开始 --> " + mSpeechSynthesizer.batchSpeak(speakList.get(speakListSpeakIndex)));

                    } else {
                        isPlaying = false;
                    }

                } else {
                    isPlaying = false;
                }
            }

            @Override
            public void onError(String utteranceId, SpeechError error) {
                isPlaying = false;
                Log.d("BDVoiceHelper", "onError --> " + utteranceId + "\n" + "SpeechError " + error + "\nSpeechError.code " + error.code);
            }
        };
        mSpeechSynthesizer.setSpeechSynthesizerListener(listener);

        // 自定义参数
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0"); // 发音人（在线引擎）
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "6"); // 设置合成的音量
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, "6"); // 设置合成的语速
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "4"); // 设置合成的音调

        // The initTts return value is not read, so the text is queued regardless.
        mSpeechSynthesizer.initTts(TtsMode.ONLINE); // 初始化tts

        // 播放
        if (speakMsg.length() > 60) { // 如果播放内容 > 60个字，拆段播放

            // splitList is the first group and the only one passed to batchSpeak below. Later
            // groups are reached only through onSpeechFinish.
            List<SpeechSynthesizeBag> splitList = new ArrayList<>(); // 第一个段落，每个段落最多100条
            speakList.add(splitList); // 放在speakList
            String[] splitStr1; // 按照多种符号拆分

            try {
                // Splits on any of the punctuation and symbol characters in the pattern. Adjacent
                // separators leave empty pieces, and these are still added as bags.
                splitStr1 = speakMsg.split("\uff0c|\u3002|\u3001|\u00b7|\uff01|\uffe5|\u2026\u2026|\uff08|\uff09|\u3010|\u3011|\u300a|\u300b|\uff1f|\uff1a|\u201c|\u201d|\u2018|\u2019|\uff1b|;|:|'|<|>|~|!|@|#|%|&|_|`|,|/|-|=|\\$|\\^|\\*|\\(|\\)|\\[|\\]|\\{|\\}|\\+|\\\\|\\.|\\?|\\||\\\"");
                Log.d("BDVoiceHelper", "百度语音 分隔出来的字符长度 -> " + splitStr1.length);

                for (int i = 0; i < splitStr1.length; i++) {

                    // The size is checked once per piece, before that piece is added. So a group
                    // at 99 that receives several chunks of one long piece ends up above 100.
                    if (speakList.get(speakList.size() - 1).size() >= 100) { // 如果当前段落有100条以上的话，就创建一个新的段落，准备播放

                        List<SpeechSynthesizeBag> newList = new ArrayList<>();
                        speakList.add(newList);
                        isExceedingLimit = true; // 表示播放方式更改为多次批量播放
                    }

                    if (splitStr1[i].length() > 50) { // 按照符号拆分后，还是 > 50个字，按照每50个字进行拆分

                        // Slicing example: a 120-character piece gives k=0 → 0–49 and k=50 → 50–99
                        // (k+=49 plus the loop's ++ moves k by 50). At k=100 the last 20
                        // characters are taken, and k is set to the length to end the loop. A
                        // 100-character piece gives exactly two slices.
                        for (int k = 0; k < splitStr1[i].length(); k++) {

                            if (k < splitStr1[i].length()) {

                                if ((k + 50) > splitStr1[i].length()) {
                                    speakList.get(speakList.size() - 1).add(getSpeechSynthesizeBag(splitStr1[i].substring(k)));
                                    k = splitStr1[i].length();

                                } else {
                                    speakList.get(speakList.size() - 1).add(getSpeechSynthesizeBag(splitStr1[i].substring(k, (k + 50))));
                                    k = k + 49;
                                }
                            }
                        }

                    } else {
                        speakList.get(speakList.size() - 1).add(getSpeechSynthesizeBag(splitStr1[i]));
                    }
                }

            } catch (Exception e) {
                // Failures while splitting are reported to Bugly and swallowed. Any bags built
                // before the failure are still spoken.
                CrashReport.postCatchedException(e);
            }

            // 开始播放
            Log.d("BDVoiceHelper", "百度语音播放 --> " + mSpeechSynthesizer.batchSpeak(splitList));

        } else { // 如果播放内容 <= 60个字，直接播放
            int speakCode = mSpeechSynthesizer.speak(speakMsg);
            Log.d("BDVoiceHelper", "百度语音播放 --> " + speakCode);
        }
    }

    /**
     * Unlike in BDVoiceHelper, no utterance id is set on these bags.
     */
    private static SpeechSynthesizeBag getSpeechSynthesizeBag(String text) {
        SpeechSynthesizeBag speechSynthesizeBag = new SpeechSynthesizeBag();
        speechSynthesizeBag.setText(text);
        return speechSynthesizeBag;
    }

    public static void pause() {
        if (mSpeechSynthesizer != null) {
            // Clearing the flag means a same-tag start while paused restarts playback from the
            // beginning.
            isPlaying = false; // 设置没播放
            mSpeechSynthesizer.pause();
        }
    }

    public static void resume() {
        if (mSpeechSynthesizer != null) {
            isPlaying = true; // 设置在播放
            mSpeechSynthesizer.resume();
        }
    }

    /**
     * Stops and releases, so the next start rebuilds the engine. Does nothing when no engine
     * exists.
     */
    public static void stop() {
        Log.d("BDVoiceHelper", "百度语音 stop");
        if (mSpeechSynthesizer != null) {
            isPlaying = false; // 设置没播放
            mSpeechSynthesizer.stop();
            release();
        }
    }

    /**
     * The groups and index are reset only when an engine exists, in the same block that releases
     * it.
     */
    public static void release() {
        Log.d("BDVoiceHelper", "百度语音 release");
        if (mSpeechSynthesizer != null) {
            speakList.clear(); // 清空
            speakListSpeakIndex = 0; // 重置
            mSpeechSynthesizer.release();
            mSpeechSynthesizer = null;
        }
    }
}
