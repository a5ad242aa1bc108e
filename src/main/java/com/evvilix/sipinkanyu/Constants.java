package com.evvilix.sipinkanyu;

/**
 * 常量数据管理
 *
 */
public class Constants {

    /**
     * 配置APP检查更新、下载apk地址
     */

    public static final String UPDATE_DEFAULT_URL = "http://www.app-host.example/update.json";


}
