package app.text;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class ShellUtils {

    /**
     * Runs the commands one per line in a root shell (su) or a plain one (sh), waits for it to end
     * and returns what it printed, errors included.
     */
    public static String execute(String[] commands, boolean root) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(root ? "su" : "sh").redirectErrorStream(true).start();
        OutputStream os = process.getOutputStream();
        for (String command : commands) {
            os.write((command + "\n").getBytes(StandardCharsets.UTF_8));
        }
        os.write("exit\n".getBytes(StandardCharsets.UTF_8));
        os.close();
        InputStream is = process.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = is.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        process.waitFor();
        return out.toString("UTF-8");
    }
}
