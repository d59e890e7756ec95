/*
 * Scans a QR code from the camera preview and finishes with the decoded text. The camera opens
 * once the surface exists and the activity is resumed, whichever happens last. It is released on
 * pause or when the surface goes away. Frames are requested one at a time through a one-shot
 * callback, and a frame without a code requests the next, so only one frame is decoded at a time.
 */
package com.renriza.sydara.util.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.renriza.sydara.R;

import java.util.List;

/**
 * 扫描二维码：相机预览的帧逐一交给 zxing 解码，解出后返回 RESULT_OK，extra "result" 为二维码内容
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
	private final QRCodeReader reader = new QRCodeReader();
	/**
	 * Non-null only while open; openCamera returns early when it is set, so calls from both
	 * onResume and surfaceCreated open it once.
	 */
	Camera camera;
	// 预览画面，surfaceCreated 之前为 null
	private SurfaceHolder holder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qrcode_camera);
		((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On the first resume the surface may not exist yet, and surfaceCreated opens the camera
		// at that point.
		if (holder != null) {
			openCamera();
		}
	}

	@Override
	protected void onPause() {
		closeCamera();
		super.onPause();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		this.holder = holder;
		openCamera();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		this.holder = null;
		closeCamera();
	}

	/**
	 * 打开后置相机，开始预览并取第一帧
	 */
	private void openCamera() {
		if (camera != null) {
			return;
		}
		try {
			camera = Camera.open();
			Camera.Parameters parameters = camera.getParameters();
			List<String> focusModes = parameters.getSupportedFocusModes();
			if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
				camera.setParameters(parameters);
			}
			// 竖屏显示
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(holder);
			camera.startPreview();
			camera.setOneShotPreviewCallback(this);
		} catch (Exception e) {
			// 没有可用的相机
			e.printStackTrace();
			// Any failure while opening releases a half-opened camera and leaves the screen
			// without a preview.
			closeCamera();
		}
	}

	private void closeCamera() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/**
	 * 预览帧为 NV21，前 width*height 字节即亮度
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		try {
			// The luminance source covers the whole frame with no crop and no mirroring; e.g. a
			// 640x480 preview reads the first 307200 bytes.
			Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
					data, size.width, size.height, 0, 0, size.width, size.height, false))));
			Intent intent = new Intent();
			intent.putExtra("result", result.getText());
			setResult(RESULT_OK, intent);
			finish();
		} catch (ReaderException e) {
			// 这一帧里没有二维码，取下一帧
			reader.reset();
			camera.setOneShotPreviewCallback(this);
		}
	}
}
