package com.zennerix.localnews.user.param;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class RecordWechatParam {
    private Object userId;
    private Object wechatUid;
    private Object wechatImg;
    private Object wechatName;
}
