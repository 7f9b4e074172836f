/*
 * Holds the content of one picture-and-text post, filled by Gson and only read afterwards. message
 * is declared as Object, so Gson keeps whatever JSON shape arrives, as maps, lists, strings or
 * numbers.
 */
package com.galravio.module_base.livetab.socketbean;

/**
 * 图文直播一条消息的内容：发布人 name/headimg、时间 createtime、文字 word；
 * message 是图片和视频列表（是 JSON 对象时按 PictureTextSocketDataMessageBean 读）。
 */
public class PictureTextSocketDataBean {

    private String name;
    private String headimg;
    private String createtime;
    private String word;
    private Object message;

    public String getName() {
        return name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getWord() {
        return word;
    }

    public Object getMessage() {
        return message;
    }
}
