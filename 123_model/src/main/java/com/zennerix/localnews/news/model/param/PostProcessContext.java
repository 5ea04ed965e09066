package com.zennerix.localnews.news.model.param;

import lombok.Data;

/**
 * 发贴策略的参数
 */
@Data
public class PostProcessContext {
}
