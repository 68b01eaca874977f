/*
 * A view holder for the transformers layout that finds the avatar and name views once in initView
 * and fills them for each item in onBind. Missing data has fallbacks. A null user or avatar shows
 * the default image, and a null user or name clears the text.
 */
package com.cn.dalnonix.module.myclass.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.utils.ImageLoader;
import com.zaaach.transformerslayout.holder.Holder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TransformLayoutAdapter extends Holder<FPUser> {


    private CircleImageView userHead;
    private TextView userName;

    public TransformLayoutAdapter(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        userHead = itemView.findViewById(R.id.user_head);
        userName = itemView.findViewById(R.id.user_name);
    }

    @Override
    public void onBind(Context context, List<FPUser> dataList, FPUser content, int position) {

        // Each branch sets a value, because holders are reused and an empty item would otherwise
        // keep the previous user's avatar or name.
        if (content != null && content.getAvatar() != null) {
            ImageLoader.circleImage(userHead, content.getAvatar());
        } else {
            userHead.setImageResource(R.mipmap.default_image);
        }
        if (content != null && content.getName() != null) {
            userName.setText(content.getName());
        } else {
            userName.setText("");
        }


    }
}
