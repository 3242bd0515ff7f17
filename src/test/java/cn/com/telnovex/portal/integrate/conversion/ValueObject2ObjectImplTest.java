/*
 * Checks that ValueObject2ObjectImpl builds an instance of a class, given by name, from a value
 * object's row, using a map from field names to row column names. The class name and an Object
 * array holding the row and the mapping go in together. The private fields of Item are then read
 * directly, because Item has only setters.
 */
package cn.com.telnovex.portal.integrate.conversion;

import static org.junit.Assert.assertEquals;

import cn.com.telnovex.commons.dao.ValueObject;

import java.util.HashMap;

import org.junit.Test;

/**
 * A value object's row converted to a class by a mapping of the class's fields to the row's names.
 */
public class ValueObject2ObjectImplTest {

    public static class Item {
        private String id;
        private int version;

        public void setId(String id) {
            this.id = id;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }

    @Test
    public void aMappedFieldOfAnotherTypeGetsTheValueInItsType() throws Exception {
        ValueObject row = new ValueObject("P_HTTPCONFIG_EXT");
        row.setString("SYSTEM_FUN_ID", "LINKER.TEST");
        row.setString("URL", "2");
        HashMap mapping = new HashMap();
        // The mapping names the columns in lower case, but the row was filled with upper-case
        // names, so the assertions expect the converter to match names regardless of case.
        mapping.put("id", "system_fun_id");
        mapping.put("version", "url");
        Item item = (Item) new ValueObject2ObjectImpl().executeConvert(Item.class.getName(), new Object[] { row, mapping });
        assertEquals("LINKER.TEST", item.id);
        // URL holds the text "2" while version is an int, so the converter is expected to turn the
        // row's value into the field's type.
        assertEquals(2, item.version);
    }
}
