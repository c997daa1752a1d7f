/*
 * Runs the plug-in inside the stub server and checks it only through what players or the console
 * can cause: each test feeds console lines to Server.run, then reads printed output, log records,
 * the players' open windows and the plug-in's per-player maps. start must wire the output capture
 * and log handler before the server enables the plug-in, and restore undoes both. Colours are
 * compared as #RRGGBB strings read from the leather pieces' meta.
 */
package me.ralrebex.armorcrafter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Loads the plug-in from plugin.yml in the stand-in server and drives it with console lines. */
public class ArmorCrafterTest {
    /**
     * Kept so restore can put the real standard output back.
     */
    private final PrintStream stdout = System.out;
    /**
     * Collects everything the stub Server and Player print, including each click or drag result.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Must match the name in plugin.yml: JavaPlugin.init asks Logger.getLogger for that name,
     * which returns this same instance while this field holds it, so the handler sees the
     * plug-in's records.
     */
    private final Logger logger = Logger.getLogger("ArmorCrafter");
    private final List<String> logged = new ArrayList<>();
    private final Handler handler = new Handler() {
        public void publish(LogRecord record) { logged.add(record.getMessage()); }
        public void flush() {}
        public void close() {}
    };
    /**
     * JUnit makes a new test instance per test method, so each test gets a fresh server.
     */
    private final Server server = new Server();
    private Main main;
    private Player alex;

    @Before
    public void start() throws Exception {
        // Capture and handler go in before server.start, or the enable message would be missed and
        // logged.get(0) would fail.
        System.setOut(new PrintStream(out, true));
        logger.addHandler(handler);
        server.start();
        main = (Main) server.plugin;
        alex = server.player("Alex");
        // Alex is an operator in every test; Bo, made on demand by server.player, starts with no
        // permissions.
        run("op Alex");
    }

    @After
    public void restore() {
        // The named logger outlives the test, so without removal, handlers from earlier tests
        // would pile up on it.
        logger.removeHandler(handler);
        System.setOut(stdout);
    }

    private void run(String... lines) {
        for (String line : lines) {
            server.run(line);
        }
    }

    private String lastLine() {
        // Only the newest printed line is checked, so each assertion must directly follow the run
        // it checks.
        String[] lines = out.toString().split("\n");
        return lines[lines.length - 1];
    }

    private static String hex(ItemStack piece) {
        org.bukkit.Color c = ((LeatherArmorMeta) piece.getItemMeta()).getColor();
        return String.format("#%02X%02X%02X", c.getRed(), c.getGreen(), c.getBlue());
    }

    private void assertPieces(String color) {
        for (int slot : new int[] {4, 13, 22, 31}) {
            // Slots 4, 13, 22 and 31 are column 4 of rows 0 to 3, where the window keeps helmet,
            // chestplate, leggings and boots.
            assertEquals("slot " + slot, color, hex(alex.open.getItem(slot)));
        }
    }

    @Test
    public void enableAndDisableAreLogged() {
        assertEquals("ArmorCrafter has been enabled. (V.1.0)", logged.get(0));
        server.stop();
        assertEquals("ArmorCrafter has been disabled. (V.1.0)", logged.get(1));
    }

    @Test
    public void armorOpensTheDyeWindowForOperatorsAndPermittedPlayers() {
        // Bo has only the permission node, so both the permission path and the operator path are
        // checked.
        run("perm Bo armor.create", "Bo /armor", "Alex /armor");
        String[] names = {"Black", "Dark Grey", "Light Grey", "White", "Brown", "Red", "Orange", "Yellow",
            "Light Green", "Green", "Cyan", "Light Blue", "Pink", "Magenta", "Purple", "Blue"};
        int[] columns = {1, 2, 6, 7};
        Material[] pieces = {Material.LEATHER_HELMET, Material.LEATHER_CHESTPLATE, Material.LEATHER_LEGGINGS, Material.LEATHER_BOOTS};
        for (Player player : new Player[] {server.player("Bo"), alex}) {
            Inventory gui = player.open;
            assertEquals("Armor", gui.getName());
            assertEquals(45, gui.getSize());
            for (int i = 0; i < 16; i++) {
                // Dyes run down each column: i / 4 picks the column and i % 4 the row, so i = 5
                // gives 2 + 9 * 1 = slot 11, Red.
                ItemStack wool = gui.getItem(columns[i / 4] + 9 * (i % 4));
                assertEquals(Material.WOOL, wool.getType());
                assertEquals(names[i], wool.getItemMeta().getDisplayName());
            }
            for (int row = 0; row < 4; row++) {
                assertEquals(pieces[row], gui.getItem(4 + 9 * row).getType());
            }
            assertEquals("Undo", gui.getItem(40).getItemMeta().getDisplayName());
        }
    }

    @Test
    public void armorIsRefusedToConsoleArgumentsAndPlayersWithoutPermission() {
        run("/armor");
        assertEquals("[console] Sorry! You must be a player in order to perform this command.", lastLine());
        // With an extra argument, Alex gets only this line and no window opens.
        run("Alex /armor now");
        assertEquals("[Alex] /armor", lastLine());
        assertNull(alex.open);
        run("Bo /armor");
        // The expected text starts with the red colour code and ends in a space; both must match
        // exactly.
        assertEquals("[Bo] \u00a7cSorry! You do not have sufficient permissions to perform this command. ", lastLine());
        assertNull(server.player("Bo").open);
    }

    @Test
    public void firstDyeReplacesAndLaterDyesMixAfterSavingTheHelmetColour() {
        // Slot 11 is Red, and the first dye gives exactly #993333 instead of a mix with undyed
        // leather.
        run("Alex /armor", "Alex click 11");
        assertPieces("#993333");
        // Slot 28 is White; #CC9999 equals the stub's mix of the two: (153 + 255) / 2 = 204 and
        // (51 + 255) / 2 = 153, with brightness scale 204 / 204 = 1.
        run("Alex click 28");
        assertPieces("#CC9999");
        run("Alex click 40");
        assertPieces("#993333");
    }

    @Test
    public void undoRestoresTheSeedUntilASecondDyeAndCanRepeat() {
        run("Alex /armor", "Alex click 11", "Alex click 40");
        // With one dye applied, undo gives the undyed colour the stub ItemStack starts with.
        assertPieces("#A06540");
        run("Alex click 40");
        assertPieces("#A06540");
        // A second undo changes nothing, and the layer count then reads 1.
        assertEquals(1, (int) main.layerCount.get(alex));
    }

    @Test
    public void clickingAPieceGivesACopyAndLeavesItInTheWindow() {
        run("Alex /armor", "Alex click 11", "Alex click 13");
        ItemStack copy = alex.getInventory().getItem(0);
        assertEquals(Material.LEATHER_CHESTPLATE, copy.getType());
        assertEquals("#993333", hex(copy));
        assertEquals(Material.LEATHER_CHESTPLATE, alex.open.getItem(13).getType());
    }

    @Test
    public void clicksAndDragsAreCancelledOnlyWhileTheWindowIsOpen() {
        // Slot 45 is past the 45-slot window, so the stub server sends it as slot 0 of Alex's own
        // inventory; it is still cancelled.
        run("Alex /armor", "Alex click 45");
        assertEquals("click cancelled", lastLine());
        run("Alex drag 3 12");
        assertEquals("drag cancelled", lastLine());
        // Slot 0 of the window is empty; the click is cancelled but creates no layer state.
        run("Alex click 0");
        assertEquals("click cancelled", lastLine());
        assertFalse(main.layerCount.containsKey(alex));
        // Slot -1 is a click outside the window, with no clicked inventory.
        run("Alex click -1");
        assertEquals("click allowed", lastLine());
        run("Alex close", "Alex click 0");
        assertEquals("click allowed", lastLine());

        // Same title and a Red wool at slot 0, yet clicks pass, so title and item alone do not
        // mark the plug-in's window.
        Inventory other = Bukkit.createInventory(null, 27, "Armor");
        other.setItem(0, main.setName(new ItemStack(Material.WOOL, 1, (short) 14), "Red"));
        alex.openInventory(other);
        run("Alex click 0");
        assertEquals("click allowed", lastLine());
        run("Alex drag 0");
        assertEquals("drag allowed", lastLine());
        assertFalse(main.layerCount.containsKey(alex));
    }

    @Test
    public void closingDropsThePlayersStateSoTheNextWindowStartsFresh() {
        run("Alex /armor", "Alex click 11", "Alex close");
        assertNull(alex.open);
        assertFalse(main.layerCount.containsKey(alex) || main.undoR.containsKey(alex) || main.undoG.containsKey(alex)
            || main.undoB.containsKey(alex) || main.guiMap.containsKey(alex) || main.inGUI.contains(alex));
        // White as first dye after reopening gives plain #FFFFFF, so no colour or layer count
        // carried over.
        run("Alex /armor", "Alex click 28");
        assertPieces("#FFFFFF");
    }

    @Test
    public void hex2RgbReadsHashRrggbbAndRejectsOtherStrings() {
        assertEquals(new Color(255, 128, 0), Main.hex2Rgb("#FF8000"));
        assertThrows(StringIndexOutOfBoundsException.class, () -> Main.hex2Rgb("#FF80"));
        assertThrows(NumberFormatException.class, () -> Main.hex2Rgb("#FG8000"));
    }

    @Test
    public void updateColorMixesTheDyeIntoThePiece() {
        ItemStack helmet = new ItemStack(Material.LEATHER_HELMET);
        main.updateColor(DyeColor.WHITE, helmet);
        // Matches the stub's mix of #A06540 with white: (160 + 255) / 2 = 207, (101 + 255) / 2 =
        // 178, (64 + 255) / 2 = 159; the scale 207.5 / 207 leaves each unchanged after truncation.
        assertEquals("#CFB29F", hex(helmet));
    }
}
