package cn.com.pc.cloud.pcloud.base.entity.po;

import cn.com.pc.cloud.starter.mybatis.base.BasePo;

import com.baomidou.mybatisplus.annotation.TableField;

import java.util.List;

import lombok.Data;

/**
 * 管理系统用户: accountId is the AAA account; roleIds are the roles to link, not a column
 */
@Data
public class SysUser extends BasePo {
    private Long accountId;

    private String username;

    private String nickName;

    private String status;

    @TableField(exist = false)
    private List<Long> roleIds;
}
