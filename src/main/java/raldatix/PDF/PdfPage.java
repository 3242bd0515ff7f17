/*
 * Holds one page's size, margins, label and content, and turns them into a /Page object. Sizes and
 * margins resolve in three steps: the page's own value, then a static value shared by all pages,
 * then a built-in default. In each step -1 means unset. Appending the page to a root page tree
 * calls setParentFile. That call takes a page number from the file, then numbers and writes the
 * images, annotations and content stream before the page itself. setWords later builds the page
 * dictionary from those object numbers and the parent tree node's number. writeObj emits the
 * dictionary and frees it.
 */
package raldatix.PDF;

import raldatix.PDF.component.PdfAnnotation;
import raldatix.PDF.component.PdfImage;
import raldatix.PDF.exception.PageSizeErrorException;
import raldatix.PDF.util.PdfMathFactory;

public class PdfPage extends PdfObject {
	protected String LabelName = "";
	protected int pageNumber;
	/**
	 * Static values are shared by every page, and -1 means not set, so the getters fall through to
	 * the built-in default.
	 */
	private static int pageCommonWidth = -1;
	private static int pageCommonHeight = -1;
	/**
	 * Per-page values stay -1 until a setter runs, and a set page value wins over the shared one.
	 */
	private int pageWidth;
	private int pageHeight;
	private static int marginCommonTop = -1;
	private static int marginCommonBottom = -1;
	private static int marginCommonLeft = -1;
	private static int marginCommonRight = -1;
	private int marginTop;
	private int marginBottom;
	private int marginLeft;
	private int marginRight;
	/**
	 * Holds the page content, images and annotations; the constructor links it back to this page.
	 */
	private PdfGraphics graphics = new PdfGraphics();
	private PdfPages parentPages;
	/**
	 * Stays true until setCompressMethod is called, which also records the two method codes.
	 */
	protected boolean noCompress;
	protected int firstCompressMethod;
	protected int secondCompressMethod;

	public PdfPage() {
		graphics.setParentPage(this);
		// Marks every size and margin as unset, so the getters use the shared value or the default
		// until a setter runs.
		pageWidth = pageHeight = marginTop = marginBottom = marginLeft = marginRight = -1;
		noCompress = true;
	}

	public static int getCommonMarginBottom() {
		return marginCommonBottom;
	}

	public static int getCommonMarginLeft() {
		return marginCommonLeft;
	}

	public static int getCommonMarginRight() {
		return marginCommonRight;
	}

	public static int getCommonMarginTop() {
		return marginCommonTop;
	}

	public static int getCommonPageHeight() {
		return pageCommonHeight;
	}

	public static int getCommonPageWidth() {
		return pageCommonWidth;
	}

	public PdfGraphics getGraphics() {
		return graphics;
	}

	/**
	 * Resolves the margin in three steps: the page value, then the shared value, then 30. Example:
	 * after setCommonMarginSize(20, 20, 20, 20) with no page margin this returns 20, and after
	 * setMarginSize(10, 10, 10, 10) it returns 10. The other margin getters follow the same steps.
	 */
	public int getMarginBottom() {
		if (marginBottom != -1)
			return marginBottom;

		if (PdfPage.getCommonMarginBottom() != -1)
			return PdfPage.getCommonMarginBottom();

		return 30;
	}

	public int getMarginLeft() {
		if (marginLeft != -1)
			return marginLeft;

		if (PdfPage.getCommonMarginLeft() != -1)
			return PdfPage.getCommonMarginLeft();

		return 30;
	}

	public int getMarginRight() {
		if (marginRight != -1)
			return marginRight;

		if (PdfPage.getCommonMarginRight() != -1)
			return PdfPage.getCommonMarginRight();

		return 30;
	}

	public int getMarginTop() {
		if (marginTop != -1)
			return marginTop;

		if (PdfPage.getCommonMarginTop() != -1)
			return PdfPage.getCommonMarginTop();

		return 30;
	}

	/**
	 * Uses the same fallback for the size, ending at 792 high here and 612 wide in getPageWidth.
	 * These resolved values, not the raw fields, go into the MediaBox.
	 */
	public int getPageHeight() {
		if (pageHeight != -1)
			return pageHeight;

		if (PdfPage.getCommonPageHeight() != -1)
			return PdfPage.getCommonPageHeight();

		return 792;
	}

	public int getPageWidth() {
		if (pageWidth != -1)
			return pageWidth;

		if (PdfPage.getCommonPageWidth() != -1)
			return PdfPage.getCommonPageWidth();

		return 612;
	}

	/**
	 * Each value is converted with PdfMathFactory.cmToPixel before it is stored. Zero is accepted,
	 * and the check runs before any assignment, so one negative value throws and leaves all four
	 * shared margins unchanged. Java picks this overload only when an argument is floating-point,
	 * so setCommonMarginSize(1, 1, 1, 1) binds to the int version and stores 1 unconverted.
	 */
	public static void setCommonMarginSize(double marginTop,
			double marginBottom, double marginLeft, double marginRight)
			throws PageSizeErrorException {
		if (marginTop < 0 || marginBottom < 0 || marginLeft < 0
				|| marginRight < 0) {
			throw new PageSizeErrorException();
		}

		PdfPage.marginCommonTop = PdfMathFactory.cmToPixel(marginTop);
		PdfPage.marginCommonBottom = PdfMathFactory.cmToPixel(marginBottom);
		PdfPage.marginCommonLeft = PdfMathFactory.cmToPixel(marginLeft);
		PdfPage.marginCommonRight = PdfMathFactory.cmToPixel(marginRight);

	}

	public static void setCommonMarginSize(int marginTop, int marginBottom,
			int marginLeft, int marginRight) throws PageSizeErrorException {
		if (marginTop < 0 || marginBottom < 0 || marginLeft < 0
				|| marginRight < 0) {
			throw new PageSizeErrorException();
		}

		PdfPage.marginCommonTop = marginTop;
		PdfPage.marginCommonBottom = marginBottom;
		PdfPage.marginCommonLeft = marginLeft;
		PdfPage.marginCommonRight = marginRight;

	}

	/**
	 * Unlike the margin setters, this rejects zero as well as negatives, and accepted values are
	 * converted with cmToPixel. Example: setCommonPageSize(21.0, 29.7) converts both values, while
	 * setCommonPageSize(21, 29) binds to the int overload and stores 21 by 29 directly.
	 */
	public static void setCommonPageSize(double width, double height)
			throws PageSizeErrorException {
		if (width <= 0 || height <= 0) {
			throw new PageSizeErrorException();
		}

		PdfPage.pageCommonWidth = PdfMathFactory.cmToPixel(width);
		PdfPage.pageCommonHeight = PdfMathFactory.cmToPixel(height);

	}

	public static void setCommonPageSize(int width, int height)
			throws PageSizeErrorException {
		if (width <= 0 || height <= 0) {
			throw new PageSizeErrorException();
		}

		PdfPage.pageCommonWidth = width;
		PdfPage.pageCommonHeight = height;

	}

	/**
	 * The name is matched without regard to case and gives the size of PdfFile's A4, A3, B4 or B5
	 * in points. A null name throws NullPointerException. An unknown name throws and leaves the
	 * current size unchanged.
	 */
	public static void setCommonPageSize(String pageTypeName)
			throws PageSizeErrorException {
		if (pageTypeName.equalsIgnoreCase("a4")) {
			PdfPage.pageCommonWidth = 595;
			PdfPage.pageCommonHeight = 842;
		} else if (pageTypeName.equalsIgnoreCase("a3")) {
			PdfPage.pageCommonWidth = 842;
			PdfPage.pageCommonHeight = 1190;
		} else if (pageTypeName.equalsIgnoreCase("b4")) {
			PdfPage.pageCommonWidth = 709;
			PdfPage.pageCommonHeight = 1002;
		} else if (pageTypeName.equalsIgnoreCase("b5")) {
			PdfPage.pageCommonWidth = 501;
			PdfPage.pageCommonHeight = 709;
		} else {
			throw new PageSizeErrorException(
					"You must set size as A4,A3,B4,B5.\nOtherwise, please use setPageSize(int,int).");
		}

	}

	/**
	 * Marks the page as compressed and keeps both codes exactly as given, with no check on their
	 * values.
	 */
	public void setCompressMethod(int compressMethod1, int compressMethod2) {
		this.noCompress = false;
		this.firstCompressMethod = compressMethod1;
		this.secondCompressMethod = compressMethod2;
	}

	/**
	 * Links the new graphics back to this page. setParentFile numbers and writes whichever
	 * graphics object is current at that moment, so replace it before the page reaches a root page
	 * tree.
	 */
	public void setGraphics(PdfGraphics graphics) {
		this.graphics = graphics;
		graphics.setParentPage(this);

	}

	public void setLabelName(String LabelName) {
		this.LabelName = LabelName;
	}

	/**
	 * Per-page counterpart of the double setCommonMarginSize, with the same check and cmToPixel
	 * conversion, but the values are stored on this page only.
	 */
	public void setMarginSize(double marginTop, double marginBottom,
			double marginLeft, double marginRight)
			throws PageSizeErrorException {
		if (marginTop < 0 || marginBottom < 0 || marginLeft < 0
				|| marginRight < 0) {
			throw new PageSizeErrorException();
		}

		this.marginTop = PdfMathFactory.cmToPixel(marginTop);
		this.marginBottom = PdfMathFactory.cmToPixel(marginBottom);
		this.marginLeft = PdfMathFactory.cmToPixel(marginLeft);
		this.marginRight = PdfMathFactory.cmToPixel(marginRight);

	}

	public void setMarginSize(int marginTop, int marginBottom, int marginLeft,
			int marginRight) throws PageSizeErrorException {
		if (marginTop < 0 || marginBottom < 0 || marginLeft < 0
				|| marginRight < 0) {
			throw new PageSizeErrorException();
		}

		this.marginTop = marginTop;
		this.marginBottom = marginBottom;
		this.marginLeft = marginLeft;
		this.marginRight = marginRight;

	}

	/**
	 * A zero or negative value throws. This overload converts with cmToPixel, while the int
	 * overload stores the values as given.
	 */
	public void setPageSize(double width, double height)
			throws PageSizeErrorException {
		if (width <= 0 || height <= 0)
			throw new PageSizeErrorException();

		this.pageWidth = PdfMathFactory.cmToPixel(width);
		this.pageHeight = PdfMathFactory.cmToPixel(height);

	}

	public void setPageSize(int width, int height)
			throws PageSizeErrorException {
		if (width <= 0 || height <= 0)
			throw new PageSizeErrorException();

		this.pageWidth = width;
		this.pageHeight = height;

	}

	/**
	 * Matches the name against four names, ignoring case, and sets this page only, using its own
	 * table separate from setCommonPageSize. A null name throws NullPointerException, and an
	 * unknown name throws PageSizeErrorException and changes nothing.
	 */
	public void setPageSize(String pageTypeName) throws PageSizeErrorException {
		if (pageTypeName.equalsIgnoreCase("a4")) {
			this.pageWidth = 612;
			this.pageHeight = 792;
		} else if (pageTypeName.equalsIgnoreCase("a3")) {
			this.pageWidth = 792;
			this.pageHeight = 1124;
		} else if (pageTypeName.equalsIgnoreCase("b4")) {
			this.pageWidth = 512;
			this.pageHeight = 600;
		} else if (pageTypeName.equalsIgnoreCase("b5")) {
			this.pageWidth = 432;
			this.pageHeight = 612;
		} else {
			throw new PageSizeErrorException(
					"You must set size as A4,A3,B4,B5.\nOtherwise, please use setPageSize(int,int).");
		}

	}

	/**
	 * Registers the page with the file and writes its child objects at once. Images, annotations
	 * and the content stream each take object numbers from the file's running counter and are
	 * written before the page. Pages are numbered in the order they reach this method.
	 */
	public void setParentFile(PdfFile parentFile) {
		super.setParentFile(parentFile);
		graphics.setParentFile(parentFile);
		// Increments before reading, so the first page to arrive gets number 1.
		this.parentFile.pageNumber++;
		pageNumber = this.parentFile.pageNumber;
		// A label set earlier is kept; an empty label becomes "Page" plus the number, for example
		// "Page3" for the third page.
		if (LabelName.equals(""))
			LabelName = "Page" + pageNumber;

		if (graphics.withImage) {
			for (int i = 0; i < graphics.imageObjVector.size(); i++) {
				PdfImage image = (PdfImage) graphics.imageObjVector
						.elementAt(i);
				// Images are shared across pages by path and bits, and -1 means the file's library
				// does not hold this image yet.
				int j = parentFile.imageLibrary.findImage(image.getPathName(),
						image.getBits());
				// For a new image: add it to the library, name it by the returned index, give it
				// an object number and write it now.
				if (j == -1) {
					j = parentFile.imageLibrary.addNewImage(image);
					image.setName(j);
					image.setParentFile(parentFile);
					// setNum takes the running object counter and returns the updated one, which
					// is stored back on the file; annotations and graphics are numbered the same
					// way.
					parentFile.setCurrentObjNum(image.setNum(parentFile
							.getCurrentObjNum()));
					image.writeObj();

					continue;
				}
				// A known image is not written again. It takes the stored image's pixel size and
				// object number, so this page refers to the existing object.
				image.setName(j + 1);
				image.setImageWidth(parentFile.imageLibrary.getImage(j)
						.getImageWidth());
				image.setImageHeight(parentFile.imageLibrary.getImage(j)
						.getImageHeight());
				// The image shows at its pixel size only when neither display width nor display
				// height was set; if just one was set, both stay as they are.
				if ((image.getWidth() == -1) && (image.getHeight() == -1)) {
					image.setWidth(image.getImageWidth());
					image.setHeight(image.getImageHeight());
				}
				image.setObjNum(parentFile.imageLibrary.getImage(j)
						.getObjNum());
			}

		}
		// Annotations are numbered and written here, before the page, so setWords can list their
		// object numbers under /Annots.
		if (graphics.withAnnotation) {
			for (int i = 0; i < graphics.annotationVector.size(); i++) {
				PdfAnnotation annot = (PdfAnnotation) graphics.annotationVector
						.elementAt(i);
				annot.setParentFile(parentFile);
				parentFile.setCurrentObjNum(annot.setNum(parentFile
						.getCurrentObjNum()));
				annot.writeObj();
			}

		}
		// Graphics is numbered last, and setWords reads graphics.objNumber for /Contents, so this
		// step must run before setWords.
		parentFile.setCurrentObjNum(graphics.setNum(parentFile
				.getCurrentObjNum()));
		graphics.writeObj();
	}

	protected void setParentPages(PdfPages parentPages) {
		this.parentPages = parentPages;
	}

	/**
	 * Builds the /Resources text. /ImageB joins the ProcSet only when the page has images. The
	 * shared font list object is referenced when the page has text or the file adds page numbers
	 * or headers. With images, /XObject pairs each image name with a reference such as 7 0 R.
	 */
	private String setResources() {
		String words = "";
		if (this.graphics.withImage)
			words = "/Resources << /ProcSet [/PDF /Text /ImageB]\n";
		else
			words = "/Resources << /ProcSet [/PDF /Text]\n";

		if ((this.graphics.withText) || (this.parentFile.addingPageNumber)
				|| (this.parentFile.addingPageHeader)) {
			words += "/Font " + PdfFontPublic.FONTLISTID + " 0 R\n";
		}
		if (this.graphics.withImage) {
			words += "/XObject << ";
			for (int i = 0; i < this.graphics.imageVector.size(); i++) {
				words = words
						+ ((PdfImage) this.graphics.imageVector
								.elementAt(i)).getName() + " "
						+ ((PdfImage) this.graphics.imageVector
								.elementAt(i)).objNumber + " 0 R ";
			}

			words += ">>\n";
		}
		// Closes /Resources itself; the earlier >> closes only /XObject.
		words += ">>\n";

		return words;
	}

	/**
	 * Appends the /Page dictionary to any text already in words. It needs setParentPages and
	 * setParentFile to have run first, because it reads the parent node's object number and
	 * graphics.objNumber.
	 */
	public void setWords() {
		this.words = this.words + this.objNumber
				+ " 0 obj\n" + "<<\n/Type /Page\n"
				+ "/MediaBox [" + "0 0 "
				+ this.getPageWidth() + " "
				+ this.getPageHeight() + "]\n"
				+ "/Parent " + this.parentPages.getObjNum()
				+ " 0 R\n" + setResources()
				+ "/Contents " + this.graphics.objNumber
				+ " 0 R\n";
		// With annotations, the /Annots array is closed before the dictionary, and both branches
		// end with endobj.
		if (this.graphics.withAnnotation) {
			this.words += "/Annots [";
			for (int i = 0; i < this.graphics.annotationVector.size(); i++)
				this.words = this.words
						+ ((PdfAnnotation) this.graphics.annotationVector
								.elementAt(i)).getObjNum() + " 0 R ";
			this.words += "]\n>>\n" + "endobj\n";
		} else {
			this.words += ">>\n" + "endobj\n";
		}
	}

	/**
	 * Clears the built text once the parent class has written it, then prints a progress line with
	 * the page number.
	 */
	public void writeObj() {
		super.writeObj();
		this.words = null;
		System.out.println("Finish Page" + this.pageNumber);
	}
}
