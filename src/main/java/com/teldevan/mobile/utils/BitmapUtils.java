/*
 * Reads a photo's EXIF rotation, turns a bitmap by a given angle, and saves the turned result as a
 * JPEG file. compressPic rotates through rotateBitmap, and callers can pass it the angle that
 * readPictureDegree returns.
 */
package com.teldevan.mobile.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

	/**
	 * The rotation recorded in a photo's EXIF data: 0, 90, 180 or 270.
	 */
	public static int readPictureDegree(String path) {
		try {
			int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Mirrored orientations and a missing tag fall to 0, as does any exception thrown
			// while reading the file.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (Exception e) {
			return 0;
		}
	}

	public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
		// Returns the same object, not a copy, when there is nothing to turn; otherwise a new,
		// filtered bitmap.
		if (bitmap == null || degree == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * Writes the bitmap, turned by degree, to file as JPEG.
	 */
	public static boolean compressPic(Bitmap bitmap, File file, int degree) {
		FileOutputStream out = null;
		try {
			file.getParentFile().mkdirs();
			out = new FileOutputStream(file);
			// Quality is 85 of 100. The finally block closes the stream whether compress succeeds,
			// fails or throws, and a close error is only printed.
			return rotateBitmap(bitmap, degree).compress(Bitmap.CompressFormat.JPEG, 85, out);
		} catch (IOException e) {
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
