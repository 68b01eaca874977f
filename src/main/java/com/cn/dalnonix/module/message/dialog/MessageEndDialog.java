/*
 * Bottom popup for picking a deadline with three wheels: a day from today to the last day of the
 * current year, an hour and a minute. initView fills the wheels once at construction.
 * showPopupWindow moves the hour and minute wheels to the current time each time the popup opens.
 * OK reads the three positions, builds a display string and a Date, hands both to
 * OnEndTimeCallBack and dismisses; cancel only closes.
 */
package com.cn.dalnonix.module.message.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.dalnonix.R;
import com.cn.dalnonix.widget.wheelTimeView.adapter.MArrayWheelAdapter;
import com.cn.dalnonix.widget.wheelTimeView.interfaces.MIPickerViewData;
import com.cn.dalnonix.widget.wheelTimeView.view.MWheelView;
import com.socks.library.KLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 选择截止时间的dialog
 */
public class MessageEndDialog extends BasePopupWindow {

    @BindView(R.id.wl1)
    MWheelView wl1;
    @BindView(R.id.wl2)
    MWheelView wl2;
    @BindView(R.id.wl3)
    MWheelView wl3;

    public void setOnEndTimeCallBack(OnEndTimeCallBack onEndTimeCallBack) {
        mOnEndTimeCallBack = onEndTimeCallBack;
    }

    /**
     * Must be set before OK is pressed, because callBackEndTime calls it without a check.
     */
    OnEndTimeCallBack mOnEndTimeCallBack;

    public MessageEndDialog(Context context) {
        super(context);
        // The wheel fields are null until this binding, so it has to come before initView.
        ButterKnife.bind(this, getContentView());

        initView();

    }

    private void initView() {
        // Index 0 is always today, so relabelling the first three entries names today, tomorrow
        // and the day after; the Date held in each entry is unchanged.
        List<WheelDataInfo> days = getCurrYearAllDays();
        // 年底时剩余天数可能不足三天
        if (days.size() > 0) {
            days.get(0).ItemValue = "今天";
        }
        if (days.size() > 1) {
            days.get(1).ItemValue = "明天";
        }
        if (days.size() > 2) {
            days.get(2).ItemValue = "后天";
        }

        wl1.setAdapter(new MArrayWheelAdapter<>(days));
        wl1.setDividerColor(Color.parseColor("#00bf9f"));
        wl2.setDividerColor(Color.parseColor("#00bf9f"));
        wl3.setDividerColor(Color.parseColor("#00bf9f"));
        wl1.setCurrentItem(0);
        wl1.setCyclic(false);
        wl2.setCyclic(false);
        wl3.setCyclic(false);
        wl1.setCyclic(false);
        wl2.setCyclic(false);
        wl3.setCyclic(false);
        wl2.setLabel("时");
        // The hour and minute lists hold values 0–23 and 0–59 at matching positions, which lets
        // showPopupWindow select by value.
        wl2.setAdapter(new MArrayWheelAdapter<>(getHourAll()));
        wl3.setLabel("分");
        wl3.setAdapter(new MArrayWheelAdapter<>(getMinuteAll()));

        int item = wl1.getCurrentItem();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_message_end);
    }


    //获取从今天到当前年份年底的所有天数
    public List<WheelDataInfo> getCurrYearAllDays() {
        // Walks month numbers from the current one up to 12. The current month starts at today's
        // day and later months start at day 1, and each month runs to the length from
        // getDaysInMonth. On the last day of a year the result has one entry; on day 29 of a
        // 31-day month 12 it has days 29, 30 and 31.
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentStartMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        List<WheelDataInfo> wheelDates = new ArrayList<>();
        for (int i = currentStartMonth; i < 13; i++) {
            Date currentDate = calendar.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
            int currentMonthMaxDay = getDaysInMonth(currentYear, i);
            int firstDay = 1;
            //当前月份的最小值
            if (i == currentStartMonth) {
                firstDay = currentDay;
            }

            for (int j = firstDay; j <= currentMonthMaxDay; j++) {
                // Each day uses a fresh Calendar set to that year, month and day, so it carries
                // the current time of day; callBackEndTime later takes only the date part.
                Calendar formatCalendar = Calendar.getInstance();
                formatCalendar.set(currentYear, i - 1, j);
                Date formatDay = formatCalendar.getTime();
                // Labels follow "MM月dd日", with a two-digit month and day.
                String formatDayStr = sdf.format(formatDay);
                WheelDataInfo wheelDataInfo = new WheelDataInfo(formatDay, formatDayStr);
                wheelDates.add(wheelDataInfo);

                System.out.println("formatDay : " + formatDay.toString());

                formatCalendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            calendar.add(Calendar.MONTH, 1);
        }

        return wheelDates;
    }

    @Override
    public void showPopupWindow() {
        // After the popup is shown, the wheel positions are reset every time it opens, so an
        // earlier pick is not kept.
        super.showPopupWindow();
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY is 0–23 and MINUTE is 0–59, which always fall within the 24 and 60 items, so
        // each wheel's position becomes the current hour and minute.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        if (wl2 != null && wl2.getAdapter().getItemsCount() >= hour) {
            wl2.setCurrentItem(hour);
        }
        if (wl3 != null && wl3.getAdapter().getItemsCount() >= min) {
            wl3.setCurrentItem(min);
        }
    }

    /**
     * Finds a month's length by setting day 1 of the month and rolling the day back by one. The
     * month is given as 1–12 and converted to Calendar's 0-based month. Rolling wraps to the last
     * day without changing month or year, so month 2 gives 28 or 29 depending on the year.
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.roll(Calendar.DAY_OF_MONTH, -1);
        return cal.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * 获取所有的分钟
     */
    public List<WheelTimeInfo> getMinuteAll() {
        List<WheelTimeInfo> minuteLists = new ArrayList<WheelTimeInfo>();
        // Sixty entries from "00" to "59"; the wheel shows the text, while timeValue is used when
        // the result is built.
        for (int i = 0; i < 60; i++) {
            String minuteStr = String.format("%02d", i);
            minuteLists.add(new WheelTimeInfo(minuteStr, i));
        }
        return minuteLists;
    }

    /**
     * 获取所有的小时数
     */
    public List<WheelTimeInfo> getHourAll() {
        List<WheelTimeInfo> hourLists = new ArrayList<WheelTimeInfo>();
        for (int i = 0; i < 24; i++) {
            String hourStr = String.format("%02d", i);
            hourLists.add(new WheelTimeInfo(hourStr, i));

        }
        return hourLists;
    }

    @OnClick({R.id.cancel, R.id.ok})
    public void onClick(View view) {
        // Only cancel and ok are bound to this method, so no other id arrives here.
        if (view.getId() == R.id.cancel) {
            dismiss();
        } else if (view.getId() == R.id.ok) {
            callBackEndTime();
        }
    }

    private void callBackEndTime() {
        // The positions index into the adapters built in initView, so getItem returns the
        // WheelDataInfo or WheelTimeInfo at that place.
        int day_pos = wl1.getCurrentItem();
        int hour_pos = wl2.getCurrentItem();
        int min_pos = wl3.getCurrentItem();

        Object itemDay = wl1.getAdapter().getItem(day_pos);

        StringBuilder sb = new StringBuilder();

        int hour = 0;
        int minute = 0;
        Calendar endTime = Calendar.getInstance();
        // The day entry supplies only the calendar date; hour and minute stay 0 if their items are
        // of another type.
        if (itemDay instanceof WheelDataInfo) {
            WheelDataInfo dataInfo = (WheelDataInfo) itemDay;
            endTime.setTime(dataInfo.mDate);
            // The label, possibly "今天", goes into the text, and hour and minute follow as unpadded
            // numbers. For 今天, hour 9 and minute 5, the text is "今天 9时5分".
            sb.append(dataInfo.ItemValue).append(" ");
        }

        Object itemHour = wl2.getAdapter().getItem(hour_pos);
        if (itemHour instanceof WheelTimeInfo) {
            WheelTimeInfo dataInfo = (WheelTimeInfo) itemHour;
            hour = dataInfo.timeValue;
            sb.append(dataInfo.timeValue).append("时");
        }

        Object itemMin = wl3.getAdapter().getItem(min_pos);
        if (itemMin instanceof WheelTimeInfo) {
            WheelTimeInfo dataInfo = (WheelTimeInfo) itemMin;
            minute = dataInfo.timeValue;
            sb.append(dataInfo.timeValue).append("分");
        }

        // Combines the chosen date with the chosen hour, minute and zero seconds; milliseconds are
        // not set and keep those of the moment c was created.
        Calendar c = Calendar.getInstance();
        c.set(endTime.get(Calendar.YEAR), endTime.get(Calendar.MONTH),
                endTime.get(Calendar.DATE), hour, minute, 0);

        Date date = c.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日-HH:mm");
        // Logs both forms; the callback then receives the display text and the Date.
        KLog.d("选择的时间：" + " 服务器时间 ：" + sdf.format(date) + "    本地时间 ： " + sb.toString());
        mOnEndTimeCallBack.onTimeValue(sb.toString(), date);


        dismiss();
    }

    public interface OnEndTimeCallBack {
        void onTimeValue(String dateStr, Date date);
    }

    //日期选择
    public class WheelDataInfo implements MIPickerViewData {

        //时间
        public Date mDate;

        //显示字符串
        public String ItemValue;

        /**
         * Pairs a day's Date with its wheel label. getPickerViewText returns the label, and
         * callBackEndTime also copies the label into the result text.
         */
        public WheelDataInfo(Date mDate, String str) {
            this.mDate = mDate;
            this.ItemValue = str;
        }

        @Override
        public String getPickerViewText() {
            return ItemValue;
        }
    }


    //时间选择
    public class WheelTimeInfo implements MIPickerViewData {
        /**
         * timeStr is the zero-padded text the wheel shows; timeValue is the number used for the
         * Date and the result text.
         */
        public String timeStr;
        public int timeValue;

        public WheelTimeInfo(String timeStr, int timeValue) {
            this.timeStr = timeStr;
            this.timeValue = timeValue;
        }

        @Override
        public String getPickerViewText() {
            return timeStr;
        }
    }
}
