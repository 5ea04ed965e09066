/*
 * Carries one user's profile and activity data: birth, sex, hometown and location codes,
 * completeness, job and current area. It also holds the last post, login, comment, note and chat
 * times and the coordinates. It has the same fields as RecommendNative except userType.
 */
package com.zennerix.localnews.sync.dto;

import java.util.Date;
import lombok.Data;

/**
 * Attribute, behaviour or position data of a user for the local-people recommend library.
 */
@Data
public class RecommendNativeDTO {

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
}
