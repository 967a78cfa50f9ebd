/*
 * Menu service backed by MyBatis-Plus; selectMenuList passes the user id to the mapper's
 * listMenuByUserId query and returns its rows unchanged.
 */
package cn.com.pc.cloud.pcloud.admin.service.impl;

import cn.com.pc.cloud.pcloud.admin.mapper.SysMenuMapper;
import cn.com.pc.cloud.pcloud.admin.service.ISysMenuService;
import cn.com.pc.cloud.pcloud.base.entity.po.SysMenu;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.util.List;

import org.springframework.stereotype.Service;

@Service("sysMenuService")
public class SysMenuServiceImpl extends ServiceImpl<SysMenuMapper, SysMenu> implements ISysMenuService {

    @Override
    public List<SysMenu> selectMenuList(Long userId) {
        return baseMapper.listMenuByUserId(userId);
    }
}
