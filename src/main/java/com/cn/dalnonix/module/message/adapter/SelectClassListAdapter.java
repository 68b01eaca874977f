/*
 * Lists plain strings in the item_select_class layout. convert hands each row's itemView to
 * bindMessage, which writes the string into select_name.
 */
package com.cn.dalnonix.module.message.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;

import java.util.ArrayList;

public class SelectClassListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private ArrayList<String> datas;
    private Context mContext;

    public SelectClassListAdapter(Context context) {
        super(R.layout.item_select_class);
        datas = new ArrayList<>();
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindMessage(helper.itemView, item);
    }

    /**
     * This method works on any view that contains a select_name TextView, not only on this
     * adapter's rows.
     */
    public void bindMessage(View convertView, String name) {
        TextView selectName = convertView.findViewById(R.id.select_name);
        selectName.setText(name);


    }
}
