/*
 * Binds FPUser entries into rows that show the name, class name and avatar, and shows a letter
 * header only on the first row of each sort-letter group. The SectionIndexer methods drive that
 * choice. convert finds the item's index and maps it to the char code of its uppercased sort
 * letters. It then asks for the first index that carries that code, and shows the header only when
 * the two indices match. The data must already be sorted by sort letter, so that each group sits
 * together.
 */
package com.cn.dalnonix.module.evaluate.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.utils.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class StudentListAdapter extends BaseQuickAdapter<FPUser, BaseViewHolder> implements SectionIndexer {
    private Context mContext;

    public StudentListAdapter(Context context) {
        super(R.layout.ff_item_comment_list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, FPUser item) {
        TextView nickView = holder.getView(R.id.nick);
        TextView catalogView = holder.getView(R.id.catalog);
        TextView className = holder.getView(R.id.class_name);
        LinearLayout linearLayout = holder.getView(R.id.my_friend_root);
        CircleImageView imageView = holder.getView(R.id.image);

        nickView.setText(item.getName());
        className.setText(item.getClassName());
        // 根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(getData().indexOf(item));

        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (getData().indexOf(item) == getPositionForSection(section)) {
            catalogView.setVisibility(View.VISIBLE);
            catalogView.setText(item.getSortLetters());
        } else {
            catalogView.setVisibility(View.GONE);
        }
        ImageLoader.image(imageView, item.getAvatar());

    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getSectionForPosition(int position) {
        // Uppercasing puts "a" and "A" into the same section.
        return (getData().get(position)).getSortLetters().toUpperCase().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // This is a linear scan over the data, so each row bind costs time in proportion to the
        // list size; it returns -1 when no item starts with that char.
        for (int i = 0; i < getData().size(); i++) {
            FPUser user = getData().get(i);
            String sortStr = user.getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

}
