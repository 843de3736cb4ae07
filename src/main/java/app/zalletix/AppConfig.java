/*
 * Holds fixed build values: a debug flag, the package name, the build variant, a tenant key, and
 * the version code and name.
 */
package app.zalletix;

public final class AppConfig
{
    //是否为开发版本
    public static final boolean isDebug  = false;
    //包名
    public static final String packageName = "app.zalletix.ygsljx";
    //渠道
    public static final String variant = "sljxRelease";
    //租户标识
    public static final String tenant = "yangu";
    //版本号
    public static final int versionCode = 10001219;
    //版本名字
    public static final String versionName = "1.0.12181";

}
