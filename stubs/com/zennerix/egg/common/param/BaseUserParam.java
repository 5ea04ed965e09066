// Stand-in for the maker's framework class BaseUserParam: the client base request parameters plus
// the id of the user making the request.
package com.zennerix.egg.common.param;

import com.zennerix.newidea.component.param.BasicParam;

public class BaseUserParam extends BasicParam {

    private static final long serialVersionUID = 1L;

    /** 当前用户ID */
    private Long userId;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
