/*
 * Collects the drawable components of one PDF page, grouped by shape type. addPageObject turns
 * each page object into a component through PageObjectFactory and files it in the list for its
 * type. addPageDBObject stores database objects unconverted in a separate list. The sized
 * constructor also pushes its width and height to PageObjectFactory through a class-level call, so
 * each new sized page resets the size that factory uses.
 */
package cn.com.telnovex.report.customization.util;

import cn.com.telnovex.report.customization.objects.CircleObject;
import cn.com.telnovex.report.customization.objects.DbObject;
import cn.com.telnovex.report.customization.objects.ImageObject;
import cn.com.telnovex.report.customization.objects.LineObject;
import cn.com.telnovex.report.customization.objects.RectObject;
import cn.com.telnovex.report.customization.objects.ScallopObject;
import cn.com.telnovex.report.customization.objects.TextBoxObject;
import cn.com.telnovex.report.customization.objects.TextObject;

import java.util.Vector;

public class PDFPageObjects
{
	/**
	 * Holds both text-box and plain-text components.
	 */
	public Vector textBoxs;
	public Vector lines;
	public Vector rects;
	public Vector circles;
	public Vector scallops;
	public Vector polygons;
	public Vector images;
	public Vector tables;
	public Vector dbs;
	private String pageName;
	

	/**
	 *  Constructor for PDFPageObjects
	 */
	public PDFPageObjects( int width,int height)
	{
		textBoxs = new Vector();
		lines = new Vector();
		rects = new Vector();
		circles = new Vector();
		scallops = new Vector();
		polygons = new Vector();
		images = new Vector();
		tables = new Vector();
		dbs = new Vector();
		// The page size goes to the factory, not to this object, so later page objects are built
		// against the most recently constructed page's size.
		PageObjectFactory.setPageSize( width, height );
	}

	/**
	 * Only the page name is set here; the component lists stay null, so the add methods need an
	 * instance built with the sized constructor.
	 */
	public PDFPageObjects(String name)
	{
		this.setPageName(name);
	}
	/**
	 *  Converts the object into a page component and stores it in the matching list.
	 *
	 *@param  obj  the page object
	 */
	public void addPageObject(Object obj)
	{
		// The first matching type wins; an object of any other type, including DbObject, is
		// ignored without error.
		if (obj instanceof TextBoxObject)
		{
			textBoxs.addElement(PageObjectFactory.createTextBoxComponent((TextBoxObject) obj));
		}
		else if (obj instanceof TextObject)
		{
			textBoxs.addElement(PageObjectFactory.createTextComponent((TextObject) obj));
		}
		else if (obj instanceof LineObject)
		{
			lines.addElement(PageObjectFactory.createLineComponent((LineObject) obj));
		}
		else if (obj instanceof RectObject)
		{
			rects.addElement(PageObjectFactory.createRectComponent((RectObject) obj));
		}
		else if (obj instanceof CircleObject)
		{
			circles.addElement(PageObjectFactory.createEllipseComponent((CircleObject) obj));
		}
		else if (obj instanceof ScallopObject)
		{   
			scallops.addElement(PageObjectFactory.createScallopComponent((ScallopObject) obj));
		}
		else if (obj instanceof ImageObject)
		{
			images.addElement(PageObjectFactory.createImageComponent((ImageObject) obj));
		}
	}

   public void addPageDBObject(Object obj)
   {
   	  // The cast throws ClassCastException for anything that is not a DbObject.
   	  dbs.addElement((DbObject)obj);
   }
	public String getPageName()
	{
		return pageName;
	}
	public void setPageName(String name)
	{
		pageName = name;
	}
	public String toString()
	{
		return pageName;
	}
   
}
