/*
 * Lists classes a parent can join, each row with an avatar, the class name and an add button. Taps
 * on the button are passed on rather than handled here. The name comes from getClassName, not
 * getName as in MyClassListAdapter.
 */
package com.cn.dalnonix.module.myclass.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.module.myclass.model.Myclass;
import com.cn.dalnonix.utils.ImageLoader;

public class ParentAddClassListAdapter  extends BaseQuickAdapter<Myclass, BaseViewHolder>{

    public ParentAddClassListAdapter() {
        super(R.layout.ff_item_more_parent_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Myclass item) {

        bindClass(helper, item);
    }


    public void bindClass ( BaseViewHolder helper, Myclass myclass) {
        TextView name = helper.getView(R.id.class_name);
        ImageView avatar = helper.getView(R.id.avatar);

        ImageLoader.image(avatar, myclass.getAvatar());
        name.setText(myclass.getClassName());

        // Registering btn_add sends its clicks, with the item position, to the child-click
        // listener set on the adapter.
        helper.addOnClickListener(R.id.btn_add);

    }

}
