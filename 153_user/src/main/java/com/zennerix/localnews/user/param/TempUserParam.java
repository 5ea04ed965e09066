/*
 * Profile, invite, IP and location data of one temporary user, with openId and unionId for the
 * third-party account. Setting callSuper=false keeps BasicParam's fields out of equals and
 * hashCode.
 */
package com.zennerix.localnews.user.param;

import com.zennerix.localnews.common.vo.BasicParam;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class TempUserParam extends BasicParam {
    private String headImg;
    private String unionId;
    private String nickName;
    private Long userId;
    private String openId;
    private String inviteType;
    private Long inviteUserId;
    private Boolean taskInvited;
    private Byte sex;
    private String regIp;
    private String registeredAddress;
    private Long relationId;
    private String locationCode;
    private String locationName;
}
