/*
 * Models one homework or notice item, both as received and as edited on the client: text, images,
 * audio, class targets, times, sender, read and like counters, and the liked, finished and read
 * flags. Most fields have setters, so an editor can fill in or change a draft. The fields id,
 * className, classIds and stat can only be read. Sender and Stat are plain nested holders, and
 * SearchMessageBean reuses them as they stand.
 */
package com.cn.dalnonix.module.message.model;

import java.util.List;

/**
 * A homework (messageType 1) or notice. draft, classList and progress are client-side: a saved
 * draft and the audio play position.
 */
public class Message extends JsonParcelable {
    private int id;
    private String title;
    private String content;
    private List<String> images;
    private String audio;
    private int audioLength;
    private String className;
    /**
     * Read-only, while classList beside it has a setter; the two lists are separate, and setting
     * one leaves the other unchanged.
     */
    private List<Integer> classIds;
    private List<Integer> classList;
    /**
     * The three times are raw longs with setters; nothing here converts or checks them, so they
     * keep whatever unit the writer used.
     */
    private long createTime;
    private long expectedFinishedAt;
    private long expectedTime;
    private int messageType;
    private Sender sender;
    private Stat stat;
    private boolean liked;
    private boolean finished;
    private boolean read;
    private boolean draft;
    private long progress;

    /**
     * Must remain a public static field named CREATOR, because Android looks it up by that name to
     * rebuild a Message from a Parcel, for example from Intent extras.
     */
    public static final Creator<Message> CREATOR = creator(Message.class);

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this Message.
     */
    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public int getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(int audioLength) {
        this.audioLength = audioLength;
    }

    public String getClassName() {
        return className;
    }

    public List<Integer> getClassIds() {
        return classIds;
    }

    public List<Integer> getClassList() {
        return classList;
    }

    public void setClassList(List<Integer> classList) {
        this.classList = classList;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getExpectedFinishedAt() {
        return expectedFinishedAt;
    }

    public void setExpectedFinishedAt(long expectedFinishedAt) {
        this.expectedFinishedAt = expectedFinishedAt;
    }

    public long getExpectedTime() {
        return expectedTime;
    }

    public void setExpectedTime(long expectedTime) {
        this.expectedTime = expectedTime;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public Sender getSender() {
        return sender;
    }

    public void setSender(Sender sender) {
        this.sender = sender;
    }

    public Stat getStat() {
        return stat;
    }

    public boolean isLiked() {
        return liked;
    }

    /**
     * Independent of stat.like: setting liked does not touch the counter, so a like toggle has to
     * update both separately.
     */
    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isDraft() {
        return draft;
    }

    public void setDraft(boolean draft) {
        this.draft = draft;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    /**
     * Plain holder that does not extend JsonParcelable; every field has both a getter and a
     * setter.
     */
    public static class Sender {
        private String avatar;
        private String realName;
        private String subjectName;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }
    }

    /**
     * read and total have no setters, so like is the only count that can change after the object
     * is built.
     */
    public static class Stat {
        private int read;
        private int total;
        private int like;

        public int getRead() {
            return read;
        }

        public int getTotal() {
            return total;
        }

        public int getLike() {
            return like;
        }

        public void setLike(int like) {
            this.like = like;
        }
    }
}
