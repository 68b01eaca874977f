/*
 * Lists students for invitation, each row with name, class, avatar and a radio button mirroring
 * the item's isClick flag. The radio button is registered for child clicks, so the host toggles
 * the flag and rebinds. SectionIndexer is implemented over the first character of each student's
 * sortLetters to find where each letter group starts. The catalog header is hidden in both
 * branches of the check.
 */
package com.cn.dalnonix.module.evaluate.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.utils.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class InviteStudentListAdapter extends BaseQuickAdapter<FPUser, BaseViewHolder> implements SectionIndexer {

    /**
     * Holds the context passed in, separately from the base adapter's own context field.
     */
    private Context mContext;

    public InviteStudentListAdapter(Context context) {
        super(R.layout.ff_item_select_student_list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FPUser item) {
        bindMessage(helper, item);
    }
    public void bindMessage(BaseViewHolder helper, FPUser bean) {

        TextView nickTextView = helper.getView(R.id.nick);
        TextView catalogTextView = helper.getView(R.id.catalog);
        TextView tv_class = helper.getView(R.id.class_name);
        CircleImageView imageView = helper.getView(R.id.image);
        RadioButton cb = helper.getView(R.id.cb_select);

        // Taps on the radio button go to the host's child-click listener, which owns the selection
        // state.
        helper.addOnClickListener(R.id.cb_select);

        nickTextView.setText(bean.getName());
        tv_class.setText(bean.getClassName());
        cb.setChecked(bean.isClick());
        // indexOf scans the list and returns the first element equal to the bean, so binding costs
        // linear time per row.
        int position = getData().indexOf(bean);
        int section = getSectionForPosition(position);

        // This row starts a letter group when the first index carrying its letter equals its own
        // index. For example, with sortLetters "A","B","B", rows 1 and 2 both map to section 66,
        // and getPositionForSection(66) returns 1, so only row 1 qualifies.
        if (position == getPositionForSection(section)) {
            catalogTextView.setVisibility(View.GONE);
            catalogTextView.setText(bean.getSortLetters());
        } else {
            catalogTextView.setVisibility(View.GONE);
        }
        ImageLoader.circleImage(imageView,bean.getAvatar());
    }


    @Override
    public Object[] getSections() {
        // No section labels are exposed; only the position and section lookups are used.
        return new Object[0];
    }

    @SuppressLint("DefaultLocale")
    @Override
    public int getSectionForPosition(int position) {
        // Returns the character code of the first sort letter without upper-casing it, for example
        // 66 for "B". This requires a non-empty sortLetters string.
        return getData().get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Linear scan for the first item whose upper-cased first letter equals the section code.
        // It returns -1 when no item has that letter.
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
