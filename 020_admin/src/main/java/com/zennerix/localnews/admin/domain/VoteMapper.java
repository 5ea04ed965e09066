/*
 * MyBatis mapper for votes in the console: one by id, a filtered page, the enabled list, insert,
 * update by key, and remove. Remove receives the whole entity, so its mapped statement picks the
 * fields it uses.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.param.VoteQueryParam;
import com.zennerix.localnews.admin.vo.VoteBean;
import org.apache.ibatis.annotations.Mapper;

import java.util.List;

@Mapper
public interface VoteMapper {

    VoteBean selectByPrimaryKey(Long id);

    List<VoteBean> queryByPage(VoteQueryParam param);

    List<VoteBean> selectEnableList();

    int remove(VoteBean entity);

    int insert(VoteBean entity);

    int updateByPrimaryKey(VoteBean entity);
}
