/*
 * Exposes REST endpoints under sys/dict for dictionary types: paged list, read, create, status
 * update, full update, delete and Excel export. Each endpoint is guarded by a @PreAuthorize
 * permission, and changes and exports are marked with @SysLog. Most endpoints catch exceptions
 * themselves and return a failure PcResponse. The status update and the export are the exceptions:
 * they let service errors propagate. Failures that raise no exception use the plain fail()
 * response, not specific error codes.
 */
package cn.com.pc.cloud.pcloud.admin.controller;

import cn.com.pc.cloud.pcloud.admin.annotation.SysLog;
import cn.com.pc.cloud.pcloud.admin.common.CommonPage;
import cn.com.pc.cloud.pcloud.admin.enums.BusinessType;
import cn.com.pc.cloud.pcloud.admin.service.ISysDictService;
import cn.com.pc.cloud.pcloud.base.entity.po.SysDict;
import cn.com.pc.cloud.pcloud.base.entity.qo.SysDictQo;
import cn.com.pc.cloud.starter.core.exception.BaseException;
import cn.com.pc.cloud.starter.core.exception.PcSystemError;
import cn.com.pc.cloud.starter.core.support.PcResponse;

import com.alibaba.excel.EasyExcel;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.io.IOException;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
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
 * @Description: 字典类型 Controller
 *
 */
@RestController
@RequestMapping("sys/dict")
public class SysDictController {

    private final static Logger log = LoggerFactory.getLogger(SysDictController.class);

    @Resource
    private ISysDictService sysDictService;

    /**
     * 查询字典类型 列表
     */
    @PreAuthorize("@ss.hasPermi('system:dict:list')")
    @GetMapping("/list")
    public PcResponse<CommonPage<SysDict>> list(SysDictQo sysDictQo) {
        try {
            // Any exception from the page query is only logged. The caller receives a fixed
            // generic error text instead of the cause.
            IPage<SysDict> page = sysDictService.getPage(sysDictQo);
            return PcResponse.ok(CommonPage.restPage(page));
        } catch (Exception e) {
            log.error(e.getMessage());
            return PcResponse.fail("系统错误，请联系管理员");
        }
    }

    /**
     * 查询字典类型
     */
    @PreAuthorize("@ss.hasPermi('system:dict:query')")
    @GetMapping(value = "/{id}")
    public PcResponse<SysDict> getInfo(@PathVariable(value = "id") Long id) {
        try {
            return PcResponse.ok(sysDictService.selectById(id));
        } catch (Exception e) {
            // Unlike list, this returns the exception's own message to the caller.
            return PcResponse.fail(e.getMessage());
        }
    }

    /**
     * 新增字典类型
     */
    @PreAuthorize("@ss.hasPermi('system:dict:add')")
    @PostMapping("/create")
    @SysLog(title = "字典类型", businessType = BusinessType.INSERT)
    public PcResponse<Integer> create(@RequestBody SysDict sysDict) {
        try {
            // Zero rows gives a bare fail() with no message. A thrown exception gives fail with
            // that exception's message.
            int count = sysDictService.create(sysDict);
            if (count > 0) {
                return PcResponse.ok(count);
            } else {
                return PcResponse.fail();
            }
        } catch (Exception e) {
            return PcResponse.fail(e.getMessage());
        }
    }

    /**
     * 修改字典类型状态
     */
    @PreAuthorize("@ss.hasPermi('system:dict:edit')")
    @SysLog(title = "字典类型", businessType = BusinessType.UPDATE)
    @PutMapping(value = "/update/status/{id}")
    public PcResponse<Integer> update(@PathVariable(value = "id") Long id, String status) {
        // This call has no try/catch, so an exception from the service here leaves the controller.
        int count = sysDictService.updateStatus(id, status);
        if (count > 0) {
            return PcResponse.ok(count);
        }
        return PcResponse.fail();
    }

    /**
     * 修改字典类型
     */
    @PreAuthorize("@ss.hasPermi('system:dict:edit')")
    @SysLog(title = "字典类型", businessType = BusinessType.UPDATE)
    @PutMapping(value = "/update/{id}")
    public PcResponse<Integer> update(@PathVariable(value = "id") Long id, @RequestBody SysDict sysDict) {
        try {
            // As with create, a count of 0 returns plain fail() and an exception returns its
            // message.
            int count = sysDictService.update(id, sysDict);
            if (count > 0) {
                return PcResponse.ok(count);
            }
            return PcResponse.fail();
        } catch (Exception e) {
            return PcResponse.fail(e.getMessage());
        }
    }

    /**
     * 删除字典类型
     */
    @PreAuthorize("@ss.hasPermi('system:dict:remove')")
    @SysLog(title = "字典类型", businessType = BusinessType.DELETE)
    @DeleteMapping(value = "/deleteByIds/{ids}")
    public PcResponse<Integer> deleteByIds(@PathVariable(value = "ids") Long[] ids) {
        try {
            // ids binds from a comma-separated path segment, so /deleteByIds/4,7 gives [4, 7].
            int count = sysDictService.deleteByIds(ids);
            if (count > 0) {
                return PcResponse.ok(count);
            }
            return PcResponse.fail();
        } catch (Exception e) {
            // Exceptions here build the response from PcSystemError.FAIL's code plus the message,
            // not through fail(message).
            return PcResponse.makeResponse(PcSystemError.FAIL.getCode(), e.getMessage());
        }
    }

    /**
     * 导出字典类型
     */
    @SysLog(title = "字典类型", businessType = BusinessType.EXPORT)
    @PreAuthorize("@ss.hasPermi('system:dict:export')")
    @GetMapping(value = "/export")
    public void export(HttpServletResponse response, SysDict sysDict) {
        // getExportList runs outside the try, so its exceptions propagate unchanged. Only an
        // IOException from the output stream becomes a BaseException with PcSystemError.FAIL.
        List<SysDict> list = sysDictService.getExportList(sysDict);
        try {
            // Writes every exported row to one sheet, with its columns laid out from the SysDict
            // class.
            EasyExcel.write(response.getOutputStream(), SysDict.class).sheet("字典数据").doWrite(list);
        } catch (IOException e) {
            e.printStackTrace();
            throw new BaseException(PcSystemError.FAIL, e.getMessage());
        }
    }
}
