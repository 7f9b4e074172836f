// Stand-in for the Baidu speech-synthesis SDK (com.baidu.tts, not served by any registry here):
// there is no synthesis engine, so nothing is spoken; each utterance reports an error.
package com.baidu.tts.client;

/** Why an utterance was not spoken. */
public class SpeechError {
    public int code;
    public String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "SpeechError(" + code + ", " + description + ")";
    }
}
