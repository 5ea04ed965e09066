/*
 * medalNum is stored separately and is never computed from customMedalList, so the two can
 * disagree.
 */
package com.zennerix.localnews.admin.vo.medal;

import com.zennerix.localnews.admin.vo.medal.CustomMedalVO;
import lombok.Data;

import java.util.List;

/**
 * The medals a user holds: their number and the custom medals.
 */
@Data
public class UserMedalInfoVO {
    private Long userId;
    private Integer medalNum;
    private List<CustomMedalVO> customMedalList;
}
