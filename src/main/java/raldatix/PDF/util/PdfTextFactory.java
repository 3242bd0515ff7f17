/*
 * Lays out plain text as PDF text in rows of a fixed width. It measures strings with font width
 * tables or a rough estimate, breaks them into rows that fit, and emits one of three results:
 * newline-separated text, PdfString or PdfStreamString objects, or content-stream operators made
 * of Td moves and escaped Tj strings. The reConstruct* methods split input at newlines and pass
 * each line to a wrapper. constructWordResultObject breaks lines at word boundaries, while
 * constructResultObject grows or shrinks a window of characters; both use getStringWidth,
 * getXOffset and TjString. PdfFile.version chooses the break locale, the width path and how wide
 * characters are escaped. All state is static and shared, so getResultRowNum reports the last wrap
 * run by any caller.
 */
package raldatix.PDF.util;

import java.util.Locale;

import raldatix.PDF.PdfFile;
import raldatix.PDF.exception.ReconstructErrorException;
import raldatix.PDF.resource.PdfFont;
import raldatix.PDF.resource.PdfFontLibrary;
import raldatix.PDF.resource.PdfStreamString;
import raldatix.PDF.resource.PdfString;
import raldatix.PDF.resource.Type0Font;

public class PdfTextFactory {
    
	/**
	 * Shared value set by setRowWidth and read back by getRowWidth; the wrapping methods take
	 * their width as the row_width parameter instead.
	 */
	private static int rowWidth;
	/**
	 * Shared value set by setFontSize and returned by getFontSize.
	 */
	private static int charSize;
	
	private static final int LINECHARS =  110;
	private static final int TABCHARS = 8;
	private static final int TABWIDTH = 40;
	
	private static int keys[];
	
	/**
	 * Rows written by the most recent constructResultObject or constructWordResultObject call;
	 * each call resets it to 0 and adds one per row it writes.
	 */
	private static int resultRowNum;
	
	/**
	 * trimString modes: START_TRIM strips the front, END_TRIM the end, and ALL_TRIM both; any
	 * other value leaves the string unchanged.
	 */
	public static final int START_TRIM = 0;
	public static final int END_TRIM = 1;
	public static final int ALL_TRIM = 2;

		
	/**
	 * Turns s into PDF show-text operators: escaped text is collected into a pending run, each run
	 * is wrapped as "(...)Tj", and the result ends with a newline. For example, "a(b" gives
	 * "(a\(b)Tj" followed by a newline.
	 */
	public static String TjString(String s) {
		String result ="";
		String unitString;
		String s2 = "";
		int count=0;
		unitString="";
	    count = 0;
	    int tabNum = 0;
        int i = 0;
		
	    unitString="";

		int strLen=s.length();
		for(i=0;i<strLen;i++) {
		    char ch = s.charAt(i);
		    // A non-zero high byte marks a character above 0xff, which is not escaped the way
		    // single-byte characters are.
		    int highByte = ch & 0xff00;
		    if (highByte != 0) {
		    	// In version 0, each wide character gets its own Tj, and any pending single-byte
		    	// run is closed first so output order matches input order.
		    	if(PdfFile.version==0) {
		    		count+=2;
		    		if(!unitString.equals("")) {
		    			unitString="("+unitString+")Tj";
		    			result+=unitString;
		    			unitString="";
		    		}
		    		unitString="("+ch+")Tj";
		    		result+=unitString;
		    		unitString="";
		    	}else {
				    unitString=unitString+ch;
				    String tempStr = String.valueOf(ch);
				    // When the platform default charset encodes the character as two bytes and the
				    // second is a backslash, one more backslash is added so that byte is not read
				    // as an escape inside the PDF string.
				    byte[] bytes = tempStr.getBytes();
				    int bytelen = bytes.length;
				    if(bytelen==2&&bytes[1]==0x5c){
					    unitString=unitString+"\\";
				    }
				    bytes=null;
		    	}
		    }else {
			    count++;
			    // Single-byte characters are escaped for PDF literal-string syntax: tab becomes
			    // \t, and backslash and both parentheses get a leading backslash.
			    if (ch == (char)0x9) {
			    	unitString=unitString+"\\t";
			    } else {
			    	if (ch==(char)0x5c) {
			    		unitString=unitString+"\\\\";
			    	} else if (ch=='(') {
			    		unitString=unitString+"\\(";
			    	} else if (ch==')') {
			    		unitString=unitString+"\\)";
			    	} else {
						unitString=unitString+ch;
					}
			    }
		    }
	    }
	    
		// Flushes the last pending run. For an empty s no Tj is written and the result is just a
		// newline.
		if(unitString!=null&&!unitString.equals("")){
			unitString="("+unitString+")Tj";
            result+=unitString;
		}
		result+="\n";
	    if (tabNum != 0) {
	    	result+="\n-"+ tabNum * TABWIDTH +" 0 TD\n";
	        tabNum = 0;
	    }

		return result;
	}
	
	/**
	 * With either flag value the output matches the one-argument form: true delegates to it, and
	 * false runs the same escaping loop inline.
	 */
	public static String TjString(String s,boolean dbcsWithEndEOF) {
		if(dbcsWithEndEOF) return TjString(s);
		
		String result ="";
		String unitString;
		String s2 = "";
		int count=0;
		unitString="";
	    count = 0;
	    int tabNum = 0;
        int i = 0;
		
	    unitString="";

		int strLen=s.length();
		for(i=0;i<strLen;i++) {
		    char ch = s.charAt(i);
		    int highByte = ch & 0xff00;
		    if (highByte != 0) {
		    	if(PdfFile.version==0) {
		    		count+=2;
		    		if(!unitString.equals("")) {
		    			unitString="("+unitString+")Tj";
		    			result+=unitString;
		    			unitString="";
		    		}
		    		unitString="("+ch+")Tj";
		    		result+=unitString;
		    		unitString="";
		    	}else {
				    unitString=unitString+ch;
				    String tempStr = String.valueOf(ch);
				    byte[] bytes = tempStr.getBytes();
				    int bytelen = bytes.length;
				    if(bytelen==2&&bytes[1]==0x5c){
					    unitString=unitString+"\\";
				    }
				    bytes=null;
		    	}
		    }else {
			    count++;
			    if (ch == (char)0x9) {
			    	unitString=unitString+"\\t";
			    } else {
			    	if (ch==(char)0x5c) {
			    		unitString=unitString+"\\\\";
			    	} else if (ch=='(') {
			    		unitString=unitString+"\\(";
			    	} else if (ch==')') {
			    		unitString=unitString+"\\)";
			    	} else {
						unitString=unitString+ch;
					}
			    }
		    }
	    }
	    
		if(unitString!=null&&!unitString.equals("")){
			unitString="("+unitString+")Tj";
            result+=unitString;
		}
		result+="\n";
	    if (tabNum != 0) {
	    	result+="\n-"+ tabNum * TABWIDTH +" 0 TD\n";
	        tabNum = 0;
	    }

		return result;
	}
	
    /**
     * Wraps one line without newlines into rows joined by "\n", breaking at words. There is no
     * trailing newline, and -1 for tLeft and segmentType means the String path places no offsets.
     */
    private static String addReturn(final String content,final int row_width,String fontName,final int listType,final int charSize_) throws ReconstructErrorException {
    	String resultString = "";
    	resultString = (String) constructWordResultObject(resultString, content, row_width, fontName, listType,charSize_,-1,-1);
    	return resultString;
    }
    
	/**
	 * Shortcut that passes noEndLine as false.
	 */
	private static Object constructResultObject(Object objectSource,String s,int row_width,String fontName,int listType,int charSize_,int tLeft, int segmentType) 
		throws ReconstructErrorException {
		return constructResultObject(objectSource,s,row_width,fontName,listType,charSize_,tLeft,segmentType,false);
	}
	
    /**
     * Wraps s by character count rather than by word and appends each row to objectSource, whose
     * runtime type selects the output: a PdfString gets text plus width, a PdfStreamString gets
     * Td/Tj operators with width and a row count, and a String gets plain rows or, when noEndLine
     * is set, Td/Tj operators. Returns the same object for the mutable types and a new String
     * otherwise. Throws ReconstructErrorException when no single character fits.
     */
    public static Object constructResultObject(Object objectSource, String s,final int row_width,String fontName,final int listType,final int charSize_,int tLeft,int segmentType, boolean noEndLine) 
    	throws ReconstructErrorException {
    	String singleString;
    	Object resultObject=objectSource;
    	resultRowNum = 0;
		// First guess at characters per row. For example, row_width 100 and charSize_ 10 give 10.
		// A zero quotient means even one full-size character is wider than the row, so wrapping is
		// refused. A zero charSize_ throws ArithmeticException.
		int limit = row_width / charSize_;
		if (limit < 1) {
		    throw new ReconstructErrorException(s);
		}
		int beforesegment=0;
		int segment=0;
		int strlen=s.length();
		boolean outOfRange=false;
		int startPos=0;
		int xOffset=0, lastXOffset=0;
		while(startPos<strlen) {
			int endPos=0;
		    endPos=startPos+limit;
		    if (endPos>strlen) {
		    	endPos=strlen;
		    }
		    singleString = s.substring(startPos, endPos);
			beforesegment=getStringWidth(singleString, fontName, listType,charSize_);
			// The guessed window fills the row exactly, so it becomes a row with no adjustment.
			if(beforesegment==row_width) { //fit
				segment=beforesegment;
				if(resultObject instanceof PdfString) {
					((PdfString)resultObject).append(singleString+"\n", segment);
				} else if(resultObject instanceof PdfStreamString) {
					xOffset=getXOffset(row_width, segment, segmentType);
					((PdfStreamString)resultObject).append(xOffset-lastXOffset+" "+(-tLeft-charSize_)+" Td\n");
					lastXOffset=xOffset;
					((PdfStreamString)resultObject).append(TjString(singleString,false));
					((PdfStreamString)resultObject).addLength(segment);
					((PdfStreamString)resultObject).addNewRow();
				}else if(resultObject instanceof String) {
					// Without noEndLine the String result is plain text; newlines between rows are
					// added after this branch.
					if(!noEndLine) resultObject=resultObject+singleString;
					else {
						xOffset=getXOffset(row_width, segment, segmentType);
						if(((String)resultObject).equals("")) {
							// The first row of an empty String result drops by 2 plus charSize_
							// rather than by tLeft plus charSize_.
							resultObject=(String)resultObject+(xOffset-lastXOffset)+" "+(-2-charSize_)+" Td\n";
						}else {
							resultObject=(String)resultObject+(xOffset-lastXOffset)+" "+(-tLeft-charSize_)+" Td\n";
						}
						resultObject=resultObject+TjString(singleString,false);
						lastXOffset=xOffset;
					}
				}
				resultRowNum++;
			}else {
				// A window that is too wide shrinks by one character per step; one that is too
				// narrow grows by one. For example, with row 100: 10 chars at 120, 9 at 110 and 8
				// at 95 gives an 8-character row of width 95.
				outOfRange=true;
				int step=1;
				if(beforesegment>row_width) {
					step=-1;
				}
				
				// step the end one char at a time; segment keeps the width of the last fitting piece
				while(outOfRange){
					// Growing reached the end of s, so the whole remainder becomes the last row
					// and its width is measured again.
					if(step==1&&endPos==strlen) {
						segment = getStringWidth(s.substring(startPos, endPos), fontName, listType,charSize_);
					    outOfRange=false;
					    break;
				    }
					endPos+=step;
					segment=beforesegment;
					beforesegment=getStringWidth(s.substring(startPos, endPos), fontName, listType,charSize_);
					if (step==1) {
						// The added character overflowed, so endPos steps back and segment keeps
						// the previous width. For example, 11 chars at 88 and 12 at 104 leave an
						// 11-character row of width 88.
						if(beforesegment>row_width) {
							if(endPos-step==startPos) {
								throw new ReconstructErrorException(s);
							}else {
								outOfRange=false;
								endPos-= step;
								break;
							}
						}
					}else {
						// Shrinking stops at the first window that fits; shrinking down to zero
						// characters throws.
						if (beforesegment<=row_width) {
							if(endPos==startPos) {
								throw new ReconstructErrorException(s);
							}
							outOfRange=false;
							segment=beforesegment;
							break;
						}
					}
				}
				
				if(resultObject instanceof PdfString) {
					// In this branch a PdfString receives nothing when noEndLine is set.
					if(!noEndLine) {
						((PdfString)resultObject).append(s.substring(startPos, endPos)+"\n", segment);
					}
				} else if(resultObject instanceof PdfStreamString) {
					xOffset=getXOffset(row_width, segment, segmentType);
					((PdfStreamString)resultObject).append(xOffset-lastXOffset+" "+(-tLeft-charSize_)+" Td\n");
					lastXOffset=xOffset;
					((PdfStreamString)resultObject).append(TjString(s.substring(startPos, endPos),false));
					((PdfStreamString)resultObject).addLength(segment);
					((PdfStreamString)resultObject).addNewRow();
				} else if(resultObject instanceof String) {
					if(!noEndLine) {
						resultObject=resultObject+s.substring(startPos, endPos);
					}else {
						xOffset=getXOffset(row_width, segment, segmentType);
						if(((String)resultObject).equals("")) {
							resultObject=(String)resultObject+(xOffset-lastXOffset)+" "+(-2-charSize_)+" Td\n";
						}else {
							resultObject=(String)resultObject+(xOffset-lastXOffset)+" "+(-tLeft-charSize_)+" Td\n";
						}
						lastXOffset=xOffset;
						resultObject=resultObject+TjString(s.substring(startPos, endPos),false);
					}
				}
				resultRowNum++;
			}
			// Plain String output gets "\n" between rows but not after the last one.
			if(resultObject instanceof String) {
				if(!noEndLine&&endPos!=strlen)
					resultObject=(String)resultObject+"\n";
			}
			startPos=endPos;
	    }
		// Moves back by the last horizontal offset so the text position ends at the row's left
		// edge, and a following block starts unshifted.
		if(resultObject instanceof PdfStreamString) {
			((PdfStreamString)resultObject).append(-lastXOffset+" 0 Td\n");
			lastXOffset=0;
		}else if(resultObject instanceof String) {
			if(noEndLine) {
				resultObject=(String)resultObject+(-lastXOffset)+" 0 Td\n";
				lastXOffset=0;
			}
		}
		singleString=null;
		return resultObject;
	}
    
	private static PdfStreamString constructStreamString(final String s,final int row_width,String fontName,final int listType,final int charSize_,int tLeft, int segmentType) throws ReconstructErrorException {
		PdfStreamString resultString = new PdfStreamString();
    	resultString = (PdfStreamString) constructWordResultObject(resultString, s, row_width, fontName, listType,charSize_,tLeft,segmentType);
    	return resultString;
    }

    private static PdfString constructString(final String s,final int row_width,String fontName,final int listType,final int charSize_) throws ReconstructErrorException {
		PdfString resultString = new PdfString();
    	resultString = (PdfString) constructWordResultObject(resultString, s, row_width, fontName, listType,charSize_,-1,-1);
    	return resultString;
    }

	private static Object constructWordResultObject(Object objectSource,String s,int row_width,String fontName,int listType,int charSize_,int tLeft, int segmentType) 
		throws ReconstructErrorException {
		return constructWordResultObject(objectSource,s,row_width,fontName,listType,charSize_,tLeft,segmentType,false);
	}
    
    /**
     * Wraps s at word boundaries and writes rows to objectSource in the same three forms as
     * constructResultObject. Each step measures from the row start to the next boundary, and a row
     * is closed at the previous boundary once the width passes row_width. A word wider than the
     * row is never split: it is held as the row's start and is written alone on a row wider than
     * row_width.
     */
    public static Object constructWordResultObject(Object objectSource, String s,final int row_width,String fontName,final int listType,final int charSize_,int tLeft,int segmentType, boolean noEndLine) 
    throws ReconstructErrorException {
    	Object resultObject=objectSource;
		String singleString;
		Locale locale=null;
		// Version 1 breaks words with Japanese rules; every other version uses Chinese rules.
		if(PdfFile.version==1) locale = new Locale("ja", "JP");
		else locale = new Locale("zh", "CN");
		XBreakIterator wordIterator = XBreakIterator.getWordInstance(locale);
		wordIterator.setText(s);
		resultRowNum = 0;
		int strlen=s.length();
		// snapshot is the boundary before the word being tried and after is the boundary that ends
		// it; startPos is where the current row begins.
		int snapshot = wordIterator.first();
		int after = wordIterator.next();
		int startPos=0;
		int xOffset=0, lastXOffset=0;
		int segment=0;
		int beforesegment=0;
		while(!wordIterator.isDone()) {
			segment=getStringWidth(s.substring(startPos, after), fontName, listType,charSize_);
			// The row still has room, so its width is recorded and the next word is tried.
			if(segment<row_width) {
				beforesegment=segment;
			}else if(segment==row_width){
				if(resultObject instanceof PdfString) {
					((PdfString)resultObject).append(s.substring(startPos, after)+"\n", row_width);
				} else if(resultObject instanceof PdfStreamString) {
					xOffset=getXOffset(row_width, row_width, segmentType);
					((PdfStreamString)resultObject).append(xOffset-lastXOffset+" "+(-tLeft-charSize_)+" Td\n");
					lastXOffset=xOffset;
					((PdfStreamString)resultObject).append(TjString(s.substring(startPos, after),false));
					((PdfStreamString)resultObject).addLength(row_width);
					((PdfStreamString)resultObject).addNewRow();
				}else if(resultObject instanceof String) {
					if(!noEndLine) {
						resultObject=resultObject+s.substring(startPos, after);
						if(after!=strlen) resultObject=(String)resultObject+"\n";
					}else {
						xOffset=getXOffset(row_width, row_width, segmentType);
						if(((String)resultObject).equals("")) {
							resultObject=(String)resultObject+(xOffset-lastXOffset)+" "+(-2-charSize_)+" Td\n";
						}else {
							resultObject=(String)resultObject+(xOffset-lastXOffset)+" "+(-tLeft-charSize_)+" Td\n";
						}
						lastXOffset=xOffset;
						resultObject=resultObject+TjString(s.substring(startPos, after),false);
					}
				}
				resultRowNum++;
				startPos=after;
				beforesegment=0;
			}else if(snapshot==startPos){
				beforesegment=segment;
			}else{
				// Overflow on a row with earlier words: the row is closed at snapshot with the
				// width last measured, and the overflowing word begins the next row.
				if(resultObject instanceof PdfString) {
					((PdfString)resultObject).append(s.substring(startPos, snapshot)+"\n", beforesegment);
				}else if(resultObject instanceof PdfStreamString) {
					xOffset=getXOffset(row_width, beforesegment, segmentType);
					((PdfStreamString)resultObject).append(xOffset-lastXOffset+" "+(-tLeft-charSize_)+" Td\n");
					lastXOffset=xOffset;
					((PdfStreamString)resultObject).append(TjString(s.substring(startPos,snapshot),false));
					((PdfStreamString)resultObject).addLength(beforesegment);
					((PdfStreamString)resultObject).addNewRow();
				}else if(resultObject instanceof String) {
					if(!noEndLine) {
						resultObject=resultObject+s.substring(startPos, snapshot);
						resultObject=(String)resultObject+"\n";
					}else {
						xOffset=getXOffset(row_width, beforesegment, segmentType);
						if(((String)resultObject).equals("")) {
							resultObject=(String)resultObject+(xOffset-lastXOffset)+" "+(-2-charSize_)+" Td\n";
						}else {
							resultObject=(String)resultObject+(xOffset-lastXOffset)+" "+(-tLeft-charSize_)+" Td\n";
						}
						lastXOffset=xOffset;
						resultObject=resultObject+TjString(s.substring(startPos, snapshot),false);
					}
				}
				resultRowNum++;
				startPos=snapshot;
				// The carried width of the new row is the difference of the two measurements. For
				// example, with row 100, a row at 90 plus a word reaching 130 gives a new row with
				// width 40.
				beforesegment=segment-beforesegment;
			}
			singleString=null;
			snapshot = after;
			after = wordIterator.next();
		}
		// Writes what is left after the last boundary. A remainder measuring zero width, as with a
		// font name getStringWidth does not recognise, writes no row.
		if(beforesegment!=0) {
			if(resultObject instanceof PdfString) {
				((PdfString)resultObject).append(s.substring(startPos, strlen)+"\n", beforesegment);
			}
			
			if(resultObject instanceof PdfStreamString) {
				xOffset=getXOffset(row_width, beforesegment, segmentType);
				((PdfStreamString)resultObject).append(xOffset-lastXOffset+" "+(-tLeft-charSize_)+" Td\n");
				lastXOffset=xOffset;
				((PdfStreamString)resultObject).append(TjString(s.substring(startPos, strlen),false));
				((PdfStreamString)resultObject).addLength(beforesegment);
				((PdfStreamString)resultObject).addNewRow();
			}else if(resultObject instanceof String) {
				if(!noEndLine) {
					resultObject=resultObject+s.substring(startPos, strlen);
				}else {
					xOffset=getXOffset(row_width, beforesegment, segmentType);
					if(((String)resultObject).equals("")) {
						resultObject=(String)resultObject+(xOffset-lastXOffset)+" "+(-2-charSize_)+" Td\n";
					}else {
						resultObject=(String)resultObject+(xOffset-lastXOffset)+" "+(-tLeft-charSize_)+" Td\n";
					}
					lastXOffset=xOffset;
					resultObject=resultObject+TjString(s.substring(startPos, strlen),false);
				}
			}
			resultRowNum++;
		}
		// Returns the horizontal position to the left edge, as in constructResultObject.
		if(resultObject instanceof PdfStreamString) {
			((PdfStreamString)resultObject).append(-lastXOffset+" 0 Td\n");
			lastXOffset=0;
		}else if(resultObject instanceof String) {
			if(noEndLine) {
				resultObject=(String)resultObject+(-lastXOffset)+" 0 Td\n";
				lastXOffset=0;
			}
		}
		singleString=null;
		return resultObject;
    }
    
    /**
     * Counts rows of rowHeight that fit from restYSpace up to initY, or returns -1 when not even
     * one fits. For example, restYSpace 0, rowHeight 10 and initY 35 give 4, because the fourth
     * row brings the total to 40; initY 30 gives 3.
     */
    public static int getAvailableRows(int restYSpace, int rowHeight, int avgSpacing, int initY) {
    	if(restYSpace+rowHeight>initY) return -1;
    	int rows=0;
        do{
            rows++;
            restYSpace+=rowHeight;
            if(restYSpace<initY){
            	continue;
            }
            restYSpace+=avgSpacing;
        }while(restYSpace<initY);
        return rows;
    }
    
    /**
     * Returns the value last passed to setFontSize.
     */
    public static int getFontSize(int listType) {
    	return charSize;
    }
    
    /**
     * Reports on the most recent wrap in any caller, so read it straight after the wrap it belongs
     * to.
     */
    public static int getResultRowNum() {
    	return resultRowNum;
    }
    
    /**
     * Counts newline-terminated lines plus an unterminated last line. For example, "a\nb" gives 2,
     * "a\n" gives 1 and "" gives 0.
     */
    public static int getRowNum(String s) {
    	int strLen = s.length();
    	int rowNum = 0;
    	int currentIndex = 0;
    	boolean continued=false;
    	int pos = s.indexOf("\n", currentIndex);
    	while (pos >= 0) {
    		rowNum++;
    	    currentIndex = pos + 1;
    		pos = s.indexOf("\n", currentIndex);
    	}
    	if (currentIndex<strLen)
    		rowNum++;
    	return rowNum;
    }

	public static int getRowWidth() {
    	return rowWidth;
    }

    /**
     * Measures s in text-space units scaled by charSize_ and chooses the method by font name. The
     * four base names are matched case-insensitively; the other groups are matched by exact
     * prefix. Unrecognised names give 0.
     */
    public static int getStringWidth(String s, String fontName, int listType,int charSize_) 
    {
    	int charWidth = 0;
    	if (fontName.equalsIgnoreCase("Helvetica")
				|| fontName.equalsIgnoreCase("Courier")
				|| fontName.equalsIgnoreCase("Times New Roman")
				|| fontName.equalsIgnoreCase("ZapfDingbats")) {
			charWidth = getType1Width(s,fontName,listType,charSize_);
		} else if (fontName.startsWith("SimSun")
				|| fontName.startsWith("SimHei")
				|| fontName.startsWith("KaiTi-GB2312")
				|| fontName.startsWith("FangSong_GB2312")
				|| fontName.startsWith("LiSu")
				|| fontName.startsWith("YouYuan")) {
			// This prefix group is measured only in versions 0 and 2; in any other version it
			// keeps the width 0.
			if(PdfFile.version==0)
				charWidth = getTrueTypeWidth(s,fontName,listType,charSize_);
			else if(PdfFile.version==2)
				charWidth = getType0Width(s,fontName,listType,charSize_);
		} else if (fontName.startsWith("ms gothic")
				|| fontName.startsWith("ms mintyo")
				|| fontName.startsWith("ms p gothic")
				|| fontName.startsWith("ms p mintyo")) {
			charWidth = getType0Width(s,fontName,listType,charSize_);
		} else if (fontName.startsWith("New_XiMin")
				|| fontName.startsWith("TKaiTi")
				|| fontName.startsWith("XiMin")
				|| fontName.startsWith("HK_")) {
			charWidth = getType0Width(s,fontName,listType,charSize_);
		} else
    		charWidth=0;
    	return charWidth;
    }

    /**
     * Largest n with n*bodyweight + (n-1)*blank <= height. For example, height 100, bodyweight 12
     * and blank 3 give 103/15 = 6, since 6 rows use 87 and 7 rows would use 102.
     */
    public static int getTotalRowNum(int height, int bodyweight, int blank) {
    	return (height + blank) / (bodyweight + blank);
    }

    /**
     * Sums per-byte widths from the font's keys/widths table and uses the default width for bytes
     * not in the table. A font with no keys measures 0.
     */
    private static int getTrueTypeWidth(String s,String fontName,int listType,int charSize_) {
    	long width = 0;
		// Looks the font up by name and list type, and on a miss creates a Type0Font and registers
		// it so later calls find it.
		PdfFont font = PdfFontLibrary.getFont(fontName, listType);
		if(font==null) {
			font = new Type0Font(fontName, listType);	
			PdfFontLibrary.addNewFont(font);
		}

		int[] keys=font.getKeys();
		int[] widths=font.getWidths();
		if(keys==null){
			return (int)width;
		}
		font.getDWidth();
		int defaultDWidth=font.getDefaultWidth();
		int theWidth;
		// Bytes come from the platform default charset, so a multi-byte character adds one width
		// per byte.
		byte strBytes[]=s.getBytes();
		for(int i=0;i < strBytes.length; i++) {
			int ch = strBytes[i] & 0xff;
			theWidth=defaultDWidth;
			for(int j=0;j<keys.length;j++){
				if(ch==keys[j]){
					theWidth=widths[j];
					break;
				}
			}
			width += theWidth;
		}
	    // Widths are in thousandths of the font size, and the sum is kept in a long so the
	    // multiplication does not overflow. For example, 4 bytes of 500 at size 10 give
	    // 2000*10/1000 = 20.
	    width = width * charSize_ / 1000;
    	return (int)width;
    }

	/**
	 * Measures per char. Characters at or above 0xff61 default to half of dWidth, other characters
	 * above 0xff default to the full dWidth, and the rest use the default width.
	 */
	private static int getType0Width(String s, String fontName,
			int listType,int charSize_) {
		long width = 0;
		PdfFont font = PdfFontLibrary.getFont(fontName, listType);
		if(font==null) {
			font = new Type0Font(fontName, listType);	
			PdfFontLibrary.addNewFont(font);
		}
		int[] keys=font.getKeys();
		int[] widths=font.getWidths();
		if(keys==null){
			return (int)width;
		}
		int fontFlags=font.getFlags();
		int dWidth=font.getDWidth();
		int defaultDWidth=font.getDefaultWidth();
		char ch;
		int theWidth;
		for(int i=0;i < s.length(); i++) {
		    ch = s.charAt(i);
		    // With flag bit 0 clear, an entry in the keys/widths table overrides the default. With
		    // it set, only the defaults are used.
		    if(((fontFlags& 0x1)!=1)) {
				theWidth=defaultDWidth;
				if (ch >= 0xff61) {
					theWidth = dWidth>>1;
				} else if (ch > 0xff) {
					theWidth = dWidth;
				}
				for(int j=0;j<keys.length;j++){
					if(ch==keys[j]){
						theWidth=widths[j];
						break;
					}
				}
				width += theWidth;
		    }else {
				theWidth=defaultDWidth;
				if (ch >= 0xff61) {
					theWidth = dWidth>>1;
				} else if (ch > 0xff) {
					theWidth = dWidth;
				}
				width += theWidth;
		    }
		}
	    width = width * charSize_ / 1000;
	    return (int)width;
	}

	/**
	 * Estimates width for the four base fonts without a width table. Each character counts as
	 * charWidth/1.8, each narrow punctuation mark or thin letter takes off charWidth/2.5, and for
	 * Courier each space adds charWidth*4/3.
	 */
	private static int getType1Width(String s, String fontName,
			int listType,int charSize_) {
		long width = 0;
		// The names are compared case-sensitively here, so other casings accepted by
		// getStringWidth measure 0.
		if(fontName.equals("Helvetica")
				|| fontName.equals("Courier")
				|| fontName.equals("Times New Roman")
				|| fontName.equals("ZapfDingbats") ) {
			int halfCount=0, spaceCount=0;
			for(int i=0;i < s.length(); i++) {
			    char ch = s.charAt(i);
			    if (ch=='i'||ch=='l'||ch==','||ch=='.'||ch==';'||ch=='!') {
			    	halfCount++;
			    } else if (ch == 0x20) {
			    	spaceCount++;
			    }
			}
			double charWidth = charSize_;
			// List types 1 and 3 widen the character size by 5 percent.
			if(listType==1 || listType==3) charWidth = charWidth * 1.05;
			// For example, size 10 and "il a": 4*5.56 - 2*4 = 14.2, giving 14; Courier adds 13.3
			// for the space, giving 27.
			if(fontName.equalsIgnoreCase("Courier")) 
				width=(long)(s.length()*(charWidth/1.8)-halfCount*charWidth/2.5+spaceCount*charWidth*4/3);
			else
				width=(long)(s.length()*(charWidth/1.8)-halfCount*charWidth/2.5);
		}
		return (int)width;
	}
	
    /**
     * Left edge of a row inside the available width. Types 2, 5 and 8 center, types 3, 6 and 9
     * right-align, and every other value, including -1, left-aligns. For example, row 100 and
     * segment 60 give 20 centered or 40 right-aligned; a full or overfull row always gets 0.
     */
    public static int getXOffset(int row_width, int segment, int segmentType) {
        int xOffset=0;
        if(segment<row_width){
            switch(segmentType){
            case 0://left
                xOffset = 0;
                break;
            case 1://left
                xOffset = 0;
                break;
            case 2://center
                xOffset = (row_width-segment)/2;
                break;
            case 3://right
                xOffset = row_width - segment;
                break;
            case 4://left
                xOffset = 0;
                break;
            case 5://center
                xOffset =(row_width-segment)/2;
                break;
            case 6://right
                xOffset = row_width - segment;
                break;
            case 7://left
                xOffset = 0;
                break;
            case 8://center
                xOffset = (row_width-segment)/2;
                break;
            case 9://right
                xOffset = row_width - segment;
                break;
            }
        }
        return xOffset;
    }

	/**
	 * Splits str at newlines and wraps each non-empty line into rows by word. A final newline adds
	 * no extra empty row, but each newline that starts an empty line adds one zero-width row.
	 */
	public static PdfString reConstructPdfString(String str,final int row_width,String fontName,final int listType,final int charSize_) throws ReconstructErrorException{
		PdfString resultString=new PdfString();
		int ptr1 = 0;
		int strLen = str.length();
		int indexN = -1;
		while(ptr1<strLen) {
			indexN=str.indexOf("\n",ptr1);
			// An empty line becomes a row of zero width that holds only a newline.
			if(indexN==ptr1) {
				resultString.appendDataStream("\n");
				resultString.addLength(0);
				resultString.addNewRow();
				ptr1=indexN+1;
			}else if(indexN>ptr1) {
				try {
					resultString.append(constructString(str.substring(ptr1,indexN),row_width,fontName,listType,charSize_));
					ptr1=indexN+1;
				}catch(ReconstructErrorException e) {
					throw e;
				}
			}else {
				try {
					resultString.append(constructString(str.substring(ptr1, strLen),row_width,fontName,listType,charSize_));
					// Sets ptr1 past strLen to end the loop after the last line, which has no
					// newline.
					ptr1=strLen+1;
				}catch(ReconstructErrorException e) {
					throw e;
				}
			}
		}
		return resultString;
	}
    
	/**
	 * Same line splitting as reConstructPdfString, writing Td/Tj operators with alignment set by
	 * segmentType.
	 */
	public static PdfStreamString reConstructStreamString(String str,final int row_width,String fontName,final int listType,final int charSize_,int tLeft,int segmentType) throws ReconstructErrorException {
		PdfStreamString resultString=new PdfStreamString();
		int ptr1 = 0;
		int strLen = str.length();
		int indexN = -1;
		while(ptr1<strLen) {
			indexN=str.indexOf("\n",ptr1);
			if(indexN==ptr1) {
				// An empty line moves down one row with no text. For example, tLeft 2 and
				// charSize_ 10 give "0 -12 Td".
				resultString.append("0 "+(-tLeft-charSize_)+" Td\n");
				resultString.addLength(0);
				resultString.addNewRow();
				ptr1=indexN+1;
			}else if(indexN>ptr1) {
				try {
					resultString.append(constructStreamString(str.substring(ptr1,indexN),row_width,fontName,listType,charSize_,tLeft,segmentType));
					ptr1=indexN+1;
				}catch(ReconstructErrorException e) {
					throw e;
				}
			}else {
				try {
					resultString.append(constructStreamString(str.substring(ptr1, strLen),row_width,fontName,listType,charSize_,tLeft,segmentType));
					ptr1=strLen+1;
				}catch(ReconstructErrorException e) {
					throw e;
				}
			}
		}
		return resultString;
	}

	/**
	 * Same line splitting, producing plain text in which each original line is word-wrapped and
	 * original newlines are kept. The result's row count can be checked with getRowNum.
	 */
	public static String reConstructString(String str,final int row_width,String fontName,final int listType,final int charSize_) throws ReconstructErrorException {
		String resultString = "";
		int ptr1 = 0;
		int strLen = str.length();
		int indexN = -1;
		String unitString="";

		while(ptr1<strLen) {
			indexN=str.indexOf("\n",ptr1);
			if(indexN==ptr1) {
				resultString=resultString+"\n";
				ptr1=indexN+1;
			}else if(indexN>ptr1) {
				try {
					unitString=addReturn(str.substring(ptr1,indexN),row_width,fontName,listType,charSize_);
					resultString=resultString+unitString+"\n";
					ptr1=indexN+1;
				}catch(ReconstructErrorException e) {
					throw e;
				}
			}else {
				try {
					unitString=addReturn(str.substring(ptr1,strLen),row_width,fontName,listType,charSize_);
					resultString=resultString+unitString;
					ptr1=strLen+1;
				}catch(ReconstructErrorException e) {
					throw e;
				}
			}
		}

		return resultString;
	}
	
	/**
	 * Stores the shared size that getFontSize returns.
	 */
	public static void setFontSize(int fSize) {
		charSize=fSize;
	}
	
	/**
	 * Stores the shared width that getRowWidth returns.
	 */
	public static void setRowWidth(int width) {
		rowWidth=width;
	}
	
	/**
	 * Returns str after its first lineNum lines. For example, "a\nb" gives the whole string for 0,
	 * "b" for 1, and "" for 2, because a search that finds no further newline leaves startIndex at
	 * -1.
	 */
	public static String subLineString(String str,int lineNum) {
		int tmpLineNum=0;
		int startIndex=0;
		int strLen = str.length();
		int ptr1 = 0;
		while(ptr1<strLen&&tmpLineNum<lineNum) {
			startIndex=str.indexOf("\n", ptr1);
			if(startIndex!=-1) {
				ptr1=startIndex+1;
				startIndex+=1;
				tmpLineNum++;
			}else break;
		}
		if(startIndex==-1) {
			return "";
		}
		return str.substring(startIndex);
	}
	
	/**
	 * Returns lines startLineNum through endLineNum, counted from 0, each with its newline. For
	 * example, "a\nb\nc\n" with 1 and 1 gives "b\n". When endLineNum passes the last newline,
	 * everything from the start line onward is returned.
	 */
	public static String subLineString(String str,int startLineNum,int endLineNum) {
		if(startLineNum>endLineNum) return null;
		int tmpLineNum=0;
		int startIndex=0;
		int strLen = str.length();
		int ptr1 = 0;
		while(ptr1<strLen&&tmpLineNum<startLineNum) {
			startIndex=str.indexOf("\n", ptr1);
			if(startIndex!=-1) {
				ptr1=startIndex+1;
				startIndex+=1;
				tmpLineNum++;
			}else break;
		}
		if(startIndex==-1) {
			return "";
		}
		ptr1=startIndex;
		int endIndex=-1;
		// Continues from the start line until the newline ending endLineNum is found or the string
		// runs out.
		while(ptr1<strLen&&tmpLineNum<=endLineNum) {
			endIndex=str.indexOf("\n", ptr1);
			if(endIndex!=-1) {
				ptr1=endIndex+1;
				endIndex+=1;
				tmpLineNum++;
			}else break;
		}
		if(endIndex==-1) {
			return str.substring(startIndex);
		}
		return str.substring(startIndex,endIndex);
	}
	
	/**
	 * Removes trailing spaces only, and turns null into "". For example, "ab  " gives "ab", while
	 * "ab \n" is unchanged.
	 */
	public static String trimEndSpace(String s) {
		if(s==null) return "";
		boolean unchanged=false;
		while(true) {
			unchanged=true;
			if(s.lastIndexOf(" ")!=-1) {
				while(s.length()-1!=-1&&s.lastIndexOf(" ")==s.length()-1) {
					s=s.substring(0,s.length()-1);
					unchanged=false;
				}
			}
			if(unchanged) return s;
		}
	}
	
	/**
	 * Trims only the end.
	 */
	public static String trimString(String s) {
		return trimString(s, END_TRIM);
	}
	
	/**
	 * The front is cleared of spaces and newlines, and the end of spaces, tabs and newlines. Each
	 * loop repeats until a full pass removes nothing, so mixed runs go too: ALL_TRIM turns " \n x
	 * \t\n" into "x". A null s throws NullPointerException on the first indexOf.
	 */
	public static String trimString(String s, int trimType) {
        boolean unchanged=false;
        String tmp=s;
        if(trimType==START_TRIM||trimType==ALL_TRIM) {
	        for(;;) {
	            unchanged=true;
	            if(tmp.indexOf(" ")!=-1){
	                while(tmp.indexOf(" ")==0){
	                	tmp=tmp.substring(1,tmp.length());
	                    unchanged=false;
	                }
	            }
	            if(tmp.indexOf("\n")!=-1){
	                while(tmp.indexOf("\n")==0){
	                    tmp=tmp.substring(1,tmp.length());
	                    unchanged=false;
	                }
	            }
	            if(unchanged) {
	                break;
	            }
	        }
        }
        if(trimType==END_TRIM||trimType==ALL_TRIM) {
	        for(;;) {
	            unchanged=true;
	            if(tmp.lastIndexOf(" ")!=-1){
	                while(tmp.length()-1!=-1&&tmp.lastIndexOf(" ")==tmp.length()-1){
	                    tmp=tmp.substring(0,tmp.length()-1);
	                    unchanged=false;
	                }
	            }
                if(tmp.lastIndexOf("\t")!=-1){
                    while(tmp.length()-1!=-1&&tmp.lastIndexOf("\t")==tmp.length()-1){
                        tmp=tmp.substring(0,tmp.length()-1);
                        unchanged=false;
                    }
                }
	            if(tmp.lastIndexOf("\n")!=-1){
	                while(tmp.length()-1!=-1&&tmp.lastIndexOf("\n")==tmp.length()-1){
	                    tmp=tmp.substring(0,tmp.length()-1);
	                    unchanged=false;
	                }
	            }
	            if(unchanged) {
	                break;
	            }
	        }
        }
        return tmp;
    }

}
