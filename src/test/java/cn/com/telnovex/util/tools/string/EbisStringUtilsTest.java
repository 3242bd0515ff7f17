/*
 * Checks two EbisStringUtils helpers: a comparison that treats numerically equal strings as equal,
 * otherwise compares case-sensitively and handles nulls, and a case-insensitive replace-all.
 */
package cn.com.telnovex.util.tools.string;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EbisStringUtilsTest {

	@Test
	public void valuesAreEqualAsNumbersOrAsText() {
		assertTrue(EbisStringUtils.isEqualsNumberOrChar("10", "10.0"));
		assertTrue(EbisStringUtils.isEqualsNumberOrChar("Y", "Y"));
		assertFalse(EbisStringUtils.isEqualsNumberOrChar("Y", "y"));
		assertFalse(EbisStringUtils.isEqualsNumberOrChar("1", null));
		assertTrue(EbisStringUtils.isEqualsNumberOrChar(null, null));
	}

	@Test
	public void replaceIgnoreCaseReplacesEveryOccurrence() {
		// Both differently cased occurrences are replaced, and the spaces around the replacement
		// are kept, which gives the double spaces.
		assertEquals("select * from  X_QRYDEF  a,  X_QRYDEF  b",
				EbisStringUtils.replaceIgnoreCase("select * from qrydef a, QryDef b", "qrydef", " X_QRYDEF "));
	}
}
