/*
 * Lists red-packet queue strategies; RANDOM is the only one.
 */
package com.zennerix.localnews.im.enums;

public enum RedpacketQueueStrategyEnum {
    /*随机*/RANDOM
}
