/*
 * Checks LayoutManager.getLayout's paper types. Type 2 is a landscape A4 whose bands stack from
 * title down through condition and body to footer. An unknown type raises DynamicPDFException with
 * the type in its message.
 */
package cn.com.telnovex.report.dynamic.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * The report paper types of the query definition (PAGETYPE).
 */
public class LayoutManagerTest {

	@Test
	public void landscapeA4LaysBodyBelowConditionAndTitle() throws Exception {
		// Type 2 gives 842 × 595 points, an A4 page turned sideways.
		PageLayout layout = LayoutManager.getLayout(2);
		assertEquals(842, layout.getPageWidth());
		assertEquals(595, layout.getPageHeight());
		// y grows upward, so each band must end at or below the one above it, and the body must
		// end at least 30 points under the condition line.
		assertTrue(layout.getBodyEndY() <= layout.getCondiY() - 30);
		assertTrue(layout.getCondiY() <= layout.getTitleY() - layout.getTitleHeight());
		assertTrue(layout.getBodyStartY() > layout.getFooterY());
	}

	@Test
	public void unknownPaperTypeIsRefused() {
		try {
			// 9 is not one of the supported types.
			LayoutManager.getLayout(9);
			fail();
		} catch (DynamicPDFException e) {
			assertTrue(e.getMessage().contains("9"));
		}
	}
}
