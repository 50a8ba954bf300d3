// Plain stand-in for Minecraft 1.20.1 (en_us language table): written from the mod's call sites.
package net.minecraft.network.chat;

import java.io.File;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/** Loads every assets/<namespace>/lang/en_us.json found on the classpath, once. */
public final class Translations {
    private static volatile Map<String, String> table;

    private Translations() {
    }

    /**
     * Only en_us files are read, and a key with no entry gives null; Minecraft also loads the
     * chosen language, and its getOrDefault returns the key itself.
     */
    public static String get(String key) {
        return table().get(key);
    }

    private static Map<String, String> table() {
        Map<String, String> t = table;
        if (t == null) {
            synchronized (Translations.class) {
                if (table == null) table = load();
                t = table;
            }
        }
        return t;
    }

    private static Map<String, String> load() {
        Map<String, String> out = new HashMap<>();
        try {
            ClassLoader cl = Translations.class.getClassLoader();
            Enumeration<URL> roots = cl.getResources("assets");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if ("file".equals(root.getProtocol())) {
                    File[] namespaces = new File(root.toURI()).listFiles(File::isDirectory);
                    if (namespaces == null) continue;
                    for (File ns : namespaces) {
                        File f = new File(ns, "lang/en_us.json");
                        if (f.isFile()) read(java.nio.file.Files.readString(f.toPath()), out);
                    }
                } else if ("jar".equals(root.getProtocol())) {
                    JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                    Enumeration<JarEntry> es = jar.entries();
                    while (es.hasMoreElements()) {
                        JarEntry e = es.nextElement();
                        if (e.getName().matches("assets/[^/]+/lang/en_us\\.json")) {
                            try (InputStream in = jar.getInputStream(e)) {
                                read(new String(in.readAllBytes(), StandardCharsets.UTF_8), out);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // no language files: keys are shown as they are
        }
        return out;
    }

    private static void read(String json, Map<String, String> out) {
        Object o = MiniJson.parse(json);
        if (o instanceof Map<?, ?> m) {
            m.forEach((k, v) -> {
                if (v instanceof String s) out.put(String.valueOf(k), s);
            });
        }
    }
}
