/*
 * Base for barcode shapes: a subclass fills the bar grid, and writeStream turns it into PDF
 * rectangle-fill operators appended to the inherited content string. Each grid row lists
 * alternating bar and gap widths in units, starting with a bar, and each row is drawn cellHeight
 * tall. The drawing direction picks a renderer. The down and invert renderers shift the origin
 * back by the full symbol length and reuse the up and normal renderers. writeStream does nothing
 * once content is non-null.
 */
package raldatix.PDF.component.barcode;

import java.awt.Color;

import raldatix.PDF.PdfGraphics;
import raldatix.PDF.component.PdfShape;

/** 条形码组件基类。条码基类有自己的坐标系统，原点始于左下角。
 * */
public class PdfBarCode extends PdfShape {

	public static final double POINT_WIDTH = 0.013888888888888888;
	/** 条形码横纵交错的结构 */
	protected BarMode	bar;
	/** 条码字符串的内容 */
	protected byte[]	title;
	/** 条码字符的size */
	protected int titleSize;
	/** 起点的横坐标 */
	protected double		startX;
	/** 起点的纵坐标 */
	protected double		startY;
	/** 各条码元素的横向宽度 */
	protected double		xUnitWidth;
	/** 各条码元素的纵向距离 */
	protected int      yMultiplier;
	/** 静止区宽度 */
	protected double quietWidth;
	/** 条码绘制方向
	 * @see	#setDirection
	 * */
	protected int	drawDirect;
	/** 计量单位的宽度 */
	protected double widthX;
	/** 创建标志 */
	protected boolean createFlag;
	/** 绘制标志 */
	protected boolean drawMark;

	static public final int DRAW_NORMAL=0,DRAW_DOWN=1,DRAW_UP=2,DRAW_INVERT=3;

	protected class BarMode{

		/**
		 * Widths in units: even columns are filled bars, odd columns are gaps. Only row 0 is used
		 * to measure the total length.
		 */
		int[][] bars;
		int rows;
		int cols;
		double cellWidth;
		double cellHeight;

		BarMode(){
			bars = null;
			rows = cols = 0;
		}
	}

	public PdfBarCode(){
		drawDirect = 0;
		bar = new BarMode();

		quietWidth = 0.0;
		startX = 0.0; 
		startY = 0.0;


		xUnitWidth = 3;
		yMultiplier = 4;

		widthX = 0.013333333656191826;
		createFlag = true;
		drawMark = false;
		this.setStrokeColor(Color.black);
		this.setFillColor(Color.white);
	}

	// 以下三个函数都是依靠原有的函数来实现
	// 所以极不完善，为了精确，建议重载 pdfBarCode中的函数
	// 只是为了简便而已，书写了三个对应的函数。
	protected void drawBarByDown() {
		// Total symbol length is the row 0 widths plus a quiet zone at each end. For example,
		// widths 2, 1, 2 with unit 3 and quiet 0 give 15.
		double h = 0;
		for (int i = 0; i < bar.cols; i++)
			h += xUnitWidth * bar.bars[0][i];
		h += quietWidth * xUnitWidth;
		h += quietWidth * xUnitWidth;
		startY -= h;
		drawBarByUp();
		// Restores startY so the shift does not carry over into later draws.
		startY += h;
	}

	protected void drawBarByInvert() {

		double h = 0;
		for (int i = 0; i < bar.cols; i++)
			h += xUnitWidth * bar.bars[0][i];
		h += quietWidth * xUnitWidth;
		h += quietWidth * xUnitWidth;
		startX -= h;
		drawBarByNormal();
		startX += h;
	}

	protected void drawBarByNormal(){

		bar.cellWidth = xUnitWidth;
		bar.cellHeight = yMultiplier*xUnitWidth;

		double	x = startX + quietWidth*xUnitWidth;
		// Rows go downward from startY, so the first row starts one cell height below it.
		double	y = startY - bar.cellHeight;    // 注意克服原点不一致

		for(int i=0 ; i<bar.rows ; i++){
			drawBarRowByNormal(i,x,y);

			y -= bar.cellHeight;
			// 如果出现负数，则无需下降
			if (y<=0.0) y=1.0;
		}

		if(!this.drawMark){return;}

		// 画标记线 

		double tx = startX;
		double ty = startY;
		// t is the quiet zone plus one unit. The top and bottom lines extend over it, while the
		// middle lines start after it.
		double t = (this.quietWidth+1)*xUnitWidth;
		double length = 0.0;


		for(int i=0;i<bar.cols;i++)
			length += bar.bars[0][i]*xUnitWidth;
		// 设置标记线的颜色
		this.content=this.content+this.strokeColor[0]+" "+
				this.strokeColor[1]+" "+this.strokeColor[2]+" rg\n";
		// 设置起点
		this.content=this.content+tx+" "+ty+" "+
				(length+t)+" 1 re\n";
		// 画标记线
		this.content+="f\n";
		for(int i=0;i<bar.rows;i++)
		{
			ty -= bar.cellHeight;
			if (i == bar.rows -1 )
				this.content = this.content +
				tx + " " + ty + " "+
				(length + t ) + " 1 re\n";
			else
				this.content = this.content +
				(tx + t) + " " + ty + " "+
				length + " 1 re\n";
			this.content+="f\n";

		}
	}

	protected void drawBarByUp(){

		bar.cellWidth = xUnitWidth;
		bar.cellHeight = yMultiplier*xUnitWidth;

		double  x = startX;
		// 形成镜像以后 y轴与 x轴是形成了对调，
		// 所以原来的x坐标应该在这里调换为y坐标
		double	y = startY + quietWidth*xUnitWidth;

		for(int i=0 ; i<bar.rows ; i++){
			drawBarRowByUp(i,x,y);

			// Each row becomes a vertical column, and each new row steps right by the row height.
			x += bar.cellHeight;
		}

	}

	private void drawBarRowByNormal(int row,double x,double y){

		double cellWidth = 0;
		double cellHeight = bar.cellHeight;

		for(int i=0 ; i<bar.cols ; i++){

			cellWidth = bar.cellWidth * bar.bars[row][i];

			// Only even columns are filled with the stroke color; odd columns just advance x.
			if(i%2==0){
				this.content=this.content+this.strokeColor[0]+" "+
						this.strokeColor[1]+" "+this.strokeColor[2]+" rg\n";

				this.content=this.content+x+" "+y+" "+cellWidth+" "
						+cellHeight+" re\n";
				this.content+="f\n";
			}

			x += cellWidth;
		}

	}

	private void drawBarRowByUp(int row,double x,double y){

		double cellWidth = 0;
		double cellHeight = bar.cellHeight;

		for(int i=0 ; i<bar.cols ; i++){

			cellWidth = bar.cellWidth * bar.bars[row][i];

			// Same as the normal row, except width and height swap and the position advances along
			// y.
			if(i%2==0){
				this.content=this.content+this.strokeColor[0]+" "+
						this.strokeColor[1]+" "+this.strokeColor[2]+" rg\n";

				this.content=this.content+x+" "+y+" "+cellHeight+" "
						+cellWidth+" re\n";
				this.content+="f\n";
			}

			y += cellWidth;
		}

	}

	protected int getBarWidth(){

		int ret = 0;
		double x = 0;
		for(int i=0 ; i<bar.cols ; i++){

			x += xUnitWidth * bar.bars[0][i];

		}

		// Truncates the result and excludes quiet zones. For example, 14.9 becomes 14.
		ret = (int)x;
		return ret;
	}

	/** 设置条码的背景颜色 */
	public void setBackgroundColor(Color c)
	{
		this.setFillColor(c);
	}

	/** 设置条码的条颜色 */
	public void setBarColor(Color c)
	{
		this.setStrokeColor(c);
	}

	/** 设置画条码的方向 */
	public void setDirection(int direction) {

		// Values outside 0 to 3 leave the direction unchanged.
		if(direction<0 || direction>3)return;
		drawDirect = direction;
	}

	/**设置条形码的起画点*/
	@Override
	public void setLocation(int x, int y) {
		if(x<=0 || y<=0)return;
		startX = x;
		startY = y;
	}

	// 在必要的时后画标记线
	protected void setMark()
	{
		drawMark = true;
	}

	/** 设置静止区宽度，即条码头尾的静止空白 */
	public void setQuietZone(int n) {
		// Zero is ignored, so passing 0 keeps the current quiet zone.
		if(n<=0)return;
		quietWidth = n;
	}

	public void setText(String title){
		titleSize = title.length();
		this.title = null;
		this.title = title.getBytes();
		createFlag = true;
	}

	public void setText(byte[] title, int size){

		titleSize = size;

		this.title = null;
		this.title = new byte[size];
		// Copies only the first size bytes of the source.
		System.arraycopy(title,0,this.title,0,size);

		createFlag = true;
	}

	public void setXUnitWidth(double Xwidth)
	{
		if(Xwidth<=0.0)
			return;
		widthX=Xwidth;
		// Scales by 75 and adds 0.5 without truncating, so 0.0133 gives about 1.4975 units.
		xUnitWidth	=Xwidth*75+0.5;
	}

	/** 设置条码计量单位的宽度 */
	public void setXUnitWidth(int Xwidth)
	{
		if(Xwidth<=0)
			return;
		xUnitWidth	=(double)Xwidth;
		// Keeps the two fields in step: 3 units gives a widthX of 0.04.
		widthX = Xwidth/75.0F;
	}

	/** 设置元素高度值 */
	public void setYMultiplier(int yMultiplier) {

		if(yMultiplier<=0)return;
		this.yMultiplier = yMultiplier;
	}
	
	@Override
	public void writeStream(PdfGraphics graphics) {
		
		if(this.content!= null )return;
		
		super.writeStream(graphics);
		
		// Cases 1, 2 and 3 match DRAW_DOWN, DRAW_UP and DRAW_INVERT; any other value draws
		// normally.
		switch(drawDirect){
		case 1:
			drawBarByDown();
			break;
		case 2:
			drawBarByUp();
			break;
		case 3:
			drawBarByInvert();
			break;
		default:
			drawBarByNormal();
		}
	}

}
