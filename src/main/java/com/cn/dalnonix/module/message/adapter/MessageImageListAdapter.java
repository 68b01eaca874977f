/*
 * Shows picked image paths in item_bb_select_image rows, each with a close button that is always
 * visible. Taps on the close button and on the image go, with the row position, to one
 * CloseClickListener set by the host; with no listener set, they do nothing. setNewData copies the
 * given list into a list the adapter owns before handing it to the base class.
 */
package com.cn.dalnonix.module.message.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MessageImageListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private CloseClickListener mCloseClickListener;
    /**
     * The list the base class actually holds. setNewData refills it instead of storing the
     * caller's list, so later changes to that list do not reach the adapter.
     */
    private ArrayList<String> datas = new ArrayList<>();

    public MessageImageListAdapter(Context context) {
        super(R.layout.item_bb_select_image);
        mContext = context;
    }

    @Override
    public void setNewData(List<String> data) {
        datas.clear();
        datas.addAll(data);
        super.setNewData(datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindMessage(helper.itemView, item, helper);
    }

    /**
     * Lets a view be bound without a holder, for example outside the list.
     */
    public void bindMessage(View parent, String path) {
        bindMessage(parent, path, null);
    }

    private void bindMessage(View parent, String path, BaseViewHolder helper) {
        ImageView image = parent.findViewById(R.id.image);
        ImageView image_close = parent.findViewById(R.id.image_close);
        image_close.setVisibility(View.VISIBLE);
        // Taken from the holder's position at bind time; without a holder it is looked up by value,
        // and with duplicate strings every copy then reports the first match's index.
        int position = helper != null ? helper.getLayoutPosition() : getData().indexOf(path);
        // The position is fixed when the row is bound; the listener receives that value, not the
        // row's position at tap time.
        image_close.setOnClickListener(v -> {
            if (mCloseClickListener != null)
                mCloseClickListener.close(position);
        });
        image.setOnClickListener(v -> {
            if (mCloseClickListener != null)
                mCloseClickListener.onItemSelect(position);
        });
        ImageLoader.image(image,path);
    }

    public void setCloseClickListener(CloseClickListener mCloseClickListener)
    {
        this.mCloseClickListener = mCloseClickListener;
    }

    public interface CloseClickListener{
        void close(int position);
        void onItemSelect(int position);
    }
}
