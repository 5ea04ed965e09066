package com.zennerix.localnews.admin.service.activity;

import com.zennerix.localnews.admin.param.VoteQueryParam;
import com.zennerix.localnews.admin.vo.VoteBean;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

/**
 * Admin operations on votes; save both creates and edits, with the implementation choosing which.
 */
public interface VoteService {

    /**
     * 根据Id获取投票
     *
     * @param id 投票Id
     * @return VoteBean
     */
    VoteBean get(Long id);

    /**
     * 分页查询投票
     *
     * @param queryParam 查询参数
     * @return PageWarper<VoteBean>
     */
    PageWarper<VoteBean> getVoteByPage(VoteQueryParam queryParam);

    /**
     * 获取有效的投票内容
     *
     * @return List<VoteBean>
     */
    List<VoteBean> getEnableVotes();

    /**
     * 删除指定id的投票
     *
     * @param id 投票id
     * @return Message
     */
    Message remove(Long id);

    /**
     * 编辑或新增投票
     *
     * @param voteBean 封装好的问卷bean
     * @return Message
     */
    Message save(VoteBean voteBean);
}
