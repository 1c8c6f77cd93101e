/*
 * Validates a nickname, then saves the user's sex, nickname and avatar in one or two network
 * stages and reports back to UserSettingView. With a new image file, the file name is posted to
 * get an upload path and token, the file is put to Qiniu storage, and the key it returns becomes
 * the avatar value. Without a file, the stored photo path is reused. Both branches end in
 * saveUserInfo, which copies the server's user into AccountUtils and closes the screen on success.
 * The fields carry one request across these asynchronous callbacks, so a second call before the
 * first completes overwrites them.
 */
package com.teldevan.mobile.main.mine.presenter.impl;

import android.util.Log;

import com.teldevan.mobile.main.bean.QiniuFileDmo;
import com.teldevan.mobile.main.bean.UserDmo;
import com.teldevan.mobile.main.mine.presenter.UserSettingPresenter;
import com.teldevan.mobile.main.mine.view.UserSettingView;
import com.teldevan.mobile.main.user.login.OnRequestCompleteListener;
import com.teldevan.mobile.network.HunwjHttpService;
import com.teldevan.mobile.network.JsonData;
import com.teldevan.mobile.network.bean.ResultObject;
import com.teldevan.mobile.utils.AccountUtils;
import com.teldevan.mobile.utils.GsonUtils;
import com.teldevan.mobile.utils.StringUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;

import org.json.JSONObject;

/**
 * 修改用户信息 Presenter 实现
 * 1.修改头像过程大致为：
 * 首先向服务器上传文件的名字，服务器会返回一个文件的路径和一个token
 * 使用七牛的API上传文件file和path到七牛，服务器会返回给我们一个key
 * 最后把文件的key提交给服务器，修改头像的过程就完成了
 * 2.不修改头像直接上传性别和用户名
 */
public class UserSettingPresenterImpl implements UserSettingPresenter {

    private UserSettingView view;
    /**
     * Request state read later by the callbacks; headImgUrl is filled either from AccountUtils or
     * from the upload key before saveUserInfo runs.
     */
    private String sex,nickName,headImgUrl;
    private File file;

    public UserSettingPresenterImpl(UserSettingView view){
        this.view = view;
    }

    @Override
    public void updateUserInfo(String sex, String nickName, File file) {

        this.sex = sex;
        this.nickName = nickName;
        this.file = file;

        // An empty nickname stops here with a prompt and no loading dialog. The limit counts Java
        // chars, so a 21-char name is rejected with a message.
        if(!StringUtils.isEmpty(nickName)){
            if(nickName.length() <= 20){
                // The dialog is shown only after validation passes; the error callbacks below
                // close it again.
                view.showLoadingDialog();
                if(file != null){
                    getQiniuTokenPath();
                }else{
                    headImgUrl = AccountUtils.getHeadPhotoPath();
                    saveUserInfo();
                }
            }else{
                view.showMsg("昵称不能超过20个字符!");
            }
        }else{
            view.showMsg("请输入昵称");
        }
    }

    /**
     * 获取七牛云存储的Token和Path
     */
    private void getQiniuTokenPath(){
        try{
            // Only the file name is sent here; the response data is parsed into QiniuFileDmo for
            // its path and token.
            JSONObject obj = JsonData.createJsonData(JsonData.getQiniuToken(file.getName()));
            HunwjHttpService.getVolleySingleton().sendPostRequest("https://app.example/customer/fileMgr/getAppUploadInfo.do", obj, new OnRequestCompleteListener() {

                @Override
                public void success(ResultObject res) {
                    QiniuFileDmo bean = GsonUtils.convertToObject(res.getData() , QiniuFileDmo.class);
                    uploadToQiniu(bean);
                }

                @Override
                public void error(String error) {
                    view.showMsg(error);
                    view.cancelLoadingDialog();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 上传文件到七牛云
     */
    private void uploadToQiniu(QiniuFileDmo qnFileDmo){

        UploadManager uploadManager = new UploadManager();
        // The server-issued path is used as the storage key and the token authorises the put; the
        // null leaves upload options at their defaults.
        uploadManager.put(file , qnFileDmo.getPath() , qnFileDmo.getToken() , new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                try{
                    // The file reference is dropped once the upload has answered; from here on the
                    // avatar is identified by the key read from the upload response.
                    file = null;
                    headImgUrl = res.getString("key");
                    saveUserInfo();
                }catch (Exception e){
                    view.showMsg("上传头像错误，请重试");
                    view.cancelLoadingDialog();
                    e.printStackTrace();
                }
            }
        }   , null);
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo(){
        try{
            JSONObject obj = JsonData.createJsonData(JsonData.updateUserInfo(headImgUrl,sex,nickName));
            HunwjHttpService.getVolleySingleton().sendPostRequest("https://app.example/customer/updateCustomerInfo.do", obj, new OnRequestCompleteListener() {

                @Override
                public void success(ResultObject res) {
                    // The server's saved user replaces the cached account values, so the app shows
                    // what the server stored rather than what was typed.
                    UserDmo user = GsonUtils.convertToObject(res.getData() , UserDmo.class);
                    AccountUtils.updateHeadUrl(user.getPhotoUrl());
                    AccountUtils.updatePhotoPath(user.getPhotoPath());
                    AccountUtils.updateNickName(user.getName());
                    AccountUtils.updateSex(user.getSex());
                    view.cancelLoadingDialog();
                    view.finishActivity();
                    view.showMsg("用户信息保存成功！");
                }

                @Override
                public void error(String error) {
                    view.showMsg(error);
                    view.cancelLoadingDialog();
                }
            });
        }catch (Exception e){

        }
    }

}
