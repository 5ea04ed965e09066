package com.zennerix.localnews.activity.domain;

import com.zennerix.localnews.activity.vo.SignConfig;
import java.util.List;
import org.apache.ibatis.annotations.Mapper;

/**
 * 签到奖励配置(b_sign_config)
 */
@Mapper
public interface SignConfigMapper {

    /** 全部签到配置，按天数升序 */
    List<SignConfig> listAll();
}
