package com.zennerix.localnews.common.vo;

import com.zennerix.newidea.component.vo.BaseBean;

/**
 * PageModel<br>
 * 分页基类
 *
 */
public class PageModel extends BaseBean {}
