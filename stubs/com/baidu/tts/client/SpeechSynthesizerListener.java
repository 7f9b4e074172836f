// Stand-in for the Baidu speech-synthesis SDK (com.baidu.tts, not served by any registry here):
// there is no synthesis engine, so nothing is spoken; each utterance reports an error.
package com.baidu.tts.client;

/** Progress of synthesis and playback, per utterance id. */
public interface SpeechSynthesizerListener {
    void onSynthesizeStart(String utteranceId);

    void onSynthesizeDataArrived(String utteranceId, byte[] data, int progress, int engineType);

    void onSynthesizeFinish(String utteranceId);

    void onSpeechStart(String utteranceId);

    void onSpeechProgressChanged(String utteranceId, int progress);

    void onSpeechFinish(String utteranceId);

    void onError(String utteranceId, SpeechError error);
}
