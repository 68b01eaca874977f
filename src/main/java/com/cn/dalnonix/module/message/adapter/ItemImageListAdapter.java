/*
 * Shows a list of image URLs, loading each one into the rounded item_image view of an
 * item_list_image_picker row.
 */
package com.cn.dalnonix.module.message.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.utils.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

public class ItemImageListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ItemImageListAdapter(Context context) {
        super(R.layout.item_list_image_picker);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindMessage(helper.itemView, item);
    }

    /**
     * Public, so any view that contains an item_image child can be filled outside the list;
     * convert passes the row's root view.
     */
    public void bindMessage(View parent, String url) {
        RoundedImageView image = parent.findViewById(R.id.item_image);
        ImageLoader.image(image,url);
    }
}
