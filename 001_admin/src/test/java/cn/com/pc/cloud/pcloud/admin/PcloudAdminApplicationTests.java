/*
 * Checks that the context starts with the AAA client built from configuration, and that the config
 * list endpoint pages its results.
 */
package cn.com.pc.cloud.pcloud.admin;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cn.com.pc.aaa.AaaClient;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;

class PcloudAdminApplicationTests extends AdminTestBase {

    @Resource
    private AaaClient aaaClient;

    @Test
    void contextJoinsStarterAndPagesLists() throws Exception {
        // the starter's auto-configuration builds the client from aaa.*
        assertThat(aaaClient.getGlobalToken()).isEqualTo("pcloud-admin");
        // With two rows and pageSize 1, the list holding one record shows the page is cut, not the
        // whole table returned.
        jdbcTemplate.update("INSERT INTO sys_config (name, config_key) VALUES ('a', 'app.a'), ('b', 'app.b')");
        mockMvc.perform(get("/sys/config/list").param("pageSize", "1"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.pageSize").value(1))
                .andExpect(jsonPath("$.data.list.length()").value(1));
    }
}
