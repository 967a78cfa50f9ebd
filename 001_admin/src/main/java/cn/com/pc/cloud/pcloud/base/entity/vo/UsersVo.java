/*
 * A user view holding an integer id and an ext string.
 */
package cn.com.pc.cloud.pcloud.base.entity.vo;

import lombok.Data;

/**
 * 用户视图
 */
@Data
public class UsersVo {
    private Integer id;

    private String ext;
}
