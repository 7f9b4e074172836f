/*
 * Holds one file attached to a message: the file id used to build its address, a type code that
 * decides how the message row shows it, and an audio duration kept as a string that the row
 * adapter parses as a float.
 */
package com.galravio.module_mine.view.activity.message.bean;

/**
 * 消息附带的文件资源
 */

public class FileResourceEntitiesDTO {
    private int fileObjId;
    /*文件类型：

            0-其它，

            1-视频，

            2-音频，

            3-图片'*/
    private int fileResType;
    /*音频的时长*/
    private String fileDuration;

    public int getFileObjId() {
        return fileObjId;
    }

    public void setFileObjId(int fileObjId) {
        this.fileObjId = fileObjId;
    }

    public int getFileResType() {
        return fileResType;
    }

    public void setFileResType(int fileResType) {
        this.fileResType = fileResType;
    }

    public String getFileDuration() {
        return fileDuration;
    }

    public void setFileDuration(String fileDuration) {
        this.fileDuration = fileDuration;
    }
}
