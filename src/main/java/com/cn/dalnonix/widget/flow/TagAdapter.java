package com.cn.dalnonix.widget.flow;

import android.view.View;

import java.util.List;

/**
 * Data for a TagFlowLayout. The adapter keeps the list it is given (not a copy), so removing a
 * tag here also removes it from the caller's list; every change rebuilds the tags.
 */
public abstract class TagAdapter<T> {

    interface OnDataChangedListener {
        void onChanged();
    }

    private List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public List<T> getTagDatas() {
        return mTagDatas;
    }

    public void setNewData(List<T> datas) {
        mTagDatas = datas;
        notifyDataChanged();
    }

    public void removeData(T t) {
        mTagDatas.remove(t);
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }
}
