package velvilia.plat.lib.ofd.process;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A running process seen through /proc: its pid and its name, which is the first argument of
 * /proc/[pid]/cmdline (an app's process name) or, when that is empty, the command name of
 * /proc/[pid]/stat. Throws IOException when the process is gone or not readable.
 */
public class ProcessStat {

    public final int pid;
    public final String name;

    public ProcessStat(int pid) throws IOException {
        this.pid = pid;
        String cmdline = readFile(new File("/proc/" + pid + "/cmdline"));
        int end = cmdline.indexOf('\0');
        String first = (end >= 0 ? cmdline.substring(0, end) : cmdline).trim();
        name = first.length() > 0 ? first : ProcStatParser.parse(pid).fields[1];
    }

    static String readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
