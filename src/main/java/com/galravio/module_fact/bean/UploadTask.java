/*
 * Prepares a local file for block-wise upload. init opens the file read-only, records its size and
 * name, and splits it into blockSize chunks, while getMd5 computes and caches the file hash. run
 * performs init, then the hash, then hands the task to the listener's onUpload. The open
 * RandomAccessFile doubles as the prepared flag: init returns early while it is set, and destroy
 * closes and clears it so init can run again.
 */
package com.galravio.module_fact.bean;

import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class UploadTask implements Runnable{
    public File file;
    /**
     * 5 MiB, that is 5242880 bytes per block, unless reBlock changes it.
     */
    public int blockSize = 5 * 1024 * 1024;
    public int blockNums;
    /**
     * 0 until init sets it to 1, so block numbering starts at 1.
     */
    public int blockIndex = 0;
    public String md5;
    public boolean isPause = false;
    private RandomAccessFile random;
    private boolean autoDelete;
    private OnUploadListener callback;
    public String uriPath;
    private int fileImg;
    public int uploadStatus;
    public String folderParentId;
    public long time ;

    private long fileTotalSize;
    private String fileName;

    private  int tag;
    private String uuid;

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getPath() {
        return uriPath;
    }

    public void setPath(String path) {
        this.uriPath = path;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getFolderParentId() {
        return folderParentId;
    }

    public void setFolderParentId(String folderParentId) {
        this.folderParentId = folderParentId;
    }

    /**
     * Hashes the whole file on the first call, or while md5 is empty, then reuses the cached
     * value. It needs file to be set, so call it after init.
     */
    public String getMd5() {
        if(TextUtils.isEmpty(md5))
            md5 = fileMD5();
        return md5;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFileImg() {
        return fileImg;
    }

    public void setFileImg(int fileImg) {
        this.fileImg = fileImg;
    }

    public long getFileTotalSize() {
        return fileTotalSize;
    }

    public void setFileTotalSize(long fileTotalSize) {
        this.fileTotalSize = fileTotalSize;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


    private int fileType;

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }
    //使用工具类，不需要自己实现
    private String fileMD5() {
        return EncryptUtils.encryptMD5File2String(file);
    }

    //总步骤
    public void init() throws FileNotFoundException {
        if(null != random)
            return;
        file = new File(uriPath);
        autoDelete = false;
        random = new RandomAccessFile(file,"r");
        fileTotalSize =  file.length();//文件字节数
        fileName = file.getName();//文件名字
        blockIndex = 1;
        // Ceiling division: a 12 MiB file (12582912 bytes) gives 2 full 5 MiB blocks plus a
        // remainder, so blockNums is 3. An empty file gives 0.
        if(file.length() % blockSize == 0){
            blockNums = Long.valueOf(file.length() / blockSize).intValue();
        }else {
            blockNums = Long.valueOf(file.length() / blockSize).intValue() + 1;
        }
    }
    /**
     * Requires init first, since file is only assigned there. A blockSize of 0 throws
     * ArithmeticException on the modulo, and blockIndex is left as is.
     */
    public void reBlock(int blockSize){
        this.blockSize = blockSize;
        if(file.length() % blockSize == 0){
            blockNums = Long.valueOf(file.length()/blockSize).intValue();
        }else {
            blockNums = Long.valueOf(file.length()/blockSize).intValue() + 1;
        }
    }
    /**
     * Close errors are swallowed and random is nulled either way, so the next init reopens the
     * file and recomputes the block count.
     */
    public void destroy(){
        if(null != random) {
            try {
                random.close();
                if (autoDelete)
                    file.delete();
            } catch (IOException e) {
            }
        }
        random = null;
    }

    public OnUploadListener getCallback() {
        return callback;
    }

    public void setCallback(OnUploadListener callback) {
        this.callback = callback;
    }

    /**
     * Stores only the path, fileImg and status; the file is not opened until init.
     */
    public UploadTask(final String uriPath, final int fileImg, final int uploadStatus) {
        this.uriPath = uriPath;
        this.fileImg = fileImg;
        this.uploadStatus = uploadStatus;
        this.tag = tag;
        this.folderParentId = folderParentId;
        this.uuid = uuid;
        this.time = time;
    }
    /**
     * A missing file only prints the stack trace, so onUpload is not called and the listener hears
     * nothing.
     */
    @Override
    public void run() {
        try {
            init();
            getMd5();
            if(null != callback)
                callback.onUpload(this);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

}
