/*
 * Declares login-log storage: creating a log, deleting one by a string key, paged and export
 * queries, deletion by ids, and a bulk clean that returns a count.
 */
package cn.com.pc.cloud.pcloud.admin.service;

import cn.com.pc.cloud.pcloud.base.entity.po.SysUserLoginLog;
import cn.com.pc.cloud.pcloud.base.entity.qo.SysUserLoginLogQo;

import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.List;

public interface ISysUserLoginLogService {

    /**
     * 创建登录日志
     *
     * @param sysUserLoginLog 登录日志信息
     * @return int
     */
    int create(SysUserLoginLog sysUserLoginLog);

    /**
     * Removes the log matched by the given key and reports the outcome as a boolean.
     */
    boolean deleteByKey(String key);

    IPage<SysUserLoginLog> getPage(SysUserLoginLogQo sysUserLoginLogQo);

    int deleteByIds(Long[] ids);

    int clean();

    List<SysUserLoginLog> getExportList(SysUserLoginLog sysUserLoginLog);
}
