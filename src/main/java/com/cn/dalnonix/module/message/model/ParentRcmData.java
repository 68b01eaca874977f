/*
 * Holds two tasks, daily and invitation, each with a total count and an unprocessed count; all
 * fields are read-only.
 */
package com.cn.dalnonix.module.message.model;

public class ParentRcmData {
    private Task dailyTask;
    private Task invitationTask;

    public Task getDailyTask() {
        return dailyTask;
    }

    public Task getInvitationTask() {
        return invitationTask;
    }

    /**
     * TeacherRcmData also reuses this type for both of its tasks.
     */
    public static class Task {
        private int count;
        private int unprocessedCount;

        public int getCount() {
            return count;
        }

        public int getUnprocessedCount() {
            return unprocessedCount;
        }
    }
}
