/*
 * One user shown in the follow recommendations: profile, VIP and followed flags, generation and
 * constellation, labels and images. headImg and desc are typed as Object.
 */
package com.zennerix.localnews.user.vo;

import com.zennerix.localnews.user.dto.ImgDTO;

import java.util.List;

import lombok.Data;

@Data
public class RecommendFollowUsersVo {
    private Long userId;
    private Integer isVip;
    private Object headImg;
    private Object desc;
    private Integer followed;
    private String generation;
    private List<ImgDTO> imgInfo;
    private List<String> userLabels;
    private String nickname;
    private Byte sex;
    private String constellation;
}
