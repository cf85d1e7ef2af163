package velvilia.plat.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The downloaded-APK check of the offer wall: MD5 of a file's head and tail. */
public class FileMd5Test {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private static String md5(byte[] data, int off, int len, byte[] data2, int off2, int len2) throws Exception {
        MessageDigest d = MessageDigest.getInstance("MD5");
        d.update(data, off, len);
        if (data2 != null) d.update(data2, off2, len2);
        return String.format("%032x", new BigInteger(1, d.digest()));
    }

    private File write(byte[] data) throws Exception {
        File f = tmp.newFile();
        try (FileOutputStream os = new FileOutputStream(f)) {
            os.write(data);
        }
        return f;
    }

    @Test
    public void smallFileIsHashedWhole() throws Exception {
        byte[] data = new byte[10000];
        for (int i = 0; i < data.length; i++) data[i] = (byte) (i * 7);
        assertEquals(md5(data, 0, data.length, null, 0, 0), FileMd5.computeMd5(write(data)));
    }

    @Test
    public void largeFileHashesHeadAndTail() throws Exception {
        int head = 256 * 1024;
        byte[] data = new byte[3 * head];
        for (int i = 0; i < data.length; i++) data[i] = (byte) (i * 31 + (i >> 10));
        assertEquals(md5(data, 0, head, data, data.length - head, head), FileMd5.computeMd5(write(data)));
    }

    @Test
    public void missingFileGivesNull() {
        assertNull(FileMd5.computeMd5(new File(tmp.getRoot(), "none")));
    }
}
