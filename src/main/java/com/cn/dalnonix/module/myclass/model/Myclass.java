/*
 * Carries one class record (codes, ids, names, creator, counts, parent and teacher FPUser lists,
 * roster ints and a local selection flag) and lets Android pass it between components as a
 * Parcelable. writeToParcel flattens the fields in a fixed sequence. The Parcel constructor,
 * reached through CREATOR.createFromParcel, reads them back in that same sequence, so the two
 * lists of steps must stay aligned. Everything else is plain getters and setters with no checks,
 * so null strings and lists are stored as given.
 */
package com.cn.dalnonix.module.myclass.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cn.dalnonix.module.main.model.FPUser;

import java.util.ArrayList;

public class Myclass implements Parcelable {
    private static final long serialVersionUID = 1499435646093052911L;

    /**
     * id and classId are separate ints, each parcelled on its own; neither is derived from the
     * other.
     */
    private int id;
    private String classCode;//班级code
    private int classId;//班级id
    private String name;//班级名称
    private String stageId;//学段id
    private String schoolId;//所属学校
    private String creatorName;//创建人姓名
    private int creatorId;//创建人id
    private String avatar;//班级头像
    private String subjectName;//科目名称
    /**
     * parentCount and teacherCount are Strings while the roster counts below are ints; nothing
     * here converts between them or checks them against the list sizes.
     */
    private String parentCount;//家长数量
    private long createTime;//创建时间
    /**
     * Both FPUser lists are parcelled element by element through FPUser's own Parcelable code.
     */
    private ArrayList<FPUser> parentList;//家长名单列表
    private String teacherCount;//老师人数
    private String className;
    private ArrayList<FPUser> teacherList;

    private int student_roster_status;
    private int student_roster_count;
    private int teacher_roster_count;
    private int teacher_roster_status;

    /**
     * Starts false and is parcelled as one byte, so a copy made through a Parcel keeps its
     * selection state.
     */
    private boolean isSelect = false;

    /**
     * Leaves every field at its Java default: 0, null, or false for isSelect.
     */
    public Myclass(){

    }

    /**
     * Reads in exactly the write order of writeToParcel; a Parcel holds no field names, so a
     * swapped or missing read shifts every later value. For example, teacherList is read right
     * after parentList and before teacherCount, matching the writer rather than the order in which
     * the fields are declared.
     */
    protected Myclass(Parcel in) {
        id = in.readInt();
        classCode = in.readString();
        classId = in.readInt();
        name = in.readString();
        stageId = in.readString();
        schoolId = in.readString();
        creatorName = in.readString();
        creatorId = in.readInt();
        avatar = in.readString();
        subjectName = in.readString();
        parentCount = in.readString();
        createTime = in.readLong();
        // A list written as null comes back null here rather than empty.
        parentList = in.createTypedArrayList(FPUser.CREATOR);
        teacherList = in.createTypedArrayList(FPUser.CREATOR);
        teacherCount = in.readString();
        className = in.readString();
        student_roster_status = in.readInt();
        student_roster_count = in.readInt();
        teacher_roster_count = in.readInt();
        teacher_roster_status = in.readInt();
        // Any nonzero byte counts as true; writeToParcel only writes 1 or 0.
        isSelect = in.readByte() != 0;
    }

    /**
     * Required by the Parcelable contract; Android looks up this static field to rebuild Myclass
     * objects and arrays.
     */
    public static final Creator<Myclass> CREATOR = new Creator<Myclass>() {
        @Override
        public Myclass createFromParcel(Parcel in) {
            return new Myclass(in);
        }

        @Override
        public Myclass[] newArray(int size) {
            return new Myclass[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStageId() {
        return stageId;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getParentCount() {
        return parentCount;
    }

    public void setParentCount(String parentCount) {
        this.parentCount = parentCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this object.
     */
    public ArrayList<FPUser> getParentList() {
        return parentList;
    }

    public void setParentList(ArrayList<FPUser> parentList) {
        this.parentList = parentList;
    }

    public ArrayList<FPUser> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(ArrayList<FPUser> teacherList) {
        this.teacherList = teacherList;
    }

    public String getTeacherCount() {
        return teacherCount;
    }

    public void setTeacherCount(String teacherCount) {
        this.teacherCount = teacherCount;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getStudent_roster_status() {
        return student_roster_status;
    }

    public void setStudent_roster_status(int student_roster_status) {
        this.student_roster_status = student_roster_status;
    }

    public int getStudent_roster_count() {
        return student_roster_count;
    }

    public void setStudent_roster_count(int student_roster_count) {
        this.student_roster_count = student_roster_count;
    }

    public int getTeacher_roster_count() {
        return teacher_roster_count;
    }

    public void setTeacher_roster_count(int teacher_roster_count) {
        this.teacher_roster_count = teacher_roster_count;
    }

    public int getTeacher_roster_status() {
        return teacher_roster_status;
    }

    public void setTeacher_roster_status(int teacher_roster_status) {
        this.teacher_roster_status = teacher_roster_status;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(classCode);
        dest.writeInt(classId);
        dest.writeString(name);
        dest.writeString(stageId);
        dest.writeString(schoolId);
        dest.writeString(creatorName);
        dest.writeInt(creatorId);
        dest.writeString(avatar);
        dest.writeString(subjectName);
        dest.writeString(parentCount);
        dest.writeLong(createTime);
        dest.writeTypedList(parentList);
        dest.writeTypedList(teacherList);
        dest.writeString(teacherCount);
        dest.writeString(className);
        dest.writeInt(student_roster_status);
        dest.writeInt(student_roster_count);
        dest.writeInt(teacher_roster_count);
        dest.writeInt(teacher_roster_status);
        // The boolean is stored as one byte: 1 for true, 0 for false.
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }
}
