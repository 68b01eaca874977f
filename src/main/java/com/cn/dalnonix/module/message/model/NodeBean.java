/*
 * A Parcelable, cloneable model for a node, holding its id, name, the hotNode and newNode ints,
 * and a checked flag stored alongside them. Parceling writes and reads the fields in one fixed
 * order. clone gives a field-by-field copy, so checked can change on the copy without touching the
 * original.
 */
package com.cn.dalnonix.module.message.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NodeBean implements Cloneable, Parcelable {

    /**
     * hotNode : 81
     * id : 1212
     * name : #父母观点#
     */
    /**
     * 节点是否选中
     */
    private boolean checked;
    private int hotNode;
    private int id;
    private String name;
    private int newNode;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getHotNode() {
        return hotNode;
    }

    public void setHotNode(int hotNode) {
        this.hotNode = hotNode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNewNode() {
        return newNode;
    }

    public void setNewNode(int newNode) {
        this.newNode = newNode;
    }

    public NodeBean() {
    }

    // 克隆方法的具体实现
    @Override
    public Object clone() throws CloneNotSupportedException {
        NodeBean nodeBean = null;
        try {
            // Object.clone copies every field; the copy shares the name String reference with the
            // original.
            nodeBean = (NodeBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return nodeBean;
    }
    /**
     * Reads in the exact order writeToParcel writes: hotNode, id, name, checked as a byte, then
     * newNode. Changing one side alone shifts every later field.
     */
    protected NodeBean(Parcel in) {
        hotNode = in.readInt();
        id = in.readInt();
        name = in.readString();
        // Any nonzero byte reads as true, which matches the 1 written for a checked node.
        checked = in.readByte() != 0;
        newNode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(hotNode);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeInt(newNode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NodeBean> CREATOR = new Creator<NodeBean>() {
        @Override
        public NodeBean createFromParcel(Parcel in) {
            return new NodeBean(in);
        }

        @Override
        public NodeBean[] newArray(int size) {
            return new NodeBean[size];
        }
    };

}
