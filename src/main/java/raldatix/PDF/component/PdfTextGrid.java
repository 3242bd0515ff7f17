/*
 * Lays out multi-line text inside a rectangular grid box and renders it as PDF content-stream
 * operators appended to the inherited content string. writeStream picks where the lines come from:
 * a prebuilt layout from setResultString, one rebuilt from contentText by PdfTextFactory when
 * reconstruct is on, or contentText split on newlines. writeTextString then sizes the box with
 * getGridHeight and shifts the start point for the vertical alignment. It writes one relative Td
 * per line for the horizontal alignment, then adds decoration segments gathered by createUnderLine
 * and an optional fill and border from writeBorderInfo. contentText, content, height, rowNum and
 * alignMode are shared state that a write changes.
 */
package raldatix.PDF.component;

import cn.com.telnovex.frame.utility.TranslateCharSet;

import java.awt.Color;

import raldatix.PDF.PdfGraphics;
import raldatix.PDF.exception.ReconstructErrorException;
import raldatix.PDF.resource.PdfStreamString;
import raldatix.PDF.resource.PdfString;
import raldatix.PDF.util.PdfTextFactory;

public class PdfTextGrid
  extends PdfTextComponent
{
  /**
   * Combined modes 1 to 9 are a horizontal value 0 to 2 plus a vertical value 1, 4 or 7, so 2 + 7
   * = 9 is bottom right. Mode 8, written as a bare number in the switches below, is bottom middle
   * (1 + 7).
   */
  public static final int H_LEFT_ALIGN = 0;
  public static final int H_CENTER_ALIGN = 1;
  public static final int H_RIGHT_ALIGN = 2;
  public static final int V_TOP_ALIGN = 1;
  public static final int V_CENTER_ALIGN = 4;
  public static final int V_BOTTOM_ALIGN = 7;
  public static final int TOPLEFTALIGNED = 1;
  public static final int TOPMIDDLEALIGNED = 2;
  public static final int TOPRIGHTALIGNED = 3;
  public static final int LEFTALIGNED = 4;
  public static final int MIDDLEALIGNED = H_CENTER_ALIGN + V_CENTER_ALIGN;
  public static final int RIGHTALIGNED = H_RIGHT_ALIGN + V_CENTER_ALIGN;
  public static final int BOTTOMLEFTALIGNED = 7;
  public static final int BOTTOMMIDDLEALIGNED = H_CENTER_ALIGN + V_BOTTOM_ALIGN;
  public static final int BOTTOMRIGHTALIGNED = H_RIGHT_ALIGN + V_BOTTOM_ALIGN;
  /**
   * Holds a combined mode from the constants above. writeTextString may replace it with a top mode
   * when the text fills the grid.
   */
  private int alignMode = TOPLEFTALIGNED;
  /**
   * Space kept above and below the text block, counted twice in getRealGridHeight. It starts from
   * the value in PdfTextComponent and setVOffset can change it.
   */
  private int vOffset;
  /**
   * When true and no layout was supplied, writeTextString asks PdfTextFactory to rebuild the lines
   * from contentText.
   */
  private boolean reconstruct;
  /**
   * Holds either a PdfString or a PdfStreamString. Null means the lines come from contentText.
   */
  private Object resultString;
  /**
   * Decoration path operators collected by createUnderLine, written after the text object.
   */
  private String underLineString;
  /**
   * Null until a setter is called; null means writeBorderInfo draws no border.
   */
  private double[] borderColor;
  /**
   * Null until a setter is called; null means writeBorderInfo writes no fill.
   */
  private double[] backgroundColor;
  private int borderThickness;
  
  /**
   * Starts with zero size, so getGridHeight uses the text's own height unless a size is set.
   */
  public PdfTextGrid()
  {
    height = 0.0D;
    width = 0.0D;
    reconstruct = true;
    resultString = null;
    backgroundColor = null;
    borderColor = null;
    borderThickness = 2;
    underLineString = "";
    vOffset = PdfTextComponent.vOffset;
  }
  

  /**
   * Adds the text as a new line, converted by TranslateCharSet and ended with a newline. If that
   * throws, contentText is left unchanged.
   */
  public void appendText(String text)
  {
    try
    {
      String contentText = this.contentText;
      this.contentText = (contentText + TranslateCharSet.TranslateToString(text) + '\n');
    } catch (Exception e) {}
  }
  




  /**
   * Adds a stroked horizontal segment from startX to startX + length at startY. The first call on
   * an empty buffer also writes the stroke color and a 0.8 line width, and later segments reuse
   * them.
   */
  private void createUnderLine(double startX, double startY, double length)
  {
    if ((underLineString == null) || (underLineString.equals("")))
    {
      underLineString = "";
      
      // -1 in the underline color means "use the text color"
      if (underlineColor[0] == -1.0D)
      {
        underLineString = (underLineString + textColor[0] + " ");
        underLineString = (underLineString + textColor[1] + " ");
        underLineString = (underLineString + textColor[2] + " RG\n");
      }
      else
      {
        underLineString = (underLineString + underlineColor[0] + " ");
        underLineString = (underLineString + underlineColor[1] + " ");
        underLineString = (underLineString + underlineColor[2] + " RG\n");
      }
      

      underLineString = (underLineString + "0.8 w\n");
    }
    
    // m moves to the start, l adds the line, s closes and strokes the path.
    underLineString = (underLineString + startX + " ");
    underLineString = (underLineString + startY + " m\n");
    underLineString = (underLineString + (startX + length) + " ");
    underLineString = (underLineString + startY + " l\n");
    underLineString = (underLineString + "s\n");
  }
  








  public int getAlignMode()
  {
    return alignMode;
  }
  




  public String getContentText()
  {
    return contentText;
  }
  




  /**
   * Dynamic height always follows the text. Otherwise the set height is a minimum that grows to
   * fit: a set height of 30 with a text height of 40 gives 40.
   */
  private double getGridHeight(int rowCount)
  {
    double realHeight = getRealGridHeight(rowCount);
    if (isDynamicHeight()) {
      return realHeight;
    }
    if (realHeight < height) {
      return height;
    }
    return realHeight;
  }
  




  /**
   * rowWidth counts only between rows, and vOffset is added at top and bottom. For example, 3 rows
   * of fontSize 10 with rowWidth 2 and vOffset 3 give 3 * 12 - 2 + 6 = 40.
   */
  private double getRealGridHeight(int rowCount)
  {
    return rowCount * (fontSize + rowWidth) - rowWidth + 2 * vOffset;
  }
  





  public Object getResultString()
  {
    return resultString;
  }
  




  public boolean isReconstruct()
  {
    return reconstruct;
  }
  




  public void setAlignMode(int mode)
  {
    alignMode = mode;
  }
  






  /**
   * Allocates the array on first use and overwrites it afterwards. The components are written as
   * PDF color values, which run from 0 to 1.
   */
  protected void setBackgroundColor(double red, double green, double blue)
  {
    if (backgroundColor == null) {
      backgroundColor = new double[3];
    }
    backgroundColor[0] = red;
    backgroundColor[1] = green;
    backgroundColor[2] = blue;
  }
  






  public void setBackgroundColor(float red, float green, float blue)
  {
    setBackgroundColor((double) red, (double) green, (double) blue);
  }
  






  /**
   * Scales integer components from the 0 to 255 range down to 0 to 1, so 255 becomes 1.0.
   */
  public void setBackgroundColor(int red, int green, int blue)
  {
    setBackgroundColor(red / 255.0D, green / 255.0D, blue / 255.0D);
  }
  




  /**
   * Goes through the int overload, so the color's alpha is not used.
   */
  public void setBackgroundColor(Color color)
  {
    setBackgroundColor(color.getRed(), color.getGreen(), color.getBlue());
  }
  






  protected void setBorderColor(double red, double green, double blue)
  {
    if (borderColor == null) {
      borderColor = new double[3];
    }
    borderColor[0] = red;
    borderColor[1] = green;
    borderColor[2] = blue;
  }
  






  public void setBorderColor(float red, float green, float blue)
  {
    setBorderColor((double) red, (double) green, (double) blue);
  }
  






  /**
   * Scales integer components from the 0 to 255 range down to 0 to 1, as for the background.
   */
  public void setBorderColor(int red, int green, int blue)
  {
    setBorderColor(red / 255.0D, green / 255.0D, blue / 255.0D);
  }
  




  public void setBorderColor(Color color)
  {
    setBorderColor(color.getRed(), color.getGreen(), color.getBlue());
  }
  




  public void setBorderWidth(int thickness)
  {
    borderThickness = thickness;
  }
  




  public void setContentText(String text)
  {
    contentText = text;
  }
  













  /**
   * Returns only the Tj text operators from PdfTextFactory, with no positioning.
   */
  private String setLineStream(String text)
  {
    return PdfTextFactory.TjString(text);
  }
  
  /**
   * Writes an absolute Td at (x, y), shifted right by the free width for the horizontal part of
   * alignMode: half of it for middle modes, all of it for right modes. With width 200 and text
   * width 80, center adds 60 and right adds 120; left modes keep x.
   */
  private String setLineStream(String text, int textWidth, int x, int y) {
    String result = "";
    int posX = x;int posY = y;
    switch (alignMode)
    {
    case TOPMIDDLEALIGNED: 
      posX = x + ((int)width - textWidth) / 2;
      break;
    


    case TOPRIGHTALIGNED: 
      posX = x + ((int)width - textWidth);
      break;
    


    case MIDDLEALIGNED: 
      posX = x + ((int)width - textWidth) / 2;
      break;
    


    case RIGHTALIGNED: 
      posX = x + ((int)width - textWidth);
      break;
    


    case 8: 
      posX = x + ((int)width - textWidth) / 2;
      break;
    


    case BOTTOMRIGHTALIGNED: 
      posX = x + ((int)width - textWidth);
    }
    
    
    result = result + String.valueOf(posX) + " " + String.valueOf(posY) + " Td\n";
    

    result = result + PdfTextFactory.TjString(text);
    return result;
  }
  




  public void setReconstruct(boolean flag)
  {
    reconstruct = flag;
  }
  







  /**
   * Stores a precomputed layout. writeStream then skips trimming contentText, and writeTextString
   * skips the rebuild.
   */
  public void setResultString(PdfStreamString streamString)
  {
    resultString = streamString;
  }
  




  public void setResultString(PdfString pdfString)
  {
    resultString = pdfString;
  }
  




  public void setSize(int w, int h)
  {
    super.setSize(w, h);
  }
  




  /**
   * Affects both the grid height and the vertical start point of the next write.
   */
  public void setVOffset(int offset)
  {
    vOffset = offset;
  }
  





  /**
   * Builds the operators for a rectangle from y - gridHeight up to y, widened by 5 on each side of
   * x and width. The caller puts this before the text so the text paints over it.
   */
  private String writeBorderInfo(int rowCount)
  {
    String info = "";
    double gridHeight = getGridHeight(rowCount);
    // rg sets the fill color, and f fills the rectangle built by re.
    if (backgroundColor != null) {
      info = info + backgroundColor[0] + " ";
      info = info + backgroundColor[1] + " ";
      info = info + backgroundColor[2] + " rg\n";
      info = info + (x - 5.0D) + " ";
      info = info + (y - gridHeight) + " ";
      info = info + (width + 10.0D) + " ";
      info = info + gridHeight + " re\n";
      info = info + "f\n";
    }
    // RG and w set the stroke color and width, and s strokes the rectangle.
    if (borderColor != null) {
      info = info + borderColor[0] + " ";
      info = info + borderColor[1] + " ";
      info = info + borderColor[2] + " RG\n";
      info = info + borderThickness + " w\n";
      info = info + (x - 5.0D) + " ";
      info = info + (y - gridHeight) + " ";
      info = info + (width + 10.0D) + " ";
      info = info + gridHeight + " re\n";
      info = info + "s\n";
    }
    return info;
  }
  





  /**
   * Content that already holds non-blank operators is kept as is, so a repeat call does not write
   * the text twice. contentText is cleared at the end, so text must be set again before a new
   * write.
   */
  public void writeStream(PdfGraphics graphics)
  {
    if ((content != null) && (!content.trim().equals(""))) {
      return;
    }
    
    // With a supplied layout, only the parent's basic text setup is written before the lines.
    if (resultString != null) {
      if (content == null) {
        content = "";
      }
      super.writeTextBasic();
      writeTextString();
    } else {
      // Drops trailing spaces first. Text that is empty after trimming yields empty content and no
      // operators.
      contentText = PdfTextFactory.trimEndSpace(contentText);
      if (!contentText.equals(""))
      {
        super.writeStream(graphics);
        
        writeTextString();
      }
      else {
        content = "";
      }
    }
    
    contentText = null;
  }
  

  private void writeTextString()
  {
    double baseX = x;
    double baseY = y;
    
    // A failed rebuild is only printed and leaves resultString null, so the lines then come from
    // contentText as written.
    if ((reconstruct) && (resultString == null)) {
      try {
        resultString = PdfTextFactory.reConstructStreamString(contentText, (int)width, fontName, fontType, fontSize, rowWidth, alignMode);
      }
      catch (ReconstructErrorException ex)
      {
        System.out.println(ex.toString());
      } catch (Exception ee) {
        ee.printStackTrace();
      }
    }
    // rows drives the box height and the free space, while rowNum below records the lines actually
    // written.
    int rows;
    try {
      if (resultString != null) {
        if ((resultString instanceof PdfString)) {
          rows = ((PdfString)resultString).getRowNum();
        } else {
          rows = ((PdfStreamString)resultString).getRowNum();
        }
      } else
        rows = PdfTextFactory.getRowNum(contentText);
      double realHeight = getRealGridHeight(rows);
      height = getGridHeight(rows);
      // Text fills the whole grid: vertical centering/bottom alignment falls back to top alignment
      if ((alignMode >= 4) && (realHeight >= height)) {
        // Each vertical mode falls back to the top mode with the same horizontal part: 4 and 7 to
        // 1, 5 and 8 to 2, 6 and 9 to 3. The new mode stays in alignMode after this write.
        switch (alignMode) {
        case 4: 
        case BOTTOMLEFTALIGNED: 
          alignMode = 1;
          break;
        case H_CENTER_ALIGN + V_CENTER_ALIGN: 
        case 8: 
          alignMode = 2;
          break;
        case 6: 
        case BOTTOMRIGHTALIGNED: 
          alignMode = 3;
        }
        
      }
      // Space left beside the text block, with vOffset excluded. Height 50 with 3 rows of fontSize
      // 10 and rowWidth 2 leaves 50 - 34 = 16, so centering moves down 8 and bottom alignment
      // moves down 16 minus vOffset.
      int freeSpace = (int)height - (rows * (fontSize + rowWidth) - rowWidth);
      
      // Top modes keep vOffset as the top margin. Center modes split the free space evenly. Bottom
      // modes leave vOffset below the last line.
      switch (alignMode) {
      case 1: 
      case TOPMIDDLEALIGNED: 
      case TOPRIGHTALIGNED: 
        baseY -= vOffset;
        break;
      case LEFTALIGNED: 
      case H_CENTER_ALIGN + V_CENTER_ALIGN: 
      case H_RIGHT_ALIGN + V_CENTER_ALIGN: 
        baseY -= freeSpace / 2;
        break;
      case 7: 
      case BOTTOMMIDDLEALIGNED: 
      case BOTTOMRIGHTALIGNED: 
        baseY -= freeSpace - vOffset;
      }
      
      
      // Every line starts with a Td that moves down rowWidth + fontSize. Adding rowWidth here puts
      // the first baseline fontSize below the aligned top.
      baseY += rowWidth;
      
      double decorationOffset;
      
      // Gives the decoration's vertical offset from each baseline; value 1 draws nothing, since
      // segments are added only above 1. With fontSize 10 and rowWidth 2, case 3 gives 10 + 0.67 -
      // 2 = 8.67, case 4 gives 5 - 2 = 3, and the default gives -0.67 - 2 = -2.67, just below the
      // baseline.
      switch (getTextDecoration())
      {
      case 1: 
        decorationOffset = 0.0D;
        break;
      case 3: 
        decorationOffset = fontSize + rowWidth / 3.0D - fontSize / 5.0D;
        break;
      case 4: 
        decorationOffset = fontSize / 2.0D - fontSize / 5.0D;
        break;
      default: 
        decorationOffset = -rowWidth / 3.0D - fontSize / 5.0D;
      }
      
      // Moves the pen to the aligned starting point before the first line's relative moves.
      String startContent = this.content;
      this.content = (startContent + baseX + " ");
      this.content = (this.content + baseY + " Td\n");
      

      if (resultString != null)
      {
        if ((resultString instanceof PdfString))
        {
          // Lines are separated by newlines in the data stream. The loop handles each line
          // followed by a newline, and the block after it handles a last line without one.
          int startIndex = 0;
          int endIndex = ((PdfString)resultString).getDataStream().indexOf("\n", startIndex);
          int i = 0;
          int prevXOffset = 0;
          while (endIndex != -1) {
            int lineLength = ((PdfString)resultString).getLength(i);
            int xOffset = PdfTextFactory.getXOffset((int)width, lineLength, alignMode);
            
            String contentBefore = content;
            // Td is relative to the previous line's start, so only the change in x offset is
            // written, along with one row down. A centered line at 20 followed by a line at 5
            // moves by -15.
            content = contentBefore + (xOffset - prevXOffset) + " ";
            content += -rowWidth - fontSize;
            content += " Td\n";
            
            if (getTextDecoration() > 1) {
              // The segment starts 2 units left of the line and runs 4 units longer. It sits at
              // the row's baseline, baseY - (i + 1) * (rowWidth + fontSize), plus
              // decorationOffset.
              createUnderLine(baseX + xOffset - 2.0D, baseY - (i + 1) * (rowWidth + fontSize) + decorationOffset, lineLength + 4);
            }
            
            prevXOffset = xOffset;
            
            String contentBeforeText = content;
            content = (contentBeforeText + PdfTextFactory.TjString(((PdfString)resultString).getDataStream().substring(startIndex, endIndex), false));
            


            startIndex = endIndex + 1;
            endIndex = ((PdfString)resultString).getDataStream().indexOf("\n", startIndex);
            i++;
          }
          
          if (startIndex < ((PdfString)resultString).getDataStream().length()) {
            int LineLength = ((PdfString)resultString).getLength(i);
            int xOffset = PdfTextFactory.getXOffset((int)width, LineLength, alignMode);
            
            String contentBefore = this.content;
            this.content = (contentBefore + (xOffset - prevXOffset) + " ");
            this.content += -rowWidth - fontSize;
            this.content += " Td\n";
            
            if (getTextDecoration() > 1) {
              createUnderLine(baseX + xOffset - 2.0D, baseY - (i + 1) * (rowWidth + fontSize) + decorationOffset, LineLength + 4);
            }
            
            prevXOffset = xOffset;
            
            String contentBeforeText = this.content;
            this.content = (contentBeforeText + PdfTextFactory.TjString(((PdfString)resultString).getDataStream().substring(startIndex, ((PdfString)resultString).getDataStream().length()), false));
          }
          
          rowNum = ((PdfString)resultString).getRowNum();
        } else if ((resultString instanceof PdfStreamString))
        {
          // A stream string carries its own positioning, so it is appended whole. Only the
          // decoration segments are computed here, and rows of zero width are skipped.
          String contentBefore = content;
          content = (contentBefore + ((PdfStreamString)resultString).getContent());
          rowNum = ((PdfStreamString)resultString).getRowNum();
          if (getTextDecoration() > 1) {
            for (int i = 0; i < rowNum; i++) {
              int LineLength = ((PdfStreamString)resultString).getLength(i);
              if (LineLength > 0) {
                int xOffset = PdfTextFactory.getXOffset((int)width, LineLength, alignMode);
                createUnderLine(baseX + xOffset - 2.0D, baseY - (i + 1) * (rowWidth + fontSize) + decorationOffset, LineLength + 4);
              }
              

            }
            
          }
          
        }
        String contentBefore = content;
        // ET closes the text object before the decoration paths, because PDF does not allow path
        // operators inside a text object.
        content = (contentBefore + "ET\n");
        
        if (getTextDecoration() > 1) {
          String contentBeforeText = content;
          content = (contentBeforeText + underLineString);
        }
        
        if ((backgroundColor != null) || (borderColor != null)) {
          // Prepended so the fill and border are painted beneath the text.
          content = (writeBorderInfo(rows) + content);
        }
      }
      else
      {
        // Without a layout, each line's width is measured from the font, and the line is then
        // placed as in the PdfString branch.
        int startIndex = 0;
        int endIndex = contentText.indexOf("\n", startIndex);
        int prevXOffset = 0;
        int i = 0;
        while (endIndex != -1) {
          String line = contentText.substring(startIndex, endIndex);
          int LineLength = PdfTextFactory.getStringWidth(line, fontName, fontType, fontSize);
          int xOffset = PdfTextFactory.getXOffset((int)width, LineLength, alignMode);
          
          String contentBefore = content;
          content = (contentBefore + (xOffset - prevXOffset) + " ");
          content += -rowWidth - fontSize;
          content += " Td\n";
          
          if (getTextDecoration() > 1) {
            createUnderLine(baseX + xOffset - 2.0D, baseY - (i + 1) * (rowWidth + fontSize) + decorationOffset, LineLength + 4);
          }
          
          prevXOffset = xOffset;
          
          String contentBeforeText = content;
          content = (contentBeforeText + PdfTextFactory.TjString(line, false));
          
          startIndex = endIndex + 1;
          endIndex = contentText.indexOf("\n", startIndex);
          i++;
        }
        
        if (startIndex < contentText.length()) {
          String line = contentText.substring(startIndex, contentText.length());
          int LineLength = PdfTextFactory.getStringWidth(line, fontName, fontType, fontSize);
          int xOffset = PdfTextFactory.getXOffset((int)width, LineLength, alignMode);
          
          String contentBefore = content;
          content = (contentBefore + (xOffset - prevXOffset) + " ");
          content += -rowWidth - fontSize;
          content += " Td\n";
          
          if (getTextDecoration() > 1) {
            createUnderLine(baseX + xOffset - 2.0D, baseY - (i + 1) * (rowWidth + fontSize) + decorationOffset, LineLength + 4);
          }
          
          prevXOffset = xOffset;
          
          String contentBeforeText = content;
          content = (contentBeforeText + PdfTextFactory.TjString(line, false));
        }
        
        // A trailing newline, which appendText always adds, leaves an empty last fragment that is
        // not counted. For example, "a\nb\n" gives 2 rows.
        rowNum = (startIndex < contentText.length()) ? i + 1 : i;
        
        String contentBefore = content;
        content = (contentBefore + "ET\n");
        
        if (getTextDecoration() > 1) {
          String contentBeforeText = content;
          content = (contentBeforeText + underLineString);
        }
        
        if ((backgroundColor != null) || (borderColor != null)) {
          // Prepended so the fill and border are painted beneath the text.
          content = (writeBorderInfo(rows) + content);
        }
      }
    } catch (Exception ee) { ee.printStackTrace();
    }
  }
}
