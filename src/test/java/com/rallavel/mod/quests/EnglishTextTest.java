/*
 * Checks the mod's English text in two ways. The first test boots Agents and reads tooltips, an
 * item name, and everything the quest screen and each field journal tab draw. None of that text
 * may contain the raw namespace, which would mean an unresolved key was shown. The second test
 * scans the main Java sources for quoted translation keys and expands each key prefix with the
 * endings the code appends. It adds the quest keys, the advancement's translate keys, and the
 * names of registered items, blocks, entity types and ModBiomes fields. That whole set must equal
 * exactly the key set of en_us.json.
 */
package com.rallavel.mod.quests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallavel.mod.entity.AgentRopoEntity;
import com.rallavel.mod.entity.BigfootEntity;
import com.rallavel.mod.entity.DeerEntity;
import com.rallavel.mod.item.FieldJournalItem;
import com.rallavel.mod.item.FootprintCastItem;
import com.rallavel.mod.item.PoweredItemBase;
import com.rallavel.mod.item.TornPageItem;
import com.rallavel.mod.quest.Quest;
import com.rallavel.mod.quest.Quests;
import com.rallavel.mod.registry.ModItems;
import com.rallavel.mod.worldgen.ModBiomes;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MiniJson;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.Host;

/** The mod's English text: what the player reads, and an entry for every key the code builds. */
class EnglishTextTest {

    /**
     * Lets the item append its tooltip for the stack in Host.level with the normal flag. It
     * returns the lines as plain strings, so tests compare resolved text rather than components.
     */
    private static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.m_41720_().m_7373_(stack, Host.level, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    /** What the open screen drew, its button labels included. */
    private static List<String> shown() {
        // Starts from a copy of what Agents recorded as drawn, then appends each widget's message.
        List<String> out = new ArrayList<>(Agents.drawn());
        Agents.screen().m_6702_().forEach(w -> out.add(w.m_6035_().getString()));
        return out;
    }

    @Test
    void tooltipsNamesAndScreensReadAsEnglish() {
        Agents.boot();
        ItemStack flashlight = new ItemStack(ModItems.FLASHLIGHT.get());
        PoweredItemBase.setCharge(flashlight, 12000);
        assertEquals("Charge: 50%", tooltip(flashlight).get(0));
        // Page index 3 must resolve to the entry written as Day 12, as the first tooltip line.
        assertEquals("Day 12. When I stand still, the young ones come closer.", tooltip(TornPageItem.of(3)).get(0));

        ItemStack cast = new ItemStack(ModItems.FOOTPRINT_CAST.get());
        // Color index 1 and age index 3 together must build the name "Black Elder Footprint Cast".
        // The name comes from the cast.rallavel.color. and cast.rallavel.age. prefixes that the
        // second test expands.
        cast.m_41784_().m_128405_(FootprintCastItem.TAG_COLOR, 1);
        cast.m_41784_().m_128405_(FootprintCastItem.TAG_AGE, 3);
        assertEquals("Black Elder Footprint Cast", cast.m_41786_().getString());

        // Spawns Agent Ropo from his egg at 2, 0 and talks to him. Selecting quest 0 must then
        // show "Field Report", its 0/3 progress line and an Accept button.
        Agents.talk(Agents.egg(ModItems.AGENT_ROPO_SPAWN_EGG.get(), AgentRopoEntity.class, 2, 0));
        Agents.selectQuest(0);
        List<String> quests = shown();
        assertTrue(quests.containsAll(List.of("Assignments", "Field Report", "Species photographed \u2014 0/3", "Accept")), quests::toString);
        // A string containing "rallavel" means a translation key was drawn raw instead of being
        // resolved.
        assertTrue(quests.stream().noneMatch(t -> t.contains("rallavel")), quests::toString);
        Host.closeScreen();

        // The journal goes in the main hand and the cast into the inventory before use, so the
        // Casts tab has an entry to list.
        Host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.FIELD_JOURNAL.get()));
        Host.pickUp(cast);
        Host.useItem(InteractionHand.MAIN_HAND);
        for (String tab : List.of("Species", "Photos", "Audio", "Notes", "Assignments", "Casts", "Flora", "Geology")) {
            // Each tab button is found by its label; if a label is missing, an AssertionError
            // naming that tab is thrown.
            AbstractWidget button = Agents.screen().m_6702_().stream()
                    .filter(w -> w.m_6035_().getString().equals(tab)).findFirst().orElseThrow(() -> new AssertionError(tab));
            // Clicks one pixel inside the button's top-left corner to open that tab.
            Agents.screen().m_6375_(button.m_252754_() + 1, button.m_252907_() + 1, 0);
            List<String> page = shown();
            assertTrue(page.stream().noneMatch(t -> t.contains("rallavel")), tab + ": " + page);
            // Only the Casts tab must list the picked-up cast, shown by its color and age name.
            if (tab.equals("Casts")) assertTrue(page.contains("Black Elder"), page::toString);
        }
    }

    @Test
    void everyKeyTheCodeBuildsAndEveryRegisteredNameHasAnEntryAndNothingElse() throws IOException {
        Host.boot();
        // The values the code appends to each key prefix it builds.
        Map<String, List<String>> endings = Map.of(
                "cast.rallavel.age.", ordinals(BigfootEntity.AgeClass.values().length),
                "cast.rallavel.color.", ordinals(BigfootEntity.FurColor.values().length),
                "cast.rallavel.deer_variant.", ordinals(DeerEntity.Variant.values().length),
                "tooltip.rallavel.torn_page.", ordinals(TornPageItem.PAGE_COUNT),
                "journal.rallavel.species.", entries(FieldJournalItem.SPECIES_KEYS, ".name", ".desc"),
                "journal.rallavel.flora.", entries(FieldJournalItem.FLORA_KEYS, ".name", ".desc"),
                "journal.rallavel.geology.", entries(FieldJournalItem.GEOLOGY_KEYS, ".name", ".desc", ".bonus"));
        Set<String> expected = new TreeSet<>();
        // Matches a quoted lowercase word followed by ".rallavel", optional dot-separated
        // lowercase or digit parts, and an optional trailing dot. For example,
        // "journal.rallavel.species." matches as a prefix and "quest.rallavel.accept" as a whole
        // key.
        Pattern literal = Pattern.compile("\"([a-z_]+\\.rallavel(?:\\.[a-z0-9_]+)*\\.?)\"");
        // The path is relative to the working directory, so the test must run from the project
        // root.
        try (Stream<Path> files = Files.walk(Path.of("src/main/java"))) {
            for (Path file : files.filter(f -> f.toString().endsWith(".java")).toList()) {
                Matcher m = literal.matcher(Files.readString(file));
                while (m.find()) {
                    String key = m.group(1);
                    // A literal without a trailing dot is a whole key. One with a trailing dot is
                    // a prefix that the code completes at run time.
                    if (!key.endsWith(".")) expected.add(key);
                    else if (!key.equals("quest.rallavel.")) {
                        // A prefix that is not in the endings map fails the test, naming the file,
                        // until its endings are added there.
                        assertTrue(endings.containsKey(key), "unexpected key prefix " + key + " in " + file);
                        // Each ending is appended to the prefix. For example, if AgeClass had
                        // three values, this would add cast.rallavel.age.0, cast.rallavel.age.1
                        // and cast.rallavel.age.2.
                        endings.get(key).forEach(end -> expected.add(key + end));
                    }
                }
            }
        }
        for (Quest quest : Quests.all()) {
            // Each quest contributes four keys: title, description, objective and reward.
            expected.addAll(List.of(quest.titleKey(), quest.descKey(), quest.objectiveKey(), quest.rewardKey()));
        }
        // Every "translate" value in the field_researcher advancement file must also be an entry.
        Matcher advancement = Pattern.compile("\"translate\": \"([^\"]+)\"").matcher(resource("data/rallavel/advancements/field_researcher.json"));
        while (advancement.find()) expected.add(advancement.group(1));
        // Items and entity types contribute the key each registered object reports. Blocks are
        // keyed by hand as block.rallavel. plus the registry path.
        ForgeRegistries.ITEMS.getKeys().stream().filter(k -> k.m_135827_().equals("rallavel"))
                .forEach(k -> expected.add(ForgeRegistries.ITEMS.getValue(k).m_5524_()));
        ForgeRegistries.BLOCKS.getKeys().stream().filter(k -> k.m_135827_().equals("rallavel"))
                .forEach(k -> expected.add("block.rallavel." + k.m_135815_()));
        ForgeRegistries.ENTITY_TYPES.getKeys().stream().filter(k -> k.m_135827_().equals("rallavel"))
                .forEach(k -> expected.add(ForgeRegistries.ENTITY_TYPES.getValue(k).m_20675_()));
        // Every public field of ModBiomes is read statically and cast to ResourceKey, so a public
        // field of another type fails with a ClassCastException.
        for (Field field : ModBiomes.class.getFields()) {
            try {
                expected.add("biome.rallavel." + ((ResourceKey<?>) field.get(null)).m_135782_().m_135815_());
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }

        Map<?, ?> lang = (Map<?, ?>) MiniJson.parse(resource("assets/rallavel/lang/en_us.json"));
        // Comparing the two sorted sets fails on missing entries and on unused entries alike, and
        // the failure lists keys in order.
        assertEquals(expected, new TreeSet<>(lang.keySet()));
    }

    private static List<String> ordinals(int count) {
        // Gives the numbers 0 through count - 1 as strings; for example, 3 gives "0", "1", "2". A
        // count of zero gives an empty list.
        return IntStream.range(0, count).mapToObj(String::valueOf).toList();
    }

    private static List<String> entries(String[] keys, String... suffixes) {
        // Pairs every key with every suffix in key order. For example, keys a and b with ".name"
        // and ".desc" give a.name, a.desc, b.name, b.desc.
        return Stream.of(keys).flatMap(k -> Stream.of(suffixes).map(s -> k + s)).toList();
    }

    private static String resource(String path) throws IOException {
        try (InputStream in = EnglishTextTest.class.getClassLoader().getResourceAsStream(path)) {
            // A missing resource fails with its path before any read is tried.
            assertTrue(in != null, path);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
