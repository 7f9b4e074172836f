// Stand-in for the Baidu speech-synthesis SDK (com.baidu.tts, not served by any registry here):
// there is no synthesis engine, so nothing is spoken; each utterance reports an error.
package com.baidu.tts.client;

/** Synthesis on Baidu's servers (ONLINE) or on the device (OFFLINE). */
public enum TtsMode {
    ONLINE,
    OFFLINE
}
