/*
 * Derives layout metrics and a per-character width table for a CJK font chosen by name prefix and
 * a style number from 0 to 3. The constructor runs three steps in a fixed order. getBasicInfo
 * fills the inherited metric fields and flags from hard-coded values. getFontFileName maps the
 * name prefix to a class-path resource name with a style suffix, and construct reads that
 * resource's /W array into the parallel keys and widths arrays. construct depends on fontFileName
 * already being set, so the steps can't be reordered.
 */
package raldatix.PDF.resource;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * 字体资源解析器
 * 获取字体资源对象的基本信息，准备绘制处理时使用
 *
 */
public class Type0Font extends PdfFont {


  //字体文件的前缀描述信息。通过字体名称前缀获取字体文件名称前缀
  final static String fontNamePrefix[] = {
	  "SimSun",
	  "SimHei",
	  "KaiTi",
	  "FangSong",
	  "LiSu",
	  "YouYuan",
	  "ms gothic",
	  "ms mintyo",
	  "ms p gothic",
	  "ms p mintyo",
	  "New_XiMin",
	  "TKaiTi",
	  "XiMin",
	  "HK_FangSong",
	  "HK_XingSu",
	  "HK_LiSu",
	  "HK_XiYuan",
	  "HK_ZhongMing",
	  "HK_ZhongHei",
	  "HK_ZhongKai"};


  //字体文件名称前缀。
  final static String fontFilePrefix[] = {
	  "SimSun",
	  "SimHei",
	  "KaiTi",
	  "FangSong",
	  "LiSu",
	  "YouYuan",
	  "gothic",
	  "mintyo",
	  "pgothic",
	  "pmintyo",
	  "New_XiMin",
	  "TKaiTi",
	  "XiMin",
	  "HK_FangSong",
	  "HK_XingSu",
	  "HK_LiSu",
	  "HK_XiYuan",
	  "HK_ZhongMing",
	  "HK_ZhongHei",
	  "HK_ZhongKai"};



  /**
   *
   *  @param aFontName String
   *  @param aFontType int
   */
  public Type0Font(String aFontName,int aFontType) {
	// fontName and fontType must be set by the super call before the helpers below read them; a
	// null fontName fails at the first startsWith in getBasicInfo.
	super( aFontName, aFontType);

    //获取pdf文档中字体信息
	getBasicInfo();

    //获取字体资源信息文件的文件名称
	getFontFileName();

    //构造输出字符与字符宽度的对应数组
    construct();
  }


    /**
     * 字模资源字符的宽度对应数组
     */
  private void construct() {

        //字符宽度列表
	Vector widthList = new Vector(1,1);
	//字符列表
	Vector codes = new Vector(1,1);
	// The reader is declared outside the try block so that finally can close it even when parsing
	// throws.
	LineNumberReader reader = null;
	try{

	  //根据字体文件名称获取字体资源信息文件内容
	  InputStream in
	      = this.getClass().getClassLoader().getResourceAsStream(fontFileName);

	  //构建缓冲区
	  reader = new LineNumberReader(new InputStreamReader(in));

	  // The file is scanned line by line for a line beginning with "/W ", which opens the width
	  // array; all other lines are skipped.
	  String line = reader.readLine();

	  // If no "/W " line exists, the loop stops at end of file and keys and widths are never
	  // assigned by this method.
	  while (line != null) {

	    //宽度描述部分
	    if(line.startsWith("/W ")){
	      // Tokenizing starts just after the first '[', so the first token read is the starting
	      // code of the first width group.
	      int index = line.indexOf('[',0);
	      //抽取出字符描述部分
	      StringTokenizer st = new StringTokenizer(line.substring(index+1));
        //循环除去[]部分后剩下的宽度描述信息，因为宽度描述信息在多行情况下还是会有多行的描述。
	      //循环
     l1:while(true){
	        //链接下一行 非空判断
	        st = this.getNextPart(reader, st);
	        // A lone "]" here closes the whole /W array; any other token must be an integer
	        // starting code, otherwise parseInt throws and the catch below ends parsing.
	        String token = st.nextToken();
	        //判断描述部分的整体结束
	        if(token.equals("]")){
	          //结束描述部分，生成字符与宽度的对应数组
	          widths = new int[widthList.size()];
	          // keys and widths are built index-aligned from codes and widthList, so entry j pairs
	          // code keys[j] with width widths[j].
	          keys = new int[widthList.size()];
	          for (int j = 0; j < widthList.size(); j++) {
	            keys[j] = ((Integer) codes.elementAt(j)).intValue();
	            //字符编码偏移31
	            keys[j] += 31;
	            widths[j] = ((Integer) widthList.elementAt(j)).intValue();
	          }
	          // The reader is closed here and again in the finally block.
	          reader.close();
	          // The method returns after the first /W array, so any later /W lines in the file are
	          // never read.
	          return;
	        }
	        boolean isCode = true;
	        // offset is the first character code of this group; both group forms below count up
	        // from it.
	        int offset = Integer.parseInt(token);
	        //向下读取next
	        st = this.getNextPart(reader, st);
	        token = st.nextToken();
	        // A "[" after the code selects the list form, where each following width goes to the
	        // next consecutive code: "4 [590 600]" records code 4 with 590 and code 5 with 600,
	        // later stored as keys 35 and 36.
	        if(token.equals("[")){
	          // 4 [590 590 590 590]格式的描述内容
	          //循环
	          while(true){
	            //链接下一行 非空判断
	            st = this.getNextPart(reader, st);
	            token = st.nextToken();
	            //判断是否结束
	            //结束的话跳出循环并重新开始循环执行
	            if(token.equals("]")){
	              // Only the inner list ends here; the outer loop then reads either the next group
	              // or the closing bracket.
	              break;
	            }
	            //添加宽度信息
                codes.addElement(new Integer(offset++));
	            widthList.addElement(new Integer(token));

	          }
	          //继续处理下一组描述
		      continue l1;

	        }else{
	          // 3 607 607 590格式的描述内容
	          //超过两个参数，按照3 607 607格式描述
	          //获取一定范围内宽度信息
	          int tKey = Integer.parseInt(token);
	          //获取下一个token
	          st = this.getNextPart(reader, st);
	          // In the range form the previous token is the last code of the range, and this token
	          // is the width shared by every code in it.
	          token = st.nextToken();
	          // For example, "3 5 607" adds codes 3, 4 and 5, each with width 607; if the last
	          // code is below the first, the loop adds nothing.
	          int width = Integer.parseInt(token);
	          //把宽度范围内的宽度描述添加到列表中
	          for (int i = offset; i <= tKey; i++) {
	            //添加宽度信息
	            codes.addElement(new Integer(i));
		        widthList.addElement(new Integer(width));
	          }
	          //跳出循环进入下一个循环。
	        }
	      }

	    }
	    //取下一行数据
	    line = reader.readLine();
	  }
	}catch(Exception e){
	  // Any failure is only printed, and the constructor then finishes without a width table
	  // unless the closing bracket was reached. Failures include a missing resource, since
	  // getResourceAsStream returns null and InputStreamReader rejects it with
	  // NullPointerException, as well as a malformed number.
	  System.out.println(e.getMessage());
	}finally{
	  if(reader != null){
	    // After the early return this second close has no effect on an already closed reader, and
	    // any error from close is ignored.
	    try{ reader.close(); }catch(Exception ex){}
	  }
	}

  }


  /**
   * 默认宽度描述信息
   */
  private void getBasicInfo(){


	//判断是何字体
	//SIMSUN类型的字体
	if(fontName.startsWith("SimSun")||fontName.startsWith("SimHei")){
	  //根据字体的类型获取和字体绑定的基本信息
	  //常规
	  if(fontType==0){
	    // Values depend only on the name prefix and fontType. A fontType outside 0 to 3, or a name
	    // that matches none of the prefixes, leaves all five fields at their inherited values.
	    dWidth = 1000;
	    defaultWidth = 526;
	    maxWidth = 1000;
	    avgWidth = 526;
	    // In every family the bold and bold-italic flags have bit 0x4000 set and the italic and
	    // bold-italic flags have bit 0x40 set, while the plain flags have neither.
	    flags = 0x25;
	  //粗体
	  }else if(fontType==1){
	    dWidth = 981;
	    defaultWidth = 526;
	    maxWidth = 895;
	    avgWidth = 526;
	    flags = 0x4025;
	  //斜体
	  }else if(fontType==2){
	    dWidth = 1000;
	    defaultWidth = 526;
	    maxWidth = 1000;
	    avgWidth = 526;
	    flags = 0x65;
	  //粗斜体
	  }else if(fontType==3){
	    dWidth = 981;
	    defaultWidth = 526;
	    maxWidth = 895;
	    avgWidth = 526;
	    flags = 0x4065;
	  }

	}

	//KAITI类型的字体
	else if(fontName.startsWith("KaiTi")||fontName.startsWith("FangSong")){
	  //根据字体的类型获取和字体绑定的基本信息
	  //常规
	  if(fontType==0){
	    dWidth = 1000;
	    defaultWidth = 526;
	    maxWidth = 1053;
	    avgWidth = 526;
	    flags = 0x27;
	  //粗体
	  }else if(fontType==1){
	    dWidth = 1000;
	    defaultWidth = 526;
	    maxWidth = 947;
	    avgWidth = 526;
	    flags = 0x4027;
	  //斜体
	  }else if(fontType==2){
	    dWidth = 1000;
	    defaultWidth = 526;
	    maxWidth = 1053;
	    avgWidth = 526;
	    flags = 0x67;
	  //粗斜体
	  }else if(fontType==3){
	    dWidth = 1000;
	    defaultWidth = 526;
	    maxWidth = 947;
	    avgWidth = 526;
	    flags = 0x4067;
	  }
	}

	//LISU,YOUYUAN类型的字体
	else if(fontName.startsWith("LiSu")||fontName.startsWith("YouYuan")){
	  //根据字体的类型获取和字体绑定的基本信息
	  //常规
	  if(fontType==0){
	    dWidth = 1000;
	    defaultWidth = 1053;
	    maxWidth = 1053;
	    avgWidth = 526;
	    flags = 0x27;
	  //粗体
	  }else if(fontType==1){
	    dWidth = 1000;
	    defaultWidth = 1000;
	    maxWidth = 1000;
	    avgWidth = 526;
	    flags = 0x4027;
	  //斜体
	  }else if(fontType==2){
	    dWidth = 1000;
	    defaultWidth = 1053;
	    maxWidth = 1053;
	    avgWidth = 526;
	    flags = 0x67;
	  //粗斜体
	  }else if(fontType==3){
	    dWidth = 1000;
	    defaultWidth = 1000;
	    maxWidth = 1000;
	    avgWidth = 526;
	    flags = 0x4067;
	  }
	}
	//GOTHIC类型的字体
	else if(fontName.startsWith("ms gothic")){
	  //根据字体的类型获取和字体绑定的基本信息
	  //常规
	  if(fontType==0){
	    dWidth = 1000;
	    defaultWidth = 526;
	    maxWidth = 1000;
	    avgWidth = 526;
	    flags = 0x5;
	  //粗体
	  }else if(fontType==1){
	    dWidth = 1000;
	    defaultWidth = 500;
	    maxWidth = 1000;
	    avgWidth = 500;
	    flags = 0x4007;
	  //斜体
	  }else if(fontType==2){
	    dWidth = 1000;
	    defaultWidth = 500;
	    maxWidth = 1000;
	    avgWidth = 500;
	    flags = 0x47;
	  //粗斜体
	  }else if(fontType==3){
	    dWidth = 1000;
	    defaultWidth = 500;
	    maxWidth = 1000;
	    avgWidth = 500;
	    flags = 0x4047;
	  }
	}
	//MINTYO类型的字体
	else if(fontName.startsWith("ms mintyo")){
	  //根据字体的类型获取和字体绑定的基本信息
	  //常规
	  if(fontType==0){
	    dWidth = 1000;
	    defaultWidth = 500;
	    maxWidth = 1000;
	    avgWidth = 522;
	    flags = 0x7;
	  //粗体
	  }else if(fontType==1){
	    dWidth = 1000;
	    defaultWidth = 500;
	    maxWidth = 1000;
	    avgWidth = 500;
	    flags = 0x4007;
	  //斜体
	  }else if(fontType==2){
	    dWidth = 1000;
	    defaultWidth = 500;
	    maxWidth = 1000;
	    avgWidth = 500;
	    flags = 0x47;
	  //粗斜体
	  }else if(fontType==3){
	    dWidth = 1000;
	    defaultWidth = 500;
	    maxWidth = 1000;
	    avgWidth = 500;
	    flags = 0x4047;
	  }
	}
    //MSP类型的字体
	else if(fontName.startsWith("ms p gothic")){
	  //根据字体的类型获取和字体绑定的基本信息
	  //常规
	  if(fontType==0){
	    // "ms gothic" is not a prefix of "ms p gothic", so the earlier branch never captures these
	    // names.
	    dWidth = 1000;
	    defaultWidth = 500;
	    maxWidth = 1000;
	    avgWidth = 435;
	    flags = 0x4;
	    //粗体
	  }else if(fontType==1){
	    dWidth = 1000;
	    defaultWidth = 500;
	    maxWidth = 1000;
	    avgWidth = 409;
	    flags = 0x4004;
	    //斜体
	  }else if(fontType==2){
	    dWidth = 1000;
	    defaultWidth = 500;
	    maxWidth = 1000;
	    avgWidth = 409;
	    flags = 0x44;
	    //粗斜体
	  }else if(fontType==3){
	    dWidth = 1000;
	    defaultWidth = 500;
	    maxWidth = 1000;
	    avgWidth = 409;
	    flags = 0x4044;
	  }
	}
    //MS_P_MINTYO
	else if(fontName.startsWith("ms p mintyo")){
	  //根据字体的类型获取和字体绑定的基本信息
	  //常规
	  if(fontType==0){
	    dWidth = 1000;
	    defaultWidth = 500;
	    maxWidth = 1000;
	    avgWidth = 391;
	    flags = 0x6;
	    //粗体
	  }else if(fontType==1){
	    dWidth = 1000;
	    defaultWidth = 500;
	    maxWidth = 1000;
	    avgWidth = 409;
	    flags = 0x4006;
	    //斜体
	  }else if(fontType==2){
	    dWidth = 1000;
	    defaultWidth = 500;
	    maxWidth = 1000;
	    avgWidth = 409;
	    flags = 0x46;
	    //粗斜体
	  }else if(fontType==3){
	    dWidth = 1000;
	    defaultWidth = 500;
	    maxWidth = 1000;
	    avgWidth = 409;
	    flags = 0x4046;
	  }
	}
	//NEW_XIMIN类型
	else if(fontName.startsWith("New_XiMin")){
	  //根据字体的类型获取和字体绑定的基本信息
	  //常规
	  if(fontType==0){
	    // This branch is separate from XiMin because "New_XiMin" does not start with "XiMin".
	    dWidth = 1000;
	    defaultWidth = 1000;
	    maxWidth = 1000;
	    avgWidth = 538;
	    flags = 0x26;
	    //粗体
	  }else if(fontType==1){
	    dWidth = 981;
	    defaultWidth = 923;
	    maxWidth = 923;
	    avgWidth = 538;
	    flags = 0x4026;
	    //斜体
	  }else if(fontType==2){
	    dWidth = 1000;
	    defaultWidth = 1000;
	    maxWidth = 1000;
	    avgWidth = 538;
	    flags = 0x66;
	    //粗斜体
	  }else if(fontType==3){
	    dWidth = 981;
	    defaultWidth = 923;
	    maxWidth = 923;
	    avgWidth = 538;
	    flags = 0x4066;
	  }
	}
    //TKAITI类型
	else if(fontName.startsWith("TKaiTi")){
	  //根据字体的类型获取和字体绑定的基本信息
	  //常规
	  if(fontType==0){
	    // "TKaiTi" does not start with "KaiTi", so the earlier KaiTi branch misses these names and
	    // they land here.
	    dWidth = 1000;
	    defaultWidth = 1037;
	    maxWidth = 1037;
	    avgWidth = 519;
	    flags = 0x2D;
	    //粗体
	  }else if(fontType==1){
	    dWidth = 1000;
	    defaultWidth = 1000;
	    maxWidth = 1000;
	    avgWidth = 519;
	    flags = 0x402D;
	    //斜体
	  }else if(fontType==2){
	    dWidth = 1000;
	    defaultWidth = 1037;
	    maxWidth = 1037;
	    avgWidth = 519;
	    flags = 0x6D;
	    //粗斜体
	  }else if(fontType==3){
	    dWidth = 1000;
	    defaultWidth = 1000;
	    maxWidth = 1000;
	    avgWidth = 519;
	    flags = 0x406D;
	  }
	}
    //XIMIN类型
	else if(fontName.startsWith("XiMin")){
	  //根据字体的类型获取和字体绑定的基本信息
	  //常规
	  if(fontType==0){
	    dWidth = 1000;
	    defaultWidth = 1037;
	    maxWidth = 1037;
	    avgWidth = 519;
	    flags = 0x27;
	    //粗体
	  }else if(fontType==1){
	    dWidth = 1000;
	    defaultWidth = 1000;
	    maxWidth = 1000;
	    avgWidth = 519;
	    flags = 0x4027;
	    //斜体
	  }else if(fontType==2){
	    dWidth = 1000;
	    defaultWidth = 1037;
	    maxWidth = 1037;
	    avgWidth = 519;
	    flags = 0x67;
	    //粗斜体
	  }else if(fontType==3){
	    dWidth = 1000;
	    defaultWidth = 1000;
	    maxWidth = 1000;
	    avgWidth = 519;
	    flags = 0x4067;
	  }
	}
	//HK_TC类型的字体
	else if(fontName.startsWith("HK_")){
	  //根据字体的类型获取和字体绑定的基本信息
	  //常规
	  if(fontType==0){
	    // Every name starting with "HK_" shares these values, so all six HK_ entries of
	    // fontNamePrefix get identical metrics.
	    dWidth = 1000;
	    defaultWidth= 519;
	    maxWidth = 1037;
	    avgWidth = 519;
	    flags = 0x27;
	    //粗体
	  }else if(fontType==1){
	    dWidth = 1000;
	    defaultWidth= 481;
	    maxWidth = 963;
	    avgWidth = 519;
	    flags = 0x4027;
	    //斜体
	  }else if(fontType==2){
	    dWidth = 1000;
	    defaultWidth= 519;
	    maxWidth = 1037;
	    avgWidth = 519;
	    flags = 0x67;
	    //粗斜体
	  }else if(fontType==3){
	    dWidth = 1000;
	    defaultWidth= 481;
	    maxWidth = 963;
	    avgWidth = 519;
	    flags = 0x4067;
	  }
	}
  }


  /**
   * 根据字体名称与类型设置字体资源信息文件的名称
   */
  private void getFontFileName() {

    //根据pdf中被引用的资源名称的前缀判断PDF文档中字体的名称
    for (int i = 0; i < this.fontNamePrefix.length; i++) {
      // fontNamePrefix and fontFilePrefix are parallel arrays, so both must keep the same order
      // and length; for example "ms p gothic" at index 8 gives "pgothic".
      if (fontName.startsWith(this.fontNamePrefix[i])) {
        this.fontFileName = fontFilePrefix[i];
        // The break keeps the first match; if nothing matches, fontFileName keeps the value it had
        // before this call.
        break;
      }
    }
    // The style suffix is appended to whatever fontFileName holds, so the example above with
    // fontType 1 becomes "pgothic_BOLD.property", which construct loads from the class path; other
    // fontType values get no suffix.
    switch (fontType) {
      case 0:
        this.fontFileName = this.fontFileName + "_PLAIN.property";
        break;
      case 1:
        this.fontFileName = this.fontFileName + "_BOLD.property";
        break;
      case 2:
        this.fontFileName = this.fontFileName + "_ITALIC.property";
        break;
      case 3:
        this.fontFileName = this.fontFileName + "_BOLDITALIC.property";
        break;
      default:
      //其他字体类型，此处暂无动作。
        break;
    }
  }




}
