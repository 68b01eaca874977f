/*
 * Records microphone audio into an AMR-NB file under the app's external pictures directory, and
 * reports progress through the Handler given at construction. startRecording configures a fresh
 * MediaRecorder, creates the target file and starts a thread that posts a level and the elapsed
 * seconds every 100 ms while isRecording is true. stopRecoding and discardRecording clear that
 * flag to end the thread, then stop and release the recorder. discardRecording also deletes the
 * file and posts what -1.
 */
package com.cn.dalnonix.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.format.Time;

import com.socks.library.KLog;

import java.io.File;
import java.io.IOException;

/**
 * 声音录制类
 *
 */
public class EaseVoiceRecorder {		
	MediaRecorder recorder;
	static final String PREFIX = "voice";
	static final String EXTENSION = ".amr";
	/**
	 * Written by the calling thread and read by the polling thread, so volatile makes a cleared
	 * flag visible to the loop.
	 */
	private volatile boolean isRecording = false;
	private long startTime;
	private String voiceFilePath = null;
	private String voiceFileName = null;
	private File file;
	private Handler handler;

	public EaseVoiceRecorder(Handler handler) {
		this.handler = handler;
	}

	/**
	 * start recording to the file
	 */
	public String startRecording(Context context) {
		file = null;
		try {
			// A recorder left from an earlier start is released before a new one is configured.
			if (recorder != null) {
				recorder.release();
				recorder = null;
			}
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOnInfoListener((mr, what, extra) ->
					KLog.d("---->>> " + mr + "  what    " + what+"  extra "+extra));
			recorder.setAudioChannels(1);// MONO单声道
			recorder.setAudioSamplingRate(8000);// 8000Hz采样频率
			recorder.setAudioEncodingBitRate(64);
			String dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/footprint/voice";
			voiceFileName = getVoiceFileName("123456");
			voiceFilePath = dir + "/" + voiceFileName;
			file = createFile(voiceFilePath);
			// Turning a null file into an IOException sends creation failure through the same
			// cleanup as a prepare failure, so the method returns null.
			if (file == null) {
				throw new IOException("createFile failed");
			}
			recorder.setOutputFile(file.getAbsolutePath());
			recorder.prepare();
			// The flag is set before start so that the polling loop started below runs.
			isRecording = true;

			recorder.start();
		} catch (IOException e) {
			KLog.e("voice", "prepare() failed" + "---" + e.getMessage());
			if (recorder != null) {
				recorder.release();
				recorder = null;
			}
			file = null;
		}
		startTime = System.currentTimeMillis();
		new Thread(() -> {
			try {
				while (isRecording) {
					// The cast applies before the division, so elapsed milliseconds become whole
					// seconds; 2750 ms gives 2.
					int i=(int)(System.currentTimeMillis() - startTime)/1000;
					Message msg = new Message();
					// Maps the 0 to 32767 amplitude range onto 0 to 12 with integer division; an
					// amplitude of 16384 gives 196608 / 32767 = 6.
					msg.what = 12 * recorder.getMaxAmplitude() / 32767;
					msg.arg1 =i;
					handler.sendMessage(msg);
					SystemClock.sleep(100);
				}
			} catch (Exception e) {
				e.printStackTrace();
				KLog.e("voice", "prepare() failed" + e.getMessage());
			}
		}).start();
		KLog.d("---->>>  startTime " + startTime);
		return (file == null ? null : file.getAbsolutePath());
	}

	public void discardRecording() {
		if (recorder != null) {
			// Cleared before stop and release, so the amplitude loop ends first.
			isRecording = false;
			try {
				try {
					recorder.stop();
				} catch (RuntimeException e) {
					KLog.e("voice", "stop() failed" + e.getMessage());
				}
				recorder.release();
				recorder = null;
				Message msg = new Message();
				msg.what = -1;
				msg.arg1 =0;
				handler.sendMessage(msg);
				if (file != null && file.exists() && !file.isDirectory()) {
					file.delete();
				}
			} catch (RuntimeException e) {
				KLog.e("voice", "discard failed" + e.getMessage());
			}
		}
	}
	/**
	 * Only ends the polling loop; the recorder keeps running until stopRecoding or
	 * discardRecording.
	 */
	public void setRecodingStop() {
		isRecording=false;
	}
	/**
	 * 停止录制
	 * @return 录制长度
	 */
	public int stopRecoding(){
		if (recorder != null) {
			// Length in milliseconds since startRecording, less 100; 3250 ms elapsed returns 3150.
			int length=(int) (System.currentTimeMillis() - startTime) - 100;
			isRecording=false;
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				KLog.e("voice", "stop() failed" + e.getMessage());
				if (file != null) {
					file.delete();
				}
			}
			recorder.release();
			recorder = null;
			// Returns 401 when the file is missing or empty, 0 when no recorder exists, and
			// otherwise the length in milliseconds, so callers must tell these apart.
			if (file == null || !file.exists() || !file.isFile()) {
				return 401;
			}
			if (file.length() == 0) {
				file.delete();
				return 401;
			}
			KLog.d("---->>>setRecodingStop   seconds " + length);
			return length;
		}else{
			return 0;
		}
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		if (recorder != null) {
			recorder.release();
		}
	}

	private String getVoiceFileName(String uid) {
		Time now = new Time();
		now.setToNow();
		// The name is the given id, then the first 15 characters of the current time's string
		// form, then .amr.
		return uid + now.toString().substring(0, 15) + EXTENSION;
	}

	public boolean isRecording() {
		return isRecording;
	}

	public String getVoiceFilePath() {
		return voiceFilePath;
	}

	public String getVoiceFileName() {
		return voiceFileName;
	}

	/**
	 * Creates at most two missing directory levels, each with mkdir. An existing file is returned
	 * unchanged, and any exception is logged and turned into a null return.
	 */
	public File createFile(String path) throws IOException {
		try {
			File f = new File(path);
			if (!f.exists()) {
				File parent = f.getParentFile();
				File grandParent = parent.getParentFile();
				if (grandParent != null && !grandParent.exists()) {
					grandParent.mkdir();
				}
				if (parent != null && !parent.exists()) {
					parent.mkdir();
				}
				if (f.exists()) {
					f.delete();
				}
				f.createNewFile();
			}
			return f;
		}catch (Exception e){
			KLog.d("createFile: "+e.getMessage());
			return null;
		}
	}

}
