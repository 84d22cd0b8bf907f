// Stand-in for Forge FML (not served here): finds the @Mod and @Mod.EventBusSubscriber classes, constructs and loads the mod.
package standin;

import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegisterEvent;

public final class Loader {
    public static final IEventBus MOD_BUS = new EventBus();
    public static String modId;
    public static Object mod;
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    private static final List<String> STANDIN_PACKAGES = List.of("standin/", "net/minecraft/", "net/minecraftforge/",
            "com/mojang/", "org/spongepowered/", "software/bernie/");
    private static final List<String> REGISTRY_ORDER = List.of("block", "item", "entity_type", "block_entity_type", "menu",
            "sound_event", "particle_type", "creative_mode_tab", "worldgen/feature", "worldgen/chunk_generator",
            "worldgen/structure_type", "worldgen/structure_piece");
    private static boolean loaded, configsLoaded;

    private Loader() {}

    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            Set<String> mods = new TreeSet<>(), subscriberNames = new TreeSet<>();
            for (Path root : classpath(classLoader)) scan(root, mods, subscriberNames);
            if (mods.isEmpty()) throw new IllegalStateException("No @Mod class on the classpath");
            for (String name : mods) {
                Class<?> type = Class.forName(name, true, classLoader);
                modId = type.getAnnotation(Mod.class).value();
                mod = type.getDeclaredConstructor().newInstance();
            }
            for (String name : subscriberNames) {
                Class<?> type = Class.forName(name, true, classLoader);
                // This stub ignores the annotation's listed sides and modid. FML registers a
                // subscriber only when the running side is among the sides it lists.
                Mod.EventBusSubscriber s = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (s == null) continue;
                (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : MinecraftForge.EVENT_BUS).register(type);
            }
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
        Set<ResourceKey<?>> registries = new LinkedHashSet<>();
        for (String name : REGISTRY_ORDER) registries.add(ResourceKey.<Object>m_135788_(new ResourceLocation(name)));
        registries.addAll(DeferredRegister.REGISTRIES);
        for (ResourceKey<?> key : registries) MOD_BUS.post(new RegisterEvent(key));
        MOD_BUS.post(new EntityAttributeCreationEvent());
        loadConfigs();
        MOD_BUS.post(new FMLCommonSetupEvent());
        MOD_BUS.post(new RegisterKeyMappingsEvent());
        MOD_BUS.post(new RegisterDimensionSpecialEffectsEvent());
        MOD_BUS.post(new RegisterParticleProvidersEvent());
        MOD_BUS.post(new FMLClientSetupEvent());
    }

    // Reads config/<file> into each registered spec (when absent, writes the defaults there first); Loading the first time, Reloading after.
    public static void loadConfigs() {
        for (ModConfig config : ModLoadingContext.get().configs) {
            // Every config file goes under config/ here. Forge puts server-type configs in each
            // world's serverconfig folder instead.
            Path file = Path.of("config", config.getFileName());
            if (Files.isRegularFile(file)) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    config.getSpec().load(new TomlParser().parse(reader));
                } catch (IOException e) {
                    throw new IllegalStateException("Cannot read " + file, e);
                }
            } else {
                try {
                    Files.createDirectories(file.getParent());
                    new TomlWriter().write(config.getSpec().defaults(), file, WritingMode.REPLACE);
                } catch (IOException e) {
                    throw new IllegalStateException("Cannot write " + file, e);
                }
                config.getSpec().load(null);
            }
            MOD_BUS.post(configsLoaded ? new ModConfigEvent.Reloading(config) : new ModConfigEvent.Loading(config));
        }
        configsLoaded = true;
    }

    // Class path roots: java.class.path, the Class-Path of manifest-only jars, and URLClassLoader URLs (exec:java).
    private static Set<Path> classpath(ClassLoader classLoader) throws IOException {
        List<Path> pending = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) if (!entry.isEmpty()) pending.add(Path.of(entry));
        for (ClassLoader cl = classLoader; cl != null; cl = cl.getParent())
            if (cl instanceof URLClassLoader u) for (URL url : u.getURLs()) pending.add(Path.of(URI.create(url.toString())));
        Set<Path> roots = new LinkedHashSet<>();
        while (!pending.isEmpty()) {
            Path p = pending.remove(0).toAbsolutePath().normalize();
            if (!Files.exists(p) || !roots.add(p) || !p.toString().endsWith(".jar")) continue;
            try (JarFile jar = new JarFile(p.toFile())) {
                Manifest manifest = jar.getManifest();
                String classPath = manifest == null ? null : manifest.getMainAttributes().getValue("Class-Path");
                if (classPath != null) for (String e : classPath.trim().split(" +")) pending.add(Path.of(p.getParent().toUri().resolve(e)));
            }
        }
        return roots;
    }

    // Directories are scanned whole; jars only when they carry META-INF/mods.toml (a mod jar).
    private static void scan(Path root, Set<String> mods, Set<String> subscribers) throws IOException {
        if (Files.isDirectory(root)) {
            try (Stream<Path> files = Files.walk(root)) {
                for (Path f : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator)
                    check(root.relativize(f).toString().replace(File.separatorChar, '/'), Files.readAllBytes(f), mods, subscribers);
            }
            return;
        }
        try (JarFile jar = new JarFile(root.toFile())) {
            if (jar.getEntry("META-INF/mods.toml") == null) return;
            for (var e : (Iterable<java.util.jar.JarEntry>) jar.stream()::iterator)
                if (e.getName().endsWith(".class")) check(e.getName(), jar.getInputStream(e).readAllBytes(), mods, subscribers);
        }
    }

    private static void check(String path, byte[] bytes, Set<String> mods, Set<String> subscribers) {
        // Finds the annotations by searching the raw class bytes for their descriptor text, so a
        // class that only refers to the annotation type also matches. FML instead reads the
        // annotations each class actually declares.
        if (path.endsWith("module-info.class") || STANDIN_PACKAGES.stream().anyMatch(path::startsWith)) return;
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        String name = path.substring(0, path.length() - 6).replace('/', '.');
        if (text.contains(MOD)) mods.add(name);
        if (text.contains(SUBSCRIBER)) subscribers.add(name);
    }
}
