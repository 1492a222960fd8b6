/*
 * Drives the SimpleTimer plug-in end to end through console commands and checks the exact lines it
 * prints. Before each test a fresh Server is built on a JUnit temporary folder with one online
 * player, Steve, and the plug-in is loaded from target/classes, which enables it and writes its
 * default config.yml. Tests type lines with type(), move time with ticks(), and compare the
 * captured console output. Both helpers first drain earlier output, so each assertion sees only
 * the lines of its own step. Twenty ticks make one second of a timer, and boss bar changes appear
 * as "[boss bar]" lines.
 */
package ixretra.simpletimer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server on a temporary folder with the player Steve online, loads the plug-in
 * from target/classes as the server loads a jar, types console lines and advances the ticks.
 */
class SimpleTimerTest {
    /**
     * JUnit gives each test a new empty folder, so load writes a fresh config.yml and a config
     * changed by one test never reaches another.
     */
    @TempDir
    File folder;
    /**
     * The PrintStream below flushes on each println, so a message is in this buffer as soon as it
     * is sent.
     */
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private Server server;

    @BeforeEach
    void start() throws Exception {
        // The constructor also sets the static server behind Bukkit, and the plug-in's constructor
        // reads the plugins folder through it, so this must come before load.
        server = new Server(folder, new PrintStream(console, true, StandardCharsets.UTF_8), "Steve");
        server.load(new File("target/classes"));
    }

    /**
     * Returns what was printed since the last call and then clears the buffer, so the next call
     * starts empty.
     */
    private List<String> printed() {
        List<String> lines = console.toString(StandardCharsets.UTF_8).lines().toList();
        console.reset();
        return lines;
    }

    /**
     * Drains earlier output first, so the result holds only what this one command printed.
     */
    private List<String> type(String line) {
        printed();
        server.dispatch(line);
        return printed();
    }

    /**
     * Each scheduler tick is one server tick; for example, after adding a 2-second timer,
     * ticks(19) returns nothing and the 20th tick prints the first bar update.
     */
    private List<String> ticks(int count) {
        printed();
        for (int i = 0; i < count; i++) {
            Bukkit.getScheduler().tick();
        }
        return printed();
    }

    /**
     * The asserted reply shows that the reload command ran; without it the plug-in would keep the
     * settings it read earlier.
     */
    private void writeConfig(String yaml) throws Exception {
        Files.writeString(folder.toPath().resolve("plugins/SimpleTimer/config.yml"), yaml);
        assertEquals(List.of("Plugin configuration reloaded."), type("stimer reload"));
    }

    @Test
    void enableWritesDefaultConfigGreetsAndFailsUpdateCheck() throws Exception {
        Path config = folder.toPath().resolve("plugins/SimpleTimer/config.yml");
        assertTrue(Files.readString(config).contains("bossbar-color: GREEN"));
        // Enabling prints these lines during load in setUp, and this printed() call also clears
        // them.
        assertEquals(List.of("[SimpleTimer] Successfully Enabled (v1.0)", "[SimpleTimer] Rowan » Thanks for using my plugin",
                "Error trying to check for updates."), printed());
    }

    @Test
    void helpAndUnknownSubcommand() {
        List<String> help = type("stimer");
        assertEquals(6, help.size());
        assertEquals("--[ Simple Timer ]--", help.get(0));
        // The server strips the leading slash and ignores case, so this reaches the plug-in's
        // command by name or alias.
        assertEquals(List.of("that argument does not exist"), type("/SimpleTimer nonsense"));
    }

    @Test
    void countdownShowsBarEachSecondAndEnds() {
        assertEquals(List.of("Starting the timer 'egg' of 0:2."), type("stimer add 00:02 egg"));
        // A 2-second countdown prints nothing for 19 ticks, shows 00:01 on the 20th, then shows
        // 00:00, ends and removes its bar 20 ticks later.
        assertEquals(List.of(), ticks(19));
        assertEquals(List.of("[boss bar] 00:01 (GREEN) shown to Steve"), ticks(1));
        assertEquals(List.of("[boss bar] 00:00 (GREEN) shown to Steve", "The timer egg is over!", "[boss bar] 00:00 removed"), ticks(20));
        assertEquals(List.of("No timers are currently running."), type("stimer list"));
        // Two more seconds stay silent, so the finished timer no longer updates.
        assertEquals(List.of(), ticks(40));
    }

    @Test
    void chronometerCountsUpToItsTime() {
        // The third argument "true" makes the timer count up, from 00:00 to 00:02.
        type("stimer add 00:02 up true");
        assertEquals(List.of("[boss bar] 00:01 (GREEN) shown to Steve"), ticks(20));
        assertEquals(List.of("[boss bar] 00:02 (GREEN) shown to Steve", "The timer up is over!", "[boss bar] 00:02 removed"), ticks(20));
    }

    @Test
    void listShowsEachModeOrNone() {
        assertEquals(List.of("No timers are currently running."), type("stimer list"));
        type("stimer add 01:30 down");
        // "TRUE" in capitals is taken as true as well.
        type("stimer add 00:45 up TRUE");
        ticks(20);
        List<String> list = type("stimer list");
        assertEquals(3, list.size());
        assertEquals("Active timers:", list.get(0));
        // Each line gives the full time, the current value » the value it runs to, and the mode;
        // after one second the countdown stands at 01:29 and the chronometer at 00:01. containsAll
        // is used because the test does not fix the order of the timers.
        assertTrue(list.containsAll(List.of("- down - 01:30: 01:29 » 00:00 (Timer)", "- up - 00:45: 00:01 » 00:45 (Chronometer)")));
    }

    @Test
    void removeByNameAllOrNone() {
        type("stimer add 00:10 a");
        type("stimer add 00:10 b");
        type("stimer add 00:10 c");
        ticks(20);
        // A bar removed after one second of a 10-second countdown still carries its last title,
        // 00:09.
        assertEquals(List.of("[boss bar] 00:09 removed", "The timer a has been deleted."), type("stimer remove a"));
        assertEquals(List.of("The timer a does not exist or has already been removed."), type("stimer remove a"));
        assertEquals(List.of("[boss bar] 00:09 removed", "[boss bar] 00:09 removed", "All timers have been deleted."), type("stimer remove all"));
        assertEquals(List.of(), ticks(40));
        // With no name the plug-in prints its hint, then the command's usage from plugin.yml,
        // which is printed when the command's executor returns false.
        assertEquals(List.of("Use /stoptimer <name> to stop a timer or /stoptimer all to stop all timers.",
                "/stimer <add|remove|reset|list|reload>"), type("stimer remove"));
    }

    @Test
    void resetStartsAgainFromFullTimeInSameMode() {
        type("stimer add 00:05 up true");
        // Sixty ticks are 3 seconds of the 5-second chronometer, so the bar stands at 00:03 when
        // reset; afterwards it counts from the start again, shows 00:01 one second later and stays
        // a Chronometer.
        ticks(60);
        assertEquals(List.of("[boss bar] 00:03 removed", "Timer 'up' has been reset."), type("stimer reset up"));
        assertEquals(List.of("[boss bar] 00:01 (GREEN) shown to Steve"), ticks(20));
        assertEquals(List.of("Active timers:", "- up - 00:05: 00:01 » 00:05 (Chronometer)"), type("stimer list"));
    }

    @Test
    void reloadUsesChangedColourFallsBackToWhiteOrHidesBar() throws Exception {
        // A lower-case colour name is accepted and shown as RED, an unknown name falls back to
        // WHITE, and bossbar: false prints no bar lines, only the end message.
        writeConfig("timer:\n  bossbar: true\n  bossbar-color: red\n");
        type("stimer add 00:05 a");
        assertEquals(List.of("[boss bar] 00:04 (RED) shown to Steve"), ticks(20));
        type("stimer remove all");
        writeConfig("timer:\n  bossbar: true\n  bossbar-color: nonsense\n");
        type("stimer add 00:05 b");
        assertEquals(List.of("[boss bar] 00:04 (WHITE) shown to Steve"), ticks(20));
        type("stimer remove all");
        writeConfig("timer:\n  bossbar: false\n");
        type("stimer add 00:01 c");
        assertEquals(List.of("The timer c is over!"), ticks(20));
    }

    @Test
    void stopSaysGoodbye() {
        // Stop runs the plug-in's disable code before the server stops running.
        assertEquals(List.of("[SimpleTimer] Successfully Disabled", "[SimpleTimer] Rowan » Good Bye"), type("stop"));
    }

    @Test
    void addRefusesBadArguments() {
        String usage = "Usage: /stimer add <MM:SS> <name> [chronometer]";
        String format = "The value entered is not in the correct format. Please use MM:SS";
        assertEquals(List.of(usage), type("stimer add 00:05"));
        assertEquals(List.of(usage), type("stimer add 00:05 a true x"));
        assertEquals(List.of(format), type("stimer add 5: a"));
        assertEquals(List.of("The value entered is not a valid number"), type("stimer add aa:05 a"));
        // A seconds value of 60 is refused as a wrong format rather than as a bad number.
        assertEquals(List.of(format), type("stimer add 00:60 a"));
        assertEquals(List.of("The timer must be greater than 0 seconds"), type("stimer add 00:00 a"));
        assertEquals(List.of("The timer name cannot be 'ALL'"), type("stimer add 00:05 ALL"));
        assertEquals(List.of("The timer name cannot be 'null'"), type("stimer add 00:05 null"));
        type("stimer add 00:05 a");
        assertEquals(List.of("A timer with the name already exists 'a'"), type("stimer add 00:05 a"));
        assertEquals(List.of("The value entered is not a valid boolean"), type("stimer add 00:05 b yes"));
        // Only the one valid add remains, so the list is its header plus one line.
        assertEquals(2, type("stimer list").size());
    }
}
