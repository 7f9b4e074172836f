/*
 * Describes one special object inserted into an input field: a prefix rule plus text, with
 * optional topic details. The two-argument constructor sets only rule and text, and the four topic
 * fields stay null until their setters run. The no-argument constructor leaves all six fields
 * null.
 */
package com.galravio.module_base.Bean;

import java.io.Serializable;

/**
 * 输入框中插入的特殊对象（如 "#话题"）：objectRule 为前缀规则，objectText 为文本，其余为所选话题的信息。
 */
public class RObject implements Serializable {
    private String objectRule;
    private String objectText;
    /**
     * The topic fields are plain Strings with no link to objectText, so keep them in step when the
     * topic changes.
     */
    private String topicId;
    private String topicName;
    private String topicTag;
    /**
     * Creation time is kept as text, unlike the numeric timestamps in other beans, so parse it
     * before comparing.
     */
    private String createTime;

    public RObject() {
    }

    /**
     * @param objectRule 插入时的前缀规则，如 "#"
     * @param objectText 显示的文本，如话题名
     */
    public RObject(String objectRule, String objectText) {
        this.objectRule = objectRule;
        this.objectText = objectText;
    }

    public String getObjectRule() {
        return objectRule;
    }

    public void setObjectRule(String objectRule) {
        this.objectRule = objectRule;
    }

    public String getObjectText() {
        return objectText;
    }

    public void setObjectText(String objectText) {
        this.objectText = objectText;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTopicTag() {
        return topicTag;
    }

    public void setTopicTag(String topicTag) {
        this.topicTag = topicTag;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
