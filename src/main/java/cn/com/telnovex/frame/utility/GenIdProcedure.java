package cn.com.telnovex.frame.utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.h2.tools.SimpleResultSet;

/**
 * The procedure P_XT_GENID(seqName, swjg, cnt, OUT seqNum, OUT prefix, OUT suffix) that
 * IDFactoryBean calls, as an H2 alias: it takes cnt numbers from the counter of seqName and swjg
 * (table XT_GENID, started at 1 when absent) and gives the first of them with the counter's prefix
 * and suffix. H2 reads OUT parameters from the row this returns (columns 4 to 6).
 */
public class GenIdProcedure {

	public static ResultSet genId(Connection conn, String seqName, String swjg, int cnt, String seqNum,
			String prefix, String suffix) throws SQLException {
		SimpleResultSet result = new SimpleResultSet();
		String[] columns = { "SEQNAME", "SWJG", "CNT", "SEQNUM", "PREFIX", "SUFFIX" };
		for (int i = 0; i < columns.length; i++) {
			result.addColumn(columns[i], Types.VARCHAR, 100, 0);
		}
		if ("jdbc:columnlist:connection".equals(conn.getMetaData().getURL())) {
			return result;
		}
		String where = " where SEQNAME=? and NVL(SWJG,' ')=NVL(?,' ')";
		PreparedStatement ps = conn.prepareStatement("select SEQNUM,PREFIX,SUFFIX from XT_GENID" + where + " for update");
		try {
			ps.setString(1, seqName);
			ps.setString(2, swjg);
			ResultSet rs = ps.executeQuery();
			long first = 1;
			if (rs.next()) {
				first = rs.getLong(1);
				prefix = rs.getString(2);
				suffix = rs.getString(3);
				ps.close();
				ps = conn.prepareStatement("update XT_GENID set SEQNUM=?" + where);
			} else {
				prefix = null;
				suffix = null;
				ps.close();
				ps = conn.prepareStatement("insert into XT_GENID(SEQNUM,SEQNAME,SWJG) values(?,?,?)");
			}
			ps.setLong(1, first + cnt);
			ps.setString(2, seqName);
			ps.setString(3, swjg);
			ps.executeUpdate();
			result.addRow(seqName, swjg, String.valueOf(cnt), String.valueOf(first), prefix, suffix);
			return result;
		} finally {
			ps.close();
		}
	}
}
