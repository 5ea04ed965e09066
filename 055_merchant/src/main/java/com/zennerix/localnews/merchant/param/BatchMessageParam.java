/*
 * Carries one message, typed by objectName, from a single sender account to a list of recipient
 * user IDs. Lombok supplies a builder, a no-argument constructor and a package-private
 * all-arguments constructor that the builder uses. Equality and hashing include BaseBean's fields
 * through callSuper.
 */
package com.zennerix.localnews.merchant.param;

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
 *
 * 马甲号批量发送消息参数
 */
@ApiModel(description = "马甲号批量发送消息参数")
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor
@Builder
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class BatchMessageParam extends BaseBean {


    private static final long serialVersionUID = -6209828368385489912L;
    @ApiModelProperty(value = "发送消息类型,RC:TxtMsg 文本消息, RC:ImgMsg 图片消息")
    private String objectName;

    @ApiModelProperty(value = "发送类型的内容")
    private String content;

    @ApiModelProperty(value = "发送马甲号的用户id")
    private Long fromUserId;

    @ApiModelProperty(value = "接收消息的用户id")
    private List<Long> toUserId;
}
