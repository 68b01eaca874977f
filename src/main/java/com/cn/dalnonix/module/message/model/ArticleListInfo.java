/*
 * One page of article results. Each Result keeps the raw rich text content and reuses the author
 * and stat types of ArticleDetailInfo.
 */
package com.cn.dalnonix.module.message.model;

import java.util.List;

public class ArticleListInfo {
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public static class Result {
        private int id;
        private String title;
        private String content;
        private ArticleDetailInfo.AuthorInfo authorInfo;
        private ArticleDetailInfo.StatInfo statInfo;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        /**
         * Not stored. Each call passes content with the text block type "textType" to
         * RichContent.first, so the work is repeated on every call.
         */
        public String getAnswerContent() {
            return RichContent.first(content, "textType");
        }

        /**
         * Works like getAnswerContent but asks RichContent.first for the image block type
         * "imageType" instead.
         */
        public String getAnswerImage() {
            return RichContent.first(content, "imageType");
        }

        public ArticleDetailInfo.AuthorInfo getAuthorInfo() {
            return authorInfo;
        }

        public ArticleDetailInfo.StatInfo getStatInfo() {
            return statInfo;
        }
    }
}
