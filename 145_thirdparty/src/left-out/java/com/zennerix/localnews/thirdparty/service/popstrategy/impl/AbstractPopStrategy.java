package com.zennerix.localnews.thirdparty.service.popstrategy.impl;

import com.zennerix.localnews.thirdparty.service.popstrategy.PopStrategy;

/**
 * 弹窗策略抽象类
 **/
public abstract class AbstractPopStrategy implements PopStrategy {
}
