package com.zennerix.localnews.user.event;

import com.zennerix.localnews.user.enums.UserActionEnum;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A user's redundant (copied elsewhere) info changed: new head image and nickname, sent on the
 * redundancy channel so other modules refresh their copies.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class RedundancyActionEvent extends UserActionEvent {

    /** 用户行为类型 */
    private final UserActionEnum action = UserActionEnum.REDUNDANCY;
    /** 头像 */
    private String headImg;
    /** 昵称 */
    private String nickName;
}
