package com.zennerix.localnews.user.enums;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

public enum AccountActionEnum {
    ADD_DRAWABLE_CASH,
    ADD_HOT_POST_SHARE_CASH,
    ADD_STABILIZE_CASH,
    ADD_TEAM_EARNINGS,
    ADD_USABLE_GOLD,
    ADD_WAIT_UP,
    ADD_REBATE_CASH,
    REBATE_SETTLE,
    SUB_REBATE_CASH,
    CONSUME_GOLD,
    POST_REWARD,
    SUB_TEAM_EARNINGS,
    SUB_WAIT_UP,
    TEMP_TO_STABILIZE,
    WAIT_UP_TO_NO_SETTLE,
    WAIT_UP_TO_SETTLE;
}
