/*
 * Holds one entry of the user invite ranking (id, nickname, avatar, invite count), filled either
 * through the Lombok builder or through the no-argument constructor and setters.
 */
package com.zennerix.localnews.user.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ApiModel("用户邀请人数排行信息")
@Builder
@EqualsAndHashCode
@ToString
public class UserInviteOrderVO {

  @ApiModelProperty("用户id")
  @Getter@Setter private Long userId;

  @ApiModelProperty("昵称")
  @Getter@Setter private String nickname;

  @ApiModelProperty("头像")
  @Getter@Setter private String headImg;

  @ApiModelProperty("用户收徒数量")
  @Getter@Setter private Integer inviteNum;

  public UserInviteOrderVO() {
  }

  /**
   * Lombok's build() passes the fields here in declaration order, so the parameter order must
   * match the fields.
   */
  UserInviteOrderVO(Long userId, String nickname, String headImg, Integer inviteNum) {
    this.userId = userId;
    this.nickname = nickname;
    this.headImg = headImg;
    this.inviteNum = inviteNum;
  }
}
