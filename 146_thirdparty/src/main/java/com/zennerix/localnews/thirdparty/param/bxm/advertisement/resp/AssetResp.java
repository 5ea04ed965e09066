/*
 * One native asset returned by the SSP: id, type, text or url, width and height, and optional
 * video details.
 */
package com.zennerix.localnews.thirdparty.param.bxm.advertisement.resp;

import lombok.Data;

/**
 * SSP返回的原生素材, type 见 AssetType
 */
@Data
public class AssetResp {

    private Integer id;

    private Integer type;

    private String text;

    private String url;

    private Integer w;

    private Integer h;

    private VideoResp video;
}
