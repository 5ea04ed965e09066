/*
 * Full record of one user: login data and tokens, third-party ids, profile, invite and location
 * data, risk and level, plus tag ids and follow counts. Lombok makes every field a plain property.
 * Only createTime has a fixed JSON pattern, so the other Date fields use Jackson's default format.
 */
package com.zennerix.localnews.user.vo;

import java.util.Date;
import java.util.List;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

@Data
public class User {
    private Long id;
    private String nickname;
    private Byte type;
    private String loginName;
    private String code;
    private String password;
    private String regIp;
    private String equipment;
    private String lastLoginIp;
    private Date lastLoginTime;
    private Long channelId;
    private Long infoCompleteState;
    private String registerClient;
    private Byte state;
    private Date registerTime;
    /**
     * inviteUserId and inviteCode are two separate fields, and neither one is filled from the
     * other here.
     */
    private Long inviteUserId;
    private String openId;
    private String unionId;
    private String phone;
    private String token;
    private Byte sex;
    private String headImg;
    private String weixin;
    private String weibo;
    private String qq;
    private Boolean resetPwd;
    private String tbkRelationId;
    private String registerChannel;
    private Byte receiveRedPacket;
    private Integer age;
    private Byte isNew;
    private Byte isTempNickName;
    private Byte isTempHeadImg;
    private Byte newbieGuideFlag;
    /** written as the user part's Feign clients read it (UserInfoDTO.createTime) */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;
    private String refreshtoken;
    private Long expiretime;
    private String locationCode;
    private String locationName;
    private Long inviteCode;
    private String personalProfile;
    private String hometownCode;
    private String jobTitle;
    private String company;
    private String jobCategoryName;
    private Byte risk;
    private Integer inviteLevel;
    private Long judgeMarker;
    private Long relationId;
    private Date updateTime;
    private Integer talentLevel;
    private String registeredAddress;
    /**
     * level and talentLevel are separate Integer fields; null means unset, not zero.
     */
    private Integer level;
    /** the user's tag ids (not a column) */
    private List<Long> userTagIds;
    /** 0 as the columns' default, so a user just made and cached from this object carries the counts */
    private Integer attentionNum = 0;
    /**
     * fanNum also starts at 0 for the same reason. Calling a setter with null still replaces
     * either default with null.
     */
    private Integer fanNum = 0;
}
