/*
 * Serializable bean of settings for a dsId: an int paranum plus fifteen strings, all defaulting to
 * empty. It extends BeanToString, so toString lists every property via BeanUtils.describe. The
 * constructor runs jbInit before the object is handed out, and only the getters and setters touch
 * the fields after that.
 */
package cn.com.telnovex.e5s.query.valueobject;

public class DsOutView extends BeanToString implements java.io.Serializable {
    // Fields

    private String dsId = "";

    private int paranum = 0;

    private String paraType = "";

    private String paraName = "";

    private String diType = "";

    private String paraid = "";

    private String calName = "";

    private String field = "";

    private String sortfield = "";
    
    /**
     * isSum, isSort and defaultSort are Strings, not booleans. BeanUtils sees getIsSum and
     * getIsSort as String properties named isSum and isSort, and no flag value is checked here.
     */
    private String isSum = "";
    
    private String isSort = "";
    
    private String defaultSort = "";
    
	 private String sumType = "";

	 /**
	  * hasCode, codeTp and paraFmt match DsInView's properties of the same names, spelling
	  * included, so values can be copied across by property name.
	  */
	 private String hasCode = "";

	 private String codeTp = "";
	 
	 private String paraFmt = "";
    
    /**
     * Any exception from jbInit is printed and swallowed, so construction never fails because of
     * it, and the fields keep their declared defaults.
     */
    public DsOutView() {
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getCalName() {
        return calName;
    }

    public String getDiType() {
        return diType;
    }

    public String getDsId() {
        return dsId;
    }

    public String getField() {
        return field;
    }

    public String getParaid() {
        return paraid;
    }


    public String getParaName() {
        return paraName;
    }


    public int getParanum() {
        return paranum;
    }

    public String getParaType() {
        return paraType;
    }

    public String getSortfield() {
        return sortfield;
    }

    public void setCalName(String calName) {
        this.calName = calName;
    }

    public void setDiType(String diType) {
        this.diType = diType;
    }

    public void setDsId(String dsId) {
        this.dsId = dsId;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setParaid(String paraid) {
        this.paraid = paraid;
    }


    public void setParaName(String paraName) {
        this.paraName = paraName;
    }


    public void setParanum(int paranum) {
        this.paranum = paranum;
    }

    public void setParaType(String paraType) {
        this.paraType = paraType;
    }

    public void setSortfield(String sortfield) {
        this.sortfield = sortfield;
    }

    /**
     * Declared to throw Exception, which is why the constructor wraps the call in try/catch.
     */
    private void jbInit() throws Exception {
    }

	public String getIsSort() {
		return isSort;
	}

	public void setIsSort(String isSort) {
		this.isSort = isSort;
	}

	public String getDefaultSort() {
		return defaultSort;
	}

	public void setDefaultSort(String defaultSort) {
		this.defaultSort = defaultSort;
	}

	public String getIsSum() {
		return isSum;
	}

	public void setIsSum(String isSum) {
		this.isSum = isSum;
	}

	public String getSumType() {
		return sumType;
	}

	public void setSumType(String sumType) {
		this.sumType = sumType;
	}

	public String getCodeTp() {
		return codeTp;
	}

	public void setCodeTp(String codeTp) {
		this.codeTp = codeTp;
	}

	public String getHasCode() {
		return hasCode;
	}

	public void setHasCode(String hasCode) {
		this.hasCode = hasCode;
	}

	public String getParaFmt() {
		return paraFmt;
	}

	public void setParaFmt(String paraFmt) {
		this.paraFmt = paraFmt;
	}
    
    

}
