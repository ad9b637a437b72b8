package app.text;

import android.content.Context;

import com.lorvovio.publiclib.utils.LOG;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Captures the system log to a file through a root logcat that outlives the shell starting it.
 */
public class LogcatManager {

    public static LogcatManager instance;
    public static String logFilePath;

    public static LogcatManager getInstance(Context context) {
        if (instance == null) {
            instance = new LogcatManager();
            logFilePath = new File(context.getExternalFilesDir(null), "logcat.txt").getPath();
        }
        return instance;
    }

    public static class ProcessInfo {
        public String pid;
        public String ppid;
    }

    /**
     * Starts logcat in the background of a root shell; once the shell exits its parent is init.
     */
    public void startLogcatCapture() {
        try {
            ShellUtils.execute(new String[]{"logcat -v time -f " + logFilePath + " > /dev/null 2>&1 &"}, true);
        } catch (Exception e) {
            LOG.e("startLogcatCapture", e);
        }
    }

    /**
     * The running logcat processes, read from the PID and PPID columns of a root "ps -ef".
     */
    public static List<ProcessInfo> getLogcatProcesses() {
        List<ProcessInfo> processes = new ArrayList<>();
        try {
            String[] lines = ShellUtils.execute(new String[]{"ps -ef"}, true).split("\n");
            List<String> header = Arrays.asList(lines[0].trim().split("\\s+"));
            int pidColumn = header.indexOf("PID");
            int ppidColumn = header.indexOf("PPID");
            for (String line : lines) {
                String[] columns = line.trim().split("\\s+");
                if (line.contains("logcat") && columns.length > Math.max(pidColumn, ppidColumn)) {
                    ProcessInfo info = new ProcessInfo();
                    info.pid = columns[pidColumn];
                    info.ppid = columns[ppidColumn];
                    processes.add(info);
                }
            }
        } catch (Exception e) {
            LOG.e("getLogcatProcesses", e);
        }
        return processes;
    }

    public void killLogcat() {
        List<String> commands = new ArrayList<>();
        for (ProcessInfo info : getLogcatProcesses()) {
            commands.add("kill " + info.pid);
        }
        try {
            ShellUtils.execute(commands.toArray(new String[0]), true);
        } catch (Exception e) {
            LOG.e("killLogcat", e);
        }
    }
}
