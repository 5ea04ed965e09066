/*
 * MyBatis mapper for red packet configuration. Content templates get full insert, update, delete
 * and lookup. Items and shares have no update: they are replaced by deleting every row and
 * inserting the new set.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.dto.RedPacketContentDTO;
import com.zennerix.localnews.admin.vo.RedPacketItem;
import com.zennerix.localnews.admin.vo.RedPacketShare;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * The red packet config (amount items, share texts) and the command templates: tables
 * t_red_packet_item, t_red_packet_share, t_red_packet_content.
 */
@Mapper
public interface RedPacketConfigMapper {

    int insertContent(RedPacketContentDTO content);

    int updateContent(RedPacketContentDTO content);

    int deleteContent(Long id);

    RedPacketContentDTO selectContent(Long id);

    List<RedPacketContentDTO> listContent(RedPacketContentDTO query);

    int insertItem(RedPacketItem item);

    /**
     * Deletes every item, not a subset; running it in one transaction with the inserts keeps
     * readers from seeing an empty config.
     */
    int deleteAllItems();

    List<RedPacketItem> listItems();

    int insertShare(RedPacketShare share);

    int deleteAllShares();

    /**
     * Shares are listed by type.
     */
    List<RedPacketShare> listShares(Byte type);
}
