/*
 * Assigns IssueTeacherJobFragment's four package-private view fields from views looked up by id in
 * the inflated source. Each lookup fails with the field's name if the view is missing or of the
 * wrong type. unbind nulls those fields and drops the target, so the fragment no longer holds its
 * views.
 */
package com.cn.dalnonix.module.mymine.fragment.issue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IssueTeacherJobFragment_ViewBinding implements Unbinder {
    private IssueTeacherJobFragment target;

    public IssueTeacherJobFragment_ViewBinding(IssueTeacherJobFragment target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.create_job = Utils.findRequiredViewAsType(source, R.id.create_job, "field 'create_job'", TextView.class);
    }

    @Override
    public void unbind() {
        IssueTeacherJobFragment target = this.target;
        // A null target means unbind has already run, so a second call fails instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.msv = null;
        target.srl = null;
        target.create_job = null;
    }
}
