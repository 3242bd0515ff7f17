/*
 * Converts report layout objects (shapes, images, lines and text items) into PDF components. Each
 * one gets its size, colours and style copied across, and its top-down report Y becomes a
 * bottom-up PDF Y by subtracting it from pageHeight. The page size lives in static fields, so
 * setPageSize must run before any create method, and all later calls share that size until it is
 * set again. The text builders use the integer lookups below to translate font, style and
 * alignment codes.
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

import raldatix.PDF.PdfFontPublic;
import raldatix.PDF.component.PdfEllipse;
import raldatix.PDF.component.PdfImage;
import raldatix.PDF.component.PdfLine;
import raldatix.PDF.component.PdfRectangle;
import raldatix.PDF.component.PdfScallop;
import raldatix.PDF.component.PdfTextGrid;

/**
 * 创建PDF对象工厂，用于将不同种类的报表对象转化为不同的PDF组件
 */
public class PageObjectFactory {
   static  int pageWidth; //纸张宽度
   /**
    * Every Y conversion subtracts from this; left at its default 0, converted Y values come out as
    * the negatives of the report offsets.
    */
   static  int pageHeight; //纸张高度
   
   /**
    * 设置PDF页面大小
    * **/
   public static void setPageSize(int width,int height){
	   // Overwrites the shared size for all later calls, so pages of different sizes each need
	   // their own call first.
	   pageWidth=width;
	   pageHeight=height;
   }
   /**
    * 创建椭圆组件
    * **/
   public static PdfEllipse createEllipseComponent(CircleObject object){
	   PdfEllipse component=new PdfEllipse();
	   // Width and height are set to half the box, using integer division, so an 81-wide box gives
	   // 40.
	   component.setWidth(object.getWidth()/2);
	   component.setHeight(object.getHeight()/2);
	   component.setLongSemiAxis(object.getWidth()/2);
	   component.setShortSemiAxis(object.getHeight()/2);
	   // X adds the component's width, just set to half the box, to the left edge, so X and Y mark
	   // the centre. Example: a box at (100,50) sized 80x40 on an 800-high page gives X=140 and
	   // Y=800-50-20=730.
	   component.setX(object.getOriginalX()+component.getWidth());
	   component.setY(pageHeight-object.getOriginalY()-component.getHeight());
	   component.setThickness(object.getThickness());
	   component.setStrokeColor(object.getStrokeColor());
	   // With a fill colour the shape gets that colour and draw type 2; without one it gets draw
	   // type 0 and only the stroke colour is set.
	   if(object.getFillColor()!=null){
		   component.setFillColor(object.getFillColor());
		   component.setDrawType(2);
	   }else{
		   component.setDrawType(0);
	   }
	   return component;
   }
   /**
    * 创建图片组件
    * **/
   public static PdfImage createImageComponent(ImageObject object){
      PdfImage component=new PdfImage(object.getPathName());
      component.setWidth(object.getWidth());
      component.setHeight(object.getHeight());
      // X stays the left edge while Y becomes the bottom edge. Example: y=100 and height 60 on an
      // 800-high page give 640.
      component.setXY(object.getOriginalX(), pageHeight-object.getOriginalY()-component.getHeight());
	  return component;
   }
   /**
    * 创建线段组件
    * **/
   public static PdfLine createLineComponent(LineObject object){
      PdfLine component=new PdfLine();
      component.setX1(object.getOriginalX());
      // Each endpoint is flipped on its own and X values pass through unchanged. The dash and
      // arrow codes are copied as they are, without going through getDashMode or getArrowMode.
      component.setY1(pageHeight-object.getOriginalY());
      component.setX2(object.getEndX());
      component.setY2(pageHeight-object.getEndY());
      component.setThickness(object.getThickness());
      component.setColor(object.getStrokeColor());
      component.setDashType(object.getDashMode());
      component.setArrowMode(object.getArrowMode());
	  return component;
   }
   /**
    * 创建矩形组件
    * **/
   public static PdfRectangle createRectComponent(RectObject object){
	   PdfRectangle component= new PdfRectangle();
	   component.setWidth(object.getWidth());
	   component.setHeight(object.getHeight());
	   component.setX(object.getOriginalX());
	   // Uses the same bottom-edge conversion as images; fill handling matches the ellipse.
	   component.setY(pageHeight-object.getOriginalY()-component.getHeight());
	   component.setThickness(object.getThickness());
	   component.setStrokeColor(object.getStrokeColor());
	   if(object.getFillColor()!=null){
		   component.setFillColor(object.getFillColor());
		   component.setDrawType(2);
	   }else{
		   component.setDrawType(0);
	   }
	   return component;
   }
   /**
    * 创建扇形组件
    * **/
   public static PdfScallop createScallopComponent(ScallopObject object){
	   PdfScallop component=new PdfScallop();
	   // Only the centre's Y is flipped; the radius and both angles pass through unchanged.
	   component.setScallop(object.getCenterX(), pageHeight-object.getCenterY(), object.getRadius(), object.getStartAngle(), object.getRotateAngle());
	   component.setThickness(object.getThickness());
	   component.setStrokeColor(object.getStrokeColor());
	   if(object.getFillColor()!=null){
		   component.setFillColor(object.getFillColor());
		   component.setDrawType(2);
	   }else{
		   component.setDrawType(0);
	   }
	   return component;
   }
   
   /**
    * 创建文本框
    * **/
   public static PdfTextGrid createTextBoxComponent(TextBoxObject object){
	   PdfTextGrid component=new PdfTextGrid();
	   component.setVOffset(0);
	   String fontName=getFontName(object.getFontName());
	   int fontstyle=getFontStyle(object.getFontStyle());
	   int fontSize=object.getFontSize();
	   component.setFont(fontName, fontstyle, fontSize);
	   component.setTextColor(object.getColor());
	   // Line spacing goes into rowWidth here, whereas static text forces rowWidth to 0.
	   component.setRowWidth(object.getLnSpacing());
	   int x=object.getOriginalX();
	   int y=object.getOriginalY();
	   int w=object.getWidth();
	   int h=object.getHeight();
	   component.setSize(w,h);
	   component.setAlignMode(getAlignMode(object.getAlign()));
	   // Unlike shapes, text passes pageHeight - y, its top edge in bottom-up terms, without
	   // subtracting the height.
	   component.setLocation(x, pageHeight-y);
	   String text=object.getContent();
	   // Trailing spaces and newlines are stripped first. The content must be non-null, since
	   // trimString calls lastIndexOf on it.
	   text=trimString(text);
	   component.setContentText(text);
	   return component;
   }
   /**
    * 创建静态文本
    * **/
   public static PdfTextGrid createTextComponent(TextObject object){
	   PdfTextGrid component=new PdfTextGrid();
	   component.setRowWidth(0);
	   component.setVOffset(0);
	   String fontName=getFontName(object.getFontName());
	   int fontstyle=getFontStyle(object.getFontStyle());
	   int fontSize=object.getFontSize();
	   component.setFont(fontName, fontstyle, fontSize);
	   component.setTextColor(object.getColor());
	   int x=object.getOriginalX();
	   int y=object.getOriginalY();
	   int w=object.getWidth();
	   int h=object.getHeight();
	   component.setSize(w, h);
	   // Alignment comes from getLocation, not getAlign, through the same 0-8 to 1-9 mapping. The
	   // text is given through setText rather than setContentText and is not trimmed.
	   component.setAlignMode(getAlignMode(object.getLocation()));
	   component.setLocation(x, pageHeight-y);
	   component.setText(object.getString());	   
	   return component;
   }
   /**
    * 创建数据项
    * **/
   public static PdfTextGrid createTextComponent(DbObject object){
	   PdfTextGrid component=new PdfTextGrid();
	   component.setVOffset(0);
	   String fontName=getFontName(object.getFontName());
	   int fontstyle=getFontStyle(object.getFontStyle());
	   int fontSize=object.getFontSize();
	   component.setFont(fontName, fontstyle, fontSize);
	   component.setTextColor(object.getColor());
	   int x=object.getOriginalX();
	   int y=object.getOriginalY();
	   int w=object.getWidth();
	   int h=object.getHeight();
	   component.setSize(w, h);
	   component.setAlignMode(getAlignMode(object.getLocation()));
	   // Only font, colour, size, alignment and position are set; this method assigns no text.
	   component.setLocation(x, pageHeight-y);	   
	   return component;
   }
   /**
    * 将报表对齐方式(0-8)转换为PDF文本组件的对齐方式(1-9)
    * **/
   public static int  getAlignMode(int align){
	   // Any value outside 0-8 keeps the initial 1, so it gives the same mode as 0.
	   byte alignMode=1;
	   switch(align){
	   case 0: alignMode=1;break;
	   case 1: alignMode=2;break;
	   case 2: alignMode=3;break;
	   case 3: alignMode=4;break;
	   case 4:alignMode=5;break;
	   case 5:alignMode=6;break;
	   case 6:alignMode=7;break;
	   case 7:alignMode=8;break;
	   case 8:alignMode=9;break;
	   }
	   return alignMode;
   }
  /**
   * 获取箭头类型，未知类型按无箭头处理
   * **/
  public static int  getArrowMode(int arrowType){
	  // Codes 0-6 map to themselves; anything else, negatives included, gives 0.
	  switch(arrowType){
	  case 0:{
		  return 0;
		  }
	  case 1:{
		  return 1;
		  }
	   case 2:{
		   return 2;
		  }
	   case 3:{ 
		   return 3;
		  }
	   case 4:{ 
		   return 4;
		  }
	   case 5:{ 
		   return 5;
		  }
	   case 6:{ 
		   return 6;
		  }
	   default:return 0;
	  }
  }
  /**
   * 获取虚线，点线类型
   * **/
  public static int getDashMode(int dashMode){
	  // Codes 0-24 map to themselves; any other value keeps the initial 0.
	  byte mode=0;
	  switch(dashMode){
	  case 0:{
		  mode=0;
		  break;
	  }
	  case 1:{
		  mode=1;
		  break;
	  }
	  case 2:{
		  mode=2;
		  break;
	  }
	  case 3:{
		  mode=3;
		  break;
	  }
	  case 4:{
		  mode=4;
		  break;
	  }
	  case 5:{
		  mode=5;
		  break;
	  }
	  case 6:{
		  mode=6;
		  break;
	  }
	  case 7:{
		  mode=7;
		  break;
	  }
	  case 8:{
		  mode=8;
		  break;
	  }
	  case 9:{
		  mode=9;
		  break;
	  }
	  case 10:{
		  mode=10;
		  break;
	  }
	  case 11:{
		  mode=11;
		  break;
	  }
	  case 12:{
		  mode=12;
		  break;
	  }
	  case 13:{
		  mode=13;
		  break;
	  }
	  case 14:{
		  mode=14;
		  break;
	  }
	  case 15:{
		  mode=15;
		  break;
	  }
	  case 16:{
		  mode=16;
		  break;
	  }
	  case 17:{
		  mode=17;
		  break;
	  }
	  case 18:{
		  mode=18;
		  break;
	  }
	  case 19:{
		  mode=19;
		  break;
	  }
	  case 20:{
		  mode=20;
		  break;
	  }
	  case 21:{
		  mode=21;
		  break;
	  }
	  case 22:{
		  mode=22;
		  break;
	  }
	  case 23:{
		  mode=23;
		  break;
	  }
	  case 24:{
		  mode=24;
		  break;
	  }
	  }
	  return mode;
  }
  /**
   * 从FontName的整型值获取字体名称，未知值使用默认字体
   * **/
  public static String getFontName(int fontName){
	  // Codes 0-8 give a fixed font name; any other code falls back to PdfFontPublic.defaultFont.
	  String result="";
	  switch(fontName){
	  case 0 :{
		  result="Helvetica";
		  break;
		  }
	   case 1:{
		   result="Courier";
		  break;
		  }
	   case 2:{
		   result="Times New Roman";
		   break;
	   } 
	   case 3:{
		  result="SimSun";
		   break;
		  }
	   case 4:{
		   result="SimHei";
		   break;
		  }
	   case 5:{
		  result="KaiTi-GB2312";
		   break;
	   }
	   case 6:{
		   result="FangSong_GB2312";
		   break;
		   }
	   case 7:{
		  result="LiSu";
		   break;
		   }
	   case 8:{
		  result="YouYuan";
		   break;
		  }
	   default:{
		   result=PdfFontPublic.defaultFont;
	   }
	  }
	  return result;
  }
  /**
   * 从FontName的整型值获取字体的字符串表示形式
   * **/
  public static String getFontNameString(int fontName){
	  // Uses the same code table as getFontName but wraps each name in double quotes. Unknown
	  // codes fall back to quoted SimSun rather than the library default.
	  String result="";
	  switch(fontName){
	  case 0 :{
		  result="\"Helvetica\"";
		  break;
		  }
	   case 1:{
		   result="\"Courier\"";
		  break;
		  }
	   case 2:{
		   result="\"Times New Roman\"";
		  break;
	   } 
	   case 3:{
		   result="\"SimSun\"";
		   break;
		  }
	   case 4:{
		   result="\"SimHei\"";
		   break;
		  }
	   case 5:{
		   result="\"KaiTi-GB2312\"";
		   break;
	   }
	   case 6:{
		   result="\"FangSong_GB2312\"";
		  break;
		   }
	   case 7:{
		   result="\"LiSu\"";
		  break;
		   }
	   case 8:{
		   result="\"YouYuan\"";
		  break;
		  }
	   default:{
	   result="\"SimSun\"";
	   }
	  }
	  return result;
  }
  /**
   * 获取字体样式，未知值按普通样式处理
   * **/
  public static int getFontStyle(int fontStyle){
	  // Codes 0-3 pass through; anything else yields 0.
	  byte result=0;
	  switch(fontStyle){
	  case 0 :{
		  result=0;
		  break;
		  }
	  case 1 :{
		  result=1;
		  break;
		  }
	  case 2 :{
		  result=2;
		  break;
		  }
	  case 3 :{
		  result=3;
		  break;
		  }
	  }
	  return result;
  }
  /**
   * 删除字符串中后面的空格和换行符
   * **/
  public static String trimString(String str){
	  // Spaces are stripped first and newlines second, so only runs in that order at the very end
	  // are removed. "ab \n" loses only its newline and becomes "ab ", while "ab\n " loses the
	  // space and then the newline, giving "ab". Tabs and carriage returns are kept.
	  String result=str;
	  int index=-1;
	  index=result.lastIndexOf(" ");
	  // The length check is needed: on an empty string lastIndexOf returns -1, which equals
	  // length-1, so the loop would otherwise call substring(0,-1) and throw.
	  while(result.length()>0 && index==(result.length()-1)){
		 result=result.substring(0,result.length()-1);
		 index=result.lastIndexOf(" ");
	  }
	  index=result.lastIndexOf("\n");
	  while(result.length()>0 && index==(result.length()-1)){
		  result=result.substring(0, result.length()-1);
		  index=result.lastIndexOf("\n");
	  }
	  return result;
  }
}
