/*
 * Read-only list of ResultBean entries. Each entry has an int studentId and string name, avatar
 * and class name. getResult returns the stored list itself, so any change to it is seen by
 * everyone holding this object.
 */
package com.cn.dalnonix.module.evaluate.model;

import java.util.List;

public class ParentInviteTeacherListData {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int studentId;
        private String studentName;
        private String studentAvatar;
        private String className;

        public int getStudentId() {
            return studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getStudentAvatar() {
            return studentAvatar;
        }

        public String getClassName() {
            return className;
        }
    }
}
