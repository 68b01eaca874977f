/*
 * Shows a class's parent members as rows of avatar, name and checkbox, and in edit mode tracks
 * which rows are selected for batch actions. Selection lives in checkStatus, keyed by list index
 * rather than by user. setNewData, setEdit and deleteData each rebuild it with every index set to
 * false. Bound rows read and write that map, getCheckData turns checked indexes into user ids, and
 * deleteData drops the checked users. The class creator, matched by id against aclass, gets no
 * checkbox and ignores taps, so setAclass must come before edit mode is shown.
 */
package com.cn.dalnonix.module.myclass.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.myclass.model.Myclass;
import com.cn.dalnonix.utils.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassInfoParentAdapter extends BaseQuickAdapter<FPUser, BaseViewHolder> {

    private boolean isEdit = false;
    /**
     * Index-to-checked map. getCheckData and deleteData guard with containsKey, but binding
     * unboxes get(position) directly, so every bound index needs an entry.
     */
    private Map<Integer, Boolean> checkStatus;
    private Myclass aclass;

    @Override
    public void setNewData(List<FPUser> data) {
        super.setNewData(data);
        checkStatus = new HashMap<>();
        for (int i = 0; i < data.size(); i++) {
            checkStatus.put(i, false);
        }
    }

    public ClassInfoParentAdapter() {
        super(R.layout.ff_item_more_parent_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FPUser item) {

        bindFpUser(helper.itemView, item);
    }


    public void bindFpUser(View item, FPUser user) {
        TextView name = item.findViewById(R.id.name);
        CircleImageView avatar = item.findViewById(R.id.avatar);

        CheckBox cb = item.findViewById(R.id.cb);
        ImageLoader.circleImage(avatar, user.getAvatar());
        name.setText(user.getName());
        // The listener is detached first so that setChecked, which restores a recycled view's
        // state, does not write into the map for the row this view showed before.
        cb.setOnCheckedChangeListener(null);
        // The index is looked up once by equality and captured by both listeners, so it only stays
        // right while the list keeps its order until the next rebind.
        int position = getData().indexOf(user);
        cb.setChecked(checkStatus.get(position));
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> checkStatus.put(position, isChecked));
        if (isEdit) {
            cb.setVisibility(View.VISIBLE);
            item.setOnClickListener(v -> {
                // A tap on the creator's own row changes nothing.
                if (aclass.getCreatorId() == user.getId()) {
                    return;
                }
                boolean isCheck = checkStatus.get(position);
                checkStatus.put(position, !isCheck);
                cb.setChecked(!isCheck);
            });
            // This runs after the VISIBLE above, so in edit mode the creator's row ends up without
            // a checkbox.
            if (aclass.getCreatorId() == user.getId()) {
                cb.setVisibility(View.GONE);
            }
        } else {
            cb.setVisibility(View.GONE);
        }
    }


    public void setEdit(boolean edit) {
        this.isEdit = edit;
        this.checkStatus = new HashMap<>();
        for (int i = 0; i < getData().size(); i++) {
            checkStatus.put(i, false);
        }
        notifyDataSetChanged();

    }

    /**
     * 获取选中的信息数据
     */
    public ArrayList<Integer> getCheckData() {
        ArrayList<Integer> list = new ArrayList<>();
        List<FPUser> all = getData();
        for (int i = 0; i < all.size(); i++) {
            // Example: with three users where indexes 0 and 2 are checked, the result holds the
            // first and third users' ids in list order.
            if (checkStatus.containsKey(i) && checkStatus.get(i)) {
                list.add(all.get(i).getId());
            }
        }
        return list;
    }

    /**
     * 批量删除
     */
    public void deleteData() {
        ArrayList<FPUser> list = new ArrayList<>();
        List<FPUser> all = getData();
        for (int i = 0; i < all.size(); i++) {
            // Checked users are gathered first and removed afterwards, because removing inside the
            // loop would shift the indexes still being read.
            if (checkStatus.containsKey(i) && checkStatus.get(i)) {
                list.add(all.get(i));
            }
        }
        getData().removeAll(list);
        //这个时候position改变了，due to 位置的调整，position和status map对应不上了，所以这里把check都置为false
        checkStatus = new HashMap<>();
        for (int i = 0; i < getData().size(); i++) {
            checkStatus.put(i, false);
        }
        notifyDataSetChanged();
    }

    public void setAclass(Myclass aclass) {
        this.aclass = aclass;
    }

}
