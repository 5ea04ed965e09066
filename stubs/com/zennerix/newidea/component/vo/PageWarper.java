// Stand-in for the maker's framework class PageWarper: a page of results, built on PageHelper's PageInfo.
package com.zennerix.newidea.component.vo;

import java.util.ArrayList;
import java.util.List;

import com.github.pagehelper.PageInfo;
import com.zennerix.newidea.component.dto.IPageModel;

public class PageWarper<T> extends PageInfo<T> implements IPageModel<T> {

    private static final long serialVersionUID = 1L;

    public PageWarper() {
        super(new ArrayList<>());
    }

    /** From a list; a PageHelper Page carries its page number, size and total along. */
    public PageWarper(List<T> list) {
        super(list == null ? new ArrayList<>() : list);
    }
}
