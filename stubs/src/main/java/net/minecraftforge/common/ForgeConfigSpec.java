// Stand-in for Forge's ForgeConfigSpec (net.minecraftforge.common): typed config values with defaults and ranges, read from a simple TOML file.
package net.minecraftforge.common;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ForgeConfigSpec {

    private final List<ConfigValue<?>> values;
    private boolean loaded;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Reads file: `[section]` headers and `key = value` lines. A value missing from the file, of
     * the wrong type or out of range gets its default. A missing file is written with defaults.
     */
    public void load(Path file) throws IOException {
        if (!Files.exists(file)) {
            values.forEach(v -> v.value = null);
            save(file);
        } else {
            Map<String, String> raw = parse(Files.readAllLines(file, StandardCharsets.UTF_8));
            // An existing file with bad or missing entries gets defaults in memory only and is not
            // rewritten, whereas Forge corrects such a file and saves it.
            for (ConfigValue<?> v : values) {
                v.setRaw(raw.get(String.join(".", v.path)));
            }
        }
        loaded = true;
    }

    /** Writes every value (its current one, else its default) with its comment, grouped by section. */
    public void save(Path file) throws IOException {
        StringBuilder sb = new StringBuilder();
        List<String> section = List.of();
        for (ConfigValue<?> v : values) {
            List<String> parent = v.path.subList(0, v.path.size() - 1);
            if (!parent.equals(section)) {
                section = parent;
                if (sb.length() > 0) sb.append('\n');
                if (!parent.isEmpty()) sb.append('[').append(String.join(".", parent)).append("]\n");
            }
            for (String c : v.comment) sb.append("# ").append(c).append('\n');
            sb.append(v.path.get(v.path.size() - 1)).append(" = ").append(write(v.get())).append('\n');
        }
        if (file.getParent() != null) Files.createDirectories(file.getParent());
        Files.writeString(file, sb.toString(), StandardCharsets.UTF_8);
    }

    /**
     * Only "[section]" headers and single-line key = value pairs are read; the arrays, inline
     * tables and multi-line strings of full TOML are not understood here.
     */
    private static Map<String, String> parse(List<String> lines) {
        Map<String, String> ans = new HashMap<>();
        String section = "";
        for (String line : lines) {
            String s = line.trim();
            if (s.isEmpty() || s.startsWith("#")) continue;
            if (s.startsWith("[") && s.endsWith("]")) {
                section = s.substring(1, s.length() - 1).trim();
                continue;
            }
            int eq = s.indexOf('=');
            if (eq < 0) continue;
            String key = s.substring(0, eq).trim();
            String val = s.substring(eq + 1).trim();
            if (val.startsWith("\"")) {
                int end = val.indexOf('"', 1);
                val = end < 0 ? val : val.substring(0, end + 1);
            } else if (val.contains("#")) {
                val = val.substring(0, val.indexOf('#')).trim();
            }
            ans.put(section.isEmpty() ? key : section + "." + key, val);
        }
        return ans;
    }

    private static String write(Object o) {
        if (o instanceof String s) return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        return String.valueOf(o);
    }

    private static String unquote(String raw) {
        if (raw.length() < 2 || !raw.startsWith("\"") || !raw.endsWith("\"")) return null;
        return raw.substring(1, raw.length() - 1).replace("\\\"", "\"").replace("\\\\", "\\");
    }

    private static Boolean parseBoolean(String raw) {
        return raw.equals("true") ? Boolean.TRUE : raw.equals("false") ? Boolean.FALSE : null;
    }

    private static Integer parseInt(String raw) {
        try {
            return Integer.valueOf(raw);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Double parseDouble(String raw) {
        try {
            return Double.valueOf(raw);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static class Builder {

        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String[] comment = new String[0];

        public Builder comment(String... comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String path) {
            this.path.addAll(Arrays.asList(path.split("\\.")));
            return this;
        }

        public Builder pop() {
            return pop(1);
        }

        public Builder pop(int count) {
            if (count > path.size()) throw new IllegalArgumentException("Attempted to pop " + count + " elements when we only had: " + path);
            for (int i = 0; i < count; i++) path.remove(path.size() - 1);
            return this;
        }

        /** A value of the default's type (String, Boolean, Integer or Double). */
        @SuppressWarnings("unchecked")
        public <T> ConfigValue<T> define(String name, T defaultValue) {
            Function<String, Object> parser = defaultValue instanceof String ? ForgeConfigSpec::unquote
                    : defaultValue instanceof Boolean ? ForgeConfigSpec::parseBoolean
                    : defaultValue instanceof Integer ? ForgeConfigSpec::parseInt
                    : defaultValue instanceof Double ? ForgeConfigSpec::parseDouble
                    : null;
            // Forge's define takes a default of any type and checks loaded values against its
            // class; here only these four types work and any other throws.
            if (parser == null) throw new IllegalArgumentException("Unsupported config type: " + defaultValue.getClass());
            return add(new ConfigValue<>(path(name), defaultValue, comment, s -> (T) parser.apply(s), v -> true));
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), defaultValue, comment));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(path(name), defaultValue, withRange(min, max), min, max));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(name), defaultValue, withRange(min, max), min, max));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }

        private String[] withRange(Object min, Object max) {
            String[] ans = Arrays.copyOf(comment, comment.length + 1);
            ans[comment.length] = "Range: " + min + " ~ " + max;
            return ans;
        }

        private List<String> path(String name) {
            List<String> ans = new ArrayList<>(path);
            ans.addAll(Arrays.asList(name.split("\\.")));
            return List.copyOf(ans);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = new String[0];
            return value;
        }

    }

    public static class ConfigValue<T> implements Supplier<T> {

        private final List<String> path;
        private final T defaultValue;
        private final String[] comment;
        private final Function<String, T> parser;
        private final Predicate<T> valid;
        private T value;

        ConfigValue(List<String> path, T defaultValue, String[] comment, Function<String, T> parser, Predicate<T> valid) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.parser = parser;
            this.valid = valid;
        }

        private void setRaw(String raw) {
            T parsed = raw == null ? null : parser.apply(raw);
            value = parsed != null && valid.test(parsed) ? parsed : null;
        }

        /** The loaded value, or the default when none was loaded. */
        @Override
        public T get() {
            return value != null ? value : defaultValue;
        }

        /**
         * Here this changes only the value in memory; Forge's set also writes it into the loaded
         * config.
         */
        public void set(T value) {
            this.value = value;
        }

        public T getDefault() {
            return defaultValue;
        }

        public List<String> getPath() {
            return path;
        }

    }

    public static class BooleanValue extends ConfigValue<Boolean> {

        BooleanValue(List<String> path, boolean defaultValue, String[] comment) {
            super(path, defaultValue, comment, ForgeConfigSpec::parseBoolean, v -> true);
        }

    }

    public static class IntValue extends ConfigValue<Integer> {

        IntValue(List<String> path, int defaultValue, String[] comment, int min, int max) {
            super(path, defaultValue, comment, ForgeConfigSpec::parseInt, v -> v >= min && v <= max);
        }

    }

    public static class DoubleValue extends ConfigValue<Double> {

        DoubleValue(List<String> path, double defaultValue, String[] comment, double min, double max) {
            super(path, defaultValue, comment, ForgeConfigSpec::parseDouble, v -> v >= min && v <= max);
        }

    }

}
