/*
 * Lists two data source kinds, master and slave, as plain constants.
 */
package cn.com.pc.cloud.pcloud.admin.enums;

public enum  DataSourceType {
    /**
     * 主库
     */
    MASTER,

    /**
     * 从库
     */
    SLAVE;
}
