package com.zennerix.localnews.im.dto.group;

import lombok.Data;

@Data
public class GroupMemberListItemDTO {
}
