// Stand-in for the Minecraft launcher (not served here): boots the game, runs 20 ticks/s and plays standard input as the player.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public final class Launcher {
    private static final String EOF = new String("<eof>");

    private Launcher() {}

    public static void main(String[] args) throws InterruptedException {
        Host.boot();
        System.out.println("[game] " + Loader.modId + " loaded; " + Host.PLAYER_NAME
                + " joined. Type /<command> or a chat line; end of input stops.");
        LinkedBlockingQueue<String> input = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) input.add(line);
            } catch (IOException e) {
                System.err.println("[game] input: " + e);
            }
            input.add(EOF);
        }, "stdin");
        reader.setDaemon(true);
        reader.start();
        int printed = 0;
        List<String> lastFrame = List.of();
        long next = System.nanoTime();
        while (true) {
            String line = input.poll();
            if (line == EOF) break;
            if (line != null && !line.isBlank()) {
                if (line.startsWith("/")) Host.command(line.substring(1).trim());
                else Host.chat(line);
            }
            Host.tick(1);
            for (; printed < Host.received.size(); printed++) System.out.println(Host.received.get(printed));
            List<String> frame = Host.client.lastFrame();
            if (!frame.equals(lastFrame)) {
                lastFrame = List.copyOf(frame);
                System.out.println("frame: " + String.join(" | ", lastFrame));
            }
            next += 50_000_000L;
            long wait = next - System.nanoTime();
            if (wait > 0) Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
        }
        System.out.println("[game] input ended; stopping.");
    }
}
