/*
 * Offers a link getter that returns null in every case.
 */
package cn.com.telnovex.e5s.query.view;

public class HtmlParser {
	public String getLink() {
		return null;
	}

}
