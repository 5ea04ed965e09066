package com.zennerix.localnews.user.param;

import lombok.Data;

@Data
public class UserCoverListParam {
}
