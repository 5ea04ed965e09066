/*
 * Request body for a temporary talent binding between an inviting user and an invited user. It is
 * tagged with the channel through which the invitation came, such as a news item, a poster share
 * or a face-to-face invite.
 */
package com.zennerix.localnews.user.model.param.talent;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("达人临时绑定关系入参")
@Data
public class InviteBindParam {

    @ApiModelProperty("邀请人id")
    private Long inviteUserId;

    @ApiModelProperty("被邀请用户id")
    private Long invitedUserId;

    /**
     * Plain String holding one of the channel codes listed in the description, for example NEWS or
     * FORUM.
     */
    @ApiModelProperty("邀请途径：NEWS:新闻  ACTIVITY:活动  MERCHANT:商户  APPLETDRAW:邀请  H5DRAW:邀请  VIP:vip邀请  FACEINVITE:面对面邀请  INVITE_MONEY:邀请赚钱  OFFLINE:地推码  FORUM:帖子  TOPIC:话题  H5PROMOTE:邀请  RED_PACKET:口令红包  MINI_WST:万事通小程序  MONEY_TREE:摇钱树  PERSONAL_HOMEPAGE:个人主页  FRIEND_INVITE:好友邀请下载  BLUE_SKY:蓝天救援队  CHATROOM:群聊邀请  WELFARE_VIP:邀请开卡福利VIP  ACTIVE_CODE:激活码邀请的福利VIP  REBATE:返利商品  POSTERS_SHARE:分享海报邀请  BOSS_INVITE:商户邀请员工绑定  WST_GOODS_SHARE:万事通商品分享邀请")
    private String type;

}
