package com.cn.dalnonix.utils;

import android.content.Context;
import android.graphics.Color;

import androidx.viewpager.widget.ViewPager;

import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.message.view.ScaleTransitionPagerTitleView;
import com.cn.dalnonix.module.myclass.model.Myclass;
import com.cn.dalnonix.widget.MeWrapPagerIndicator;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the tab strips: titles that scale and change colour when selected, under a line
 * ("Scale") or inside a rounded fill ("ScaleFill"). A tap selects the tab's page and then calls the
 * listener. The callers forward the pager's scroll events to the indicator themselves.
 */
public class MagicIndicatorUtils {
    private static final int NORMAL_COLOR = Color.parseColor("#666666");
    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int FILL_COLOR = Color.parseColor("#1A5ABD68");
    private static final int LINE_COLOR = Color.parseColor("#5ABD68");

    public interface OnTabClickListener {
        void onTabClick(Integer value);
    }

    private interface OnIndexClick {
        void onClick(int index);
    }

    /** Fixed-width tabs under a line; the listener gets the tab index. */
    public static void commonScaleNavigator(Context context, MagicIndicator magicIndicator, ViewPager viewPager,
                                            List<String> titles, OnTabClickListener listener) {
        build(context, magicIndicator, titles, false, index -> {
            viewPager.setCurrentItem(index);
            listener.onTabClick(index);
        });
    }

    /** As commonScaleNavigator, for the user home page. */
    public static void commonHomePageScaleNavigator(Context context, MagicIndicator magicIndicator, ViewPager viewPager,
                                                    List<String> titles, OnTabClickListener listener) {
        commonScaleNavigator(context, magicIndicator, viewPager, titles, listener);
    }

    /** Tabs under a line that select through helper instead of a pager; the listener gets the tab index. */
    public static void commonStudentScaleNavigator(Context context, MagicIndicator magicIndicator,
                                                   FragmentContainerHelper helper, List<String> titles,
                                                   OnTabClickListener listener) {
        helper.attachMagicIndicator(magicIndicator);
        build(context, magicIndicator, titles, false, index -> {
            helper.handlePageSelected(index, true);
            listener.onTabClick(index);
        });
    }

    /** Scrollable tabs in a rounded fill; the listener gets the tab index. */
    public static void commonScaleFillNavigator(Context context, MagicIndicator magicIndicator, ViewPager viewPager,
                                                List<String> titles, OnTabClickListener listener) {
        build(context, magicIndicator, titles, true, index -> {
            viewPager.setCurrentItem(index);
            listener.onTabClick(index);
        });
    }

    /** One filled tab per class, titled with its name; the listener gets the class id. */
    public static void commonScaleFillSearchNavigator(Context context, MagicIndicator magicIndicator, ViewPager viewPager,
                                                      List<Myclass> classes, OnTabClickListener listener) {
        List<String> titles = new ArrayList<>();
        for (Myclass myclass : classes) {
            titles.add(myclass.getName());
        }
        build(context, magicIndicator, titles, true, index -> {
            viewPager.setCurrentItem(index);
            listener.onTabClick(classes.get(index).getId());
        });
    }

    /** One filled tab per child, titled with the name; the listener gets the tab index. */
    public static void commonTodayJobScaleFillNavigator(Context context, MagicIndicator magicIndicator, ViewPager viewPager,
                                                        List<FPUser> users, OnTabClickListener listener) {
        List<String> titles = new ArrayList<>();
        for (FPUser user : users) {
            titles.add(user.getName());
        }
        commonScaleFillNavigator(context, magicIndicator, viewPager, titles, listener);
    }

    private static void build(Context context, MagicIndicator magicIndicator, List<String> titles, boolean fill,
                              OnIndexClick onClick) {
        CommonNavigator navigator = new CommonNavigator(context);
        // Line tabs share the width; filled tabs keep their own width and scroll.
        navigator.setAdjustMode(!fill);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setTextSize(16);
                titleView.setNormalColor(NORMAL_COLOR);
                titleView.setSelectedColor(SELECTED_COLOR);
                titleView.setOnClickListener(v -> onClick.onClick(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                if (fill) {
                    MeWrapPagerIndicator indicator = new MeWrapPagerIndicator(context);
                    indicator.setFillColor(FILL_COLOR);
                    indicator.setStrokeFillColor(LINE_COLOR);
                    indicator.setRoundRadius(UIUtil.dip2px(context, 15));
                    return indicator;
                }
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(LINE_COLOR);
                return indicator;
            }
        });
        magicIndicator.setNavigator(navigator);
    }
}
