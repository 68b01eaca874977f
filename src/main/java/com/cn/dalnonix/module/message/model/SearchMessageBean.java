/*
 * Holds search results in result, using one flat Result type for every kind of hit, so which
 * fields are filled depends on contentType. Message hits reuse Message.Sender and Message.Stat,
 * article hits reuse the ArticleDetailInfo types, and question hits carry a SelectedAnswer.
 * Nothing here has a setter, so the whole object is read-only.
 */
package com.cn.dalnonix.module.message.model;

import java.util.List;

public class SearchMessageBean {
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    /**
     * One search hit; contentType tells which fields are set: a message (8, 9), an article (1) or
     * a question with its selected answer (2).
     */
    public static class Result {
        private int id;
        private int contentType;
        private String title;
        private String content;
        private long createTime;
        private ArticleDetailInfo.AuthorInfo authorInfo;
        private ArticleDetailInfo.StatInfo statInfo;
        private SelectedAnswer selectedAnswer;
        private String className;
        private List<String> images;
        private int audioLength;
        /**
         * This is an int here, whereas Message.progress is a long, so copying a hit's progress
         * into a Message widens it without loss.
         */
        private int progress;
        private int messageType;
        private long expectedFinishedAt;
        private long expectedTime;
        private Message.Sender sender;
        private Message.Stat stat;
        private boolean liked;
        private boolean finished;

        public int getId() {
            return id;
        }

        public int getContentType() {
            return contentType;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        /**
         * Treats content as RichContent's block list and returns the content of the first textType
         * block. Empty content, or content that does not parse as that list, yields null. Each
         * call parses content again.
         */
        public String getAnswerContent() {
            return RichContent.first(content, "textType");
        }

        /**
         * Works like getAnswerContent but returns the first imageType block, with the same null
         * cases.
         */
        public String getAnswerImage() {
            return RichContent.first(content, "imageType");
        }

        public long getCreateTime() {
            return createTime;
        }

        public ArticleDetailInfo.AuthorInfo getAuthorInfo() {
            return authorInfo;
        }

        public ArticleDetailInfo.StatInfo getStatInfo() {
            return statInfo;
        }

        public SelectedAnswer getSelectedAnswer() {
            return selectedAnswer;
        }

        public String getClassName() {
            return className;
        }

        public List<String> getImages() {
            return images;
        }

        public int getAudioLength() {
            return audioLength;
        }

        public int getProgress() {
            return progress;
        }

        public int getMessageType() {
            return messageType;
        }

        public long getExpectedFinishedAt() {
            return expectedFinishedAt;
        }

        public long getExpectedTime() {
            return expectedTime;
        }

        public Message.Sender getSender() {
            return sender;
        }

        public Message.Stat getStat() {
            return stat;
        }

        public boolean isLiked() {
            return liked;
        }

        public boolean isFinished() {
            return finished;
        }
    }
}
