/*
 * Holds only MAIN_PAGE, so it can name the home page alone.
 */
package com.zennerix.localnews.thirdparty.service.pop;

/**
 * 弹窗所在的页面
 */
public enum PageTypeEnum {

    /** 首页 */
    MAIN_PAGE,
    ;
}
