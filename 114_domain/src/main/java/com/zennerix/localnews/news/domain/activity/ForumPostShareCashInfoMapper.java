package com.zennerix.localnews.news.domain.activity;

import com.zennerix.localnews.news.model.dto.hotpost.ShareCashPostItemDTO;
import com.zennerix.localnews.news.model.entity.activity.ForumPostShareCashInfoEntity;
import com.zennerix.localnews.news.model.param.hotpost.HotPostListPageParam;
import com.zennerix.localnews.news.model.param.hotpost.ShareCashPostPageParam;
import com.zennerix.localnews.news.model.vo.hotpost.HotPostItemVO;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ForumPostShareCashInfoMapper {
    int deleteByPrimaryKey(Long id);

    int insert(ForumPostShareCashInfoEntity record);

    ForumPostShareCashInfoEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(ForumPostShareCashInfoEntity record);

    int updateAwardTime(ForumPostShareCashInfoEntity record);

    ForumPostShareCashInfoEntity getByPostId(@Param("postId") Long postId);

    List<ShareCashPostItemDTO> queryByPage(ShareCashPostPageParam param);

    int increaseSendAward(@Param("postId")Long postId, @Param("amount")BigDecimal amount);

    List<HotPostItemVO> getHotPostList(HotPostListPageParam param);

    List<ForumPostShareCashInfoEntity> getActiveAndExpiredPost(@Param("phaseTime") Date phaseTime);

    /**
     * With a single unannotated simple parameter, MyBatis binds the post id under whatever name
     * the statement uses.
     */
    int offlineHotPost(Long postId);

    List<ForumPostShareCashInfoEntity> getOfflineAndExpiredPost();
}
