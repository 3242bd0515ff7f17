/*
 * Builds one node of the PDF page tree. kids holds pages and nested nodes, and count sums the
 * pages below. Appending to the root node passes the file down at once, which numbers and writes
 * each page's content. setNum then numbers this node and its kids depth-first, and writeObj writes
 * the node before its kids, each as its own object.
 */
package raldatix.PDF;

import java.util.Vector;

public class PdfPages extends PdfObject {
    private boolean isRootPages;
    protected Vector kids;
    private int count = 0;
    private PdfPages parentPages;
    protected String LabelName = "";

    public PdfPages() {
	this.kids = new Vector(1, 1);
	this.parentPages = null;
	this.LabelName += "Pages";
	this.isRootPages = false;
    }

    public boolean append(PdfPage page) {
	this.kids.addElement(page);
	this.count += 1;
	page.setParentPages(this);
	if (this.isRootPages) {
	    page.setParentFile(this.parentFile);
	}
	return true;
    }

    /**
     * Adds the subtree's count as it stands now, so pages appended to that subtree later are not
     * counted here. Example: a node with 2 pages that gains a 3-page subtree writes /Count 5.
     */
    public boolean append(PdfPages pages) {
	this.kids.addElement(pages);
	this.count += pages.count;
	pages.setParent(this);
	if (this.isRootPages) {
	    pages.setParentFile(this.parentFile);
	}
	return true;
    }

    public void setLabelName(String name) {
	this.LabelName = name;
    }

    public int setNum(int num) {
	num = super.setNum(num);
	for (int i = 0; i < this.kids.size(); i++) {
	    num = ((PdfObject) this.kids.elementAt(i)).setNum(num);
	}
	return num;
    }

    protected void setParent(PdfPages parent) {
	this.parentPages = parent;
    }

    /**
     * A root node does not pass the file on, because its kids got it when they were appended. Any
     * other node passes it to every kid, whether a page or a nested node.
     */
    public void setParentFile(PdfFile file) {
	super.setParentFile(file);
	if (!this.isRootPages) {
	    for (int i = 0; i < this.kids.size(); i++)
		if ((this.kids.elementAt(i) instanceof PdfPages))
		    ((PdfPages) this.kids.elementAt(i))
			    .setParentFile(this.parentFile);
		else if ((this.kids.elementAt(i) instanceof PdfPage)) {
		    ((PdfPage) this.kids.elementAt(i)).setParentFile(
			    this.parentFile);
		}
	}
    }

    protected void setRootPages(boolean isRootPages) {
	this.isRootPages = isRootPages;
    }

    public void setWords() {
	this.words = this.words + this.objNumber + " 0 obj\n" + "<<\n" + "/Type /Pages\n";
	this.words += "/Count " + this.count + "\n";
	// The root node writes no /Parent entry; every other node refers to its parent node.
	if (!this.isRootPages) {
	    this.words += "/Parent ";
	    this.words = this.words + this.parentPages.getObjNum();
	    this.words += " 0 R\n";
	}
	this.words += "/Kids [";
	for (int i = 0; i < this.kids.size(); i++) {
	    this.words += " ";
	    this.words = this.words + ((PdfObject) this.kids.elementAt(i)).getObjNum();
	    this.words += " 0 R ";
	}
	this.words += "]\n>>\n" + "endobj\n";
    }

    public void writeObj() {
	super.writeObj();
	for (int i = 0; i < this.kids.size(); i++)
	    ((PdfObject) this.kids.elementAt(i)).writeObj();
	this.words = null;
    }
}
