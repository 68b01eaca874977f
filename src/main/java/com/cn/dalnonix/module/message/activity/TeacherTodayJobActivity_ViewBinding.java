/*
 * Binds the tab strip and the view pager of TeacherTodayJobActivity's layout into its fields and
 * clears them again in unbind; a second unbind throws.
 */
package com.cn.dalnonix.module.message.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TeacherTodayJobActivity_ViewBinding implements Unbinder {
    private TeacherTodayJobActivity target;

    public TeacherTodayJobActivity_ViewBinding(TeacherTodayJobActivity target) {
        // Uses the decor view as the lookup root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public TeacherTodayJobActivity_ViewBinding(TeacherTodayJobActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup throw with the quoted field
        // named.
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'vp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // Nulling the field first marks the binding as cleared for the check on any later call.
        TeacherTodayJobActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMagicIndicator = null;
        target.vp = null;
    }
}
