/*
 * One native asset slot requested from the SSP: slot id, asset type and required value.
 */
package com.zennerix.localnews.thirdparty.param.bxm.advertisement.req;

import lombok.Data;

/**
 * 请求SSP的原生素材要求, type 见 AssetType
 */
@Data
public class AssetReq {

    private Integer id;

    private Integer type;

    private Integer required;
}
