/*
 * Tracks one save-log file in a directory, chosen by name prefix, and a running character index
 * into it. The path constructor scans immediately through updateLogFilesInfo: matches are ordered
 * with FileComparator, the last one is kept, and the index is set to the sum of its line lengths.
 * The File constructor only records the file and leaves the index at 0; setCurrentLogIndex(index,
 * size) moves it forward by an entry's size.
 */
package com.jaltatia.vp.applog.client;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.TreeSet;

@SuppressWarnings("unused")
class LogFilesInfo {
	private long currentLogIndex = 0;
	private File currentLogFile = null;
	private String filePath = null;
	private String fileFilter = "";

	public LogFilesInfo(String logfilepath, String fileFilt) {
		fileFilter = fileFilt;
		
		filePath = logfilepath;
		
		updateLogFilesInfo();
	}

	public LogFilesInfo(File logfile, String fileFilt) {
		fileFilter = fileFilt;
		
		currentLogFile = logfile;
	}

	/*
	 * picks the newest matching log file and sets the index to its total line length
	 */
	public void updateLogFilesInfo() {
		BufferedReader report = null;
		InputStreamReader reader = null;
		FileInputStream input = null;
		
		SaveLogFileFilter filter = new SaveLogFileFilter(fileFilter);
		FileComparator comparator = new FileComparator();
		try {
			File[] flist = new File(filePath).listFiles(filter);
			// A TreeSet keeps one file per comparator value, so two files that FileComparator
			// rates equal collapse into one.
			TreeSet sortedFiles = new TreeSet(comparator);
			
			// listFiles returns null when the path is not a readable directory; that case and an
			// empty match both reset the file to null and the index to 0.
			if (flist == null || flist.length <= 0) {
				currentLogFile = null;
				currentLogIndex = 0;
			}
			else {
				sortedFiles.addAll(Arrays.asList(flist));
				
				currentLogFile = (File) sortedFiles.last();

				String value = null;
				long totalsize = 0;
				
				input = new FileInputStream(currentLogFile);
				reader = new InputStreamReader(input,"UTF8");
				report = new BufferedReader(reader);
				
				// readLine strips line terminators, and the count is in decoded chars, not bytes:
				// lines "ab" and "cde" give an index of 5.
				while((value = report.readLine()) != null) {
					totalsize = totalsize + value.length();
					value = null;
				}
				
				this.setCurrentLogIndex(totalsize);
				
				if (report != null) {
					report.close();
				}
				if (reader != null) {
					reader.close();
				}
				if (input != null) {
					input.close();
				}
				
				report = null;
				reader = null;
				input = null;
			}

			/*
			 * clear references
			 */
			if (sortedFiles != null) {
				sortedFiles.clear();
			}
			sortedFiles = null;
			if (flist != null) {
				flist = null;
			}
		}
		catch(Exception e) {
			// An exception here is only logged and fields already set stay, so if reading fails
			// after the file is chosen, the file is updated but the index keeps its old value.
			ReportWriter.error("LogFilesInfo.updateLogFilesInfo() - logFilesInfo init error. exception", e);
		}
		finally {
			try {
				if (report != null) {
					report.close();
				}
				if (reader != null) {
					reader.close();
				}
				if (input != null) {
					input.close();
				}
				
				report = null;
				reader = null;
				input = null;
				comparator = null;
				filter = null;
			}
			catch (Exception e) {
				/*
				 *  do nothing 
				 */
			}
		}
	}

	public long getCurrentLogIndex() {
		return currentLogIndex;
	}
	
	public File getCurrentLogFile() {
		return currentLogFile;
	}


	/**
	 * update logfile index by entry size
	 * @param logindex
	 * @param entrysize
	 */
	public void setCurrentLogIndex(long logindex, long entrysize) {
		// For example, index 100 with an entry of 25 gives 125.
		this.currentLogIndex = logindex + entrysize;
	}

	/**
	 * set logfile index
	 * @param logindex
	 */
	public void setCurrentLogIndex(long logindex) {
		this.currentLogIndex = logindex;
	}
	
	public void setCurrentLogFile(File currentFile) {
		this.currentLogFile = currentFile;
	}
}
