/*
 * Sorts the rows of a query result by one column. sort copies the list into a ResultRow array,
 * runs a recursive quicksort in ascending or descending order over the whole range, and returns a
 * new list in the sorted order. Sort types "2" and "3" compare the column as doubles, with an
 * empty value counted as 0. Any other type compares the column text with String.compareTo. An int
 * array is swapped in step with the rows on each exchange.
 */
package cn.com.telnovex.e5s.query.util;

import cn.com.telnovex.e5s.query.valueobject.ResultRow;

import java.util.ArrayList;

/**
  * <p>Title: 排序实现</p>
  *
  * <p>Description: 对结果列表ArrayList结构实现排序的工具类</p>
  *
  */
public class SortUtil {

    /**
     *
     * @param list ArrayList 表格查询结果数据
     * @param sortIndex String 排序字段在所有字段中的位置
     * @param sortType String 排序字段类型
     * @param sortOrder String 排序方式 asc、desc
     * @return ArrayList 排序后的查询结果
     */
    public static ArrayList sort(ArrayList list, String sortIndex,
                                 String sortType, String sortOrder) {
        // The column position is parsed before the size check, so a non-numeric sortIndex throws
        // NumberFormatException even for an empty list.
        int index = Integer.parseInt(sortIndex); //指定排序列的数据在结果中祝于第几列

        if (list.size() > 0) {
            ResultRow vo[] = new ResultRow[list.size()];
            for (int i = 0; i < list.size(); i++) {
                vo[i] = (ResultRow) list.get(i);
            }
            // Sized to the row count and swapped in step with the rows by the quicksort methods;
            // sort never returns it.
            int reIndex[] = new int[list.toArray().length];
            // Only "desc" after trimming selects descending order; "asc", null and any other value
            // all sort ascending.
            if (sortOrder != null && sortOrder.trim().equals("asc")) {
                QuickSort(vo, index, sortType, reIndex, 0,
                          list.toArray().length - 1);
            } else if (sortOrder != null && sortOrder.trim().equals("desc")) {
                QuickSortDesc(vo, index, sortType, reIndex, 0,
                              list.toArray().length - 1);
            } else {
                QuickSort(vo, index, sortType, reIndex, 0,
                          list.toArray().length - 1);
            }

            // The result is a new list holding the same row objects; the list passed in keeps its
            // original order.
            ArrayList tempList = new ArrayList();

            for(int i = 0; i < vo.length; i++){
                tempList.add(vo[i]);
            }

            return tempList;
        } else {
            // An empty list is returned as the same instance, with no sort run.
            return list;
        }
    }

    /**
     *
     * @param pData  ResultRow[] 显示结果集表格
     * @param sortIndex int 排序列位置
     * @param sortType String 排序字段类型
     * @param pDataNum int[] 用于更新排序后数据行在原有数据行中的位置[TODO:]为何还牵涉PDataNum的变换(和奇怪的字段名称)
     * @param left int
     * @param right int
     */
    static void QuickSort(ResultRow[] pData, int sortIndex, String sortType,
                          int[] pDataNum, int left, int right) {
        int i = left;
        int j = right;

        // The pivot is the row at the middle of the range, for left 0 and right 4 the row at index
        // 2. It is held by reference, so its comparison value stays fixed even when swaps move it.
        ResultRow middle = pData[ (left + right) / 2];
        ResultRow strTemp;
        int iTemp;
        //参与排序的字段是否是数值型
        boolean numberFlag = false;

        // Numeric comparison parses the column with Double.valueOf, so text that is not a number
        // throws NumberFormatException; an empty value is read as "0".
        if (sortType.equals("3") || sortType.equals("2")) {
            numberFlag = true;
        }

        do {
           // Moves i right past rows that sort before the pivot; the check against right keeps the
           // scan inside the range, as the check against left does for j below.
           while (numberFlag ?
                   Double.valueOf("".equals(pData[i].getColValue(sortIndex)) ?
                                 "0" : pData[i].getColValue(sortIndex)).
                   compareTo(Double.valueOf("".equals(middle.getColValue(sortIndex)) ?
                                            "0" : middle.getColValue(sortIndex))) <
                   0 :
                   pData[i].getColValue(sortIndex).compareTo(middle.getColValue(
                           sortIndex)) < 0) {
               if (i < right) {
                   i++;
               } else {
                   break; //此处类似goto语句
               }
           }
           while (numberFlag ?
                  Double.valueOf("".equals(pData[j].getColValue(sortIndex)) ?
                                 "0" : pData[j].getColValue(sortIndex)).
                  compareTo(Double.valueOf("".equals(middle.getColValue(sortIndex)) ?
                                           "0" : middle.getColValue(sortIndex))) >
                  0 :
                  pData[j].getColValue(sortIndex).compareTo(middle.getColValue(
                          sortIndex)) > 0) {
               if (j > left) {
                   j--;
               } else {
                   break; //此处类似goto语句
               }
           }
           // Swaps the out-of-place pair and their int entries, then steps both indexes past them,
           // so rows equal to the pivot can end on either side.
           if (i <= j) {
               strTemp = pData[i];
               pData[i] = pData[j];
               pData[j] = strTemp;

               iTemp = pDataNum[i];
               pDataNum[i] = pDataNum[j];
               pDataNum[j] = iTemp;
               i++;
               j--;
           }
        } while (i <= j);

        // Recurses into [left, j] and [i, right] and skips ranges of fewer than two rows. Tracing
        // ascending 3, 1, 2: the pivot is 1 and one pass gives 1, 3, 2 with i 1 and j 0. The range
        // [1, 2] then gives 1, 2, 3.
        if (left < j) {
            QuickSort(pData, sortIndex, sortType, pDataNum, left, j);
        }
        if (right > i) {
            QuickSort(pData, sortIndex, sortType, pDataNum, i, right);
        }
    }

    /**
     *
     * @param pData ResultRow[] 显示结果集表格
     * @param sortIndex int 排序列位置
     * @param sortType String 排序字段类型
     * @param pDataNum int[] 用于更新排序后数据行在原有数据行中的位置[TODO:]为何还牵涉PDataNum的变换(和奇怪的字段名称)
     * @param left int
     * @param right int
     */
    static void QuickSortDesc(ResultRow[] pData, int sortIndex, String sortType,
                              int[] pDataNum, int left, int right) {
        int i = left;
        int j = right;
        ResultRow strTemp, middle;
        int iTemp;
        //参与排序的字段是否是数值型
        boolean numberFlag=false;
        if(sortType.equals("3")||sortType.equals("2")){
            numberFlag=true;
        }
        // Same partition as QuickSort with every comparison reversed: i skips rows that sort after
        // the pivot and j skips rows that sort before it, so larger values end at the front.
        middle = pData[ (left + right) / 2];
        do {
            while (numberFlag?
                   Double.valueOf("".equals(pData[i].getColValue(sortIndex))?"0":pData[i].getColValue(sortIndex)).compareTo(Double.valueOf("".equals(middle.getColValue(sortIndex))?"0":middle.getColValue(sortIndex))) >
                   0 :
                   pData[i].getColValue(sortIndex).compareTo(middle.getColValue(sortIndex)) > 0) {
                if (i < right) {
                    i++;
                } else {
                    break;
                }
            }
            while (numberFlag?
                   Double.valueOf("".equals(pData[j].getColValue(sortIndex))?"0":pData[j].getColValue(sortIndex)).compareTo(Double.valueOf("".equals(middle.getColValue(sortIndex))?"0":middle.getColValue(sortIndex))) <
                   0 :
                   pData[j].getColValue(sortIndex).compareTo(middle.getColValue(sortIndex)) < 0) {
                if (j > left) {
                    j--;
                } else {
                    break;
                }
            }
            if (i <= j) {
                strTemp = pData[i];
                pData[i] = pData[j];
                pData[j] = strTemp;

                iTemp = pDataNum[i];
                pDataNum[i] = pDataNum[j];
                pDataNum[j] = iTemp;
                i++;
                j--;
            }
        } while (i <= j);
        if (left < j) {
            QuickSortDesc(pData, sortIndex, sortType, pDataNum, left, j);
        }
        if (right > i) {
            QuickSortDesc(pData, sortIndex, sortType, pDataNum, i, right);
        }
    }

}
