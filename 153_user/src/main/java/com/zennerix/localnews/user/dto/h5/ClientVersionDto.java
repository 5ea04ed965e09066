/*
 * Describes a client version and how it compares with the requester's version, plus the client
 * platform. It is built by its builder or setters, since the all-args constructor is
 * package-private.
 */
package com.zennerix.localnews.user.dto.h5;

import com.zennerix.newidea.component.vo.BaseBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * <p>Title: ClientVersionDto</p>
 * <p>Description: 用户客户端版本信息</p>
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor
@Builder
@ApiModel(description ="用户客户端版本信息")
public class ClientVersionDto extends BaseBean{
    @ApiModelProperty(value = "用户的客户端版本信息")
    private String version;
    /**
     * Being a primitive int, an unset value is 0, which reads as the versions being equal.
     */
    @ApiModelProperty(value = "请求方与目标客户端版本比对结果，-1表示小于对方，0表示版本一致，1表示高于对方")
    private int compareResult;
    @ApiModelProperty(value = "客户端平台")
    private int platform;
}
