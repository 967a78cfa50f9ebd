/*
 * Returns a fixed list holding one user with id 100 and a fixed ext label, without touching any
 * store.
 */
package cn.com.pc.cloud.pcloud.admin.service.impl;

import cn.com.pc.cloud.pcloud.admin.service.IUserService;
import cn.com.pc.cloud.pcloud.base.entity.vo.UsersVo;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 用户管理
 */
@Service
public class UserServiceImpl implements IUserService {
    private static final Logger log = LoggerFactory.getLogger(UserServiceImpl.class);

    @Override
    public List<UsersVo> list() {
        UsersVo user = new UsersVo();
        user.setExt("后台用户");
        user.setId(100);
       // Arrays.asList gives a fixed-size list, so callers cannot add to it or remove from it.
       return Arrays.asList(user);
    }

}
