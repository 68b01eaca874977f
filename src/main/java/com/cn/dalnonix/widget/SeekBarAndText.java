/*
 * Draws a thin horizontal track with a buffered bar and a progress bar on top, plus a pill-shaped
 * label that shows "elapsed/total" as clock time. Callers set maxProgress, cacheProgress and
 * progress in milliseconds, since formatProgress reads them that way. The progress setters post a
 * redraw, and onDraw works out every position again from those fields each time. Every element is
 * centred vertically in the view. When the parent gives no exact size, the view measures to the
 * screen width and to the label box height.
 */
package com.cn.dalnonix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.Locale;

public class SeekBarAndText extends View {
    private final String TAG = getClass().getSimpleName();

    //进度文字所在的框图的宽度
    private int textBgWidth;
    //进度文字所在的框图的高度
    private int textBgHeight;
    //进度文字高度
    private int textHeight;
    //缓冲进度和进度的高度
    private int cacheProgressBarHeight;
    //进度背景的高度
    private int progressBarHeight;
    //进度文字的大小
    private int textSize;
    //进度框的默认宽度
    private int seekBarDefaultWidth;

    //进度背景颜色
    private int progressBarBgColor;
    //进度颜色
    private int progressBarColor;
    //缓冲进度颜色
    private int cacheProgressBarColor;
    //进度文字颜色
    private int textColor;
    //进度文字背景颜色
    private int textBgColor;

    private Paint cacheProgressBarPaint = new Paint();
    private Paint progressBarBgPaint = new Paint();
    private Paint progressBarPaint = new Paint();
    private Paint textPaint = new Paint();
    private Paint textBgPaint = new Paint();
    private Paint textBgStrokePaint = new Paint();

    /**
     * Horizontal margin at each end of the track. The usable length is width - 2 * inset, so with
     * 0 the track spans the full view width.
     */
    private float inset = 0;

    /**
     * Total length in the same units as progress and cacheProgress. While it is 0, onDraw skips
     * the division and pins the bars and the label at x = 0.
     */
    private int maxProgress;

    private int cacheProgress;

    private int progress;

    /**
     * While true, progress(int) drops incoming values. They are not queued.
     */
    private boolean mDrag;

    /**
     * Stored by setProgressListener.
     */
    IProgressListener iProgressListener;

    public SeekBarAndText(Context context) {
        this(context, null);
    }


    public SeekBarAndText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public SeekBarAndText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Screen width in pixels. onMeasure uses it as the width when the parent does not force an
        // exact size.
        seekBarDefaultWidth = getResources().getDisplayMetrics().widthPixels;
        // Placeholder only: onDraw overwrites this on every frame with the measured label width
        // plus padding.
        textBgWidth = dp2px(200);
        textBgHeight = dp2px(16);
        cacheProgressBarHeight = dp2px(1.5f);
        progressBarHeight = dp2px(1.5f);
        textSize = sp2px(10);


        progressBarBgColor = Color.parseColor("#E6E6E6");
        progressBarColor = Color.parseColor("#00BF9F");
        cacheProgressBarColor = Color.parseColor("#E6E6E6");
        textColor = Color.parseColor("#666666");
        textBgColor = Color.parseColor("#FFFFFF");

        progressBarBgPaint.setColor(progressBarBgColor);
        progressBarBgPaint.setAntiAlias(false);
        progressBarBgPaint.setStyle(Paint.Style.FILL);
        progressBarBgPaint.setStrokeCap(Paint.Cap.ROUND);

        cacheProgressBarPaint.setColor(cacheProgressBarColor);
        cacheProgressBarPaint.setAntiAlias(false);
        cacheProgressBarPaint.setStyle(Paint.Style.FILL);

        progressBarPaint.setColor(progressBarColor);
        progressBarPaint.setAntiAlias(false);
        progressBarPaint.setStyle(Paint.Style.FILL);


        textBgPaint.setColor(textBgColor);
        textBgPaint.setAntiAlias(true);
        textBgPaint.setStyle(Paint.Style.FILL);

        textBgStrokePaint.setColor(Color.parseColor("#222222"));
        textBgStrokePaint.setAntiAlias(true);
        textBgStrokePaint.setStyle(Paint.Style.STROKE);

        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextSize(textSize);

        // The height is measured from a fixed sample string, so the label box height does not
        // change as the digits change. The box is the text height plus 8dp, which is 4dp above and
        // 4dp below.
        textHeight = getTextHeight(textPaint, "00:00/00:00");
        textBgHeight = textHeight + dp2px(8);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = widthSize;
        // EXACTLY takes the spec size, AT_MOST caps the default at the space given, and
        // UNSPECIFIED takes the default. Example: AT_MOST 720 on a 1080-pixel-wide screen gives
        // 720.
        if (widthMode != MeasureSpec.EXACTLY) {
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(seekBarDefaultWidth, widthSize);
            } else {
                width = seekBarDefaultWidth;
            }
        }
        int height = heightSize;
        // Same rule for height, with the label box height as the default, so the view is just tall
        // enough for the label.
        if (heightMode != MeasureSpec.EXACTLY) {
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(textBgHeight, heightSize);
            } else {
                height = textBgHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        float realWidth = width - 2 * inset;
        Log.e(TAG, "width：" + width + " realWidth:" + realWidth);
        float left = inset;
        // Integer halving centres the bar. Example: height 60 and bar 4 give top 28 and bottom 32.
        // An odd bar height of 3 halves to 1, which gives 29 to 31, only 2 pixels.
        float top = (height >> 1) - (progressBarHeight >> 1);
        float right = width - inset;
        float bottom = (height >> 1) + (progressBarHeight >> 1);
        canvas.drawRoundRect(left, top, right, bottom, 20f, 20f, progressBarBgPaint);
        float cacheProgressRight = 0;
        // Guard against dividing by zero when maxProgress is unset.
        if (maxProgress == 0) {
            cacheProgressRight = 0;
        } else {
            // Example: realWidth 1000, inset 0, cacheProgress 30000, maxProgress 60000 gives a right
            // edge of 500.
            cacheProgressRight = inset + cacheProgress * realWidth / maxProgress;
        }
        // Drawn after the background and before the progress bar, so the progress bar paints over
        // the buffered part.
        canvas.drawRoundRect(left, (height >> 1) - (cacheProgressBarHeight >> 1), cacheProgressRight, (height >> 1) + (cacheProgressBarHeight >> 1), 20f, 20f, cacheProgressBarPaint);

        float progressRight = 0;
        if (maxProgress == 0) {
            progressRight = 0;
        } else {
            progressRight = inset + progress * realWidth / maxProgress;
        }
        // Uses cacheProgressBarHeight, so the progress and buffered bars share one thickness.
        // progressBarHeight only sizes the background track.
        canvas.drawRoundRect(left, (height >> 1) - (cacheProgressBarHeight >> 1), progressRight, (height >> 1) + (cacheProgressBarHeight >> 1), 20f, 20f, progressBarPaint);

        // The clamp writes back to the field, so the label text and position below use a value
        // within 0 to maxProgress.
        if(progress < 0) {
            progress = 0;
        }
        if(progress > maxProgress) {
            progress = maxProgress;
        }
        String progressText = getProgressText();
        int progressTextWidth = getTextWidth(textPaint, progressText);
        // Label box width is the tight text width plus 12dp, which is 6dp each side. textBgWidth
        // also sets the corner radius used below.
        int progressTextBgWidth = dp2px(12) + progressTextWidth;
        textBgWidth = progressTextBgWidth;
        float textBgLeft = 0;
        if (maxProgress == 0) {
            textBgLeft = 0;
        } else {
            // Scales the label by (realWidth - labelWidth) so it stays inside the track. At 0 its
            // left edge is at inset; at max its right edge is at inset + realWidth.
            float progressWidth = progress * realWidth / maxProgress;
            // Example: realWidth 1000, label 100, maxProgress 60000 and progress 30000 give
            // progressWidth 500 and modify 50. The box then spans 450 to 550, centred on the
            // track.
            float modifyWidth = progressTextBgWidth / (float) maxProgress;
            float modify = modifyWidth * progress;
            textBgLeft = inset + (progressWidth - modify);
        }
        float textBgRight = textBgLeft + progressTextBgWidth;
        // The fill colour is set here on every draw, so this value is what shows whatever colour
        // textBgPaint held before.
        textBgPaint.setColor(Color.parseColor("#E6E6E6"));
        //框图偏移一个像素,留着描边的地方
        int offset = 1;
        // Fill first, then the stroke over the full box so the outline sits on top. The radius is
        // half the box width, which is more than half its height, so the ends come out fully
        // round.
        canvas.drawRoundRect(textBgLeft + offset, (height >> 1) - (textBgHeight >> 1) - offset, textBgRight - offset, (height >> 1) + (textBgHeight >> 1) - offset, textBgWidth >> 1, textBgWidth >> 1, textBgPaint);
        canvas.drawRoundRect(textBgLeft, (height >> 1) - (textBgHeight >> 1), textBgRight, (height >> 1) + (textBgHeight >> 1), textBgWidth >> 1, textBgWidth >> 1, textBgStrokePaint);

        // Centres the text horizontally: box left, plus half the box width, minus half the text
        // width.
        float textLeft = textBgLeft + (progressTextBgWidth >> 1) - (progressTextWidth >> 1);
        // Baseline at centre plus half the sample text height, which centres the glyphs
        // vertically.
        float textBottom = (height >> 1) + (textHeight >> 1);
        canvas.drawText(progressText, textLeft, textBottom, textPaint);
    }

    /**
     * Tight glyph bounds from getTextBounds, not the advance width.
     */
    private int getTextWidth(Paint paint, String str) {
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.width();
    }
    private int getTextHeight(Paint paint,String str){
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.height();
    }

    /**
     * Example: progress 75400 and maxProgress 3725000 give "01:15/01:02:05".
     */
    private String getProgressText() {
        return formatProgress(progress) + "/" + formatProgress(maxProgress);
    }

    /**
     * Milliseconds to mm:ss, or hh:mm:ss from one hour, rounded to the nearest second first so
     * that 59600 gives "01:00". Zero or negative gives "00:00". Example: 75400 gives "01:15";
     * 3725000 gives "01:02:05".
     */
    private String formatProgress(int millis) {
        float progressTime = Math.round(millis / 1000f);
        String progressText = "00:00";
        if (progressTime > 0) {
            if (progressTime < 60) {
                progressText = String.format(Locale.getDefault(), "00" + ":"
                        + "%02d", Math.round((progressTime % 60)));
            } else if (progressTime < 3600) {
                progressText = String.format(Locale.getDefault(), ""
                        + "%02d" + ":"
                        + "%02d", (int) (progressTime / 60), Math.round((progressTime % 60)));
            } else {
                progressText = String.format(Locale.getDefault(), ""
                        + "%02d" + ":"
                        + "%02d" + ":"
                        + "%02d", (int) (progressTime / 3600), (int) (progressTime % 3600 / 60), Math.round((progressTime % 60)));
            }
        }
        return progressText;
    }

    /**
     * Keeps the current progress. postInvalidate can also be called from a non-UI thread.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        postInvalidate();
    }

    public int getMaxProgress() {
        return this.maxProgress;
    }

    /**
     * Sets a new total and restarts progress at 0. cacheProgress is kept.
     */
    public void setMaxResetProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        this.progress = 0;
        postInvalidate();
    }

    /**
     * Zeroes the total and progress so the bars and label sit at the left. cacheProgress keeps its
     * value.
     */
    public void progressRest() {
        this.maxProgress = 0;
        this.progress = 0;
        postInvalidate();
    }

    public void cacheProgress(int progress) {
        this.cacheProgress = progress;
        postInvalidate();
    }

    /**
     * Ignored while mDrag is true. Otherwise the new value is stored as given and clamped in
     * onDraw.
     */
    public void progress(int progress) {
        if (mDrag) {
            return;
        }

        this.progress = progress;
        postInvalidate();
    }

    /**
     * Takes dp and stores pixels. No redraw is requested, so the change shows on the next draw.
     */
    public void setCacheProgressBarHeight(float height) {
        this.cacheProgressBarHeight = dp2px(height);
    }

    public void setProgressBarHeight(float height) {
        this.progressBarHeight = dp2px(height);
    }

    /**
     * Takes a colour resource id, not a colour value. ContextCompat resolves it against the
     * current context.
     */
    public void setCacheProgressBarColor(int color) {
        this.cacheProgressBarColor = ContextCompat.getColor(getContext(),color);
        cacheProgressBarPaint.setColor(cacheProgressBarColor);
    }

    public void setProgressBarBgColor(int color) {
        this.progressBarBgColor = ContextCompat.getColor(getContext(),color);
        progressBarBgPaint.setColor(progressBarBgColor);
    }

    public void setTextColor(int color) {
        this.textColor = ContextCompat.getColor(getContext(),color);
        textPaint.setColor(textColor);
    }

    public void setTextBgColor(int color) {
        this.textBgColor = ContextCompat.getColor(getContext(),color);
        textBgPaint.setColor(textBgColor);
    }

    /**
     * Takes sp. The text and label box heights are recomputed as in init.
     */
    public void setTextSize(int textSize) {
        this.textSize = sp2px(textSize);
        textPaint.setTextSize(this.textSize);
        textHeight = getTextHeight(textPaint, "00:00/00:00");
        textBgHeight = textHeight + dp2px(8);
    }

    /**
     * Maps x across the whole view width without inset. Example: width 1000, x 250 and maxProgress
     * 60000 give 15000.
     */
    private void touchUpdate(float downX){
        progress = (int)((downX * this.maxProgress) / this.getWidth());
        postInvalidate();
    }

    public void setProgressListener(IProgressListener iProgressListener) {
        this.iProgressListener = iProgressListener;
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel. Example: 1.5dp at density 3 gives
     * 4.5 + 0.5 = 5.
     */
    private int dp2px(float dpValue){
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    private int sp2px(float spValue){
        final float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    public interface IProgressListener {
        void progress(int progress);
    }
}
