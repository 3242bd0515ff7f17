package cn.com.telnovex.report.dynamic.pdf;

/**
 * 按报表纸型（查询定义的PAGETYPE）取页面布局：1 A4纵向，2 A4横向，3 A3纵向，4 A3横向
 */
public class LayoutManager {
	private static final int[][] PAGE_SIZES = { { 595, 842 }, { 842, 595 }, { 842, 1191 },
			{ 1191, 842 } };

	/**
	 * Each call gives a new layout, which the caller may change.
	 */
	public static PageLayout getLayout(int pageType) throws DynamicPDFException {
		if (pageType < 1 || pageType > PAGE_SIZES.length)
			throw new DynamicPDFException(100, "暂时不支持" + pageType + "纸张类型");
		return new PageLayout(pageType, PAGE_SIZES[pageType - 1][0], PAGE_SIZES[pageType - 1][1]);
	}
}
