// Stand-in for the maker's framework class BaseParam: base of request/parameter objects.
package com.zennerix.newidea.component.vo;

public class BaseParam extends BaseBean {

    private static final long serialVersionUID = 1L;
}
