/*
 * Lists every user as a view object.
 */
package cn.com.pc.cloud.pcloud.admin.service;

import cn.com.pc.cloud.pcloud.base.entity.vo.UsersVo;

import java.util.List;

public interface IUserService {

    List<UsersVo> list();
}
