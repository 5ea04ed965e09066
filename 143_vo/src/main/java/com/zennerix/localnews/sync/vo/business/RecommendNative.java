/*
 * Holds a user's profile, last post, login, comment, note and chat times, and coordinates for the
 * local-people library. It adds userType to the fields that RecommendNativeDTO carries.
 */
package com.zennerix.localnews.sync.vo.business;

import java.util.Date;
import lombok.Data;

/**
 * A user row of the local-people recommend library (recommend_native); userType 2 marks a vest account.
 */
@Data
public class RecommendNative {

    private Long userId;
    private Date birth;
    private Byte sex;
    private String hometownCode;
    private String locationCode;
    private Integer infoCompletePercent;
    private String jobCategory;
    private String currentAreaCode;
    private Date lastPostTime;
    private Date lastLoginTime;
    private Date lastCommentTime;
    private Date lastNoteTime;
    private Date lastChatTime;
    private Double latitude;
    private Double longitude;
    private Byte userType;
}
