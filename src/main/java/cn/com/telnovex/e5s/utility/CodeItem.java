package cn.com.telnovex.e5s.utility;

import cn.com.telnovex.core.code.Item;

import java.io.Serializable;

/**
 * One entry of a code type. n1 to n8 are free columns; for items built from the cache,
 * CodeManager_Inner puts its flag values in n6 and n7. Any field a constructor does not take stays
 * null.
 */
public class CodeItem implements Item , Serializable
{
	/**
	 * 代码值
	 */
	private String codeNo = null;

	/**
	 * 代码名称
	 */
	private String codeName = null;

	/**
	 * Code 的记录ID
	 */
	private String codeID = null;

	/**
	 * N1的内容
	 */
	private String n1 = null;

	/**
	 * N2的内容
	 */
	private String n2 = null;

	/**
	 * N3的内容
	 */
	private String n3 = null;

	/**
	 * N4的内容
	 */
	private String n4 = null;

	/**
	 * N5的内容
	 */
	private String n5 = null;

	/**
	 * N6的内容
	 */
	private String n6 = null;

	/**
	 * N7的内容
	 */
	private String n7 = null;

	/**
	 * N8的内容
	 */
	private String n8 = null;

	/**
	 * CODE TYPE
	 */
	private String codeType = null;

	/**
	 * 上级代码
	 */
	private String fatherNo = null;


	/**
	 * Constructor for CodeItem.
	 */
	public CodeItem(
			String newCodeNo,
			String newCodeName,
			String newCodeID,
			String newN1,
			String newN2,
			String newN3,
			String newN4,
			String newN5,
			String newN6,
			String newN7,
			String newN8)
	{
		// Leaves fatherNo and codeType null.
		super();
		codeNo = newCodeNo;
		codeName = newCodeName;
		codeID = newCodeID;

		n1= newN1;
		n2= newN2;
		n3= newN3;
		n4= newN4;
		n5= newN5;
		n6= newN6;
		n7= newN7;
		n8= newN8;
	}


	/**
	 * Constructor for CodeItem.
	 */
	public CodeItem(
			String newCodeNo,
			String newCodeName,
			String newCodeID,
			String newN1,
			String newN2,
			String newN3,
			String newN4,
			String newN5,
			String newN6,
			String newN7,
			String newN8,
			String newFatherNo)
	{
		// Leaves codeType null. CodeManager_Inner uses this form, so loaded items have no codeType
		// and getType() returns null for them.
		super();
		codeNo = newCodeNo;
		codeName = newCodeName;
		codeID = newCodeID;

		n1= newN1;
		n2= newN2;
		n3= newN3;
		n4= newN4;
		n5= newN5;
		n6= newN6;
		n7= newN7;
		n8= newN8;
		fatherNo = newFatherNo;
	}


	/**
	 * Constructor for CodeItem.
	 */
	public CodeItem(
			String newCodeNo,
			String newCodeName,
			String newCodeID,
			String newN1,
			String newN2,
			String newN3,
			String newN4,
			String newN5,
			String newN6,
			String newN7,
			String newN8,
			String newFatherNo,
			String newCodeType)
	{
		// The only constructor that sets codeType.
		super();
		codeNo = newCodeNo;
		codeName = newCodeName;
		codeID = newCodeID;

		n1= newN1;
		n2= newN2;
		n3= newN3;
		n4= newN4;
		n5= newN5;
		n6= newN6;
		n7= newN7;
		n8= newN8;
		fatherNo = newFatherNo;
		codeType = newCodeType;
	}

	public String getCodeNo()
	{
		return codeNo;
	}

	public String getCodeName()
	{
		return codeName;
	}

	public String getCodeID()
	{
		return codeID;
	}

	public void setCodeNo(String newCodeNo)
	{
		codeNo = newCodeNo;
	}

	public void setCodeName(String newCodeName)
	{
		codeName = newCodeName;
	}

	public void setCodeID(String newCodeID)
	{
		codeID = newCodeID;
	}

	public String getN1()
	{
		return n1;
	}

	/**
	 * Sets the n1.
	 * @param n1 The n1 to set
	 */
	public void setN1(String n1)
	{
		this.n1 = n1;
	}

	public String getN2()
	{
		return n2;
	}

	public String getN3()
	{
		return n3;
	}

	/**
	 * Sets the n2.
	 * @param n2 The n2 to set
	 */
	public void setN2(String n2)
	{
		this.n2 = n2;
	}


	/**
	 * Sets the n3.
	 */
	public void setN3(String n3)
	{
		this.n3 = n3;
	}


	public String getN4()
	{
		return n4;
	}

	public String getN5()
	{
		return n5;
	}

	public String getN6()
	{
		return n6;
	}

	public String getN7()
	{
		return n7;
	}

	public String getN8()
	{
		return n8;
	}

	/**
	 * Sets the n8.
	 * @param n8 The n8 to set
	 */
	public void setN8(String n8)
	{
		this.n8 = n8;
	}

	/**
	 * Sets the n7.
	 * @param n7 The n7 to set
	 */
	public void setN7(String n7)
	{
		this.n7 = n7;
	}

	/**
	 * Sets the n6.
	 * @param n6 The n6 to set
	 */
	public void setN6(String n6)
	{
		this.n6 = n6;
	}

	/**
	 * Sets the n5.
	 * @param n5 The n5 to set
	 */
	public void setN5(String n5)
	{
		this.n5 = n5;
	}

	/**
	 * Sets the n4.
	 * @param n4 The n4 to set
	 */
	public void setN4(String n4)
	{
		this.n4 = n4;
	}

	public String getFatherNo()
	{
		return fatherNo;
	}

	public String getCodeType()
	{
		return codeType;
	}

	/**
	 * Sets the fatherNo.
	 * @param fatherNo The fatherNo to set
	 */
	public void setFatherNo(String fatherNo)
	{
		this.fatherNo = fatherNo;
	}

	/**
	 * Sets the code type.
	 * @param codeType The codeType to set
	 */
	public void setCodeType(String codeType)
	{
		this.codeType = codeType;
	}

	/**
	 * The Item properties append, forshort, matching, remark and sort have no backing field and
	 * always return null.
	 */
	public String getAppend() {
		return null;
	}


	public String getForshort() {
		return null;
	}


	public String getMatching() {
		return null;
	}


	/**
	 * Item view of the fields: name is codeName, value is codeNo, parentcode is fatherNo, type is
	 * codeType.
	 */
	public String getName() {
		return codeName;
	}


	public String getParentcode() {
		return fatherNo;
	}


	public String getRemark() {
		return null;
	}


	public String getSort() {
		return null;
	}


	public String getType() {
		return codeType;
	}


	public String getValue() {
		return codeNo;
	}
}
