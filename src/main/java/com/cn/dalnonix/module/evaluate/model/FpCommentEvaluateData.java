/*
 * Read-only holder of a curPage/totalPage pair, one StudentBean and a list of LabelListBean
 * entries. It has getters only, so every value stays as it was filled in.
 */
package com.cn.dalnonix.module.evaluate.model;

import java.util.List;

public class FpCommentEvaluateData {
    private int curPage;
    private int totalPage;
    private StudentBean student;
    /**
     * getLabelList returns the stored list itself, or null when none was set, so callers must
     * check for null before iterating.
     */
    private List<LabelListBean> labelList;

    public int getCurPage() {
        return curPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public StudentBean getStudent() {
        return student;
    }

    public List<LabelListBean> getLabelList() {
        return labelList;
    }

    /**
     * Nested record of an int id, a name and an avatar string; the id defaults to 0 when it is
     * unset.
     */
    public static class StudentBean {
        private int id;
        private String name;
        private String avatar;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * Nested record of an int id and a name, one per entry of labelList.
     */
    public static class LabelListBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
