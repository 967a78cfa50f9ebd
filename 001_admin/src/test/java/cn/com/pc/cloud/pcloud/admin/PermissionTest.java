/*
 * Checks the permission rules through real endpoints: first as admin, then after user 1's role is
 * swapped for one holding a single menu perm, and finally as a disabled user.
 */
package cn.com.pc.cloud.pcloud.admin;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cn.com.pc.cloud.pcloud.admin.exception.AdminException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The debug identity is account 2, seeded as user 1 holding the admin role 1.
 */
class PermissionTest extends AdminTestBase {

    @AfterEach
    void restoreAdmin() {
        // Runs after each test, so every test starts with user 1 as an enabled admin, whatever the
        // previous test changed.
        jdbcTemplate.update("DELETE FROM sys_user_role WHERE user_id = 1");
        jdbcTemplate.update("INSERT INTO sys_user_role (user_id, role_id) VALUES (1, 1)");
        jdbcTemplate.update("UPDATE sys_user SET status = '0' WHERE id = 1");
    }

    @Test
    void adminPassesAndOtherUsersNeedTheMenuPerm() throws Exception {
        // a workbook (a zip file) rather than a refusal
        assertThat(mockMvc.perform(get("/sys/dict/export")).andReturn().getResponse().getContentAsString())
                .startsWith("PK");
        mockMvc.perform(get("/sys/config/1")).andExpect(jsonPath("$.code").value(200));

        // IGNORE keeps the inserts from failing on rows that already exist.
        jdbcTemplate.update("INSERT IGNORE INTO sys_role (id, name, role_key) VALUES (90, '配置查看', 'config_viewer')");
        jdbcTemplate.update("INSERT IGNORE INTO sys_menu (id, name, type, perms) VALUES (90, '参数列表', 2, 'system:config:list')");
        jdbcTemplate.update("INSERT IGNORE INTO sys_role_menu (role_id, menu_id) VALUES (90, 90)");
        // User 1 now holds only role 90, whose one menu grants system:config:list, so the admin
        // shortcut no longer applies.
        jdbcTemplate.update("UPDATE sys_user_role SET role_id = 90 WHERE user_id = 1");
        mockMvc.perform(get("/sys/config/list")).andExpect(jsonPath("$.code").value(200));
        // The detail endpoint needs a perm that role 90 lacks, so it answers 403 with the refusal
        // message.
        mockMvc.perform(get("/sys/config/1"))
                .andExpect(jsonPath("$.code").value(403))
                .andExpect(jsonPath("$.msg").value("没有权限操作"));
        mockMvc.perform(get("/sys/dict/list")).andExpect(jsonPath("$.code").value(403));
    }

    @Test
    void disabledUserIsRefused() {
        jdbcTemplate.update("UPDATE sys_user SET status = '1' WHERE id = 1");
        // MockMvc rethrows the unhandled exception wrapped, so the assertion checks the cause.
        assertThatThrownBy(() -> mockMvc.perform(get("/sys/config/list")))
                .hasCauseInstanceOf(AdminException.class);
    }
}
