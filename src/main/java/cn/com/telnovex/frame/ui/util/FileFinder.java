package cn.com.telnovex.frame.ui.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the paths of the files in a directory (not in its sub-directories) whose names match a
 * regular expression.
 */
public class FileFinder {

	public static List find(File dir, String regex) {
		List result = new ArrayList();
		File[] files = dir.listFiles();
		if (files == null)
			return result;
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile() && files[i].getName().matches(regex))
				result.add(files[i].getPath());
		}
		return result;
	}
}
