/*
 * Turns a workflow configuration element into a map of WorkFlow objects keyed by function id.
 * getElements finds every wfi-mapping element below the given element. It fills a WorkFlow from
 * the mapping's funcid attribute and from the text of its named children. For a wf-sequence child
 * it builds a map of SequenceView steps from the attributes of each wfi-class inside it. firstText
 * supplies the text of each simple child.
 */
package cn.com.telnovex.frame.busirealization.utility;

import cn.com.telnovex.frame.busirealization.valueobject.SequenceView;
import cn.com.telnovex.frame.busirealization.valueobject.WorkFlow;

import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ZzdsXmlParser extends XmlParser {
	  private static final String WF_MAPPINGS = "wf-mappings";
	  private static final String WFI_MAPPING = "wfi-mapping";
	  private static final String FUNCID = "funcid";
	  private static final String TRANSACTIONNAME = "transaction-name";
	  private static final String TRANSACTIONDESC = "transaction-desc";
	  private static final String TRANSACTIONTYPE = "transaction-type";
	  private static final String LOCK_ATTRIBUTE = "lock-attribute";
	  private static final String RUN_ATTRIBUTE = "run-attribute";
	  private static final String FRAMECONNFLAG = "conn-flag";
	  private static final String LIMITFLAG = "limit-flag";
	  private static final String WF_SEQUENCE = "wf-sequence";
	  private static final String WFI_CLASS = "wfi-class";
	  private static final String MAINCLASS = "mainClass";
	  private static final String CONDITIONCLASS = "conditionclass";
	  private static final String METHOD = "method";
	  private static final String RESULT = "result";
	  private static final String SUFMETHOD = "sufmethod";
	  private static final String SUFCLASS = "sufclass";

	  /**
	   * Returns a new map on each call. getElementsByTagName searches every depth, so mappings
	   * nested anywhere under el are included. A mapping with no funcid attribute gets "" from
	   * getAttribute and is stored under that key. When two mappings share a funcid, the later one
	   * in document order replaces the earlier.
	   */
	  protected HashMap getElements(Element el)
	  {
	    HashMap wfMap = new HashMap();

	    NodeList list = el.getElementsByTagName("wfi-mapping");

	    for (int loop = 0; loop < list.getLength(); ++loop) {
	      Node node = list.item(loop);

	      if (node != null) {
	        if (node instanceof Element) {
	          String fid = ((Element)node).getAttribute("funcid");
	          WorkFlow wFlow = new WorkFlow();
	          wFlow.setFunctionId(fid);
	          NodeList cNode = node.getChildNodes();

	          // Only direct children are visited, and text, comment and unknown nodes match no
	          // branch and are skipped. If a child name repeats, the last one wins because each
	          // setter overwrites the field.
	          for (int i = 0; i < cNode.getLength(); ++i) {
	            Node nameNode = cNode.item(i);
	            if (nameNode.getNodeName().equals("transaction-name")) {
	              // getFirstChild() is null for an empty element such as <transaction-name/>, so
	              // an empty child gives "" here and in the branches below.
	              // Only the first child's text is kept.
	              wFlow.setTxsName(firstText(nameNode));
	            } else if (nameNode.getNodeName().equals("transaction-desc")) {
	              wFlow.setTxsDesc(firstText(nameNode));
	            } else if (nameNode.getNodeName().equals("transaction-type")) {
	              wFlow.setTxsType(firstText(nameNode));
	            }
	            else if (nameNode.getNodeName().equals("lock-attribute")) {
	              wFlow.setLock(firstText(nameNode));
	            } else if (nameNode.getNodeName().equals("run-attribute")) {
	              wFlow.setRunType(firstText(nameNode));
	            }
	            else if (nameNode.getNodeName().equals("conn-flag")) {
	              wFlow.setFrameConnFlag(firstText(nameNode));
	            }

	            else if (nameNode.getNodeName().equals("limit-flag")) {
	              wFlow.setLimitFlag(firstText(nameNode));
	            } else if (nameNode.getNodeName().equals("wf-sequence")) {
	              HashMap seqMap = new HashMap();
	              NodeList seqNodeList = 
	                ((Element)nameNode).getElementsByTagName("wfi-class");

	              // wfi-class elements are found at any depth inside this wf-sequence, in document
	              // order, and a missing attribute comes back as "".
	              for (int j = 0; j < seqNodeList.getLength(); ++j) {
	                Node seqNode = seqNodeList.item(j);

	                SequenceView seq = new SequenceView();
	                seq.setConClass(((Element)seqNode).getAttribute("conditionclass"));

					seq.setMethod(((Element)seqNode).getAttribute("method"));
	                seq.setMainClass(((Element)seqNode).getAttribute("mainClass"));
	                seq.setResult(((Element)seqNode).getAttribute("result"));
					seq.setSufClass(((Element)seqNode).getAttribute("sufclass"));
					seq.setSufMethod(((Element)seqNode).getAttribute("sufmethod"));
	                // Step keys are the loop position as a string, so the third wfi-class is
	                // stored under "2". The map keeps no order of its own, so steps must be looked
	                // up by these keys.
	                seqMap.put(Integer.toString(j), seq);
	              }
	              // A second wf-sequence child replaces the map built for the first rather than
	              // adding to it.
	              wFlow.setBusiSeq(seqMap);
	            }
	          }

	          wfMap.put(wFlow.getFunctionId(), wFlow);
	        }
	      }
	    }
	    return wfMap;
	  }

	  /**
	   * Returns the node value of the first child, which is the text when that child is a text
	   * node, with surrounding whitespace kept. An element as first child gives null, since DOM
	   * element nodes have no value.
	   */
	  private static String firstText(Node n)
	  {
	    Node c = n.getFirstChild();
	    return c == null ? "" : c.getNodeValue();
	  }
}
