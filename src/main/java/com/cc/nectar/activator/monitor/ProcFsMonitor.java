package com.cc.nectar.activator.monitor;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Finds apps from /proc (before Android 7.0, where other apps' entries are readable). An app
 * process is one run by an app uid (10000 and up) whose command line is a package name; it is in
 * front when its oom_score_adj is 0 and its cpu cgroup is not the background one.
 */
public final class ProcFsMonitor implements MonitorModeHelper.Monitor {

    private static final int FIRST_APP_UID = 10000;

    private static ProcFsMonitor instance;

    public static synchronized ProcFsMonitor getInstance() {
        if (instance == null) {
            instance = new ProcFsMonitor();
        }
        return instance;
    }

    /**
     * The first app found in front, or null when none is.
     */
    public String getTopPackageName(Context context) {
        Iterator<String> top = getTopPackages(context).iterator();
        return top.hasNext() ? top.next() : null;
    }

    @Override
    public String getTopPackage(Context context) {
        return getTopPackageName(context);
    }

    @Override
    public Set<String> getTopPackages(Context context) {
        return scan(true);
    }

    @Override
    public Set<String> getRunningPackages(Context context) {
        return scan(false);
    }

    private static Set<String> scan(boolean foregroundOnly) {
        Set<String> packages = new LinkedHashSet<>();
        File[] dirs = new File("/proc").listFiles();
        if (dirs == null) {
            return packages;
        }
        for (File dir : dirs) {
            if (!dir.getName().matches("\\d+")) {
                continue;
            }
            try {
                String name = packageOf(readFirstLine(new File(dir, "cmdline")));
                if (name == null || appUid(dir) < FIRST_APP_UID) {
                    continue;
                }
                if (foregroundOnly && !isForeground(dir)) {
                    continue;
                }
                packages.add(name);
            } catch (IOException | RuntimeException e) {
                // the process ended or its entries are not readable
            }
        }
        return packages;
    }

    /**
     * "com.a.b" or "com.a.b:remote" give "com.a.b"; anything else (paths, plain words) null.
     */
    private static String packageOf(String cmdline) {
        if (cmdline == null) {
            return null;
        }
        int end = cmdline.indexOf('\0');
        String name = end >= 0 ? cmdline.substring(0, end) : cmdline;
        int colon = name.indexOf(':');
        if (colon >= 0) {
            name = name.substring(0, colon);
        }
        return name.matches("[A-Za-z][A-Za-z0-9_]*(\\.[A-Za-z0-9_]+)+") ? name : null;
    }

    private static int appUid(File dir) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(new File(dir, "status")));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Uid:")) {
                    return Integer.parseInt(line.substring(4).trim().split("\\s+")[0]);
                }
            }
            return -1;
        } finally {
            reader.close();
        }
    }

    private static boolean isForeground(File dir) throws IOException {
        if (Integer.parseInt(readFirstLine(new File(dir, "oom_score_adj")).trim()) != 0) {
            return false;
        }
        BufferedReader reader = new BufferedReader(new FileReader(new File(dir, "cgroup")));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains(":cpu:") || line.contains(":cpu,")) {
                    return !line.endsWith("bg_non_interactive");
                }
            }
            return false;
        } finally {
            reader.close();
        }
    }

    private static String readFirstLine(File file) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(file));
        try {
            return reader.readLine();
        } finally {
            reader.close();
        }
    }
}
