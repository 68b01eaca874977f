package com.cn.dalnonix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cn.dalnonix.R;
import com.socks.library.KLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LineWaveVoiceView extends View{
    private Paint paint = new Paint();

    /**************************预设一些数值************************/

    private static final int LINE_WIDTH = 8 ;//竖条默认宽度

    private static final int WAVE_COUNT = 10;//竖条的总数

    private static final int UPDATE_INTERVAL_TIME = 100;//更新数值和UI的间隔时间(ms)

    private static final String DEFAULT_TEXT = "00:00";//默认时间

    /************************组件属性 start ***********************/

    private int updateSpeed;        //更新UI速度

    private int lineColor;          //竖条的颜色

    private float lineWidth;        //竖条的宽度

    private int textColor;

    private float textSize;

    private int defaultColor;     //默认颜色

    private int recordColor;//录音过程中的颜色

    private int waveCount;

    /************************组件属性 end *************************/

    private float currentIndex;

    /**
     * Runs the refresh loop; each startRecord submits another run of the same task.
     */
    private ExecutorService executorService = Executors.newCachedThreadPool();

    private Runnable task ;

    private RectF rectRight = new RectF();

    private RectF rectLeft = new RectF();

    private String text = DEFAULT_TEXT;

    /**
     * Measured once from the default text in initView, not from the current text, so the bars keep
     * their place when setText changes the text.
     */
    float textWidth;

    /**
     * Read by the refresh loop on its worker thread; the loop ends at the next check after this
     * turns false.
     */
    public boolean isStart = false;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int centerX = getWidth() / 2;

        int centerY = getHeight() / 2;

        //绘制text文字
        paint.setColor(textColor);
        // The baseline is shifted by half of ascent plus descent so the text is centred vertically
        // on centerY.
        canvas.drawText(text,centerX - (textWidth/2) , centerY - (paint.ascent() + paint.descent()) / 2, paint);

        paint.setColor(lineColor);
        paint.setStyle(Paint.Style.FILL);

        for(int i = 0; i < waveCount; i++){
            //画矩形 这里利用 画圆角矩形 来达到画竖线的目的，只需要将 矩形的宽度 限制到和圆角半径一致就行了
            rectLeft.left = centerX - (textWidth/2) - (lineWidth * (2 + i * 2));
            rectLeft.top = centerY + (centerY/2);
            rectLeft.right = centerX - (textWidth/2) - lineWidth * (1 + i * 2);
            rectLeft.bottom = centerY - (centerY / 2);

            rectRight.left = centerX + (textWidth/2) + lineWidth * (1 + i * 2);
            rectRight.top = centerY + (centerY/2);
            rectRight.right = centerX + (textWidth/2) + lineWidth * (2 + i * 2);
            rectRight.bottom = centerY - (centerY / 2);
            // After a reset currentIndex is -1, so every bar is drawn in the default colour. With
            // amplitude 3, bars 0 to 3 on each side use recordColor.
            if(i <= currentIndex && currentIndex != -1){//不大于当前序号且非初始状态时绘制录音颜色
                paint.setColor(recordColor);
                canvas.drawRoundRect(rectLeft, 6, 6, paint);
                canvas.drawRoundRect(rectRight, 6, 6, paint);
            }else{//否则绘制默认颜色
                paint.setColor(defaultColor);
                canvas.drawRoundRect(rectLeft, 6, 6, paint);
                canvas.drawRoundRect(rectRight, 6, 6, paint);
            }
        }
    }

    public LineWaveVoiceView(Context context) {
        this(context, null);
    }

    public LineWaveVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineWaveVoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs, context);
        resetView();
        task = new LineJitterTask();
    }

    private void initView(AttributeSet attrs, Context context) {
        // No default style is applied; any attribute not set falls back to the constants and
        // colour resources below.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LineWaveVoiceView,0,0);
        lineColor = typedArray.getColor(R.styleable.LineWaveVoiceView_lwvLineColor, context.getColor(R.color.defaultLineColor));
        lineWidth = typedArray.getDimension(R.styleable.LineWaveVoiceView_lwvLineWidth, LINE_WIDTH);
        textSize = typedArray.getDimension(R.styleable.LineWaveVoiceView_lwvTextSize, 38);
        textColor = typedArray.getColor(R.styleable.LineWaveVoiceView_lwvTextColor, context.getColor(R.color.defaultTextColor));
        updateSpeed = typedArray.getColor(R.styleable.LineWaveVoiceView_lwvFrameInterval, UPDATE_INTERVAL_TIME);
        waveCount = typedArray.getInt(R.styleable.LineWaveVoiceView_lwvWaveCount, WAVE_COUNT);
        defaultColor = typedArray.getColor(R.styleable.LineWaveVoiceView_lwvWaveColor, context.getColor(R.color.defaultLineColor));
        recordColor = typedArray.getColor(R.styleable.LineWaveVoiceView_lwvRecordColor, context.getColor(R.color.recordColor));
        typedArray.recycle();
        paint.setStrokeWidth(0);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        textWidth = paint.measureText(DEFAULT_TEXT);
    }

    /**
     * 重置View状态
     */
    private void resetView() {
        // -1 marks the idle state, in which onDraw colours no bar.
        currentIndex = -1;
    }

    /**
     * 设置当前声音振幅
     */
    public synchronized void setAmplitude(int amplitude) {
        // The amplitude is stored as a bar index without scaling, so values at or above waveCount
        // colour every bar. It is not redrawn here; the refresh loop or another postInvalidate
        // shows the change.
        currentIndex = amplitude;
    }

    public synchronized void refreshElement() {
        postInvalidate();
    }

    public synchronized void startRecord() {
        isStart = true;
        executorService.execute(task);
    }

    public synchronized void stopRecord() {
        isStart = false;
        // Puts the text back to the default, returns the bars to idle and requests a redraw.
        setText(DEFAULT_TEXT);
        resetView();
        postInvalidate();
    }

    /**
     * Same reset as stopRecord, but the only redraw requested is the one inside setText.
     */
    public synchronized void resetAllView() {
        isStart = false;
        resetView();
        setText(DEFAULT_TEXT);
        KLog.d("resetAllView");
        KLog.d("isStart " + isStart);
    }

    public synchronized void  setText(String text) {
        KLog.d("setText"+text);
        this.text = text;
        postInvalidate();
    }

    private class LineJitterTask implements Runnable {
        @Override
        public void run() {
            // The flag is checked before each redraw; an exception from sleep is printed and the
            // loop carries on.
            while(isStart){
                refreshElement();

                try {
                    Thread.sleep(updateSpeed);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A running loop picks up the new interval at its next sleep.
     */
    public void setUpdateSpeed(int updateSpeed) {
        this.updateSpeed = updateSpeed;
    }
}
