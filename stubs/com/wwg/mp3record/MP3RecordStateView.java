// Stand-in for the mp3record library (com.wwg.mp3record, not served by any registry here): a
// hold-to-record microphone view. No microphone is used, so nothing is ever recorded.
package com.wwg.mp3record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The recording indicator. startRecording reports onRecordError instead of recording, so the view
 * is never recording, stopping yields a length of 0 and no file is written. The hint methods
 * change nothing visible: the view draws nothing.
 */
public class MP3RecordStateView extends View {
    private OnRecordListener listener;
    private String directory;
    private String fileName;

    public MP3RecordStateView(Context context) {
        super(context);
    }

    public MP3RecordStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MP3RecordStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRecordListener(OnRecordListener listener) {
        this.listener = listener;
    }

    /** Where a recording would be saved: directory plus file name. */
    public void setFilePath(String directory, String fileName) {
        this.directory = directory;
        this.fileName = fileName;
    }

    public void startRecording() {
        if (listener != null) {
            listener.onRecordError("no microphone available");
        }
    }

    public boolean isRecording() {
        return false;
    }

    /** Stops a recording and returns its length in milliseconds: 0, nothing was recorded. */
    public long resolveStopRecord() {
        return 0;
    }

    /** Cancels a recording; there is none to cancel. */
    public void resolveError() {
    }

    public void showMoveUpToCancelHint() {
    }

    public void showReleaseToCancelHint() {
    }

    public void showMoveRecordTooShort() {
    }
}
