/*
 * Lombok data class with no fields, so it carries no query values.
 */
package com.zennerix.localnews.user.model.param.talent;

import lombok.Data;

@Data
public class GroupTalentListQueryParam {
}
