/*
 * Homework time statistics for a date: a total homeworkTime plus two breakdowns, one per day and
 * one per subject name. All three kinds of time are longs kept as received, and this class does
 * not fix their unit.
 */
package com.cn.dalnonix.module.message.model;

import java.util.List;

public class JobStatisticsBean {
    private String date;
    private long homeworkTime;
    private List<DayInfos> dayInfos;
    private List<SubjectInfos> subjectInfos;

    public String getDate() {
        return date;
    }

    public long getHomeworkTime() {
        return homeworkTime;
    }

    public List<DayInfos> getDayInfos() {
        return dayInfos;
    }

    public List<SubjectInfos> getSubjectInfos() {
        return subjectInfos;
    }

    /**
     * Per-day entries carry only month and day numbers, with no year of their own.
     */
    public static class DayInfos {
        private int month;
        private int day;
        private long homeworkTime;

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }

        public long getHomeworkTime() {
            return homeworkTime;
        }
    }

    public static class SubjectInfos {
        private String subjectName;
        private long homeworkTime;

        public String getSubjectName() {
            return subjectName;
        }

        public long getHomeworkTime() {
            return homeworkTime;
        }
    }
}
