package cn.com.telnovex.frame.ui.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Initials of the pinyin that a combo box matches typed letters against. */
public class GetCh2SpellTest {

    @Test
    public void chineseBecomesInitialsAndOtherTextStays() {
        assertEquals("zg", GetCh2Spell.convertChinese("中国"));
        assertEquals("jsj", GetCh2Spell.convertChinese("计算机"));
        assertEquals("aAz-9", GetCh2Spell.convertChinese("啊Az-9"));
        assertEquals("qxz...", GetCh2Spell.convertChinese("请选择..."));
        assertEquals("", GetCh2Spell.convertChinese(null));
    }
}
