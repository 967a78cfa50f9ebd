/*
 * Turns on annotation-driven transactions, registers the mapper interfaces from the admin mapper
 * package and exposes a MyBatis-Plus pagination inner interceptor bean. That bean has join
 * optimisation enabled for the count queries it generates.
 */
package cn.com.pc.cloud.pcloud.admin.config;

import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * @Description: Mybatis Plus配置类， 配置分页插件
 *
 */
@EnableTransactionManagement
@Configuration
@MapperScan({"cn.com.pc.cloud.pcloud.admin.mapper"})
public class MybatisPlusConfig {

    /**
     * 分页插件
     */
    @Bean
    public PaginationInnerInterceptor paginationInterceptor() {
        PaginationInnerInterceptor paginationInterceptor = new PaginationInnerInterceptor();
        // 优化 count sql 中的 join
        paginationInterceptor.setOptimizeJoin(true);
        return paginationInterceptor;
    }

}
