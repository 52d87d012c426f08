/*
 * Records one video clip of at most thirty seconds from the default camera and microphone into a
 * fixed MPEG-4 file on external storage, then opens VideoPreviewActivity. When the preview surface
 * reports its size, surfaceChanged builds and prepares the MediaRecorder and creates the counter
 * thread without starting it. The on-screen button, the centre key and the camera key then toggle
 * between startVideoRecording and stopVideoRecording through the stopIt flag. Once started, the
 * thread posts one message per second to the handler, which updates the "n / 30" text and stops
 * the recording when the count reaches 30. recorderState moves from Initial to Started to Stoped,
 * and every stop path ends with finish().
 */
package com.cyvevel.Tvider.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvevel.Tvider.ImageButton.ClickListener;
import com.cyvevel.Tvider.ImageButton.TviderImageButton;

import java.io.File;
import java.io.IOException;

public class CamCorderActivity extends Activity implements
        SurfaceHolder.Callback, ClickListener, Runnable {
    /**
     * True when the next toggle should start recording; every toggle flips it, even when
     * startVideoRecording returns without starting.
     */
    private boolean stopIt = true;
    /**
     * Set by stopVideoRecording so the counter loop in run() ends at its next check.
     */
    private boolean stopProgress = false;
    private Thread runner;
    /**
     * True when external storage was not mounted while the recorder was being set up;
     * startVideoRecording refuses to start while it is set.
     */
    private boolean toastDisplayed = false;
    private TviderImageButton record_stopButton = null;
    private TextView staticText = null, dynamicText = null;
    /**
     * True only between a successful start and a stop; surfaceDestroyed uses it to stop and save a
     * live recording before the recorder is released.
     */
    private boolean mMediaRecorderRecording = false;
    private SurfaceHolder mSurfaceHolder = null;
    private MediaRecorder mMediaRecorder;
    private SurfaceView mVideoPreview;
    private String TAG = getClass().getSimpleName();
    private Resources res = null;
    public String path = null;

    /* The media capture mode */
    private String recorderState;
    /**
     * The three values that recorderState can hold. Each check compares the contents with
     * compareTo(...) == 0.
     */
    private String Initial = "Initial";
    private String Started = "Started";
    private String Stoped = "Stoped";

    // need handler for callbacks to the UI thread
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what is the zero-based loop index sent by run(), so the first message, sent
            // after one second, shows 1, and the message with what 29 shows 30.
            dynamicText.setText(String.valueOf(msg.what + 1));
            // Reaching 30 ends the recording as if stop had been pressed. By then run() has
            // already set i to 30 and left its loop, so the join in stopTitlesThread returns
            // promptly.
            if ((msg.what + 1) == 30) {
                dynamicText.setText(String.valueOf(30));
                stopVideoRecording();
            }
        }
    };

    /**
     * Builds the recorder only when none exists. The MediaRecorder setters must run in this order:
     * sources, then output format, then encoders. The output file must also be set before
     * prepare() runs in surfaceChanged. The method relies on mSurfaceHolder having been stored by
     * surfaceCreated.
     */
    private void initializeRecorder() {
        if (mMediaRecorder == null) {
            // Create an instance of the media recorder object
            mMediaRecorder = new MediaRecorder();
            // Use the default audio and video sources
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.DEFAULT);
            // Set Output format to mp4
            mMediaRecorder
                    .setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.DEFAULT);
            mMediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
            // At first the recorder is in Initial state
            recorderState = Initial;
            // Set output file

            String path = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/Tvider/videoPublish.mp4";
            String state = android.os.Environment.getExternalStorageState();
            toastDisplayed = false;
            // Without mounted storage the recorder is still configured, but toastDisplayed blocks
            // any later start and the user sees a toast.
            if (!state.equals(android.os.Environment.MEDIA_MOUNTED)) {
                // The exception is thrown and caught on the spot only to print a stack trace that
                // carries the storage state; nothing propagates to the caller.
                try {
                    throw new IOException("SDCard is not Mounted. It's state is"
                            + state + ".");
                } catch (IOException e) {
                    e.printStackTrace();

                    CharSequence text = "Please insert SD Card before capturing media.";
                    int duration = Toast.LENGTH_SHORT;

                    toastDisplayed = true;
                    Toast toast = Toast.makeText(this, text, duration);
                    toast.show();
                }
            }

            File fileCheckPath = new File(path);
            File parentDirs = fileCheckPath.getParentFile();

            // Create the directory
            if (!parentDirs.exists()) {
                // mkdir creates only the last directory level, and a failure is only logged.
                if (!parentDirs.mkdir()) {
                    try {
                        throw new IOException(
                                "Path the File Could not be created");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            mMediaRecorder.setOutputFile(path);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // requestWindowFeature has to run before any content is added, and initCamCorderActivity
        // adds the content after it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initCamCorderActivity();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Gives the record button focus every time the activity comes back to the foreground.
        record_stopButton.requestFocusFromTouch();
    }

    /**
     * Builds the screen in code. A SurfaceView shows the preview, and beside it a vertical column
     * holds the record button above a horizontal row that reads "0 / 30". Sizes and padding come
     * from integer resources.
     */
    private void initCamCorderActivity() {
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        res = new Resources(getAssets(), null, null);

        mVideoPreview = new SurfaceView(this);
        SurfaceHolder holder = mVideoPreview.getHolder();
        // Registers this activity for the surface callbacks, which drive the recorder's setup and
        // release. The push-buffers type is what camera previews need on older platforms.
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        /** Text that will change on video capturing */
        staticText = new TextView(this);
        dynamicText = new TextView(this);

        staticText.setBackgroundColor(Color.TRANSPARENT);
        dynamicText.setBackgroundColor(Color.TRANSPARENT);

        staticText.setTextColor(Color.WHITE);
        dynamicText.setTextColor(Color.WHITE);

        staticText.setText("/ 30");
        dynamicText.setText("0");

        LinearLayout objLinearLayout_text = new LinearLayout(this);
        objLinearLayout_text.setOrientation(LinearLayout.HORIZONTAL);

        objLinearLayout_text.addView(dynamicText);
        objLinearLayout_text.addView(staticText);

        record_stopButton = new TviderImageButton(this,
                R.drawable.camera_video_icon,
                R.drawable.camera_recording_icon, true, 0, null, true);
        record_stopButton.setOnClickListener(this);

        LinearLayout objLinearLayout_button = new LinearLayout(this);
        objLinearLayout_button.setPadding(res
                .getInteger(R.CamCorderActivity.LinearLayout_button_left),
                res.getInteger(R.CamCorderActivity.LinearLayout_button_top),
                res.getInteger(R.CamCorderActivity.LinearLayout_button_right),
                res.getInteger(R.CamCorderActivity.LinearLayout_button_bottom));

        objLinearLayout_button.setOrientation(LinearLayout.VERTICAL);

        objLinearLayout_button.addView(record_stopButton);
        objLinearLayout_button.addView(objLinearLayout_text);

        param.width = res
                .getInteger(R.CamCorderActivity.param_width_mVideoPreview);
        param.height = res
                .getInteger(R.CamCorderActivity.param_height_mVideoPreview);
        addContentView(mVideoPreview, param);

        param.width = res
                .getInteger(R.CamCorderActivity.param_width_LinearLayout_button);
        addContentView(objLinearLayout_button, param);

    }

    /*
     * Closes the capturing device and frees the memory data that is being used
     * by the camera.
     */
    private void closeCamera() {
        // Resets and releases the recorder, then nulls it so that the null checks in
        // startVideoRecording, surfaceDestroyed and surfaceChanged skip it from then on.
        mSurfaceHolder = null;
        mMediaRecorder.reset();
        mMediaRecorder.release();
        mMediaRecorder = null;
    }

    @Override
    public void run() {
        // Sends one tick per second. The loop ends when i reaches 30 or stopProgress is set, or
        // when an interrupt breaks the sleep, which the catch block swallows. For example, three
        // seconds after start it has sent ticks 0, 1 and 2, and the screen shows 3.
        int i = 0;
        try {

            while (i < 30 && !stopProgress) {
                Thread.sleep(1000);
                handler.sendEmptyMessage(i);
                ++i;
            }

        } catch (Throwable t) {

        }
    }

    /* Start running the text in the video frame */
    private void intializeProgressTitles() {
        // A Thread can be started only once, so each prepare gets a fresh one. Any earlier thread
        // is interrupted and joined first.
        if (runner != null) {
            stopTitlesThread();
        }

        runner = new Thread(this);
    }

    /* Starts the video capturing facility of the device */
    private void startVideoRecording() {

        // recorderState must be Initial here. A missing card, a recorder that failed to prepare
        // and an earlier stop all block starting.
        if (toastDisplayed || mMediaRecorder == null || recorderState.compareTo(Stoped) == 0) {
            return;
        }
        recorderState = Started;
        mMediaRecorderRecording = true;
        mMediaRecorder.start();
        // The counter starts together with the recording, so the count on screen follows the
        // clip's length.
        runner.start();
    }

    private void stopTitlesThread() {

        // The interrupt wakes run() from its sleep, and the join blocks the calling thread,
        // usually the UI thread, until run() has returned. Nulling the field afterwards keeps
        // intializeProgressTitles from handling this thread again.
        runner.interrupt();
        try {
            runner.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        runner = null;
    }

    /* Stops the current video capturing process */
    private void stopVideoRecording() {
        // A second stop, for example from a key pressed after the count reached 30, does nothing.
        // A stop in the Initial state just closes the screen without writing a clip.
        if (recorderState.compareTo(Stoped) != 0) {
            if (recorderState.compareTo(Initial) == 0) {
                finish();
            } else {

                // The state changes before the recorder is touched, so any stop request that
                // arrives later falls through the Stoped check.
                recorderState = Stoped;
                stopProgress = true;
                mMediaRecorderRecording = false;
                try {
                    mMediaRecorder.stop();
                } catch (RuntimeException e) {
                    // Stopped before any data was captured: there is no clip to preview.
                    e.printStackTrace();
                    stopTitlesThread();
                    closeCamera();
                    finish();
                    return;
                }
                // stop() has completed the file by this point, so the preview activity starts only
                // after the clip is written.
                stopTitlesThread();
                Intent mainIntent = new Intent(this,
                        VideoPreviewActivity.class);
                startActivity(mainIntent);
                if (mMediaRecorder != null) {
                    closeCamera();
                }

                finish();
            }
        }

    }

    /**
     * Stores the new state in the button's onClick field and asks for a redraw both through
     * postInvalidate and directly.
     */
    private void changeButtonState(boolean state) {
        record_stopButton.onClick = state;
        record_stopButton.postInvalidate();
        record_stopButton.invalidate();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves and previews a running recording, closes the screen before one has started,
        // and does nothing once stopped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (recorderState.compareTo(Stoped) == 0) {
                return false;
            }
            if (recorderState.compareTo(Initial) == 0) {
                stopVideoRecording();
                return false;
            }
            if (recorderState.compareTo(Started) == 0) {
                stopVideoRecording();
                return false;
            }

            if (mMediaRecorderRecording) {
                mMediaRecorderRecording = false;
            }
            if (mMediaRecorder != null) {
                closeCamera();

                stopTitlesThread();
            }
        }
        // The centre key and the camera key perform the same toggle as a touch, and they also
        // switch the button's look.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (stopIt) {
                changeButtonState(true);
                stopIt = !stopIt;
                startVideoRecording();
            } else {
                changeButtonState(false);
                stopIt = !stopIt;
                stopVideoRecording();
            }
        }
        if (keyCode == KeyEvent.KEYCODE_CAMERA) {
            if (stopIt) {
                changeButtonState(true);
                stopIt = !stopIt;
                startVideoRecording();
            } else {
                changeButtonState(false);
                stopIt = !stopIt;
                stopVideoRecording();
            }

        }
        // Returns false for every key, so no key event is marked as handled here.
        return false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
        if (holder.getSurface() == null) {
            // preview surface does not exist
            return;
        }
        // Creates and prepares the recorder and a fresh counter thread each time the surface size
        // is reported. If prepare fails, the recorder is released and nulled.
        initializeRecorder();
        intializeProgressTitles();

        try {
            mMediaRecorder.prepare();
        } catch (IllegalStateException e) {
            // This is thrown if the previous calls are not called with the
            // proper order
            e.printStackTrace();

            if (mMediaRecorder != null) {
                closeCamera();
            }
        } catch (IOException e) {
            e.printStackTrace();

            if (mMediaRecorder != null) {
                closeCamera();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Stores the holder whose surface initializeRecorder passes to setPreviewDisplay.
        // surfaceChanged follows this call.
        mSurfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // A live recording is stopped and saved first, which also finishes the activity. Any
        // recorder that is still held is then released.
        if (mMediaRecorderRecording) {
            stopVideoRecording();
        }
        if (mMediaRecorder != null) {
            closeCamera();
        }
    }

    @Override
    public void onClick(TviderImageButton clickedButton) {
        // A touch toggles the recording like the keys do, but it leaves the button's look
        // unchanged.
        if (stopIt) {
            stopIt = !stopIt;
            startVideoRecording();
        } else {
            stopIt = !stopIt;
            stopVideoRecording();
        }
    }
}
