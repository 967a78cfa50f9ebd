/*
 * Serves GET /admin/user/{id}: it turns the Integer path id into a long, fetches the user through
 * the IPcloudUserClient remote client, and puts only the data part of that client's reply into a
 * new successful PcResponse.
 */
package cn.com.pc.cloud.pcloud.admin.controller;

import cn.com.pc.cloud.pcloud.admin.service.IUserService;
import cn.com.pc.cloud.pcloud.user.feign.IPcloudUserClient;
import cn.com.pc.cloud.starter.core.support.PcResponse;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/admin/user")
public class UserController {
    private static final Logger log = LoggerFactory.getLogger(UserController.class);
    @Resource
    IUserService userService;

    @Resource
    IPcloudUserClient pcloudUserClient;

    @Value("hello")
    String hello;


    @GetMapping("/{id}")
    PcResponse get(@PathVariable("id") Integer id){
        // Whatever getData() returns is wrapped by PcResponse.ok, so the remote reply's own status
        // is not passed on; a null id would fail at longValue().
        return PcResponse.ok(pcloudUserClient.getPcloudUserById(id.longValue()).getData());
    }

}
