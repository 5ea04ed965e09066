/*
 * Holds one user's view of a red packet's details as a Lombok data bean documented for Swagger:
 * who sent it, that user's own result or prompt text, and the other receivers.
 */
package com.zennerix.localnews.im.dto.activity;

import com.zennerix.newidea.component.vo.BaseBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * Code outside this package builds it through builder() or the setters, because the all-args
 * constructor is package-private; equals and hashCode include BaseBean's fields.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@EqualsAndHashCode(callSuper = true)
@ApiModel(description = "红包详情")
public class RedPackageDetailDto extends BaseBean {
	@ApiModelProperty(value = "发红包人的头像")
	private String senderImg;

	@ApiModelProperty(value = "发红包人的昵称")
	private String title;

	@ApiModelProperty(value = "当前用户中奖金额，如果为null则用户未中奖")
	private Integer receiveNum;

	@ApiModelProperty(value = "提示词，用户领取失败或未参加时的文案")
	private String promptText;

	@ApiModelProperty(value = "其他领取人列表，不包含当前用户")
	private List<RedPacketReceiveDTO> otherReceiveList;

}
