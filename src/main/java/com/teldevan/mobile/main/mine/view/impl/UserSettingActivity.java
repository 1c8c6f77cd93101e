/*
 * Lets the user edit their nickname, sex and avatar, then submits them through
 * UserSettingPresenterImpl, which reports back through the UserSettingView methods at the end of
 * the class. initView fills the fields from HunwjDataStore and AccountUtils. Tapping the avatar
 * opens a bottom popup offering camera or gallery. Each choice points the static cameraFile at a
 * new file in Constant.IMAGE_CACHEPATH and starts an outside activity. onActivityResult passes the
 * chosen picture to CutAvatarActivity, handing it cameraFile, and shows the cropped result. The
 * confirm button checks the nickname and sends sex, nickname and the avatar file if one was
 * written.
 */
package com.teldevan.mobile.main.mine.view.impl;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teldevan.R;
import com.teldevan.mobile.constant.Constant;
import com.teldevan.mobile.main.BaseActivity;
import com.teldevan.mobile.main.mine.presenter.impl.UserSettingPresenterImpl;
import com.teldevan.mobile.main.mine.view.UserSettingView;
import com.teldevan.mobile.utils.AccountUtils;
import com.teldevan.mobile.utils.CommonUtils;
import com.teldevan.mobile.utils.CustomLog;
import com.teldevan.mobile.utils.HunwjDataStore;
import com.teldevan.mobile.utils.HunwjDialogUtil;
import com.teldevan.mobile.utils.ImageLoaderUtils;
import com.teldevan.mobile.utils.StringUtils;

import java.io.File;

public class UserSettingActivity extends BaseActivity implements UserSettingView {
    private static String TAG = "UserSettingActivity";
    private Dialog dialog;

    private ImageButton mBack;
    private TextView mTitle;
    private EditText mNickName;
    private View mView;
    private SimpleDraweeView mHeadImg;
    private Button mManBtn, mWomanBtn, mOkButton;
    /**
     * Holds "1" when the man button is selected and "2" for the woman button. initView always
     * overwrites this default from the stored value, and the value is sent unchanged to
     * updateUserInfo.
     */
    private String sex = "2";
    private String mNickNameStr;
    /**
     * Created in onCreate after initView. Only the confirm click uses it, and that click cannot
     * run before onCreate returns.
     */
    private UserSettingPresenterImpl userSettingPresenter;
    /**
     * Overlay made visible while the avatar popup is showing. The popup's dismiss listener hides
     * it again.
     */
    private RelativeLayout mask;
    /**
     * Assigned after initView. The avatar click handler that uses it only runs once onCreate has
     * finished.
     */
    private InputMethodManager imm;
    //头像选择popupwindow
    private View contentView;
    /**
     * Built lazily on the first avatar tap and reused on later taps, together with contentView and
     * the three buttons.
     */
    private PopupWindow mPopupWindow;
    private Button btn_take_photo, btn_cancel, btn_pick_photo;

    /**
     * Request codes that onActivityResult switches on. REQUEST_CODE_LOCAL_AVATAR has no case of
     * its own and is handled by the default branch.
     */
    public static final int REQUEST_CODE_CAMERA_AVATAR = 1;
    public static final int REQUEST_CODE_LOCAL_AVATAR = 2;
    public static final int CUT_AVATAR = 3;
    /**
     * Static, so it is shared with CutAvatarActivity. It is sent as the avatar on confirm once a
     * picture was written to it, and cleared when a visit starts and in finishActivity.
     */
    public static File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android throws if a window feature is requested after
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_setting_user);
        // A new visit sends no picture left by an earlier one that ended without confirming.
        if (savedInstanceState == null) {
            cameraFile = null;
        }
        initView();
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        userSettingPresenter = new UserSettingPresenterImpl(this);
    }

    private void initView() {
        mask = (RelativeLayout) findViewById(R.id.mask);
        mTitle = (TextView) findViewById(R.id.title);
        mTitle.setText(getString(R.string.account_txt));
        mBack = (ImageButton) findViewById(R.id.back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mNickName = (EditText) findViewById(R.id.nickNameEdit);
        // With no stored nickname, the stored mobile number is used instead, so the field starts
        // filled.
        String nickName = HunwjDataStore.getString("nickname");
        if (StringUtils.isEmpty(nickName)) {
            mNickName.setText(HunwjDataStore.getString("mobile"));
        } else {
            mNickName.setText(nickName);
        }

        mView = findViewById(R.id.settingView);
        mHeadImg = (SimpleDraweeView) findViewById(R.id.settingHeadImg);
        String tHead = AccountUtils.getHeadImageUrl();
        if (!StringUtils.isEmpty(tHead)) {
            // Appends a fixed query suffix to the stored URL before loading it. With no stored
            // URL, nothing is loaded into the view.
            Uri uri = Uri.parse(tHead + "?imageView2/1/w/320/h/320");
            ImageLoaderUtils.loadImageByFresco(uri, mHeadImg);
        }
        mHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the keyboard so that it does not stay open while the bottom popup is
                // showing.
                imm.hideSoftInputFromWindow(mNickName.getWindowToken(), 0);
                showBottomPopwindow();
            }
        });

        mManBtn = (Button) findViewById(R.id.manBtn);
        mManBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The background change is only visual; the sex field is what the confirm button
                // sends.
                setMan();
                sex = "1";
            }
        });

        mWomanBtn = (Button) findViewById(R.id.womanBtn);
        mWomanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWoman();
                sex = "2";
            }
        });
        // Any stored value other than "1", including a missing one, selects the woman button and
        // "2".
        if ("1".equals(HunwjDataStore.getString("sex"))) {
            setMan();
            sex = "1";
        } else {
            setWoman();
            sex = "2";
        }

        mOkButton = (Button) findViewById(R.id.okButton);
        mOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNickNameStr = mNickName.getText().toString();
                // The nickname must be non-empty and at most 20 characters long.
                if (StringUtils.isEmpty(mNickNameStr)) {
                    showToast("请输入昵称");
                } else if (mNickNameStr.length() > 20) {
                    showToast("昵称不能超过20个字符!");
                } else {
                    String nickName = mNickName.getText().toString();
                    // Sends the file of the last camera or gallery action only if a picture was
                    // written to it; a cancelled action leaves it missing or empty.
                    userSettingPresenter.updateUserInfo(sex, nickName,
                            cameraFile != null && cameraFile.length() > 0 ? cameraFile : null);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Each of these setters sets both buttons, so exactly one of them looks selected.
     */
    private void setMan() {
        mWomanBtn.setBackgroundResource(R.drawable.normal);
        mManBtn.setBackgroundResource(R.drawable.man);
    }

    private void setWoman() {
        mWomanBtn.setBackgroundResource(R.drawable.woman);
        mManBtn.setBackgroundResource(R.drawable.normal);
    }

    private void showBottomPopwindow() {
        if (mPopupWindow == null) {
            contentView = LayoutInflater.from(this).inflate(R.layout.bottom_popmenu, null);
            btn_take_photo = (Button) contentView.findViewById(R.id.btn_selectpic_camera);
            btn_take_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first fires the dismiss listener, which hides the mask before the
                    // camera opens.
                    mPopupWindow.dismiss();
                    selectPicFromCamera(REQUEST_CODE_CAMERA_AVATAR);
                }
            });
            btn_pick_photo = (Button) contentView.findViewById(R.id.btn_selectpic_local);
            btn_pick_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                    selectPicFromLocal(REQUEST_CODE_LOCAL_AVATAR);
                }
            });
            btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
            mPopupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        }
        // With a background drawable set, a touch outside the popup closes it, and that runs the
        // dismiss listener that hides the mask.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.picPopwindowStyle);
        mPopupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mask.setVisibility(View.VISIBLE);
        // The listener is set again on every show, replacing the earlier one with an equal one.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mask.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Checks for external storage first, then names the file after System.currentTimeMillis(), so
     * each call gets a new name. EXTRA_OUTPUT tells the camera app to write the full picture to
     * that file. If an exception is caught it is only logged, and cameraFile may already point at
     * a file that was never written.
     */
    public void selectPicFromCamera(int type) {
        if (!CommonUtils.isExitsSdcard()) {
            showToast("SD卡不存在，不能拍照");
            return;
        }
        try {
            cameraFile = new File(Constant.IMAGE_CACHEPATH, System.currentTimeMillis() + ".jpg");
            CustomLog.e(cameraFile.getAbsolutePath().toString());
            cameraFile.getParentFile().mkdirs();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            startActivityForResult(intent, type);
        } catch (Exception e) {
            CustomLog.e(e.toString());
        }

    }

    /**
     * The picker never writes to this new file. It is only handed to CutAvatarActivity in
     * goCutAvatarActivity, and the chosen picture's URI comes back in data.getData().
     */
    public void selectPicFromLocal(int type) {
        cameraFile = new File(Constant.IMAGE_CACHEPATH, System.currentTimeMillis() + ".jpg");
        cameraFile.getParentFile().mkdirs();
        Intent intent;
        // Below KitKat it asks for any openable image content. From KitKat on it picks from the
        // external images table of MediaStore.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");

        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored and cameraFile stays set, which is why the
        // confirm button checks that the file length is above zero.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA_AVATAR:
                    if (cameraFile != null && cameraFile.exists()) {
                        Uri uri = Uri.parse("file://" + cameraFile);
                        goCutAvatarActivity(uri);
                    }
                    break;
                // Only the displayed avatar changes here. The file that is sent on confirm is
                // still cameraFile.
                case CUT_AVATAR:
                    Uri headImgUri = data.getData();
                    ImageLoaderUtils.loadImageByFresco(headImgUri, mHeadImg);
                    break;
                default:
                    if (data != null) {
                        Uri uri = data.getData();
                        goCutAvatarActivity(uri);
                    }
                    break;
            }
        }
    }

    /**
     * The static field is set before startActivityForResult, so CutAvatarActivity can read it when
     * it starts.
     */
    private void goCutAvatarActivity(Uri uri) {
        Intent intent = new Intent(this, CutAvatarActivity.class);
        intent.setData(uri);
        CutAvatarActivity.file = cameraFile;
        startActivityForResult(intent, CUT_AVATAR);
    }

    @Override
    public void showMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void finishActivity() {
        // Clearing the shared file keeps a later visit from sending this picture again.
        cameraFile = null;
        setResult(2);
        finish();
    }

    @Override
    public void showLoadingDialog() {
        HunwjDialogUtil.showLoadingDialog(this, "正在加载...");
    }

    @Override
    public void cancelLoadingDialog() {
        HunwjDialogUtil.cancelLoading();
    }
}
