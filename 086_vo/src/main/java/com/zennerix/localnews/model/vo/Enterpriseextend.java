/*
 * Describes an enterprise name as an Elasticsearch document, with the index mapping and settings
 * read from JSON files on the classpath.
 */
package com.zennerix.localnews.model.vo;

import org.springframework.data.elasticsearch.annotations.Document;
import org.springframework.data.elasticsearch.annotations.Mapping;
import org.springframework.data.elasticsearch.annotations.Setting;

@Mapping(mappingPath = "elasticsearch/search_mapping.json")
@Setting(settingPath = "elasticsearch/search_setting.json")
@Document(indexName = "enterpriseextend", type = "enterpriseextend", refreshInterval = "-1", shards = 5, replicas = 1, indexStoreType = "fs")
public class Enterpriseextend {

    private String entName;


    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }
}
