/*
 * Shows FPUser rows with avatar and name, plus a remind button that appears only while the
 * adapter's unRead flag is set. The flag is one value for the whole adapter, not stored per user.
 */
package com.cn.dalnonix.module.message.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.utils.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailBottomAdapter extends BaseQuickAdapter<FPUser,BaseViewHolder> {

    /**
     * False unless set by the two-argument constructor or by setUnRead.
     */
    private boolean unRead;

    /**
     * Affects only rows bound afterwards, so the caller must refresh the list for visible rows to
     * change.
     */
    public void setUnRead(boolean unRead) {
        this.unRead = unRead;
    }

    public MessageDetailBottomAdapter(List<FPUser> dataList, boolean unRead) {
        super(R.layout.item_parent_message_detail,dataList);
        this.unRead = unRead;

    }

    public MessageDetailBottomAdapter(ArrayList<FPUser> arrayList) {
        super(R.layout.item_parent_message_detail,arrayList);


    }

    @Override
    protected void convert(BaseViewHolder helper, FPUser item) {

        CircleImageView circleImageView =  helper.getView(R.id.avatar);
        TextView name =  helper.getView(R.id.name);
        name.setText(item.getName());
        ImageLoader.image(circleImageView,item.getAvatar());

        TextView textView =  helper.getView(R.id.tv_remind);

        if(unRead)
        {
            textView.setVisibility(View.VISIBLE);
            // Taps on the remind button reach the item-child click listener only when the flag is
            // set.
            helper.addOnClickListener(R.id.tv_remind);
        }else
        {
            textView.setVisibility(View.GONE);
        }

    }
}
