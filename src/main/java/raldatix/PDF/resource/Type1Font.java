/*
 * Type1 font that only passes its name and style to PdfFont.
 */
package raldatix.PDF.resource;

public class Type1Font extends PdfFont {
  public Type1Font(String aFontName,int aFontType) {
    super( aFontName, aFontType);
  }

  private void construct() {
// TODO 未完成
  }
}
