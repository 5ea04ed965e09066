package com.zennerix.localnews.user.vo;

import lombok.Data;

@Data
public class UserLikeVo {
    private Long userId;
    private Long likeNum;
}
