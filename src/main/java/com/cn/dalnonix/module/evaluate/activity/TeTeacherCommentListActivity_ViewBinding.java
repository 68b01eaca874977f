/*
 * Butter Knife binding for TeTeacherCommentListActivity. The constructor looks up each required
 * view by id under the given root and assigns it to the matching activity field, throwing if any
 * view is missing. It also wires create_comment to the activity's onClick through a debouncing
 * listener. unbind nulls those fields, detaches the listener and marks the binding as cleared.
 */
package com.cn.dalnonix.module.evaluate.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TeTeacherCommentListActivity_ViewBinding implements Unbinder {
    private TeTeacherCommentListActivity target;

    /**
     * Holds the create_comment view so that unbind can remove its click listener.
     */
    private View view2131296515;

    public TeTeacherCommentListActivity_ViewBinding(TeTeacherCommentListActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public TeTeacherCommentListActivity_ViewBinding(final TeTeacherCommentListActivity target, View source) {
        this.target = target;

        View view;
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.remarkCount = Utils.findRequiredViewAsType(source, R.id.remark_count, "field 'remarkCount'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.wateringValue = Utils.findRequiredViewAsType(source, R.id.wateringValue, "field 'wateringValue'", TextView.class);
        target.subject_select = Utils.findRequiredViewAsType(source, R.id.subject_select, "field 'subject_select'", TextView.class);
        target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
        target.mine = Utils.findRequiredViewAsType(source, R.id.mine, "field 'mine'", TextView.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
        view = Utils.findRequiredView(source, R.id.create_comment, "method 'onClick'");
        view2131296515 = view;
        // DebouncingOnClickListener forwards a click to doClick only when no other click has just
        // been handled, so rapid taps do not open the create screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TeTeacherCommentListActivity target = this.target;
        // A null target means the bindings were already cleared, so a second unbind throws instead
        // of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.msv = null;
        target.srl = null;
        target.rv = null;
        target.avatar = null;
        target.name = null;
        target.remarkCount = null;
        target.back = null;
        target.wateringValue = null;
        target.subject_select = null;
        target.all = null;
        target.mine = null;
        target.mMagicIndicator = null;

        view2131296515.setOnClickListener(null);
        view2131296515 = null;
    }
}
