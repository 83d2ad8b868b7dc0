/*
 * Drives the almanach screen the way the client does. open() uses the book on the server's level
 * and then on a client-side Level, and only the client-side use may open a screen. render() sends
 * a mouse move and draws one frame, then returns the newest drawn title with TITLE cut off.
 * click() presses at a point and then renders, and tooltip() renders at a point and reads the
 * tooltip the screen kept. Every test works from the slot centres in the class comment, and Help
 * is the page shown first.
 */
package com.prirarel.blacksmith_forge.almanach;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.prirarel.blacksmith_forge.GameFixture;
import com.prirarel.blacksmith_forge.almanach.almanach_new.Grid;
import com.prirarel.blacksmith_forge.almanach.almanach_new.PageState;
import com.prirarel.blacksmith_forge.almanach.almanach_new.PlayerInteraction;
import com.prirarel.blacksmith_forge.almanach.data.Almanach_Data;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

/**
 * The almanach screen as the client shows it (427x240). Page grids: pages with 12 slots are
 * 4x3 with slot centres x = 178 + 56c, y = 51 + 62r; the molds page is 5x4 (x = 172 + 44c,
 * y = 43 + 46r); the materials page 6x6 (x = 168 + 37c, y = 35 + 31r); the repairs page 3x3 (x = 187 + 74c,
 * y = 51 + 62r); nav entry i is at (50, 37 + 35i).
 */
class AlmanachScreenTest {
    /**
     * Every page title is drawn with this prefix of formatting codes, so render() finds the title
     * by this prefix and returns only the part after it.
     */
    private static final String TITLE = "§l§o§6Blacksmith's Almanach: §f";

    /**
     * Uses the almanach from the player's main hand as the game does, on the server's side and on the
     * client's (a level with isClientSide set), and returns the screen the client shows.
     */
    private static Screen open() {
        ServerPlayer player = GameFixture.game().player;
        // The inventory is emptied so that the mold-giving tests can count inventory stacks
        // starting from a known state.
        player.m_150109_().m_6211_();
        ItemStack book = GameFixture.stack("blacksmiths_almanach");
        player.m_21008_(InteractionHand.MAIN_HAND, book);
        // No screen is shown beforehand, so the null check after the server-side use proves that
        // the server side opened nothing.
        Minecraft.m_91087_().m_91152_(null);
        var result = book.m_41720_().m_7203_(GameFixture.game().overworld, player, InteractionHand.MAIN_HAND);
        assertSame(book, result.m_19095_());
        assertEquals(InteractionResult.CONSUME, result.m_19089_());
        assertNull(Minecraft.m_91087_().f_91080_);
        // The second argument is true, which makes this level client-side; the empty anonymous
        // body is only there to create a Level instance.
        Level client = new Level(Level.f_46428_, true, GameFixture.game().server) {
        };
        result = book.m_41720_().m_7203_(client, player, InteractionHand.MAIN_HAND);
        assertSame(book, result.m_19095_());
        assertEquals(InteractionResult.SUCCESS, result.m_19089_());
        Screen screen = Minecraft.m_91087_().f_91080_;
        // the game draws a new screen before it passes it any input
        screen.m_86412_(new PoseStack(), 0, 0, 0);
        return screen;
    }

    /** One frame with the mouse at (x, y); returns the page title drawn. */
    private static String render(Screen screen, double x, double y) {
        // The mouse move is sent before drawing, so the frame drawn next already shows what is
        // hovered at (x, y).
        screen.m_94757_(x, y);
        screen.m_86412_(new PoseStack(), (int) x, (int) y, 0);
        List<String> drawn = Minecraft.m_91087_().f_91062_.drawnText();
        // The text log is read from its end, so the title drawn in this frame wins over older
        // text. If no title was drawn, the method returns null.
        for (int i = drawn.size() - 1; i >= 0; i--) {
            if (drawn.get(i).startsWith(TITLE)) {
                return drawn.get(i).substring(TITLE.length());
            }
        }
        return null;
    }

    private static List<String> tooltip(Screen screen, double x, double y) {
        render(screen, x, y);
        // lastTooltip holds the tooltip of the frame just rendered, so render() must run first.
        return screen.lastTooltip().stream().map(Component::getString).toList();
    }

    private static String click(Screen screen, double x, double y) {
        // Button 0 is the left mouse button.
        screen.m_6375_(x, y, 0);
        return render(screen, x, y);
    }

    private static String nav(Screen screen, int page) {
        // For example, page 3 is at (50, 142).
        return click(screen, 50, 37 + 35 * page);
    }

    @Test
    void usingTheAlmanachOpensItsScreen() {
        Screen screen = open();
        assertTrue(screen instanceof Screen_Adapter);
        assertEquals(427, screen.f_96543_);
        assertEquals(240, screen.f_96544_);
        // The point (0, 0) hovers nothing, so this only reads the first page's title.
        assertEquals("Help", render(screen, 0, 0));
        assertTrue(Minecraft.m_91087_().f_91062_.drawnText().containsAll(List.of("§6Mod", "§6Intro", "§eRepairs")));
    }

    @Test
    void theSixPagesAreDrawnAndRecipeMaterialsChangeEveryThreeSeconds() throws InterruptedException {
        Screen screen = open();
        List<String> titles = new ArrayList<>();
        for (int page = 0; page < 6; page++) {
            titles.add(nav(screen, page));
        }
        assertEquals(List.of("Help", "Tool Recipes", "Armor Recipes", "Molds click to get started", "Materials",
                "Repairs and Upgrades"), titles);
        assertEquals("Tool Recipes", nav(screen, 1));
        List<List<String>> shown = results(screen);
        // The second line of the first result's tooltip is one word followed by one of the tool
        // names listed.
        assertTrue(shown.get(0).get(1).matches("\\w+ (Long Sword|Blow Gun|Staff|Warhammer|Shuriken|Shovel|Sword|Pickaxe"
                + "|Scythe|Axe|Mattock)"), shown.toString());
        // Two reads straight after each other must match, so the change below comes from time
        // passing and not from hovering.
        assertEquals(shown, results(screen));
        // 3100 ms is just over the three-second period, and the render that follows lets the
        // screen move on to the next materials.
        Thread.sleep(3100);
        render(screen, 0, 0);
        assertNotEquals(shown, results(screen));
    }

    /** The tooltips of the first row's recipe results on a 12-slot page. */
    private static List<List<String>> results(Screen screen) {
        List<List<String>> shown = new ArrayList<>();
        for (int c = 0; c < 4; c++) {
            // Row 0 of a 12-slot page has its centres at x 178, 234, 290 and 346, all at y 51.
            shown.add(tooltip(screen, 178 + 56 * c, 51));
        }
        return shown;
    }

    @Test
    void hoveringShowsMaterialItemAndRecipeTooltips() {
        Screen screen = open();
        // The help page's first slot shows this text as a single tooltip line.
        assertEquals(List.of("The stats of the tool are determined by the parts used to craft it.Stats affect durability,"
                + " mining speed, attack damage, and enchantability.You can see the stats of every material in the"
                + " Materials tab."), tooltip(screen, 178, 51));
        nav(screen, 4);
        List<String> material = tooltip(screen, 168, 35);
        assertTrue(material.get(0).startsWith("Material: leather\n  §2Durability: "), material.toString());
        nav(screen, 3);
        List<String> mold = tooltip(screen, 172, 43);
        assertTrue(mold.get(0).endsWith(" Mold"));
        assertEquals("§cClick to get one!§r", mold.get(1));
        assertTrue(mold.get(2).startsWith("crafting material amount: "));
        nav(screen, 1);
        List<String> input = tooltip(screen, 158, 41);
        assertEquals("Item: ", input.get(0));
        assertTrue(input.stream().anyMatch(line -> line.startsWith("  §fDurability: ")), input.toString());
        List<String> result = tooltip(screen, 178, 51);
        assertTrue(result.get(2).startsWith("  §fdurability: "), result.toString());
    }

    @Test
    void aGridForNoEntriesAndAHoveredItemStackSlot() {
        // Building a grid with all sizes 0 must end within five seconds, or the test fails instead
        // of hanging.
        Grid_Slot[][] slots = assertTimeoutPreemptively(Duration.ofSeconds(5),
                () -> new Almanach_Data().makeGrid(200, 100, 0, 0, 0, 0, 0));
        assertEquals(1, new Grid(slots).horizontal.size());
        PageState state = new PageState();
        state.current_page = 1;
        // The game fixture is started before an item stack is taken from it.
        GameFixture.game();
        ItemStack stack = GameFixture.stack("blacksmiths_almanach");
        slots[0][0].data.set(stack);
        PlayerInteraction.get_Tooltip_Info(0, slots[0][0], 100, 50, state);
        // Once a slot holds an item stack, the tooltip info records its type as ITEMSTACK and
        // keeps that same stack object.
        assertEquals(PageState.Polymorphic_Data.DataType.ITEMSTACK, state.tooltip_info.dataType);
        assertSame(stack, state.tooltip_info.itemStack);
    }

    @Test
    void clicksTurnPagesOpenRecipesAndGiveMolds() {
        Screen screen = open();
        ServerPlayer player = GameFixture.game().player;
        assertEquals("Tool Recipes", click(screen, 346, 175));
        String input = tooltip(screen, 158, 41).get(1);
        assertEquals("Recipe:", click(screen, 158, 41));
        String made = tooltip(screen, 262, 113).get(1);
        // The made item's name must end with the input's name minus its first word. For example,
        // if the input's line ends with "Iron Pickaxe", the result's line must end with "
        // Pickaxe".
        assertTrue(made.endsWith(input.substring(input.indexOf(' '))), made + " for " + input);
        // A click at (0, 0) closes the recipe view and returns to its page.
        assertEquals("Tool Recipes", click(screen, 0, 0));

        assertEquals("Molds click to get started", nav(screen, 3));
        // (216, 89) is column 1, row 1 of the 5x4 molds grid: 172 + 44 = 216 and 43 + 46 = 89.
        String mold = tooltip(screen, 216, 89).get(0);
        click(screen, 216, 89);
        // Exactly one stack in the inventory's f_35974_ list carries the hovered mold's name.
        assertEquals(1, player.m_150109_().f_35974_.stream().filter(s -> s.m_41786_().getString().equals(mold)).count());
        assertEquals("Materials", click(screen, 348, 181));
        assertEquals("Repairs and Upgrades", click(screen, 353, 190));
        assertEquals("Help", click(screen, 335, 175));
    }

    @Test
    void anIngredientWithoutItsOwnRecipeLeadsToItsPage() {
        Screen screen = open();
        // the help page's second recipe: a pickaxe head mold followed by its material
        assertTrue(tooltip(screen, 234, 113).get(1).endsWith(" Pickaxe Head"));
        assertEquals("Pickaxe Head Mold", tooltip(screen, 214, 103).get(1));
        assertEquals("Molds click to get started", click(screen, 214, 103));
        nav(screen, 0);
        assertEquals("Materials", click(screen, 224, 103));
        // a click on the molds page that hits no mold gives nothing
        nav(screen, 3);
        // The item counts of all stacks are summed before and after, so any mold given by the
        // click would raise the total.
        int before = GameFixture.game().player.m_150109_().f_35974_.stream().mapToInt(ItemStack::m_41613_).sum();
        // The molds grid's last centre is at (348, 181), which is 172 + 44 * 4 and 43 + 46 * 3;
        // the click there turns to the Materials page and adds no item.
        assertEquals("Materials", click(screen, 348, 181));
        assertEquals(before, GameFixture.game().player.m_150109_().f_35974_.stream().mapToInt(ItemStack::m_41613_).sum());
    }
}
