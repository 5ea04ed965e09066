/*
 * Binds properties under the common.config prefix into one Spring bean, with Lombok generating the
 * accessors the binder calls; any key missing from configuration keeps the default set at its
 * field, and tempDir and appIconUrl have none, so they stay null.
 */
package com.zennerix.localnews.news.config;

import com.zennerix.localnews.news.enums.ReplyStatusEnum;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 *   {@link #enablePostTagParse}参数用于控制资讯标签解析的开关
 */
@Component
@ConfigurationProperties("common.config")
@Data
public class BizConfigProperties {

    private String tempDir;

    private String appIconUrl;

    private Boolean enablePostTagParse = false;

    private String platFromImgUrl = "https://static.example/localnews_prod/png/20201217/KC866271PBPLDAGTWYPG61JI307J2F48N6SIK8R.png";


    /**
     * 评论默认状态
     */
    private Byte replyDefaultStatus = ReplyStatusEnum.SELF.getCode();
}
