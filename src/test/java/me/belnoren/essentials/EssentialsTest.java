/*
 * Runs the plugin end to end through the stub console server: each test feeds lines such as "op
 * Alice", "Alice /fly" or "Bob hurt 5", collects everything printed and looks for expected lines
 * in that text. Each run call is one server start and stop over the test's temporary folder, so a
 * second call in one test sees files saved by the first. Expected strings are matched anywhere in
 * the output, so only strings spanning two lines, or the once-only checks, pin down order or
 * count.
 */
package me.belnoren.essentials;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.ConsoleServer;

/**
 * Each job as a player runs it: the console server loads Main from plugin.yml, plays the lines and
 * disables the plugin. A second run in the same folder is a server restart.
 */
class EssentialsTest {

    /**
     * JUnit gives each test its own empty folder, so warp and home files carry over only between
     * run calls within one test.
     */
    @TempDir
    File folder;

    /**
     * Lines are played in order on one server; out collects all printed text until stop, which
     * disables the plugin, and the whole of it is returned.
     */
    private String run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ConsoleServer console = new ConsoleServer(folder, new PrintStream(out, true, StandardCharsets.UTF_8));
        console.start();
        for (String line : lines)
            console.line(line);
        console.stop();
        return out.toString(StandardCharsets.UTF_8);
    }

    /**
     * Each expected string must be followed by a newline, so it matches the end of a printed line:
     * "[Broadcast] yo " needs its trailing space. A string holding "\n" also checks that two lines
     * were printed back to back.
     */
    private static void assertPrinted(String out, String... expected) {
        for (String line : expected)
            assertTrue(out.contains(line + "\n"), "missing: " + line + "\n--- output:\n" + out);
    }

    @Test
    void helpListsTheCommands() throws Exception {
        // The first expected string spans two lines, proving the heal entry follows the header
        // directly.
        assertPrinted(run("op Alice", "Alice /help"),
                "[to Alice] ------------[vEssentials]------------\n/heal | Heals The Current player Or A Specified Player.",
                "/trash | throw stuff away?");
    }

    @Test
    void joiningPlayerIsGreeted() throws Exception {
        // Eve's first line brings her in, which sends the greeting, and then shows as her chat.
        assertPrinted(run("Eve hi"), "[to Eve] [vEssentials] Welcome to the server, Eve!", "<Eve> hi");
    }

    @Test
    void withoutOpOrPermissionNothingChanges() throws Exception {
        // Carl has neither op nor Belnoren.fly, so /fly is refused and info still shows flight
        // false.
        String out = run("Carl /fly", "Carl info");
        assertPrinted(out, "[to Carl] [vEssentials] You don't have permissions!",
                "Carl: world 0.0 64.0 0.0 yaw 0.0 pitch 0.0 health 20.0 food 20 SURVIVAL flight false");
    }

    @Test
    void permissionNodeIsEnoughWithoutOp() throws Exception {
        // No op line here: flight true shows that the permission node alone passes the check.
        assertPrinted(run("perm Carl Belnoren.fly", "Carl /fly", "Carl info"), "[to Carl] [vEssentials] Flying has been Enabled!",
                "Carl: world 0.0 64.0 0.0 yaw 0.0 pitch 0.0 health 20.0 food 20 SURVIVAL flight true");
    }

    @Test
    void healAndFeedSelfAndAnother() throws Exception {
        // Both start at health 20, food 20, and hurt 5 leaves 15. Bob's info after /feed still
        // shows 15, so feeding only sets food, and after /heal he shows 20. A name that is not
        // online gets the not-online reply.
        String out = run("op Alice", "Bob hurt 5", "Alice hurt 5", "Alice /feed Bob", "Bob info", "Alice /feed",
                "Alice /heal Bob", "Bob info", "Alice /heal", "Alice info", "Alice /heal Nobody");
        assertPrinted(out, "[to Bob] [vEssentials] Bob Has Been Fed!",
                "Bob: world 0.0 64.0 0.0 yaw 0.0 pitch 0.0 health 15.0 food 20 SURVIVAL flight false",
                "[to Alice] [vEssentials] Alice Has Been Fed!",
                "[to Bob] [vEssentials] Bob Has Been Healed!",
                "Bob: world 0.0 64.0 0.0 yaw 0.0 pitch 0.0 health 20.0 food 20 SURVIVAL flight false",
                "[to Alice] [vEssentials] Alice Has Been Healed!",
                "Alice: world 0.0 64.0 0.0 yaw 0.0 pitch 0.0 health 20.0 food 20 SURVIVAL flight false",
                "[to Alice] [vEssentials] That Player Is Not Online!");
    }

    @Test
    void flyTogglesSelfAndNamedPlayer() throws Exception {
        // Alice's two /fly calls enable then disable her flight, hence false; the lower-case "bob"
        // still reaches Bob.
        String out = run("op Alice", "Bob hi", "Alice /fly", "Alice /fly", "Alice info", "Alice /fly bob", "Bob info",
                "Alice /fly nobody");
        assertPrinted(out, "[to Alice] [vEssentials] Flying has been Disabled!",
                "Alice: world 0.0 64.0 0.0 yaw 0.0 pitch 0.0 health 20.0 food 20 SURVIVAL flight false",
                "[to Bob] [vEssentials] Flying has been Enabled!",
                "Bob: world 0.0 64.0 0.0 yaw 0.0 pitch 0.0 health 20.0 food 20 SURVIVAL flight true");
        // once, for the name that is not online
        assertPrinted(out, "[to Alice] [vEssentials]  That Player Is Not Online!");
        // indexOf equals lastIndexOf only when the text occurs at most once; with the line above,
        // it proves /fly nobody replies exactly once.
        assertTrue(out.indexOf("Not Online") == out.lastIndexOf("Not Online"), out);
    }

    @Test
    void godCancelsDamageUntilTurnedOff() throws Exception {
        // With god on, hurt 5 is cancelled and health stays 20; after the second /god the same
        // hurt leaves 15.
        String out = run("op Alice", "Alice /god", "Alice hurt 5", "Alice info", "Alice /god", "Alice hurt 5", "Alice info");
        assertPrinted(out, "[to Alice] [vEssentials] God Mode Has Been Enabled.",
                "Alice: world 0.0 64.0 0.0 yaw 0.0 pitch 0.0 health 20.0 food 20 SURVIVAL flight false",
                "[to Alice] [vEssentials] God Mode Has Been Disabled.",
                "Alice: world 0.0 64.0 0.0 yaw 0.0 pitch 0.0 health 15.0 food 20 SURVIVAL flight false");
    }

    @Test
    void broadcastAndBcReachEveryone() throws Exception {
        // /bc reaches Bob just as /broadcast does; with no message it gets the usage line instead.
        String out = run("op Alice", "Bob hi", "Alice /broadcast hi all", "Alice /bc yo", "Alice /bc");
        assertPrinted(out, "[to Bob] [Broadcast] hi all ", "[to Alice] [Broadcast] hi all ", "[to Bob] [Broadcast] yo ",
                "[to Alice] [vEssentials] The correct usage is /broadcast <msg> or /bc <msg>");
    }

    @Test
    void trashCountsTheItemsThrownAway() throws Exception {
        // Counts are per trash window: closing it empty reports none, one put of 1 reports 1 item,
        // and puts of 64 and 3 in one window report 67 items.
        String out = run("op Alice", "Alice /trash", "Alice close", "Alice /trash", "Alice put 1", "Alice close",
                "Alice /trash", "Alice put 64", "Alice put 3", "Alice close");
        assertPrinted(out, "[to Alice] [vEssentials] You did not remove any items from your inventory.",
                "[to Alice] [vEssentials] You removed 1 item from your inventory.",
                "[to Alice] [vEssentials] You removed 67 items from your inventory.");
    }

    @Test
    void kickSendsThePlayerOff() throws Exception {
        // The stub prints kick messages with colour codes stripped, leaving the space that
        // followed the code, hence two spaces after "kicked:"; both reason words are kept.
        String out = run("op Alice", "Bob hi", "Alice /kick Bob spam links", "Alice /kick Nobody");
        assertPrinted(out, "Bob was kicked:  You have been kicked from the server!\n Reason: spam links",
                "[to Alice] [vEssentials] Successfully kicked: Bob", "[to Alice] [vEssentials] Nobody is not online.");
    }

    @Test
    void banKicksAndRefusesTheNameAtJoin() throws Exception {
        // Dave's later line is refused at join, since the stub's ban list matches names ignoring
        // case, so his chat never appears; a bare /ban gets the prompt for a player and reason.
        String out = run("op Alice", "Dave hi", "Alice /ban Dave grief", "Dave hi again", "Alice /ban");
        assertPrinted(out, "Dave was kicked:  You have been banned from the server!\n Reason: grief",
                "[to Alice] [vEssentials] Successfully banned: Dave", "Dave may not join: banned (grief)",
                "[to Alice] [vEssentials] Please specify a player and reason!");
        assertFalse(out.contains("<Dave> hi again"), out);
    }

    @Test
    void gamemodeCommandsSetTheMode() throws Exception {
        // /gms with two arguments gets "/gms [player]", the usage text sent back on a false
        // return; /gms Nobody must reply exactly once.
        String out = run("op Alice", "Alice /gmc", "Alice info", "Alice /gmsp", "Alice info", "Alice /gms", "Alice info",
                "Alice /gms a b", "Bob hi", "Alice /gmc Bob", "Bob info", "Alice /gmsp Bob", "Alice /gms Nobody");
        assertPrinted(out, "[to Alice] [vEssentials] Gamemode has been updated Creative.",
                "Alice: world 0.0 64.0 0.0 yaw 0.0 pitch 0.0 health 20.0 food 20 CREATIVE flight false",
                "Alice: world 0.0 64.0 0.0 yaw 0.0 pitch 0.0 health 20.0 food 20 SPECTATOR flight false",
                "Alice: world 0.0 64.0 0.0 yaw 0.0 pitch 0.0 health 20.0 food 20 SURVIVAL flight false",
                "[to Alice] /gms [player]",
                // a named player who is not the first online
                "[to Bob] [vEssentials] Gamemode has been updated Creative.",
                "Bob: world 0.0 64.0 0.0 yaw 0.0 pitch 0.0 health 20.0 food 20 CREATIVE flight false",
                "[to Bob] [vEssentials] Gamemode has been updated Spectator.");
        assertPrinted(out, "[to Alice] [vEssentials]  That Player Is Not Online!");
        assertTrue(out.indexOf("Not Online") == out.lastIndexOf("Not Online"), out);
    }

    @Test
    void homesAreSetVisitedAndDeleted() throws Exception {
        // Home a is set at the join point 0 64 0 and b at 5 70 5, and each /home brings Alice back
        // from the nether. /home and /delhome without a name print the same message, checked as
        // two consecutive lines.
        String out = run("op Alice", "Alice /homes", "Alice /sethome a", "Alice move world 5 70 5", "Alice /sethome b",
                "Alice move world_nether 1 2 3", "Alice /home a", "Alice info", "Alice /home b", "Alice info", "Alice /homes",
                "Alice /delhome a", "Alice /home a", "Alice /home", "Alice /delhome");
        assertPrinted(out, "[to Alice] [vEssentials] No homes have been set.",
                "[to Alice] [vEssentials] Successfuly added a new home : a",
                "[to Alice] [vEssentials] You went to home :  a",
                "Alice: world 0.0 64.0 0.0 yaw 0.0 pitch 0.0 health 20.0 food 20 SURVIVAL flight false",
                "Alice: world 5.0 70.0 5.0 yaw 0.0 pitch 0.0 health 20.0 food 20 SURVIVAL flight false",
                "[to Alice] [vEssentials] [a, b]",
                "[to Alice] [vEssentials] Successfuly deleted home : a",
                "[to Alice] [vEssentials] A home with that name does not exist!",
                "[to Alice] [vEssentials] You must provide a name.\n[to Alice] [vEssentials] You must provide a name.");
    }

    @Test
    void muteCancelsTheMutedPlayersChat() throws Exception {
        // Chat sent while muted must be missing from the output, and chat after unmuting present.
        String out = run("op Mia", "Mia /mute", "Mia hello", "Mia /mute", "Mia again");
        assertPrinted(out, "[to Mia] [vEssentials] You have been muted.", "[to Mia] [vEssentials] You have been unmuted.",
                "<Mia> again");
        assertFalse(out.contains("<Mia> hello"), out);
    }

    @Test
    void spawnIsSetThenReached() throws Exception {
        // /spawn before /setspawn reports it unset. Spawn is set facing yaw 90 pitch 10, and the
        // expected info line after /spawn has 5 70 5 with yaw and pitch 0.
        String out = run("op Alice", "Alice /spawn", "Alice move world 5 70 5 90 10", "Alice /setspawn",
                "Alice move world_nether 1 2 3", "Alice /spawn", "Alice info");
        assertPrinted(out, "[to Alice] [Belnoren Essentials] The Spawn Has Not been Set!",
                "[to Alice] [Belnoren Essentials] Spawn Location Has Been Set!",
                "[to Alice] [Belnoren Essentials] You Have Been Teleported To The Spawn!",
                "Alice: world 5.0 70.0 5.0 yaw 0.0 pitch 0.0 health 20.0 food 20 SURVIVAL flight false");
    }

    @Test
    void tpGoesToAPlayerNamedByPrefix() throws Exception {
        // "bo" matches Bob only as a prefix; the reply echoes the typed "bo", and a name nobody's
        // starts with is reported as not found.
        String out = run("op Alice", "Bob move world_nether 1 2 3", "Alice /tp bo", "Alice info", "Alice /tp Zed");
        assertPrinted(out, "[to Alice] [Belnoren Essentials] You have teleported to bo.",
                "Alice: world_nether 1.0 2.0 3.0 yaw 0.0 pitch 0.0 health 20.0 food 20 SURVIVAL flight false",
                "[to Alice] [Belnoren Essentials] Could Not Find Player - Zed!");
    }

    @Test
    void warpsAreSetListedVisitedAndDeleted() throws Exception {
        // The first run creates w1 facing yaw 90 and checks it can be reached; an unknown warp
        // gets the not-exist reply.
        String out = run("op Alice", "Alice /warps", "Alice move world 10 70 10 90 0", "Alice /setwarp w1", "Alice /warps",
                "Alice move world_nether 1 2 3", "Alice /warp w1", "Alice info", "Alice /warp nope");
        assertPrinted(out, "[to Alice] [Belnoren Essentials] No warps have been set.",
                "[to Alice] [Belnoren Essentials] Successfuly added a new warp : w1",
                "[to Alice] [Warps]\n[to Alice] w1",
                "[to Alice] [Belnoren Essentials] You have warped to :  w1",
                "Alice: world 10.0 70.0 10.0 yaw 90.0 pitch 0.0 health 20.0 food 20 SURVIVAL flight false",
                "[to Alice] [Belnoren Essentials] A warp with that name does not exist!");

        // A fresh run over the same folder is a restart, so w1 must be read back from the saved
        // file, with its yaw, before it is deleted.
        out = run("op Alice", "Alice /warp w1", "Alice info", "Alice /delwarp w1", "Alice /warps");
        assertPrinted(out, "Alice: world 10.0 70.0 10.0 yaw 90.0 pitch 0.0 health 20.0 food 20 SURVIVAL flight false",
                "[to Alice] [Belnoren Essentials] Successfuly deleted warp : w1", "[to Alice] [Warps]");
        // After deletion the header still prints but no line for w1.
        assertFalse(out.contains("[to Alice] w1\n"), out);
    }

    @Test
    void consoleCommandsAreIgnored() throws Exception {
        // Every command is sent by the console with Bob as argument; the stub command turns any
        // thrown exception into an internal error message, so its absence shows none threw.
        String[] lines = {"help", "heal", "feed", "fly", "god", "broadcast", "bc", "kick", "ban", "gmc", "gms", "gmsp",
                "setspawn", "spawn", "tp", "setwarp", "warp", "delwarp", "warps"};
        for (int i = 0; i < lines.length; i++)
            lines[i] = "console /" + lines[i] + " Bob";
        String out = run(lines);
        assertFalse(out.contains("internal error"), out);
    }
}
