// Stand-in for the maker's framework interface IPageModel: a page of results.
package com.zennerix.newidea.component.dto;

import java.util.List;

public interface IPageModel<T> {

    List<T> getList();
}
