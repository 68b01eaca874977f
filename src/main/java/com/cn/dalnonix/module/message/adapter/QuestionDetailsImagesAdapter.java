/*
 * Shows question detail images, one URL per row, loaded through ImageLoader into the row's image
 * view.
 */
package com.cn.dalnonix.module.message.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.utils.ImageLoader;

public class QuestionDetailsImagesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public QuestionDetailsImagesAdapter(Context context) {
        super(R.layout.item_question_details_image);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindMessage(helper.itemView, item);
    }

    /**
     * Looks the image view up on the item view instead of through the holder's cache, so it works
     * with any view that contains R.id.image; the URL is passed to ImageLoader unchanged.
     */
    public void bindMessage(View itemView, String url) {
        ImageView image = itemView.findViewById(R.id.image);
        ImageLoader.image(image, url);

    }
}
