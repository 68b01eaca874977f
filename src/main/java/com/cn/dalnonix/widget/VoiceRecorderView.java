package com.cn.dalnonix.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.dalnonix.widget.comment.SizeUtils;

import java.util.Locale;

/**
 * Voice recording panel: a wave with the elapsed time and a button. The first tap starts recording
 * through EaseVoiceRecorder (MediaRecorder), the second stops it and reports the file path and the
 * length in milliseconds, the unit the seek bars and MediaPlayer use.
 */
public class VoiceRecorderView extends LinearLayout {

    public interface OnRecorderCallback {
        void onRecorder(String path, int length);
    }

    /**
     * What EaseVoiceRecorder.stopRecoding returns when no usable file was written.
     */
    private static final int RECORD_FAILED = 401;

    private final LineWaveVoiceView waveView;
    private final TextView recordButton;
    private EaseVoiceRecorder recorder;
    private OnRecorderCallback callback;
    private String path;

    public VoiceRecorderView(Context context) {
        this(context, null);
    }

    public VoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        waveView = new LineWaveVoiceView(context, null);
        addView(waveView, new LayoutParams(LayoutParams.MATCH_PARENT, SizeUtils.dp2px(60)));
        recordButton = new TextView(context);
        recordButton.setText("点击录音");
        recordButton.setGravity(Gravity.CENTER);
        int pad = SizeUtils.dp2px(12);
        recordButton.setPadding(pad, pad, pad, pad);
        recordButton.setOnClickListener(v -> {
            if (recorder.isRecording()) {
                stop();
            } else {
                start();
            }
        });
        addView(recordButton);
        // what is the amplitude level (0 to 12), arg1 the elapsed seconds; -1 means discarded.
        recorder = new EaseVoiceRecorder(new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what >= 0 && recorder.isRecording()) {
                waveView.setAmplitude(msg.what);
                waveView.setText(String.format(Locale.getDefault(), "%02d:%02d", msg.arg1 / 60, msg.arg1 % 60));
            }
            return true;
        }));
    }

    public void setOnRecorderCallback(OnRecorderCallback callback) {
        this.callback = callback;
    }

    private void start() {
        path = recorder.startRecording(getContext());
        if (path == null || !recorder.isRecording()) {
            return;
        }
        waveView.startRecord();
        recordButton.setText("点击停止");
    }

    private void stop() {
        int length = recorder.stopRecoding();
        waveView.stopRecord();
        recordButton.setText("点击录音");
        if (length > 0 && length != RECORD_FAILED && callback != null) {
            callback.onRecorder(path, length);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (recorder.isRecording()) {
            recorder.discardRecording();
            waveView.stopRecord();
        }
    }
}
