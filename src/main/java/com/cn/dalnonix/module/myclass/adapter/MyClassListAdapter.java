/*
 * Binds each class to a row showing its name and an image loaded through ImageLoader.
 */
package com.cn.dalnonix.module.myclass.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.module.myclass.model.Myclass;
import com.cn.dalnonix.utils.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyClassListAdapter  extends BaseQuickAdapter<Myclass, BaseViewHolder> {

    public MyClassListAdapter (Context mContext) {
        super(R.layout.fp_item_main_class);
        // The context goes into the inherited mContext field, since this class declares none of
        // its own.
        this.mContext = mContext;
    }


    @Override
    protected void convert(BaseViewHolder helper, Myclass item) {
        bindClass(helper.itemView, item);
    }




    /**
     * Works on any view that contains class_name and class_image, not only on this adapter's rows.
     */
    public void bindClass(View item, Myclass myclass) {

        TextView name = item.findViewById(R.id.class_name);
        RoundedImageView icon = item.findViewById(R.id.class_image);

        name.setText(myclass.getName());
        ImageLoader.image(icon,myclass.getAvatar());
    }
}
