/*
 * Lists students with name, class and avatar, and implements SectionIndexer over the first
 * character of each student's sortLetters. Unlike InviteStudentListAdapter, rows have no selection
 * control or click registration. The catalog header is always hidden.
 */
package com.cn.dalnonix.module.evaluate.adapter;

import android.annotation.SuppressLint;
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

public class ParentStudentListAdapter extends BaseQuickAdapter<FPUser, BaseViewHolder> implements SectionIndexer {
    /**
     * Holds the context passed to the constructor, separately from the base adapter's field.
     */
    private Context mContext;

    public ParentStudentListAdapter(Context context) {
        super(R.layout.ff_item_comment_list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FPUser item) {
        TextView nickTextView = helper.getView(R.id.nick);
        TextView catalogTextView = helper.getView(R.id.catalog);
        TextView tv_class = helper.getView(R.id.class_name);
        LinearLayout rootView = helper.getView(R.id.my_friend_root);
        CircleImageView imageView = helper.getView(R.id.image);


        nickTextView.setText(item.getName());
        tv_class.setText(item.getClassName());

        // The position and section are computed for every row, which requires each item to have a
        // non-empty sortLetters string.
        int position = getData().indexOf(item);
        int section = getSectionForPosition(position);

        // Hidden unconditionally, so no letter group headers ever appear in this list.
        catalogTextView.setVisibility(View.GONE);
        ImageLoader.image(imageView, item.getAvatar());
    }


    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @SuppressLint("DefaultLocale")
    @Override
    public int getSectionForPosition(int position) {
        // Returns the character code of the first sort letter as stored, without upper-casing, for
        // example 67 for "C".
        return getData().get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Scans from the top for the first item whose upper-cased first letter matches the code,
        // or returns -1 if none does.
        for (int i = 0; i < getData().size(); i++) {
            String sortStr = getData().get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }
}
