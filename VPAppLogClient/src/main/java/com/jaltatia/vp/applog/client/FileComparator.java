package com.jaltatia.vp.applog.client;

import java.io.File;
import java.util.Comparator;

/**
 * Comparator class to compare File object. Returns integer value 
 * 
 */
class FileComparator implements Comparator {

    /**
     * return negative, zero or positive used in sort
     * 
	 * @param o1 the first object
	 * @param o2 the second object
	 * @return   negative, zero, or positive value
	 */
	public int compare(Object o1, Object o2) {
    	File file1 = (File)o1;
    	File file2 = (File)o2;
        return (new Long(file1.lastModified())).compareTo(file2.lastModified());
    }

    /**
     * returns a boolean value if two files are equal based on the comparison method.
     */
    public boolean equals(Object obj1, Object obj2) {
    	File fileOne = (File)obj1;
    	File fileTwo = (File)obj2;
    	long returnVal = fileOne.lastModified() - fileTwo.lastModified();
    	return (returnVal == 0);
    }
}
