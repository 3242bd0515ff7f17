package cn.com.telnovex.report.customization.util;

public class PDFXMLFile
{
	public String fileName;
	public int width = 0;
	public int height = 0;
	public PDFXMLFileOption fileOption;
	public PageProperty page;
	public PDFPageObjects templatePage;

	/**
	 * Constructor for PDFXMLFile
	 */
	public PDFXMLFile()
	{
		// initialResource sets fileName to null, so the empty name has to be assigned after it.
		initialResource();
		fileName = "";
	}


	/**
	 * Constructor for PDFXMLFile
	 *
	 * @param name the file name
	 */
	public PDFXMLFile(String name)
	{
		// Nothing is read from the file. openFile only resets the resources and records the name.
		openFile(name);
	}


	/**
	 * Gets the fileName attribute of the PDFXMLFile object
	 *
	 * @return The fileName value
	 */
	public String getFileName()
	{
		return fileName;
	}


	/**
	 * Sets the fileName attribute of the PDFXMLFile object
	 *
	 * @param name The new fileName value
	 */
	public void setFileName(String name)
	{
		// A null name throws NullPointerException here.
		fileName = new String(name);
	}
	public int getPageHeight()
	{
		return height;
	}
	public int getPageWidth()
	{
		return width;
	}


	/**
	 * Gets the templatePage attribute of the PDFXMLFile object
	 *
	 * @return The templatePage value
	 */
	public PDFPageObjects getTemplatePage()
	{
		return templatePage;
	}


	/**
	 * Creates the template page, the file options and the page property.
	 */
	private void initialResource()
	{
		fileName = null;
		// width and height are still 0 at this point, so the template page and the factory get a 0
		// by 0 size. setPageSize later changes only the two fields.
		templatePage = new PDFPageObjects( width, height );
		fileOption = new PDFXMLFileOption();
		page = new PageProperty();
	}


	/**
	 * Initializes the resources and stores the file name.
	 *
	 * @param name the file name
	 * @return always true
	 */
	private boolean openFile(String name)
	{
		initialResource();

		fileName = name;

		return true;
	}


	/**
	 * Sets the pageSize attribute of the PDFXMLFile object
	 *
	 * @param width The new page width
	 * @param height The new page height
	 */
	public void setPageSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}
}
