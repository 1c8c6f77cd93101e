/*
 * Read-only pair of strings with no setters; because it is Serializable, it can be passed in an
 * Intent or Bundle.
 */
package com.teldevan.mobile.main.bean;

import java.io.Serializable;

/**
 * 头像上传凭证：path是文件的key，token是上传令牌
 */
public class QiniuFileDmo implements Serializable {

    private String path;
    private String token;

    public String getPath() {
        return path;
    }

    public String getToken() {
        return token;
    }
}
