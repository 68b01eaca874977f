/*
 * Holds a list of question summaries in result, each with an id, title, creation time, selected
 * answer and a StatInfo. Every field is read-only. Unlike QuestionDetailBean, which stores answer
 * and read counts on the question itself, this class keeps them in a nested StatInfo.
 */
package com.cn.dalnonix.module.message.model;

import java.util.List;

public class QuestionListBean {
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public static class Result {
        private int id;
        private String title;
        private long createTime;
        private SelectedAnswer selectedAnswer;
        private StatInfo statInfo;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public long getCreateTime() {
            return createTime;
        }

        public SelectedAnswer getSelectedAnswer() {
            return selectedAnswer;
        }

        public StatInfo getStatInfo() {
            return statInfo;
        }

        public static class StatInfo {
            private int answerCount;
            private int readCount;

            public int getAnswerCount() {
                return answerCount;
            }

            public int getReadCount() {
                return readCount;
            }
        }
    }
}
