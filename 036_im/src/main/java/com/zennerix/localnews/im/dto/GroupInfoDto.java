/*
 * Summarizes a group chat for display: who joined and how many, whether a red packet is present,
 * the room id and name, a base headcount and prompt texts.
 */
package com.zennerix.localnews.im.dto;

import com.zennerix.newidea.component.vo.BaseBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@Builder
@ToString
@EqualsAndHashCode(callSuper = true)
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@ApiModel(description = "群聊信息")
public class GroupInfoDto extends BaseBean {

    @ApiModelProperty("参与用户头像列表")
    private List<String> joinUserList;
    
    @ApiModelProperty("参与数量")
    private Integer joinNum;
    
    /**
     * As a primitive this defaults to false when unset, and Lombok names its getter
     * isHasRedPackage.
     */
    @ApiModelProperty("群聊中是否有红包")
    private boolean hasRedPackage;

    @ApiModelProperty("群聊ID")
    private String chatRoomId;

    @ApiModelProperty("人员基数")
    private Integer intervalNumber;
    
    @ApiModelProperty("提示文案")
    private List<String> copyWriter;

    @ApiModelProperty("聊天室名称")
    private String chatRoomName;
}
