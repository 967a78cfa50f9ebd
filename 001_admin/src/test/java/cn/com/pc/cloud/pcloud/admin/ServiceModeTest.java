/*
 * With discovery registration enabled, the x-token header decides who is calling. A missing token
 * or "abc" gives 401, and token 2 gives 200. An account with no user, or whose user is disabled,
 * fails with AdminException, and an enabled user with no role gets 403.
 */
package cn.com.pc.cloud.pcloud.admin;

import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import cn.com.pc.cloud.pcloud.admin.exception.AdminException;

import org.junit.jupiter.api.Test;
import org.springframework.test.context.TestPropertySource;

@TestPropertySource(properties = "spring.cloud.nacos.discovery.registerEnabled=true")
class ServiceModeTest extends AdminTestBase {

    @Test
    void aaaTokenAndUserRoleDecide() throws Exception {
        mockMvc.perform(get("/sys/config/list")).andExpect(jsonPath("$.code").value(401));
        mockMvc.perform(get("/sys/config/list").header("x-token", "abc")).andExpect(jsonPath("$.code").value(401));
        mockMvc.perform(get("/sys/config/list").header("x-token", "2")).andExpect(jsonPath("$.code").value(200));

        // Tokens 77 and 78 match these account_ids: 'off' is disabled, and 'plain' is enabled but
        // holds no role.
        jdbcTemplate.update("INSERT IGNORE INTO sys_user (account_id, username, status) VALUES (77, 'off', '1'), (78, 'plain', '0')");
        assertThatThrownBy(() -> mockMvc.perform(get("/sys/config/list").header("x-token", "404404")))
                .hasCauseInstanceOf(AdminException.class);
        assertThatThrownBy(() -> mockMvc.perform(get("/sys/config/list").header("x-token", "77")))
                .hasCauseInstanceOf(AdminException.class);
        mockMvc.perform(get("/sys/config/list").header("x-token", "78")).andExpect(jsonPath("$.code").value(403));
    }

    /**
     * A resource-handler request has no controller method behind it, yet with a valid token it
     * still returns 200.
     */
    @Test
    void docPageResourcesPassTheRoleInterceptor() throws Exception {
        // an image of /doc.html is served by a resource handler, not a controller method
        mockMvc.perform(get("/webjars/img/editormd-logo.53ea80e2.svg").header("x-token", "2"))
                .andExpect(status().isOk());
    }
}
