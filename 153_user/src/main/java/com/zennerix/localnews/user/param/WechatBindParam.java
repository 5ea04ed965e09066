/*
 * Plain request bean for binding a third-party login such as WeChat to a user. It has hand-written
 * getters and setters instead of Lombok, so it gets no generated equals, hashCode or toString. No
 * field carries a validation annotation, so any of them may arrive null.
 */
package com.zennerix.localnews.user.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "第三方(微信)绑定传参实体")
public class WechatBindParam {
    /**
     * Its meaning depends on type: a phone number when type is 1, otherwise the third-party login
     * identifier.
     */
    @ApiModelProperty(value = "登录标识,如果是手机号密码则传递手机号码，如果是第三方登录则传递第三方登录标识")
    private String loginName;
    /**
     * The documented codes are 1 to 4, but nothing in this class holds the value to that range.
     */
    @ApiModelProperty(value = "登录类型,1:手机号、密码登录，2：QQ登录，3：微信登录，4：微博登录")
    private Byte type;
    @ApiModelProperty(value = "用户头像路径")
    private String headImg;
    @ApiModelProperty(value = "用户昵称")
    private String nickname;
    /**
     * For register-and-bind, set this to the ID of the silently registered user.
     */
    @ApiModelProperty(value = "用户ID，同时也是用户的邀请码。如果是注册绑定则传递静默注册用户ID")
    private Long id;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public Byte getType() {
        return type;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
