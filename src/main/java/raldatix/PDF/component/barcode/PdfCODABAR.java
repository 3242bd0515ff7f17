package raldatix.PDF.component.barcode;

import raldatix.PDF.PdfGraphics;

/**
 * CODABAR码图形对象
 *
 */
public class PdfCODABAR extends PdfBarCode{

	private final char[] symbolTable = {
			'0','1','2','3','4','5','6','7','8','9',
			'-','$',':','/','.','+','A','B','C','D'
	};
	private final int[][] bsMode = {
			{0,0,0,0,0,1,1},{0,0,0,0,1,1,0},{0,0,0,1,0,0,1},
			{1,1,0,0,0,0,0},{0,0,1,0,0,1,0},{1,0,0,0,0,1,0},
			{0,1,0,0,0,0,1},{0,1,0,0,1,0,0},{0,1,1,0,0,0,0},
			{1,0,0,1,0,0,0},{0,0,0,1,1,0,0},{0,0,1,1,0,0,0},
			{1,0,0,0,1,0,1},{1,0,1,0,0,0,1},{1,0,1,0,1,0,0},
			{0,0,1,0,1,0,1},{0,0,1,1,0,1,0},{0,1,0,1,0,0,1},
			{0,0,0,1,0,1,1},{0,0,0,1,1,1,0},
	};
	private byte startSymbol;
	private byte stopSymbol;
	private boolean checksumFlag;
	/**
	 * setQuietZone(0) is ignored by the setter, so the quiet zone stays at its default of 0.
	 * setXUnitWidth(0.0133F) gives about 1.4975 units.
	 */
	public PdfCODABAR(){
		super();

		this.setQuietZone(0);
		this.setYMultiplier(19);
		this.setXUnitWidth(0.0133F);
		startSymbol='A';
		stopSymbol='B';
		checksumFlag=true;

	}
	/**
	 * 以字符串构造PdfCODABAR对象
	 * @param barText	String
	 */
	public PdfCODABAR(String barText){
		this();
		this.setText(barText);
	}
	/**
	 * 以字节数组构造PdfCODABAR对象
	 * @param barText	byte[]
	 * @param barSize	int
	 */
	public PdfCODABAR(byte[] barText,int barSize){
		this();
		this.setText(barText,barSize);
	}

	private boolean createBarMode(){

		// With xUnitWidth 1.4975 the minimum is 13, so the default of 19 is kept.
		int minYMultiplier=(int)(19/this.xUnitWidth+1);
		if(this.yMultiplier<minYMultiplier) //如果比最少高度低，强制高度为最少高度
			this.yMultiplier=minYMultiplier;
		this.bar.cols=titleSize+2;
		if(checksumFlag)
			this.bar.cols++;
		// Each symbol takes 8 elements: 7 bar and space widths plus a narrow gap. "123" with
		// checksum has 6 symbols, giving 48 columns.
		this.bar.cols = this.bar.cols<<3;

		this.bar.rows=1;
		this.bar.bars = null;
		this.bar.bars = new int[bar.rows][bar.cols];
		int i=0;
		pushBarMode(startSymbol,i++);
		for(int j=0;j<this.titleSize;j++){
			if(!this.pushBarMode(title[j],i++))
				return false;
		}
		if(checksumFlag){
			int k=getIndex(startSymbol);
			k+=getIndex(stopSymbol);
			for(int j=0;j<this.titleSize;j++){
				k+=this.getIndex(this.title[j]);
			}
			// This is the sum of the table indices of start, stop and data; its low 4 bits are
			// subtracted from 16 and masked again, giving 0 to 15. Start A, stop B and "1" sum to
			// 34, which gives 14, the '.'.
			k &= 0x0F;
			k= (16-k) & 0x0F;
			pushBarMode((byte)symbolTable[k],i++);

		}
		this.pushBarMode(stopSymbol,i++);
		return true;
	}

	private int getIndex(byte c){
		for(int i=0;i<symbolTable.length;i++){
			if(c==symbolTable[i])
				return i;
		}
		return -1;
	}

	/**
	 * Table values 0 and 1 become widths 1 and 2. An unknown character returns false, and then
	 * nothing is drawn.
	 */
	private boolean pushBarMode(byte c,int i){
		int k=getIndex(c);
		if(k==-1)
			return false;
		i = i<<3;
		for(int j=0;j<7;j++)
			bar.bars[0][i++]=bsMode[k][j]+1;
		bar.bars[0][i++]=1;

		return true;
	}

	/**
	 * 设置CODABAR码是否携带校验符
	 * @param checksum	boolean
	 */
	public void setChecksum(boolean checksum){
		this.checksumFlag=checksum;
	}
	/**
	 * 设置CODABAR的起始符
	 * @param symbol byte 只能为大写A B C D中的一个
	 */
	public void setStartSymbol(byte symbol){
		if(symbol<'A' || symbol >'D')
			return;
		this.startSymbol=symbol;
		return;
	}
	/**
	 * 设置CODABAR的结束符
	 * @param symbol byte 只能为大写A B C D中的一个
	 */
	public void setStopSymbol(byte symbol){
		if(symbol<'A' || symbol>'D')
			return;
		this.stopSymbol=symbol;
		return;
	}
	
	@Override
	public void writeStream(PdfGraphics graphics) {
		
		if(this.content!= null )return;
		
		if(this.createBarMode()) {
			super.writeStream(graphics);
		}
	}
}
