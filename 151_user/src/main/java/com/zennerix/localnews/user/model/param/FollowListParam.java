package com.zennerix.localnews.user.model.param;

import lombok.Data;

@Data
public class FollowListParam {
}
