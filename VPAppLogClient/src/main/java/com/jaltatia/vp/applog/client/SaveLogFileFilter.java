/*
 * Accepts files whose name, without its directory part, begins with the given prefix; the match is
 * case-sensitive.
 */
package com.jaltatia.vp.applog.client;

import java.io.File;
import java.io.FileFilter;

public class SaveLogFileFilter implements FileFilter {
	String saveFileFilter = "savereport.log";
	
	public SaveLogFileFilter(String fileFilter) {
		saveFileFilter = fileFilter;
	}
	
	@Override
	public boolean accept(File pathname) {
		return pathname.getName().startsWith(saveFileFilter);
	}
}
