/*
 * Shows a swipeable introduction of four images, with one dot indicator per page and, on the last
 * page, a button leading to FpLoginActivity. onCreate sets its own layout and builds the pages
 * instead of using getLayoutId, initView or a presenter; here those return 0, do nothing and
 * return null. Paging events reach setCurDot, which moves the disabled-dot marker and toggles the
 * button. The guide is marked as seen as soon as the screen is created.
 */
package com.cn.dalnonix.module.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.login.adapter.GzGuideViewPagerAdapter;
import com.cn.dalnonix.utils.BitmapUtility;
import com.cn.dalnonix.utils.CommAppPrefUtils;

import java.util.ArrayList;
import java.util.List;

import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.core.mvp.MvpPresenter;

public class GzGuideActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Page images in order; the array's length sets the number of pages and dots.
     */
    private static final int[] pics = {R.mipmap.guide1,
            R.mipmap.guide2, R.mipmap.guide3, R.mipmap.guide4};
    private Button gotoapp;
    private List<View> views;
    private GzGuideViewPagerAdapter vpAdapter;
    private ViewPager vp;
    private ImageView[] dots;
    private int currentIndex;
    /**
     * Never assigned here, so the adapter receives false.
     */
    boolean  first;

    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected MvpPresenter initPresenter() {
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setCurDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gz_guide);
        views = new ArrayList<View>();
        gotoapp = findViewById(R.id.gotoapp);
        gotoapp.setOnClickListener(view -> {
            startActivity(new Intent(GzGuideActivity.this, FpLoginActivity.class));
            finish(); // 结束当前Activity
        });

        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < pics.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(mParams);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each image is decoded through BitmapUtility and wrapped in a BitmapDrawable.
            BitmapDrawable bDrawable = new BitmapDrawable(BitmapUtility.readBitmap(GzGuideActivity.this, pics[i]));
            iv.setImageDrawable(bDrawable);
            views.add(iv);
        }
        vp = findViewById(R.id.viewpager);
        vpAdapter = new GzGuideViewPagerAdapter(views, this,first);
        vp.setAdapter(vpAdapter);
        vp.setOnPageChangeListener(this);
        final CommAppPrefUtils appUtils = new CommAppPrefUtils(this);
        // Records the guide as shown when the screen opens, before any page is swiped.
        appUtils.saveGuide();
        vp.setOnClickListener(this);
        initDots();
    }

    private void initDots() {
        // The layout must give ll at least one ImageView child per image, in page order; a missing
        // child leaves a null entry and setEnabled fails on it.
        LinearLayout ll = findViewById(R.id.ll);
        dots = new ImageView[pics.length];
        for (int i = 0; i < pics.length; i++) {
            dots[i] = (ImageView) ll.getChildAt(i);
            dots[i].setEnabled(true);
            dots[i].setOnClickListener(this);
            dots[i].setTag(i);
        }
        // The disabled dot marks the current page, and page 0 starts selected.
        currentIndex = 0;
        dots[currentIndex].setEnabled(false);
    }

    private void setCurView(int position) {
        if (position < 0 || position >= pics.length) {
            return;
        }
        vp.setCurrentItem(position);
    }

    private void setCurDot(int position) {
        // Ignores out-of-range positions and reselecting the current page. Example: moving from 0
        // to 3 disables dot 3, re-enables dot 0, sets currentIndex to 3 and shows gotoapp.
        if (position < 0 || position > pics.length - 1 || currentIndex == position) {
            return;
        }
        dots[position].setEnabled(false);
        dots[currentIndex].setEnabled(true);
        currentIndex = position;
        // 3 is the last index of the four images; every other page hides the button.
        if (position == 3) {
            gotoapp.setVisibility(View.VISIBLE);
        } else {
            gotoapp.setVisibility(View.GONE);
        }
    }
}
