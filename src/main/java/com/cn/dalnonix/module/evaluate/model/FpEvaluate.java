/*
 * Serializable read-only record with getters only. It holds string fields, an int id, an int star
 * count, a long createTime and a read flag. Every field type here is serializable, so an instance
 * can travel whole inside an Intent or Bundle.
 */
package com.cn.dalnonix.module.evaluate.model;

import java.io.Serializable;

public class FpEvaluate implements Serializable {
    private int id;
    private String avatar;
    private String name;
    private String content;
    private long createTime;
    private String labelName;
    private int stars;
    private String subjectName;
    private boolean read;

    public int getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getLabelName() {
        return labelName;
    }

    public int getStars() {
        return stars;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public boolean isRead() {
        return read;
    }
}
