/*
 * Keeps one JDK cached row set and passes each call straight to it, so cursor moves, reads and
 * updates follow the JDK's implementation; only getString(int) adds its own step, and
 * getString(String) reaches that step through findColumn.
 */
package sun.jdbc.rowset;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

import javax.sql.RowSet;
import javax.sql.RowSetListener;
import javax.sql.rowset.RowSetProvider;

/**
 * Stand-in for Sun's early rowset library (rowset.jar, sun.jdbc.rowset.CachedRowSet), which no
 * registry serves. It holds the rows in memory after the connection is closed, as the original
 * did: every RowSet and ResultSet call goes to the JDK's own cached row set
 * (javax.sql.rowset.CachedRowSet from RowSetProvider, serializable like the original), and
 * populate and size are the members that the query engine and the DAO call besides.
 */
public class CachedRowSet implements RowSet, java.io.Serializable {

	private final javax.sql.rowset.CachedRowSet rows;

	public CachedRowSet() throws SQLException {
		rows = RowSetProvider.newFactory().createCachedRowSet();
	}

	/**
	 * Copies every row of rs, from its current position on.
	 */
	public void populate(ResultSet rs) throws SQLException {
		rows.populate(rs);
	}

	public int size() {
		return rows.size();
	}

	public boolean absolute(int a) throws SQLException { return rows.absolute(a); }
	public void addRowSetListener(RowSetListener a) { rows.addRowSetListener(a); }
	public void afterLast() throws SQLException { rows.afterLast(); }
	public void beforeFirst() throws SQLException { rows.beforeFirst(); }
	public void cancelRowUpdates() throws SQLException { rows.cancelRowUpdates(); }
	public void clearParameters() throws SQLException { rows.clearParameters(); }
	public void clearWarnings() throws SQLException { rows.clearWarnings(); }
	public void close() throws SQLException { rows.close(); }
	public void deleteRow() throws SQLException { rows.deleteRow(); }
	public void execute() throws SQLException { rows.execute(); }
	public int findColumn(String a) throws SQLException { return rows.findColumn(a); }
	public boolean first() throws SQLException { return rows.first(); }
	public Array getArray(String a) throws SQLException { return rows.getArray(a); }
	public Array getArray(int a) throws SQLException { return rows.getArray(a); }
	public InputStream getAsciiStream(String a) throws SQLException { return rows.getAsciiStream(a); }
	public InputStream getAsciiStream(int a) throws SQLException { return rows.getAsciiStream(a); }
	public BigDecimal getBigDecimal(String a, int b) throws SQLException { return rows.getBigDecimal(a, b); }
	public BigDecimal getBigDecimal(String a) throws SQLException { return rows.getBigDecimal(a); }
	public BigDecimal getBigDecimal(int a, int b) throws SQLException { return rows.getBigDecimal(a, b); }
	public BigDecimal getBigDecimal(int a) throws SQLException { return rows.getBigDecimal(a); }
	public InputStream getBinaryStream(String a) throws SQLException { return rows.getBinaryStream(a); }
	public InputStream getBinaryStream(int a) throws SQLException { return rows.getBinaryStream(a); }
	public Blob getBlob(String a) throws SQLException { return rows.getBlob(a); }
	public Blob getBlob(int a) throws SQLException { return rows.getBlob(a); }
	public boolean getBoolean(String a) throws SQLException { return rows.getBoolean(a); }
	public boolean getBoolean(int a) throws SQLException { return rows.getBoolean(a); }
	public byte getByte(String a) throws SQLException { return rows.getByte(a); }
	public byte getByte(int a) throws SQLException { return rows.getByte(a); }
	public byte[] getBytes(String a) throws SQLException { return rows.getBytes(a); }
	public byte[] getBytes(int a) throws SQLException { return rows.getBytes(a); }
	public Reader getCharacterStream(String a) throws SQLException { return rows.getCharacterStream(a); }
	public Reader getCharacterStream(int a) throws SQLException { return rows.getCharacterStream(a); }
	public Clob getClob(String a) throws SQLException { return rows.getClob(a); }
	public Clob getClob(int a) throws SQLException { return rows.getClob(a); }
	public String getCommand() { return rows.getCommand(); }
	public int getConcurrency() throws SQLException { return rows.getConcurrency(); }
	public String getCursorName() throws SQLException { return rows.getCursorName(); }
	public String getDataSourceName() { return rows.getDataSourceName(); }
	public Date getDate(String a, Calendar b) throws SQLException { return rows.getDate(a, b); }
	public Date getDate(String a) throws SQLException { return rows.getDate(a); }
	public Date getDate(int a, Calendar b) throws SQLException { return rows.getDate(a, b); }
	public Date getDate(int a) throws SQLException { return rows.getDate(a); }
	public double getDouble(String a) throws SQLException { return rows.getDouble(a); }
	public double getDouble(int a) throws SQLException { return rows.getDouble(a); }
	public boolean getEscapeProcessing() throws SQLException { return rows.getEscapeProcessing(); }
	public int getFetchDirection() throws SQLException { return rows.getFetchDirection(); }
	public int getFetchSize() throws SQLException { return rows.getFetchSize(); }
	public float getFloat(String a) throws SQLException { return rows.getFloat(a); }
	public float getFloat(int a) throws SQLException { return rows.getFloat(a); }
	public int getHoldability() throws SQLException { return rows.getHoldability(); }
	public int getInt(String a) throws SQLException { return rows.getInt(a); }
	public int getInt(int a) throws SQLException { return rows.getInt(a); }
	public long getLong(String a) throws SQLException { return rows.getLong(a); }
	public long getLong(int a) throws SQLException { return rows.getLong(a); }
	public int getMaxFieldSize() throws SQLException { return rows.getMaxFieldSize(); }
	public int getMaxRows() throws SQLException { return rows.getMaxRows(); }
	public ResultSetMetaData getMetaData() throws SQLException { return rows.getMetaData(); }
	public Reader getNCharacterStream(String a) throws SQLException { return rows.getNCharacterStream(a); }
	public Reader getNCharacterStream(int a) throws SQLException { return rows.getNCharacterStream(a); }
	public NClob getNClob(String a) throws SQLException { return rows.getNClob(a); }
	public NClob getNClob(int a) throws SQLException { return rows.getNClob(a); }
	public String getNString(String a) throws SQLException { return rows.getNString(a); }
	public String getNString(int a) throws SQLException { return rows.getNString(a); }
	public <T> T getObject(String a, Class<T> b) throws SQLException { return rows.getObject(a, b); }
	public Object getObject(String a, Map<String, Class<?>> b) throws SQLException { return rows.getObject(a, b); }
	public Object getObject(String a) throws SQLException { return rows.getObject(a); }
	public <T> T getObject(int a, Class<T> b) throws SQLException { return rows.getObject(a, b); }
	public Object getObject(int a, Map<String, Class<?>> b) throws SQLException { return rows.getObject(a, b); }
	public Object getObject(int a) throws SQLException { return rows.getObject(a); }
	public String getPassword() { return rows.getPassword(); }
	public int getQueryTimeout() throws SQLException { return rows.getQueryTimeout(); }
	public Ref getRef(String a) throws SQLException { return rows.getRef(a); }
	public Ref getRef(int a) throws SQLException { return rows.getRef(a); }
	public RowId getRowId(String a) throws SQLException { return rows.getRowId(a); }
	public RowId getRowId(int a) throws SQLException { return rows.getRowId(a); }
	public int getRow() throws SQLException { return rows.getRow(); }
	public SQLXML getSQLXML(String a) throws SQLException { return rows.getSQLXML(a); }
	public SQLXML getSQLXML(int a) throws SQLException { return rows.getSQLXML(a); }
	public short getShort(String a) throws SQLException { return rows.getShort(a); }
	public short getShort(int a) throws SQLException { return rows.getShort(a); }
	public Statement getStatement() throws SQLException { return rows.getStatement(); }
	/**
	 * Looks up the column's index and calls getString(int) rather than the inner row set's
	 * getString(String), so a CLOB column named by its label also gives its text.
	 */
	public String getString(String a) throws SQLException { return getString(rows.findColumn(a)); }
	/** A CLOB column gives its text, as a driver's getString does (the JDK's row set gives the SerialClob's name). */
	public String getString(int a) throws SQLException {
		// Reads the raw value first: the JDK's row set keeps a CLOB column as a Clob object, and
		// calling its getString would give that object's name instead of the text.
		Object value = rows.getObject(a);
		// JDBC counts Clob positions from 1, so getSubString(1, length) returns the whole text;
		// any other value goes through the inner row set's getString unchanged.
		return value instanceof Clob ? ((Clob) value).getSubString(1, (int) ((Clob) value).length()) : rows.getString(a);
	}
	public Time getTime(String a, Calendar b) throws SQLException { return rows.getTime(a, b); }
	public Time getTime(String a) throws SQLException { return rows.getTime(a); }
	public Time getTime(int a, Calendar b) throws SQLException { return rows.getTime(a, b); }
	public Time getTime(int a) throws SQLException { return rows.getTime(a); }
	public Timestamp getTimestamp(String a, Calendar b) throws SQLException { return rows.getTimestamp(a, b); }
	public Timestamp getTimestamp(String a) throws SQLException { return rows.getTimestamp(a); }
	public Timestamp getTimestamp(int a, Calendar b) throws SQLException { return rows.getTimestamp(a, b); }
	public Timestamp getTimestamp(int a) throws SQLException { return rows.getTimestamp(a); }
	public int getTransactionIsolation() { return rows.getTransactionIsolation(); }
	public Map<String, Class<?>> getTypeMap() throws SQLException { return rows.getTypeMap(); }
	public int getType() throws SQLException { return rows.getType(); }
	public URL getURL(String a) throws SQLException { return rows.getURL(a); }
	public URL getURL(int a) throws SQLException { return rows.getURL(a); }
	public InputStream getUnicodeStream(String a) throws SQLException { return rows.getUnicodeStream(a); }
	public InputStream getUnicodeStream(int a) throws SQLException { return rows.getUnicodeStream(a); }
	public String getUrl() throws SQLException { return rows.getUrl(); }
	public String getUsername() { return rows.getUsername(); }
	public SQLWarning getWarnings() throws SQLException { return rows.getWarnings(); }
	public void insertRow() throws SQLException { rows.insertRow(); }
	public boolean isAfterLast() throws SQLException { return rows.isAfterLast(); }
	public boolean isBeforeFirst() throws SQLException { return rows.isBeforeFirst(); }
	public boolean isClosed() throws SQLException { return rows.isClosed(); }
	public boolean isFirst() throws SQLException { return rows.isFirst(); }
	public boolean isLast() throws SQLException { return rows.isLast(); }
	public boolean isReadOnly() { return rows.isReadOnly(); }
	public boolean isWrapperFor(Class<?> a) throws SQLException { return rows.isWrapperFor(a); }
	public boolean last() throws SQLException { return rows.last(); }
	public void moveToCurrentRow() throws SQLException { rows.moveToCurrentRow(); }
	public void moveToInsertRow() throws SQLException { rows.moveToInsertRow(); }
	public boolean next() throws SQLException { return rows.next(); }
	public boolean previous() throws SQLException { return rows.previous(); }
	public void refreshRow() throws SQLException { rows.refreshRow(); }
	public boolean relative(int a) throws SQLException { return rows.relative(a); }
	public void removeRowSetListener(RowSetListener a) { rows.removeRowSetListener(a); }
	public boolean rowDeleted() throws SQLException { return rows.rowDeleted(); }
	public boolean rowInserted() throws SQLException { return rows.rowInserted(); }
	public boolean rowUpdated() throws SQLException { return rows.rowUpdated(); }
	public void setArray(int a, Array b) throws SQLException { rows.setArray(a, b); }
	public void setAsciiStream(String a, InputStream b, int c) throws SQLException { rows.setAsciiStream(a, b, c); }
	public void setAsciiStream(String a, InputStream b) throws SQLException { rows.setAsciiStream(a, b); }
	public void setAsciiStream(int a, InputStream b, int c) throws SQLException { rows.setAsciiStream(a, b, c); }
	public void setAsciiStream(int a, InputStream b) throws SQLException { rows.setAsciiStream(a, b); }
	public void setBigDecimal(String a, BigDecimal b) throws SQLException { rows.setBigDecimal(a, b); }
	public void setBigDecimal(int a, BigDecimal b) throws SQLException { rows.setBigDecimal(a, b); }
	public void setBinaryStream(String a, InputStream b, int c) throws SQLException { rows.setBinaryStream(a, b, c); }
	public void setBinaryStream(String a, InputStream b) throws SQLException { rows.setBinaryStream(a, b); }
	public void setBinaryStream(int a, InputStream b, int c) throws SQLException { rows.setBinaryStream(a, b, c); }
	public void setBinaryStream(int a, InputStream b) throws SQLException { rows.setBinaryStream(a, b); }
	public void setBlob(String a, InputStream b, long c) throws SQLException { rows.setBlob(a, b, c); }
	public void setBlob(String a, InputStream b) throws SQLException { rows.setBlob(a, b); }
	public void setBlob(String a, Blob b) throws SQLException { rows.setBlob(a, b); }
	public void setBlob(int a, InputStream b, long c) throws SQLException { rows.setBlob(a, b, c); }
	public void setBlob(int a, InputStream b) throws SQLException { rows.setBlob(a, b); }
	public void setBlob(int a, Blob b) throws SQLException { rows.setBlob(a, b); }
	public void setBoolean(String a, boolean b) throws SQLException { rows.setBoolean(a, b); }
	public void setBoolean(int a, boolean b) throws SQLException { rows.setBoolean(a, b); }
	public void setByte(String a, byte b) throws SQLException { rows.setByte(a, b); }
	public void setByte(int a, byte b) throws SQLException { rows.setByte(a, b); }
	public void setBytes(String a, byte[] b) throws SQLException { rows.setBytes(a, b); }
	public void setBytes(int a, byte[] b) throws SQLException { rows.setBytes(a, b); }
	public void setCharacterStream(String a, Reader b, int c) throws SQLException { rows.setCharacterStream(a, b, c); }
	public void setCharacterStream(String a, Reader b) throws SQLException { rows.setCharacterStream(a, b); }
	public void setCharacterStream(int a, Reader b, int c) throws SQLException { rows.setCharacterStream(a, b, c); }
	public void setCharacterStream(int a, Reader b) throws SQLException { rows.setCharacterStream(a, b); }
	public void setClob(String a, Reader b, long c) throws SQLException { rows.setClob(a, b, c); }
	public void setClob(String a, Reader b) throws SQLException { rows.setClob(a, b); }
	public void setClob(String a, Clob b) throws SQLException { rows.setClob(a, b); }
	public void setClob(int a, Reader b, long c) throws SQLException { rows.setClob(a, b, c); }
	public void setClob(int a, Reader b) throws SQLException { rows.setClob(a, b); }
	public void setClob(int a, Clob b) throws SQLException { rows.setClob(a, b); }
	public void setCommand(String a) throws SQLException { rows.setCommand(a); }
	public void setConcurrency(int a) throws SQLException { rows.setConcurrency(a); }
	public void setDataSourceName(String a) throws SQLException { rows.setDataSourceName(a); }
	public void setDate(String a, Date b, Calendar c) throws SQLException { rows.setDate(a, b, c); }
	public void setDate(String a, Date b) throws SQLException { rows.setDate(a, b); }
	public void setDate(int a, Date b, Calendar c) throws SQLException { rows.setDate(a, b, c); }
	public void setDate(int a, Date b) throws SQLException { rows.setDate(a, b); }
	public void setDouble(String a, double b) throws SQLException { rows.setDouble(a, b); }
	public void setDouble(int a, double b) throws SQLException { rows.setDouble(a, b); }
	public void setEscapeProcessing(boolean a) throws SQLException { rows.setEscapeProcessing(a); }
	public void setFetchDirection(int a) throws SQLException { rows.setFetchDirection(a); }
	public void setFetchSize(int a) throws SQLException { rows.setFetchSize(a); }
	public void setFloat(String a, float b) throws SQLException { rows.setFloat(a, b); }
	public void setFloat(int a, float b) throws SQLException { rows.setFloat(a, b); }
	public void setInt(String a, int b) throws SQLException { rows.setInt(a, b); }
	public void setInt(int a, int b) throws SQLException { rows.setInt(a, b); }
	public void setLong(String a, long b) throws SQLException { rows.setLong(a, b); }
	public void setLong(int a, long b) throws SQLException { rows.setLong(a, b); }
	public void setMaxFieldSize(int a) throws SQLException { rows.setMaxFieldSize(a); }
	public void setMaxRows(int a) throws SQLException { rows.setMaxRows(a); }
	public void setNCharacterStream(String a, Reader b, long c) throws SQLException { rows.setNCharacterStream(a, b, c); }
	public void setNCharacterStream(String a, Reader b) throws SQLException { rows.setNCharacterStream(a, b); }
	public void setNCharacterStream(int a, Reader b, long c) throws SQLException { rows.setNCharacterStream(a, b, c); }
	public void setNCharacterStream(int a, Reader b) throws SQLException { rows.setNCharacterStream(a, b); }
	public void setNClob(String a, Reader b, long c) throws SQLException { rows.setNClob(a, b, c); }
	public void setNClob(String a, Reader b) throws SQLException { rows.setNClob(a, b); }
	public void setNClob(String a, NClob b) throws SQLException { rows.setNClob(a, b); }
	public void setNClob(int a, Reader b, long c) throws SQLException { rows.setNClob(a, b, c); }
	public void setNClob(int a, Reader b) throws SQLException { rows.setNClob(a, b); }
	public void setNClob(int a, NClob b) throws SQLException { rows.setNClob(a, b); }
	public void setNString(String a, String b) throws SQLException { rows.setNString(a, b); }
	public void setNString(int a, String b) throws SQLException { rows.setNString(a, b); }
	public void setNull(String a, int b, String c) throws SQLException { rows.setNull(a, b, c); }
	public void setNull(String a, int b) throws SQLException { rows.setNull(a, b); }
	public void setNull(int a, int b, String c) throws SQLException { rows.setNull(a, b, c); }
	public void setNull(int a, int b) throws SQLException { rows.setNull(a, b); }
	public void setObject(String a, Object b, int c, int d) throws SQLException { rows.setObject(a, b, c, d); }
	public void setObject(String a, Object b, int c) throws SQLException { rows.setObject(a, b, c); }
	public void setObject(String a, Object b) throws SQLException { rows.setObject(a, b); }
	public void setObject(int a, Object b, int c, int d) throws SQLException { rows.setObject(a, b, c, d); }
	public void setObject(int a, Object b, int c) throws SQLException { rows.setObject(a, b, c); }
	public void setObject(int a, Object b) throws SQLException { rows.setObject(a, b); }
	public void setPassword(String a) throws SQLException { rows.setPassword(a); }
	public void setQueryTimeout(int a) throws SQLException { rows.setQueryTimeout(a); }
	public void setReadOnly(boolean a) throws SQLException { rows.setReadOnly(a); }
	public void setRef(int a, Ref b) throws SQLException { rows.setRef(a, b); }
	public void setRowId(String a, RowId b) throws SQLException { rows.setRowId(a, b); }
	public void setRowId(int a, RowId b) throws SQLException { rows.setRowId(a, b); }
	public void setSQLXML(String a, SQLXML b) throws SQLException { rows.setSQLXML(a, b); }
	public void setSQLXML(int a, SQLXML b) throws SQLException { rows.setSQLXML(a, b); }
	public void setShort(String a, short b) throws SQLException { rows.setShort(a, b); }
	public void setShort(int a, short b) throws SQLException { rows.setShort(a, b); }
	public void setString(String a, String b) throws SQLException { rows.setString(a, b); }
	public void setString(int a, String b) throws SQLException { rows.setString(a, b); }
	public void setTime(String a, Time b, Calendar c) throws SQLException { rows.setTime(a, b, c); }
	public void setTime(String a, Time b) throws SQLException { rows.setTime(a, b); }
	public void setTime(int a, Time b, Calendar c) throws SQLException { rows.setTime(a, b, c); }
	public void setTime(int a, Time b) throws SQLException { rows.setTime(a, b); }
	public void setTimestamp(String a, Timestamp b, Calendar c) throws SQLException { rows.setTimestamp(a, b, c); }
	public void setTimestamp(String a, Timestamp b) throws SQLException { rows.setTimestamp(a, b); }
	public void setTimestamp(int a, Timestamp b, Calendar c) throws SQLException { rows.setTimestamp(a, b, c); }
	public void setTimestamp(int a, Timestamp b) throws SQLException { rows.setTimestamp(a, b); }
	public void setTransactionIsolation(int a) throws SQLException { rows.setTransactionIsolation(a); }
	public void setTypeMap(Map<String, Class<?>> a) throws SQLException { rows.setTypeMap(a); }
	public void setType(int a) throws SQLException { rows.setType(a); }
	public void setURL(int a, URL b) throws SQLException { rows.setURL(a, b); }
	public void setUrl(String a) throws SQLException { rows.setUrl(a); }
	public void setUsername(String a) throws SQLException { rows.setUsername(a); }
	public <T> T unwrap(Class<T> a) throws SQLException { return rows.unwrap(a); }
	public void updateArray(String a, Array b) throws SQLException { rows.updateArray(a, b); }
	public void updateArray(int a, Array b) throws SQLException { rows.updateArray(a, b); }
	public void updateAsciiStream(String a, InputStream b, int c) throws SQLException { rows.updateAsciiStream(a, b, c); }
	public void updateAsciiStream(String a, InputStream b, long c) throws SQLException { rows.updateAsciiStream(a, b, c); }
	public void updateAsciiStream(String a, InputStream b) throws SQLException { rows.updateAsciiStream(a, b); }
	public void updateAsciiStream(int a, InputStream b, int c) throws SQLException { rows.updateAsciiStream(a, b, c); }
	public void updateAsciiStream(int a, InputStream b, long c) throws SQLException { rows.updateAsciiStream(a, b, c); }
	public void updateAsciiStream(int a, InputStream b) throws SQLException { rows.updateAsciiStream(a, b); }
	public void updateBigDecimal(String a, BigDecimal b) throws SQLException { rows.updateBigDecimal(a, b); }
	public void updateBigDecimal(int a, BigDecimal b) throws SQLException { rows.updateBigDecimal(a, b); }
	public void updateBinaryStream(String a, InputStream b, int c) throws SQLException { rows.updateBinaryStream(a, b, c); }
	public void updateBinaryStream(String a, InputStream b, long c) throws SQLException { rows.updateBinaryStream(a, b, c); }
	public void updateBinaryStream(String a, InputStream b) throws SQLException { rows.updateBinaryStream(a, b); }
	public void updateBinaryStream(int a, InputStream b, int c) throws SQLException { rows.updateBinaryStream(a, b, c); }
	public void updateBinaryStream(int a, InputStream b, long c) throws SQLException { rows.updateBinaryStream(a, b, c); }
	public void updateBinaryStream(int a, InputStream b) throws SQLException { rows.updateBinaryStream(a, b); }
	public void updateBlob(String a, InputStream b, long c) throws SQLException { rows.updateBlob(a, b, c); }
	public void updateBlob(String a, InputStream b) throws SQLException { rows.updateBlob(a, b); }
	public void updateBlob(String a, Blob b) throws SQLException { rows.updateBlob(a, b); }
	public void updateBlob(int a, InputStream b, long c) throws SQLException { rows.updateBlob(a, b, c); }
	public void updateBlob(int a, InputStream b) throws SQLException { rows.updateBlob(a, b); }
	public void updateBlob(int a, Blob b) throws SQLException { rows.updateBlob(a, b); }
	public void updateBoolean(String a, boolean b) throws SQLException { rows.updateBoolean(a, b); }
	public void updateBoolean(int a, boolean b) throws SQLException { rows.updateBoolean(a, b); }
	public void updateByte(String a, byte b) throws SQLException { rows.updateByte(a, b); }
	public void updateByte(int a, byte b) throws SQLException { rows.updateByte(a, b); }
	public void updateBytes(String a, byte[] b) throws SQLException { rows.updateBytes(a, b); }
	public void updateBytes(int a, byte[] b) throws SQLException { rows.updateBytes(a, b); }
	public void updateCharacterStream(String a, Reader b, int c) throws SQLException { rows.updateCharacterStream(a, b, c); }
	public void updateCharacterStream(String a, Reader b, long c) throws SQLException { rows.updateCharacterStream(a, b, c); }
	public void updateCharacterStream(String a, Reader b) throws SQLException { rows.updateCharacterStream(a, b); }
	public void updateCharacterStream(int a, Reader b, int c) throws SQLException { rows.updateCharacterStream(a, b, c); }
	public void updateCharacterStream(int a, Reader b, long c) throws SQLException { rows.updateCharacterStream(a, b, c); }
	public void updateCharacterStream(int a, Reader b) throws SQLException { rows.updateCharacterStream(a, b); }
	public void updateClob(String a, Reader b, long c) throws SQLException { rows.updateClob(a, b, c); }
	public void updateClob(String a, Reader b) throws SQLException { rows.updateClob(a, b); }
	public void updateClob(String a, Clob b) throws SQLException { rows.updateClob(a, b); }
	public void updateClob(int a, Reader b, long c) throws SQLException { rows.updateClob(a, b, c); }
	public void updateClob(int a, Reader b) throws SQLException { rows.updateClob(a, b); }
	public void updateClob(int a, Clob b) throws SQLException { rows.updateClob(a, b); }
	public void updateDate(String a, Date b) throws SQLException { rows.updateDate(a, b); }
	public void updateDate(int a, Date b) throws SQLException { rows.updateDate(a, b); }
	public void updateDouble(String a, double b) throws SQLException { rows.updateDouble(a, b); }
	public void updateDouble(int a, double b) throws SQLException { rows.updateDouble(a, b); }
	public void updateFloat(String a, float b) throws SQLException { rows.updateFloat(a, b); }
	public void updateFloat(int a, float b) throws SQLException { rows.updateFloat(a, b); }
	public void updateInt(String a, int b) throws SQLException { rows.updateInt(a, b); }
	public void updateInt(int a, int b) throws SQLException { rows.updateInt(a, b); }
	public void updateLong(String a, long b) throws SQLException { rows.updateLong(a, b); }
	public void updateLong(int a, long b) throws SQLException { rows.updateLong(a, b); }
	public void updateNCharacterStream(String a, Reader b, long c) throws SQLException { rows.updateNCharacterStream(a, b, c); }
	public void updateNCharacterStream(String a, Reader b) throws SQLException { rows.updateNCharacterStream(a, b); }
	public void updateNCharacterStream(int a, Reader b, long c) throws SQLException { rows.updateNCharacterStream(a, b, c); }
	public void updateNCharacterStream(int a, Reader b) throws SQLException { rows.updateNCharacterStream(a, b); }
	public void updateNClob(String a, Reader b, long c) throws SQLException { rows.updateNClob(a, b, c); }
	public void updateNClob(String a, Reader b) throws SQLException { rows.updateNClob(a, b); }
	public void updateNClob(String a, NClob b) throws SQLException { rows.updateNClob(a, b); }
	public void updateNClob(int a, Reader b, long c) throws SQLException { rows.updateNClob(a, b, c); }
	public void updateNClob(int a, Reader b) throws SQLException { rows.updateNClob(a, b); }
	public void updateNClob(int a, NClob b) throws SQLException { rows.updateNClob(a, b); }
	public void updateNString(String a, String b) throws SQLException { rows.updateNString(a, b); }
	public void updateNString(int a, String b) throws SQLException { rows.updateNString(a, b); }
	public void updateNull(String a) throws SQLException { rows.updateNull(a); }
	public void updateNull(int a) throws SQLException { rows.updateNull(a); }
	public void updateObject(String a, Object b, int c) throws SQLException { rows.updateObject(a, b, c); }
	public void updateObject(String a, Object b) throws SQLException { rows.updateObject(a, b); }
	public void updateObject(int a, Object b, int c) throws SQLException { rows.updateObject(a, b, c); }
	public void updateObject(int a, Object b) throws SQLException { rows.updateObject(a, b); }
	public void updateRef(String a, Ref b) throws SQLException { rows.updateRef(a, b); }
	public void updateRef(int a, Ref b) throws SQLException { rows.updateRef(a, b); }
	public void updateRowId(String a, RowId b) throws SQLException { rows.updateRowId(a, b); }
	public void updateRowId(int a, RowId b) throws SQLException { rows.updateRowId(a, b); }
	public void updateRow() throws SQLException { rows.updateRow(); }
	public void updateSQLXML(String a, SQLXML b) throws SQLException { rows.updateSQLXML(a, b); }
	public void updateSQLXML(int a, SQLXML b) throws SQLException { rows.updateSQLXML(a, b); }
	public void updateShort(String a, short b) throws SQLException { rows.updateShort(a, b); }
	public void updateShort(int a, short b) throws SQLException { rows.updateShort(a, b); }
	public void updateString(String a, String b) throws SQLException { rows.updateString(a, b); }
	public void updateString(int a, String b) throws SQLException { rows.updateString(a, b); }
	public void updateTime(String a, Time b) throws SQLException { rows.updateTime(a, b); }
	public void updateTime(int a, Time b) throws SQLException { rows.updateTime(a, b); }
	public void updateTimestamp(String a, Timestamp b) throws SQLException { rows.updateTimestamp(a, b); }
	public void updateTimestamp(int a, Timestamp b) throws SQLException { rows.updateTimestamp(a, b); }
	public boolean wasNull() throws SQLException { return rows.wasNull(); }
}
