/*
 * Response of a relation request, with an ok flag, a description and the relation id.
 */
package com.zennerix.localnews.user.dto;

import lombok.Data;

@Data
public class RelationInfoRspDTO {
    private Boolean ok;
    private String desc;
    private String relationId;
}
