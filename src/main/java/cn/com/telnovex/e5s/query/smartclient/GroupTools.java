/*
 * Adds subtotal and grand-total rows to a cube's data list. evalTotalCount hands a callback to
 * GroupChooser once for each group size from 1 to facetsNum. For each group of facets and each
 * metric, the list-based groupBy enumerates every combination of that group's values through
 * recursion. The map-based groupBy then sums the metric field over the matching rows. setCubeData
 * must be called first, and the freezen flag lets the totals be added only once per instance.
 */
package cn.com.telnovex.e5s.query.smartclient;

import cn.com.telnovex.e5s.query.log.CatLoggerWrap;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 在xml里定义过cube表头的报表,可以使用此类
 * 
 * 
 */
public class GroupTools {
	/**
	 * Supplies the facets, the distinct values of each facet, the data rows and the metric field
	 * name; while it is null, evalTotalCount does nothing.
	 */
	private CubeData cubeData;
	
	/**
	 * field字段多重分组
	 * @param facets 分组字段
	 * @param fun 分组计算函数
	 * @param value metric值
	 * @return 各分组组合的结果
	 */
	//为了知道每一个分组字段可以选择的数次,必须保存现场
	private List groupBy(List facets,String value,GroupFunciton fun) {
		// facetValues[i] holds facet i's distinct values and groupSizes[i] their count. recursion
		// then yields one index per facet for every combination, and the callback turns each
		// combination into a facet-to-value map. For example, two facets with 2 and 3 values give
		// 6 maps. An empty facet list gives one call with no filter, which is the grand total.
		int n = facets.size();
		int[] groupSizes = new int[n];  	//该字段分组值的个数
		int[] indexes = new int[n];     	//用于排列组合的字段分组索引		
		//所有分组字段的值
		final String[][] facetValues = new String[n][];
		for (int i = 0; i < n; i++) {
			Map m = cubeData.getGroupBy((String)facets.get(i));
			// When getGroupBy returns null, groupSizes[i] stays 0, so recursion yields no
			// combinations at all for this group.
			if(m != null){
				facetValues[i] = new String[m.size()];
				// The index that recursion passes in for facet i is a position in this array,
				// which follows the keySet iteration order.
				facetValues[i] = (String[]) m.keySet().toArray(facetValues[i]);
				groupSizes[i] = m.size();
			}
		}
		
		final List groupList = new ArrayList();
		RecursionCallBack callback = new RecursionCallBack() {

			public void execute(int[] c) {
				Map facetMap = new HashMap();
				for (int i = 0; i < c.length; i++) {
					facetMap.put(facets.get(i),facetValues[i][c[i]]);
				}
				// The map-based groupBy returns null only when value is null, so nothing is added
				// in that case.
				Map tmp = groupBy(facetMap,value,fun);
				if(tmp != null)
				    groupList.add(tmp);
			}
		};
		recursion(groupSizes, n, indexes,callback);
		return groupList;
	}
	
	//anonymous inner class maybe the best
	interface GroupFunciton{
		/**
		 * Folds the running total with the next row's value; evalTotalCount supplies plain
		 * addition.
		 */
		public double execute(Double value1,Double value2);
	}
	//接口的实现类为了操作外部变量,只能定义为匿名内部类
	private Map groupBy(Map map,String value,GroupFunciton fun){
		// A row is used only if its metric equals value, none of its fields is null, and every
		// field present in map has the same value. Fields absent from map match anything. The
		// result row copies the grouped values, puts the facet's sum name in each other facet
		// except "metric", and holds the total in the metric field.
		if(DEBUG){
		    cat.debug("\n###[CubeHelper] group by " + map);
		}
		if(value == null)
			return null;
		
		List data = cubeData.getData();
		// The total starts at 0 and each matching row is folded in; with sum, rows "3", "" and
		// "4.5" give 0+3+0+4.5 = 7.5.
		double groupValue = 0;
		Map groupMap = new HashMap();
		for (int i = 0; i < data.size(); i++) {
			Map rowMap = (Map)data.get(i);
			if(value.equals(CubeGridHelper.getMetricValue(rowMap))){
				Iterator it = rowMap.keySet().iterator();
				boolean flag = true;
				while(it.hasNext()){
					String key = (String)it.next();
					String tempValue = (String)rowMap.get(key);
					String gbf = (String)map.get(key);
					// Any single mismatching field is enough to reject the row, so the scan stops
					// early.
					if(tempValue == null || (gbf != null && !tempValue.equals(gbf))){
						flag = false;
						break;   //find one
					}
				}
				if(flag){
					// A metric string that is not a number makes Double.valueOf throw
					// NumberFormatException.
					String tmpValue = (String)rowMap.get(cubeData.getMetricField());
					//有些metric为空字符串,按0计算
					groupValue = fun.execute(new Double(groupValue),
							Double.valueOf(!"".equals(tmpValue)?tmpValue:"0"));
				}
			}
		}
		
		List facets = cubeData.getFacets();
		for (int i = 0; i < facets.size(); i++) {
			String key = (String)facets.get(i);
			if(map.containsKey(key)){
				groupMap.put(key,map.get(key));
			}else if(!"metric".equals(key)){
				groupMap.put(key,CubeGridHelper.getCubeSumName(key));
			}
		}
		groupMap.put("metric",value);
		groupMap.put(cubeData.getMetricField(),String.valueOf(groupValue));
		if(DEBUG){
		    cat.debug("\n###[CubeHelper] group result: "+groupMap+"\n");
		}
		return groupMap;
	}

    //递归枚举各分组字段取值索引的所有组合
    private void recursion(int[] groupSizes, int n, int[] indexes, RecursionCallBack callback) {
        // Fills indexes from the top position down. Position n-1 is the outer loop and indexes[0]
        // is the innermost. For groupSizes {2,3} and n=2, the callbacks receive [0,0], [1,0],
        // [0,1], [1,1], [0,2], [1,2]. The same array is reused, so a callback must read it before
        // returning.
        if (n == 0){
            callback.execute(indexes);
            return;
        }
        if (n == 1) {
            for (int i = 0; i < groupSizes[n - 1]; i++) {
                indexes[0] = i;
                callback.execute(indexes);
            }
            return;
        } 
        if (n > 1) {
            for (int i = 0; i < groupSizes[n - 1]; i++) {
                indexes[n - 1] = i;
                recursion(groupSizes, n - 1, indexes, callback);
            }
            return;
        }
    }    

	//合计只计算一次
	private boolean freezen = false;
	
	/**
	 * All subtotal rows are collected in sumList and appended only at the end, and freezen then
	 * blocks any later run.
	 */
	public void evalTotalCount() {
		long beginTime = System.currentTimeMillis();
		if(cat.isDebugEnabled())
		    cat.debug("\n###[CubeHelper.evalTotalCount()] begin time:"+new Date(beginTime));
		// The begin time is logged before this check, so a skipped call still logs.
		if(cubeData == null || freezen)
			return;
		
		final List facets = cubeData.getFacets();
		
		// Example: facets [area, month, metric] give facetsNum 2.
		final int facetsNum = facets.size() - 1;//only one 'matric',so the number is the fact
		
		final List sumList = new ArrayList();
		
		GroupFunciton sum = new GroupFunciton(){
			public double execute(Double value1, Double value2) {
				return value1.doubleValue() + value2.doubleValue();
			}
		};
		
		RecursionCallBack eval = new RecursionCallBack(){

            public void execute(int[] c) {
                final List groups = new ArrayList();
                // A combination that covers all facetsNum facets leaves groups empty, which
                // recursion with n=0 reduces to one grand-total row per metric. Each entry of c is
                // read as a 1-based facet position.
                if(c.length != facetsNum){	//分组字段的组合数如果等于字段总数,表示没有分组				
                    for (int i = 0; i < c.length; i++) {
                        groups.add(facets.get(c[i] - 1));
                    }
                }
                                
                Map metrics = CubeGridHelper.getMetrics(cubeData);
                Iterator keyIt = metrics.keySet().iterator();
                while(keyIt.hasNext()){
                    // groupBy always returns a list, possibly empty, so addAll is safe here.
                    sumList.addAll(groupBy(groups,(String)keyIt.next(),sum));
                }
                if(DEBUG){
                    cat.debug("\n###[CubeHelper] groupList.size()= "+sumList.size());
                }
            }
		    
		};
		//依次取1到facetsNum个分组字段的组合
		for (int i = 1; i <= facetsNum; i++)
            new GroupChooser(facetsNum, i, eval).noRecursion();

		// Appending only after all groups are computed keeps subtotal rows out of the rows that
		// groupBy scans. Otherwise coarser groups would count them again.
		cubeData.getData().addAll(sumList);
		
		if(DEBUG){
		    cat.debug("\n###[CubeHelper] totalList.size()= "+cubeData.getData().size());
		}
		
		freezen = true;
		
		if (cat.isDebugEnabled()) {
		    long endTime = System.currentTimeMillis();
			cat.debug("\n###[CubeHelper.evalTotalCount()]--- end time: "
					+ new Date(endTime));
			cat.debug("\n###### total execute time: "
					+ (System.currentTimeMillis() - beginTime) + " ms");
		}		
	}

	/**
	 * freezen is not reset here, so once evalTotalCount has run, new cube data on the same
	 * instance gets no totals.
	 */
	public void setCubeData(CubeData cubeData) {
		this.cubeData = cubeData;
	}

    private transient static CatLoggerWrap cat = new CatLoggerWrap();
    /**
     * Gates the groupBy and result-count logs; the timing logs check cat.isDebugEnabled instead.
     */
    private static boolean DEBUG = false;	//调试输出开关
    
    /**
     * Runs recursion over the first three sizes {1,2,3}, printing 1*2*3 = 6 lines: 0 0 0, 0 1 0, 0
     * 0 1, 0 1 1, 0 0 2, 0 1 2.
     */
    public static void main(String a[]){

        int[] groupSizes = new int[]{1,2,3,4};
        int[] indexes = new int[3];

        GroupTools helper = new GroupTools();

        RecursionCallBack callback = new RecursionCallBack(){
            public void execute(int[] c) {
                for (int i = 0; i < c.length; i++)
                    System.out.print(c[i]+" ");
                System.out.println();
            }};
        helper.recursion(groupSizes, 3, indexes, callback);
    }
}
