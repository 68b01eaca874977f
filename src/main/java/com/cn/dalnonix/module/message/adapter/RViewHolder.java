/*
 * Holds a RecyclerView row and forwards taps and long presses on the whole row to optional
 * listeners, reporting the position shifted down by one.
 */
package com.cn.dalnonix.module.message.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public MyItemClickListener mListener;
    public MyItemLongClickListener mLongClickListener;

    public RViewHolder(View itemView, MyItemClickListener listener, MyItemLongClickListener mLongClickListener) {
        super(itemView);
        mListener = listener;
        this.mLongClickListener = mLongClickListener;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // The reported index is the holder position minus one: a row at position 3 is reported
            // as 2, and position 0 as -1.
            mListener.onItemClick(v, getPosition() - 1);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (mLongClickListener != null) {
            mLongClickListener.onItemLongClick(v, getPosition() - 1);
        }
        // Returning true consumes the long press even when no listener is set, so a normal click
        // does not fire after it.
        return true;
    }
}
