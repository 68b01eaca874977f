/*
 * Binds the six views of StudentListFragment's layout to its fields and sets them back to null on
 * unbind.
 */
package com.cn.dalnonix.module.evaluate.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.cn.dalnonix.widget.SideBar;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StudentListFragment_ViewBinding  implements Unbinder {
    private StudentListFragment target;

    /**
     * Each lookup finds the view by id inside source and casts it to the field's type; the quoted
     * field description appears in the exception when a required view is missing.
     */
    public StudentListFragment_ViewBinding(StudentListFragment target, View source) {
        this.target = target;

        target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
        target.letter = Utils.findRequiredViewAsType(source, R.id.letter, "field 'letter'", RelativeLayout.class);
        target.letter_text = Utils.findRequiredViewAsType(source, R.id.letter_text, "field 'letter_text'", TextView.class);
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StudentListFragment target = this.target;
        // A second unbind throws, because target is cleared before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sideBar = null;
        target.letter = null;
        target.letter_text = null;
        target.msv = null;
        target.srl = null;
        target.rv = null;
    }
}
