/*
 * Extends VirtualUser with two admin account string fields; Lombok @Data equality compares only
 * these two.
 */
package com.zennerix.localnews.admin.dto;

import com.zennerix.localnews.news.model.vo.VirtualUser;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class AdminVirtualUserDTO extends VirtualUser {

    @ApiModelProperty(value = "管空账号名")
    private String adminUserName;
    @ApiModelProperty(value = "管空账号id")
    private String adminUserId;
}
