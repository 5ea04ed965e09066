// Stand-in for the Taobao open-platform SDK response of taobao.tbk.sc.publisher.info.save.
package com.taobao.api.response;

import com.taobao.api.TaobaoResponse;

public class TbkScPublisherInfoSaveResponse extends TaobaoResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private Long relationId;

        private Long specialId;

        public Long getRelationId() {
            return relationId;
        }

        public void setRelationId(Long relationId) {
            this.relationId = relationId;
        }

        public Long getSpecialId() {
            return specialId;
        }

        public void setSpecialId(Long specialId) {
            this.specialId = specialId;
        }
    }
}
