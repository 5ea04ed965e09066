/*
 * Request body for one bulk send: a single message, typed by objectName (text or image, per its
 * field docs) with its content, goes from the account fromUserId to the users listed in toUserId.
 */
package com.zennerix.localnews.param;

import com.zennerix.newidea.component.vo.BaseBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import java.util.List;

/**
 * Outside this package, build instances with the builder or with the no-arg constructor and
 * setters, since the all-args constructor is package-private; equality also compares the BaseBean
 * fields.
 */
@Data
@ToString
@Builder
@EqualsAndHashCode(callSuper = true)
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor
@ApiModel(description = "马甲号批量发送消息参数")
public class BatchMessageParam extends BaseBean {

    /**
     * 发送消息类型,RC:TxtMsg 文本消息, RC:ImgMsg 图片消息
     */
    @ApiModelProperty("发送消息类型,RC:TxtMsg 文本消息, RC:ImgMsg 图片消息")
    private String objectName;

    /**
     * 发送类型的内容
     */
    @ApiModelProperty("发送类型的内容")
    private String content;


    /**
     * 发送马甲号的用户id
     */
    @ApiModelProperty("发送马甲号的用户id")
    private Long fromUserId;

    /**
     * 接收消息的用户id
     */
    @ApiModelProperty("接收消息的用户id")
    private List<Long> toUserId;
}
