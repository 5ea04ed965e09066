/*
 * Lombok @Data carrier for a user's id, nickname, phone, judgeMarker and talentLevel. Its
 * accessors, equals, hashCode and toString are generated at compile time.
 */
package com.zennerix.localnews.market.dto;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import com.zennerix.localnews.market.model.entity.*;
import com.zennerix.localnews.market.model.param.*;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
public class UserInfoDTO {
    private Long id;
    private String nickname;
    private String phone;
    private Long judgeMarker;
    private Integer talentLevel;
}
