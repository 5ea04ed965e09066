package com.zennerix.localnews.im.dto.activity;

import lombok.Data;

@Data
public class RedPacketReceiveDTO {
}
