// Stand-in for the mp3record library (com.wwg.mp3record, not served by any registry here): a
// hold-to-record microphone view. No microphone is used, so nothing is ever recorded.
package com.wwg.mp3record;

/** Events of MP3RecordStateView; recordTime is in milliseconds. */
public interface OnRecordListener {
    void onNeedPermissions();

    void onRecordStart();

    void onRecordCancel();

    void onRecordError(String message);

    void onRecordComplete(String savePath, int recordTime);
}
