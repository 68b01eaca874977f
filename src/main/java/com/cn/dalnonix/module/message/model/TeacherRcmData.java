/*
 * Has the same two read-only tasks as ParentRcmData, reusing its Task type with count and
 * unprocessedCount.
 */
package com.cn.dalnonix.module.message.model;

public class TeacherRcmData {
    private ParentRcmData.Task dailyTask;
    private ParentRcmData.Task invitationTask;

    public ParentRcmData.Task getDailyTask() {
        return dailyTask;
    }

    public ParentRcmData.Task getInvitationTask() {
        return invitationTask;
    }
}
