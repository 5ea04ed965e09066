package com.zennerix.localnews.user.model.dto.warmlevel;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 权益详情: one equity's fields, as the level equity list (9-31-06) gives them, which replaced this detail.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class EquityDetailDTO extends LevelEquityDTO {
}
