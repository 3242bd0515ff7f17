/*
 * Static converters that turn arrays, collections, iterators, maps and enumerations into a
 * java.util.List, with toListFromAny picking the converter by the argument's runtime type. The
 * results differ in kind. Object arrays and collections come back as fixed-size Arrays.asList
 * lists, while iterators and enumerations are drained into new ArrayLists. A List argument is
 * returned itself rather than copied, so callers should not assume they own the result.
 */
package cn.com.telnovex.leostudio.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * CollectionUtils类给出一系列由其他类型产生List的方法。<br>
 */
public class CollectionUtils {
    private CollectionUtils() {
    }
    /**
     * 将Object数组转换成java.util.List对象
     * @param array Object[]
     * @return List
     */
    @SuppressWarnings("unchecked")
	public static List toList(Object[] array) {
        List list = null;
        try {
            // Arrays.asList wraps the array without copying, so a set through the list changes the
            // array, and add or remove throw UnsupportedOperationException; a null array throws
            // NullPointerException, which is not caught here.
            list = Arrays.asList(array);
        } catch (ClassCastException e) {
            // The fallback copies the elements one by one through reflection into a growable list.
            int length = array.length;
            list = new ArrayList(array.length);
            for (int i = 0; i < length; i++) {
                list.add(Array.get(array, i));
            }
        }
        return list;
    }

    /**
     * 将Collection对象转换成java.util.List对象
     * @param collection Collection
     */
    @SuppressWarnings("unchecked")
	public static List toList(Collection collection) {
        // The list is fixed-size and backed by the array from toArray, not by the collection, so
        // later changes to the collection do not show in it.
        return Arrays.asList(collection.toArray());
    }

    /**
     * 将Iterator对象转换成java.util.List对象
     * @param iterator Iterator
     * @return List
     */
    @SuppressWarnings("unchecked")
	public static List toList(Iterator iterator) {
        List list = new ArrayList();
        // Consumes the iterator, which is exhausted afterwards; an endless iterator never returns.
        while(iterator.hasNext()){
            list.add(iterator.next());           
        }
        return list;
    }

    /**
     * 将Map对象转换成java.util.List对象
     * @param map Map
     * @return List
     */
    @SuppressWarnings("unchecked")
	public static List toList(Map map) {
        // Each element is a Map.Entry, in the order the map's entry set iterates.
        return toList(map.entrySet().toArray());
    }
    /**
     * 将Enumeration对象转换成java.util.List对象
     * @param enumer Enumeration
     * @return List
     */
    @SuppressWarnings("unchecked")
	public static List toList(Enumeration enumer) {
        List list = new ArrayList();
        while(enumer.hasMoreElements()) {
            list.add(enumer.nextElement());
        }
        return list;
    }

    /**
     * 将符合条件的对象转换为java.util.List对象
     * @param obj Object
     * @return List
     * @throws ClassCastException
     */
    @SuppressWarnings("unchecked")
	public static List toListFromAny(Object obj) {
        List list = null;
        if (obj == null) {
            return null;
        }
        else if (obj instanceof List) {
            return (List)obj;
        }
        else if (obj.getClass().isArray() == true) {
            // Primitive arrays such as int[] are not Object[], so their values are boxed one at a
            // time with Array.get; an int array holding 1 and 2 becomes a list of two Integer
            // values.
            if (obj instanceof Object[]) {
                list = CollectionUtils.toList((Object[]) obj);
            } else {
                int length = Array.getLength(obj);
                list = new ArrayList(length);
                for (int i = 0; i < length; i++) {
                    list.add(Array.get(obj, i));
                }
            }
        }
        else if (obj instanceof Collection) {
            list = CollectionUtils.toList(( (Collection)obj));
        }
        else if (obj instanceof Iterator) {
            list = CollectionUtils.toList( (Iterator) obj);
        }
        else if (obj instanceof Map) {
            list = CollectionUtils.toList( (Map) obj);
        }
        else if (obj instanceof Enumeration) {
            list = CollectionUtils.toList((Enumeration) obj);
        }
        else {
            // Any other type, such as a String, is rejected with ClassCastException; null is the
            // only input that returns null.
            throw new ClassCastException();
        }
        return list;
    }
}
