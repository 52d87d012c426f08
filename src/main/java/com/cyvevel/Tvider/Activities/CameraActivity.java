/*
 * Takes a single still picture with the Camera API. It shows a live preview on a full-screen
 * surface, saves a downscaled JPEG to a fixed external-storage path, then opens
 * ImagePreviewActivity and finishes. The surface callbacks own the camera: surfaceCreated opens it
 * and attaches the preview, surfaceChanged starts the preview, and surfaceDestroyed stops and
 * releases it. The button, the camera key and the centre key all lead to takePicture. The static
 * imagePicked flag lets only one capture be requested. jpegCallback shrinks the picture, writes it
 * to the path chosen by takePicture and moves on to the preview screen.
 */
package com.cyvevel.Tvider.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cyvevel.Tvider.ImageButton.ClickListener;
import com.cyvevel.Tvider.ImageButton.TviderImageButton;
import com.cyvevel.Tvider.Utils.FileHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class CameraActivity extends Activity implements
        SurfaceHolder.Callback, ClickListener {
    private Camera mCamera;
    private SurfaceView mImagePreview;
    private SurfaceHolder mHolder;
    /**
     * Static, so it is shared by every instance. initCameraActivity clears it so each new screen
     * allows one capture, and takePicture sets it before requesting the picture so further presses
     * are ignored.
     */
    private static boolean imagePicked = false;
    private TviderImageButton cameraImageButton = null;
    private Resources res = null;
    /**
     * True when storage was not mounted at the last takePicture call; while it is set, no picture
     * is requested.
     */
    public boolean toastDisplayed = false;
    /**
     * Set by takePicture and read by jpegCallback, so the picture is written to the path chosen
     * when it was requested.
     */
    public String path = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initCameraActivity();

    }

    private void initCameraActivity() {

        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        res = new Resources(getAssets(), null, null);

        imagePicked = false;
        mImagePreview = new SurfaceView(this);
        mHolder = mImagePreview.getHolder();
        mHolder.addCallback(this);
        // The push-buffers type is what camera previews need on older platforms.
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

         LinearLayout objLinearLayout_button = new LinearLayout(this);
        
        cameraImageButton = new TviderImageButton(this,
                R.drawable.camera_picture_icon,
                R.drawable.camera_picture_icon, false, 0, null, false);
        cameraImageButton.setOnClickListener(this);
        
        objLinearLayout_button.setPadding(res.getInteger
                (R.CameraActivity.LinearLayout_button_left)
                ,res.getInteger(R.CameraActivity.LinearLayout_button_top), 
                res.getInteger
                (R.CameraActivity.LinearLayout_button_right),res.getInteger
                (R.CameraActivity.LinearLayout_button_bottom));
        objLinearLayout_button.addView(cameraImageButton);
        
		param.width = res.getInteger
				(R.CameraActivity.param_width_mVideoPreview);
		param.height =res.getInteger
				(R.CameraActivity.param_height_mVideoPreview);
		addContentView(mImagePreview, param);
		
		param.width = res.getInteger(
				R.CameraActivity.param_width_LinearLayout_button);
		addContentView(objLinearLayout_button, param);
    }

    /*
     * Callbacks for the shutter and for the jpeg picture data
     */
    ShutterCallback shutterCallback = new ShutterCallback() {
        public void onShutter() {

        }
    };

    PictureCallback jpegCallback = new PictureCallback() {
        // An inSampleSize of 4 keeps every fourth pixel in each dimension, so a 2048x1536 capture
        // decodes to 512x384, one sixteenth of the pixels. The result is then re-encoded as JPEG
        // at quality 100 before it is written.
        public void onPictureTaken(byte[] _data, Camera _camera) {
            FileHandler objFileHandler = new FileHandler();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;

            Bitmap scaledImage = BitmapFactory.decodeByteArray(_data, 0,
                    _data.length, options);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            scaledImage.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] data = baos.toByteArray();
            // The file is written before the preview activity starts, and that activity reads the
            // same path.
            objFileHandler.WriteToFile(path, data);
            callShowImageCapturedActivity();
        }
    };

    /**
     * Finishing here means that leaving the preview screen does not return to this camera screen.
     */
    public void callShowImageCapturedActivity() {
        Intent mainIntent = new Intent(this, ImagePreviewActivity.class);
        startActivity(mainIntent);
        finish();
    }

    public void stopActivity() {

        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen only while no capture is pending; during a capture it is ignored,
        // so the picture callback can run to completion.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!imagePicked) {
                finish();
            }
        }

        if (keyCode == KeyEvent.KEYCODE_CAMERA) {
            if (imagePicked) {
                return false;
            } else {
                takeKeyEvents(false);
                takePicture();
            }
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (!imagePicked) {
                takeKeyEvents(false);
                takePicture();
            } else {
                // do nothing
            }
        }
        return false;
    }

    @Override
    public void onClick(TviderImageButton clickedButton) {
        // Only buttonID 0 is acted on; other IDs fall through without effect.
        switch (clickedButton.buttonID) {
        case 0:
            if (!imagePicked) {
                takeKeyEvents(false);
                takePicture();
            } else {
                // do nothing
            }
            break;
        }
    }

    public void surfaceCreated(SurfaceHolder holder) {
        // If the preview display cannot be set, the camera is released and nulled, and
        // surfaceChanged, surfaceDestroyed and takePicture all check for that null.
        mCamera = Camera.open();

        try {
            mCamera.setPreviewDisplay(holder);
        } catch (IOException e) {
            mCamera.release();
            mCamera = null;
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera == null) {
            // The preview could not be set, and the camera is already released.
            return;
        }
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // Now that the size is known, begin the preview.
        if (holder.getSurface() == null || mCamera == null) {
            // preview surface does not exist, or the camera could not show it
            return;

        } else {
            // The preview is started only once the surface size is known, and Camera.takePicture
            // requires a running preview.
            mCamera.startPreview();
        }
    }

    /**
     * Without a mounted card or an open camera, no picture is taken and imagePicked stays false,
     * so the user can try again.
     */
    public void takePicture() {

        // Every capture writes to this same file, replacing any earlier picture.
        path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Tvider/imagePublish.jpg";

        toastDisplayed = false;
        String state = android.os.Environment.getExternalStorageState();
        // Without mounted storage the user sees a toast, and toastDisplayed blocks the capture
        // further down.
        if (!state.equals(android.os.Environment.MEDIA_MOUNTED)) {
            try {
                throw new IOException("SDCard is not Mounted. It's state is"
                        + state + ".");
            } catch (IOException e) {
                e.printStackTrace();

                CharSequence text = "Please insert SD Card before capturing media.";
                int duration = Toast.LENGTH_SHORT;

                toastDisplayed = true;

                imagePicked = false;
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
                    throw new IOException("Path the File Could not be created");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        // imagePicked is set before the asynchronous capture call, so key presses and clicks that
        // arrive while the picture is being taken are ignored.
        if (!toastDisplayed && mCamera != null) {
            imagePicked = true;
            mCamera.takePicture(shutterCallback, null, jpegCallback);
        }
    }
}
