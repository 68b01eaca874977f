/*
 * Binds plain string items to the item_mine_article layout. convert looks up the tv_title view but
 * writes nothing to it, so each row shows the layout's default content.
 */
package com.cn.dalnonix.module.mymine.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;

import java.util.List;

public class MineQuestionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MineQuestionAdapter() {
        super(R.layout.item_mine_article);
    }

    public MineQuestionAdapter(List<String> data) {
        super(R.layout.item_mine_article, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        TextView title = helper.getView(R.id.tv_title);

    }

}
