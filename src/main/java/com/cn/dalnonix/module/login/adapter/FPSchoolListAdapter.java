/*
 * Binds FPSchool items into rows inflated from ff_item_school, showing each school's name and
 * address. The static bindSchool fills any already-inflated row the same way, so code outside the
 * adapter can reuse the row binding that convert performs.
 */
package com.cn.dalnonix.module.login.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.module.login.model.FPSchool;

public class FPSchoolListAdapter extends BaseQuickAdapter<FPSchool, BaseViewHolder> {

    public FPSchoolListAdapter() {
        super(R.layout.ff_item_school);
    }

    @Override
    protected void convert(BaseViewHolder helper, FPSchool item) {
        bindSchool(helper.itemView, item);
    }

    /**
     * The view must contain the name and address TextViews from the item layout, and school must
     * be non-null because its getters are called directly.
     */
    public static void bindSchool(View view, FPSchool school) {
        RelativeLayout root = view.findViewById(R.id.root);
        TextView name = view.findViewById(R.id.name);
        TextView address = view.findViewById(R.id.address);
        name.setText(school.getName());
        address.setText(school.getAddress());
    }
}
