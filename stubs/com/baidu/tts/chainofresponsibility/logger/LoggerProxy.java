// Stand-in for the Baidu speech-synthesis SDK (com.baidu.tts, not served by any registry here):
// there is no synthesis engine, so nothing is spoken; each utterance reports an error.
package com.baidu.tts.chainofresponsibility.logger;

/** Switch for the SDK's own logging; the stand-in logs nothing. */
public class LoggerProxy {

    public static void printable(boolean printable) {
    }
}
