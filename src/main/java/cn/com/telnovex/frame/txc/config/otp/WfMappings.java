/*
 * Turns a workflow XML document into a list of WfMappingsItem objects, one per wfi-mapping
 * element, in document order. MrMappings.parse supplies the DOM tree. unmarshalWfMappings copies
 * each element's attributes into a WfiMapping and turns its sequence children into sequence
 * objects whose items are SequenceItem wrappers around WfiClass. It then wraps the mapping in a
 * WfMappingsItem. Readers then fetch entries only by index, through the count and item getters.
 * The sequences' items fields are package-visible and are assigned directly here.
 */
package cn.com.telnovex.frame.txc.config.otp;

import cn.com.telnovex.frame.txc.config.common.MrMappings;

import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The workflow file of the OTP container (setting FuncSeq_NEW): a root &lt;wf-mappings&gt; holding
 * &lt;wfi-mapping function-id run-attribute container-connection container-transaction&gt;
 * entries, each with an optional &lt;validate-sequence&gt; of TxInitializer classes and a
 * &lt;workflow-sequence&gt; of TxCommand classes, as &lt;wfi-class mainClass="..."/&gt;.
 */
public class WfMappings {

	/**
	 * Raw list of WfMappingsItem, filled only by unmarshalWfMappings.
	 */
	private List items = new ArrayList();

	public static WfMappings unmarshalWfMappings(Reader reader) throws Exception {
		WfMappings mappings = new WfMappings();
		// getElementsByTagName matches descendants at any depth, not only direct children of the
		// root.
		NodeList list = MrMappings.parse(reader).getElementsByTagName("wfi-mapping");
		for (int i = 0; i < list.getLength(); i++) {
			Element el = (Element) list.item(i);
			WfiMapping mapping = new WfiMapping();
			mapping.setFunctionId(el.getAttribute("function-id"));
			String run = el.getAttribute("run-attribute");
			// getAttribute returns "" for an absent attribute, so a missing run-attribute and an
			// empty one both become null.
			mapping.setRunAttribute("".equals(run) ? null : run);
			// Only the exact text "true" sets the flag; "TRUE", "yes" or a missing attribute all
			// give false.
			mapping.setContainerConnection("true".equals(el.getAttribute("container-connection")));
			mapping.setContainerTransaction("true".equals(el.getAttribute("container-transaction")));
			// Only direct children are examined. If a sequence kind appears twice, the later one
			// replaces the earlier. If it is absent, its setter is never called and the getter
			// stays null.
			for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling()) {
				if ("validate-sequence".equals(n.getNodeName())) {
					ValidateSequence seq = new ValidateSequence();
					seq.items = classes((Element) n);
					mapping.setValidateSequence(seq);
				} else if ("workflow-sequence".equals(n.getNodeName())) {
					WorkflowSequence seq = new WorkflowSequence();
					seq.items = classes((Element) n);
					mapping.setWorkflowSequence(seq);
				}
			}
			WfMappingsItem item = new WfMappingsItem();
			item.setWfiMapping(mapping);
			mappings.items.add(item);
		}
		return mappings;
	}

	/** The &lt;wfi-class&gt; elements of a sequence, in document order. */
	private static List classes(Element sequence) {
		List result = new ArrayList();
		// Again matches descendants at any depth, so wfi-class elements nested deeper inside the
		// sequence are collected too.
		NodeList list = sequence.getElementsByTagName("wfi-class");
		for (int i = 0; i < list.getLength(); i++) {
			WfiClass wfiClass = new WfiClass();
			wfiClass.setMainClass(((Element) list.item(i)).getAttribute("mainClass"));
			result.add(new SequenceItem(wfiClass));
		}
		return result;
	}

	public int getWfMappingsItemCount() {
		return items.size();
	}

	/**
	 * An index outside 0 to count-1 throws from List.get.
	 */
	public WfMappingsItem getWfMappingsItem(int index) {
		return (WfMappingsItem) items.get(index);
	}
}
