/*
 * Record of one user blocking another, with an end time and a creation time.
 */
package com.zennerix.localnews.im.vo;

import java.util.Date;
import lombok.Data;

/**
 * 用户拉黑记录（表 im_user_block）
 */
@Data
public class UserBlockBean {

    private Long id;

    private Long userId;

    private Long blockUserId;

    private Date endTime;

    private Date createTime;
}
