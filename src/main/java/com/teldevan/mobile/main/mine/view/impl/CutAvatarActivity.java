/*
 * Lets the user crop an avatar from a picture passed in as the launching intent's data URI. On
 * create, the picture's path is resolved, either straight from a file URI or through the content
 * resolver. The picture is then decoded at reduced size, rotated by the degree
 * BitmapUtils.readPictureDegree reads for it, and shown in a ClipImageLayout. Pressing save clips
 * the visible area on a background thread, compresses it into the static file field and returns
 * RESULT_OK with that file's URI; back finishes without setting a result. The file field has to
 * point at a destination before save is pressed.
 */
package com.teldevan.mobile.main.mine.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.teldevan.R;
import com.teldevan.mobile.thirdpart.avatar.ClipImageLayout;
import com.teldevan.mobile.utils.BitmapUtils;
import com.teldevan.mobile.utils.HunwjDialogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 头像裁剪Activity
 */
public class CutAvatarActivity extends Activity implements View.OnClickListener {

	private Button save;
	private ImageButton back;
	private ClipImageLayout imageView;
	/**
	 * Passed to compressPic as the rotation to apply when the clipped image is written.
	 */
	private int degree;
	private Bitmap bitmap;
	public static File file;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cut_avatar);
		// A failure while loading the picked image is printed and the screen closes, cancelled,
		// so no empty picture can be saved.
		try {
			initView();
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}

	private void initView() throws Exception {
		((TextView) findViewById(R.id.title)).setText("头像剪裁");
		imageView = (ClipImageLayout) findViewById(R.id.src_pic);
		back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(this);
		save = (Button) findViewById(R.id.save);
		save.setVisibility(View.VISIBLE);
		save.setOnClickListener(this);
		
		Intent intent = getIntent();
		Uri uri = intent.getData();
		// the bitmap is already rotated here, so the degree field stays untouched
		int pictureDegree = BitmapUtils.readPictureDegree(getFilePath(uri));
		bitmap = createBitmap(getFilePath(uri), pictureDegree);
		imageView.setImageBitmap(bitmap);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.save:
			saveHeadImage();
			break;
		}
	}

	private void saveHeadImage() {
		HunwjDialogUtil.showLoadingDialog(this, "正在保存...");
		// Clipping and compressing run in doInBackground, off the UI thread, while the loading
		// dialog shows. onPostExecute runs back on the UI thread, where the dialog can be
		// dismissed and the result set.
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				Bitmap bitmap = imageView.clip();
				BitmapUtils.compressPic(bitmap, file, degree);
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				HunwjDialogUtil.cancelLoading();
				// The launching intent is reused as the result, with its data replaced by the
				// saved file's URI.
				Intent intent = getIntent().setData(Uri.fromFile(file));
				setResult(RESULT_OK, intent);
				finish();
			}
		}.execute();
	}

	private Bitmap createBitmap(String url, int degree) {
		Bitmap bitmap = null;
		FileInputStream fis = null;
		// A null path, from a URI that could not be resolved, yields a null bitmap. So does a read
		// failure, which is only printed.
		if (url != null) {
			// 这里用inSampleSize来压缩图片可以避免OOM
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// A sample size of 4 keeps every fourth pixel in each direction, so a 4000x3000 photo
			// decodes to 1000x750, a sixteenth of the memory.
			opts.inSampleSize = 4;
			opts.inJustDecodeBounds = false;
			opts.inPurgeable = true;
			opts.inInputShareable = true;
			opts.inDither = false;
			opts.inPurgeable = true;

			try {
				fis = new FileInputStream(url);
				bitmap = BitmapFactory.decodeFileDescriptor(fis.getFD(), null,
						opts);
				bitmap = BitmapUtils.rotateBitmap(bitmap, degree);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return bitmap;
	}

	public String getFilePath(Uri uri) {
		String path = null;
		try {
			String scheme = uri.getScheme();
			// A file URI already carries the path; any other scheme is looked up through the
			// content resolver instead.
			if (scheme.equals("file")) {
				path = uri.getPath();
			} else {
				path = getFilePathByUri(uri);
			}
		} catch (FileNotFoundException e) {
		}
		return path;
	}

	private String getFilePathByUri(Uri uri) throws FileNotFoundException {
		Cursor cursor = this.getContentResolver().query(uri, null, null, null,
				null);
		try {
			cursor.moveToFirst();
			// The projection is null, so the file path is found by its column name.
			return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
		} finally {
			cursor.close();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bitmap != null) {
			// Frees the decoded source bitmap's pixels once the screen is destroyed.
			bitmap.recycle();
		}
	}
}
