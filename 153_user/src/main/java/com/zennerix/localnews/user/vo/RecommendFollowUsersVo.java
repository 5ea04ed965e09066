package com.zennerix.localnews.user.vo;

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
    private List<com.zennerix.localnews.user.dto.ImgDTO> imgInfo;
    private List<String> userLabels;
    private String nickname;
    private Byte sex;
    private String constellation;
}
