/*
 * Reads a barcode or QR code from the camera preview and posts the decoded text on the default
 * EventBus. onResume gets camera and storage permission through ComUtil and opens the camera, and
 * onPause releases it. The preview starts only once both the camera and the SurfaceHolder exist,
 * so whichever of them is ready second calls startPreview successfully. Each preview frame is
 * decoded with ZXing. The first successful decode releases the camera, posts ScanResultEvent and
 * finishes the activity.
 */
package com.brivovel.minle.ui.scan;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.brivovel.minle.R;
import com.brivovel.minle.bean.eventbus.ScanResultEvent;
import com.brivovel.minle.config.Constant;
import com.brivovel.minle.utils.ComUtil;
import com.brivovel.minle.utils.MyToast;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

/**
 * 扫一扫：相机预览，逐帧用 ZXing 识别，识别到后发 ScanResultEvent 并关闭。
 */
public class ScanActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private Camera camera;
    private SurfaceHolder holder;
    private final MultiFormatReader reader = new MultiFormatReader();

    public static void start(Context context) {
        context.startActivity(new Intent(context, ScanActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_scan);
        ((SurfaceView) findViewById(R.id.sv_preview)).getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When permission is missing, a request is started instead, and onRequestPermissionsResult
        // opens the camera or finishes the activity.
        if (ComUtil.requestCameraPermission(this)) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constant.REQUEST_PERMISSION_CAMERA) {
            // Only CAMERA is checked here, even though the request also asked for storage, so
            // granting the camera alone is enough to open it.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                MyToast.show(this, "权限被禁用");
                finish();
            }
        }
    }

    /**
     * 打开相机并接收预览帧；预览画面等 surface 就绪后再开始
     */
    private void openCamera() {
        // Guards against a second open, since both onResume and the permission result can call
        // this.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            MyToast.show(this, "无法打开相机");
            finish();
            return;
        }
        // Rotates the on-screen preview by 90 degrees; the frame bytes given to onPreviewFrame are
        // not rotated.
        camera.setDisplayOrientation(90);
        camera.setPreviewCallback(this);
        startPreview();
    }

    private void startPreview() {
        // Called from openCamera and from surfaceCreated; whichever runs first returns here, and
        // the later one starts the preview.
        if (camera == null || holder == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            MyToast.show(this, "无法打开相机");
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared before stopping so that no further frame is delivered for a
            // camera being released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Uses the whole frame as the scan area, read as the luminance plane of the YUV preview
        // data.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        Result result;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            return; // 这一帧里没有码，等下一帧
        } finally {
            // reset runs after every attempt, found or not, so each frame starts from a clean
            // reader state.
            reader.reset();
        }
        // Releasing first stops further frames, so the event is posted only once per scan.
        releaseCamera();
        EventBus.getDefault().post(new ScanResultEvent(result.getText()));
        finish();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        this.holder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // Clearing the holder makes any later startPreview wait for a new surface.
        this.holder = null;
    }
}
