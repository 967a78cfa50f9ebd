/*
 * Declares the user service: lookups by user name, id or account id, and insert or update together
 * with role links. It also covers password and status changes, single and batch deletion, and
 * paged and export queries. Two further lookups return employee data as strings, by name or by
 * employee id.
 */
package cn.com.pc.cloud.pcloud.admin.service;

import cn.com.pc.cloud.pcloud.base.entity.po.SysUser;
import cn.com.pc.cloud.pcloud.base.entity.qo.SysUserQo;

import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.List;

public interface ISysUserService {

    SysUser getByUserName(String userName);

    SysUser getUserById(Long id);

    SysUser getUserByAccountId(Long accountId);

    /**
     * 更新用户信息
     * @param userId 用户ID
     * @param sysUser 要更新的数据
     * @return 更新的行数
     */
    int update(Long userId, SysUser sysUser);

    int delete(Long id);

    IPage<SysUser> getPage(SysUserQo sysUserQo);

    int updateUserAndRole(SysUser sysUser);

    int updatePasswordByUserId(Long userId, String password);

    int updateStatus(Long id, String status);

    int insertUserAndRole(SysUser sysUser);

    int deleteByIds(Long[] userIds);

    List<SysUser> getExportList(SysUser sysUser);

    String getEmployeeByName(String realName);

    String getEmployeeById(Long employeeId);
}
