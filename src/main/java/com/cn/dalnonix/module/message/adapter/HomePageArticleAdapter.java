/*
 * Backs a list of plain strings with item_home_page_article rows. convert looks up the title,
 * content, read and time views of each row and writes no data into them.
 */
package com.cn.dalnonix.module.message.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;

public class HomePageArticleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HomePageArticleAdapter() {
        super(R.layout.item_home_page_article);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView title = helper.getView(R.id.title);
        TextView content = helper.getView(R.id.content);
        TextView read = helper.getView(R.id.read);
        TextView time = helper.getView(R.id.time);
        TextView tvRead = helper.getView(R.id.read);
    }
}
