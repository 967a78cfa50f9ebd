/*
 * Feign client that calls GET /user/{id} on the service registered as pcloud-user and returns the
 * body as a PcResponse.
 */
package cn.com.pc.cloud.pcloud.user.feign;

import cn.com.pc.cloud.starter.core.support.PcResponse;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

/**
 * Client of the pcloud-user service.
 */
@FeignClient(name = "pcloud-user")
public interface IPcloudUserClient {

    @GetMapping("/user/{id}")
    PcResponse<Object> getPcloudUserById(@PathVariable("id") long id);
}
