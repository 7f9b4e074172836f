package com.galravio.module_fact.bean;

/**
 * What the server already holds of a file being uploaded: the chunk size it wants, the last chunk
 * it has (uploading resumes after it) and the id of a stored copy with the same md5 (-1 = none).
 */
public class FileCheckBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int chunkByte;
        private int curChunk;
        private int fileResId = -1;

        public int getChunkByte() {
            return chunkByte;
        }

        public void setChunkByte(int chunkByte) {
            this.chunkByte = chunkByte;
        }

        public int getCurChunk() {
            return curChunk;
        }

        public void setCurChunk(int curChunk) {
            this.curChunk = curChunk;
        }

        public int getFileResId() {
            return fileResId;
        }

        public void setFileResId(int fileResId) {
            this.fileResId = fileResId;
        }
    }
}
