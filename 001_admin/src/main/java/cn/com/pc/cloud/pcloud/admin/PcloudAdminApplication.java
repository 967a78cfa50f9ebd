/*
 * Starts the admin backend as a Spring Boot application that registers with service discovery and
 * scans every subpackage of cn.com.pc.cloud.pcloud for Feign client interfaces, so those clients
 * can be injected.
 */
package cn.com.pc.cloud.pcloud.admin;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.openfeign.EnableFeignClients;

/**
 * @Description: 管理后台服务启动类
 *
 */
@EnableFeignClients(basePackages = {"cn.com.pc.cloud.pcloud.*"})
@EnableDiscoveryClient
@SpringBootApplication
public class PcloudAdminApplication {

    public static void main(String[] args) {
        SpringApplication.run(PcloudAdminApplication.class, args);
    }

}
