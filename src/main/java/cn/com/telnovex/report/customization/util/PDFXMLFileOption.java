package cn.com.telnovex.report.customization.util;

import java.awt.Color;

/**
 * Header and footer options for the generated PDF. They are set one at a time through the setters,
 * or by name through setPropertyValue, and start from the defaults in initialResource.
 */
public class PDFXMLFileOption
{
	/**
	 * The position of each name is its case number in setPropertyValue. Inserting, removing or
	 * reordering a name shifts every later case. Font style is listed before font size here,
	 * unlike the field order.
	 */
	public final static String[] propertyNames = {"pageNum", "pageNumMode", 
		"pageNumAlignment", "pageNumColor", "pageNumFontName", "pageNumFontStyle", 
		"pageNumFontSize", "pageTime", "pageTimeFormat", "pageTimeAlignment", "pageTimeColor", 
		"pageTimeFontName", "pageTimeFontStyle", "pageTimeFontSize", "pageTitle", 
		"pageTitleString", "pageTitleAlignment", "pageTitleColor", "pageTitleFontName", 
		"pageTitleFontStyle", "pageTitleFontSize", "headerLine", "headerLineColor", 
		"headerLineMode", "headerLineThickness", "footerLine", "footerLineColor", 
		"footerLineMode", "footerLineThickness"};
	// These are options for the generation of the PDF file about page number, page time, page title, header and 
	// footer lines, etc.
	// Page number. Default value is no page number.
	private boolean withPageNum;
	/**
	 * Mode, alignment, font name, size and style are plain ints, stored without any range check by
	 * both the setters and setPropertyValue.
	 */
	private int pageNumMode;
	private int pageNumAlignment;
	private Color pageNumColor;
	private int pageNumFontName;
	private int pageNumFontSize;
	private int pageNumFontStyle;
	// Page time. Default value is no page time.
	private boolean withPageTime;
	private int pageTimeFormat;
	private int pageTimeAlignment;
	private Color pageTimeColor;
	private int pageTimeFontName;
	private int pageTimeFontSize;
	private int pageTimeFontStyle;
	// Title. Default value is no title.
	private boolean withPageTitle;
	/**
	 * Text of the pageTitleString property. The pageTitle property sets the boolean withPageTitle
	 * instead.
	 */
	private String pageTitle;
	private int pageTitleAlignment;
	private Color pageTitleColor;
	private int pageTitleFontName;
	private int pageTitleFontSize;
	private int pageTitleFontStyle;
	// Header line. Default value is no header line.
	private boolean withHeaderLine;
	private Color headerLineColor;
	private int headerLineMode;
	private int headerLineThickness;
	// Footer line. Default value is no footer line.
	private boolean withFooterLine;
	private Color footerLineColor;
	private int footerLineMode;
	private int footerLineThickness;

	/**
	 * Constructor of the class of PDFXMLFileOption.
	 */
	public PDFXMLFileOption()
	{
		// Every option gets its default here, so options never named in setPropertyValue still
		// have a value.
		initialResource();
	}

	/**
	 * set page number. add pdf page number
	 *
	 * @param mode the page number mode
	 */
	public void addPageNum(int mode)
	{
		// Turns page numbers on and sets the mode in one call. setPageNum changes only the flag
		// and keeps the current mode.
		withPageNum = true;
		pageNumMode = mode;
	}


    public Color getFooterLineColor()
    {
        return footerLineColor;
    }

    /**
     * Gets the footerLineMode attribute of the PDFXMLFileOption object
     *
     * @return The footerLineMode value
     */
    public int getFooterLineMode()
    {
        return footerLineMode;
    }

    /**
     * Gets the footerLineThickness attribute of the PDFXMLFileOption object
     *
     * @return The footerLineThickness value
     */
    public int getFooterLineThickness()
    {
        return footerLineThickness;
    }



    public Color getHeaderLineColor()
    {
        return headerLineColor;
    }

    /**
     * Gets the headerLineMode attribute of the PDFXMLFileOption object
     *
     * @return The headerLineMode value
     */
    public int getHeaderLineMode()
    {
        return headerLineMode;
    }

    /**
     * Gets the headerLineThickness attribute of the PDFXMLFileOption object
     *
     * @return The headerLineThickness value
     */
    public int getHeaderLineThickness()
    {
        return headerLineThickness;
    }

    /**
     * Gets the pageNumAlignment attribute of the PDFXMLFileOption object
     *
     * @return The pageNumAlignment value
     */
    public int getPageNumAlignment()
    {
        return pageNumAlignment;
    }

    /**
     * Gets the pageNumColor attribute of the PDFXMLFileOption object
     *
     * @return The pageNumColor value
     */
    public Color getPageNumColor()
    {
        return pageNumColor;
    }

    /**
     * Gets the pageNumFontName attribute of the PDFXMLFileOption object
     *
     * @return The pageNumFontName value
     */
    public int getPageNumFontName()
    {
        return pageNumFontName;
    }

    /**
     * Gets the pageNumFontSize attribute of the PDFXMLFileOption object
     *
     * @return The pageNumFontSize value
     */
    public int getPageNumFontSize()
    {
        return pageNumFontSize;
    }

    /**
     * Gets the pageNumFontStyle attribute of the PDFXMLFileOption object
     *
     * @return The pageNumFontStyle value
     */
    public int getPageNumFontStyle()
    {
        return pageNumFontStyle;
    }

    /**
     * Gets the pageNumMode attribute of the PDFXMLFileOption object
     *
     * @return The pageNumMode value
     */
    public int getPageNumMode()
    {
        return pageNumMode;
    }

    /**
     * Gets the pageTimeAlignment attribute of the PDFXMLFileOption object
     *
     * @return The pageTimeAlignment value
     */
    public int getPageTimeAlignment()
    {
        return pageTimeAlignment;
    }

    /**
     * Gets the pageTimeColor attribute of the PDFXMLFileOption object
     *
     * @return The pageTimeColor value
     */
    public Color getPageTimeColor()
    {
        return pageTimeColor;
    }

    /**
     * Gets the pageTimeFontName attribute of the PDFXMLFileOption object
     *
     * @return The pageTimeFontName value
     */
    public int getPageTimeFontName()
    {
        return pageTimeFontName;
    }

    /**
     * Gets the pageTimeFontSize attribute of the PDFXMLFileOption object
     *
     * @return The pageTimeFontSize value
     */
    public int getPageTimeFontSize()
    {
        return pageTimeFontSize;
    }

    /**
     * Gets the pageTimeFontStyle attribute of the PDFXMLFileOption object
     *
     * @return The pageTimeFontStyle value
     */
    public int getPageTimeFontStyle()
    {
        return pageTimeFontStyle;
    }

    /**
     * Gets the pageTimeFormat attribute of the PDFXMLFileOption object
     *
     * @return The pageTimeFormat value
     */
    public int getPageTimeFormat()
    {
        return pageTimeFormat;
    }

    /**
     * Gets the pageTitleAlignment attribute of the PDFXMLFileOption object
     *
     * @return The pageTitleAlignment value
     */
    public int getPageTitleAlignment()
    {
        return pageTitleAlignment;
    }

    /**
     * Gets the pageTitleColor attribute of the PDFXMLFileOption object
     *
     * @return The pageTitleColor value
     */
    public Color getPageTitleColor()
    {
        return pageTitleColor;
    }

    /**
     * Gets the pageTitleFontName attribute of the PDFXMLFileOption object
     *
     * @return The pageTitleFontName value
     */
    public int getPageTitleFontName()
    {
        return pageTitleFontName;
    }

    /**
     * Gets the pageTitleFontSize attribute of the PDFXMLFileOption object
     *
     * @return The pageTitleFontSize value
     */
    public int getPageTitleFontSize()
    {
        return pageTitleFontSize;
    }

    /**
     * Gets the pageTitleFontStyle attribute of the PDFXMLFileOption object
     *
     * @return The pageTitleFontStyle value
     */
    public int getPageTitleFontStyle()
    {
        return pageTitleFontStyle;
    }

    /**
     * Gets the pageTitleString attribute of the PDFXMLFileOption object
     *
     * @return The pageTitleString value
     */
    public String getPageTitleString()
    {
        return pageTitle;
    }

    /**
     * Sets the footerLine attribute of the PDFXMLFileOption object
     *
     * @param flag The new footerLine value
     */
    public void setFooterLine(boolean flag)
    {
        // The on/off flags of the header and footer lines are separate from their settings.
        // Turning a line off keeps its colour, mode and thickness for when it is turned on again.
        withFooterLine = flag;
    }

    /**
     * Sets the footerLineColor attribute of the PDFXMLFileOption object
     *
     * @param color The new footerLineColor value
     */
    public void setFooterLineColor(Color color)
    {
        footerLineColor = color;
    }

    /**
     * Sets the footerLineMode attribute of the PDFXMLFileOption object
     *
     * @param value The new footerLineMode value
     */
    public void setFooterLineMode(int value)
    {
        footerLineMode = value;
    }

    /**
     * Sets the footerLineThickness attribute of the PDFXMLFileOption object
     *
     * @param value The new footerLineThickness value
     */
    public void setFooterLineThickness(int value)
    {
        footerLineThickness = value;
    }

    /**
     * Sets the headerLine attribute of the PDFXMLFileOption object
     *
     * @param flag The new headerLine value
     */
    public void setHeaderLine(boolean flag)
    {
        withHeaderLine = flag;
    }

    /**
     * Sets the headerLineColor attribute of the PDFXMLFileOption object
     *
     * @param color The new headerLineColor value
     */
    public void setHeaderLineColor(Color color)
    {
        headerLineColor = color;
    }

    /**
     * Sets the headerLineMode attribute of the PDFXMLFileOption object
     *
     * @param value The new headerLineMode value
     */
    public void setHeaderLineMode(int value)
    {
        headerLineMode = value;
    }

    /**
     * Sets the headerLineThickness attribute of the PDFXMLFileOption object
     *
     * @param value The new headerLineThickness value
     */
    public void setHeaderLineThickness(int value)
    {
        headerLineThickness = value;
    }

    /**
     * Sets the pageNum attribute of the PDFXMLFileOption object
     *
     * @param flag The new pageNum value
     */
    public void setPageNum(boolean flag)
    {
        withPageNum = flag;
    }

    /**
     * Sets the pageNumAlignment attribute of the PDFXMLFileOption object
     *
     * @param value The new pageNumAlignment value
     */
    public void setPageNumAlignment(int value)
    {
        pageNumAlignment = value;
    }

    /**
     * Sets the pageNumColor attribute of the PDFXMLFileOption object
     *
     * @param color The new pageNumColor value
     */
    public void setPageNumColor(Color color)
    {
        pageNumColor = color;
    }

    /**
     * Sets the pageNumFontName attribute of the PDFXMLFileOption object
     *
     * @param value The new pageNumFontName value
     */
    public void setPageNumFontName(int value)
    {
        pageNumFontName = value;
    }

    /**
     * Sets the pageNumFontSize attribute of the PDFXMLFileOption object
     *
     * @param value The new pageNumFontSize value
     */
    public void setPageNumFontSize(int value)
    {
        pageNumFontSize = value;
    }

    /**
     * Sets the pageNumFontStyle attribute of the PDFXMLFileOption object
     *
     * @param value The new pageNumFontStyle value
     */
    public void setPageNumFontStyle(int value)
    {
        pageNumFontStyle = value;
    }

    /**
     * Sets the pageNumMode attribute of the PDFXMLFileOption object
     *
     * @param value The new pageNumMode value
     */
    public void setPageNumMode(int value)
    {
        pageNumMode = value;
    }

    /**
     * Sets the pageTime attribute of the PDFXMLFileOption object
     *
     * @param flag The new pageTime value
     */
    public void setPageTime(boolean flag)
    {
        withPageTime = flag;
    }

    /**
     * Sets the pageTimeAlignment attribute of the PDFXMLFileOption object
     *
     * @param value The new pageTimeAlignment value
     */
    public void setPageTimeAlignment(int value)
    {
        pageTimeAlignment = value;
    }

    /**
     * Sets the pageTimeColor attribute of the PDFXMLFileOption object
     *
     * @param color The new pageTimeColor value
     */
    public void setPageTimeColor(Color color)
    {
        pageTimeColor = color;
    }

    /**
     * Sets the pageTimeFontName attribute of the PDFXMLFileOption object
     *
     * @param value The new pageTimeFontName value
     */
    public void setPageTimeFontName(int value)
    {
        pageTimeFontName = value;
    }

    /**
     * Sets the pageTimeFontSize attribute of the PDFXMLFileOption object
     *
     * @param value The new pageTimeFontSize value
     */
    public void setPageTimeFontSize(int value)
    {
        pageTimeFontSize = value;
    }

    /**
     * Sets the pageTimeFontStyle attribute of the PDFXMLFileOption object
     *
     * @param value The new pageTimeFontStyle value
     */
    public void setPageTimeFontStyle(int value)
    {
        pageTimeFontStyle = value;
    }

    /**
     * Sets the pageTimeFormat attribute of the PDFXMLFileOption object
     *
     * @param value The new pageTimeFormat value
     */
    public void setPageTimeFormat(int value)
    {
        pageTimeFormat = value;
    }

    /**
     * Sets the pageTitle attribute of the PDFXMLFileOption object
     *
     * @param flag The new pageTitle value
     */
    public void setPageTitle(boolean flag)
    {
        withPageTitle = flag;
    }

    /**
     * Sets the pageTitleAlignment attribute of the PDFXMLFileOption object
     *
     * @param value The new pageTitleAlignment value
     */
    public void setPageTitleAlignment(int value)
    {
        pageTitleAlignment = value;
    }

    /**
     * Sets the pageTitleColor attribute of the PDFXMLFileOption object
     *
     * @param color The new pageTitleColor value
     */
    public void setPageTitleColor(Color color)
    {
        pageTitleColor = color;
    }

    /**
     * Sets the pageTitleFontName attribute of the PDFXMLFileOption object
     *
     * @param value The new pageTitleFontName value
     */
    public void setPageTitleFontName(int value)
    {
        pageTitleFontName = value;
    }

    /**
     * Sets the pageTitleFontSize attribute of the PDFXMLFileOption object
     *
     * @param value The new pageTitleFontSize value
     */
    public void setPageTitleFontSize(int value)
    {
        pageTitleFontSize = value;
    }

    /**
     * Sets the pageTitleFontStyle attribute of the PDFXMLFileOption object
     *
     * @param value The new pageTitleFontStyle value
     */
    public void setPageTitleFontStyle(int value)
    {
        pageTitleFontStyle = value;
    }

    /**
     * Sets the pageTitleString attribute of the PDFXMLFileOption object
     *
     * @param title The new pageTitleString value
     */
    public void setPageTitleString(String title)
    {
        pageTitle = title;
    }

    /**
     * Gets the footerLine attribute of the PDFXMLFileOption object
     *
     * @return The footerLine value
     */
    public boolean withFooterLine()
    {
        return withFooterLine;
    }

    /**
     * Gets the headerLine attribute of the PDFXMLFileOption object
     *
     * @return The headerLine value
     */
    public boolean withHeaderLine()
    {
        return withHeaderLine;
    }

    /**
     * Gets the pageNum attribute of the PDFXMLFileOption object
     *
     * @return The pageNum value
     */
    public boolean withPageNum()
    {
        return withPageNum;
    }

    /**
     * Gets the pageTime attribute of the PDFXMLFileOption object
     *
     * @return The pageTime value
     */
    public boolean withPageTime()
    {
        return withPageTime;
    }

    /**
     * Gets the pageTitle attribute of the PDFXMLFileOption object
     *
     * @return The pageTitle value
     */
    public boolean withPageTitle()
    {
        return withPageTitle;
    }

	/**
	 * Sets one option from a name in propertyNames and its value as text. An unknown or null name
	 * gives id -1, which matches no case, so the call does nothing. A value that is not an
	 * integer, null included, makes Integer.parseInt throw NumberFormatException and leaves the
	 * option unchanged.
	 */
	public void setPropertyValue(String name, String value)
	{
		// case numbers are the indexes in propertyNames
		int id = getPropertyID(name);
		// Cases 0 to 28 must stay in step with the order of propertyNames.
		switch (id)
		{
		case 0:
			// Only "true" in any letter case gives true. Any other text, null included, gives
			// false instead of failing.
			withPageNum = new Boolean(value).booleanValue();
			break;
		case 1:
			pageNumMode = Integer.parseInt(value);
			break;
		case 2:
			pageNumAlignment = Integer.parseInt(value);
			break;
		case 3:
			// The value is one packed RGB integer and alpha is always opaque. For example
			// "16711680" (0xFF0000) gives red 255, green 0, blue 0, and "-1" gives white because
			// only the low 24 bits are used.
			pageNumColor = new Color(Integer.parseInt(value));
			break;
		case 4:
			pageNumFontName = Integer.parseInt(value);
			break;
		case 5:
			pageNumFontStyle = Integer.parseInt(value);
			break;
		case 6:
			pageNumFontSize = Integer.parseInt(value);
			break;
		case 7:
			withPageTime = new Boolean(value).booleanValue();
			break;
		case 8:
			pageTimeFormat = Integer.parseInt(value);
			break;
		case 9:
			pageTimeAlignment = Integer.parseInt(value);
			break;
		case 10:
			pageTimeColor = new Color(Integer.parseInt(value));
			break;
		case 11:
			pageTimeFontName = Integer.parseInt(value);
			break;
		case 12:
			pageTimeFontStyle = Integer.parseInt(value);
			break;
		case 13:
			pageTimeFontSize = Integer.parseInt(value);
			break;
		case 14:
			withPageTitle = new Boolean(value).booleanValue();
			break;
		case 15:
			// The title is stored as given, null included, with no parsing.
			pageTitle = value;
			break;
		case 16:
			pageTitleAlignment = Integer.parseInt(value);
			break;
		case 17:
			pageTitleColor = new Color(Integer.parseInt(value));
			break;
		case 18:
			pageTitleFontName = Integer.parseInt(value);
			break;
		case 19:
			pageTitleFontStyle = Integer.parseInt(value);
			break;
		case 20:
			pageTitleFontSize = Integer.parseInt(value);
			break;
		case 21:
			withHeaderLine = new Boolean(value).booleanValue();
			break;
		case 22:
			headerLineColor = new Color(Integer.parseInt(value));
			break;
		case 23:
			headerLineMode = Integer.parseInt(value);
			break;
		case 24:
			headerLineThickness = Integer.parseInt(value);
			break;
		case 25:
			withFooterLine = new Boolean(value).booleanValue();
			break;
		case 26:
			footerLineColor = new Color(Integer.parseInt(value));
			break;
		case 27:
			footerLineMode = Integer.parseInt(value);
			break;
		case 28:
			footerLineThickness = Integer.parseInt(value);
			break;
		}
	}


	/**
	 * Case-sensitive linear search that returns the first matching index. A null or unknown name
	 * returns -1, since String.equals(null) is false.
	 */
	private int getPropertyID(String name)
	{
		int id = -1;
		for (int index = 0; index < propertyNames.length; index++)
		{
			if (propertyNames[index].equals(name))
			{
				id = index;
				break;
			}
		}

		return id;
	}

    /**
     * Sets all options to their default values.
     */
    private void initialResource()
    {
        // Default value of page number is false.
        withPageNum = false;
        pageNumMode = 1;

        pageNumAlignment = 1;
        // Every colour, for the page number, time, title and both lines, starts as black.
        pageNumColor = Color.black;
        pageNumFontName = 3;
        pageNumFontSize = 10;
        pageNumFontStyle = 1;

        // Default value of page time is false
        withPageTime = false;
        pageTimeFormat = 0;
        pageTimeAlignment = 2;
        pageTimeColor = Color.black;
        pageTimeFontName = 3;
        pageTimeFontSize = 10;
        pageTimeFontStyle = 1;

        // Default value of page title is false
        withPageTitle = false;
        // The title starts as an empty string rather than null, so getPageTitleString returns
        // non-null until a null title is set.
        pageTitle = new String("");
        pageTitleAlignment = 0;
        pageTitleColor = Color.black;
        pageTitleFontName = 3;
        pageTitleFontSize = 10;
        pageTitleFontStyle = 1;

        // Default value of header line is false.
        withHeaderLine = false;
        headerLineColor = Color.black;
        headerLineMode = 0;
        // Both lines start with thickness 1 and mode 0, and stay off until their flag is set.
        headerLineThickness = 1;

        // Default value of footer line is false.
        withFooterLine = false;
        footerLineColor = Color.black;
        footerLineMode = 0;
        footerLineThickness = 1;
    }

}
