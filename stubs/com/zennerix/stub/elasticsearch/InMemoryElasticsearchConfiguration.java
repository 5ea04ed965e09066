// Stand-in for the Elasticsearch connection settings: no server runs here, so the template that
// the services and repositories use is the in-memory one. The converter is declared here too, so
// Spring Boot 2.3's own converter (written for spring-data-elasticsearch 4) is not created next
// to the 3.2 library the code uses.
package com.zennerix.stub.elasticsearch;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.elasticsearch.core.ElasticsearchTemplate;
import org.springframework.data.elasticsearch.core.convert.ElasticsearchConverter;
import org.springframework.data.elasticsearch.core.convert.MappingElasticsearchConverter;
import org.springframework.data.elasticsearch.core.mapping.SimpleElasticsearchMappingContext;

@Configuration
public class InMemoryElasticsearchConfiguration {

    @Bean
    public ElasticsearchConverter elasticsearchConverter() {
        return new MappingElasticsearchConverter(new SimpleElasticsearchMappingContext());
    }

    @Bean(name = "elasticsearchTemplate")
    public ElasticsearchTemplate elasticsearchTemplate(ElasticsearchConverter elasticsearchConverter) {
        return new InMemoryElasticsearchTemplate(elasticsearchConverter);
    }
}
