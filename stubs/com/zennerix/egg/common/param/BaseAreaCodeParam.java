// Stand-in for the maker's framework class BaseAreaCodeParam: the client base request parameters,
// the requesting user and the area the request is made for.
package com.zennerix.egg.common.param;

public class BaseAreaCodeParam extends BaseUserParam {

    private static final long serialVersionUID = 1L;

    /** 当前区域编码 */
    private String areaCode;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
