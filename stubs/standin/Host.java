// Plain stand-in for Minecraft 1.20.1 and Forge 1.20.1 (the game's start and the player's actions): written from the mod's call sites.
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.MiniJson;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Plays the host: loads the @Mod("rallavel") class as FML would, opens a single-player world with
 * one player and routes the player's actions as Minecraft does (client side, then the server).
 */
public final class Host {
    public static final String MOD_ID = "rallavel";
    private static final String MOD_PACKAGE = "com.rallavel.mod";
    /** Vanilla content registers itself when these classes load. */
    private static final String[] VANILLA = {
        "net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items",
        "net.minecraft.sounds.SoundEvents", "net.minecraft.world.entity.EntityType",
        "net.minecraft.world.inventory.MenuType", "net.minecraft.world.level.block.entity.BlockEntityType",
        "net.minecraft.world.level.levelgen.feature.Feature", "net.minecraft.world.entity.npc.VillagerProfession"};

    /** The mod as loaded: its @Mod instance and what the loading events collected. */
    public static Object mod;
    public static final List<Class<?>> subscribers = new ArrayList<>();
    public static final Map<VillagerProfession, Map<Integer, List<VillagerTrades.ItemListing>>> villagerTrades = new LinkedHashMap<>();

    /** The open world: integrated server, its level, the client's view and the two sides of the player. */
    public static MinecraftServer server;
    public static ServerLevel level;
    public static ClientLevel clientLevel;
    public static ServerPlayer player;
    public static LocalPlayer localPlayer;

    private Host() {
    }

    public static void main(String[] args) {
        boot();
        tick(20);
        System.out.println("Booted mod " + MOD_ID + " (" + mod.getClass().getName() + ")");
        System.out.println("blocks: " + count(ForgeRegistries.BLOCKS));
        System.out.println("items: " + count(ForgeRegistries.ITEMS));
        System.out.println("entity types: " + count(ForgeRegistries.ENTITY_TYPES));
        System.out.println("menu types: " + count(ForgeRegistries.MENU_TYPES));
        System.out.println("packets: " + channel().messageCount());
        System.out.println("features: " + count(ForgeRegistries.FEATURES));
        System.out.println("game time after ticks: " + level.m_46467_());
    }

    /** How many entries of the mod a registry holds. */
    public static int count(IForgeRegistry<?> registry) {
        return (int) registry.getKeys().stream().filter(id -> id.m_135827_().equals(MOD_ID)).count();
    }

    /** The mod's network channel (ModNetwork.CHANNEL). */
    public static SimpleChannel channel() {
        try {
            return (SimpleChannel) Class.forName(MOD_PACKAGE + ".network.ModNetwork").getField("CHANNEL").get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The mod has no ModNetwork.CHANNEL", e);
        }
    }

    // The mod loads once per JVM (its registers are static fields); each boot() opens a fresh world and player.
    public static synchronized void boot() {
        if (mod == null) loadMod();
        openWorld();
    }

    private static void loadMod() {
        for (String name : VANILLA) {
            try {
                Class.forName(name, true, Host.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                // not part of the stand-in: no vanilla content of that kind
            }
        }
        List<Class<?>> classes = scan(MOD_PACKAGE);
        Class<?> modClass = classes.stream()
                .filter(c -> c.isAnnotationPresent(Mod.class) && MOD_ID.equals(c.getAnnotation(Mod.class).value()))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + MOD_ID + "\") class in " + MOD_PACKAGE));
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        try {
            mod = modClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build " + modClass.getName(), e);
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !Arrays.asList(sub.value()).contains(FMLEnvironment.dist)) continue;
            if (!sub.modid().isEmpty() && !sub.modid().equals(MOD_ID)) continue;
            sub.bus().bus().register(c);
            subscribers.add(c);
        }

        // Forge's order: blocks, items, then the other registries; then attributes, spawn rules, setup.
        for (IForgeRegistry<?> registry : ForgeRegistries.all()) modBus.post(new RegisterEvent(registry));
        loadStructures();
        loadSpawns();
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new SpawnPlacementRegisterEvent());
        modBus.post(new FMLCommonSetupEvent());
        MenuScreens.m_96206_(MenuType.MERCHANT, MerchantScreen::new); // the game's own trade screen
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new RegisterGuiOverlaysEvent(MOD_ID));

        // The server's trade lists, levels 1 to 5 per profession, as listeners leave them.
        for (VillagerProfession profession : ForgeRegistries.VILLAGER_PROFESSIONS.getValues()) {
            Map<Integer, List<VillagerTrades.ItemListing>> trades = new LinkedHashMap<>();
            for (int i = 1; i <= 5; i++) trades.put(i, new ArrayList<>());
            MinecraftForge.EVENT_BUS.post(new VillagerTradesEvent(trades, profession));
            villagerTrades.put(profession, trades);
        }
    }

    /** As the server's data-pack load does: the mod's worldgen/structure files, decoded by their type's codec, fill the structure registry. */
    private static void loadStructures() {
        IForgeRegistry<StructureType<?>> types = ForgeRegistries.byKey(Registries.f_256938_);
        IForgeRegistry<Structure> structures = ForgeRegistries.byKey(Registries.f_256944_);
        String dir = "data/" + MOD_ID + "/worldgen/structure";
        for (String file : resources(dir)) {
            if (!file.endsWith(".json")) continue;
            Map<?, ?> json = json(dir + "/" + file);
            StructureType<?> type = types.getValue(new ResourceLocation(String.valueOf(json.get("type"))));
            if (type == null) continue;
            ResourceLocation id = new ResourceLocation(MOD_ID, file.substring(0, file.length() - 5));
            type.codec().parse(json).result().ifPresent(structure -> structures.register(id, structure));
        }
    }

    /**
     * As the server's data-pack load does: the mod's biome files give their spawners, then each
     * forge:add_spawns biome modifier adds its spawners to the biomes it names (an id, a list of
     * them or a #tag from the shipped biome tags).
     */
    private static void loadSpawns() {
        String biomes = "data/" + MOD_ID + "/worldgen/biome";
        for (String file : resources(biomes)) {
            Object spawners = json(biomes + "/" + file).get("spawners");
            if (spawners instanceof Map<?, ?> byCategory) {
                for (Object list : byCategory.values()) addSpawns(new ResourceLocation(MOD_ID, file.replace(".json", "")), list);
            }
        }
        String modifiers = "data/" + MOD_ID + "/forge/biome_modifier";
        for (String file : resources(modifiers)) {
            Map<?, ?> json = json(modifiers + "/" + file);
            if (!"forge:add_spawns".equals(json.get("type"))) continue;
            for (ResourceLocation biome : biomes(json.get("biomes"))) addSpawns(biome, json.get("spawners"));
        }
    }

    private static void addSpawns(ResourceLocation biome, Object spawners) {
        for (Object o : spawners instanceof List<?> list ? list : List.of(spawners)) {
            Map<?, ?> s = (Map<?, ?>) o;
            ServerLevel.SPAWNS.computeIfAbsent(biome, k -> new ArrayList<>()).add(new ServerLevel.SpawnEntry(
                    ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(String.valueOf(s.get("type")))),
                    ((Number) s.get("weight")).intValue(), ((Number) s.get("minCount")).intValue(), ((Number) s.get("maxCount")).intValue()));
        }
    }

    /** The biome ids a biome list names: an id, a list of ids, or a #tag read from the shipped biome tag files. */
    private static List<ResourceLocation> biomes(Object named) {
        List<ResourceLocation> out = new ArrayList<>();
        if (named instanceof List<?> list) {
            for (Object o : list) out.addAll(biomes(o));
        } else if (String.valueOf(named).startsWith("#")) {
            ResourceLocation tag = new ResourceLocation(String.valueOf(named).substring(1));
            String path = "data/" + tag.m_135827_() + "/tags/worldgen/biome/" + tag.m_135815_() + ".json";
            if (Host.class.getClassLoader().getResource(path) != null) out.addAll(biomes(json(path).get("values")));
        } else {
            out.add(new ResourceLocation(String.valueOf(named)));
        }
        return out;
    }

    private static Map<?, ?> json(String path) {
        try (InputStream in = Host.class.getClassLoader().getResourceAsStream(path)) {
            return (Map<?, ?>) MiniJson.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + path, e);
        }
    }

    /** The file names directly in a class-path directory (directories or jars). */
    private static List<String> resources(String dir) {
        List<String> out = new ArrayList<>();
        try {
            for (URL url : Collections.list(Host.class.getClassLoader().getResources(dir))) {
                if (url.getProtocol().equals("jar")) {
                    try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                        for (JarEntry e : Collections.list(jar.entries())) {
                            String rest = e.getName().startsWith(dir + "/") ? e.getName().substring(dir.length() + 1) : "";
                            if (!rest.isEmpty() && !rest.contains("/")) out.add(rest);
                        }
                    }
                } else {
                    String[] names = new File(url.toURI()).list();
                    if (names != null) out.addAll(Arrays.asList(names));
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot list " + dir, e);
        }
        return out;
    }

    /** Classes under a package on the class path (directories or jars), loaded without initializing. */
    private static List<Class<?>> scan(String pkg) {
        String path = pkg.replace('.', '/');
        List<String> names = new ArrayList<>();
        try {
            Enumeration<URL> roots = Host.class.getClassLoader().getResources(path);
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if (url.getProtocol().equals("jar")) {
                    try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                        for (JarEntry e : Collections.list(jar.entries())) {
                            if (e.getName().startsWith(path + "/") && e.getName().endsWith(".class")) names.add(e.getName());
                        }
                    }
                } else {
                    File root = new File(url.toURI());
                    walk(root, path, names);
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot list " + pkg, e);
        }
        List<Class<?>> out = new ArrayList<>();
        for (String n : names.stream().sorted().distinct().toList()) {
            try {
                out.add(Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, Host.class.getClassLoader()));
            } catch (ClassNotFoundException | LinkageError e) {
                // a class that does not load is no subscriber
            }
        }
        return out;
    }

    private static void walk(File dir, String prefix, List<String> out) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) walk(f, prefix + "/" + f.getName(), out);
            else if (f.getName().endsWith(".class")) out.add(prefix + "/" + f.getName());
        }
    }

    private static void openWorld() {
        server = new MinecraftServer();
        level = new ServerLevel(server, 1234L);
        clientLevel = new ClientLevel(level);
        player = new ServerPlayer(level);
        player.m_6034_(0.5, 64, 0.5);
        level.m_8834_(player);
        localPlayer = new LocalPlayer(clientLevel, player);
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91073_ = clientLevel;
        mc.f_91074_ = localPlayer;
        mc.f_91080_ = null;
    }

    /**
     * The client's own copy of a server entity, as a real client builds it from the spawn and
     * entity-data packets: the same type in the client level, at the same place, holding the
     * synced values and none of the server's own fields.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> T clientCopy(T entity) {
        T copy = (T) entity.m_6095_().m_20615_(clientLevel);
        copy.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), entity.m_146909_());
        copy.m_20088_().copyValuesFrom(entity.m_20088_());
        return copy;
    }

    /** The player dies and respawns: a new ServerPlayer at the spawn point takes over (restoreFrom), on both sides. */
    public static void respawn() {
        ServerPlayer old = player;
        player = new ServerPlayer(level, old.m_7755_().getString());
        player.m_9015_(old, false);
        old.m_146870_();
        player.m_6034_(0.5, 64, 0.5);
        level.m_8834_(player);
        localPlayer = new LocalPlayer(clientLevel, player);
        Minecraft.m_91087_().f_91074_ = localPlayer;
    }

    // ---- ticking ----

    /** n game ticks: the server tick (with its level), then the client tick and a rendered frame. */
    public static void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.m_5705_(() -> true);
            syncMenu();
            post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, clientLevel));
            localPlayer.m_8119_();
            post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, clientLevel));
            post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            Minecraft.m_91087_().renderFrame(1.0F);
        }
    }

    private static void post(Event event) {
        MinecraftForge.EVENT_BUS.post(event);
    }

    /** The server sends the open menu's slots and data to the client's menu (slots the two do not share). */
    public static void syncMenu() {
        AbstractContainerMenu from = player.f_36096_;
        AbstractContainerMenu to = localPlayer.f_36096_;
        if (from == player.f_36095_ || to == localPlayer.f_36095_ || from.f_38840_ != to.f_38840_) return;
        for (int i = 0; i < Math.min(from.f_38839_.size(), to.f_38839_.size()); i++) {
            ItemStack have = from.f_38839_.get(i).m_7993_();
            Slot dest = to.f_38839_.get(i);
            ItemStack shown = dest.m_7993_();
            if (shown != have && !(ItemStack.m_150942_(shown, have) && shown.m_41613_() == have.m_41613_())) {
                dest.m_5852_(have.m_41777_());
            }
        }
        from.copyDataTo(to);
    }

    // ---- player actions ----

    /** Use the item in hand (right click in the air). */
    public static InteractionResult useItem(InteractionHand hand) {
        use(clientLevel, localPlayer, hand);
        return use(level, player, hand);
    }

    private static InteractionResult use(Level lvl, Player p, InteractionHand hand) {
        ItemStack stack = p.m_21120_(hand);
        if (stack.m_41619_() || p.m_36335_().m_41519_(stack.m_41720_())) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> result = stack.m_41682_(lvl, p, hand);
        if (result.m_19095_() != stack) p.m_21008_(hand, result.m_19095_());
        return result.m_19089_();
    }

    /** Right click on a block face: block use first, then the item's use-on, then the item's use. */
    public static InteractionResult useItemOn(BlockPos pos, Direction face, InteractionHand hand) {
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos).m_82549_(Vec3.m_82528_(face.m_122436_()).m_82490_(0.5)),
                face, pos, false);
        InteractionResult client = useOn(clientLevel, localPlayer, hand, hit);
        InteractionResult serverResult = useOn(level, player, hand, hit);
        if (client.m_19077_() || client == InteractionResult.FAIL) return serverResult;
        return useItem(hand);
    }

    private static InteractionResult useOn(Level lvl, Player p, InteractionHand hand, BlockHitResult hit) {
        ItemStack stack = p.m_21120_(hand);
        boolean holding = !p.m_21205_().m_41619_() || !p.m_21206_().m_41619_();
        if (!(p.m_36341_() && holding)) {
            InteractionResult r = lvl.m_8055_(hit.m_82425_()).m_60664_(lvl, p, hand, hit);
            if (r.m_19077_()) return r;
        }
        if (stack.m_41619_() || p.m_36335_().m_41519_(stack.m_41720_())) return InteractionResult.PASS;
        return stack.m_41661_(new UseOnContext(p, hand, hit));
    }

    /** Place the block item in hand against a face of pos (as a sneaking click: no block use). */
    public static InteractionResult placeBlock(BlockPos against, Direction face, InteractionHand hand) {
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(against).m_82549_(Vec3.m_82528_(face.m_122436_()).m_82490_(0.5)),
                face, against, false);
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41619_()) return InteractionResult.PASS;
        return stack.m_41661_(new UseOnContext(player, hand, hit));
    }

    /**
     * Right click on an entity, then the item's use if that did nothing. Entities live in the
     * shared storage as server objects, so the interaction runs on the server side only.
     */
    public static InteractionResult interactEntity(Entity target, InteractionHand hand) {
        InteractionResult r = player.m_36157_(target, hand);
        return r.m_19077_() ? r : useItem(hand);
    }

    /**
     * Break a block as the player does: the client's call, then the server's call and removal;
     * then, outside creative and only with a correct tool where the block requires one, the drops
     * of its loot table fall where it stood.
     */
    public static boolean breakBlock(BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_()) return false;
        state.m_60734_().m_5707_(clientLevel, pos, state, localPlayer);
        state.m_60734_().m_5707_(level, pos, state, player);
        boolean harvest = !player.m_7500_() && player.m_36298_(state);
        boolean removed = level.m_7471_(pos, false);
        if (removed && harvest) for (ItemStack drop : state.m_60734_().drops()) Block.m_49840_(level, pos, drop);
        return removed;
    }

    /** Pick up a stack lying at the player's feet. */
    public static boolean pickUp(ItemStack stack) {
        return pickUp(new ItemEntity(level, player.m_20185_(), player.m_20186_(), player.m_20189_(), stack));
    }

    /** Pick up an item entity: EntityItemPickupEvent, the inventory takes what fits, then ItemPickupEvent. */
    public static boolean pickUp(ItemEntity item) {
        if (MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(player, item))) return false;
        ItemStack stack = item.m_32055_();
        ItemStack taken = stack.m_41777_();
        int before = stack.m_41613_();
        player.m_150109_().m_36054_(stack);
        taken.m_41764_(before - stack.m_41613_());
        if (taken.m_41619_()) return false;
        if (stack.m_41619_()) item.m_146870_();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemPickupEvent(player, taken));
        return true;
    }

    /** Take a crafted result: ItemCraftedEvent, then the stack goes into the inventory. */
    public static void craft(ItemStack result) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, result.m_41777_()));
        player.m_150109_().m_36054_(result);
    }

    /** Close the open screen (it sends what it sends on close) and the open menu on both sides. */
    public static void closeScreen() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91080_ != null) mc.f_91080_.m_7379_();
        if (localPlayer.f_36096_ != localPlayer.f_36095_ || player.f_36096_ != player.f_36095_) localPlayer.m_6915_();
    }
}
