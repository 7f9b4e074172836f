/*
 * A lazily created singleton that reads text aloud with the platform TextToSpeech engine,
 * splitting it into segments of at most 3000 characters. Initialisation is asynchronous:
 * startSpeak stores the text in pending until onInit reports success, and then speak flushes the
 * queue and enqueues each segment with its index as the utterance id. The static isSpeaking flag
 * is set on start. It is cleared by stop, by an utterance error, by a failed init, or when the
 * last segment finishes, which onDone detects by comparing the id with segmentCount - 1.
 */
package com.galravio.module_base.utils;

import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.util.Log;

import com.galravio.module_base.MyApp.BaseApp;

import java.util.Locale;

/**
 * 读报：没有配置百度语音时用系统的 TextToSpeech 朗读文字。isSpeaking 在朗读时为 true，
 * 读完或 stop() 后为 false。引擎还没准备好时先记下要读的文字，准备好后开始读。
 */
public class ReadingNewspapersUtil {

    private static final String TAG = "ReadingNewspapersUtil";
    /** TextToSpeech 单次能读的长度有限，长文分段排队 */
    private static final int MAX_LENGTH = 3000;

    private static ReadingNewspapersUtil instance;
    public static boolean isSpeaking = false;

    private TextToSpeech tts;
    /**
     * Set once onInit succeeds. Until then, speak and tts.stop are not called.
     */
    private boolean ready;
    /**
     * Once this is set, startSpeak ignores every later request.
     */
    private boolean initFailed;
    /**
     * Only the latest request made before the engine is ready is kept, and an earlier one is
     * overwritten.
     */
    private String pending;
    private int segmentCount;

    private ReadingNewspapersUtil() {
        // The engine is created with BaseApp.mContext rather than a caller's context.
        tts = new TextToSpeech(BaseApp.mContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.SUCCESS) {
                    Log.w(TAG, "TextToSpeech init failed: " + status);
                    initFailed = true;
                    isSpeaking = false;
                    pending = null;
                    return;
                }
                tts.setLanguage(Locale.CHINA);
                ready = true;
                if (pending != null) {
                    // pending is cleared before speaking, so a later stop or startSpeak sees no
                    // stale text.
                    String text = pending;
                    pending = null;
                    speak(text);
                }
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                // Only the last segment's completion clears isSpeaking. For a 7000-character text,
                // segments 0, 1 and 2 are queued, and only id 2 ends the reading.
                if (String.valueOf(segmentCount - 1).equals(utteranceId)) {
                    isSpeaking = false;
                }
            }

            @Override
            public void onError(String utteranceId) {
                isSpeaking = false;
            }
        });
    }

    public static synchronized ReadingNewspapersUtil getInstance() {
        if (instance == null) {
            instance = new ReadingNewspapersUtil();
        }
        return instance;
    }

    /** 从头朗读 text（先停掉正在读的） */
    public void startSpeak(String text) {
        if (TextUtils.isEmpty(text) || initFailed) {
            return;
        }
        // isSpeaking turns true even while the engine is still initialising, so callers see the
        // request as in progress.
        isSpeaking = true;
        if (!ready) {
            pending = text;
            return;
        }
        speak(text);
    }

    private void speak(String text) {
        tts.stop();
        // segmentCount is reset before queuing, so onDone compares against this text's last id.
        segmentCount = 0;
        for (int start = 0; start < text.length(); start += MAX_LENGTH) {
            String part = text.substring(start, Math.min(text.length(), start + MAX_LENGTH));
            // Segment 0 uses QUEUE_FLUSH to drop anything still queued, and later segments use
            // QUEUE_ADD so they play in order. For example, 7000 characters give parts 0-2999,
            // 3000-5999 and 6000-6999.
            tts.speak(part, segmentCount == 0 ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, String.valueOf(segmentCount));
            segmentCount++;
        }
    }

    public void stop() {
        // Clearing pending also cancels a request still waiting for initialisation.
        pending = null;
        isSpeaking = false;
        if (ready) {
            tts.stop();
        }
    }
}
