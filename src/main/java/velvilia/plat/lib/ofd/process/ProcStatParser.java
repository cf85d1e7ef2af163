package velvilia.plat.lib.ofd.process;

import java.io.File;
import java.io.IOException;

/**
 * The fields of /proc/[pid]/stat: fields[0] is the pid, fields[1] the command name (which may
 * hold spaces, so it is taken from between its parentheses), fields[2] the state and fields[3]
 * the parent pid, as in proc(5).
 */
public final class ProcStatParser {

    public final String[] fields;

    private ProcStatParser(String[] fields) {
        this.fields = fields;
    }

    public static ProcStatParser parse(int pid) throws IOException {
        String stat = ProcessStat.readFile(new File("/proc/" + pid + "/stat")).trim();
        int open = stat.indexOf('(');
        int close = stat.lastIndexOf(')');
        if (open < 0 || close < open) {
            throw new IOException("unexpected stat format for " + pid);
        }
        String[] rest = stat.substring(close + 1).trim().split("\\s+");
        String[] fields = new String[rest.length + 2];
        fields[0] = stat.substring(0, open).trim();
        fields[1] = stat.substring(open + 1, close);
        System.arraycopy(rest, 0, fields, 2, rest.length);
        return new ProcStatParser(fields);
    }
}
