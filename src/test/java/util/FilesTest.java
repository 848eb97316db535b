/*
 * Checks the file helpers against files in a JUnit temporary folder: ConfigFile parsing and
 * rewriting, LookupFile prefix search, LogFile appending and size queries, and DirCopy and
 * FileCopy copying. write creates any missing parent folders, so nested names such as
 * from/a/inner.txt work, and returns the full path for the class under test.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FilesTest {
    @TempDir
    Path folder;

    private String write(String name, String text) throws Exception {
        Path file = folder.resolve(name);
        Files.createDirectories(file.getParent());
        Files.write(file, text.getBytes());
        return file.toString();
    }

    private static String read(String file) throws Exception {
        return new String(Files.readAllBytes(new File(file).toPath()));
    }

    @Test
    void configFileReadsSetsAndWritesVariables() throws Exception {
        // Only a line starting with # is a comment, so the indented one becomes a key; a value is
        // split at the first '=', a line without '=' gets an empty value, and the blank line is
        // skipped, leaving five variables.
        String file = write("app.txt", "# settings\r\nname=value\r\n\r\nurl=a=b=c\r\n  # not a comment=1\r\nempty=\r\nflag\r\n");
        ConfigFile config = new ConfigFile(file);
        assertEquals("value", config.getVar("name"));
        assertEquals("a=b=c", config.getVar("url"));
        assertEquals("1", config.getVar("  # not a comment"));
        assertNull(config.getVar("# settings"));
        assertEquals("", config.getVar("empty"));
        assertEquals("", config.getVar("flag"));
        assertEquals(5, config.getVars().size());

        config.setVar("name", "new");
        config.setVar("added", "x");
        config.write();
        // write uses \n endings whatever the input had, keeps the read order, adds flag's missing
        // '=' and appends the new variable last; the comment and blank line are not written back.
        assertEquals("name=new\nurl=a=b=c\n  # not a comment=1\nempty=\nflag=\nadded=x\n", read(file));
        assertEquals("new", new ConfigFile(file).getVar("name"));
        // A missing file gives an empty set of variables instead of an error.
        assertEquals(0, new ConfigFile(folder.resolve("missing.txt").toString()).getVars().size());
    }

    @Test
    void lookupFileFindsLinesByTheUpperCasedKey() throws Exception {
        // The key is upper-cased to ABC and matched as a prefix, so the ABCD line matches too; the
        // lower-case line and the one starting with # do not.
        LookupFile lookup = new LookupFile(write("codes.txt", "ABC one\r\n#ABC hidden\nabc lower\n\nABCD two\n"));
        assertEquals(Arrays.asList("ABC one", "ABCD two"), lookup.lookup("abc"));
        assertEquals(0, lookup.lookup("xyz").size());
    }

    @Test
    void logFileAppends() throws Exception {
        String name = folder.resolve("app.log").toString();
        LogFile log = new LogFile(name);
        assertTrue(log.isEmpty());
        log.write("first");
        log.writeNoNewLine("second");
        log.write("third");
        assertFalse(log.isEmpty());
        // 18 is first plus newline, second with none, and third plus newline: six characters each.
        assertEquals(18, log.length());
        assertEquals("first\nsecondthird\n", read(name));

        // Asking for the size leaves no file open.
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 100; i++) {
            log.isEmpty();
            log.length();
        }
        assertTrue(new File("/proc/self/fd").list().length < open + 10);
    }

    @Test
    void dirCopyAndFileCopyCopyFiles() throws Exception {
        write("from/a.txt", "alpha");
        write("from/b.txt", "beta");
        // The subfolders a and c are not copied, since only files directly in from are.
        write("from/a/inner.txt", "skipped");
        write("from/c/inner.txt", "skipped");
        // b.txt already holds longer text, so the copy must replace it whole rather than write
        // over its start.
        String to = write("to/b.txt", "old beta, longer");
        DirCopy.copy(folder.resolve("from").toString(), folder.resolve("to").toString());
        assertEquals("alpha", read(folder.resolve("to/a.txt").toString()));
        assertEquals("beta", read(to));
        assertFalse(new File(folder.resolve("to/c").toString()).exists());

        FileCopy.copy(folder.resolve("from/a.txt").toString(), to, true);
        assertEquals("betaalpha", read(to));
        FileCopy.copy(folder.resolve("from/a.txt").toString(), to, false);
        assertEquals("alpha", read(to));
    }
}
