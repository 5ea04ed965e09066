/*
 * Lombok-generated data holder pairing a list of advert DTOs with the shared basic request
 * parameters.
 */
package com.zennerix.localnews.thirdparty.bo;

import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.thirdparty.dto.AdvertDTO;
import lombok.Data;

import java.util.List;

@Data
public class AdvertisementFill {

    private List<AdvertDTO> advertList;

    private BasicParam basicParam;
}
