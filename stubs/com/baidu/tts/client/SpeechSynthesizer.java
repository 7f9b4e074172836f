// Stand-in for the Baidu speech-synthesis SDK (com.baidu.tts, not served by any registry here):
// there is no synthesis engine, so nothing is spoken; each utterance reports an error.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * The synthesizer. Settings are accepted; initTts fails because no engine is present, and each
 * queued utterance gets onError on the main thread after the call returns. Calls that would need
 * the engine return ERROR_NO_ENGINE; pause, resume, stop and release succeed (0).
 */
public class SpeechSynthesizer {
    public static final String PARAM_AUTH_SN = "auth_sn";
    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";

    /** The stand-in's error code: no synthesis engine. */
    private static final int ERROR_NO_ENGINE = -1;
    private static SpeechSynthesizer instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SpeechSynthesizerListener listener;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public int setAppId(String appId) {
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public int setParam(String key, String value) {
        return 0;
    }

    public void setContext(Context context) {
    }

    public int setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
        return 0;
    }

    /** No engine to authorize. */
    public void auth(TtsMode mode) {
    }

    public int initTts(TtsMode mode) {
        return ERROR_NO_ENGINE;
    }

    public int speak(String text) {
        fail("0");
        return ERROR_NO_ENGINE;
    }

    public int speak(SpeechSynthesizeBag bag) {
        fail(bag.getUtteranceId());
        return ERROR_NO_ENGINE;
    }

    public int batchSpeak(List<SpeechSynthesizeBag> bags) {
        for (SpeechSynthesizeBag bag : bags) {
            fail(bag.getUtteranceId());
        }
        return ERROR_NO_ENGINE;
    }

    public int pause() {
        return 0;
    }

    public int resume() {
        return 0;
    }

    public int stop() {
        return 0;
    }

    /** Drops the listener: pending errors are not reported to a released caller. */
    public int release() {
        listener = null;
        return 0;
    }

    /** Reported only if the listener is still the one set when the text was queued. */
    private void fail(final String utteranceId) {
        final SpeechSynthesizerListener target = listener;
        if (target == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (target == listener) {
                    target.onError(utteranceId,
                            new SpeechError(ERROR_NO_ENGINE, "no speech synthesis engine"));
                }
            }
        });
    }
}
