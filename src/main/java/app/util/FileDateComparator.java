/*
 * Orders File objects newest first by last-modified time.
 */
package app.util;

import java.io.File;
import java.util.Comparator;

public final class FileDateComparator implements Comparator{
    public FileDateComparator(){}

    @Override
    public int compare(Object first, Object second) {
        File file1 = (File)first;
        File file2 = (File)second;

        long firstDate = file1.lastModified();
        long secondDate = file2.lastModified();

        // For example, times 2000 and 1000 give -1, so the newer file sorts first; equal times
        // give 0.
        return firstDate > secondDate ? -1 : (firstDate < secondDate ? 1 : 0);
    }
}
