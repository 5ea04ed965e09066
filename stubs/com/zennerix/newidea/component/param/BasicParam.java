// Stand-in for the maker's framework class BasicParam: the common request parameters every client call sends,
// the same ones as the framework's vo.BasicParam.
package com.zennerix.newidea.component.param;

public class BasicParam extends com.zennerix.newidea.component.vo.BasicParam {

    private static final long serialVersionUID = 1L;
}
