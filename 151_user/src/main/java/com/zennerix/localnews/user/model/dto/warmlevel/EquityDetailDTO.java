package com.zennerix.localnews.user.model.dto.warmlevel;

import lombok.Data;

@Data
public class EquityDetailDTO {
}
