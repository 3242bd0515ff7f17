/*
 * Serves reads and writes of configuration parameters stored as entity beans: categories, simple
 * parameters whose single value is versioned by start date, and table parameters whose rows are
 * identified by a key code and hold several named values per start date. Each public method
 * resolves the entity homes it needs through the HomeFactory singleton and the XML path from
 * SystemConfig, then either copies entity data into value objects or creates, edits and removes
 * entities. Writers truncate the start date to midnight, move the isNew flag onto the version they
 * write, and mark the container transaction rollback-only on failure. validateKeys builds the key
 * code string that links addTableParameter to getTableParameterValue, and the session context is
 * the only instance state.
 */
package cn.com.telnovex.e5s.parameter.ejb;

import cn.com.telnovex.e5s.constant.SystemConfig;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.parameter.valueobject.CategorySimpleParameter;
import cn.com.telnovex.e5s.parameter.valueobject.CategoryTableParameter;
import cn.com.telnovex.e5s.parameter.valueobject.DataItemDef;
import cn.com.telnovex.e5s.parameter.valueobject.MultiValueItem;
import cn.com.telnovex.e5s.parameter.valueobject.SimpleParameter;
import cn.com.telnovex.e5s.parameter.valueobject.SimpleParameterHistory;
import cn.com.telnovex.e5s.parameter.valueobject.Summary;
import cn.com.telnovex.e5s.parameter.valueobject.TableParameter;
import cn.com.telnovex.e5s.parameter.valueobject.TableParameterDef;
import cn.com.telnovex.e5s.utility.HomeFactory;
import cn.com.telnovex.frame.valueobject.UserView;

import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.log4j.Category;

/*
 * function : 
 *          1. 取系统中已定义的参数类别
 *          2. 查询指定类别下的参数值
 *          3. 查询指定参数的变更历史
 *          4. 设置单记录型参数值
 *          5. 添加多记录型参数值
 *          6. 更新多记录型参数值
 *          7. 删除多记录型参数值
 *          8. 取单记录型参数值
 *          9. 取多记录型参数值
 *
 */

@SuppressWarnings({"unchecked", "deprecation"})

public class ParameterMgrBean
  implements SessionBean
{
  // Set by the container through setSessionContext; the write methods call setRollbackOnly on it
  // when they fail, so it must be set before any of them runs.
  SessionContext ctx = null;
  
  // The lifecycle callbacks do nothing: no resources are held between calls, and each business
  // method looks up its homes afresh.
  public ParameterMgrBean(){}
  public void ejbRemove(){}
  public void ejbActivate(){}
  public void ejbPassivate(){}
  public void setSessionContext(SessionContext sc)
  {
    ctx = sc;
  }
  public void ejbCreate(){}

  // Returns one Summary per ParamCategory from findAll, copying ID, number, name and description
  // in finder order; a null collection yields null and an empty one yields an empty Vector.
  public Collection listCategories(UserView user)
    throws RemoteException,GeneralException
  {
    Category cat = Category.getInstance("cn.com.telnovex.e5s.parameter.ejb.ParameterMgrBean");
    int trueValue = 1;
    int falseValue = 0;
    String noSet = "未设置";
    try
    {
      SystemConfig config = new SystemConfig();
      String XML_PATH = SystemConfig.getXmlPath();
      HomeFactory home = HomeFactory.getSingleton();
      ParamCategoryHome paramCategoryHome = (ParamCategoryHome) home.lookupHome("ParamCategoryHome",XML_PATH);
      Collection c = paramCategoryHome.findAll();
      if ( c == null) {
         return null;
      }else{
         Vector vtr = new Vector();
         for (Iterator itr = c.iterator();itr.hasNext();) {
           ParamCategory paramCategory = (ParamCategory )itr.next();
           Summary summary = new Summary();
           summary.setID(paramCategory.getCatID());
           summary.setNo( paramCategory.getCatNo());
           summary.setName( paramCategory.getCatName());
           summary.setDescription( paramCategory.getDescription());
           vtr.add(summary);
          }
        return vtr;
      }      
    }
    catch(FinderException e)
    {
      // A finder failure is reported with a fixed message key; any other exception is logged at
      // debug level and converted by GeneralExceptionHandler.Handle, whose result is thrown.
      cat.debug(e);
      e.printStackTrace();
      throw new GeneralException("error.parameter.havenotparamtercategory");
    }
    catch (RemoteException re) 
    {
      GeneralExceptionHandler geh = new GeneralExceptionHandler();
      cat.debug(re);
      throw geh.Handle(re);
	}
	catch ( Exception e) 
    {
      GeneralExceptionHandler geh = new GeneralExceptionHandler();
      cat.debug(e);      
      throw geh.Handle(e);
	}     
  }

  // Builds a category's simple-parameter view: for each definition under categoryID it copies the
  // definition fields, then the current version's value, start date, operator and operate time.
  // The category name comes from a primary-key lookup, so an unknown categoryID ends in the outer
  // FinderException branch with the no-simple-parameter message key.
  public CategorySimpleParameter listLatestSimpleParameter(String categoryID,UserView user)
    throws RemoteException,GeneralException
  {
    Category cat = Category.getInstance("cn.com.telnovex.e5s.parameter.ejb.ParameterMgrBean");
    int trueValue = 1;
    int falseValue = 0;
    String noSet = "未设置";
    try
    {
      SystemConfig config = new SystemConfig();
      String XML_PATH = SystemConfig.getXmlPath();
      HomeFactory home = HomeFactory.getSingleton();
      ParamCategoryHome paramCategoryHome = (ParamCategoryHome) home.lookupHome("ParamCategoryHome",XML_PATH);
      ParamDefinitionHome paramDefinitionHome = (ParamDefinitionHome) home.lookupHome("ParamDefinitionHome",XML_PATH);
      SimpleParamHome simpleParamHome = (SimpleParamHome) home.lookupHome("SimpleParamHome",XML_PATH);

      Collection c = paramDefinitionHome.findSimpleParamByCategory(categoryID);
      if ( c == null) {
         return null;
      }else{
         Iterator itr = c.iterator();
         CategorySimpleParameter categorySimpleParameter = new CategorySimpleParameter();
         categorySimpleParameter.setID(categoryID);
         ParamCategory paramCategory = paramCategoryHome.findByPrimaryKey(categoryID);
         categorySimpleParameter.setName(paramCategory.getCatName());
         while (itr.hasNext()) {
           SimpleParameter parameter = new SimpleParameter();
           ParamDefinition paramDefinition = (ParamDefinition)itr.next();
           parameter.setID(paramDefinition.getParamID());
           parameter.setNo( paramDefinition.getParamNo().toString() );
           parameter.setName( paramDefinition.getParamName());
           parameter.setDataType( paramDefinition.getDataType());
           parameter.setCodeType( paramDefinition.getCodeType());
           // isCode is stored as an Integer; only the value 1 makes a code item, so 0, 2 or any
           // other number gives false.
           parameter.setIsCodeItem( paramDefinition.getIsCode().intValue()== trueValue);
           parameter.setDescription( paramDefinition.getDescription());
           parameter.setID(paramDefinition.getParamID());

           SimpleParam simpleParam;
           try
           {
             // A parameter with no current version is not an error: its FinderException is caught
             // for that parameter alone, the value becomes the not-set marker held in noSet, and
             // start date, operator and operate time stay unset.
             simpleParam = simpleParamHome.findLatest(paramDefinition.getParamID());
             parameter.setValue(simpleParam.getValue());
             // The entity's SQL dates are copied into new java.util.Date objects, so the value
             // object carries plain dates.
             parameter.setStartDate(new Date(simpleParam.getStartDate().getTime()));
             parameter.setOperator(simpleParam.getOperator());
             parameter.setOperateTime(new Date(simpleParam.getOperateTime().getTime()));
           }
           catch(FinderException e)
           {
             parameter.setValue(noSet);
           }
           catch(Exception e)
           {
             // Any other failure for one parameter aborts the whole listing; the exception thrown
             // here is still inside the outer try, so the outer catch blocks see it as well.
             GeneralExceptionHandler geh = new GeneralExceptionHandler();
             cat.debug(e);
             throw geh.Handle(e);
           }

           categorySimpleParameter.addParameter(parameter);
          }
        return categorySimpleParameter;
      }      
    }
    catch(FinderException e)
    {
      cat.debug(e);
      throw new GeneralException("error.parameter.havenotsimpleparamterundercategory");
    }
    catch (RemoteException re) 
    {
      GeneralExceptionHandler geh = new GeneralExceptionHandler();
      cat.debug(re);
      throw geh.Handle(re);
	}
	catch ( Exception e) 
    {
      GeneralExceptionHandler geh = new GeneralExceptionHandler();
      cat.debug(e);      
      throw geh.Handle(e);
	}     
  }


  // Returns every stored version of one simple parameter together with its category and parameter
  // names. The definition is fetched by paramID and its category by the definition's catID; a miss
  // in either, or in findByParamID, yields the no-simple-parameter message key. Each version
  // becomes a SimpleParameter that repeats the definition fields and adds that version's value,
  // start date, operator and operate time, in the order findByParamID returns them.
  public SimpleParameterHistory listSimpleParameterHistory(String paramID,UserView user)
    throws RemoteException,GeneralException
  {
    Category cat = Category.getInstance("cn.com.telnovex.e5s.parameter.ejb.ParameterMgrBean");
    int trueValue = 1;
    int falseValue = 0;
    String noSet = "未设置";
    try
    {
      SystemConfig config = new SystemConfig();
      String XML_PATH = SystemConfig.getXmlPath();
      HomeFactory home = HomeFactory.getSingleton();
      ParamCategoryHome paramCategoryHome = (ParamCategoryHome) home.lookupHome("ParamCategoryHome",XML_PATH);
      ParamDefinitionHome paramDefinitionHome = (ParamDefinitionHome) home.lookupHome("ParamDefinitionHome",XML_PATH);
      SimpleParamHome simpleParamHome = (SimpleParamHome) home.lookupHome("SimpleParamHome",XML_PATH);

      ParamDefinition paramDefinition = paramDefinitionHome.findByPrimaryKey(paramID);
      String categoryID = paramDefinition.getCatID();
      ParamCategory paramCategory = paramCategoryHome.findByPrimaryKey(categoryID);

      SimpleParameterHistory simpleParameterHistory = new SimpleParameterHistory();
      simpleParameterHistory.setCategoryID(paramCategory.getCatID());
      simpleParameterHistory.setCategoryName(paramCategory.getCatName());
      simpleParameterHistory.setParameterID( paramDefinition.getParamID());
      simpleParameterHistory.setParameterName( paramDefinition.getParamName());
        

      Collection c = simpleParamHome.findByParamID(paramID);
      Iterator itr = c.iterator();
      while (itr.hasNext()) 
      {
        SimpleParameter parameter = new SimpleParameter();
        SimpleParam simpleParam = (SimpleParam)itr.next();
        parameter.setID(paramDefinition.getParamID());
        parameter.setNo( paramDefinition.getParamNo().toString() );
        parameter.setName( paramDefinition.getParamName());
        parameter.setDataType( paramDefinition.getDataType());
        parameter.setCodeType( paramDefinition.getCodeType());
        parameter.setIsCodeItem( paramDefinition.getIsCode().intValue()== trueValue);
        parameter.setDescription( paramDefinition.getDescription());
        parameter.setID(paramDefinition.getParamID());

        parameter.setValue(simpleParam.getValue());
        parameter.setStartDate(new Date(simpleParam.getStartDate().getTime()));
        parameter.setOperator(simpleParam.getOperator());
        parameter.setOperateTime(new Date(simpleParam.getOperateTime().getTime()));
        simpleParameterHistory.addParameter(parameter);
       }
       return simpleParameterHistory;
    }
    catch(FinderException e)
    {
      cat.debug(e);
      throw new GeneralException("error.parameter.havenotsimpleparamter");
    }
    catch (RemoteException re) 
    {
      GeneralExceptionHandler geh = new GeneralExceptionHandler();
      cat.debug(re);
      throw geh.Handle(re);
	}
	catch ( Exception e) 
    {
      GeneralExceptionHandler geh = new GeneralExceptionHandler();
      cat.debug(e);      
      throw geh.Handle(e);
	}     
  }


  // Writes value for paramID effective from the day of startDate. The version stored for that day
  // is overwritten if it exists and created otherwise; the user's logon name and today's date are
  // recorded as operator and operate time.
  public void modifySimpleParameter(String paramID,String value,Date startDate,UserView user)
    throws RemoteException,GeneralException
  {
    Category cat = Category.getInstance("cn.com.telnovex.e5s.parameter.ejb.ParameterMgrBean");
    int trueValue = 1;
    int falseValue = 0;
    String noSet = "未设置";
    int  operate  = 1; //2 - the record is already the latest one
    Date sDate = startDate;

    // Checked before the try, so no rollback is requested; nothing has been written yet.
    if( value == null) throw new GeneralException("error.parameter.parametervaluenull");

    try
    {
      SystemConfig config = new SystemConfig();
      String XML_PATH = SystemConfig.getXmlPath();
      HomeFactory home = HomeFactory.getSingleton();
      SimpleParamHome simpleParamHome = (SimpleParamHome) home.lookupHome("SimpleParamHome",XML_PATH);
      
      SimpleParam simpleParam;
      /*
       *  check if exist
       */
      if( sDate == null) sDate = new Date();
      // The start date is truncated to midnight in the default time zone, so every call for the
      // same day maps to one primary key: 14:35:20.500 becomes 00:00:00.000 of that day. A null
      // startDate becomes today, and the Chinese locale only affects calendar conventions such as
      // the first day of the week.
      Calendar cal = Calendar.getInstance(Locale.CHINESE);
      cal.setTime( sDate);
      cal.set(Calendar.HOUR_OF_DAY, 0);
      cal.set(Calendar.MINUTE, 0);
      cal.set(Calendar.SECOND, 0);
      cal.set(Calendar.MILLISECOND, 0);
      sDate = cal.getTime();
      java.sql.Date date = new java.sql.Date( sDate.getTime());

     
      try
      {
        // An existing version for this day that already holds isNew = 1 needs only its value and
        // audit fields changed, so operate becomes 2 and the flag handling below is skipped; an
        // existing version without the flag keeps operate at 1.
        simpleParam = simpleParamHome.findByPrimaryKey(new SimpleParamPK( paramID,date));
        //-- this record is modified
        if( simpleParam.getIsNew().intValue() == trueValue) operate = 2;
      }
      catch(FinderException e)
      {
        // No version exists for this day, so a new entity is created under (paramID, date) and
        // filled in by the shared steps below; a CreateException here reaches the outer catch and
        // rolls back.
        simpleParam = simpleParamHome.create(paramID,date);
      }
      
      simpleParam.setValue(value);
      simpleParam.setOperator(user.getlogonName());
      simpleParam.setOperateTime(new java.sql.Date( (new Date()).getTime()) );
        
      // When the written version did not already carry the flag, the version returned by
      // findLatest first has isNew set to 0, and only then does the written one get 1. A
      // FinderException from findLatest means there is nothing to clear and is ignored.
      if(operate == 1)
      {
        try
        {
          SimpleParam latestSimpleParam = simpleParamHome.findLatest(paramID);
          latestSimpleParam.setIsNew(new Integer(falseValue)); 
        }
        catch(FinderException e)
        {
        }
        simpleParam.setIsNew(new Integer(trueValue));
      }
      
    }
    catch(CreateException e)
    {
      // Every failure path marks the container transaction rollback-only, so entities created or
      // changed earlier in this call are not committed. Finder and create failures map to one
      // message key; other exceptions go through the handler.
      ctx.setRollbackOnly();
      cat.debug(e);
      throw new GeneralException("error.parameter.modifysimpleparamter");
    }
    catch(FinderException e)
    {
      ctx.setRollbackOnly();
      cat.debug(e);
      throw new GeneralException("error.parameter.modifysimpleparamter");
    }
    catch (RemoteException re) 
    {
      ctx.setRollbackOnly();
      GeneralExceptionHandler geh = new GeneralExceptionHandler();
      cat.debug(re);
      throw geh.Handle(re);
	}
	catch ( Exception e) 
    {
      ctx.setRollbackOnly();
      GeneralExceptionHandler geh = new GeneralExceptionHandler();
      cat.debug(e);      
      throw geh.Handle(e);
	}     
  }

  // Lists the table parameters defined under categoryID as Summary objects with ID, number, name
  // and description, wrapped with the category's ID and name; only definitions are read, not rows
  // or values. A null finder result yields null; a finder miss, including an unknown category,
  // yields the no-table-parameter message key.
  public CategoryTableParameter listTableParameter(String categoryID,UserView user)
    throws RemoteException,GeneralException
  {
    Category cat = Category.getInstance("cn.com.telnovex.e5s.parameter.ejb.ParameterMgrBean");
    int trueValue = 1;
    int falseValue = 0;
    String noSet = "未设置";
    try
    {
      SystemConfig config = new SystemConfig();
      String XML_PATH = SystemConfig.getXmlPath();
      HomeFactory home = HomeFactory.getSingleton();
      ParamCategoryHome paramCategoryHome = (ParamCategoryHome) home.lookupHome("ParamCategoryHome",XML_PATH);
      ParamDefinitionHome paramDefinitionHome = (ParamDefinitionHome) home.lookupHome("ParamDefinitionHome",XML_PATH);

      Collection c = paramDefinitionHome.findTableParamByCategory(categoryID);
      if ( c == null) {
         return null;
      }else{
         Iterator itr = c.iterator();
         CategoryTableParameter categoryTableParameter = new CategoryTableParameter();
         categoryTableParameter.setID(categoryID);
         ParamCategory paramCategory = paramCategoryHome.findByPrimaryKey(categoryID);
         categoryTableParameter.setName(paramCategory.getCatName());
         while (itr.hasNext()) {
           Summary summary = new Summary();
           ParamDefinition paramDefinition = (ParamDefinition)itr.next();
           summary.setID(paramDefinition.getParamID());
           summary.setNo( paramDefinition.getParamNo() );
           summary.setName( paramDefinition.getParamName());
           summary.setDescription( paramDefinition.getDescription());
           categoryTableParameter.addParameter(summary);
          }
        return categoryTableParameter;
      }      
    }
    catch(FinderException e)
    {
      cat.debug(e);
      throw new GeneralException("error.parameter.havenottableparamterundercategory");
    }
    catch (RemoteException re) 
    {
      GeneralExceptionHandler geh = new GeneralExceptionHandler();
      cat.debug(re);
      throw geh.Handle(re);
	}
	catch ( Exception e) 
    {
      GeneralExceptionHandler geh = new GeneralExceptionHandler();
      cat.debug(e);      
      throw geh.Handle(e);
	}     
  }

  // Builds the current view of one table parameter. It holds a TableParameterDef with parameter
  // and category names and one DataItemDef per key column and per value column, then one
  // MultiValueItem per key code with its key values, the latest version's audit fields and the
  // values stored for that version's start date. Unlike the other readers, any FinderException,
  // such as an unknown paramID or a key code with no latest version, makes it return null instead
  // of throwing.
  public TableParameter listLatestTableParameter(String paramID , UserView user) 
    throws RemoteException,GeneralException
  {
    Category cat = Category.getInstance("cn.com.telnovex.e5s.parameter.ejb.ParameterMgrBean");
    int trueValue = 1;
    int falseValue = 0;
    String noSet = "未设置";

    TableParameter table = new TableParameter();
    try
    {
      SystemConfig config = new SystemConfig();
      String XML_PATH = SystemConfig.getXmlPath();
      HomeFactory home = HomeFactory.getSingleton();
      ParamCategoryHome paramCategoryHome = (ParamCategoryHome) home.lookupHome("ParamCategoryHome",XML_PATH);
      ParamDefinitionHome paramDefinitionHome = (ParamDefinitionHome) home.lookupHome("ParamDefinitionHome",XML_PATH);
      ParamKeysHome paramKeysHome = (ParamKeysHome) home.lookupHome("ParamKeysHome",XML_PATH);
      KeyDefinitionHome keyDefinitionHome = (KeyDefinitionHome) home.lookupHome("KeyDefinitionHome",XML_PATH);
      ValueDefinitionHome valueDefinitionHome = (ValueDefinitionHome) home.lookupHome("ValueDefinitionHome",XML_PATH);
      KeyCodeDefinitionHome keyCodeDefinitionHome = (KeyCodeDefinitionHome) home.lookupHome("KeyCodeDefinitionHome",XML_PATH);
      KeyCodeHome keyCodeHome = (KeyCodeHome) home.lookupHome("KeyCodeHome",XML_PATH);

      TableParamHome tableParamHome = (TableParamHome) home.lookupHome("TableParamHome",XML_PATH);
      ParamValuesHome paramValuesHome = (ParamValuesHome) home.lookupHome("ParamValuesHome",XML_PATH);     

      ParamDefinition paramDefinition = paramDefinitionHome.findByPrimaryKey(paramID);

      TableParameterDef def = new TableParameterDef();
      def.setID( paramDefinition.getParamID() );
      def.setName( paramDefinition.getParamName() );
      def.setNo( paramDefinition.getParamNo() );
      def.setDescription( paramDefinition.getDescription() );
      def.setCatID(paramDefinition.getCatID());
      ParamCategory paramCategory = paramCategoryHome.findByPrimaryKey(paramDefinition.getCatID());
      def.setCatName(paramCategory.getCatName());
      
      // Key columns take their ID, order number and width from ParamKeys and their name, data type
      // and code settings from the KeyDefinition with the same ID; value columns take all of these
      // from ValueDefinition alone.
      Collection c = paramKeysHome.findByParamID(paramID);
      if ( c == null) return null;

      String paramKeyID;
      for (Iterator itr = c.iterator();itr.hasNext();) 
      {
        DataItemDef itemDef = new DataItemDef();
        ParamKeys paramKeys = (ParamKeys)itr.next();
        paramKeyID = paramKeys.getKeyID();
        itemDef.setID(paramKeyID) ;
        itemDef.setNo( paramKeys.getKeyNo() );
        itemDef.setWidth( paramKeys.getWidth() );

        KeyDefinition keyDefinition = keyDefinitionHome.findByPrimaryKey(paramKeyID);
        itemDef.setName( keyDefinition.getKeyName() );
        itemDef.setDataType( keyDefinition.getDataType() );
        itemDef.setIsCodeItem( keyDefinition.getIsCode().intValue() == trueValue);
        itemDef.setCodeType( keyDefinition.getCodeType() );
        def.addKeyDef( itemDef );
      }

      c = valueDefinitionHome.findByParamID(paramID);
      if ( c == null) return null;

      String valueID;
      for (Iterator itr = c.iterator();itr.hasNext();) 
      {
        DataItemDef itemDef = new DataItemDef();
        ValueDefinition valueDefinition = (ValueDefinition)itr.next();
        valueID = valueDefinition.getValueID();
        itemDef.setID(valueID) ;
        itemDef.setNo( valueDefinition.getValueNo() );
        itemDef.setWidth( valueDefinition.getWidth() );
        itemDef.setName( valueDefinition.getValueName() );
        itemDef.setDataType( valueDefinition.getDataType() );
        itemDef.setIsCodeItem( valueDefinition.getIsCode().intValue() == trueValue);
        itemDef.setCodeType( valueDefinition.getCodeType() );
        def.addParameterDef( itemDef );
      }
      table.setTableParameterDef(def);

      // A finder miss here sets c to null and the check below returns null, so a parameter with no
      // key codes is reported as null rather than as a table holding only its definition.
      try
      {
        c = keyCodeHome.findByParamID(paramID);
      }
      catch(FinderException e)
      {
        c = null;
      }

      if ( c == null) return null;
      String code;
      for (Iterator itr = c.iterator();itr.hasNext();) 
      {
        MultiValueItem multiValueItem = new MultiValueItem();
        KeyCode keyCode = (KeyCode)itr.next();
        code = keyCode.getKeyCode();
        multiValueItem.setKeyCode(code);

        // Key values are stored by key ID, so each KeyCodeDefinition of this code fills the key
        // column with that ID.
        Collection c1 = keyCodeDefinitionHome.findByKeyCode(code);
        for (Iterator itr1 = c1.iterator();itr1.hasNext();) 
        {
          KeyCodeDefinition keyCodeDefinition = (KeyCodeDefinition)itr1.next();
          multiValueItem.setKeyValue( keyCodeDefinition.getKeyID() , keyCodeDefinition.getValue() );
        }

        // Only the version returned by findLatest is shown. Its start date then selects the
        // ParamValues rows, since value rows are keyed by key code, start date and value ID.
        TableParam tableParam = tableParamHome.findLatest(code);
        multiValueItem.setStartDate( tableParam.getStartDate());
        multiValueItem.setOperator( tableParam.getOperator() );
        multiValueItem.setOperateTime( tableParam.getOperateTime() );

        c1 = paramValuesHome.findByKeyCodeAndStartDate( code , tableParam.getStartDate());
        for (Iterator itr1 = c1.iterator();itr1.hasNext();) 
        {
           ParamValues paramValues = (ParamValues)itr1.next();
           // A stored null value is shown as the not-set marker, the same text used for simple
           // parameters without a version.
           if( paramValues.getValue() != null)
             multiValueItem.setParameterValue( paramValues.getValueID() , paramValues.getValue() );
           else
             multiValueItem.setParameterValue( paramValues.getValueID() , "未设置" );
        }
        table.addItem( multiValueItem );
      }
      return table;  
    }
    catch(FinderException e)
    {
      cat.debug(e);
      return null;
    }
    catch (RemoteException re) 
    {
      GeneralExceptionHandler geh = new GeneralExceptionHandler();
      cat.debug(re);
      throw geh.Handle(re);
	}
	catch ( Exception e) 
    {
      GeneralExceptionHandler geh = new GeneralExceptionHandler();
      cat.debug(e);      
      throw geh.Handle(e);
	}
  }


  // Returns the same definition as listLatestTableParameter. Instead of one row per key code, it
  // holds one MultiValueItem per stored version of the single key code passed in, each with that
  // version's audit fields and the values stored under its start date. Key values are read again
  // for every version, so each row repeats them. Finder misses here throw the
  // table-parameter-error message key instead of returning null.
  public TableParameter listTableParameterHistory(String paramID , String code, UserView user) 
    throws RemoteException,GeneralException
  {
    Category cat = Category.getInstance("cn.com.telnovex.e5s.parameter.ejb.ParameterMgrBean");
    int trueValue = 1;
    int falseValue = 0;
    String noSet = "未设置";

    TableParameter table = new TableParameter();
    try
    {
      SystemConfig config = new SystemConfig();
      String XML_PATH = SystemConfig.getXmlPath();
      HomeFactory home = HomeFactory.getSingleton();
      ParamCategoryHome paramCategoryHome = (ParamCategoryHome) home.lookupHome("ParamCategoryHome",XML_PATH);
      ParamDefinitionHome paramDefinitionHome = (ParamDefinitionHome) home.lookupHome("ParamDefinitionHome",XML_PATH);
      ParamKeysHome paramKeysHome = (ParamKeysHome) home.lookupHome("ParamKeysHome",XML_PATH);
      KeyDefinitionHome keyDefinitionHome = (KeyDefinitionHome) home.lookupHome("KeyDefinitionHome",XML_PATH);
      KeyCodeDefinitionHome keyCodeDefinitionHome = (KeyCodeDefinitionHome) home.lookupHome("KeyCodeDefinitionHome",XML_PATH);
      ValueDefinitionHome valueDefinitionHome = (ValueDefinitionHome) home.lookupHome("ValueDefinitionHome",XML_PATH);
      KeyCodeHome keyCodeHome = (KeyCodeHome) home.lookupHome("KeyCodeHome",XML_PATH);

      TableParamHome tableParamHome = (TableParamHome) home.lookupHome("TableParamHome",XML_PATH);
      ParamValuesHome paramValuesHome = (ParamValuesHome) home.lookupHome("ParamValuesHome",XML_PATH);     

      ParamDefinition paramDefinition = paramDefinitionHome.findByPrimaryKey(paramID);

      TableParameterDef def = new TableParameterDef();
      def.setID( paramDefinition.getParamID() );
      def.setName( paramDefinition.getParamName() );
      def.setNo( paramDefinition.getParamNo() );
      def.setDescription( paramDefinition.getDescription() );
      def.setCatID(paramDefinition.getCatID());
      ParamCategory paramCategory = paramCategoryHome.findByPrimaryKey(paramDefinition.getCatID());
      def.setCatName(paramCategory.getCatName());
      
      Collection c = paramKeysHome.findByParamID(paramID);
      String paramKeyID;
      if ( c == null) return null;

      String valueID;
      for (Iterator itr = c.iterator();itr.hasNext();) 
      {
        DataItemDef itemDef = new DataItemDef();
        ParamKeys paramKeys = (ParamKeys)itr.next();
        paramKeyID = paramKeys.getKeyID();
        itemDef.setID(paramKeyID) ;
        itemDef.setNo( paramKeys.getKeyNo() );
        itemDef.setWidth( paramKeys.getWidth() );

        KeyDefinition keyDefinition = keyDefinitionHome.findByPrimaryKey(paramKeyID);
        itemDef.setName( keyDefinition.getKeyName() );
        itemDef.setDataType( keyDefinition.getDataType() );
        itemDef.setIsCodeItem( keyDefinition.getIsCode().intValue() == trueValue);
        itemDef.setCodeType( keyDefinition.getCodeType() );
        def.addKeyDef( itemDef );
      }

      c = valueDefinitionHome.findByParamID(paramID);
      if ( c == null) return null;

      for (Iterator itr = c.iterator();itr.hasNext();) 
      {
        DataItemDef itemDef = new DataItemDef();
        ValueDefinition valueDefinition = (ValueDefinition)itr.next();
        valueID = valueDefinition.getValueID();
        itemDef.setID(valueID) ;
        itemDef.setNo( valueDefinition.getValueNo() );
        itemDef.setWidth( valueDefinition.getWidth() );
        itemDef.setName( valueDefinition.getValueName() );
        itemDef.setDataType( valueDefinition.getDataType() );
        itemDef.setIsCodeItem( valueDefinition.getIsCode().intValue() == trueValue);
        itemDef.setCodeType( valueDefinition.getCodeType() );
        def.addParameterDef( itemDef );
      }
      table.setTableParameterDef(def);

      // Versions appear in the order findByKeyCode returns them.
      c = tableParamHome.findByKeyCode( code);
      for (Iterator itr = c.iterator();itr.hasNext();) 
      {
        MultiValueItem multiValueItem = new MultiValueItem();
        TableParam tableParam = (TableParam)itr.next();
        multiValueItem.setKeyCode(code);

        Collection c1 = keyCodeDefinitionHome.findByKeyCode(code);
        for (Iterator itr1 = c1.iterator();itr1.hasNext();) 
        {
          KeyCodeDefinition keyCodeDefinition = (KeyCodeDefinition)itr1.next();
          multiValueItem.setKeyValue( keyCodeDefinition.getKeyID() , keyCodeDefinition.getValue() );
        }

        multiValueItem.setStartDate( tableParam.getStartDate());
        multiValueItem.setOperator( tableParam.getOperator() );
        multiValueItem.setOperateTime( tableParam.getOperateTime() );

        c1 = paramValuesHome.findByKeyCodeAndStartDate( code , tableParam.getStartDate());
        for (Iterator itr1 = c1.iterator();itr1.hasNext();) 
        {
           ParamValues paramValues = (ParamValues)itr1.next();
           if( paramValues.getValue() != null)
             multiValueItem.setParameterValue( paramValues.getValueID() , paramValues.getValue() );
           else
             multiValueItem.setParameterValue( paramValues.getValueID() , "未设置" );
        }
        table.addItem( multiValueItem );
      }
      return table;  
    }
    catch(FinderException e)
    {
      cat.debug(e);
      throw new GeneralException("error.parameter.tableparametererror");
    }
    catch (RemoteException re) 
    {
      GeneralExceptionHandler geh = new GeneralExceptionHandler();
      cat.debug(re);
      throw geh.Handle(re);
	}
	catch ( Exception e) 
    {
      GeneralExceptionHandler geh = new GeneralExceptionHandler();
      cat.debug(e);      
      throw geh.Handle(e);
	}
  }

  // Writes the value columns named in values for one key code, effective from the day of startDate
  // (today when null), then stamps the version with the user's logon name and today's date. If a
  // version exists for that day, each named value row is looked up and overwritten; otherwise the
  // version and one value row per entry are created. Value IDs absent from values are left
  // untouched on update and get no row on create.
  public void modifyTableParameter(String paramID,String keyCode, Hashtable values,Date startDate,UserView user)
    throws RemoteException,GeneralException
  {
    Category cat = Category.getInstance("cn.com.telnovex.e5s.parameter.ejb.ParameterMgrBean");
    int trueValue = 1;
    int falseValue = 0;
    String noSet = "未设置";
    int  operate  = 1; //2 - the record is already the latest one
    Date sDate = startDate;

    // Checked before the try, so a null map throws without requesting rollback.
    if( values == null) throw new GeneralException("error.parameter.parametervaluenull");
    // The key enumeration is taken once, before the branch, and is consumed by whichever of the
    // update or create loops runs.
    Enumeration em = values.keys();
 
    try
    {
      SystemConfig config = new SystemConfig();
      String XML_PATH = SystemConfig.getXmlPath();
      HomeFactory home = HomeFactory.getSingleton();
      TableParamHome tableParamHome = (TableParamHome) home.lookupHome("TableParamHome",XML_PATH);
      ParamValuesHome paramValuesHome = (ParamValuesHome) home.lookupHome("ParamValuesHome",XML_PATH);
      
      TableParam tableParam;
      /*
       *  check if exist
       */
      if( sDate == null) sDate = new Date();
      // Same midnight truncation as for simple parameters, so the version key is (keyCode, that
      // day at 00:00:00.000).
      Calendar cal = Calendar.getInstance(Locale.CHINESE);
      cal.setTime( sDate);
      cal.set(Calendar.HOUR_OF_DAY, 0);
      cal.set(Calendar.MINUTE, 0);
      cal.set(Calendar.SECOND, 0);
      cal.set(Calendar.MILLISECOND, 0);
      sDate = cal.getTime();

      java.sql.Date date = new java.sql.Date( sDate.getTime());
      try
      {
        tableParam = tableParamHome.findByPrimaryKey(new TableParamPK( keyCode , date ));
        // An existing version that already carries isNew = 1 sets operate to 2, which skips the
        // flag handling after the branch.
        if( tableParam.getIsNew().intValue() == trueValue) operate = 2;

        // Update
        String valueID;
        while (em.hasMoreElements()) 
        {
           valueID = (String)em.nextElement();
           ParamValues paramValues = paramValuesHome.findByPrimaryKey(new ParamValuesPK( keyCode , date , valueID));
           // Hashtable keys and values are cast to String, so an entry of another type raises
           // ClassCastException and ends in the generic catch with rollback.
           paramValues.setValue( (String) values.get(valueID));
        }
      }
      catch(FinderException e)
      {
        tableParam = tableParamHome.create(keyCode , date);
        // create
        String valueID;
        while (em.hasMoreElements()) 
        {
           valueID = (String)em.nextElement();
           ParamValues paramValues = paramValuesHome.create( keyCode , date , valueID);
           paramValues.setValue((String) values.get(valueID));
        }
      }
      
      tableParam.setOperator(user.getlogonName());
      tableParam.setOperateTime(new java.sql.Date( (new Date()).getTime()) );
      // As in modifySimpleParameter, the version that findLatest returns for this key code loses
      // its flag before the written version gains it; an absent latest version is ignored.
      if(operate == 1)
      {
        try
        {
          TableParam latestTableParam = tableParamHome.findLatest(keyCode);
          latestTableParam.setIsNew(new Integer(falseValue)); 
        }
        catch(FinderException e)
        {
        }
        tableParam.setIsNew(new Integer(trueValue)); 
      }
      
    }
    catch(CreateException e)
    {
      ctx.setRollbackOnly();
      cat.debug(e);
      throw new GeneralException("error.parameter.modifytableparamter");
    }
    catch(FinderException e)
    {
      ctx.setRollbackOnly();
      cat.debug(e);
      throw new GeneralException("error.parameter.modifytableparamter");
    }
    catch (RemoteException re) 
    {
      ctx.setRollbackOnly();
      GeneralExceptionHandler geh = new GeneralExceptionHandler();
      cat.debug(re);
      throw geh.Handle(re);
	}
	catch ( Exception e) 
    {
      ctx.setRollbackOnly();
      GeneralExceptionHandler geh = new GeneralExceptionHandler();
      cat.debug(e);      
      throw geh.Handle(e);
	}
  }

  // Creates a new row of a table parameter. It writes the key code composed from keys, one
  // KeyCodeDefinition per key entry, a first version dated midnight of startDate (today when
  // null), and one value row per entry in values. The version is flagged isNew = 1 and stamped
  // with the user and today's date.
  public void addTableParameter(String paramID ,Hashtable keys, Hashtable values,Date startDate,UserView user)
    throws RemoteException,GeneralException
  {
    Category cat = Category.getInstance("cn.com.telnovex.e5s.parameter.ejb.ParameterMgrBean");
    int trueValue = 1;
    int falseValue = 0;
    String noSet = "未设置";
    Date sDate = startDate;
    
    if( values == null) throw new GeneralException("error.parameter.parametervaluenull");
  
    try
    {
      SystemConfig config = new SystemConfig();
      String XML_PATH = SystemConfig.getXmlPath();
      HomeFactory home = HomeFactory.getSingleton();
      KeyCodeHome keyCodeHome = (KeyCodeHome) home.lookupHome("KeyCodeHome",XML_PATH);
      KeyCodeDefinitionHome keyCodeDefinitionHome = (KeyCodeDefinitionHome) home.lookupHome("KeyCodeDefinitionHome",XML_PATH);
      TableParamHome tableParamHome = (TableParamHome) home.lookupHome("TableParamHome",XML_PATH);
      ParamValuesHome paramValuesHome = (ParamValuesHome) home.lookupHome("ParamValuesHome",XML_PATH);         
      
      // validateKeys returns null when a defined key column has no value in keys, when the key
      // definition finder returns null, or on any lookup error; all three give the invalid-keys
      // message key.
      String code = validateKeys(paramID,keys);
      if( code == null ) throw new GeneralException("error.parameter.invalidkeys");
      // Existence is tested by a lookup expected to fail. A hit throws keys-exist, which is not a
      // FinderException, so it passes to the outer generic catch and rolls back; only the
      // FinderException path goes on to create the row.
      try
      {
        keyCodeHome.findByPrimaryKey(code);
        throw new GeneralException("error.parameter.keysexist");
      }
      catch(FinderException e)
      {
        KeyCode keyCode = keyCodeHome.create(code);
        keyCode.setParamID(paramID);
        // A KeyCodeDefinition is created for every entry in keys, including entries whose IDs are
        // not key columns of this parameter and so played no part in the composed code.
        Enumeration em = keys.keys();
        while (em.hasMoreElements()) 
        {
          String keyID = (String)em.nextElement();
          KeyCodeDefinition keyCodeDefinition = keyCodeDefinitionHome.create(keyID , code );
          keyCodeDefinition.setValue((String) keys.get(keyID) );
        }

        if( sDate == null) sDate = new Date();
        Calendar cal = Calendar.getInstance(Locale.CHINESE);
        cal.setTime( sDate);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        sDate = cal.getTime();
        java.sql.Date date = new java.sql.Date( sDate.getTime());

        TableParam tableParam = tableParamHome.create(code , date);
        em = values.keys();
        while (em.hasMoreElements()) 
        {
           String valueID = (String)em.nextElement();
           ParamValues paramValues = paramValuesHome.create( code , date , valueID);
           paramValues.setValue((String) values.get(valueID));
        }   

        tableParam.setOperator(user.getlogonName());
        tableParam.setOperateTime(new java.sql.Date( (new Date()).getTime()) );
        // A new key code has no earlier versions, so its first version is flagged directly without
        // the findLatest step that the modify methods use.
        tableParam.setIsNew(new Integer(trueValue)); 
      }
    }
    catch(CreateException e)
    {
      ctx.setRollbackOnly();
      cat.debug(e);
      throw new GeneralException("error.parameter.addtableparamter");
    }
    catch(FinderException e)
    {
      ctx.setRollbackOnly();
      cat.debug(e);
      throw new GeneralException("error.parameter.addtableparamter");
    }
    catch (RemoteException re) 
    {
      ctx.setRollbackOnly();
      GeneralExceptionHandler geh = new GeneralExceptionHandler();
      cat.debug(re);
      throw geh.Handle(re);
	}
	catch ( Exception e) 
    {
      ctx.setRollbackOnly();
      GeneralExceptionHandler geh = new GeneralExceptionHandler();
      cat.debug(e);      
      throw geh.Handle(e);
	}
  }

  //--  delete one record in the table
  public void delTableParameter(String strKeyCode ,UserView user)
    throws RemoteException,GeneralException
  {
    // Deletes a table-parameter row by key code with everything stored under it: value rows first,
    // then all versions, then the key value definitions, and the key code entity last. A null key
    // code throws before the try; an unknown one throws the same key from inside the try, where
    // the generic catch rolls back and passes it through the handler.
    Category cat = Category.getInstance("cn.com.telnovex.e5s.parameter.ejb.ParameterMgrBean");
    if( strKeyCode == null ) throw new GeneralException("error.parameter.notexistkeycode");
    try
    {
      SystemConfig config = new SystemConfig();
      String XML_PATH = SystemConfig.getXmlPath();
      HomeFactory home = HomeFactory.getSingleton();
      KeyCodeHome keyCodeHome = (KeyCodeHome) home.lookupHome("KeyCodeHome",XML_PATH);
      KeyCodeDefinitionHome keyCodeDefinitionHome = (KeyCodeDefinitionHome) home.lookupHome("KeyCodeDefinitionHome",XML_PATH);
      TableParamHome tableParamHome = (TableParamHome) home.lookupHome("TableParamHome",XML_PATH);
      ParamValuesHome paramValuesHome = (ParamValuesHome) home.lookupHome("ParamValuesHome",XML_PATH);         
      KeyCode keyCode;
      try
      {
        keyCode = keyCodeHome.findByPrimaryKey(strKeyCode);
      }
      catch(FinderException e)
      {
         throw new GeneralException("error.parameter.notexistkeycode");
      } 
      //-- remove ParamValues
      try
      {
        // A finder miss for any child collection counts as nothing to remove, so deletion
        // continues with the next kind of entity.
        Collection c = paramValuesHome.findByKeyCode(strKeyCode);
        for (Iterator itr = c.iterator();itr.hasNext();) 
        { 
          ParamValues paramValues = (ParamValues)itr.next();
          paramValues.remove();
         }     
      }
      catch(FinderException e)
      {
      }
      
      //-- remove TableParam
      try
      {
        Collection c = tableParamHome.findByKeyCode(strKeyCode);
        for (Iterator itr = c.iterator();itr.hasNext();) 
        { 
          TableParam tableParam = (TableParam)itr.next();
          tableParam.remove();
         }         
      }
      catch(FinderException e)
      {
      }

      //-- remove KeyCodeDefinition
      try
      {
        Collection c = keyCodeDefinitionHome.findByKeyCode(strKeyCode);
        for (Iterator itr = c.iterator();itr.hasNext();) 
        { 
          KeyCodeDefinition keyCodeDefinition = (KeyCodeDefinition)itr.next();
          keyCodeDefinition.remove();
         }         
      }
      catch(FinderException e){}
      

      // A RemoveException here or from any child entity rolls back the whole transaction, undoing
      // the removals already made in this call.
      keyCode.remove();      
    }
    catch(RemoveException e)
    {
      ctx.setRollbackOnly();
      cat.debug(e);
      throw new GeneralException("error.parameter.cannotdelkeycode");
    }
    catch (RemoteException re) 
    {
      ctx.setRollbackOnly();
      GeneralExceptionHandler geh = new GeneralExceptionHandler();
      cat.debug(re);
      throw geh.Handle(re);
	}
	catch ( Exception e) 
    {
      ctx.setRollbackOnly();
      GeneralExceptionHandler geh = new GeneralExceptionHandler();
      cat.debug(e);      
      throw geh.Handle(e);
	}
  }

  // Composes the key code by appending each key column's ID, then its value from keys, to paramID,
  // in the order findByParamID returns the ParamKeys. For paramID P1 with columns K1 and K2 and
  // keys {K1=A, K2=B}, the code is P1K1AK2B. It returns null when a column has no value, when the
  // finder returns null, or on any exception, which is only logged. Entries in keys that are not
  // key columns are ignored, and a parameter with no key columns yields paramID alone.
  private String validateKeys( String paramID , Hashtable keys)
  {
     Category cat = Category.getInstance("cn.com.telnovex.e5s.parameter.ejb.ParameterMgrBean");
     int trueValue = 1;
     int falseValue = 0;
     String noSet = "未设置";
     
     try
     {
       SystemConfig config = new SystemConfig();
       String XML_PATH = SystemConfig.getXmlPath();
       HomeFactory home = HomeFactory.getSingleton();
       ParamKeysHome paramKeysHome = (ParamKeysHome) home.lookupHome("ParamKeysHome",XML_PATH);
       Collection c = paramKeysHome.findByParamID(paramID);
       if ( c == null) {
          return null;
       }else{
         Iterator itr = c.iterator();
         StringBuffer keyCode = new StringBuffer();
         keyCode.append(paramID);
         while (itr.hasNext()) {
           ParamKeys paramKeys = (ParamKeys)itr.next();
           String keyID = paramKeys.getKeyID();
           String keyValue = (String)keys.get(keyID);
           if( keyValue == null ) return null;
        
           //-- TO DO
           //- check if valid keyValue
     
           keyCode.append(keyID);
           keyCode.append(keyValue);
         }
         return keyCode.toString();
       }      
     }
     catch(Exception e)
     {
       cat.debug(e);
       return null;
     }
  }

  // Returns the value of the simple-parameter version in force on date, chosen among all versions
  // of paramID by start date alone; the isNew flag plays no part. A null collection gives the
  // not-exist message key, no versions at all gives null, and a finder failure gives the
  // access-error key.
  public String getSimpleParameterValue(String paramID,Date date) 
    throws RemoteException,GeneralException
  {
    Category cat = Category.getInstance("cn.com.telnovex.e5s.parameter.ejb.ParameterMgrBean");
    int trueValue = 1;
    int falseValue = 0;
    String noSet = "未设置";
    SimpleParam simpleParam1 = null;
    long times = 0;
    try
    {
      SystemConfig config = new SystemConfig();
      String XML_PATH = SystemConfig.getXmlPath();
      HomeFactory home = HomeFactory.getSingleton();
      SimpleParamHome simpleParamHome = (SimpleParamHome) home.lookupHome("SimpleParamHome",XML_PATH);
      Collection c = simpleParamHome.findByParamID(paramID);
      if ( c == null) throw new GeneralException("error.parameter.parametervaluenotexist");

      Iterator itr = c.iterator();
      while (itr.hasNext()) 
      {
         SimpleParam simpleParam = (SimpleParam)itr.next();
         java.sql.Date startDate = simpleParam.getStartDate();
         // The first version seen is taken unconditionally and its offset from date recorded;
         // later versions compete against it.
         if (simpleParam1==null) 
         {
           simpleParam1 = simpleParam;
           times = date.getTime()-startDate.getTime();
           continue;
         }
         // Example with offsets (date minus start) of -10, 9 and 5 days, in that order: -10 is
         // taken first; 9 replaces it because that version starts before date; then 5 replaces 9
         // because it is nearer. The version starting 5 days before date is returned.
         long l = date.getTime()-startDate.getTime();
         // While the pick starts on or before date (times >= 0), a candidate replaces it only if
         // it also starts on or before date and strictly nearer. While the pick starts after date,
         // a candidate replaces it if it starts on or before date or earlier than the pick. The
         // result is the latest start on or before date or, if none exists, the earliest later
         // one; equal offsets keep the first seen.
         if( (times >= 0 && l>=0 && l < times ) || ( times < 0 && ( l>=0 || l> times ) ) )
         {
            times = l;
            simpleParam1=simpleParam;
         }         
      }
      if (simpleParam1 == null) return null;
      return simpleParam1.getValue();
    }
    catch(FinderException e)
    {
      cat.debug(e);
      throw new GeneralException("error.parameter.accessparamtererror");
    }
    catch (RemoteException re) 
    {
      GeneralExceptionHandler geh = new GeneralExceptionHandler();
      cat.debug(re);
      throw geh.Handle(re);
	}
	catch ( Exception e) 
    {
      GeneralExceptionHandler geh = new GeneralExceptionHandler();
      cat.debug(e);      
      throw geh.Handle(e);
	}
  }

  // Returns one value column of a table-parameter row in force on date. validateKeys composes the
  // row's key code from paramID and keys, the version is chosen among that code's versions by the
  // same start-date rule as getSimpleParameterValue, and the value row is fetched by (code,
  // version start date, valueID). Invalid keys give the invalid-keys message key; a missing value
  // row raises FinderException and gives the access-error key.
  public String getTableParameterValue(String paramID , Hashtable keys , String valueID, Date date) 
    throws RemoteException,GeneralException
  {
    Category cat = Category.getInstance("cn.com.telnovex.e5s.parameter.ejb.ParameterMgrBean");
    int trueValue = 1;
    int falseValue = 0;
    String noSet = "未设置";
    TableParam tableParam1 = null;
    long times = 0;
    try
    {
      SystemConfig config = new SystemConfig();
      String XML_PATH = SystemConfig.getXmlPath();
      HomeFactory home = HomeFactory.getSingleton();
      TableParamHome tableParamHome = (TableParamHome) home.lookupHome("TableParamHome",XML_PATH);
      String code = validateKeys(paramID,keys);
      if( code == null) throw new GeneralException("error.parameter.invalidkeys");
      
      Collection c = tableParamHome.findByKeyCode(code);
      if ( c == null) throw new GeneralException("error.parameter.parametervaluenotexist");

      Iterator itr = c.iterator();
      while (itr.hasNext()) 
      {
         TableParam tableParam = (TableParam)itr.next();
         java.sql.Date startDate = tableParam.getStartDate();
         if (tableParam1==null) 
         {
           tableParam1 = tableParam;
           times = date.getTime()-startDate.getTime();
           continue;
         }
         long l = date.getTime()-startDate.getTime();
         // Same selection as in getSimpleParameterValue: the latest start on or before date or,
         // failing that, the earliest start after it.
         if( (times >= 0 && l>=0 && l < times ) || ( times < 0 && ( l>=0 || l> times ) ) )
         {
            times = l;
            tableParam1=tableParam;
         }         
      }
      // The chosen version's own start date goes into the value key, so the lookup reaches the
      // rows that add or modify wrote for that version.
      java.sql.Date startDate = tableParam1.getStartDate();
      ParamValuesHome paramValuesHome = (ParamValuesHome) home.lookupHome("ParamValuesHome",XML_PATH);
      ParamValues paramValues = paramValuesHome.findByPrimaryKey(new ParamValuesPK(code , startDate, valueID));
      if ( paramValues == null ) return null;
      return paramValues.getValue();
    }
    catch(FinderException e)
    {
      cat.debug(e);
      throw new GeneralException("error.parameter.accessparamtererror");
    }
    catch (RemoteException re) 
    {
      GeneralExceptionHandler geh = new GeneralExceptionHandler();
      cat.debug(re);
      throw geh.Handle(re);
	}
	catch ( Exception e) 
    {
      GeneralExceptionHandler geh = new GeneralExceptionHandler();
      cat.debug(e);      
      throw geh.Handle(e);
	}

  }
}
