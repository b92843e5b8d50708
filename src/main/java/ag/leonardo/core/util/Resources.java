/*
 * Lists resource names from an index file rather than scanning the classpath.
 */
package ag.leonardo.core.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

public class Resources {

    private Resources() {
    }

    /**
     * Blank lines are skipped and duplicates collapse in the HashSet. The names come back in no
     * fixed order.
     */
    public static String[] getResourceListing(Class<?> clazz, String path) throws IOException {
        Set<String> result = new HashSet<>();
        // path is joined as is, so it needs a trailing slash: "data/" reads "data/file-list.txt".
        InputStream stream = clazz.getClassLoader().getResourceAsStream(path + "file-list.txt");
        String line;

        try (InputStreamReader isr = new InputStreamReader(stream); BufferedReader br = new BufferedReader(isr)) {
            while ((line = br.readLine()) != null) {
                if(!line.isBlank()) {
                    result.add(removeLeadingSeparators(line));
                }
            }
            stream.close();
        }

        return result.toArray(new String[result.size()]);
    }

    /**
     * Strips only one character, so "//a" becomes "/a".
     */
    private static String removeLeadingSeparators(String line) {
        if (line.startsWith("/") || line.startsWith("\\")) {
            return line.substring(1);
        }

        return line;
    }
}
