/*
 * Tests the user settings screen: editing nickname and sex, taking an avatar from the camera or
 * the gallery, cropping it in the cut-avatar screen and uploading it on save. The test drives the
 * photo flow by hand. takePhoto writes a generated JPEG to the camera intent's output path,
 * receiveResult returns the result, and the started crop intent is opened as CutAvatarActivity,
 * whose result goes back to the profile screen. UserSettingActivity.cameraFile is static, so tests
 * set it to check when a leftover file is or is not uploaded. The Gallery provider, registered
 * under the media authority, answers the pick with one row naming a file.
 */
package com.teldevan.mobile.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teldevan.AppTestBase;
import com.teldevan.R;
import com.teldevan.mobile.constant.Constant;
import com.teldevan.mobile.main.HunwjActivity;
import com.teldevan.mobile.main.mine.view.impl.CutAvatarActivity;
import com.teldevan.mobile.main.mine.view.impl.UserSettingActivity;
import com.teldevan.mobile.utils.AccountUtils;
import com.teldevan.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

/** J12: nickname, sex and avatar, with crop and upload. */
public class ProfileTest extends AppTestBase {

	/**
	 * Returns the drawable resource a view's background was created from, which is how selected
	 * and unselected sex buttons are told apart.
	 */
	private static int background(UserSettingActivity profile, int id) {
		return shadowOf(profile.findViewById(id).getBackground()).getCreatedFromResId();
	}

	/** A photo as the camera app leaves it. */
	private static void takePhoto(File file) throws Exception {
		// Creates the parent folders and writes a blank 400 by 300 RGB JPEG, a real image file for
		// the crop screen to load.
		file.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", file);
	}

	@Test
	public void newNicknameSexAndCroppedAvatarAreSavedAndShown() throws Exception {
		login("13800138000", "abc123");
		HunwjActivity main = launch();
		tap(main, R.id.tab_mine);
		tap(main, R.id.userInfoLayout);
		Intent request = nextStarted(main);
		UserSettingActivity profile = open(UserSettingActivity.class, request);
		assertEquals("小红", ((TextView) profile.findViewById(R.id.nickNameEdit)).getText().toString());
		// The stored sex selects woman. Tapping man swaps the drawables, so man shows selected and
		// woman shows normal.
		assertEquals(R.drawable.woman, background(profile, R.id.womanBtn));
		tap(profile, R.id.manBtn);
		assertEquals(R.drawable.man, background(profile, R.id.manBtn));
		assertEquals(R.drawable.normal, background(profile, R.id.womanBtn));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// With storage reported mounted, the head image opens a popup menu with a mask behind it.
		// Picking the camera entry hides the mask and starts the capture intent.
		tap(profile, R.id.settingHeadImg);
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals(View.VISIBLE, profile.findViewById(R.id.mask).getVisibility());
		tap(menu.getContentView().findViewById(R.id.btn_selectpic_camera));
		assertEquals(View.GONE, profile.findViewById(R.id.mask).getVisibility());
		Intent camera = nextStarted(profile);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// Nothing is written to the output path in the test, so takePhoto writes the file there
		// before RESULT_OK is returned with no data intent.
		File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		assertTrue(photo.getPath().startsWith(Constant.IMAGE_CACHEPATH));
		takePhoto(photo);
		shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);

		// The OK result starts the crop. Save in the cut screen finishes it, and its result intent
		// goes back to the profile as the crop result.
		Intent crop = nextStarted(profile);
		CutAvatarActivity cut = open(CutAvatarActivity.class, crop);
		tap(cut, R.id.save);
		waitUntil(cut::isFinishing);
		shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, shadowOf(cut).getResultIntent());

		type(profile, R.id.nickNameEdit, "小红帽");
		tap(profile, R.id.okButton);
		assertEquals("用户信息保存成功！", toast());
		assertTrue(profile.isFinishing());
		// Result code 2 is the code the main activity is later handed to refresh its header.
		assertEquals(2, shadowOf(profile).getResultCode());
		String headUrl = AccountUtils.getHeadImageUrl();
		// The saved head url is under this user's avatar folder, and reading a byte from it shows
		// that the cropped file was uploaded.
		assertTrue(headUrl, headUrl.startsWith("http://img.example/avatar/u1/"));
		try (InputStream stored = new URL(headUrl).openStream()) {
			assertTrue("the cropped file was uploaded", stored.read() >= 0);
		}

		// Handing the main activity result code 2 for its user-settings request makes the Mine
		// header show the new nickname and the man icon.
		shadowOf(main).receiveResult(request, 2, null);
		assertEquals("小红帽", ((TextView) main.findViewById(R.id.mineUserName)).getText().toString());
		assertEquals(R.drawable.man_icon, shadowOf(main.findViewById(R.id.sex_choice).getBackground()).getCreatedFromResId());
	}

	/** Opens the photo menu and takes the given entry. */
	private static Intent choosePicture(UserSettingActivity profile, int entry) throws Exception {
		// Returns the intent started by the chosen entry, for the caller to answer with
		// receiveResult.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		tap(profile, R.id.settingHeadImg);
		tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry));
		return nextStarted(profile);
	}

	@Test
	public void nicknameIsCheckedAndWithoutPictureTheStoredPhotoStays() throws Exception {
		login("13800138000", "abc123");
		// a picture from an earlier visit that ended with back is not sent
		UserSettingActivity.cameraFile = new File(Constant.IMAGE_CACHEPATH, "earlier.jpg");
		takePhoto(UserSettingActivity.cameraFile);
		UserSettingActivity profile = open(UserSettingActivity.class, new Intent());
		// An empty nickname and one of 21 characters are both refused; the message names 20 as the
		// limit.
		type(profile, R.id.nickNameEdit, "");
		tap(profile, R.id.okButton);
		assertEquals("请输入昵称", toast());
		type(profile, R.id.nickNameEdit, "一二三四五六七八九十一二三四五六七八九十一");
		tap(profile, R.id.okButton);
		assertEquals("昵称不能超过20个字符!", toast());

		type(profile, R.id.nickNameEdit, "阿红");
		tap(profile, R.id.okButton);
		assertEquals("用户信息保存成功！", toast());
		// With no new picture, the stored avatar url is unchanged and sex is stored as the string
		// 2.
		assertEquals("http://img.example/avatar/u1.jpg", AccountUtils.getHeadImageUrl());
		assertEquals("2", com.teldevan.mobile.utils.HunwjDataStore.getString("sex"));

		// nor a photo the user cancelled
		profile = open(UserSettingActivity.class, new Intent());
		// A cancelled camera result leaves no picture to send, so save keeps the stored url.
		shadowOf(profile).receiveResult(choosePicture(profile, R.id.btn_selectpic_camera), Activity.RESULT_CANCELED, null);
		tap(profile, R.id.okButton);
		assertEquals("用户信息保存成功！", toast());
		assertEquals("http://img.example/avatar/u1.jpg", AccountUtils.getHeadImageUrl());
	}

	/** The system gallery: each row names its picture's file in the _data column. */
	public static class Gallery extends ContentProvider {
		/**
		 * The test sets this before registering the provider; query names this file in its one
		 * row.
		 */
		static File picture;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Every query, whatever its uri, projection or selection, returns the same single row,
			// so any picked uri resolves to the picture's path in _data.
			MatrixCursor rows = new MatrixCursor(new String[] {"_id", "_display_name", "_data"});
			rows.addRow(new Object[] {1, picture.getName(), picture.getPath()});
			return rows;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void galleryPictureIsCroppedFromTheFileItsRowNames() throws Exception {
		Gallery.picture = new File(Constant.IMAGE_CACHEPATH, "gallery.jpg");
		takePhoto(Gallery.picture);
		// Under the media authority, the picked content uri is resolved through this provider to
		// the file to crop.
		Robolectric.setupContentProvider(Gallery.class, "media");
		UserSettingActivity profile = open(UserSettingActivity.class, new Intent());
		Intent pick = choosePicture(profile, R.id.btn_selectpic_local);
		shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		CutAvatarActivity cut = open(CutAvatarActivity.class, nextStarted(profile));
		// The crop screen's src_pic container holds an image view whose bitmap was loaded from the
		// gallery file.
		ViewGroup clip = (ViewGroup) cut.findViewById(R.id.src_pic);
		assertNotNull(((BitmapDrawable) ((ImageView) clip.getChildAt(0)).getDrawable()).getBitmap());
	}

	@Test
	public void anUploadErrorIsShownAndTheDialogClosed() throws Exception {
		login("13800138000", "abc123");
		UserSettingActivity profile = open(UserSettingActivity.class, new Intent());
		// Unlike the earlier test, cameraFile is set after the screen opened, so save tries to
		// upload it. After the reset the upload gets the expired-login reply.
		UserSettingActivity.cameraFile = new File(Constant.IMAGE_CACHEPATH, "picked.jpg");
		takePhoto(UserSettingActivity.cameraFile);
		StubServer.reset();
		profile.findViewById(R.id.okButton).performClick();
		// The progress dialog is checked right after the click, before the reply. After the error
		// toast it is closed, and the screen stays open.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("登录已过期，请重新登录", toast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(profile.isFinishing());
	}
}
