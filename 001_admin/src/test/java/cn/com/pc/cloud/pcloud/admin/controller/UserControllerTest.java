/*
 * Checks /admin/user/{id} for a found user, 1, and for a user the remote side fails on, 7. Both
 * answers are expected with code 200, so callers must test data for null rather than code.
 */
package cn.com.pc.cloud.pcloud.admin.controller;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cn.com.pc.cloud.pcloud.admin.AdminTestBase;

import org.junit.jupiter.api.Test;

class UserControllerTest extends AdminTestBase {

    @Test
    void remoteUserIsFetchedThroughFeign() throws Exception {
        mockMvc.perform(get("/admin/user/1"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.name").value("张三"));
        // the remote fail code is not passed on: only its (empty) data is kept
        mockMvc.perform(get("/admin/user/7"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data").doesNotExist());
    }
}
