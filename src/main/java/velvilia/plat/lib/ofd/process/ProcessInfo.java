package velvilia.plat.lib.ofd.process;

import java.io.File;
import java.io.IOException;

/**
 * A process together with whether it runs in the foreground: Android moves the processes of apps
 * that are not in front into the "bg_non_interactive" cpu cgroup, so a process whose cpu group
 * in /proc/[pid]/cgroup is not that one counts as foreground.
 */
public class ProcessInfo extends ProcessStat {

    public final boolean foreground;

    public ProcessInfo(int pid) throws IOException {
        super(pid);
        String cpuGroup = null;
        for (String line : readFile(new File("/proc/" + pid + "/cgroup")).split("\n")) {
            String[] parts = line.split(":", 3);
            if (parts.length == 3 && (parts[1].equals("cpu") || parts[1].contains("cpu,") || parts[1].endsWith(",cpu"))) {
                cpuGroup = parts[2];
            }
        }
        if (cpuGroup == null) {
            throw new IOException("no cpu cgroup for " + pid);
        }
        foreground = !cpuGroup.endsWith("bg_non_interactive");
    }
}
