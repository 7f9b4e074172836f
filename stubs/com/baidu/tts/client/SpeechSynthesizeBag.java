// Stand-in for the Baidu speech-synthesis SDK (com.baidu.tts, not served by any registry here):
// there is no synthesis engine, so nothing is spoken; each utterance reports an error.
package com.baidu.tts.client;

/** One piece of text to speak, with the id the listener callbacks carry. */
public class SpeechSynthesizeBag {
    private String text;
    private String utteranceId;

    public void setText(String text) {
        this.text = text;
    }

    public void setUtteranceId(String utteranceId) {
        this.utteranceId = utteranceId;
    }

    String getUtteranceId() {
        return utteranceId;
    }
}
