package com.zennerix.localnews.im.entity.activity;

import lombok.Data;

@Data
public class RedpacketReceiveRecordEntity {
}
