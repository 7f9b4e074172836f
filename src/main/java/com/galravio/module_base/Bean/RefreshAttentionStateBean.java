/*
 * The only constructor sets both values, but setters can still change them afterwards. For the
 * boolean, the accessors are isAttention() and setAttention(), the JavaBean form for a boolean
 * property.
 */
package com.galravio.module_base.Bean;

/**
 * 关注状态变化事件：userId 为被关注/取消关注的用户，isAttention 为变化后是否已关注。
 */
public class RefreshAttentionStateBean {
    private String userId;
    private boolean isAttention;

    public RefreshAttentionStateBean(String userId, boolean isAttention) {
        this.userId = userId;
        this.isAttention = isAttention;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isAttention() {
        return isAttention;
    }

    public void setAttention(boolean attention) {
        isAttention = attention;
    }
}
