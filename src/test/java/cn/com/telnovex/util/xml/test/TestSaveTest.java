package cn.com.telnovex.util.xml.test;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class TestSaveTest {

    /** The main writes test.xml, reads it back and writes it again as test2.xml (in the start directory). */
    @Test
    public void savedDocumentIsReadBack() throws Exception {
        File copy = new File("test2.xml");
        copy.delete();
        try {
            TestSave.main(new String[0]);
            assertTrue(copy.exists() && new String(Files.readAllBytes(copy.toPath()), "UTF-8").contains("去日中文测试"));
        } finally {
            copy.delete();
            new File("test.xml").delete();
        }
    }
}
