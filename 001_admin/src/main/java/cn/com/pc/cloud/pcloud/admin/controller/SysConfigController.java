/*
 * Exposes REST endpoints under /sys/config to list, read, create, update, delete and export
 * configuration parameters. Each endpoint is guarded by a @PreAuthorize permission expression,
 * which is checked against the authorities UserRoleInterceptor placed in the Security context.
 * Changes and exports also carry @SysLog. Write endpoints turn the service's affected-row count
 * into the response: a positive count is returned as data, and zero gives a CONFIG_* error code.
 * Exceptions from the service are not caught here and leave the controller.
 */
package cn.com.pc.cloud.pcloud.admin.controller;

import cn.com.pc.cloud.pcloud.admin.annotation.SysLog;
import cn.com.pc.cloud.pcloud.admin.common.CommonPage;
import cn.com.pc.cloud.pcloud.admin.enums.BusinessType;
import cn.com.pc.cloud.pcloud.admin.exception.AdminErrorCode;
import cn.com.pc.cloud.pcloud.admin.exception.AdminException;
import cn.com.pc.cloud.pcloud.admin.service.ISysConfigService;
import cn.com.pc.cloud.pcloud.base.entity.po.SysConfig;
import cn.com.pc.cloud.pcloud.base.entity.qo.SysConfigQo;
import cn.com.pc.cloud.starter.core.support.PcResponse;

import com.alibaba.excel.EasyExcel;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.io.IOException;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 参数 Controller
 *
 */
@RestController
@RequestMapping("/sys/config")
public class SysConfigController {

    @Resource
    private ISysConfigService sysConfigService;

    /**
     * 查询参数 列表
     */
    @PreAuthorize("@ss.hasPermi('system:config:list')")
    @GetMapping(value = "/list")
    public PcResponse<CommonPage<SysConfig>> list(SysConfigQo sysConfigQo) {
        // The query object binds filters and paging from request parameters. CommonPage.restPage
        // wraps the MyBatis-Plus page for the response body.
        IPage<SysConfig> page = sysConfigService.getPage(sysConfigQo);
        return PcResponse.ok(CommonPage.restPage(page));
    }

    /**
     * 查询参数
     */
    @PreAuthorize("@ss.hasPermi('system:config:query')")
    @GetMapping(value = "/{id}")
    public PcResponse<SysConfig> getInfo(@PathVariable(value = "id") Long id) {
        return PcResponse.ok(sysConfigService.selectById(id));
    }

    /**
     * 新增参数
     */
    @PreAuthorize("@ss.hasPermi('system:config:add')")
    @SysLog(title = "参数管理", businessType = BusinessType.INSERT)
    @PostMapping(value = "/create")
    public PcResponse create(@RequestBody SysConfig sysConfig) {
        int count = sysConfigService.create(sysConfig);
        // For example, one inserted row returns data 1, while zero rows returns
        // CONFIG_CREATE_FAIL.
        if (count > 0) {
            return PcResponse.ok(count);
        } else {
            return PcResponse.fail(AdminErrorCode.CONFIG_CREATE_FAIL);
        }
    }

    /**
     * 修改参数状态
     */
    @PreAuthorize("@ss.hasPermi('system:config:edit')")
    @SysLog(title = "参数管理", businessType = BusinessType.UPDATE)
    @PutMapping(value = "/update/status/{id}")
    public PcResponse<Integer> update(@PathVariable(value = "id") Long id, String status) {
        // status is bound from a request parameter, not from the body. The two update overloads
        // share a Java name and are told apart only by path: /update/status/{id} and /update/{id}.
        int count = sysConfigService.updateStatus(id, status);
        if (count > 0) {
            return PcResponse.ok(count);
        }
        return PcResponse.fail(AdminErrorCode.CONFIG_UPDATE_FAIL);
    }

    /**
     * 修改参数
     */
    @PreAuthorize("@ss.hasPermi('system:config:edit')")
    @SysLog(title = "参数管理", businessType = BusinessType.UPDATE)
    @PutMapping(value = "/update/{id}")
    public PcResponse<Integer> update(@PathVariable(value = "id") Long id, @RequestBody SysConfig sysConfig) {
        // The id comes from the path and the new field values from the body, and the service
        // receives both.
        int count = sysConfigService.update(id, sysConfig);
        if (count > 0) {
            return PcResponse.ok(count);
        }
        return PcResponse.fail(AdminErrorCode.CONFIG_UPDATE_FAIL);
    }

    /**
     * 删除参数
     */
    @PreAuthorize("@ss.hasPermi('system:config:remove')")
    @SysLog(title = "参数管理", businessType = BusinessType.DELETE)
    @DeleteMapping(value = "/deleteByIds/{ids}")
    public PcResponse<Integer> deleteByIds(@PathVariable(value = "ids") Long[] ids) {
        // ids binds a comma-separated path segment, so /deleteByIds/3,5 gives [3, 5]. The count is
        // the number of rows removed, and 0 maps to CONFIG_DELETE_FAIL.
        int count = sysConfigService.deleteByIds(ids);
        if (count > 0) {
            return PcResponse.ok(count);
        }
        return PcResponse.fail(AdminErrorCode.CONFIG_DELETE_FAIL);
    }

    /**
     * 导出参数
     */
    @PreAuthorize("@ss.hasPermi('system:config:export')")
    @SysLog(title = "参数管理", businessType = BusinessType.EXPORT)
    @GetMapping(value = "/export")
    public void export(HttpServletResponse response, SysConfig sysConfig) {
        // The export filter is bound from request parameters into a SysConfig, not into the query
        // object used by list.
        List<SysConfig> list = sysConfigService.getExportList(sysConfig);
        try {
            // The sheet is written straight to the response stream, with its columns taken from
            // the SysConfig class.
            EasyExcel.write(response.getOutputStream(), SysConfig.class).sheet("参数管理").doWrite(list);
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException from getting the output stream is rethrown as AdminException with
            // CONFIG_EXPORT_FAIL.
            throw new AdminException(AdminErrorCode.CONFIG_EXPORT_FAIL);
        }
    }

}
