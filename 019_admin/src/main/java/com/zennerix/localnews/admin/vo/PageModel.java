package com.zennerix.localnews.admin.vo;

import com.zennerix.newidea.component.vo.BaseBean;

/*分页参数基类*/
public class PageModel extends BaseBean {
}
