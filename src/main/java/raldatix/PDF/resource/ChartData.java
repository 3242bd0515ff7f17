/*
 * Stores a table of chart cells as a Vector of row Vectors, plus names and colours for rows and
 * columns. The seriesFromRow flag, true by default, decides whether each row or each column forms
 * one series; the series getters then return row items and the category getters column items, or
 * the reverse. Numeric access goes through values, which reconstruct builds once from data and
 * then caches, so later calls to setData do not refresh it. The data must hold rowNum rows of at
 * least columnNum cells before any numeric or column-series call is made.
 */
package raldatix.PDF.resource;

import java.util.Vector;

/**
 * This is the class that implements the data store of a chart.
 */
public class ChartData {
	private int rowNum;
	private int columnNum;
	private Vector rowRenderColors;
	private Vector columnRenderColors;
	private Vector rowNames;
	private Vector columnNames;
	private Vector data; // must be set with the Vector<Vector<Object>> object;
	private boolean seriesFromRow; // series made up of row data
	private double[][] values; // the double values of the data

	public ChartData(int rowNum, int columnNum) {
		this.rowNum = rowNum;
		this.columnNum = columnNum;
		seriesFromRow = true;
		values = null;
	}

	public Vector getCategoryColors() {
		return getCategoryColors(seriesFromRow);
	}

	/**
	 * Categories are the opposite axis to series, so when series come from rows the column colours
	 * are returned.
	 */
	public Vector getCategoryColors(boolean seriesFromRowValue) {
		if (seriesFromRowValue) {
			return columnRenderColors;
		} else {
			return rowRenderColors;
		}
	}

	public Vector getCategoryTitles() {
		return getCategoryTitles(seriesFromRow);
	}

	public Vector getCategoryTitles(boolean seriesFromRowValue) {
		if (seriesFromRowValue) {
			return columnNames;
		} else {
			return rowNames;
		}
	}

	public Vector getColumnNames() {
		return columnNames;
	}

	public int getColumnNum() {
		return columnNum;
	}

	public Vector getColumnRenderColors() {
		return columnRenderColors;
	}

	public Vector getData() {
		return data;
	}

	public Vector getDataSeries() {
		return getDataSeries(seriesFromRow);
	}

	/**
	 * With series from columns the table is transposed; 2 rows by 3 columns give 3 series of 2
	 * cells each. With series from rows, or with no data, the data Vector itself is returned.
	 */
	public Vector getDataSeries(boolean seriesFromRowValue) {
		if (data != null && seriesFromRowValue == false) {
			// reconstruct the data, one series per column
			Vector dataSeries = new Vector(1, 1);
			for (int i = 0; i < columnNum; i++) {
				Vector seriesData = new Vector(1, 1);
				for (int j = 0; j < rowNum; j++) {
					seriesData.addElement(((Vector) data.elementAt(j))
							.elementAt(i));
				}
				dataSeries.addElement(seriesData);
			}
			return dataSeries;
		} else {
			return data;
		}
	}

	public Vector getRowNames() {
		return rowNames;
	}

	public int getRowNum() {
		return rowNum;
	}

	public Vector getRowRenderColors() {
		return rowRenderColors;
	}

	public Vector getSeriesColors() {
		return getSeriesColors(seriesFromRow);
	}

	public Vector getSeriesColors(boolean seriesFromRowValue) {
		if (seriesFromRowValue) {
			return rowRenderColors;
		} else {
			return columnRenderColors;
		}
	}

	public Vector getSeriesTitles() {
		return getSeriesTitles(seriesFromRow);
	}

	public Vector getSeriesTitles(boolean seriesFromRowValue) {
		if (seriesFromRowValue) {
			return rowNames;
		} else {
			return columnNames;
		}
	}

	public double[][] getValueSeries() {
		return getValueSeries(seriesFromRow);
	}

	/**
	 * reconstruct makes sure values exists before it is transposed; rows keep the cached array,
	 * columns get a new one.
	 */
	public double[][] getValueSeries(boolean seriesFromRowValue) {
		if (seriesFromRowValue) {
			return getValues();
		} else {
			reconstruct();
			double[][] seriesData = new double[columnNum][rowNum];
			for (int i = 0; i < columnNum; i++) {
				for (int j = 0; j < rowNum; j++) {
					seriesData[i][j] = values[j][i];
				}
			}

			return seriesData;
		}
	}

	public double[][] getValues() {
		if (values == null) {
			reconstruct();
		}
		return values;
	}

	/**
	 * Returns at once when values is already set. Integer, Float and Double cells are widened to
	 * double, while null and any other type count as 0.0.
	 */
	public void reconstruct() {
		if (values != null) {
			return;
		}

		values = new double[rowNum][columnNum];
		for (int i = 0; i < rowNum; i++) {
			Vector rowData = (Vector) data.elementAt(i);
			for (int j = 0; j < columnNum; j++) {
				Object cellValue = rowData.elementAt(j);
				if (cellValue == null) {
					values[i][j] = 0.0D;
				} else if (cellValue instanceof Integer) {
					values[i][j] = ((Integer) cellValue).intValue();
				} else if (cellValue instanceof Float) {
					values[i][j] = ((Float) cellValue).floatValue();
				} else if (cellValue instanceof Double) {
					values[i][j] = ((Double) cellValue).doubleValue();
				} else {
					values[i][j] = 0.0D;
				}
			}
		}
	}

	public boolean seriesFromRow() {
		return seriesFromRow;
	}

	public void setColumnNames(Vector columnNamesValue) {
		columnNames = null;
		columnNames = columnNamesValue;
	}

	public void setColumnRenderColors(Vector columnRenderColorsValue) {
		columnRenderColors = null;
		columnRenderColors = columnRenderColorsValue;
	}

	/**
	 * null is accepted. A Vector whose size differs from rowNum is refused with a console message,
	 * and the earlier data stays.
	 */
	public void setData(Vector dataValue) {
		if (dataValue == null) {
			this.data = dataValue;
		} else if (dataValue.size() != rowNum) {
			System.out.println("The setting of chart data is wrong.");
		} else {
			this.data = dataValue;
		}
	}

	public void setRowNames(Vector rowNamesValue) {
		rowNames = null;
		rowNames = rowNamesValue;
	}

	public void setRowRenderColors(Vector rowRenderColorsValue) {
		rowRenderColors = null;
		rowRenderColors = rowRenderColorsValue;
	}

	public void setSeriesFromRow(boolean seriesFromRowValue) {
		this.seriesFromRow = seriesFromRowValue;
	}

	/**
	 * Only the number of rows is checked; the length of each row is not.
	 */
	public void setValues(double[][] values) {
		if (values.length != rowNum) {
			System.out.println("The setting of chart data is wrong.");
		} else {
			this.values = values;
		}
	}
}
