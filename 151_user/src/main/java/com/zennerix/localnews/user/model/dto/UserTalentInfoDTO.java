/*
 * Holder of a user id and talent level, with hand-written all-args and no-args constructors beside
 * Lombok's accessors.
 */
package com.zennerix.localnews.user.model.dto;

import lombok.Data;

@Data
public class UserTalentInfoDTO {
    private Long userId;
    private Integer talentLevel;

    public UserTalentInfoDTO(Long userId, Integer talentLevel) {
        this.userId = userId;
        this.talentLevel = talentLevel;
    }

    public UserTalentInfoDTO() {
    }
}
