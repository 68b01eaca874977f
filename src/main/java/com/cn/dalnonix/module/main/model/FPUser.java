/*
 * Server user record that can be passed between screens as a Parcel or by Java serialization. The
 * Parcel path is hand-written: writeToParcel writes every field and the protected constructor
 * reads them back in the same sequence, with CREATOR linking that constructor to Android. Most
 * fields have setters so screens can edit a user in place. classId, className, parentId,
 * studentName and studentAvatar have only getters, so within this class only the Parcel
 * constructor assigns them.
 */
package com.cn.dalnonix.module.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A user as the server sends it: the signed-in user, a class member, a child or a teacher.
 * role: 1 teacher, 2 parent. status: 0 no role yet, 1 profile incomplete, 2 done.
 * click and sortLetters are list state kept on the client. It is both Parcelable and Serializable,
 * so Intent.putExtra needs a cast to pick one.
 */
public class FPUser implements Parcelable, Serializable {
    private int id;
    private String name;
    private String realName;
    private String avatar;
    private String phone;
    private int point;
    private int role;
    private int status;
    private String schoolId;
    private String schoolName;
    private String subjectId;
    private String subjectName;
    private String gradeId;
    private String gradeName;
    private String classId;
    private String className;
    private int parentId;
    private String studentName;
    private String studentAvatar;
    private boolean inClass;
    /**
     * click and sortLetters are parcelled along with the server fields, so list state set on one
     * screen survives handing the user to another.
     */
    private boolean click;
    private String sortLetters;

    public FPUser() {
    }

    /**
     * Must read the same types in the same sequence as writeToParcel writes them. If a field is
     * added to only one side, every field after it is read from the wrong slot, and an int read
     * where a string was written corrupts the rest.
     */
    protected FPUser(Parcel in) {
        id = in.readInt();
        name = in.readString();
        realName = in.readString();
        avatar = in.readString();
        phone = in.readString();
        point = in.readInt();
        role = in.readInt();
        status = in.readInt();
        schoolId = in.readString();
        schoolName = in.readString();
        subjectId = in.readString();
        subjectName = in.readString();
        gradeId = in.readString();
        gradeName = in.readString();
        classId = in.readString();
        className = in.readString();
        parentId = in.readInt();
        studentName = in.readString();
        studentAvatar = in.readString();
        // Booleans travel as single bytes, and any nonzero byte reads as true.
        inClass = in.readByte() != 0;
        click = in.readByte() != 0;
        sortLetters = in.readString();
    }

    /**
     * Writes all 22 fields in declaration order, ints and strings directly and the two booleans as
     * 1 or 0 bytes. Any change here must be matched in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(realName);
        dest.writeString(avatar);
        dest.writeString(phone);
        dest.writeInt(point);
        dest.writeInt(role);
        dest.writeInt(status);
        dest.writeString(schoolId);
        dest.writeString(schoolName);
        dest.writeString(subjectId);
        dest.writeString(subjectName);
        dest.writeString(gradeId);
        dest.writeString(gradeName);
        dest.writeString(classId);
        dest.writeString(className);
        dest.writeInt(parentId);
        dest.writeString(studentName);
        dest.writeString(studentAvatar);
        dest.writeByte((byte) (inClass ? 1 : 0));
        dest.writeByte((byte) (click ? 1 : 0));
        dest.writeString(sortLetters);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android needs this public static field to rebuild an FPUser from a Parcel through the
     * protected constructor and to size FPUser arrays.
     */
    public static final Creator<FPUser> CREATOR = new Creator<FPUser>() {
        @Override
        public FPUser createFromParcel(Parcel in) {
            return new FPUser(in);
        }

        @Override
        public FPUser[] newArray(int size) {
            return new FPUser[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public int getPoint() {
        return point;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public int getParentId() {
        return parentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentAvatar() {
        return studentAvatar;
    }

    public boolean isInClass() {
        return inClass;
    }

    public void setInClass(boolean inClass) {
        this.inClass = inClass;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
