/*
 * All eight fields are strings, so sex and testFlag must be compared with equals against code
 * strings such as "1", not as numbers. Only type has a setter, so every other field keeps the
 * value it had when the object was built.
 */
package com.teldevan.mobile.main.bean;

import java.io.Serializable;

/**
 * 用户信息。sex "1"为男，"2"为女；testFlag "1"表示已做过测试
 */
public class UserDmo implements Serializable {

    private String token;
    private String mobile;
    private String name;
    private String sex;
    private String photoUrl;
    private String photoPath;
    private String type;
    private String testFlag;

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getType() {
        return type;
    }

    public String getTestFlag() {
        return testFlag;
    }

    /**
     * The only way to change an existing user object: it overwrites the account type.
     */
    public void setType(String type) {
        this.type = type;
    }
}
