/*
 * Runs the licence check against a MySQL database over JDBC. It reads the machine code from
 * User.mCode and reports only through the static User.state, so callers set mCode first and read
 * state after the call returns. Each call opens its own connection, closed by try-with-resources,
 * and blocks on the network.
 */
package com.evvilix.sipinkanyu.utils;

import com.evvilix.sipinkanyu.User;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 卡密数据库查询，结果码写入 User.state
 */
public class DbUtil {

    private static Connection connect() throws SQLException {
        // setLoginTimeout is a global DriverManager setting of 10 seconds; the socketTimeout
        // option in the URL separately caps each read at 10000 ms.
        DriverManager.setLoginTimeout(10);
        return DriverManager.getConnection("jdbc:mysql://www.app-host.example:3306/sipinkanyu"
                + "?useSSL=false&characterEncoding=UTF-8&socketTimeout=10000", "sipinkanyu", "sipinkanyu");
    }

    /**
     * 按机器码验证：100 已绑定本机，103 无卡密绑定本机，102 数据库出错
     */
    public static void queryCode() {
        try (Connection conn = connect();
             PreparedStatement ps = conn.prepareStatement("SELECT card_key FROM card WHERE mcode = ?")) {
            ps.setString(1, User.mCode);
            // Any matching row means some key is already bound to this machine; the key value
            // itself is never read.
            User.state = ps.executeQuery().next() ? 100 : 103;
        } catch (SQLException e) {
            // Connection, timeout and SQL failures all collapse into 102, so the caller cannot
            // tell them apart.
            User.state = 102;
        }
    }

    /**
     * 按卡密验证：103 不存在，101 未绑定并绑定到本机，100 已绑定本机，104 已绑定其他机器，102 数据库出错
     */
    public static void queryKey(String key) {
        try (Connection conn = connect();
             PreparedStatement ps = conn.prepareStatement("SELECT mcode FROM card WHERE card_key = ?");
             PreparedStatement bind = conn.prepareStatement(
                     "UPDATE card SET mcode = ? WHERE card_key = ? AND mcode IS NULL")) {
            ps.setString(1, key);
            ResultSet rs = ps.executeQuery();
            if (!rs.next()) {
                User.state = 103;
            } else if (rs.getString(1) == null) {
                bind.setString(1, User.mCode);
                bind.setString(2, key);
                User.state = bind.executeUpdate() == 1 ? 101 : 104;
            } else {
                User.state = rs.getString(1).equals(User.mCode) ? 100 : 104;
            }
        } catch (SQLException e) {
            User.state = 102;
        }
    }
}
