package com.zennerix.localnews.user.dto.warmlevel;

import lombok.Data;

@Data
public class OneselfHomePageCoverDTO {
}
