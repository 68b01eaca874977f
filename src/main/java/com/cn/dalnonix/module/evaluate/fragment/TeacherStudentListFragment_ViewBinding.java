/*
 * Binds the five views of TeacherStudentListFragment's layout to its fields and sets them back to
 * null on unbind.
 */
package com.cn.dalnonix.module.evaluate.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.cn.dalnonix.widget.ClearEditText;
import com.kennyc.view.MultiStateView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import per.goweii.actionbarex.ActionBarEx;

public class TeacherStudentListFragment_ViewBinding implements Unbinder {
    private TeacherStudentListFragment target;

    /**
     * Every view is required: a missing id or a view of another type fails here, with the quoted
     * field name in the message.
     */
    public TeacherStudentListFragment_ViewBinding(TeacherStudentListFragment target, View source) {
        this.target = target;

        target.vp = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'vp'", ViewPager.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.clear_edit, "field 'search'", ClearEditText.class);
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
        target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarEx.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    }

    @Override
    public void unbind() {
        TeacherStudentListFragment target = this.target;
        // target doubles as the bound flag; once unbind clears it, calling unbind again throws
        // instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vp = null;
        target.search = null;
        target.msv = null;
        target.abc = null;
        target.mMagicIndicator = null;
    }
}
