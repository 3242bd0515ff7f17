/*
 * Reads the message-router mapping XML into a list of MrMappingsItem, one per work-flow element in
 * document order; callers then walk it by count and index.
 */
package cn.com.telnovex.frame.txc.config.common;

import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The message-router mapping file (setting EventFunc): a root &lt;mr-mappings&gt; holding
 * &lt;work-flow request-id function-id protocoltype version/&gt; entries, one item each.
 */
public class MrMappings {

	private List items = new ArrayList();

	public static MrMappings unmarshalMrMappings(Reader reader) throws Exception {
		MrMappings mappings = new MrMappings();
		// getElementsByTagName searches every descendant, so work-flow elements nested at any
		// depth are taken, not only direct children of the root.
		NodeList list = parse(reader).getElementsByTagName("work-flow");
		for (int i = 0; i < list.getLength(); i++) {
			Element el = (Element) list.item(i);
			WorkFlow workFlow = new WorkFlow();
			// A missing attribute comes back empty, not null, so each WorkFlow field is always a
			// non-null string.
			workFlow.setRequestId(el.getAttribute("request-id"));
			workFlow.setFunctionId(el.getAttribute("function-id"));
			workFlow.setProtocoltype(el.getAttribute("protocoltype"));
			workFlow.setVersion(el.getAttribute("version"));
			MrMappingsItem item = new MrMappingsItem();
			item.setWorkFlow(workFlow);
			mappings.items.add(item);
		}
		return mappings;
	}

	/**
	 * Parses without loading external entities or DTDs, as the router's own DOM readers do.
	 */
	public static Element parse(Reader reader) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// setFeature throws ParserConfigurationException on a parser lacking one of these
		// features, so parsing then fails rather than running without them; the reader is left
		// open for the caller.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return factory.newDocumentBuilder().parse(new InputSource(reader)).getDocumentElement();
	}

	public int getMrMappingsItemCount() {
		return items.size();
	}

	public MrMappingsItem getMrMappingsItem(int index) {
		// An index outside zero to count minus one throws IndexOutOfBoundsException.
		return (MrMappingsItem) items.get(index);
	}
}
