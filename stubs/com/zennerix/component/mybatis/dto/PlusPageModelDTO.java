// Stand-in for the maker's MyBatis component (not served by any registry): a page model built from a
// MyBatis-Plus page, whose list can be swapped for the converted records.
package com.zennerix.component.mybatis.dto;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

public class PlusPageModelDTO<T> extends PageWarper<T> {

    private static final long serialVersionUID = 1L;

    public PlusPageModelDTO(List<T> list) {
        super(list);
    }

    public static <T> PlusPageModelDTO<T> build(IPage<T> page) {
        PlusPageModelDTO<T> model = new PlusPageModelDTO<>(page.getRecords());
        model.setPageNum((int) page.getCurrent());
        model.setPageSize((int) page.getSize());
        model.setTotal(page.getTotal());
        model.setPages((int) page.getPages());
        return model;
    }

    /** The same page data with another list. */
    public <R> PlusPageModelDTO<R> changeList(List<R> list) {
        PlusPageModelDTO<R> model = new PlusPageModelDTO<>(list);
        model.setPageNum(getPageNum());
        model.setPageSize(getPageSize());
        model.setTotal(getTotal());
        model.setPages(getPages());
        model.setSize(list == null ? 0 : list.size());
        return model;
    }
}
