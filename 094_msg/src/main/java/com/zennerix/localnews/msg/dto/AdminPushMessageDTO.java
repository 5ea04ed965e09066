/*
 * Extends the stored push record with two display fields that are not part of the table row: the
 * list of area codes and names, and the creating user's name as text.
 */
package com.zennerix.localnews.msg.dto;

import com.zennerix.localnews.msg.vo.AdminPushMessage;

import java.util.List;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * A push message as the admin list shows it: with its areas and the creating user.
 */
@ApiModel(description = "消息推送记录")
public class AdminPushMessageDTO extends AdminPushMessage {

    /**
     * Null until it is set; an unset list is not replaced with an empty one.
     */
    @ApiModelProperty("推送地区列表")
    private List<AreaCode> areaCodeList;

    @ApiModelProperty("创建人")
    private String createUser;

    public List<AreaCode> getAreaCodeList() {
        return areaCodeList;
    }

    public void setAreaCodeList(List<AreaCode> areaCodeList) {
        this.areaCodeList = areaCodeList;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }
}
