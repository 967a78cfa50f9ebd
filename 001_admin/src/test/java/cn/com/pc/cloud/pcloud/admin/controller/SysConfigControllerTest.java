/*
 * Drives the sys/config endpoints through mockMvc and checks their JSON body of code, msg and
 * data. The first test is one ordered lifecycle (create, page, update, read, export, delete), and
 * each step relies on the rows the earlier steps left. The second test inserts rows with fixed
 * create times to test the beginTime and endTime filter.
 */
package cn.com.pc.cloud.pcloud.admin.controller;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cn.com.pc.cloud.pcloud.admin.AdminTestBase;

import com.alibaba.excel.EasyExcel;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

class SysConfigControllerTest extends AdminTestBase {

    @Test
    void configEndpointsWork() throws Exception {
        for (String key : new String[] {"cfg.one", "cfg.two"}) {
            mockMvc.perform(post("/sys/config/create").contentType(MediaType.APPLICATION_JSON)
                            .content("{\"name\":\"" + key + "\",\"configKey\":\"" + key + "\",\"paramType\":\"CRUD\"}"))
                    .andExpect(jsonPath("$.data").value(1));
        }
        // Two CRUD rows at pageSize 1 give total 2 and totalPage 2, and page 2 is expected to hold
        // cfg.two, the second row created.
        mockMvc.perform(get("/sys/config/list").param("paramType", "CRUD").param("pageSize", "1").param("pageNum", "2"))
                .andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.totalPage").value(2))
                .andExpect(jsonPath("$.data.list[0].configKey").value("cfg.two"));
        // The ids are read from the table because each create answers data 1, not the new id.
        Long id = jdbcTemplate.queryForObject("SELECT id FROM sys_config WHERE config_key = 'cfg.one'", Long.class);
        Long other = jdbcTemplate.queryForObject("SELECT id FROM sys_config WHERE config_key = 'cfg.two'", Long.class);

        mockMvc.perform(put("/sys/config/update/" + id).contentType(MediaType.APPLICATION_JSON)
                .content("{\"configValue\":\"on\"}")).andExpect(jsonPath("$.data").value(1));
        mockMvc.perform(put("/sys/config/update/status/" + id).param("status", "1"))
                .andExpect(jsonPath("$.data").value(1));
        // Reading back shows that the update kept the name it was not sent, and status comes back
        // as the string "1".
        mockMvc.perform(get("/sys/config/" + id))
                .andExpect(jsonPath("$.data.name").value("cfg.one"))
                .andExpect(jsonPath("$.data.configValue").value("on"))
                .andExpect(jsonPath("$.data.status").value("1"));
        // Id 0 matches no row and is expected to answer code 100502.
        mockMvc.perform(put("/sys/config/update/status/0").param("status", "1"))
                .andExpect(jsonPath("$.code").value(100502));

        byte[] xlsx = mockMvc.perform(get("/sys/config/export").param("paramType", "CRUD"))
                .andReturn().getResponse().getContentAsByteArray();
        // EasyExcel reads the first sheet into maps keyed by column index, and column 1 is
        // expected to hold each config key.
        List<Map<Integer, String>> rows = EasyExcel.read(new ByteArrayInputStream(xlsx)).sheet().doReadSync();
        assertThat(rows).extracting(row -> row.get(1)).containsExactlyInAnyOrder("cfg.one", "cfg.two");

        // Both ids go comma-joined in one path segment, and data 2 counts the rows removed;
        // deleting again answers code 100503.
        mockMvc.perform(delete("/sys/config/deleteByIds/" + id + "," + other)).andExpect(jsonPath("$.data").value(2));
        mockMvc.perform(get("/sys/config/" + id)).andExpect(jsonPath("$.data").doesNotExist());
        mockMvc.perform(delete("/sys/config/deleteByIds/" + id)).andExpect(jsonPath("$.code").value(100503));
    }

    @Test
    void listFiltersByExclusiveCreateTimeRange() throws Exception {
        jdbcTemplate.update("INSERT INTO sys_config (name, config_key, param_type, create_time) VALUES "
                + "('jan', 'range.jan', 'RANGE', '2020-01-01 10:00:00'), ('jun', 'range.jun', 'RANGE', '2020-06-01 10:00:00')");
        // Trace: the range 2020-01-01 00:00 to 2020-03-01 00:00 holds jan at Jan 1 10:00 but not
        // jun, so total is 1.
        mockMvc.perform(get("/sys/config/list").param("paramType", "RANGE")
                        .param("beginTime", "2020-01-01 00:00:00").param("endTime", "2020-03-01 00:00:00"))
                .andExpect(jsonPath("$.data.total").value(1))
                .andExpect(jsonPath("$.data.list[0].configKey").value("range.jan"));
        // A beginTime equal to jan's create time, with no endTime, keeps only jun: a row at
        // exactly beginTime is left out, and no upper bound applies.
        mockMvc.perform(get("/sys/config/list").param("paramType", "RANGE").param("beginTime", "2020-01-01 10:00:00"))
                .andExpect(jsonPath("$.data.total").value(1))
                .andExpect(jsonPath("$.data.list[0].configKey").value("range.jun"));
    }
}
