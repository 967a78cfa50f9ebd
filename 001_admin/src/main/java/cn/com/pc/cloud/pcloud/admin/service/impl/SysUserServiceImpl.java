/*
 * Manages admin users and their role links, and looks up employee records on an identity provider
 * over HTTP. Creating or updating a user with roles requires a non-empty roleIds and writes the
 * user row and its user-role rows in one transaction. Creation first fetches the employee by
 * accountId and takes nickName and username from that JSON response. The employee lookups send the
 * global token from aaaClient as an x-token header to the idpServer base URL through the shared
 * OkHttpClient. The paged list and the export share one filter built from username, status and
 * creation-time bounds.
 */
package cn.com.pc.cloud.pcloud.admin.service.impl;

import cn.com.pc.aaa.AaaClient;
import cn.com.pc.cloud.pcloud.admin.exception.AdminErrorCode;
import cn.com.pc.cloud.pcloud.admin.exception.AdminException;
import cn.com.pc.cloud.pcloud.admin.mapper.SysUserMapper;
import cn.com.pc.cloud.pcloud.admin.service.ISysUserRoleService;
import cn.com.pc.cloud.pcloud.admin.service.ISysUserService;
import cn.com.pc.cloud.pcloud.base.entity.po.SysUser;
import cn.com.pc.cloud.pcloud.base.entity.qo.SysUserQo;
import cn.com.pc.cloud.starter.core.utils.JsonUtil;
import cn.com.pc.cloud.starter.core.utils.StringUtils;
import cn.com.pc.cloud.starter.mybatis.base.BasePo;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 用户信息处理类
 *
 */
@Service("sysUserService")
public class SysUserServiceImpl extends ServiceImpl<SysUserMapper, SysUser> implements ISysUserService {
    private static final Logger log = LoggerFactory.getLogger(SysUserServiceImpl.class);
    @Resource
    AaaClient aaaClient;
    /**
     * Base URL of the identity provider; the employee lookups append their paths to it.
     */
    @Value("${aaa.idpServer}")
    String idpServer;
    @Resource
    UserDetailsService userDetailsService;
    @Resource
    ISysUserRoleService sysUserRoleService;
    @Resource
    OkHttpClient okHttpClient;

    @Override
    public SysUser getByUserName(String username) {
        // selectOne expects at most one user with this username; null means none matched.
        return this.baseMapper.selectOne(new LambdaQueryWrapper<SysUser>().eq(SysUser::getUsername, username));
    }

    @Override
    public SysUser getUserById(Long id) {
        return this.getById(id);
    }

    @Override
    public SysUser getUserByAccountId(Long id) {
        // Looks the user up by the identity-provider account id stored on the row rather than by
        // the primary key.
        return this.baseMapper.selectOne(new LambdaQueryWrapper<SysUser>().eq(SysUser::getAccountId,id));
    }

    /**
     * 修改，暂时无表关联，预留关联变量
     * @param id
     * @param user
     * @return
     */
    @Override
    public int update(Long id, SysUser user) {
        // The path id overrides any id in the body before the update.
        user.setId(id);
        return baseMapper.updateById(user);
    }

    /**
     * 删除，暂时无表关联，预留关联变量
     * @param id
     * @return
     */
    @Override
    public int delete(Long id) {
        return baseMapper.deleteById(id);
    }

    /**
     * 分页列表
     * @param sysUserQo 用户对象
     * @return IPage<SysUser>
     */
    @Override
    public IPage<SysUser> getPage(SysUserQo sysUserQo) {
        // The query object is converted to an entity only so that the shared filter builder can
        // read its fields.
        SysUser user = sysUserQo.toPo(SysUser.class);

        LambdaQueryWrapper<SysUser> wrapper = getWrapperFromEntity(user);

        return page(sysUserQo.getPage(), wrapper);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int updateUserAndRole(SysUser user) {
        // Roles are checked before any write, so a user without roles is rejected before the
        // transaction changes anything.
        if (user.getRoleIds()==null || user.getRoleIds().size()==0) {
            throw new AdminException(AdminErrorCode.USER_NOT_HAVE_ROLES);
        }
        // Existing role links are replaced by the given list before the user row is updated.
        sysUserRoleService.delAndCreateRole(user.getId(),user.getRoleIds());
        //更新时间置空，不使用传入的值
        user.setUpdateTime(null);
        return baseMapper.updateById(user);
    }

    /**
     * 重置密码
     * @param userId
     * @param newPassword
     * @return
     */
    @Override
    public int updatePasswordByUserId(Long userId, String newPassword) {
        SysUser user = new SysUser();
        user.setId(userId);
        //如此操作这里密码为空不进行修改，从而保持原密码
        return baseMapper.updateById(user);
    }

    /**
     * 根据id把status更新为新的值
     * @param id
     * @param status
     * @return
     */
    @Override
    public int updateStatus(Long id, String status) {
        // Only id and status are set, so only the status column is updated under the default
        // not-null strategy.
        SysUser user = new SysUser();
        user.setId(id);
        user.setStatus(status);
        return baseMapper.updateById(user);
    }

    /**
     * 新建用户信息并新建用户角色对应表
     * @param user
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public int insertUserAndRole(SysUser user) {
        //这里确保必须有角色
        if (user.getRoleIds()==null || user.getRoleIds().size()==0) {
            throw new AdminException(AdminErrorCode.USER_NOT_HAVE_ROLES);
        }
        //根据用户id去idp查询信息，有则插入，没有不插入
        String employee = getEmployeeById(user.getAccountId());
        try {
            HashMap employeeMap = JsonUtil.jsonToPojo(employee, HashMap.class);
            // A missing "personName" or "name" key makes get return null and toString throw a
            // NullPointerException, which becomes USER_NOT_EMPLOYEE.
            user.setNickName(employeeMap.get("personName").toString());
            user.setUsername(employeeMap.get("name").toString());
        }catch (Exception e){
             throw new AdminException(AdminErrorCode.USER_NOT_EMPLOYEE);
        }
        // The user is inserted before its role links so that the generated id is available for
        // them.
        int res = baseMapper.insert(user);
        sysUserRoleService.insertUserAndUserRole(user.getId(), user.getRoleIds());
        return res;
    }

    /**
     * 批量删除用户信息
     * @param ids
     * @return
     */
    @Override
    public int deleteByIds(Long[] ids) {
        // Only user rows are deleted here; no user-role rows are touched.
        return baseMapper.deleteBatchIds(Arrays.asList(ids));
    }

    /**
     * 导出列表
     * @param user
     * @return
     */
    @Override
    public List<SysUser> getExportList(SysUser user) {
        // Uses the same filter as getPage but returns every match.
        LambdaQueryWrapper<SysUser> wrapper = getWrapperFromEntity(user);

        return list(wrapper);
    }

    /**
     * 根据人名在idp里面查询对应的员工信息
     *
     * @param name 人名name
     * @return idp结果的str
     */
    @Override
    public String getEmployeeByName(String name) {
        // 查询参数经过编码，避免name中的特殊字符改变请求
        HttpUrl url = HttpUrl.get(idpServer + "/identity/employee").newBuilder()
                .addQueryParameter("name", String.valueOf(name))
                .build();
        // Any HTTP status is accepted: the body text is returned without checking the response
        // code.
        Request request = new Request.Builder()
                .url(url)
                .header("x-token", aaaClient.getGlobalToken())
                .header("Content-Type", "application/json")
                .get()
                .build();
        try {
            Response response = okHttpClient.newCall(request).execute();
            log.info("idp response:{}", response);
            return Objects.requireNonNull(response.body()).string();
        } catch (Exception e) {
            log.error("get employee by name error:", e);
            return null;
        }
    }

    /**
     * 根据idp用户id查询对应的员工信息
     *
     * @param id 用户id
     * @return idp结果的str
     */
    @Override
    public String getEmployeeById(Long id) {
        // The id is joined into the path as text, so a null id requests ".../identity/null". A
        // malformed URL makes url throw here, before the try.
        Request request = new Request.Builder()
                .url(idpServer + "/identity/" + id)
                .header("x-token", aaaClient.getGlobalToken())
                .header("Content-Type", "application/json")
                .get()
                .build();
        try {
            Response response = okHttpClient.newCall(request).execute();
            log.info("idp response:{}", response);
            return Objects.requireNonNull(response.body()).string();
        } catch (Exception e) {
            log.error("get employee by id error:", e);
            return null;
        }
    }

    /**
     * Only username (as a LIKE match), status (equality) and the exclusive creation-time bounds
     * are used; blank values are skipped and every other field is ignored.
     */
    private LambdaQueryWrapper<SysUser> getWrapperFromEntity(SysUser user){

        LambdaQueryWrapper<SysUser> wrapper = new LambdaQueryWrapper<>();

        String userName = user.getUsername();
        String beginTime = user.getBeginTime();
        String endTime = user.getEndTime();
        String status = user.getStatus();

        if(StringUtils.isNotEmpty(userName))
            wrapper.like(SysUser::getUsername, userName);

        if(StringUtils.isNotEmpty(beginTime))
            wrapper.gt(BasePo::getCreateTime, beginTime);

        if(StringUtils.isNotEmpty(endTime))
            wrapper.lt(BasePo::getCreateTime, endTime);

        if(StringUtils.isNotEmpty(status))
            wrapper.eq(SysUser::getStatus, status);

        return wrapper;
    }
}
