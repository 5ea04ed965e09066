/*
 * Links a group id and its global status to a list of area-code entries.
 */
package com.zennerix.localnews.im.dto.group;

import java.util.List;
import lombok.Data;

@Data
public class GroupMemberListItemDTO {
    private Long groupId;

    private Integer globalStatus;

    private List<GroupAreaCodeDTO> areaCodeDTOS;

}
