package cn.com.telnovex.commons.dao.taglib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The page arithmetic that the DAO's paged queries and the page links rest on.
 */
public class PaginationTest {

	@Test
	public void initCountsThePagesAndKeepsTheCurrentPageWithinThem() {
		Pagination page = new Pagination(10);
		page.setCurrent(3);
		page.init(25);
		assertEquals(3, page.getPages());
		assertEquals(20, page.getStart());
		assertEquals(25, page.getEnd());

		page.setCurrent(9);
		page.init(25);
		assertEquals(3, page.getCurrent());
		page.setCurrent(0);
		page.init(25);
		assertEquals(1, page.getCurrent());
		assertEquals(0, page.getStart());
		assertEquals(10, page.getEnd());
	}
}
